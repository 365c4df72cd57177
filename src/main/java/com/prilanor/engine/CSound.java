/*
 * Wraps one SoundPool sample. The constructors resolve the file by trying names in turn: first
 * with .wav, then the bare name, and in the two-argument constructor also .ogg. Files come from
 * the external storage directory when onSDCard is set, otherwise from the expansion zip or the app
 * assets. If soundPool is null, the constructors return early. The play methods then return -1,
 * and so do they when noSound is set. When soundPoolWorkaround is set, a play is skipped and
 * returns 0 unless nextSoundPlay is above 0.1; otherwise they return SoundPool's stream ID.
 */
package com.prilanor.engine;

import android.content.res.AssetFileDescriptor;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class CSound {
	int sound;
	float pitch;
	GameActivity mainGame;
	public int loop;

	/**
	 * Throws IOException for a missing SD card file so the caller can try the next name. The asset
	 * descriptor is closed once SoundPool has loaded from it.
	 */
	private int loadSound(String Name, int priority) throws IOException {
		int snd;
		if (!GameActivity.onSDCard) {
			AssetFileDescriptor afd;
			if (mainGame.dataIsInZip) {
				afd = mainGame.expansionFile.getAssetFileDescriptor(Name);
			} else {
				afd = mainGame.getAssets().openFd(Name);
			}
			snd = mainGame.soundPool.load(afd, priority);
			afd.close();
		} else {
			File f = new File(Name);
			if (!f.exists())
				throw new IOException();
			snd = mainGame.soundPool.load(Name, priority);
		}
		return snd;
	}

	public CSound(GameActivity mainGame, String Name) {
		this.mainGame = mainGame;
		if (this.mainGame.soundPool == null)
			return;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		try {
			if (GameActivity.onSDCard == true) {
				sound = loadSound(path + "/" + GameActivity.SDCardDirectory
						+ Name + ".wav", 1);
			} else {
				sound = loadSound(Name + ".wav", 1);
			}
		} catch (Exception e) {
			try {
				if (GameActivity.onSDCard == true) {
					sound = loadSound(path + "/" + GameActivity.SDCardDirectory
							+ Name, 1);
				} else {
					sound = loadSound(Name, 1);
				}
			} catch (Exception e1) {
				try {
					if (GameActivity.onSDCard == true) {
						sound = loadSound(path + "/"
								+ GameActivity.SDCardDirectory + Name + ".ogg",
								1);
					} else {
						sound = loadSound(Name + ".ogg", 1);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		pitch = 1.0f;
		loop = 0;
	}

	public CSound(GameActivity mainGame, String Name, int priority) {
		this.mainGame = mainGame;
		if (this.mainGame.soundPool == null)
			return;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		try {
			if (GameActivity.onSDCard == true) {
				sound = loadSound(path + "/" + GameActivity.SDCardDirectory
						+ Name + ".wav", priority);
			} else {
				sound = loadSound(Name + ".wav", priority);
			}
		} catch (IOException e) {
			try {
				if (GameActivity.onSDCard == true) {
					sound = loadSound(path + "/" + GameActivity.SDCardDirectory
							+ Name, priority);
				} else {
					sound = loadSound(Name, priority);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		pitch = 1.0f;
		loop = 0;
	}

	/**
	 * streamID is the value returned by a play call.
	 */
	public void stop(int streamID) {
		if (this.mainGame.soundPool == null)
			return;
		mainGame.soundPool.stop(streamID);
	}

	public int play() {
		if (mainGame.noSound)
			return -1;
		if (this.mainGame.soundPool == null)
			return -1;
		pitch = 1.0f;
		loop = 0;
		// Throttles playback: the sound plays only when nextSoundPlay exceeds 0.1. Playing resets
		// it to 0, so further calls return 0 until it is above 0.1 again.
		if (mainGame.soundPoolWorkaround) {
			if (!(mainGame.nextSoundPlay > 0.1f)) {
				return 0;
			} else {
				mainGame.nextSoundPlay = 0;
			}
		}
		return mainGame.soundPool.play(sound, 1, 1, 1, 0, 1f);
	}

	public int play(float pitch) {
		if (mainGame.noSound)
			return -1;
		if (this.mainGame.soundPool == null)
			return -1;
		this.pitch = pitch;
		loop = 0;
		if (mainGame.soundPoolWorkaround) {
			if (!(mainGame.nextSoundPlay > 0.1f)) {
				return 0;
			} else {
				mainGame.nextSoundPlay = 0;
			}
		}
		return mainGame.soundPool.play(sound, 1, 1, 1, 0, pitch);
	}

	public int play(int loop, float pitch) {
		if (mainGame.noSound)
			return -1;
		if (this.mainGame.soundPool == null)
			return -1;
		this.pitch = pitch;
		this.loop = loop;
		if (mainGame.soundPoolWorkaround) {
			if (!(mainGame.nextSoundPlay > 0.1f)) {
				return 0;
			} else {
				mainGame.nextSoundPlay = 0;
			}
		}

		// loop is passed to SoundPool, where 0 plays once and -1 loops forever.
		return mainGame.soundPool.play(sound, 1, 1, 1, loop, pitch);
	}
}
