package com.rentevo.nexus2.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.rentevo.zenonia3.global.multilingual.R;

// Sound effects (SoundPool), background music (MediaPlayer) and vibration; does nothing before init.
public class NexusSound {
	// effects 1..15 are the raw resources right after R.raw.s000
	private static final int SFX_COUNT = 15;
	
	private static Context appContext;
	private static SoundPool soundPool;
	/**
	 * Index 0 stays unused, so effect numbers 1..15 index the array directly.
	 */
	private static int[] sfxIds = new int[SFX_COUNT + 1];
	private static MediaPlayer bgmPlayer;
	private static float volume = 1.0f;
	
	public static synchronized void init(Context context) {
		Context app = context.getApplicationContext();
		appContext = (app != null) ? app : context;
		
		// Calling init again releases the old pool, which frees its loaded samples.
		if (soundPool != null)
			soundPool.release();
		// At most four effects play at the same time.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (int i = 1; i <= SFX_COUNT; i++) {
			sfxIds[i] = soundPool.load(appContext, R.raw.s000 + i, 1);
		}
	}
	
	public static synchronized void playSFXSound(int id) {
		if (soundPool == null || id < 1 || id > SFX_COUNT)
			return;
		soundPool.play(sfxIds[id], volume, volume, 1, 0, 1.0f);
	}
	
	public static synchronized void playSound(int rawResId, boolean loop) {
		if (appContext == null)
			return;
		stopBGMSound();
		
		MediaPlayer player;
		try {
			player = MediaPlayer.create(appContext, rawResId);
		}
		catch (RuntimeException e) {
			// an id that is no raw resource
			e.printStackTrace();
			return;
		}
		if (player == null)
			return;
		
		player.setLooping(loop);
		player.setVolume(volume, volume);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				synchronized (NexusSound.class) {
					// A track that finished after being replaced must not clear the newer
					// bgmPlayer.
					if (mp == bgmPlayer)
						bgmPlayer = null;
					mp.release();
				}
			}
		});
		bgmPlayer = player;
		player.start();
	}
	
	public static synchronized void setVolume(int vol) {
		// Clamped to 0..10 and scaled, so 7 gives 0.7, 15 gives 1.0 and -3 gives 0.0.
		volume = Math.max(0, Math.min(10, vol)) / 10.0f;
		if (bgmPlayer != null)
			bgmPlayer.setVolume(volume, volume);
	}
	
	public static synchronized void stopBGMSound() {
		if (bgmPlayer == null)
			return;
		try {
			bgmPlayer.stop();
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
		bgmPlayer.release();
		bgmPlayer = null;
	}
	
	public static synchronized void stopAllSound() {
		stopBGMSound();
		if (soundPool != null)
			soundPool.autoPause();
	}
	
	public static void Vibrator(int ms) {
		if (appContext == null || ms <= 0)
			return;
		Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(ms);
	}
}
