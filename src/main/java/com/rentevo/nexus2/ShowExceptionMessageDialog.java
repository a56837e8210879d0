/*
 * Runnable that shows an alert whose body is the message passed to its constructor.
 * Natives.language chooses the title and button text. Korean, Japanese and Chinese each have their
 * own strings, and any other value falls back to English. Each branch passes its own OK listener
 * class, which receives this runnable. Because it builds the dialog on NexusGLActivity.myActivity,
 * it has to run on the UI thread.
 */
package com.rentevo.nexus2;

import android.app.AlertDialog;

class ShowExceptionMessageDialog implements Runnable {
    /**
     * Shown unchanged as the dialog body, whichever language branch runs.
     */
    private final String msg;

    ShowExceptionMessageDialog(String msg) {
        this.msg = msg;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        if (Natives.language == Natives.LANGUAGE_TYPE_KOR) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("예외 메세지").
            setMessage(msg).setPositiveButton("확인", new ExceptionMessageKoreanOkListener(this)).show();
        }
        else if (Natives.language == Natives.LANGUAGE_TYPE_JPN) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("例外メッセージ").
            setMessage(msg).setPositiveButton("確認", new ExceptionMessageJapaneseOkListener(this)).show();
        }
        else if (Natives.language == Natives.LANGUAGE_TYPE_CHI) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("例外信息").
            setMessage(msg).setPositiveButton("确认", new ExceptionMessageChineseOkListener(this)).show();
        }
        else {
            // Reached for any language value other than the three checked above.
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("Exception Massage").
            setMessage(msg).setPositiveButton("OK", new ExceptionMessageEnglishOkListener(this)).show();
        }
    }
}
