/*
 * Checks the engine's storage calls by passing a call name and its arguments to
 * EngineLog.callFromEngine and comparing what comes back. Each test gets a freshly launched
 * activity from startLauncher, and its files folder is where the fallback reads look. The size
 * calls return a present entry's byte count and 0 for a missing one, while the read calls return
 * null for a missing entry.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Save slots, data files read from the assets or the files folder, and the GL option,
// called as the engine calls them.
@RunWith(RobolectricTestRunner.class)
public class SaveTest
{
	Zenonia3Launcher activity;

	@Before
	public void startLauncher()
	{
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
	}

	@Test
	public void slotsAreSavedLoadedAndDeleted() throws Exception
	{
		// Holds a zero and a negative byte, so the saved data has to come back unchanged and not
		// be cut off or turned into text.
		byte[] first = { 1, 2, 3, 0, -1 };
		byte[] second = "second slot".getBytes("UTF-8");
		// saveFile answers with the number of bytes written, 5 for this slot.
		assertEquals(first.length, EngineLog.callFromEngine("saveFile", "slot0", first));
		assertEquals(second.length, EngineLog.callFromEngine("saveFile", "slot1", second));

		assertArrayEquals(first, (byte[]) EngineLog.callFromEngine("loadFile", "slot0"));
		assertArrayEquals(second, (byte[]) EngineLog.callFromEngine("loadFile", "slot1"));
		// Gives the saved slot's size rather than a flag, so 5 here.
		assertEquals(first.length, EngineLog.callFromEngine("isFileExist", "slot0"));

		// deleteFile answers 1 when it removes the slot; after that slot0 reports size 0 while
		// slot1 is untouched.
		assertEquals(1, EngineLog.callFromEngine("deleteFile", "slot0"));
		assertEquals(0, EngineLog.callFromEngine("isFileExist", "slot0"));
		assertEquals(second.length, EngineLog.callFromEngine("isFileExist", "slot1"));
		// A slot that was never written loads as null, not as an empty array.
		assertNull(EngineLog.callFromEngine("loadFile", "slot2"));
	}

	@Test
	public void assetIsRead() throws Exception
	{
		// The expected bytes come straight from the project's assets folder, relative to the
		// working directory.
		byte[] about = Files.readAllBytes(Paths.get("assets/html/about.html"));
		assertEquals(about.length, EngineLog.callFromEngine("isAssetExist", "html/about.html"));
		assertArrayEquals(about, (byte[]) EngineLog.callFromEngine("readAssete", "html/about.html"));
	}

	@Test
	public void fileNotInAssetsIsLookedUpInTheFilesFolder() throws Exception
	{
		byte[] data = { 9, 8, 7, 6 };
		// table.dat is not under assets, so both calls have to fall back to the activity's files
		// folder.
		Files.write(new File(activity.getFilesDir(), "table.dat").toPath(), data);
		assertEquals(data.length, EngineLog.callFromEngine("isAssetExist", "table.dat"));
		assertArrayEquals(data, (byte[]) EngineLog.callFromEngine("readAssete", "table.dat"));
		// An empty file reads as a zero-length array, which sets it apart from a missing file's
		// null.
		Files.write(new File(activity.getFilesDir(), "empty.dat").toPath(), new byte[0]);
		assertArrayEquals(new byte[0], (byte[]) EngineLog.callFromEngine("readAssete", "empty.dat"));

		assertEquals(0, EngineLog.callFromEngine("isAssetExist", "missing.dat"));
		assertNull(EngineLog.callFromEngine("readAssete", "missing.dat"));
	}

	@Test
	public void glOptionDefaultsToLinearUntilSaved() throws Exception
	{
		// With nothing saved yet the option reads 1; after saving 0, the same call reads 0.
		assertEquals(1, EngineLog.callFromEngine("getGLOptionLinear"));
		EngineLog.callFromEngine("saveGLOptionLinear", 0);
		assertEquals(0, EngineLog.callFromEngine("getGLOptionLinear"));
	}
}
