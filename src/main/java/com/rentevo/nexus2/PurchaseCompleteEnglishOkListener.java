/*
 * OK-button handler for the English purchase-complete alert; its empty onClick leaves pressing OK
 * to simply dismiss the dialog.
 */
package com.rentevo.nexus2;

import android.content.DialogInterface;

class PurchaseCompleteEnglishOkListener implements DialogInterface.OnClickListener
{
	final ShowPurchaseCompleteDialog outer;

	PurchaseCompleteEnglishOkListener(ShowPurchaseCompleteDialog param)
	{
		this.outer = param;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
	}
}
