/*
 * Gives the game its Android side. onCreate builds the sprite batch, the content loader, the sound
 * objects and the GameRenderer view. onResume posts the frame runnable on the main looper and
 * onPause removes it. Each frame measures the elapsed seconds, latches the back key and shifts the
 * touch states from the renderer into current and from current into previous. It then calls the
 * static listener's Update and asks the view to redraw, and the view's onDraw calls Draw.
 * setNativeResolution must come before the view gets its size, because setViewArea divides by the
 * native size.
 */
package com.prilanor.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;

/**
 * The engine's activity: it owns the renderer view, sound, input and the frame loop that calls the
 * GameListener.
 */
public abstract class GameActivity extends Activity {
	/**
	 * Delay after each frame's work; the time the work itself takes comes on top, and Update gets
	 * the seconds actually measured.
	 */
	static final long FRAME_MILLIS = 16;
	/**
	 * The existence of this private file marks the license as accepted; its content is never read.
	 */
	static final String LICENSE_FILE = "licenseScreen";

	/**
	 * Static, so GameRenderer and the game reach these objects without holding the activity; each
	 * onCreate replaces spriteBatch.
	 */
	public static SpriteBatch spriteBatch;
	public static GameListener listener;
	public static Random random = new Random();
	public static boolean onSDCard = false;
	public static String SDCardDirectory = "";

	public SoundPool soundPool;
	protected int soundChannels = 16;
	public MediaPlayer mediaPlayer;
	public boolean noSound = false;
	public boolean soundPoolWorkaround = false;
	/**
	 * Grows by each frame's seconds; nothing in this class resets it.
	 */
	public float nextSoundPlay = 0;
	public boolean dataIsInZip = false;
	public ZipResourceFile expansionFile;
	public Locale locale;

	public GameRenderer Renderer;
	public ContentManager content;
	public TouchState currentToucheState = new TouchState();
	public TouchState previousToucheState = new TouchState();
	/**
	 * Both are written by setViewArea when the view is sized and are read to map between screen
	 * and game coordinates.
	 */
	public float scalefactor = 1;
	public CRectangle viewArea = new CRectangle();
	public RelativeLayout rl;

	public View adMView;
	public boolean adIsThere = false;
	public EAdPosition adPosition;
	public boolean showLicenseScreenOnStart = false;
	public boolean buttonLicenseNeeded = false;

	int nativeWidth, nativeHeight;
	boolean scaleToWidth = false;
	Handler handler;
	long lastFrameTime;
	boolean backPressed = false;
	boolean pressedBack = false;

	Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			nextSoundPlay += seconds;
			// The flag is latched and cleared, so one press is seen for exactly one frame,
			// whenever it came in.
			pressedBack = backPressed;
			backPressed = false;
			// Order matters: previous must take current before current takes the renderer's
			// touches, or a release could never be seen.
			previousToucheState.copyFrom(currentToucheState);
			currentToucheState.copyFrom(Renderer.touches);
			listener.Update(seconds);
			Renderer.invalidate();
			// Reposted only after the work, so frames never overlap; onPause removing this
			// callback stops the loop.
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locale = Locale.getDefault();
		spriteBatch = new SpriteBatch();
		content = new ContentManager(getAssets());
		soundPool = new SoundPool.Builder().setMaxStreams(soundChannels).build();
		mediaPlayer = new MediaPlayer();
		Renderer = new GameRenderer(this);
		rl = new RelativeLayout(this);
		rl.addView(Renderer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(rl);
		// Frames run on the main thread, where touch and key events also arrive, so
		// Renderer.touches is never read while it is being written.
		handler = new Handler(Looper.getMainLooper());
		// The license screen shows at each start until it has been accepted once.
		if (showLicenseScreenOnStart) {
			buttonLicenseNeeded = true;
			if (!getFileStreamPath(LICENSE_FILE).exists())
				showLicenseScreen();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the clock, so time spent paused does not arrive as one huge delta in the first
		// frame.
		resetUpdateTimer();
		handler.post(frame);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
			// Consumed, so the activity does not close by itself; the game sees the press through
			// isPressedBack.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setNativeResolution(int width, int height) {
		nativeWidth = width;
		nativeHeight = height;
	}

	public void setScaleToWidth(boolean scaleToWidth) {
		this.scaleToWidth = scaleToWidth;
	}

	public void setGameListener(GameListener gameListener) {
		listener = gameListener;
	}

	/** The game space is scaled to the view's width, or to fit it whole, and centred. */
	void setViewArea(int width, int height) {
		scalefactor = scaleToWidth ? (float) width / nativeWidth
				: Math.min((float) width / nativeWidth, (float) height / nativeHeight);
		viewArea.Width = (int) (nativeWidth * scalefactor);
		viewArea.Height = (int) (nativeHeight * scalefactor);
		viewArea.X = (width - viewArea.Width) / 2;
		viewArea.Y = (height - viewArea.Height) / 2;
	}

	/** The next frame's time is counted from now. */
	public void resetUpdateTimer() {
		lastFrameTime = SystemClock.uptimeMillis();
	}

	/** True in the frame after a back press. */
	public boolean isPressedBack() {
		return pressedBack;
	}

	public void Exit() {
		finish();
	}

	public void hideBar() {
		// Hides the navigation and status bars; with sticky immersion they come back only for a
		// moment on a swipe.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public void showAd() {
		if (adMView != null)
			adMView.setVisibility(View.VISIBLE);
	}

	public void hideAd() {
		if (adMView != null)
			adMView.setVisibility(View.GONE);
	}

	public void showLicenseScreen() {
		AlertDialog.Builder licenseDialog = new AlertDialog.Builder(this);
		licenseDialog.setMessage("This game is free because it shows ads. The ad service may use data of this device to choose them.");
		licenseDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					FileOutputStream fos = openFileOutput(LICENSE_FILE, Context.MODE_PRIVATE);
					// One byte is enough, because only the file's existence is checked.
					fos.write(1);
					fos.close();
				} catch (Exception e) {

				}
			}
		});
		licenseDialog.show();
	}

	/** Builds the buy dialog and shows it, unless it has led to the market once. */
	public void initBuyDialog() {
		// The dialog is built on every start but shown only while the buyDialog file does not
		// exist.
		createBuyDialog();
		if (!getFileStreamPath("buyDialog").exists())
			showBuyDialog();
	}

	/**
	 * The base version does nothing, and so do createBuyDialog and showBuyDialog.
	 */
	public void surfaceChanged() {
	}

	public void createBuyDialog() {
	}

	public void showBuyDialog() {
	}
}
