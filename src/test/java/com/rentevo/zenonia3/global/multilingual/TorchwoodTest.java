package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.rentevo.nexus2.xml.Base64Nexus2;

// The tamper check: at start the activity fetches the process list from the server
// that res/values names (port 8089 on this machine) and closes the game if a listed process runs.
@RunWith(RobolectricTestRunner.class)
public class TorchwoodTest
{
	/**
	 * Created only when start is given a list, so it may be null at the end.
	 */
	private HttpServer server;

	@After
	public void stopServer()
	{
		// No delay, so port 8089 is free for the next test.
		if (server != null)
			server.stop(0);
	}

	// a connection that drops sends the body in chunks and breaks off before the last one
	private void serve(String path, final String body, final boolean drops)
	{
		server.createContext(path, exchange ->
		{
			byte[] bytes = body.getBytes("UTF-8");
			// Length 0 means chunked; throwing before close leaves out the closing chunk, so the
			// client sees a cut stream.
			exchange.sendResponseHeaders(200, drops ? 0 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.flush();
			if (drops)
				throw new IOException("the connection drops");
			out.close();
		});
	}

	// the list as a formatted file, with the digest the check expects or a wrong one
	private String list(String listed, boolean rightDigest) throws Exception
	{
		// The digest covers the items joined by ";", here "com.other.app;com.cheat.engine"; a
		// trailing ";" makes it wrong.
		String items = "com.other.app;" + listed;
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<tasks>\n\t<item>com.other.app</item>\n\t<item>" + listed
				+ "</item>\n\t<jhs>" + Base64Nexus2.calcMD5(rightDigest ? items : items + ";") + "</jhs>\n</tasks>\n";
	}

	// serves the list (no server at all when it is null), makes the process run, starts the
	// launcher and waits for the check to end
	private Zenonia3Launcher start(String list, boolean drops, String running) throws Exception
	{
		// Without a server the fetch finds nothing listening on the port.
		if (list != null)
		{
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
			// The check keeps this body under "xmlDataModifed" without the newline.
			serve("/update_state", "20261212\n", false);
			serve("/task_check.xml", list, drops);
			server.start();
		}

		ActivityController<Zenonia3Launcher> controller = Robolectric.buildActivity(Zenonia3Launcher.class);
		Zenonia3Launcher activity = controller.get();
		// No list kept by an earlier start counts; each start fetches afresh.
		activity.getSharedPreferences("checkerData", Context.MODE_PRIVATE).edit().clear().commit();
		// Process id 4242 and no package list; only the name is checked.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(running, 4242, null);
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));

		ExecutorService background = Executors.newSingleThreadExecutor();
		// Set before setup, or the check would run on the default executor and not be waited for.
		ShadowPausedAsyncTask.overrideExecutor(background);
		EngineLog.clear();
		controller.setup();
		// Shutdown lets the queued check finish; awaiting then waits up to 10 seconds for it.
		background.shutdown();
		assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
		// The check's result is posted to the main looper; only idling it shows the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void aListedProcessPausesTheGameAndItsDialogEndsIt() throws Exception
	{
		confirmEnds(start(list("com.cheat.engine", true), false, "com.cheat.engine"));
	}

	@Test
	public void aListWhoseDigestIsWrongEndsTheGameToo() throws Exception
	{
		// No listed process runs here; only the wrong digest ends the game.
		confirmEnds(start(list("com.cheat.engine", false), false, "com.rentevo.zenonia3.global.multilingual"));
	}

	private void confirmEnds(Zenonia3Launcher activity) throws Exception
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.txt_label), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.txt_info), shadowOf(dialog).getMessage().toString());
		// Back cannot dismiss it: the positive button is the only way out.
		assertFalse(shadowOf(dialog).isCancelable());
		EngineLog.waitFor("NativePauseClet");

		// The positive button finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private void goesOn(Zenonia3Launcher activity) throws Exception
	{
		// Robolectric resets the latest dialog between tests, so null means none was shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(EngineLog.lines().contains("NativePauseClet"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aListCutOffOrAnEmptyStateFileLetsTheGameGoOn() throws Exception
	{
		// the connection drops in the middle of the list: nothing of it is kept
		String list = list("com.cheat.engine", true);
		// The cut falls before the digest, and the stream breaks off too.
		Zenonia3Launcher activity = start(list.substring(0, list.indexOf("<jhs>")), true, "com.cheat.engine");
		goesOn(activity);
		// Nothing of the partial list is kept.
		assertNull(activity.getSharedPreferences("checkerData", Context.MODE_PRIVATE).getString("taskData", null));
		server.stop(0);
		// Null, so the next start runs with no server and the teardown does not stop it again.
		server = null;

		// the server is away and the state file is empty
		RuntimeEnvironment.getApplication().openFileOutput("data", Context.MODE_PRIVATE).close();
		goesOn(start(null, false, "com.cheat.engine"));
	}

	@Test
	public void aListNamingNoRunningProcessLetsTheGameGoOn() throws Exception
	{
		Zenonia3Launcher activity = start(list("com.cheat.engine", true), false, "com.rentevo.zenonia3.global.multilingual");
		goesOn(activity);
		// the list was fetched and kept
		assertEquals("20261212", activity.getSharedPreferences("checkerData", Context.MODE_PRIVATE).getString("xmlDataModifed", null));
	}
}
