/*
 * Sends the engine's sound and vibration calls through EngineLog.callFromEngine and checks the
 * Android objects they reach through Robolectric shadows. A sound id maps to the raw resource
 * R.raw.s000 plus the id. Id 15 is played on NexusSound's static SoundPool. Id 16 and the music id
 * 20 get a MediaPlayer, which the create listener set in startLauncher stores in the player field.
 * OnSoundPlay takes the id, a volume in percent and a loop flag.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import com.rentevo.nexus2.ui.NexusSound;

// The engine's sound and vibration calls, through the UI listener as the engine sends them.
@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
	/**
	 * The music id, played from R.raw.s000 + 20 through a MediaPlayer.
	 */
	static final int MUSIC = 20;

	Zenonia3Launcher activity;
	/**
	 * Set by the create listener whenever a MediaPlayer is created, and left null when none is.
	 */
	MediaPlayer player;

	@Before
	public void startLauncher()
	{
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		// MediaPlayer.create(context, resId) prepares the resource's URI; the shadow needs to know it
		String uri = "android.resource://" + activity.getPackageName() + "/" + (R.raw.s000 + MUSIC);
		// Registers a duration of 1000 ms and a preparation delay of 0 ms for that resource URI.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	@Test
	public void musicPlaysLoopingAndVolumeZeroStopsIt() throws Exception
	{
		EngineLog.callFromEngine("OnSoundPlay", MUSIC, 50, true);
		assertEquals(R.raw.s000 + MUSIC, shadowOf(player).getSourceResId());
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertTrue(player.isLooping());
		// Volume 50 is a percentage, so the left channel is set to 0.5.
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0.001f);

		// Volume 0 for the same id ends the player instead of only muting it, which leaves the
		// shadow in END.
		EngineLog.callFromEngine("OnSoundPlay", MUSIC, 0, true);
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void stopSoundStopsMusicPlayedOnce() throws Exception
	{
		EngineLog.callFromEngine("OnSoundPlay", MUSIC, 100, false);
		assertFalse(player.isLooping());
		assertEquals(State.STARTED, shadowOf(player).getState());

		// OnStopSound takes no arguments and ends a player that is not looping as well.
		EngineLog.callFromEngine("OnStopSound");
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void effectIdsOneToFifteenGoToTheEffectPlayer() throws Exception
	{
		// soundPool is a private static field, so it is read by reflection and pool.get takes null
		// as the instance.
		Field pool = NexusSound.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		EngineLog.callFromEngine("OnSoundPlay", 15, 100, false);
		assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.s000 + 15));
		// A player that is still null shows that no MediaPlayer was made for id 15.
		assertNull(player);

		// Id 16 is past the SoundPool range, so the pool does not play it and a MediaPlayer is
		// created for it instead.
		EngineLog.callFromEngine("OnSoundPlay", 16, 100, false);
		assertFalse(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.s000 + 16));
		assertEquals(R.raw.s000 + 16, shadowOf(player).getSourceResId());
	}

	@Test
	public void vibrateRunsForTheGivenTime() throws Exception
	{
		EngineLog.callFromEngine("OnVibrate", 300);
		// The shadow Vibrator records the length of the last vibration in milliseconds.
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
