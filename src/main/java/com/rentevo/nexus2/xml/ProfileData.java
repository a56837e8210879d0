package com.rentevo.nexus2.xml;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Process-wide profile values are held in static fields. Only the terms flag is saved to
 * SharedPreferences; everything else returns to its default when the process starts again.
 */
public class ProfileData
{
	/**
	 * @description
	 * 통신사 ID 리스트
	 */
	public static final short	CARRIER_SKT				= 1;
	public static final short	CARRIER_KT				= 2;
	public static final short	CARRIER_LGU				= 3;
	public static final short	CARRIER_IOS_KR			= 4;
	public static final short	CARRIER_ANDROID_KR		= 5;
	public static final short	CARRIER_IOS_GLOBAL		= 6;
	public static final short	CARRIER_ANDROID_GLOBAL	= 7;
	
	public static final byte	SALE_CODE_ANDROID_PLUS	= 10;
	public static final byte	SALE_CODE_ANDROID_FREE	= 14;
	
	
	/**
	 * @description
	 * 프로필 동작 여부
	 */
	private static boolean	isProfileSent	= false;
	
	/**
	 * Read and written through setUsingNetworkEncryption and isUsingNetworkEncryption; false until
	 * set.
	 */
	private static boolean	isUsingBase64	= false;
	

	private static int		gameID						= 0;
	
	/**
	 * The literal 00 is octal zero, so both codes start at 0, which matches neither sale code
	 * above.
	 */
	private static byte		saleCode					= 00;
	private static byte		trialCode					= 00;
		
	private static String	mcid						= "NONE";
	
	/**
	 * Fixed when the class loads; for example, SDK_INT 19 gives "AD OS_19".
	 */
	private static String	osVersion					= "AD OS_"+Build.VERSION.SDK_INT;	
	private static String	deviceType					= "AD Default";

	private static String	deviceToken					= "NONE";


	/**
	 * These stay null until set, unlike mcid and deviceToken, which default to "NONE".
	 */
	private static String	sktAID = null;
	private static String	ktCID = null;
	private static String	ktAID = null;

	private static String	lguARMID = null;
	private static String	lguAppID = null;

	private static String	flurryApiKey = null;
	/**
	 * Left at 0 until setCarrierId runs, which matches none of the carrier IDs 1 to 7.
	 */
	private static short	carrierId;

	
	public static boolean isProfileSent()
	{
		return isProfileSent;
	}

	public static void setProfileSent(boolean _isProfileSent)
	{
		isProfileSent = _isProfileSent;
	}
	
	/**
	 * @desc
	 * 네트워크 전송시 Base64 사용여부를 지정한다
	 * 
	 * @param _useEncryption
	 */
	public static void setUsingNetworkEncryption(boolean _useEncryption)
	{
		isUsingBase64 = _useEncryption;
	}
	
	
	/**
	 * @desc
	 * 네트워크 전송시 Base64 사용여부를 반환한다.
	 * 
	 * @return
	 */
	public static boolean isUsingNetworkEncryption()
	{
		return isUsingBase64;
	}
	
	
	public static void setAcceptTerms(Context _context, boolean _accepted)
	{
		// File name and key must match those read in isTermsAccepted. Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = _context.getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("accept_terms", _accepted);
		// commit writes synchronously before returning; its success result is not checked.
		editor.commit();
	}
	
	
	public static int isTermsAccepted(Context _context)
	{
		SharedPreferences settings = _context.getSharedPreferences("MyPrefsFile", 0);
		// Returns 1 or 0 rather than a boolean; a missing key counts as not accepted.
		return settings.getBoolean("accept_terms", false) ? 1 : 0;
	}
	
	
	public static int getGameID()
	{
		System.out.println("+-------------------------------");
		System.out.println("|get gameID\t\t " + gameID );
		System.out.println("+-------------------------------");
		return gameID;
	}

