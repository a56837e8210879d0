package com.rentevo.nexus2;

import android.content.DialogInterface;

/**
 * This handler does nothing, so a click on the dialog button just closes the dialog.
 */
class Natives$18$19 implements DialogInterface.OnClickListener {
    final Natives$18 outer;

    Natives$18$19(Natives$18 outer) {
        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
