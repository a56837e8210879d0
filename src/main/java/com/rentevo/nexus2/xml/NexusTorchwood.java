/*
 * Downloads an XML list of process names, keeps it in private preferences beside a digest that
 * must match, and compares it with the running app processes. A match sets state CHECKED, and
 * onPostExecute then shows a dialog that finishes the activity. doInBackground runs first, off the
 * UI thread. Unless in background mode, it fetches a short marker from params[1], downloads the
 * list from params[0] only when that marker changed, then runs checkTasks. The state is kept as
 * byte 5 of saveBuffer in the file "data", with the MD5 of the encoded buffer in "uiButton"; save
 * and create are always called as a pair, and onPostExecute reads both back with read and check.
 */
package com.rentevo.nexus2.xml;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.zenonia3.global.multilingual.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NexusTorchwood extends AsyncTask<String, String, String>
{
	/**
	 * State codes are compared by order as well as by value: in background mode doInBackground
	 * checks only while state is below NO_SIM, and onPostExecute saves only a state above NONE.
	 */
	private static final int NONE = 0;
	private static final int NO_SIM = 1; // FINISH
	private static final int NET_UNAVAILABE = 2;
	private static final int NOT_FOUND_FILE = 3;
	private static final int CHECKED = 4;
	
	/**
	 * The text of each item element becomes one list entry; the text of the jhs element is the
	 * digest those entries must match.
	 */
	private static final String ITEM = "item";
	private static final String TORCH = "jhs";
	
	/**
	 * Index 5 holds the persisted state. read replaces the whole array with the decoded file, so
	 * after a read its length is whatever was stored.
	 */
	private byte[] saveBuffer = { 1, 5, 7, 7, 4, 0, 8, 7, 8, 9};
	
	private int state;
	/**
	 * Cast to Activity for preferences and finish, and to NexusGLActivity before the dialogs, so
	 * it must be such an activity when those paths run.
	 */
	Context mContext;
	/**
	 * Process names from the last saved list that passed the digest test in loadSavedData, or null
	 * when none did.
	 */
	private String[] dataList;
	private String badTaskName;
	private boolean isRetried;
	private boolean isBackground;
	
	public NexusTorchwood () { }
	
	public NexusTorchwood (Context context)
	{
		 this.mContext = context;
		 this.state = NONE;
	}
	
	/**
	 * With aIsBackground true, doInBackground skips the network and only checks running processes
	 * against the saved list.
	 */
	public NexusTorchwood (Context context, boolean aIsBackground)
	{
		 this.mContext = context;
		 this.state = NONE;
		 this.isBackground = aIsBackground;
	}

	public void releaseAll ()
	{
		releaseDataList ();
	}
	
	private void releaseDataList ()
	{
		if (dataList != null)
		{
			for(int i = 0, l = dataList.length; i < l; i++)
				dataList[i] = null;
		}
		dataList = null;
	}
	
	@Override
	protected String doInBackground(String ... params) 
	{
		if (isBackground)
		{
			if (state < NO_SIM)
				this.checkTasks();
		}
		else
		{
			// A negative result from NexusUtils.isNetAvailable means no download and no process
			// check; onPostExecute then acts on the state read from disk.
			if (NexusUtils.isNetAvailable (mContext) < 0)
			{
				state = NET_UNAVAILABE;
			}
			else
			{
				// isXmlModified stores the new marker itself, before the list is fetched; only a
				// changed marker leads to a download.
				if (this.isXmlModified (params[1]))
				{
					// Item texts are joined with ';' in document order, so items a and b give
					// "a;b", which loadSavedData later hashes and splits.
					StringBuffer taskDataStr = new StringBuffer ();
					String strTorch = "0";
			
					boolean isItem = false;
					boolean isTorch = false;
					boolean isRead = false;
						
					SharedPreferences checkerData = ((Activity)mContext).getSharedPreferences ("checkerData", Context.MODE_PRIVATE);
					SharedPreferences.Editor dataEditor = checkerData.edit ();
					InputStream listStream = null;
					try
					{
						URL url1 = new URL(params[0]);
					
						XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
						factory.setNamespaceAware(true);
	            
						XmlPullParser xpp = factory.newPullParser();
						listStream = url1.openConnection().getInputStream();
						xpp.setInput(listStream,"utf-8");
						
						// Counts stored items so that only entries after the first get a ';'
						// before them.
						int dataIdx = 0;
						
						int eventType = xpp.getEventType();
						do 
						{
							if(eventType == XmlPullParser.START_DOCUMENT)
							{
							}
							else if(eventType == XmlPullParser.START_TAG)
							{
								int attSize = xpp.getAttributeCount();
		                        
		                        if(xpp.getName().equals(ITEM))
		                        {
		                        	isItem = true;
			                    } 
		                        else if(xpp.getName().equals(TORCH))
		                        {
		                        	isTorch = true;
		                        }
							} 
							else if(eventType == XmlPullParser.END_TAG) 
							{
							} 
							else if(eventType == XmlPullParser.TEXT) 
							{
								// A flag stays set until the next TEXT event, so each item or jhs
								// tag takes the first text that follows it.
								if (isItem)
								{
									isItem = false;
									
			                        if (dataIdx == 0)
			                        {
			                        	taskDataStr.append(xpp.getText());
			                        }
			                        else
			                        {
			                        	taskDataStr.append(";").append(xpp.getText());
			                        }
			                        
			                        dataIdx++;
								}
								else if (isTorch)
								{
									// only the text inside the torch element, not the blanks after it
									isTorch = false;
									strTorch = xpp.getText(); 
								}
							}
                        
							eventType = xpp.next();
						} while (eventType != XmlPullParser.END_DOCUMENT);
						isRead = true;
					} 
					catch(XmlPullParserException ex)
					{
						ex.printStackTrace();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					try
					{
						if (listStream != null)
							listStream.close ();
					}
					catch (IOException ex)
					{
					}
					
					// Only a list read to its end is stored. After a network or parse error the
					// list saved before, if any, stays in use.
					if (isRead)
					{
						dataEditor.putString("taskData", Base64Nexus2.encode(taskDataStr.toString().getBytes()));
						dataEditor.putString("task", Base64Nexus2.encode(strTorch.getBytes()));
						dataEditor.commit ();
					}
		
					// Keeps the state file and its digest written as one pair. save changes byte 5
					// before create hashes the buffer; in the other order the digest would cover
					// the old state.
					synchronized (this)
					{
						save ((byte)state);
						create (saveBuffer);
					}
				}

				// Runs even when the list was not downloaded again, using the copy saved in
				// preferences.
				checkTasks ();
			}
		}
		return "Data";
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		// Background mode shows nothing; a nonzero state found by checkTasks is only written to
		// disk.
		if (isBackground)
		{
			if (this.state > NONE)
			{
				synchronized (this)
				{
					save ((byte)state);
					create (saveBuffer);
				}
			}
		}
		else
		{
			// read returns byte 5 of the stored file, or 0 if it is missing or unreadable. It
			// replaces saveBuffer with the bytes it read, so check then hashes the stored data.
			int checkSt = this.read ();
			// check returns 0 for a missing digest file and 2 for a mismatch; either result forces
			// the state to NET_UNAVAILABE.
			if (this.check (saveBuffer) != 1)
			{
				checkSt = NET_UNAVAILABE;
			}
			
			// A nonzero stored state is taken over once, then NONE is written back with a new
			// digest so the next run starts from NONE.
			if (checkSt != 0)
			{
				state = checkSt;
				this.save ((byte)NONE);
				this.create (saveBuffer);
			}
			
			int state = this.state;
			// Only NO_SIM and CHECKED lead to a dialog; the other states show nothing.
			if (this.state == NOT_FOUND_FILE)
			{
				isRetried = false;
			}
			else if (this.state == NO_SIM)
			{
				((NexusGLActivity)mContext).handleMessage ();
				
				Dialog alert = new AlertDialog.Builder (mContext)
				.setTitle (R.string.txt_sim_error_label)
				.setMessage (R.string.txt_sim_error)
				.setPositiveButton (R.string.txt_confirm, new DialogInterface.OnClickListener ()
				{
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
						((Activity)mContext).finish ();
					}
				})
				.create ();
				// The dialog cannot be cancelled, and both its button and any dismissal finish the
				// activity.
				alert.setCancelable (false);
				alert.setOnDismissListener(new DialogInterface.OnDismissListener ()
				{	
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						((Activity)mContext).finish ();
					}
				});
				alert.show ();
			}
			else if (this.state == CHECKED)
			{
				((NexusGLActivity)mContext).handleMessage ();

				Dialog alert = new AlertDialog.Builder (mContext)
									.setTitle (R.string.txt_label)
									.setMessage (R.string.txt_info)
									.setPositiveButton (R.string.txt_confirm, new DialogInterface.OnClickListener ()
									{
										@Override
										public void onClick(DialogInterface arg0, int arg1)
										{
											((Activity)mContext).finish ();
										}
									})
									.create ();
				alert.setCancelable (false);
				alert.setOnDismissListener(new DialogInterface.OnDismissListener ()
				{	
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						((Activity)mContext).finish ();
					}
				});
				alert.show ();
			}

		}
	}

	/**
	 * Accepts the saved list only if the decoded jhs text equals the MD5 of the decoded item text;
	 * for example, stored items "a;b" need jhs equal to calcMD5("a;b"). On a decode error or a
	 * mismatch it clears the saved marker, so the next foreground run downloads again, and sets
	 * CHECKED.
	 */
	public void loadSavedData ()
	{
		SharedPreferences prefs = mContext.getSharedPreferences ("checkerData", Context.MODE_PRIVATE);
		String data = prefs.getString ("taskData", null);
		String torchData = prefs.getString ("task", null);
		
		if (data != null && torchData != null)
		{
			String taskData = null;
			String torch = null;
			String wood = null;
			
			try
			{
				taskData = new String (Base64Nexus2.decode(data));
				torch = new String (Base64Nexus2.decode(torchData));
				wood = Base64Nexus2.calcMD5 (taskData);
			}
			catch (Exception e)
			{
				this.resetSaveTime ();
				state = CHECKED;
			}
			
			if (torch != null && torch.equals(wood))
			{
				releaseDataList ();
				dataList = taskData.split (";");
			}
			else
			{
				this.resetSaveTime ();
				state = CHECKED;
			}
		}
		else
		{
			// Nothing saved yet: the marker is cleared and the state becomes NOT_FOUND_FILE.
			this.resetSaveTime ();
			state = NOT_FOUND_FILE;
		}
	}
	
	/**
	 * Loads the saved list first; a failed load leaves dataList null. The first running process
	 * whose name equals any entry sets CHECKED and ends the search.
	 */
	public void checkTasks ()
	{
		loadSavedData	();
		
		ActivityManager actManager = (ActivityManager) mContext.getSystemService (Context.ACTIVITY_SERVICE); 
		actManager.getRunningTasks (10);
		List<ActivityManager.RunningAppProcessInfo> processes = actManager.getRunningAppProcesses ();
		// nothing to compare against when the saved list could not be loaded
		if (processes == null || dataList == null)
			return;
		for(ActivityManager.RunningAppProcessInfo process : processes)
		{
			for (int a = 0, l = dataList.length; a < l; a++)
			{
				if (process.processName.equals (dataList[a]))
				{
					state = CHECKED;
					badTaskName = process.processName;
					return;
				}
			}
		}
	}
	
	/**
	 * Reads one chunk of at most 64 bytes and uses its trimmed text as a marker. trim also strips
	 * the zero bytes left in the unused part of the buffer. A marker that differs from the stored
	 * one, or has none stored, is saved and gives true; errors give false.
	 */
	public boolean isXmlModified (String param)
	{
		boolean ret = false;
		
		SharedPreferences checkerData = mContext.getSharedPreferences ("checkerData", Context.MODE_PRIVATE);
		
		URL url;

		try
		{
			url = new URL(param);
			InputStream stream = url.openStream ();
			byte[] headerBytes = new byte[64];
			stream.read(headerBytes);
			stream.close ();
			String response = new String(headerBytes);
			
			if (response != null)
			{
				String xmlSaveTime = response.trim ();
				
				String savedTime = checkerData.getString ("xmlDataModifed", null);
				
				if (savedTime == null || !xmlSaveTime.equals(savedTime))
				{
					SharedPreferences.Editor prefEditor = checkerData.edit();
					prefEditor.putString("xmlDataModifed", xmlSaveTime);
					prefEditor.commit ();
					
					ret = true;
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace ();
		}
		catch (IOException e)
		{
			e.printStackTrace ();	
		}

		return ret;
	}
	
	/**
	 * Clears the stored marker so that isXmlModified reports a change on the next foreground run.
	 */
	private void resetSaveTime ()
	{
		SharedPreferences checkerData = ((Activity)mContext).getSharedPreferences ("checkerData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = checkerData.edit();
		prefEditor.putString("xmlDataModifed", null);
		prefEditor.commit ();
	}
	
	/**
	 * Sets byte 5, then writes the Base64 text of the whole buffer to the private file "data";
	 * errors are only printed.
	 */
	public void save (byte value)
	{
		saveBuffer[5] = (byte) value;

		FileOutputStream fos = null;
			
		try
		{
			fos = mContext.openFileOutput ("data", Context.MODE_PRIVATE);
			fos.write(Base64Nexus2.encode (saveBuffer).getBytes ());
			fos.close ();
		}
		catch (FileNotFoundException e)
		{ 
			e.printStackTrace ();
		} 
		catch (IOException e)
		{
			e.printStackTrace ();
		}
		finally
		{
			if( fos != null)
			{
				try
				{
					fos.close ();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads all of "data" through a buffer sized by available(), decodes it and returns byte 5; it
	 * returns 0 when the file is missing or decoding fails.
	 */
	public int read ()
	{
		int rtn = 0;
	
		FileInputStream fis = null;
		ByteArrayOutputStream bo = null;
	    
		try
		{
			fis = mContext.openFileInput ("data");
			
			// at least one byte, so that an empty file ends the loop at -1
			byte[] buffer = new byte[Math.max(1, fis.available())];
	
			bo = new ByteArrayOutputStream ();
			
			while (true)
			{
				int readLen = fis.read (buffer);
							
				if (readLen == -1)
				break;
			
				bo.write(buffer, 0, readLen);
			}
			
			fis.close ();
			
			byte[] dataBytes = bo.toByteArray ();
			
			bo.close ();
			bo = null;
	
			String strData = new String (dataBytes);
			
			// a file too short to hold the state leaves saveBuffer as it was, as a missing file does
			byte[] readBuffer = Base64Nexus2.decode (strData);
			rtn = readBuffer[5];
			saveBuffer = readBuffer;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			if (fis != null)
			{
				try
				{
					fis.close ();
				}
				catch (IOException e1)
				{
				}
		    }
			if (bo != null)
			{
				try
				{
					bo.close ();
				}
				catch (IOException e1)
				{
				}
			}
		}
		
		return rtn;
	}
	
	/**
	 * Hashes only the first 10 bytes, the length of the initial saveBuffer; a shorter array makes
	 * update throw.
	 */
	public static byte[] createChecksum(byte[] datatoCheck) throws Exception
	{
		MessageDigest complete = MessageDigest.getInstance("SHA1");
		complete.update(datatoCheck, 0, 10);
	    
		return complete.digest();
	}
	
	/**
	 * Each byte becomes two lowercase hex digits: adding 0x100 forces three digits and
	 * substring(1) drops the leading 1, so 0x0a gives "10a" and then "0a".
	 */
	public static String getSHA1Checksum(byte[] checksum) throws Exception
	{
		String result = "";
	    
		for (int i = 0, l = checksum.length; i < l; i++)
		{
			result += Integer.toString( ( checksum[i] & 0xff) + 0x100, 16).substring(1);
		}
	    
		return result;
	}
	
	/**
	 * Stores the MD5 of the buffer's Base64 text in "uiButton"; failures are swallowed and 1 is
	 * returned in every case.
	 */
	public int create(byte[] data)
	{
		int rc = 1;
		
		FileOutputStream fos = null;
		
		try
		{
			String check = Base64Nexus2.calcMD5(Base64Nexus2.encode(data));		
			fos = mContext.openFileOutput ("uiButton", Context.MODE_PRIVATE);
			fos.write (check.getBytes ());
			fos.close ();
		}
		catch (Exception ex)
		{
		}
		finally
		{
			if(fos != null)
			{
				try
				{
					fos.close ();
				}
				catch (IOException ie)
				{
				}
			}
		}
		
		return rc;
	}
	
	/**
	 * Recomputes the same digest and compares it with as many bytes of "uiButton" as the digest
	 * has: 1 on a match, 2 on a mismatch, 0 if the file cannot be opened or read.
	 */
	public int check(byte[] data)
	{
		int rc = 0;
		
		FileInputStream fis = null;		
		
		try
		{
			String strCheck = Base64Nexus2.calcMD5(Base64Nexus2.encode(data));
			int length = strCheck.getBytes().length;
			byte[] chk2 = new byte[length];
			
			fis = mContext.openFileInput ("uiButton");
			fis.read(chk2, 0, length);
			
			String strCheck2 = new String (chk2);
			
			if(strCheck.equals(strCheck2))
			{
				rc = 1;
			}
			else
			{
				rc = 2;
			}
			fis.close ();
		}
		catch (Exception ex)
		{
			ex.printStackTrace ();
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close ();
				}
				catch (IOException ie)
				{
					ie.printStackTrace ();
				}
			}
		}
		
		return rc;
	}
}