	/**
	 * @param gameID the gameID to set
	 */
	public static void setGameID(int gameID)
	{
		System.out.println("+-------------------------------");
		System.out.println("|set gameID\t\t "+gameID );
		System.out.println("+-------------------------------");
		ProfileData.gameID = gameID;
	}

	/**
	 * @return the saleCode
	 */
	public static byte getSaleCode()
	{
		return saleCode;
	}

	/**
	 * @param saleCode the saleCode to set
	 */
	public static void setSaleCode(byte saleCode)
	{
		ProfileData.saleCode = saleCode;
	}

	/**
	 * @return the trialCode
	 */
	public static byte getTrialCode()
	{
		return trialCode;
	}
	/**
	 * @param trialCode the trialCode to set
	 */
	public static void setTrialCode(byte trialCode)
	{
		ProfileData.trialCode = trialCode;
	}
	
	/**
	 * @return the mcid
	 */
	public static String getMcid()
	{
		return mcid;
	}

	/**
	 * @param mcid the mcid to set
	 */
	public static void setMcid(String mcid)
	{
		ProfileData.mcid = mcid;
	}

	/**
	 * @return the osVersion
	 */
	public static String getOsVersion()
	{
		return osVersion;
	}

	/**
	 * @param osVersion the osVersion to set
	 */
	public static void setOsVersion(String osVersion)
	{
		ProfileData.osVersion = osVersion;
	}

	/**
	 * @return the deviceType
	 */
	public static String getDeviceType()
	{
		return deviceType;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public static void setDeviceType(String deviceType)
	{
		ProfileData.deviceType = deviceType;
	}

	/**
	 * @return the deviceToken
	 */
	public static String getDeviceToken()
	{
		return deviceToken;
	}

	/**
	 * @param deviceToken the deviceToken to set
	 */
	public static void setDeviceToken(String deviceToken)
	{
		ProfileData.deviceToken = deviceToken;
	}

	/**
	 * @return the sktAID
	 */
	public static String getSktAID()
	{
		return sktAID;
	}
	/**
	 * @param _sktAID the sktAID to set
	 */
	public static void setSktAID(String _sktAID)
	{
		ProfileData.sktAID = _sktAID;
	}
	
	/**
	 * @return the ktCID
	 */
	public static String getKtCID()
	{
		return ktCID;
	}

	/**
	 * @param _ktCID the ktCID to set
	 */
	public static void setKtCID(String _ktCID)
	{
		ProfileData.ktCID = _ktCID;
	}

	/**
	 * @return the ktAID
	 */
	public static String getKtAID()
	{
		return ktAID;
	}

	/**
	 * @param _ktAID the ktAID to set
	 */
	public static void setKtAID(String _ktAID)
	{
		ProfileData.ktAID = _ktAID;
	}

	/**
	 * @return the lguARMID
	 */
	public static String getLguARMID()
	{
		return lguARMID;
	}

	/**
	 * @param _lguARMID the lguARMID to set
	 */
	public static void setLguARMID(String _lguARMID)
	{
		ProfileData.lguARMID = _lguARMID;
	}

	/**
	 * @return the lguAppID
	 */
	public static String getLguAppID()
	{
		return lguAppID;
	}

	/**
	 * @param _lguAppID the lguAppID to set
	 */
	public static void setLguAppID(String _lguAppID)
	{
		ProfileData.lguAppID = _lguAppID;
	}
	
	public static void setFlurryApiKey( String _apiKey )
	{
		ProfileData.flurryApiKey = _apiKey;
	}
	
	
	public static String getFlurryApiKey()
	{
		return ProfileData.flurryApiKey;
	}
	
	/**
	 * 
	 * 모바일 캐리어를 반환한다.
	 * 
	 * @return
	 */
	public static short getCarrierId()
	{
		return ProfileData.carrierId;
	}
	
	/**
	 * 
	 * 모바일 캐리어를 설정한다.
	 * 
	 * @param _carrierId
	 */
	public static void setCarrierId( short _carrierId )
	{
		ProfileData.carrierId = _carrierId;
	}
}
