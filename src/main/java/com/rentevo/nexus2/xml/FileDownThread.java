package com.rentevo.nexus2.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads a resource zip into the internal files folder and unzips it, leaving the result in
// NexusUtils.mFileDownRet (1 on success, an ERROR_* code otherwise).
public class FileDownThread extends Thread {
	/**
	 * Applies to both connecting and to each read, not to the whole download.
	 */
	private static final int TIMEOUT_MS = 15000;
	
	private final String mUrl;
	private final String mPath;
	private final String mName;
	private final int mSize;
	
	public FileDownThread(String url, String path, String name, int size) {
		mUrl = url;
		mPath = path;
		mName = name;
		mSize = size;
	}
	
	@Override
	public void run() {
		// -1 only means the folder is already there.
		NexusUtils.makeFolder(false, mPath);
		
		// The same join that NexusUtils.unZip uses for its internal-folder fallback.
		File target = new File(NexusUtils.GetAbsolutPath() + mPath + mName);
		int total = 0;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			// A status other than 200 is handled the same way as a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + mUrl);
			
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
					total += len;
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			// The partial file is removed, so unZip never sees an incomplete archive.
			target.delete();
			NexusUtils.mFileDownRet = NexusUtils.ERROR_DOWNLOAD_FAIL;
			return;
		}
		finally {
			if (conn != null)
				conn.disconnect();
		}
		
		// A size of zero or less skips this check.
		if (mSize > 0 && total != mSize) {
			System.out.println("| FileDownThread size mismatch: got " + total + ", expected " + mSize);
			target.delete();
			NexusUtils.mFileDownRet = NexusUtils.ERROR_DOWNLOAD_FAIL;
			return;
		}
		
		// Every path through run() writes mFileDownRet once, at its end. unZip runs only after a
		// complete, size-checked download.
		NexusUtils.mFileDownRet = NexusUtils.unZip(mName, mPath) ? 1 : NexusUtils.ERROR_UNZIP_FAIL;
	}
}
