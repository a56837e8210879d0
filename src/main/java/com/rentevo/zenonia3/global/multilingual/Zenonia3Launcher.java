package com.rentevo.zenonia3.global.multilingual;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

import standin.OfferWall;

// The launcher activity: the game activity plus the offer wall (Tapjoy) and its points.
public class Zenonia3Launcher extends NexusGLActivity
{
	/**
	 * Opens the offer wall; the test presses the shop's last button to get here.
	 */
	public void openTapjoyOffer()
	{
		OfferWall.open();
	}

	/**
	 * Hands the wall's current point total to the engine; the value is read on every call, not
	 * kept here.
	 */
	public void getTapjoyGpoint()
	{
		Natives.getGPoint(OfferWall.getPoints());
	}
}
