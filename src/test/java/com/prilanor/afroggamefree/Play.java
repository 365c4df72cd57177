/*
 * Acts as the device for the game under Robolectric. play reads a step list from the play system
 * property, runs each step in turn and can save screenshots. tap, back and idle are static, and
 * GameTestBase uses them too. Each step idles the main looper, so the game's own frame loop
 * handles the input exactly as it would on a device.
 */
package com.prilanor.afroggamefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game and plays the device's part: the steps in -Dplay are "wait SECONDS", "tap X Y"
 * (game coordinates), "back", "ok" (the showing dialog's positive button) and "shot NAME", which
 * saves the screen to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * Longer than the loop's 16 ms delay, so each step that idles this long lets at least one
	 * frame run.
	 */
	static final Duration FRAME = Duration.ofMillis(20);

	@Test
	public void play() throws Exception {
		// setup creates, starts and resumes the activity, so the frame runnable is already posted.
		AFrogGameFree game = Robolectric.buildActivity(AFrogGameFree.class).setup().get();
		String steps = System.getProperty("play", "").trim();
		if (steps.isEmpty())
			steps = "wait 2 shot start";
		// Steps may be separated by spaces, commas or semicolons, so "tap 10,20" works.
		String[] words = steps.split("[\\s,;]+");
		for (int i = 0; i < words.length; i++) {
			switch (words[i]) {
			case "wait":
				idle(Duration.ofMillis((long) (Float.parseFloat(words[++i]) * 1000)));
				break;
			case "tap":
				float x = Float.parseFloat(words[++i]), y = Float.parseFloat(words[++i]);
				tap(game, x, y);
				break;
			case "back":
				back(game);
				break;
			case "ok":
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				idle(FRAME);
				break;
			case "shot":
				shot(game, words[++i]);
				break;
			default:
				// A step missing its number fails with an index error, not this message.
				throw new IllegalArgumentException("unknown step " + words[i]);
			}
		}
	}

	static void idle(Duration duration) {
		// Runs the looper's tasks that fall due within the duration while moving the clock
		// forward; this is what runs the frames.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** A press and a release a frame apart, each followed by a frame. */
	static void tap(AFrogGameFree game, float x, float y) {
		// The reverse of GameRenderer's mapping: with viewArea.X 200 and scale 1, game x 100
		// becomes screen x 300.
		float screenX = game.viewArea.X + x * game.scalefactor, screenY = game.viewArea.Y + y * game.scalefactor;
		long time = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
		// A frame between down and up, and another after up, give the frame loop the
		// touched-then-released pair that CMenu treats as a tap.
		idle(FRAME);
		game.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, screenX, screenY, 0));
		idle(FRAME);
	}

	static void back(AFrogGameFree game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The down event sets the back flag; the frame that follows latches it for the game.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(FRAME);
	}

	/** The activity's window, with a showing dialog's window centred over it. */
	static void shot(AFrogGameFree game, String name) throws Exception {
		View decor = game.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogDecor = dialog.getWindow().getDecorView();
			// Centres the dialog over the window.
			canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
			dialogDecor.draw(canvas);
		}
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
