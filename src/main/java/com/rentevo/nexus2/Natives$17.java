package com.rentevo.nexus2;

import android.app.AlertDialog;

/**
 * Shows msg in an alert dialog with a title and button text chosen by Natives.language. It must
 * run on the UI thread of myActivity.
 */
class Natives$17 implements Runnable {
    private final String msg;

    Natives$17(String msg) {
        this.msg = msg;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Any language that is not Korean, Japanese or Chinese falls through to the English
        // dialog.
        if (Natives.language == Natives.LANGUAGE_TYPE_KOR) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("예외 메세지").
            setMessage(msg).setPositiveButton("확인", new Natives$17$1(this)).show();
        }
        else if (Natives.language == Natives.LANGUAGE_TYPE_JPN) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("例外メッセージ").
            setMessage(msg).setPositiveButton("確認", new Natives$17$2(this)).show();
        }
        else if (Natives.language == Natives.LANGUAGE_TYPE_CHI) {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("例外信息").
            setMessage(msg).setPositiveButton("确认", new Natives$17$3(this)).show();
        }
        else {
            new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("Exception Massage").
            setMessage(msg).setPositiveButton("OK", new Natives$17$4(this)).show();
        }
    }
}
