package com.rentevo.nexus2.ui;

import java.util.Vector;

// Ordered container of the controller view's sub-areas.
public class NeoUIElements
{
	private final Vector<Object> mElements = new Vector<Object>();

	public void add(Object _element)
	{
		mElements.add(_element);
	}

	public Object getElement(int _index)
	{
		// An out-of-range index returns null instead of throwing, so callers must check the
		// result.
		if (_index < 0 || _index >= mElements.size())
			return null;
		return mElements.get(_index);
	}

	public int getElemetsSize()
	{
		return mElements.size();
	}
}
