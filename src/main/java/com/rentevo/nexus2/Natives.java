/*
 * Connects native game code to the Android app: it declares the native methods the app calls into
 * and gives static Java helpers for asset and save data, device details, network state, purchases,
 * local notifications and the overlay views drawn over the GL surface. Asset reads fall back from
 * the packaged assets to a fixed external directory and then to NexusUtils.GetAbsolutPath(), while
 * save slots are kept as Base64 strings in the private "gameSave" preferences. The private
 * forwarders pass events on to an EventListener and a UIListener installed through the two
 * setters. Every show or hide method posts its view work to a static Handler. Static state shared
 * between them (language, saveUiStatus, the per-language view ids, txt_Gpoint and the purchase
 * flags) decides which views a post touches when it runs, so the language must be set through
 * getLanguage before those posts run for the views to match.
 */
package com.rentevo.nexus2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentevo.nexus2.sensor.NexusSensor;
import com.rentevo.nexus2.ui.NexusSound;
import com.rentevo.nexus2.ui.UIEditNumber;
import com.rentevo.nexus2.ui.UIEditText;
import com.rentevo.nexus2.xml.Base64Nexus2;
import com.rentevo.nexus2.xml.NexusUtils;
import com.rentevo.zenonia3.global.multilingual.R;
import com.rentevo.zenonia3.global.multilingual.Zenonia3Launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;

/**
 * All fields are static, so every caller in the process shares one language, one pair of listeners
 * and one set of handlers; availableSize is the only instance method.
 */
public class Natives {
    public static boolean isCocos2d = false;
    public static Class<?> gameActivityClass = null;

    /**
     * Must be assigned before any of the sensor wrappers below runs; each one dereferences it with
     * no null check and would throw NullPointerException.
     */
    public static NexusSensor nexusSensor;
    /**
     * Must be assigned before any NexusTouch* wrapper below runs, since each one calls through it
     * with no null check.
     */
    public static NexusTouch nexusTouch;
    /**
     * Holds the last status passed to changeUIStatus other than 4444; -999 means no such status
     * has been set yet, and hideLoadingDialog would then pass -999 on to the view controller.
     */
    public static int saveUiStatus = -999;

    /**
     * Replaces any earlier listener; passing null makes OnMessage and GWSwapBuffers quietly do
     * nothing.
     */
    public static void setEventListener(Natives.EventListener _listener) {
        Natives.eventListener = _listener;
    }

    /**
     * Forwards only when a listener is set; with none, the message is dropped with no error.
     */
    private static void OnMessage(final String _msg) {
        if (Natives.eventListener != null) {
            Natives.eventListener.OnMessage(_msg);
        }

    }

    /**
     * Same null rule as OnMessage: with no listener the swap request is ignored.
     */
    private static void GWSwapBuffers() {
        if (Natives.eventListener != null) {
            Natives.eventListener.GWSwapBuffers();
        }

    }

    /**
     * Unlike the event listener, this one is used without a null check, so it must be set before
     * OnUIStatusChange, OnSoundPlay, OnStopSound, OnVibrate or OnEvent can run, or they throw
     * NullPointerException.
     */
    public static void setUIListener(Natives.UIListener _listener) {
        Natives.uiListener = _listener;
    }

    private static void OnUIStatusChange(int _status) {
        Natives.uiListener.OnUIStatusChange(_status);
    }

    private static void OnSoundPlay(int sndID, int vol, boolean isLoop) {
        Natives.uiListener.OnSoundPlay(sndID, vol, isLoop);
    }

    private static void OnStopSound() {
        Natives.uiListener.OnStopSound();
    }

    private static void OnVibrate(int _time) {
        Natives.uiListener.OnVibrate(_time);
    }

    private static void OnEvent(int _event) {
        Natives.uiListener.OnEvent(_event);
    }

    /**
     * Both overloads forward to the activity held in NexusGLActivity.myActivity, which must
     * already be set; the three-argument form passes timeStemp through unchanged.
     */
    private static void OnAsyncTimerSet(final int timeOut, final int timerIndex) {
        NexusGLActivity.myActivity.OnAsyncTimerSet(timeOut, timerIndex);
    }

    private static void OnAsyncTimerSet(final int timeOut, final int timerIndex, final int timeStemp) {
        NexusGLActivity.myActivity.OnAsyncTimerSet(timeOut, timerIndex, timeStemp);
    }

    /**
     * Returns a byte count, not a flag: available() of the asset stream when the asset opens,
     * otherwise the size from isDownloadFileExist. An asset that opens but is empty returns 0 with
     * no storage lookup, so 0 can mean missing, empty or unreadable.
     */
    private static int isAssetExist(String _fileName) {
        int readLen = 0;
        System.out.println("==== isAssetExist " + _fileName);
        InputStream is = null;

        try {
            is = NexusGLActivity.myActivity.getAssets().open(_fileName);
            readLen = is.available();
            is.close();
        } catch (Exception e) {
            // Not in the assets: look for a downloaded copy instead
            if(is != null) {
                // is is non-null here only when open succeeded and a later step threw, so the
                // count is reset before closing to avoid returning a partial result.
                readLen = 0;
                try {
                    is.close();
                } catch (Exception e1) {
                    // If closing the stream also throws, 0 is returned at once and the downloaded
                    // copies are never checked.
                    return readLen;
                }
            }
            readLen = isDownloadFileExist(_fileName);
        }
        return readLen;
    }

    /**
     * Reads a whole asset into memory. On an IOException from opening or reading, it closes
     * whatever was opened and falls back to loadFileFromStorage, so the result is the asset bytes,
     * the stored file's bytes, or null when neither can be read.
     */
    private static byte[] readAssete(String _fileName) {
        byte[] outByte = null;
        System.out.println("==== readAssete " + _fileName);
        InputStream is = null;
        ByteArrayOutputStream bo = null;

        try {
            is = NexusGLActivity.myActivity.getAssets().open(_fileName);
            // At least one byte, so that an empty asset ends the loop at -1 too.
            byte[] buffer = new byte[Math.max(1, is.available())];
            bo = new ByteArrayOutputStream();

            while(true) {
                // available() only sizes the buffer; the loop reads until -1, so a stream that
                // reports less than its full length is still read in full over several chunks.
                int readBit = is.read(buffer);
                if(readBit == -1) {
                    break;
                }

                // Only readBit bytes are copied, because the last read can fill the buffer only
                // partly.
                bo.write(buffer, 0, readBit);
            }

            byte[] rtnBytes = bo.toByteArray();
            is.close();
            bo.close();
            return rtnBytes;
        }catch (IOException e) {
            System.out.println("==== readAssete IOException" + _fileName);
            try {
                if(is != null) {
                    is.close();
                }

                if(bo != null) {
                    bo.close();
                }

                // The streams are closed before the fallback, so the failed asset stream is not
                // left open while storage is read.
                outByte = loadFileFromStorage(_fileName);
            } catch (IOException e1) {
            }

            // Null here means the asset failed and the storage fallback found nothing or could not
            // read it.
            return outByte;
        }
    }

    public static int GetFileFromHttp(String fileUrl, String filePath, String fileName,int fileSize) {
        return com.rentevo.nexus2.xml.NexusUtils.GetFileFromHttp(fileUrl, filePath, fileName, fileSize);
    }


    /**
     * Checks "/sdcard/rentevo/" first, then NexusUtils.GetAbsolutPath(), and returns available()
     * from the first one that exists. A result of 0 covers missing files, empty files and read
     * errors alike. Because GetAbsolutPath() is joined to the name with no separator, it must end
     * with a slash.
     */
    private static int isDownloadFileExist(String _filepath) {
        String sdPath = "/sdcard/rentevo/" + _filepath;
        System.out.println("==== isDownloadFileExist1 " + sdPath);
        File file = new File(sdPath);
        FileInputStream is = null;
        int availableSize = 0;

        try {
            // An external file that exists always wins, even an empty one that returns 0, so a
            // copy under GetAbsolutPath() is then never measured.
            if(file.exists()) {
                is = new FileInputStream(file);
                availableSize = is.available();
                is.close();
            } else {
                sdPath = NexusUtils.GetAbsolutPath() + _filepath;
                System.out.println("==== isDownloadFileExist2 " + sdPath);
                File file1 = new File(sdPath);
                if(file1.exists()) {
                    is = new FileInputStream(file1);
                    availableSize = is.available();
                    is.close();
                }
            }
        } catch (FileNotFoundException e) {
            try {
                if(is != null) {
                    is.close();
                }
            } catch (IOException e1) {
            }
        } catch (IOException e) {
            try {
                is.close();
            } catch (IOException e1) {
            }
        }

        return availableSize;
    }

