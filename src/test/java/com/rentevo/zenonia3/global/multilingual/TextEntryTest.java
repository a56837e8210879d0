/*
 * Tests the name and number fields, which the engine opens and reads. EngineLog.changeUIStatus
 * shows a field for a UI status code: 16 shows the name field, 300 shows the number field and 18
 * hides the name field again. The test types into the field, and the engine's getters then return
 * what was typed. Pressing done logs the engine event "handleCletEvent 51 0 0 0", and the tests
 * wait for it before reading the value back. The length limits set through Natives are static, so
 * startGame resets them to 0 before each launch.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rentevo.nexus2.Natives;

// Name and number entry: the engine opens a field, the player types, the engine reads what was typed.
@RunWith(RobolectricTestRunner.class)
public class TextEntryTest
{
	Zenonia3Launcher activity;

	@Before
	public void startGame() throws Exception
	{
		// the limits are static: start from the engine's default (none)
		Natives.NexusSetMaxLengthTextInput(0);
		Natives.NexusSetMaxLengthNumberInput(0);
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		// The log is cleared after the launch, so a later waitFor is matched against lines that
		// come after setup.
		EngineLog.clear();
	}

	@Test
	public void typedNameReachesTheEngine() throws Exception
	{
		EngineLog.changeUIStatus(16);
		EditText field = (EditText) activity.findViewById(R.id.text_edit);
		assertEquals(View.VISIBLE, field.getVisibility());

		// Hangul, a space and an accented letter check that the name survives both as text and as
		// UTF-8 bytes.
		field.setText("용사 Zé");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Waiting for event 51 makes sure the typed name has been passed on before the getters
		// read it.
		EngineLog.waitFor("handleCletEvent 51 0 0 0");
		assertEquals("용사 Zé", EngineLog.callFromEngine("getPlayerName"));
		assertArrayEquals("용사 Zé".getBytes(StandardCharsets.UTF_8), (byte[]) EngineLog.callFromEngine("getPlayerNameByte"));

		// After clearPlayerName the string is empty, and a done action on an empty field must then
		// give zero bytes, not null.
		EngineLog.callFromEngine("clearPlayerName");
		assertEquals("", EngineLog.callFromEngine("getPlayerName"));
		field.setText("");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertArrayEquals(new byte[0], (byte[]) EngineLog.callFromEngine("getPlayerNameByte"));
	}

	@Test
	public void numberIsReadInKsc5601AndClearedByTheEngine() throws Exception
	{
		EngineLog.changeUIStatus(300);
		EditText field = (EditText) activity.findViewById(R.id.number_edit);
		assertEquals(View.VISIBLE, field.getVisibility());

		// The number is typed with its dashes and is read back as KSC5601 bytes rather than UTF-8.
		field.setText("010-1234-5678");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		EngineLog.waitFor("handleCletEvent 51 0 0 0");
		// null here would mean the JDK lacks the KSC5601 charset
		assertArrayEquals("010-1234-5678".getBytes("KSC5601"), (byte[]) EngineLog.callFromEngine("getPlayerNumberByte"));

		// clearNumber leaves an empty array behind, not null.
		EngineLog.callFromEngine("clearNumber");
		assertArrayEquals(new byte[0], (byte[]) EngineLog.callFromEngine("getPlayerNumberByte"));
	}

	@Test
	public void lengthLimitCapsTypingAndHidingTheFieldClearsIt() throws Exception
	{
		// Caps the name at 4 characters, set before the field is shown.
		Natives.NexusSetMaxLengthTextInput(4);
		EngineLog.changeUIStatus(16);
		EditText field = (EditText) activity.findViewById(R.id.text_edit);

		// the keyboard types one letter per batch edit
		InputConnection ime = field.onCreateInputConnection(new EditorInfo());
		// Nine letters are committed one at a time, and only the first four stay. The engine's
		// name follows the capped text even though done is never pressed.
		for (char c : "Alexander".toCharArray())
		{
			ime.beginBatchEdit();
			ime.commitText(String.valueOf(c), 1);
			ime.endBatchEdit();
		}
		assertEquals("Alex", field.getText().toString());
		assertEquals("Alex", EngineLog.callFromEngine("getPlayerName"));

		// Status 18 hides the name field, and hiding it clears both the field and the name the
		// engine reads.
		EngineLog.changeUIStatus(18);
		assertEquals(View.INVISIBLE, field.getVisibility());
		assertEquals("", field.getText().toString());
		assertEquals("", EngineLog.callFromEngine("getPlayerName"));
	}
}
