package com.rentevo.nexus2.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

// EditText for name entry; copies its text into NexusGLActivity.uiViewControll.textInputed.
public class UIEditText extends EditText {

	/**
	 * Zero or less means no length limit is applied.
	 */
	public static int nLengthMaxText = 0;

	public UIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIEditText(Context context) {
		super(context);
	}

	public void clearText() {
		this.setText("");
		NexusGLActivity.uiViewControll.textInputed = "";
	}

	@Override
	public void onEndBatchEdit() {
		NexusGLActivity.uiViewControll.textInputed = this.getText().toString();
		if (nLengthMaxText > 0) {
			// Replaces every filter on the view, and only affects edits after this batch.
			setFilters(new InputFilter[] { new InputFilter.LengthFilter(nLengthMaxText) });
		}
	}

	@Override
	public void onEditorAction(int actionCode) {
		if (actionCode == EditorInfo.IME_ACTION_DONE) {
			NexusGLActivity.uiViewControll.textInputed = this.getText().toString();
			// sent after textInputed is updated, so native code reads the final text
			Natives.handleCletEvent(51, 0, 0, 0);
		}
		// super runs for every action code, DONE included.
		super.onEditorAction(actionCode);
	}
}
