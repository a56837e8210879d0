/*
 * Static helpers for a game activity: device identifiers, carrier and locale codes, storage sizes,
 * folder and zip handling, a blocking file download, local push alarms, a network check and an
 * alert dialog that ends the app. Files live either under the fixed mSdcardPath folder or under
 * the app's internal files folder from GetAbsolutPath, and most file methods try both. unZip looks
 * on the sdcard first, while DeleteFolder looks in the internal folder first. State is shared
 * through static fields: checkPhonNumber stores its result in CS_ID, and GetFileFromHttp keeps the
 * download thread in mThread and returns mFileDownRet. Any method that reaches GetAbsolutPath
 * needs NexusGLActivity.myActivity to be set first.
 */
package com.rentevo.nexus2.xml;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NexusUtils {
			
	public  static final String PREFS_NAME = "MyPrefsFile";
	public  static final String PREFS_SAVE_NAME = "gameSave";
	public  static final String STR_PROFILED = "profiled";
	public  static final String STR_VERSION = "profilVersion";
	public  static final String STR_PHONE_NUMBER = "phoneNumber";
	
	public final static String mSdcardPath = "/sdcard/rentevo/";
	/**
	 * Result of the last GetFileFromHttp call; reset to -1 at its start and read back after the
	 * download thread ends.
	 */
	public 	static int mFileDownRet;
	
	/**
	 * Starts as the key name and is overwritten with the identifier each time checkPhonNumber
	 * runs.
	 */
	public static String CS_ID = "device_id"; 
	static int checkNumber = 0;
	
	public static int ERROR_FAIL = -1;
	public static int ERROR_DOWNLOAD_FAIL = -2;
	public static int ERROR_UNZIP_FAIL = -3;
	public static int ERROR_MAKEFOLDER_FAIL = -4;
	
	public static FileDownThread mThread = null;
	
	/**
	 * Picks the first usable identifier in order: telephony device id, then the Wi-Fi MAC address
	 * if the device id is null or blank, then ANDROID_ID if the result so far is null or shorter
	 * than 5 characters.
	 */
	public static String checkPhonNumber(Context _context) {
		String str;
		TelephonyManager telephonyManager;
		
		telephonyManager =((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE)); 			
		str = telephonyManager.getDeviceId();
		
		if (str == null || str.equals(" ") || str.equals("") || str == "0") {
			
			WifiManager wm = (WifiManager) _context.getSystemService(_context.WIFI_SERVICE);
			str = wm.getConnectionInfo().getMacAddress();
		}
		if (str == null || str.length() < 5) str = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID); 
		
		System.out.println("+-------------------------------");
		System.out.println("| 폰번호\t " + str);
		System.out.println("+-------------------------------");
		CS_ID = str;
		return str;
	}
	
	public static String getSavedPhoneNumber(Context _context) {
		String phoneNumber = NexusUtils.checkPhonNumber(_context);
		
		return phoneNumber;
	}
	
	public static String getPhoneNumber(Context _context) {
		return getSavedPhoneNumber(_context);
	}
	
	/**
	 * Normalises the line number to start with "01". For example, "+821012345678" has 13
	 * characters and starts with "+8", so it becomes "01" plus its last 9 characters, "012345678",
	 * giving "01012345678".
	 */
	public static String getOldPhoneNumber(Context _context) {
		TelephonyManager telephonyManager = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
		// get phone number
		String phNumber = telephonyManager.getLine1Number();
		
		int nPhoneNum = 0;
		if (phNumber != null)
		{
			nPhoneNum = phNumber.length();
		}
		
		if(nPhoneNum >= 10)
		{
			if((!phNumber.substring(0, 2).equals("01")))
			{
				phNumber = "01" + phNumber.substring(nPhoneNum - 9, nPhoneNum);
			}
		}
		
		// nPhoneNum is the length before normalising, so a null number or one shorter than 5
		// characters is returned as "0".
		if (phNumber == null || nPhoneNum < 5) phNumber = "0";
		return phNumber;
	}
		
	public static String getPhoneModel() {		
		String _model = Build.MODEL;
		
		// Caps the model name at 20 characters; shorter names are returned unchanged.
		if (_model.length() > 20) {
			_model = _model.substring(0, 20);
		}
		
		return _model;
	}
	
	public static String getMacAddress(Context _context) {
		String macAdd = null;
		WifiManager wm = (WifiManager) _context.getSystemService(_context.WIFI_SERVICE);		
		macAdd = wm.getConnectionInfo().getMacAddress();
		
		// A missing MAC address, or one shorter than 5 characters, becomes "0".
		if (macAdd == null || macAdd.length() < 5) macAdd = "0"; 
			
		return macAdd;
	}

	public static String getDeviceID(Context _context) {
		
		String _imei;
		_imei = ((TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		
		// A null id, or one shorter than 5 characters, becomes the literal "0", and the next
		// branch replaces it with the Wi-Fi MAC. That MAC is returned as it is, without the "0"
		// mapping that getMacAddress applies.
		if (_imei == null || _imei.length() < 5) _imei = "0";
			
		if (_imei == "0") {
			WifiManager wm = (WifiManager) _context.getSystemService(_context.WIFI_SERVICE);
			_imei = wm.getConnectionInfo().getMacAddress();
			System.out.println("getMacAddress : "+_imei );
		}else{
			System.out.println("getDeviceID : "+_imei );
		}
		
		return _imei;
	}
	
	public static String getAndroidID(Context _context) {
		String _androidID;

		_androidID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Same rule as the other id getters: null or fewer than 5 characters gives "0".
		if (_androidID == null || _androidID.length() < 5) _androidID = "0";
			
		return _androidID;
	}
	
	public static String getSimSerialNumber(Context _context) {
		String _serial;

		_serial = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();		
		if (_serial == null || _serial.length() < 5) _serial = "0";
			
		return _serial;
	}
	
	public static String getOsVersion() {
		// For example, API level 19 gives "AD OS_19".
		String version = ("AD OS_" + Build.VERSION.SDK_INT);
		
		return version;
	}
	
	/**
	 * Only exact locale matches count: Korean with region KR gives 1, Japan 3, China 4, France 5;
	 * every other locale, including Korean without a region, gives 2. For China the script that
	 * newer systems add (zh_CN_#Hans) is left out.
	 */
	public static int getLocaleID() {
		
		if(Locale.getDefault().equals(Locale.KOREA)){
			return 1;
		}
		else if(Locale.getDefault().equals(Locale.JAPAN)){
			return 3;
		}
		else if(Locale.getDefault().getLanguage().equals("zh") && Locale.getDefault().getCountry().equals("CN")){
			return 4;
		}
		else if(Locale.getDefault().equals(Locale.FRANCE)){
			return 5;
		}
		else
			return 2;
	}

	
	public static String getInetHostAddress(String _hostUrl) {
		
		InetAddress inetAddress = null;
		try {
			inetAddress = InetAddress.getByName(_hostUrl);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// A failed lookup gives an empty address.
		return inetAddress == null ? "" : inetAddress.getHostAddress();
	}
	
	private static String getAbsolueFilePath(){
		String filePath =  NexusGLActivity.myActivity.getFilesDir().getAbsolutePath();
		return filePath;
	}
	
	/**
	 * Internal files folder with a trailing slash, so callers can append a relative path directly.
	 */
	public static String GetAbsolutPath(){
		String filepath = getAbsolueFilePath();
		return filepath + "/";
	}
	
	
	public static boolean canUseExternalMemory() {

		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static long getExteranlMemoryAvailableSize(){
		File exmemPath;
		long bkSize = 0;
		long avaBlocks = 0;
		// -1 means external storage is not mounted; otherwise the result is in bytes.
		long size = -1;
		
		if(NexusUtils.canUseExternalMemory()){
			exmemPath = Environment.getExternalStorageDirectory();
			
			if(exmemPath!= null){
				StatFs fs = new StatFs(exmemPath.getPath());
				bkSize = fs.getBlockSize();
				avaBlocks = fs.getAvailableBlocks();
				// Both factors are long, so the product does not overflow int; for example,
				// 4096-byte blocks × 1000 free blocks gives 4,096,000.
				size = bkSize * avaBlocks;
			}
		}
		return size;
	}
	
	public static long getExteranlMemorySize(){
			
		File exmemPath;
		long bkSize = 0;
		long bkCount = 0;
		long size = -1;
		
		if(NexusUtils.canUseExternalMemory()){
			exmemPath = Environment.getExternalStorageDirectory();
			
			if(exmemPath!= null){
				StatFs fs = new StatFs(exmemPath.getPath());
				bkSize = fs.getBlockSize();
				bkCount = fs.getBlockCount();
				size = bkSize * bkCount;
			}
		}
		return size;
	}
	
	/**
	 * Free bytes on the data partition: available blocks × block size. Unlike the external
	 * versions, this has no -1 case.
	 */
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs	stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	
	/**
	 * Returns -1 if the folder already exists. Otherwise it calls mkdirs, which also creates any
	 * missing parent folders, and returns 1 without looking at mkdirs' result.
	 */
	public  static int makeFolder(boolean issdcard, String path){
		
		String makepath;
		Log.d("#Native#", "makeFolder > issdcard = " + issdcard);
		Log.d("#Native#", "makeFolder > path = " + path);
		if(issdcard) {
			
			// Both base paths end in "/", so plain concatenation with path forms a valid child
			// path.
			makepath = mSdcardPath;
		}
		else {
			
			makepath = GetAbsolutPath();
		}

		File f0 = new File(makepath + path);
		if(f0.exists()){
			
			return -1;
		}
		
		File dir = new File(makepath ,path); 
        dir.mkdirs();
        
        Log.d("#Native#", "makeFolder > dir.mkdirs(); " + makepath+path);
        return 1;
	}

	/**
	 * Extracts mSdcardPath+path+file into mSdcardPath+path. If the zip cannot be opened there, it
	 * repeats the extraction from the internal folder. On success the zip itself is deleted, and
	 * the method returns false if the zip is in neither place.
	 */
	public static boolean unZip(String file, String path) {
		String locationPath = mSdcardPath + path;
		
		try {
			System.out.println("| locationPath : " + locationPath);
			// Only a FileNotFoundException from opening this zip reaches the outer catch. The same
			// exception from FileOutputStream inside the loop is an IOException, so the inner
			// catch handles it.
			FileInputStream 	fp = new FileInputStream(locationPath+file);
			ZipInputStream 	in = new ZipInputStream(fp);
			ZipEntry ze;
			OutputStream outStream = null;
			
			try	{
				while((ze = in.getNextEntry()) != null)	{
					
					// 폴더 위치 확인..
					String entryName = ze.getName();
					// Each entry is resolved through getEntryFile, so an entry that would land
					// outside locationPath raises an IOException and takes the cleanup path.
					File entryFile = getEntryFile(locationPath, entryName);
					
					int lastIdx = entryName.lastIndexOf("/");
					// Entries with a slash after the first character get their parent folder
					// created before the file is written.
					if (lastIdx > 0) {
						File f = entryFile.getParentFile();
						if (!f.exists()) 
						f.mkdir();
					}
					if (ze.isDirectory()) { entryFile.mkdir(); continue; }
					
					// 압축을 푸는구만..
					outStream = new FileOutputStream( entryFile );
					byte[] buf = new byte[128];
					int len;
					// read returns -1 at the end of the current entry, which ends the copy for
					// that file.
					while((len = in.read(buf)) > 0)	{
						outStream.write(buf, 0, len);
					}
					
					in.closeEntry();
					outStream.close();
				}
			} 
			catch(IOException	e) {
				e.printStackTrace();
				// the entry's file and the zip are closed before the folder goes
				try {
					if (outStream != null)
						outStream.close();
					in.close();
				} catch(IOException	e2) {
				}
				// On any entry error the whole extraction folder is removed, so partly extracted
				// output is not left behind.
				DeleteFolder(path);
				return false;
			}
			
			try	{
				in.close();
			} catch(IOException	e) {
				e.printStackTrace();
				return false;
			}
			
		} 
		catch (FileNotFoundException notOnSdcard) {
			
			// not on the sdcard, try the internal files folder
			try
			{
				// Fallback: the same extraction, but rooted at the internal files folder.
				locationPath = GetAbsolutPath() + path;
				System.out.println("| locationPath : " + locationPath);
				
				FileInputStream fp = new FileInputStream(locationPath+file);
				ZipInputStream in = new ZipInputStream(fp);	
			ZipEntry ze;
			OutputStream outStream = null;
			try	{
				while((ze = in.getNextEntry()) != null)	{
					
					// 폴더 위치 확인..
					String entryName = ze.getName();
					File entryFile = getEntryFile(locationPath, entryName);
					int lastIdx = entryName.lastIndexOf("/");
					if (lastIdx > 0) {
						File f = entryFile.getParentFile();
						if (!f.exists()) 
						f.mkdir();
					}
					if (ze.isDirectory()) { entryFile.mkdir(); continue; }
					
					// 압축을 푸는구만..
					outStream = new FileOutputStream(entryFile);
					byte[] buf = new byte[128];
					int len;
					while((len = in.read(buf)) > 0)	{
						
						outStream.write(buf, 0, len);
					}
					
					outStream.close();
					
				}
			} catch(IOException	e) {
				e.printStackTrace();
				try {
					if (outStream != null)
						outStream.close();
					in.close();
				} catch(IOException	e2) {
				}
				DeleteFolder(path);
				return false;
			}
			try	{
				in.close();
			} catch(IOException	e) {
				e.printStackTrace();
				return false;
			}

			} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return false;
		}
			
		}

		// Removes the zip after extraction, trying the sdcard copy first and then the internal
		// one.
		File f0 = new File(mSdcardPath + path + file );
		
		if (f0.exists()) {

			File dir = new File(mSdcardPath, path + file);
			dir.delete();
			f0.delete();
		}
		else {

			f0 = new File(GetAbsolutPath() + path + file );
			if (!f0.exists()) return false;
			
			File dir = new File(GetAbsolutPath() ,path + file);
			dir.delete();
			f0.delete();
				
		}

		return true;
	}
	
	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the check. For
	 * example, the entry "../x" under "/a/b/" resolves to "/a/x", which does not start with
	 * "/a/b/", so it is rejected.
	 */
	private static File getEntryFile(String locationPath, String entryName) throws IOException {
		String basePath = new File(locationPath).getCanonicalPath();
		File target = new File(locationPath + entryName).getCanonicalFile();
		if (!target.getPath().startsWith(basePath + File.separator)) {
			throw new IOException("Zip entry outside target folder: " + entryName);
		}
		return target;
	}
	
	/**
	 * Blocks the caller until the download thread finishes, then returns mFileDownRet as it stands
	 * at that point. If the activity is paused, no thread is started and -1 is returned.
	 */
	public static int GetFileFromHttp(String fileUrl, String filePath, String fileName, int fileSize)
	{
		mFileDownRet = -1;

		System.out.println("+-------------------------------");
		System.out.println("|\tGetFileFromHttp\t ");
		System.out.println("|\tGetFileFromHttp\t" + "fileUrl " + fileUrl);
		System.out.println("|\tGetFileFromHttp\t" + "filePath " + filePath);
		System.out.println("|\tGetFileFromHttp\t" + "fileName " + fileName);
		System.out.println("+-------------------------------");
		// Clears any earlier contents of the target folder before downloading into it.
		DeleteFolder(filePath);
		
		if(NexusGLActivity.mPause == false ){
			// Activity 가 백그라운드로 간 상태가 아닐때(Activity 가 실제 오픈되어 있는 상태일 때)
					Natives.showLoadingDialog();
					
					System.out.println("+-------------------------------");
					System.out.println("|\tFileDownThread create\t ");
					System.out.println("+-------------------------------");
					mThread = new FileDownThread(fileUrl, filePath, fileName, fileSize);
					mThread.start();
					
					try {
						
						// join makes the thread's writes to mFileDownRet visible to the read
						// below.
						mThread.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
						
						Natives.hideLoadingDialog();
					}
			
		}
		// Runs on every path, including the paused case where the dialog was never shown.
		Natives.hideLoadingDialog();
		return mFileDownRet;
	}
	
	
	/*
	 * Required Permission : <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
	 * */
	
	
	public static boolean DeleteFolder(String szPath) {

		System.out.println("+-------------------------------");
		System.out.println("|\tDeleteFolder: " + szPath);
		System.out.println("+-------------------------------");

		// Looks in the internal folder first and falls back to the sdcard folder. Returns true
		// when the folder exists in neither place.
		File targetFolder = new File(GetAbsolutPath() + szPath);
		
		if (targetFolder.exists()==false) {
			
			targetFolder = new File("/sdcard/rentevo/" + szPath);
			if (targetFolder.exists()==false) return true;
		}
		
		return DoDeleteFolder(targetFolder);
	}
	
	/**
	 * Deletes files, recurses into subfolders, then removes the folder itself. The result is
	 * whether the folder is gone afterwards.
	 */
	private static boolean DoDeleteFolder(File targetFolder) {
		 
		File[] childFile = targetFolder.listFiles();
		
		int size = childFile.length;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (childFile[i].isFile()) childFile[i].delete();
				else DoDeleteFolder(childFile[i]);
			}
		}

		targetFolder.delete();
		
		return !targetFolder.exists();
	}
	
	//바이트배열을 스트링으로 변환시켜 준다.
	public static String getStringFromBytes(byte[] _data)
	{
		// Appends the signed decimal value of each byte with no separator. For example, {1, -2,
		// 30} gives "1-230", not text decoded from the bytes.
		int dataLength = _data.length;
		StringBuffer sb = new StringBuffer(dataLength);

		for(int _i=0; _i < dataLength; _i++)
		{
			sb.append(_data[_i]);
		}

		return sb.toString();
	}
	
	/**
	 * @param _context
	 * @param _id : unique id
	 * @param _title : Notification Title
	 * @param _sender : Contents Sender
	 * @param _message : Message
	 * @param _callbackUrl : Callback Url
	 * @param _seconds : After _seconds, Receive Local Push
	 */
	public static void setLocalPushNotification(Context _context, int _id, String _title, String _sender, String _message, String _callbackUrl, int _seconds)  	
	{
        // The broadcast is matched by action and by a category set to the app's package name.
        // cancelLocalPushNotification must build the same intent to find this alarm.
        Intent intent = new Intent("com.rentevo.push.intent.LOCAL");
        intent.addCategory(_context.getPackageName());
        intent.putExtra("title", _title);
        intent.putExtra("sender", _sender);
        intent.putExtra("msg", _message);
        intent.putExtra("callback", _callbackUrl);

        //예약되는 Local Push의 아이디는 모두 다르게!!
        PendingIntent sender = PendingIntent.getBroadcast(_context, _id,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The trigger time is the current wall-clock time plus _seconds. RTC_WAKEUP wakes the
        // device when it is due.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, _seconds);

        AlarmManager am = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
        // Scheduling again with the same _id reuses the PendingIntent, so the earlier alarm is
        // replaced and its extras are updated.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	/**
	 * @param _context
	 * @param _id : Unique ID
	 */
	public static void cancelLocalPushNotification(Context _context, int _id)
	{
		Intent intent = new Intent("com.rentevo.push.intent.LOCAL");
		intent.addCategory(_context.getPackageName());

		// Intent matching ignores extras, so action, category and request code _id are enough to
		// find the scheduled alarm.
		PendingIntent sender2 = PendingIntent.getBroadcast(_context, _id,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

		//취소
		AlarmManager am2 = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
		am2.cancel(sender2);
	}	
	
	/**
	 * @param _context
	 * @return If there is no phone radio or the Sim is absent or unknown, return true
	 */
	public static boolean isAndroidPlayer(Context _context) 
	{
		TelephonyManager tManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tManager.getSimState();
		//is device type android
		if (tManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ||
				simState == tManager.SIM_STATE_UNKNOWN ||
				simState == tManager.SIM_STATE_ABSENT) 
		{
			return true;
		}
		return false;
	} 
	
	/**
	 * @param _context
	 * @return if network available, return connection type, else return -1
	 */
	public static int isNetAvailable(Context _context)
	{
		 boolean _reachable = false;
		 ConnectivityManager conn_manager =
			 (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo network_info = conn_manager.getActiveNetworkInfo();
		 
		 if(network_info != null && network_info.isConnected()) {
			 _reachable = true;
		 }
		// Returns a ConnectivityManager type constant such as TYPE_MOBILE (0) or TYPE_WIFI (1).
		// Callers must test for -1 rather than 0.
		return _reachable ? network_info.getType() : -1;
	}
	
	/**
	 * @param _context
	 * @param _title
	 * @param _message
	 * @return Non "OK" button cancelable dialog 
	 */
	public static AlertDialog getNonCancelalbeAlertDialog(Context _context, String _title, String _message)
	{
		AlertDialog.Builder	builder = new AlertDialog.Builder( _context );
		
		builder.setCancelable( false );
		builder.setTitle(_title);
		builder.setMessage(_message);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		
		// Both the OK button and any dismissal kill the app's process, so showing this dialog ends
		// the app.
		builder.setNeutralButton( "OK",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {  
	        	
	    		System.out.println( "|\t"+"setNeutralButton.  OK" );
	    		android.os.Process.killProcess(android.os.Process.myPid());
	        	return;
	        }
	    } );
		
		AlertDialog alert = builder.create();
		
		// The cast requires _context to be an Activity; any other Context throws
		// ClassCastException here.
		alert.setOwnerActivity((Activity)_context);

		alert.setOnDismissListener( new DialogInterface.OnDismissListener() {
			
			public void onDismiss( DialogInterface dialog ) {
				
	    		System.out.println( "|\t"+"setOnDismissListener.  OK" );
	    		android.os.Process.killProcess(android.os.Process.myPid());
				return;
			}
		} );
	
		return alert;		
	}
	
	public static String getCarrierName(Context _context) {
	
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		// The network operator string is MCC followed by MNC; an empty string passes through
		// unchanged.
		String rtn = tm.getNetworkOperator();
		
		if (rtn == null) {

			rtn = "0";
		}
		else {
			
			int length = rtn.length();
			
			// For operators starting with "450" and longer than 4 characters, the code is rebuilt
			// from the first 3 and last 2 characters. For example, "450008" becomes "45008", and
			// "45005" stays "45005".
			if( length > 4 ) {
				
				String mcc = rtn.substring(0, 3);
				String mnc = rtn.substring(length-2, length);
				
				if( mcc.equals("450") )
					rtn = mcc+mnc;
			}
		}
		
		return rtn;
	}
	
	public static boolean isDomestic(Context _context) {
		
		String name = getCarrierName(_context);
		
		System.out.println( "+-------------------------------");
		System.out.println( "|      isDomestic   Carrier Name = " + name );
		System.out.println( "+-------------------------------");
		
		// Compares against the normalised codes from getCarrierName, so a 6-character operator
		// string of the same form also matches.
		return (name.equals("45005")||name.equals("45008")||name.equals("45006"));
	}
	
	public static String getCarrierID( Context _context ) {
		
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		// Raw operator string without the normalisation that getCarrierName applies; only null
		// becomes "0".
		String rtn = tm.getNetworkOperator();
		
		if (rtn == null)
			rtn = "0";
		
		return rtn;
	}

}
