/*
 * OK-button handler for the Chinese purchase-complete alert; its empty onClick leaves pressing OK
 * to simply dismiss the dialog.
 */
package com.rentevo.nexus2;

import android.content.DialogInterface;

class PurchaseCompleteChineseOkListener implements DialogInterface.OnClickListener
{
	final ShowPurchaseCompleteDialog outer;

	PurchaseCompleteChineseOkListener(ShowPurchaseCompleteDialog param)
	{
		this.outer = param;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
	}
}
