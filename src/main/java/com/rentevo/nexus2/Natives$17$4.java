package com.rentevo.nexus2;

import android.content.DialogInterface;

/**
 * The button handler for the default exception dialog does nothing; a click only closes the
 * dialog.
 */
class Natives$17$4 implements DialogInterface.OnClickListener {
    final Natives$17 outer;

    Natives$17$4(Natives$17 outer) {
        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
