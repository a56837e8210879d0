/*
 * Serves a one-file zip from an HTTP server on a free loopback port. It then checks that
 * Natives.GetFileFromHttp fetches the zip into a folder under NexusUtils.GetAbsolutPath(), unpacks
 * it and deletes the archive. It also checks that a missing path or a size mismatch returns
 * ERROR_DOWNLOAD_FAIL, and that an unknown host resolves to an empty address. Each test gets its
 * own server and launcher from the setup method, and the server is stopped afterwards.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.xml.NexusUtils;
import com.sun.net.httpserver.HttpServer;

// Game data downloaded from a local HTTP server and unpacked into the files folder.
@RunWith(RobolectricTestRunner.class)
public class DownloadTest
{
	static final byte[] ENTRY = "map data".getBytes();

	HttpServer server;
	byte[] zip;
	String base;

	@Before
	public void startServerAndLauncher() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes))
		{
			// A folder entry before the file inside it, as zip tools write them.
			out.putNextEntry(new ZipEntry("map/"));
			out.putNextEntry(new ZipEntry("map/field01.dat"));
			out.write(ENTRY);
		}
		zip = bytes.toByteArray();

		// Port 0 lets the system choose a free port, and base reads the chosen port back, so tests
		// never clash on a fixed one.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			boolean found = exchange.getRequestURI().getPath().equals("/data.zip");
			// Only the exact path /data.zip gets the zip; any other path gets a 404, and a length
			// of -1 sends it with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.length : -1);
			try (OutputStream body = exchange.getResponseBody())
			{
				if (found)
					body.write(zip);
			}
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort() + "/";
		Robolectric.buildActivity(Zenonia3Launcher.class).setup();
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	@Test
	public void servedZipIsDownloadedAndUnpacked() throws Exception
	{
		// The last argument is the expected size, which matches the served length here; the call
		// returns 1 on success.
		assertEquals(1, Natives.GetFileFromHttp(base + "data.zip", "dl/", "data.zip", zip.length));
		// Idling the main looper runs anything the download posted to it before the files are
		// checked.
		ShadowLooper.idleMainLooper();

		File dir = new File(NexusUtils.GetAbsolutPath() + "dl/");
		assertArrayEquals(ENTRY, Files.readAllBytes(new File(dir, "map/field01.dat").toPath()));
		assertFalse(new File(dir, "data.zip").exists());
	}

	@Test
	public void failedDownloadGivesTheErrorCode() throws Exception
	{
		assertEquals(NexusUtils.ERROR_DOWNLOAD_FAIL, Natives.GetFileFromHttp(base + "none.zip", "dl/", "data.zip", 0));
		// This call asks for one byte more than the server sends, so a short download also fails.
		assertEquals(NexusUtils.ERROR_DOWNLOAD_FAIL, Natives.GetFileFromHttp(base + "data.zip", "dl/", "data.zip", zip.length + 1));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aHostThatIsNotFoundGivesAnEmptyAddress() throws Exception
	{
		assertArrayEquals(new byte[0], (byte[]) EngineLog.callFromEngine("getInetHostAddress", "no.such.host.invalid"));
	}
}
