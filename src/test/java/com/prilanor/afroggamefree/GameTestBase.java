package com.prilanor.afroggamefree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the real activity and plays the device's part through Play's steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<AFrogGameFree> controller;
	AFrogGameFree game;

	@Before
	public void playableMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Starts the game for a market and runs its first second of frames. */
	AFrogGameFree start(AFrogGameFree.EMARKET market) {
		controller = Robolectric.buildActivity(AFrogGameFree.class);
		game = controller.get();
		game.market = market;
		controller.setup();
		idle(1);
		return game;
	}

	AFrogGameFree start() {
		return start(AFrogGameFree.EMARKET.EMARKET_ANDROID);
	}

	/** Leaves the app and starts it again on the same files. */
	AFrogGameFree restart() {
		controller.pause().stop().destroy();
		return start(game.market);
	}

	void idle(double seconds) {
		Play.idle(Duration.ofMillis((long) (seconds * 1000)));
	}

	void tap(float x, float y) {
		Play.tap(game, x, y);
	}

	/** A tap, then the menu's press animation. */
	void choose(float x, float y) {
		tap(x, y);
		idle(0.5);
	}

	void back() {
		Play.back(game);
	}

	String nextViewLink() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		return intent.getAction() + " " + intent.getDataString();
	}
}