    /**
     * Uses the same two locations in the same order as isDownloadFileExist, so the file measured
     * there is the one read here. Returns the whole file, or null when neither file exists or
     * reading throws; such exceptions are printed and swallowed.
     */
    private static byte[] loadFileFromStorage(String _filepath) {
        byte[] outByte = null;
        System.out.println("| loadFileFromStorage " + _filepath);
        FileInputStream fis = null;
        ByteArrayOutputStream bo = null;
        String sdPath = "/sdcard/rentevo/" + _filepath;
        File file = new File(sdPath);
        if(file.exists()) {
            try {
                fis = new FileInputStream(file);
                // The loop ends only on -1; the buffer holds at least one byte, so an empty file
                // ends it too.
                byte[] buffer = new byte[Math.max(1, fis.available())];
                bo = new ByteArrayOutputStream();

                while(true) {
                    int readBit = fis.read(buffer);
                    if(readBit == -1) {
                        break;
                    }

                    bo.write(buffer, 0, readBit);
                }

                fis.close();
                byte[] rtnBytes1 = bo.toByteArray();
                bo.close();
                // outByte is set only after the whole file has been read, so a failure part-way
                // leaves it null rather than partial.
                outByte = rtnBytes1;
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    if(fis != null) {
                        fis.close();
                    }

                    if(bo != null) {
                        bo.close();
                    }
                } catch (IOException e1) {
                }
            }
        } else {
            System.out.println("| loadFileFromStorage file not found : sdcard " + sdPath);
            // Reached only when the external copy does not exist; an external file that exists but
            // fails to read does not fall through to this second location.
            sdPath = NexusUtils.GetAbsolutPath() + _filepath;
            File file1 = new File(sdPath);
            if(file1.exists()) {
                try {
                    fis = new FileInputStream(file1);
                    byte[] buffer = new byte[Math.max(1, fis.available())];
                    bo = new ByteArrayOutputStream();

                    while(true) {
                        int readBit = fis.read(buffer);
                        if(readBit == -1) {
                            break;
                        }

                        bo.write(buffer, 0, readBit);
                    }

                    fis.close();
                    byte[] rtnBytes = bo.toByteArray();
                    bo.close();
                    outByte = rtnBytes;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if(fis != null) {
                            fis.close();
                        }

                        if(bo != null) {
                            bo.close();
                        }
                    } catch (IOException e1) {
                    }
                }
            } else {
                System.out.println("| loadFileFromStorage file not found : Absol_path " + sdPath);
            }
        }

        return outByte;
    }

    /**
     * Reports the size of the bytes Base64Nexus2.decode returns for the stored string, not just
     * whether it exists; a missing name returns 0.
     */
    private static int isFileExist(String _name) {
        int readBit = 0;
        System.out.println("||===========================");
        System.out.println("|| isFileExist dataString " + _name);
        System.out.println("||===========================");
        // Mode 0 is Context.MODE_PRIVATE. isFileExist, saveFile, loadFile and deleteFile all use
        // this same preferences file, so one name is one save slot across all four.
        SharedPreferences pre = NexusGLActivity.myActivity.getSharedPreferences("gameSave", 0);
        String dataString = pre.getString(_name, null);
        if(dataString != null) {
            byte[] rtn = Base64Nexus2.decode(dataString);
            readBit = rtn.length;
        }

        return readBit;
    }

    /**
     * Stores the data as Base64 under _name and returns the raw byte count right away, without
     * waiting for the write. apply() makes the new value visible to getString immediately, but the
     * write to disk runs in the background, so an app kill right after this call can lose the save. A null
     * pData throws before anything is stored.
     */
    private static int saveFile(final String _name, byte[] pData) {
        System.out.println("||===========================");
        System.out.println("|| Save data " + _name);
        // The count is taken from the raw input before encoding, so it is the byte length the
        // caller passed in, e.g. 300 bytes returns 300 whatever the length of the stored string.
        int readBit = pData.length;
        String dataString = Base64Nexus2.encode(pData);

        System.out.println("|| dataString " + dataString);
        System.out.println("||===========================");
        SharedPreferences pre = NexusGLActivity.myActivity.getSharedPreferences("gameSave", 0);
        final SharedPreferences.Editor editor = pre.edit();
        editor.putString(_name, dataString);
        editor.apply();
        return readBit;
    }

    /**
     * Returns the decoded bytes of the slot, or null when nothing is stored under the name.
     */
    private static byte[] loadFile(String _name) {
        byte[] outByte = null;
        System.out.println("||===========================");
        System.out.println("|| Load  = " + _name);
        SharedPreferences pre = NexusGLActivity.myActivity.getSharedPreferences("gameSave", 0);
        String dataString = pre.getString(_name, null);
        if(dataString != null) {
            System.out.println("|| dataString " + dataString);
            System.out.println("||===========================");
            return Base64Nexus2.decode(dataString);
        } else {
            return outByte;
        }
    }

    /**
     * Always returns 1, whether or not the name existed. commit() writes synchronously, unlike the
     * apply() in saveFile, but its boolean result is not checked.
     */
    private static int deleteFile(String _name) {
        System.out.println("||===========================");
        System.out.println("|| delete data " + _name);
        System.out.println("||===========================");
        SharedPreferences pre = NexusGLActivity.myActivity.getSharedPreferences("gameSave", 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.remove(_name);
        editor.commit();
        return 1;
    }

    /**
     * Returns the app's private internal files directory from getFilesDir() as an absolute path.
     */
    private static String getAbsolueFilePath() {
        String filePath = NexusGLActivity.myActivity.getFilesDir().getAbsolutePath();

        return filePath;
    }

    private static void stopAndroidSound() {
        NexusSound.stopAllSound();
    }

    private static void vibrateAndroid(int _time) {
        NexusSound.Vibrator(_time);
    }

    private static void finishApp() {
    }

    private static void SetSpeed(int _speed) {
        NexusGLThread.SetFPS(_speed);
    }

    /**
     * Every status reaches the view controller, but only non-4444 values are remembered. For
     * example, status 3, then showLoadingDialog sending 4444, then hideLoadingDialog: saveUiStatus
     * stays 3 throughout, and 3 is applied again on hide.
     */
    private static void changeUIStatus(int _status) {
        // 4444 is the loading overlay; the previous status is kept so it can be restored
        if (_status == 4444) {
            System.out.println("==== [4444]changeUIStatus 3 " + saveUiStatus);
        }else {
            saveUiStatus = _status;
            System.out.println("==== changeUIStatus 3 " + _status);
        }
        // NexusGLActivity.uiViewControll is used with no null check, so it must be set before any
        // status change, including the ones posted by the loading dialog methods.
        NexusGLActivity.uiViewControll.changeUIStatus(_status);
    }

    /**
     * The native methods below are bound through JNI; calling any of them before the library that
     * implements them is loaded throws UnsatisfiedLinkError. showReplyMoveComponent also calls
     * handleCletEvent from Java, with event 500000.
     */
    public static native void handleCletEvent(int eventType, int param1, int param2, int param3);

    public static native void NativeInit();

    public static native void NativeInitWithBufferSize(int bufferWidth, int bufferHeight);

    public static native void NativeResize(int width, int height);

    public static native void NativeRender();

    public static native void NativePauseClet();

    public static native void NativeResumeClet();

    public static native void NativeDestroyClet();

    public static native void NativeAsyncTimerCallBack(int timerIndex);

    public static native void NativeAsyncTimerCallBackTimeStemp(int timerIndex,int timeStemp);


    public static native int NativeUnLockItem(int itemIndex, int statusIndex);
    public static native void NativeInitDeviceInfo(int width,int height);
    public static native void NativeGetPlayerName(String playerName);
    public static native void NativeNetTimeOut();
    public static native void NativeHandleTapjoyOffer(int offerId, int status);
    public static native void NativeHandleInAppBiiling(String productId, int itemIndex, int returnValue);
    public static native void NativeIsNexusOne(boolean isNexusOne);
    public static native String NativeGetPublicKey();
    public static native void NativeResponseIAP(String pid, int result);
    public static native void InitializeJNIGlobalRef();

    /**
     * The helper's string is converted with the platform default charset; a null string from the
     * helper would throw NullPointerException here.
     */
    private static byte[] getInetHostAddress(String _url) {
        return com.rentevo.nexus2.xml.NexusUtils.getInetHostAddress(_url).getBytes();
    }

    /**
     * Returns the live field, which NexusSetText overwrites and clearPlayerName empties, so two
     * calls can return different values.
     */
    private static String getPlayerName() {
        return NexusGLActivity.uiViewControll.textInputed;
    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the catch is not reached in practice;
     * a null textInputed still throws NullPointerException.
     */
    private static byte[] getPlayerNameByte() {
        byte[] rtnByte = null;

        try {
            rtnByte = NexusGLActivity.uiViewControll.textInputed.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return rtnByte;
    }

    private static void clearPlayerName() {
        NexusGLActivity.uiViewControll.textInputed = "";
    }

    /**
     * Encodes with the KSC5601 charset, not UTF-8 as for the name; if the runtime lacks that
     * charset, the stack trace is printed and null is returned.
     */
    private static byte[] getPlayerNumberByte() {
        byte[] rtnByte = null;

        try {
            rtnByte = NexusGLActivity.uiViewControll.numberInputed.getBytes("KSC5601");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return rtnByte;
    }

    private static void clearNumber() {
        NexusGLActivity.uiViewControll.numberInputed = "";
    }

    /**
     * Like the other device getters around it, this converts the helper's string with the platform
     * default charset, so the bytes depend on that charset.
     */
    private static byte[] getPhoneNumber() {
        return com.rentevo.nexus2.xml.NexusUtils.getPhoneNumber(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getOldPhoneNumber() {
        return com.rentevo.nexus2.xml.NexusUtils.getOldPhoneNumber(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getPhoneModel() {
        return com.rentevo.nexus2.xml.NexusUtils.getPhoneModel().getBytes();
    }

    private static byte[] getMacAddress() {
        return com.rentevo.nexus2.xml.NexusUtils.getMacAddress(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getDeviceID() {
        return com.rentevo.nexus2.xml.NexusUtils.getDeviceID(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getAndroidID() {
        return com.rentevo.nexus2.xml.NexusUtils.getAndroidID(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getSimSerialNumber() {
        return com.rentevo.nexus2.xml.NexusUtils.getSimSerialNumber(NexusGLActivity.myActivity).getBytes();
    }

    private static byte[] getOsVersion() {
        return com.rentevo.nexus2.xml.NexusUtils.getOsVersion().getBytes();
    }


    /**
     * Always returns the bytes of the same fixed label, whatever the device.
     */
    private static byte[] getDeviceType() {
        String type ="AD Default";
        return type.getBytes();
    }

    public static int getLocaleID() {
        return com.rentevo.nexus2.xml.NexusUtils.getLocaleID();
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when there is none or it
     * is not connected. For example, a connected Wi-Fi network gives TYPE_WIFI (1), a connected
     * mobile network gives TYPE_MOBILE (0), and no connection gives -1.
     */
    public static int isNetAvailable() {
        ConnectivityManager conn_manager = (ConnectivityManager)NexusGLActivity.myActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = conn_manager.getActiveNetworkInfo();
        boolean _reachable;
        if(network_info != null && network_info.isConnected()) {
            _reachable = true;
        } else {
            _reachable = false;
        }

        System.out.println("+-----------------------------------");
        System.out.println("|isNetAvailable()");
        System.out.println("|\t_reachable = " + _reachable);
        if(network_info != null) {
            System.out.println("|\t network_info.getType() = " + network_info.getType());
        }

        System.out.println("+-----------------------------------");
        // The type is read only when _reachable is true, so network_info is non-null there.
        // Callers must test for -1, not for 0, since a connected mobile network returns 0.
        return _reachable?network_info.getType():-1;
    }

    private static int netConnect() {
        return isNetAvailable();
    }

    /**
     * Each Handler is built during class initialization with no Looper argument, so it binds to
     * the thread that first loads Natives. That thread must have a Looper, normally the main
     * thread, or initialization throws and the class cannot be used. All these handlers then share
     * one looper, so the posted view work runs on that thread in the order it was posted.
     */
    private static Handler mHandler = new Handler();
    private static Handler mHandler2 = new Handler();
    private static Handler mHelpHandler = new Handler();
    private static Handler mAboutHandler = new Handler();
    private static Handler mMenuHandler = new Handler();
    private static Handler mMenuItemHandler = new Handler();
    private static Handler mPurchaseHandler = new Handler();
    private static Handler mGpointHandler = new Handler();

    /**
     * Posts to the UI thread. The status is switched to 4444 before the spinner becomes visible,
     * so the status that was current at that moment stays saved.
     */
    public static void showLoadingDialog() {
        System.out.println("showLoadingDialog2");
        mHandler.post(new Runnable() {
            public void run() {
                changeUIStatus(4444);
                System.out.println("==== changeUIStatus 7 ");
                ProgressBar progressBar = (ProgressBar)NexusGLActivity.myActivity.findViewById(android.R.attr.manageSpaceActivity);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Restores the status saved before the last 4444 and hides the spinner.
     * Because it is posted to the same mHandler as showLoadingDialog, a show followed by a hide
     * always runs in that order.
     */
    public static void hideLoadingDialog() {
        mHandler.post(new Runnable() {
            public void run() {
                // Passing saveUiStatus back through changeUIStatus rewrites it with the same
                // value, since it is not 4444, so repeated hides keep restoring the same status.
                changeUIStatus(Natives.saveUiStatus);
                System.out.println("===== Native : exit =====" + Natives.saveUiStatus);
                ProgressBar progressBar = (ProgressBar)NexusGLActivity.myActivity.findViewById(android.R.attr.manageSpaceActivity);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    private static String getVersion() {
        return NexusGLActivity.myActivity.version;
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * Heap bytes in use now: total reserved minus free. For example, 24 MB total with 6 MB free
     * reports 18 MB, returned in bytes.
     */
    public static long getUsedMemory() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /**
     * All four byte arrays are decoded as UTF-8 before the call. UTF-8 is always supported, so the
     * catch does not leave them null, but a null array throws NullPointerException; _pushId and
     * _seconds pass through unchanged.
     */
    private static void setLocalPushNotification(int _pushId, byte[] _title, byte[] _sender, byte[] _message, byte[] _callbackUrl, int _seconds) {
        String title = null;
        String sender = null;
        String message = null;
        String callback = null;

        try {
            title = new String(_title, "UTF-8");
            sender = new String(_sender, "UTF-8");
            message = new String(_message, "UTF-8");
            callback = new String(_callbackUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        com.rentevo.nexus2.xml.NexusUtils.setLocalPushNotification(NexusGLActivity.myActivity, _pushId, title, sender, message, callback, _seconds);
    }

    private static void cancelLocalPushNotification(int _pushId) {
        com.rentevo.nexus2.xml.NexusUtils.cancelLocalPushNotification(NexusGLActivity.myActivity, _pushId);
    }

    public static void trackPageViewDispatch(String pageName) {
        NexusGLActivity.AnalyticsTrackPageView(pageName);
    }

    public static void trackEventDispatch(String _action, String _lable) {
        NexusGLActivity.AnalyticsTrackEvent(_action, _lable);
    }

    public static byte[] getRentevoLiveID() {
        return NexusGLActivity.myActivity.getRentevoLiveID();
    }

    public static byte[] getRentevoLivePW() {
        return NexusGLActivity.myActivity.getRentevoLivePW();
    }
    public static int isRentevoLiveLogined() {
        return NexusGLActivity.myActivity.isRentevoLiveLogined();
    }

    public static void reqestRentevoLiveLogin() {
        NexusGLActivity.myActivity.reqestRentevoLiveLogin();
    }

    /**
     * Defaults to 1 when no quality was ever saved; saveGLOptionLinear writes the same key in the
     * same glOptions file.
     */
    private static int getGLOptionLinear() {
        return NexusGLActivity.myActivity.getSharedPreferences("glOptions", Context.MODE_PRIVATE).getInt("glQuality", 1);

    }

    public static void saveGLOptionLinear(int _mode) {
        SharedPreferences settings = NexusGLActivity.myActivity.getSharedPreferences("glOptions", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("glQuality", _mode);
        // commit() writes synchronously, so the value is on disk before this returns, unlike the
        // apply() in saveFile.
        editor.commit();
    }



    /**
     * Stores the product id and index in NexusGLActivity's static fields before posting, and
     * requestPurchaceIAP runs later on the handler thread. A second request made before the first
     * post runs overwrites both fields, so both posts run with the later values.
     */
    private static void requestIAP(int _idx, String _pID, byte[] _itemName) {
        System.out.println("+---------------------------------------------------");
        System.out.println("|\trequestIAP  " + _pID + ":" + _idx);
        System.out.println("+---------------------------------------------------");
        NexusGLActivity.pID = _pID;
        NexusGLActivity.pIdIndex = _idx;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NexusGLActivity.myActivity.requestPurchaceIAP();
            }
        });
    }


    /**
     * Intent.getIntent parses _query as an intent URI, and the action is then forced to VIEW. Only
     * URISyntaxException is caught; if no activity can handle the intent, startActivity's
     * ActivityNotFoundException reaches the caller.
     */
    public static void openUrl(String _query) {
        try {
            NexusGLActivity.myActivity.startActivity(Intent.getIntent(_query).setAction("android.intent.action.VIEW"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public static void openStoreWithProductId(String _pid) {
        openUrl("market://details?id=" + _pid);
    }

    /**
     * Free bytes on the file system holding path, minus four blocks. With 4096-byte blocks and
     * 1000 free blocks it returns 4096 * 996 = 4,079,616; fewer than four free blocks give a
     * negative result. blockSize is widened to long before the multiply, so the product is
     * computed in 64 bits.
     */
    public long availableSize(String path) {
        StatFs stat = new StatFs(path);
        int blockSize = stat.getBlockSize();
        long sdAvailSize = (long)stat.getAvailableBlocks() - 4L;
        return (long)blockSize * sdAvailSize;
    }

    public static void NexusTouchGestureEnable(boolean enable) {
        nexusTouch.setGestureEnable(enable);
    }

    public static String NexusTouchGestureName() {
        return nexusTouch.getGestureName();
    }

    public static void NexusTouchInitGestureName() {
        nexusTouch.initGestureName();
    }

    public static void NexusTouchSimpleFlingEnable(boolean b, int nVel, int nDis) {
        nexusTouch.setSimpleFling(b, nVel, nDis);
    }

    public static void NexusTouchSetCheckGesture(boolean b) {
        nexusTouch.SetCheckGesture(b);
    }

    public static void NexusTouchSetShowGestureLine(boolean b) {
        nexusTouch.setShowGestureLine(b);
    }

    public static void NexusSensorEnable(boolean b) {
        nexusSensor.NexusSensorEnable(b);
    }

    public static void NexusSensorOrientationType(int type) {
        nexusSensor.InitNexusSensorOrientationType(type);
    }

    public static boolean IsNexusSensorTopOrientation() {
        return nexusSensor.IsTopOrientaion();
    }

    public static boolean IsNexusSensorBottomOrientation() {
        return nexusSensor.IsBottomOrientaion();
    }

    public static boolean IsNexusSensorLeftOrientation() {
        return nexusSensor.IsLeftOrientaion();
    }

    public static boolean IsNexusSensorRightOrientation() {
        return nexusSensor.IsRightOrientaion();
    }

    public static int GetNexusSensorXInc() {
        return nexusSensor.GetOrientationXInc();
    }

    public static int GetNexusSensorYInc() {
        return nexusSensor.GetOrientationYInc();
    }

    public static int GetNexusSensorXAngle() {
        return nexusSensor.GetOrientationXAngle();
    }

    public static int GetNexusSensorYAngle() {
        return nexusSensor.GetOrientationYAngle();
    }

    public static boolean IsNexusSensorShakeDevice() {
        return nexusSensor.IsShakeDevice();
    }

    public static boolean IsNexusSensorTopAcceleration() {
        return nexusSensor.IsTopAcceleration();
    }

    public static boolean IsNexusSensorBottomAcceleration() {
        return nexusSensor.IsBottomAcceleration();
    }

    public static boolean IsNexusSensorLeftAcceleration() {
        return nexusSensor.IsLeftAcceleration();
    }

    public static boolean IsNexusSensorRightAcceleration() {
        return nexusSensor.IsRightAcceleration();
    }

    /**
     * Writes the same field that getPlayerName reads and clearPlayerName empties.
     */
    public static void NexusSetText(String pStr) {
        NexusGLActivity.uiViewControll.textInputed = pStr;
    }

    /**
     * Sets a static field on UIEditText, so the limit is shared by all its instances rather than
     * set per field.
     */
    public static void NexusSetMaxLengthTextInput(int nLength) {
        UIEditText.nLengthMaxText = nLength;
    }

    public static void NexusSetMaxLengthNumberInput(int nLength) {
        UIEditNumber.nLengthMaxNumber = nLength;
    }

    /**
     * Capitalized alias of hideLoadingDialog; it posts the same restore-and-hide work.
     */
    public static void HideLoadingDialog() {
        Natives.hideLoadingDialog();
    }


    static final int REPLY_OFFSET_LEFTMARGIN_0 = 20;
    static final int REPLY_OFFSET_LEFTMARGIN_1 = 180;
    static final int REPLY_OFFSET_TOPMARGIN_0 = 170;

    public static boolean reserveMenu = false;

    /**
     * bOpenPurchasePopup also works as a guard: while it is true, openPurchasePopup shows nothing.
     */
    public static boolean bPurchaseConnect = false;
    public static boolean bOpenPurchasePopup = false;
    /**
     * 0 clears both flags and any other value sets both. For example, setPurchaseChange(2) behaves
     * like 1, and after it openPurchasePopup shows nothing until a later call with 0.
     */
    public static void setPurchaseChange(int bSet) {
        if (bSet == 0) {
            bPurchaseConnect = false;
            bOpenPurchasePopup = false;
        } else {
            bPurchaseConnect = true;
            bOpenPurchasePopup = true;
        }
    }

    /**
     * Posts the confirmation dialog. The language picks one of four text sets, and any value other
     * than the Korean, Japanese and Chinese codes gets the English one; the button has a null
     * listener, so it only dismisses the dialog.
     */
    public static void openPurchaseSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (language == LANGUAGE_TYPE_KOR) {
                    new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("유료상점구매").setMessage("유료상점 구매가 정상적 으로 처리되었습니다.(유료상점 게임물 이용은 반드시 인터넷이 연결 된 상태에서만 이용 가능합니다.)").setPositiveButton("확인", null).show();
                } else if (language == LANGUAGE_TYPE_JPN) {
                    new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("課金購入").setMessage("購入に成功しました。( 課金ゲームは必ず接続状態でプレイしてください。)").setPositiveButton("確認", null).show();
                } else if (language == LANGUAGE_TYPE_CHI) {
                    new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("付费商品购买").setMessage("付费商品购买成功。(付费游戏一定要在NET连接状态下才能玩。)").setPositiveButton("确认", null).show();
                } else {
                    new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("Purchase").setMessage("Purchase  successed.(Charged game usage is available only during Internet connection).").setPositiveButton("Confirm", null).show();
                }
            }
        });
    }

    private static boolean bTapjoyReady = false;

    /**
     * Asks the launcher activity for the point balance before storing the flag, so that request is
     * made even when isReady is false.
     */
    public static void setTapjoyReady(boolean isReady) {
        android.util.Log.i("## setTapjoyReady :  ##", "### " + isReady + " ###");
        getTapjoyGpoint();
        bTapjoyReady = isReady;
    }

    public static boolean getTapjoyReady() {
        return bTapjoyReady;
    }


    /**
     * Casts the launcher's static activity reference to the launcher class; a ClassCastException
     * follows if that reference holds another activity type.
     */
    public static void OpenTapjoyOffer() {
        ((Zenonia3Launcher)Zenonia3Launcher.myActivity).openTapjoyOffer();
    }


    public static void getTapjoyGpoint() {
        ((Zenonia3Launcher)Zenonia3Launcher.myActivity).getTapjoyGpoint();
    }


    /**
     * Posted to mTitleHandler. It sets the version text from getVersion, shows the continue button
     * only for Korean, asks the activity to show its social component, picks the title art by
     * language, then calls ShowTitleComponent's run() directly, so that extra work happens inside
     * this same post after the views above are set.
     */
    public static void showTitleComponent() {
        Natives.mTitleHandler.post(
                new Runnable() {
                    public void run() {
                        TextView txt = (TextView)NexusGLActivity.myActivity.findViewById(R.id.versionTxt);
                        txt.setText(getVersion());
                        ImageButton timgbtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_continue);
                        if(language != LANGUAGE_TYPE_KOR){
                            timgbtn.setVisibility(View.INVISIBLE);
                        }else{
                            timgbtn.setVisibility(View.VISIBLE);
                        }
                        NexusGLActivity.myActivity.showSocialComponent();

                        if (language == LANGUAGE_TYPE_JPN) {
                            ((ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg)).setBackgroundResource(R.drawable.z_ui_title_jp);
                        } else if (language == LANGUAGE_TYPE_CHI) {
                            ((ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg)).setBackgroundResource(R.drawable.z_ui_title_ch);
                        } else if (language == LANGUAGE_TYPE_KOR){
                            ((ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg)).setBackgroundResource(R.drawable.z_ui_title_kr);
                        } else {
                            ((ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg)).setBackgroundResource(R.drawable.z_ui_title_global);
                        }
                        new ShowTitleComponent().run();
                    }
                }
        );
    }

    /**
     * Hides the about background, the shared uiback layer and the about back button. It posts to
     * mHelpHandler, the same handler as showAboutComponent and the help screen, so show and hide
     * calls for these two screens run in call order.
     */
    public static void hideAboutComponent() {
        Natives.mHelpHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.aboutBg);
                        img.setVisibility(View.INVISIBLE);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img.setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_about_back).setVisibility(View.INVISIBLE);
                    }
                }
        );
    }


    /**
     * Hides the two menu backgrounds and the shop button, then drops the drawing cache of each, in
     * the same post.
     */
    public static void hideMenuComponent() {
        Natives.mMenuHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack0);
                        img.setVisibility(View.INVISIBLE);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack1);
                        img.setVisibility(View.INVISIBLE);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_gshop);
                        img.setVisibility(View.INVISIBLE);

                        // img still refers to the shop button here, so its cache is dropped first;
                        // each background is then looked up again for its own cache.
                        img.destroyDrawingCache();
                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack0);
                        img.destroyDrawingCache();
                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack1);
                        img.destroyDrawingCache();
                    }
                }
        );
    }

    /**
     * Filled by setMenuItemResId from the current language. They are 0 until the first call, which
     * is why both menu-item posts call it before any lookup.
     */
    static int img_menu_community_id = 0;
    static int img_menu_options_id 	= 0;
    static int img_menu_newgame_id 	= 0;
    static int img_menu_continue_id = 0;
    static int img_menu_help_id 	= 0;
    static int img_menu_about_id 	= 0;

    /**
     * Filled by setReplyresId, which hideReplyMoveComponent calls before its lookups.
     */
    static int reply_page_back_id 	= 0;
    static int reply_write_id 		= 0;
    static int reply_later_id 		= 0;

    /**
     * Picks the six menu-item view ids for the language: Japanese, Chinese and Korean each have
     * their own set, and any other value uses the global ids. It only writes static fields, so
     * calling it again after getLanguage switches the ids used by the next show or hide.
     */
    public static void setMenuItemResId() {
        if (language == LANGUAGE_TYPE_JPN) {
            img_menu_community_id = R.id.ui_menu_community_jp;
            img_menu_options_id 	= R.id.ui_menu_options_jp;
            img_menu_newgame_id 	= R.id.ui_menu_newgame_jp;
            img_menu_continue_id = R.id.ui_menu_continue_jp;
            img_menu_help_id 	= R.id.ui_menu_help_jp;
            img_menu_about_id 	= R.id.ui_menu_about_jp;
        } else if (language == LANGUAGE_TYPE_CHI) {
            img_menu_community_id = R.id.ui_menu_community_ch;
            img_menu_options_id 	= R.id.ui_menu_options_ch;
            img_menu_newgame_id 	= R.id.ui_menu_newgame_ch;
            img_menu_continue_id = R.id.ui_menu_continue_ch;
            img_menu_help_id 	= R.id.ui_menu_help_ch;
            img_menu_about_id 	= R.id.ui_menu_about_ch;
        } else if (language == LANGUAGE_TYPE_KOR){
            img_menu_community_id = R.id.ui_menu_community_kr;
            img_menu_options_id 	= R.id.ui_menu_options_kr;
            img_menu_newgame_id 	= R.id.ui_menu_newgame_kr;
            img_menu_continue_id = R.id.ui_menu_continue_kr;
            img_menu_help_id 	= R.id.ui_menu_help_kr;
            img_menu_about_id 	= R.id.ui_menu_about_kr;
        } else {
            img_menu_community_id = R.id.ui_menu_community;
            img_menu_options_id 	= R.id.ui_menu_options;
            img_menu_newgame_id 	= R.id.ui_menu_newgame;
            img_menu_continue_id = R.id.ui_menu_continue;
            img_menu_help_id 	= R.id.ui_menu_help;
            img_menu_about_id 	= R.id.ui_menu_about;
        }
    }

    /**
     * Calls setMenuItemResId when the post runs, so the language current at that moment, not at
     * the time of posting, selects the views to hide. It also stores the points view in
     * txt_Gpoint, which lets later getGPoint calls update it.
     */
    public static void hideMenuItemComponent() {
        Natives.mMenuItemHandler.post(
                new Runnable() {
                    ImageView img_menu_community;
                    ImageView img_menu_options;
                    ImageView img_menu_newgame;
                    ImageView img_menu_continue;
                    ImageView img_menu_help;
                    ImageView img_menu_about;
                    public void run() {
                        setMenuItemResId();
                        img_menu_community = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_community_id);
                        img_menu_community.setVisibility(View.INVISIBLE);
                        img_menu_options = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_options_id);
                        img_menu_options.setVisibility(View.INVISIBLE);
                        img_menu_newgame = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_newgame_id);
                        img_menu_newgame.setVisibility(View.INVISIBLE);
                        img_menu_continue = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_continue_id);
                        img_menu_continue.setVisibility(View.INVISIBLE);
                        img_menu_help = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_help_id);
                        img_menu_help.setVisibility(View.INVISIBLE);
                        img_menu_about = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_about_id);
                        img_menu_about.setVisibility(View.INVISIBLE);
                        txt_Gpoint = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
                        txt_Gpoint.setVisibility(View.INVISIBLE);

                        img_menu_community.destroyDrawingCache();
                        img_menu_options.destroyDrawingCache();
                        img_menu_newgame.destroyDrawingCache();
                        img_menu_continue.destroyDrawingCache();
                        img_menu_help.destroyDrawingCache();
                        img_menu_about.destroyDrawingCache();

                        // The anonymous runnable's fields are cleared after use, so it keeps no
                        // view references once it has run.
                        img_menu_community = null;
                        img_menu_options = null;
                        img_menu_newgame = null;
                        img_menu_continue = null;
                        img_menu_help = null;
                        img_menu_about = null;
                    }
                }
        );
    }

    public static void hideHelpComponent() {
        Natives.mHelpHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.helpBg);
                        img.setVisibility(View.INVISIBLE);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img.setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_help_back).setVisibility(View.INVISIBLE);
                    }
                }
        );
    }


    /**
     * Language codes: English 0 is the default, Korean 1, Japanese 2, Chinese 3. Every language
     * test in this class ends in an else that covers English together with any code not listed
     * here.
     */
    static int  LANGUAGE_TYPE_KOR = 1;
    private static int  LANGUAGE_TYPE_ENG = 0;
    static int  LANGUAGE_TYPE_JPN = 2;
    static int  LANGUAGE_TYPE_CHI = 3;
    public static int language = LANGUAGE_TYPE_ENG;

    /**
     * View ids for the shop screen, set by setNamePurchaseComponent; they stay 0 until it runs.
     */
    static int bgName 		= 0;
    static int btnName0 	= 0;
    static int btnName1 	= 0;
    static int btnName2 	= 0;
    static int btnName3 	= 0;
    static int btnName4 	= 0;
    static int btnName5 	= 0;
    static int btnName6 	= 0;
    static int btnName7 	= 0;

    /**
     * Stores the code as given, with no range check; e.g. getLanguage(5) makes every language
     * choice fall back to the global or English resources.
     */
    private static void getLanguage(int n) {
        android.util.Log.i("## getLanguage :  ##", "### " + n + " ###");

        language = n;
    }

    private static Handler mTitleHandler = new Handler();


    /**
     * Picks the about art by language, shows it with uiback and the about back button, then calls
     * ShowAboutComponent's run() inside the same post.
     */
    public static void showAboutComponent() {
        Natives.mHelpHandler.post(
                new Runnable() {
                    public void run() {

                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.aboutBg);
                        if (language == Natives.LANGUAGE_TYPE_JPN) {
                            img.setBackgroundResource(R.drawable.z_ui_about_jp);
                        } else if (language == Natives.LANGUAGE_TYPE_CHI) {
                            img.setBackgroundResource(R.drawable.z_ui_about_ch);
                        } else if (language == Natives.LANGUAGE_TYPE_KOR){
                            img.setBackgroundResource(R.drawable.z_ui_about_kr);
                        } else {
                            img.setBackgroundResource(R.drawable.z_ui_about_global);
                        }
                        img.setVisibility(View.VISIBLE);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img.setVisibility(View.VISIBLE);

                        ImageButton imgbtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.ui_about_back);
                        imgbtn.setVisibility(View.VISIBLE);
                        new ShowAboutComponent().run();

                    }
                }
        );
    }

    /**
     * Null until a menu-item or shop post looks up the points view; getGPoint updates the text
     * only once it is non-null.
     */
    static TextView txt_Gpoint;
    static String gPoint;
    /**
     * Keeps the latest value as a string, e.g. _n = 250 gives "250", then posts the update. gPoint
     * is read when the post runs, so two quick calls both show the later value. While txt_Gpoint
     * is still null the value is stored but not shown, and no other method here writes gPoint into
     * the view.
     */
    public static void getGPoint(int _n) {
        android.util.Log.i("#getGPoint A#", "### " + _n + " ###");
        gPoint = "" + _n;
        android.util.Log.i("#getGPoint B#", "### " + gPoint + " ###");
        Natives.mMenuItemHandler.post(
                new Runnable() {
                    public void run() {
                        if (txt_Gpoint != null) {
                            // The view is looked up again rather than reusing the cached one, so
                            // the text goes to the view currently registered under that id.
                            txt_Gpoint = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
                            txt_Gpoint.setText(gPoint);
                            txt_Gpoint.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    /**
     * Looks up the six language-specific menu items when the post runs and shows them. It enables
     * new game, continue and options only, shows the points view and stores it in txt_Gpoint, then
     * calls ShowMenuItemComponent's run() inside the same post.
     */
    public static void showMenuItemComponent() {
        Natives.mMenuItemHandler.post(
                new Runnable() {
                    ImageView img_menu_community;
                    ImageView img_menu_options;
                    ImageView img_menu_newgame;
                    ImageView img_menu_continue;
                    ImageView img_menu_help;
                    ImageView img_menu_about;
                    public void run() {
                        setMenuItemResId();
                        img_menu_community = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_community_id);
                        img_menu_community.setVisibility(View.VISIBLE);

                        img_menu_options = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_options_id);
                        img_menu_options.setVisibility(View.VISIBLE);

                        img_menu_newgame =(ImageView)NexusGLActivity.myActivity.findViewById(img_menu_newgame_id);
                        img_menu_newgame.setVisibility(View.VISIBLE);

                        img_menu_continue = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_continue_id);
                        img_menu_continue.setVisibility(View.VISIBLE);


                        img_menu_help = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_help_id);
                        img_menu_help.setVisibility(View.VISIBLE);

                        img_menu_about = (ImageView)NexusGLActivity.myActivity.findViewById(img_menu_about_id);
                        img_menu_about.setVisibility(View.VISIBLE);

                        img_menu_newgame.setEnabled(true);
                        img_menu_continue.setEnabled(true);
                        img_menu_options.setEnabled(true);

                        txt_Gpoint = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
                        txt_Gpoint.setVisibility(View.VISIBLE);
                        new ShowMenuItemComponent().run();

                    }
                }
        );
    }

    /**
     * Help counterpart of showAboutComponent, posted to the same mHelpHandler: it picks the help
     * art by language, shows uiback and the help back button, then runs ShowHelpComponent inside
     * this post.
     */
    public static void showHelpComponent() {
        Natives.mHelpHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.helpBg);
                        if (language == Natives.LANGUAGE_TYPE_JPN) {
                            img.setBackgroundResource(R.drawable.z_ui_help_jp);
                        } else if (language == Natives.LANGUAGE_TYPE_CHI) {
                            img.setBackgroundResource(R.drawable.z_ui_help_ch);
                        } else if (language == Natives.LANGUAGE_TYPE_KOR){
                            img.setBackgroundResource(R.drawable.z_ui_help_kr);
                        } else {
                            img.setBackgroundResource(R.drawable.z_ui_help_global);
                        }
                        img.setVisibility(View.VISIBLE);
                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img.setVisibility(View.VISIBLE);
                        ImageButton imgbtn = (ImageButton)NexusGLActivity.myActivity. findViewById(R.id.ui_help_back);
                        imgbtn.setVisibility(View.VISIBLE);
                        new ShowHelpComponent().run();
                    }
                }
        );
    }

    /**
     * The shop ids do not depend on language. Both shop posts reassign them before any lookup, so
     * those posts never see the initial 0.
     */
    public static void setNamePurchaseComponent() {
        bgName 	= R.id.ui_gshop_bg;
        btnName0 	= R.id.ui_gshop_btn0;
        btnName1 	= R.id.ui_gshop_btn1;
        btnName2 	= R.id.ui_gshop_btn2;
        btnName3 	= R.id.ui_gshop_btn3;
        btnName4 	= R.id.ui_gshop_btn4;
        btnName5 	= R.id.ui_gshop_btn5;
        btnName6 	= R.id.ui_gshop_btn6;
        btnName7 	= R.id.ui_gshop_btn7;
    }

    /**
     * The background is shown but disabled, while the eight buttons, the back button, uiback and
     * the points view are shown and enabled; ShowPurchaseComponent then runs inside the same post.
     */
    public static void showPurchaseComponent() {
        Natives.mPurchaseHandler.post(
                new Runnable() {
                    public void run() {
                        setNamePurchaseComponent();
                        ImageView img_BG = (ImageView)NexusGLActivity.myActivity.findViewById(bgName);
                        img_BG.setVisibility(View.VISIBLE);
                        img_BG.setEnabled(false);

                        ImageView img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName0);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName1);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName2);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName3);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName4);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName5);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName6);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        img_btn = (ImageView)NexusGLActivity.myActivity.findViewById(btnName7);
                        img_btn.setVisibility(View.VISIBLE);
                        img_btn.setEnabled(true);

                        ImageButton imgbtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_gshop_back);
                        imgbtn.setVisibility(View.VISIBLE);
                        imgbtn.setEnabled(true);

                        img_BG = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img_BG.setVisibility(View.VISIBLE);
                        img_BG.setEnabled(true);

                        txt_Gpoint = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
                        txt_Gpoint.setVisibility(View.VISIBLE);
                        txt_Gpoint.setEnabled(true);
                        new ShowPurchaseComponent().run();
                    }
                }
        );
    }

    /**
     * Hides the views showPurchaseComponent showed, including uiback, the shop back button and the
     * points view, then drops drawing caches; it shares mPurchaseHandler with the show, so the two
     * keep call order.
     */
    public static void hidePurchaseComponent() {
        Natives.mPurchaseHandler.post(
                new Runnable() {
                    public void run() {
                        setNamePurchaseComponent();

                        ImageView img_BG = (ImageView)NexusGLActivity.myActivity.findViewById(bgName);
                        img_BG.setVisibility(View.INVISIBLE);

                        ImageView img_btn_0 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName0);
                        img_btn_0.setVisibility(View.INVISIBLE);

                        ImageView img_btn_1 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName1);
                        img_btn_1.setVisibility(View.INVISIBLE);

                        ImageView img_btn_2 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName2);
                        img_btn_2.setVisibility(View.INVISIBLE);

                        ImageView img_btn_3 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName3);
                        img_btn_3.setVisibility(View.INVISIBLE);

                        ImageView img_btn_4 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName4);
                        img_btn_4.setVisibility(View.INVISIBLE);

                        ImageView img_btn_5 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName5);
                        img_btn_5.setVisibility(View.INVISIBLE);

                        ImageView img_btn_6 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName6);
                        img_btn_6.setVisibility(View.INVISIBLE);

                        ImageView img_btn_7 = (ImageView)NexusGLActivity.myActivity.findViewById(btnName7);
                        img_btn_7.setVisibility(View.INVISIBLE);

                        ImageView back = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        back.setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_btn_gshop_back).setVisibility(View.INVISIBLE);

                        txt_Gpoint = (TextView)NexusGLActivity.myActivity.findViewById(R.id.ui_text_Gpoint);
                        txt_Gpoint.setVisibility(View.INVISIBLE);

                        back.destroyDrawingCache();
                        img_BG.destroyDrawingCache();
                        img_btn_0.destroyDrawingCache();
                        img_btn_1.destroyDrawingCache();
                        img_btn_2.destroyDrawingCache();
                        img_btn_3.destroyDrawingCache();
                        img_btn_4.destroyDrawingCache();
                        img_btn_5.destroyDrawingCache();
                    }
                }
        );
    }


    /**
     * Logs at error level with className as the tag; e.g. ("Store", "buy", an exception with
     * message "timeout") logs "buy(...) : ERROR : timeout". A null ex throws NullPointerException.
     */
    public static void printErrorLog(String className, String methodName, Exception ex) {
        Log.e(className, String.format("%s(...) : ERROR : %s", methodName, ex.getMessage()));
    }

    /**
     * Only posts the work; ShowExceptionMessageDialog builds the dialog when the post runs.
     */
    public static void NetErrorDialogException(final String msg) {
        mHandler.post(new ShowExceptionMessageDialog(msg));
    }

    public static void NetErrorDialog(final int ack) {
        android.util.Log.i("#ack#", "####" + ack + "###");
        mHandler.post(new Runnable() {
            public void run() {

                AlertDialog dialog = null;
                // 61 is the purchase-related network failure; ShowNetErrorDialog shows every other code.
                if (ack == 61){
                    if (language == Natives.LANGUAGE_TYPE_KOR) {
                        dialog = new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("유료상점구매").setMessage("네트워크 연결에 실패하였습니다. 네트워크 연결상태를 확인 하세요.").setPositiveButton("확인", null).show();
                    } else if (language == Natives.LANGUAGE_TYPE_JPN) {
                        dialog = new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("課金購入").setMessage("ネットワーク接続に失敗しました。ネットワーク接続状態を確認してください。").setPositiveButton("確認", null).show();
                    } else if (language == Natives.LANGUAGE_TYPE_CHI) {
                        dialog = new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("付费商品购买").setMessage("与网络连接失败。请检查网络连接是否稳定。").setPositiveButton("确认", null).show();
                    } else {
                        dialog = new AlertDialog.Builder(NexusGLActivity.myActivity).setTitle("Purchase").setMessage("No response from server. Please check network connections (Wi-Fi, Mobile network,...) and try again.").setPositiveButton("Confirm", null).show();
                    }

                    // BUTTON1 is the older name of the positive button. Its parent, the button
                    // row, is hidden, so the dialog shows with no visible confirm button; the null
                    // check covers a dialog that has no such button.
                    Button button = dialog.getButton(AlertDialog.BUTTON1);
                    if (button != null) {
                        View line = (View)button.getParent();
                        line.setVisibility(View.INVISIBLE);
                    }
                } else {
                    new ShowNetErrorDialog(ack).run();
                }
            }
        });
    }

    /**
     * Builds and shows the dialog on the calling thread rather than through a handler. The flag is
     * set first and blocks further popups: No clears it, while Yes goes to startPurchase, which
     * leaves it set, so only setPurchaseChange(0) clears it after a purchase starts.
     */
    public static void openPurchasePopup(final int n, final int zen, final String money) {
        if (bOpenPurchasePopup == false) {
            bOpenPurchasePopup = true;
            if (language == Natives.LANGUAGE_TYPE_KOR) {
                AlertDialog dialog = new AlertDialog.Builder(NexusGLActivity.myActivity)
                        .setTitle("ZEN 구매")
                        .setMessage("Do you want to buy one " + zen + "ZEN for " + money + " ?")
                        .setPositiveButton("예", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                startPurchase(money, n);
                            } }
                        )
                        .setNegativeButton("아니오", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bOpenPurchasePopup = false;
                            }
                        })
                        .show();
            } else if (language == Natives.LANGUAGE_TYPE_JPN) {
                AlertDialog dialog = new AlertDialog.Builder(NexusGLActivity.myActivity)
                        .setTitle("ZENを購入")
                        .setMessage(zen + "ZENを" + money + "で購入しますか?")
                        .setPositiveButton("はい", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                startPurchase(money, n);
                            } }
                        )
                        .setNegativeButton("いいえ", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bOpenPurchasePopup = false;
                            }
                        })
                        .show();
            } else if (language == Natives.LANGUAGE_TYPE_CHI) {
                AlertDialog dialog = new AlertDialog.Builder(NexusGLActivity.myActivity)
                        .setTitle("购买ZEN")
                        .setMessage("您愿意用鲜见 " + zen + "ZEN" + money + " ?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                startPurchase(money, n);
                            } }
                        )
                        .setNegativeButton("不", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bOpenPurchasePopup = false;
                            }
                        })
                        .show();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(NexusGLActivity.myActivity)
                        .setTitle("Purchase")
                        .setMessage("Do you want to buy one " + zen + "ZEN for " + money + " ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton){
                                startPurchase(money, n);
                            } }
                        )
                        .setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bOpenPurchasePopup = false;
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Maps n to a product id and item name when the post runs. Values 0 to 6 pick, in order, the
     * 10, 33, 60, 130, 435, 850 and 3000 packs, e.g. n = 3 gives zeno3m_zen_130. Any other n
     * matches no case and requests with an empty id. requestIAP posts again, so the purchase
     * request runs one handler turn after this post.
     */
    public static void startPurchase(final String money, final int n) {
        mHandler.post(new Runnable() {
            public void run() {
                String _PID = "";
                String _ItemName = "";
                switch (n) {
                    case 0:
                        _PID = "zeno3m_zen_10";
                        _ItemName = "ZENMO3_10 ZEN";
                        break;
                    case 1:
                        _PID = "zeno3m_zen_33";
                        _ItemName = "ZENMO3_33 ZEN";
                        break;
                    case 2:
                        _PID = "zeno3m_zen_60";
                        _ItemName = "ZENMO3_60 ZEN";
                        break;
                    case 3:
                        _PID = "zeno3m_zen_130";
                        _ItemName = "ZENMO3_130 ZEN";
                        break;
                    case 4:
                        _PID = "zeno3m_zen_435";
                        _ItemName = "ZENMO3_435 ZEN";
                        break;
                    case 5:
                        _PID = "zeno3m_zen_850";
                        _ItemName = "ZENMO3_850 ZEN";
                        break;
                    case 6:
                        _PID = "zeno3m_zen_3000";
                        _ItemName = "ZENMO3_3000 ZEN";
                        break;
                }

                requestIAP(n, _PID, _ItemName.getBytes());

            }
        });
    }

    /**
     * Japanese uses its own offers button and every other language uses the default one; after the
     * button is shown, ShowOffersButton runs inside the same post.
     */
    public static void ShowTapjoyOffer() {
        Natives.mTapjoyHandler.post(
            new Runnable() {
                public void run() {
                    ImageButton btn = null;
                    if (language == LANGUAGE_TYPE_JPN) {
                        btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.OffersButton_jp);
                    } else {
                        btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.OffersButton);
                    }
                    btn.setVisibility(View.VISIBLE);
                    new ShowOffersButton().run();
                }
            }
        );
    }

    /**
     * Hides the offers button picked by the same language test as the show method, using the
     * language current when the post runs.
     */
    public static void HideTapjoyOffer() {
        Natives.mTapjoyHandler.post(
            new Runnable() {
                public void run() {
                    ImageButton btn = null;
                    if (language == LANGUAGE_TYPE_JPN) {
                        btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.OffersButton_jp);
                    } else {
                        btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.OffersButton);
                    }
                btn.setVisibility(View.INVISIBLE);
                }
            }
        );
    }

    /**
     * Static fields are initialized in textual order, but all of them before any method of the
     * class can run, so the methods above that post here always find this handler set.
     */
    private static Handler mTapjoyHandler = new Handler();
    /**
     * Banner top margin in a 240-pixel-high reference layout; the ad show method below scales it
     * to the real display height.
     */
    static int OFFSET_TAPJOY_BANNER_TOPMARGIN = 190;

    /**
     * topMargin = 190 * displayHeight / 240 in integer math, multiplying first: a 480-pixel
     * display gives 380, and an 800-pixel display gives 152000 / 240 = 633. The cast requires the
     * layout's parent to be a FrameLayout.
     */
    public static void ShowTapjoyAd() {
        Natives.mTapjoyHandler.post(
            new Runnable() {
                public void run() {
                    LinearLayout _adLinearLayout = (LinearLayout)NexusGLActivity.myActivity.findViewById(R.id.AdLinearLayout);
                    FrameLayout.LayoutParams tapjoyLayout = (FrameLayout.LayoutParams) _adLinearLayout.getLayoutParams();
                    tapjoyLayout.topMargin = OFFSET_TAPJOY_BANNER_TOPMARGIN * NexusGLActivity.displayHeight / 240;
                    _adLinearLayout.setLayoutParams(tapjoyLayout);
                    if (_adLinearLayout != null) {
                        _adLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        );
    }

    /**
     * Only hides the banner; the margin set by the show method stays as it was.
     */
    public static void HideTapjoyAd() {
        Natives.mTapjoyHandler.post(
            new Runnable() {
                public void run() {
                    LinearLayout _adLinearLayout = (LinearLayout)NexusGLActivity.myActivity.findViewById(R.id.AdLinearLayout);
                    if (_adLinearLayout != null) {
                        _adLinearLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        );
    }

    /**
     * Hides the title art, the version text, the continue button and the live-login view in one
     * post. It shares mTitleHandler with showTitleComponent, so a show followed by a hide runs in
     * that order.
     */
    public static void hideTitleComponent() {
        Natives.mTitleHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gb_titleImg);
                        img.setVisibility(View.INVISIBLE);
                        TextView txt = (TextView)NexusGLActivity.myActivity.findViewById(R.id.versionTxt);
                        txt.setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_btn_continue).setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.rentevoLive).setVisibility(View.INVISIBLE);
                    }
                }
        );
    }
    /**
     * Korean and Chinese share the write and later buttons and differ only in the back panel;
     * Japanese and the global case each have their own three ids.
     */
    public static void setReplyresId() {
        if (language == LANGUAGE_TYPE_KOR) {
            reply_page_back_id 	= R.id.reply_page_back_kr;
            reply_write_id 		= R.id.ui_reply_write;
            reply_later_id 		= R.id.ui_reply_later;
        } else if (language == LANGUAGE_TYPE_JPN) {
            reply_page_back_id 	= R.id.reply_page_back_jp;
            reply_write_id 		= R.id.ui_reply_write_jp;
            reply_later_id 		= R.id.ui_reply_later_jp;
        } else if (language == LANGUAGE_TYPE_CHI) {
            reply_page_back_id 	= R.id.reply_page_back_ch;
            reply_write_id 		= R.id.ui_reply_write;
            reply_later_id 		= R.id.ui_reply_later;
        } else {
            reply_page_back_id 	= R.id.reply_page_back_global;
            reply_write_id 		= R.id.ui_reply_write_global;
            reply_later_id 		= R.id.ui_reply_later_global;
        }
    }

    /**
     * Sends event 500000 to native code synchronously on the calling thread before posting, so
     * native code receives it before any view below changes.
     */
    public static void showReplyMoveComponent() {
        Log.i(NexusGLActivity.displayHeight + "", "#" + NexusGLActivity.displayHeight);
        Log.i(NexusGLActivity.displayWidth + "", "#" + NexusGLActivity.displayWidth);

        handleCletEvent(500000, 0, 0, 0);
        Natives.mReplyMoveHandler.post(
                new Runnable() {
                    public void run() {
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_menu_address_background);

                        // The buttons shown here use fixed ids; ShowReplyMoveComponent then shows and wires the
                        // language-specific ones, and hideReplyMoveComponent hides both.
                        Natives.img_btn_later = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_reply_later);
                        Natives.img_btn_write = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.ui_addr_write);

                        if (language == LANGUAGE_TYPE_JPN) {
                            img.setBackgroundResource(R.drawable.z_ui_menu_add_back_jp);
                        } else if (language == LANGUAGE_TYPE_CHI) {
                            img.setBackgroundResource(R.drawable.z_ui_menu_add_back_ch);
                        } else if (language == LANGUAGE_TYPE_KOR){
                            img.setBackgroundResource(R.drawable.z_ui_menu_add_back_kr);
                        } else {
                            img.setBackgroundResource(R.drawable.z_ui_menu_add_back_global);
                        }

                        img.setVisibility(View.VISIBLE);
                        img.setEnabled(true);
                        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) img.getLayoutParams();
                        // Centers a 440-pixel span on the display: leftMargin = (displayWidth -
                        // 440) / 2, e.g. 800 gives 180, and a display narrower than 440 gives a
                        // negative margin.
                        backParams.leftMargin = (NexusGLActivity.displayWidth - 440)/2;

                        img.setLayoutParams(backParams);
                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.uiback);
                        img.setVisibility(View.VISIBLE);


                        Natives.img_btn_write.setVisibility(View.VISIBLE);
                        Natives.img_btn_write.setEnabled(true);
                        Natives.img_btn_later.setVisibility(View.VISIBLE);
                        Natives.img_btn_later.setEnabled(true);
                        new ShowReplyMoveComponent().run();
                    }
                }
        );

    }

    private static Handler mReplyMoveHandler = new Handler();
    /**
     * Shows and enables both menu backgrounds and the shop button, then runs ShowMenuComponent
     * inside the same post; hideMenuComponent posts to the same mMenuHandler, so the pair keeps
     * call order.
     */
    public static void showMenuComponent() {
        Log.i(NexusGLActivity.displayHeight + "", "#" + NexusGLActivity.displayHeight);
        Log.i(NexusGLActivity.displayWidth + "", "#" + NexusGLActivity.displayWidth);
        Natives.mMenuHandler.post(
                new Runnable() {
                    public void run() {
                        android.util.Log.i("#### showMenuComponent ####", "");
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack0);
                        img.setVisibility(View.VISIBLE);
                        img.setEnabled(true);


                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.menuBack1);
                        img.setVisibility(View.VISIBLE);
                        img.setEnabled(true);

                        img = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.ui_btn_gshop);
                        img.setVisibility(View.VISIBLE);
                        img.setEnabled(true);
                        new ShowMenuComponent().run();

                    }
                }
        );

    }
    /**
     * Looks up the language-specific back panel and buttons when the post runs, replacing the
     * fixed-id buttons that showReplyMoveComponent stored, and clears both statics at the end, so
     * they stay null until the next show.
     */
    public static void hideReplyMoveComponent() {

        mReplyMoveHandler.post(
                new Runnable() {
                    public void run() {
                        setReplyresId();
                        ImageView img = (ImageView)NexusGLActivity.myActivity.findViewById(reply_page_back_id);
                        img_btn_write = (ImageButton)NexusGLActivity.myActivity.findViewById(reply_write_id);
                        img_btn_later = (ImageButton)NexusGLActivity.myActivity.findViewById(reply_later_id);
                        img.setVisibility(View.INVISIBLE);
                        img_btn_write.setVisibility(View.INVISIBLE);
                        img_btn_later.setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_menu_address_background).setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_btn_reply_later).setVisibility(View.INVISIBLE);
                        NexusGLActivity.myActivity.findViewById(R.id.ui_addr_write).setVisibility(View.INVISIBLE);

                        img.destroyDrawingCache();
                        img_btn_write.destroyDrawingCache();
                        img_btn_later.destroyDrawingCache();

                        img_btn_write = null;

                        img_btn_later = null;
                    }
                }
        );
    }

    /**
     * Set by showReplyMoveComponent and overwritten, then cleared, by hideReplyMoveComponent; they
     * are null after a hide.
     */
    static ImageButton img_btn_write;
    static ImageButton img_btn_later;

    /**
     * Installed with setEventListener; both calls are skipped while no listener is set.
     */
    public interface EventListener {
        void OnMessage(String msg);

        void GWSwapBuffers();
    }

    private static Natives.EventListener eventListener;
    private static Natives.UIListener uiListener;

    /**
     * Installed with setUIListener; each method matches one private forwarder above, and that
     * forwarder calls it with no null check.
     */
    public interface UIListener {
        void OnUIStatusChange(int status);

        void OnSoundPlay(int sndID, int vol, boolean isLoop);

        void OnStopSound();

        void OnVibrate(int time);

        void OnEvent(int event);
    }

}
