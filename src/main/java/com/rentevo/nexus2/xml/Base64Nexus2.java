package com.rentevo.nexus2.xml;

import android.util.Base64;

import java.security.MessageDigest;

// Base64 for save data and MD5 hex digests for the NexusTorchwood checks.
public class Base64Nexus2 {
	
	public static String encode(byte[] data) {
		// NO_WRAP keeps the output on one line, with no trailing newline.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
	
	// Line breaks and other whitespace in the input are skipped; malformed input throws
	// IllegalArgumentException.
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
	
	public static String calcMD5(String str) throws Exception {
		// getBytes() uses the platform default charset, so non-ASCII text is hashed in that
		// encoding.
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Two lowercase hex digits per byte, so the result is always 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
