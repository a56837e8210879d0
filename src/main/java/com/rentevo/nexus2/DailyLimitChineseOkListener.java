/*
 * Dialog click handler whose onClick body is empty, so a click runs no code here.
 */
package com.rentevo.nexus2;

import android.content.DialogInterface;

class DailyLimitChineseOkListener implements DialogInterface.OnClickListener {
    /**
     * The ShowNetErrorDialog passed to the constructor; onClick never reads it.
     */
    final ShowNetErrorDialog outer;

    DailyLimitChineseOkListener(ShowNetErrorDialog outer) {
        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
