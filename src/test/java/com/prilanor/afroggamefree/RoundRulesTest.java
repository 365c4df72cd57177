/*
 * Checks the rules of a round by calling frog, screen and game methods directly instead of going
 * through touches. catchFly lays the first fly on a frog's tongue rectangle, sets the frog jumping
 * with its tongue out, requires checkCatch to succeed and returns the score gained. The last tests
 * write the state, highscore and config files through write and load them back.
 */
package com.prilanor.afroggamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.prilanor.afroggamefree.AFrogGameFree.EGMODE;
import com.prilanor.engine.Color;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;

/** The rules a round rests on, called on the started game's own screens. */
public class RoundRulesTest extends GameTestBase {
	CGameLoopScreen loop;
	CFrog frog;

	@Before
	public void menu() {
		start();
		loop = game.gameLoopScreen;
		frog = loop.player1Frog;
	}

	/** Player 1 jumps with its tongue out onto a fly; returns the points it scored. */
	int catchFly(CFrog frog, Fly.ETYPE type, float speed) {
		Fly fly = loop.Flys[0];
		fly.type = type;
		fly.vel.X = speed;
		fly.rec.X = frog.recTongue.X;
		fly.rec.Y = frog.recTongue.Y;
		frog.action = CFrog.EAction.EA_JUMP;
		frog.tongue = true;
		int before = frog.score;
		assertTrue(frog.checkCatch(fly));
		return frog.score - before;
	}

	@Test
	public void normalFliesScoreByTheirSpeedAndDoubleInTheBonus() {
		// Points follow the size of the speed and ignore its sign: 5 gives 10, -6.5 gives 15 and 8
		// gives 20.
		float[] speeds = { 5, -6.5f, 8 };
		int[] points = { 10, 15, 20 };
		for (int i = 0; i < speeds.length; i++)
			assertEquals(points[i], catchFly(frog, Fly.ETYPE.ET_NORMALFLY, speeds[i]));
		// A fat fly scores nothing but doubles normal flies for 5 s. After 5.1 s and one more
		// update, speed 5 is worth 10 again.
		assertEquals(0, catchFly(frog, Fly.ETYPE.ET_FATFLY, 5));
		assertEquals(5, frog.bonusTime, 0);
		for (int i = 0; i < speeds.length; i++)
			assertEquals(2 * points[i], catchFly(frog, Fly.ETYPE.ET_NORMALFLY, speeds[i]));
		frog.update(5.1f);
		frog.update(0.01f);
		assertEquals(10, catchFly(frog, Fly.ETYPE.ET_NORMALFLY, 5));
	}

	@Test
	public void aFrogJumpingLeftCatchesAheadOfItsBodyNotOverIt() {
		frog.action = CFrog.EAction.EA_JUMP;
		frog.tongue = true;
		// With left false, a fly 60 to the right of the body's X is not caught, but one 100 to its
		// left is.
		frog.left = false;
		frog.update(0);
		Fly fly = loop.Flys[0];
		fly.type = Fly.ETYPE.ET_NORMALFLY;
		fly.rec.Y = frog.recTongue.Y;
		fly.rec.X = (int) frog.pos.X + 60;
		assertFalse(frog.checkCatch(fly));
		fly.rec.X = (int) frog.pos.X - 100;
		assertTrue(frog.checkCatch(fly));
	}

	@Test
	public void aCrankFlyStopsTheFrogForFiveSeconds() {
		assertEquals(0, catchFly(frog, Fly.ETYPE.ET_CRANKFLY, 5));
		// After a crank fly and a landing, doAction leaves the frog idle; at 4.9 s it is still
		// idle, and it jumps again only after 5 s have passed.
		frog.landing();
		frog.doAction();
		assertEquals(CFrog.EAction.EA_IDLE, frog.action);
		frog.update(4.9f);
		frog.doAction();
		assertEquals(CFrog.EAction.EA_IDLE, frog.action);
		frog.update(0.2f);
		frog.update(0.01f);
		frog.doAction();
		assertEquals(CFrog.EAction.EA_JUMP, frog.action);
	}

	@Test
	public void theTimeFlyAddsThirtySecondsButNotForTheCpuFrog() {
		loop.gameTime = 60;
		// Each time fly adds 30 s, taking 60 to 90. Player 2 adds nothing while it is the CPU
		// frog, and adds 30 more once CPU mode is off.
		catchFly(frog, Fly.ETYPE.ET_TIMEFLY, 5);
		assertEquals(90, loop.gameTime, 0);
		catchFly(loop.player2Frog, Fly.ETYPE.ET_TIMEFLY, 5);
		assertEquals(90, loop.gameTime, 0);
		loop.CPUPlayerMode = false;
		catchFly(loop.player2Frog, Fly.ETYPE.ET_TIMEFLY, 5);
		assertEquals(120, loop.gameTime, 0);
	}

	@Test
	public void aJumpWithoutACatchCostsTenButNeverBelowZero() {
		frog.score = 15;
		// Landing without a catch costs 10, taking 15 to 5 and then 5 to 0, never going below
		// zero; after a catch the landing costs nothing.
		frog.landing();
		assertEquals(5, frog.score);
		frog.landing();
		assertEquals(0, frog.score);
		catchFly(frog, Fly.ETYPE.ET_NORMALFLY, 5);
		frog.landing();
		assertEquals(10, frog.score);
	}

	@Test
	public void theScreenFadeRunsOutInThirtyTwoFramesOfASixtiethSecond() {
		game.SwitchGameMode(EGMODE.GMODE_HOWTOPLAY);
		// After 31 updates of 0.016 s, alpha is still above 0 and red equals it. The 32nd update
		// brings both to 0, and switching to the same mode again leaves them there.
		for (int i = 0; i < 31; i++)
			game.Update(0.016f);
		Color fade = game.defaultSceneColorFadeOut;
		assertTrue(fade.a > 0);
		assertEquals(fade.a, fade.r, 0);
		game.Update(0.016f);
		assertEquals(0, fade.a, 0);
		assertEquals(0, fade.r, 0);
		game.SwitchGameMode(EGMODE.GMODE_HOWTOPLAY);
		assertEquals(0, fade.a, 0);
	}

	@Test
	public void theGameOverTextNamesTheWinner() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		AFrogGameFree.spriteBatch.canvas = canvas;
		// Player 1 is the green frog. Recorded texts 1, 3 and 5 belong to the three draws in
		// order.
		int[][] scores = { { 20, 10 }, { 10, 20 }, { 10, 10 } };
		for (int[] score : scores) {
			frog.score = score[0];
			loop.player2Frog.score = score[1];
			game.gameOverScreen.draw(Color.White);
		}
		assertEquals("Green Frog Wins", shadowOf(canvas).getDrawnTextEvent(1).text);
		assertEquals("Blue Frog Wins", shadowOf(canvas).getDrawnTextEvent(3).text);
		assertEquals("Draw", shadowOf(canvas).getDrawnTextEvent(5).text);
	}

	@Test
	public void aSavedStateWithoutFrog2OrInABadFileLoadsWhatItCan() throws Exception {
		// GameMode 1 loads as a running round. With no Frog2 element, player 2's score, set to 99
		// beforehand, comes back as 0; a cut-off file leaves the game at the menu.
		write("afroggamestate", "<SaveGame GameMode=\"1\" gameTime=\"33.5\" CPUPlayerMode=\"false\"><Frog1 action=\"0\""
				+ " posX=\"80.0\" posY=\"330.0\" velX=\"0.0\" velY=\"0.0\" crankTime=\"0.0\" bonusTime=\"2.0\" score=\"25\" left=\"true\"/></SaveGame>");
		loop.player2Frog.score = 99;
		game.loadGameState();
		assertEquals(EGMODE.GMODE_GAME, game.GameMode);
		assertEquals(33.5f, loop.gameTime, 0);
		assertFalse(loop.CPUPlayerMode);
		assertEquals(25, frog.score);
		assertTrue(frog.left);
		assertEquals(0, loop.player2Frog.score);
		write("afroggamestate", "<SaveGame GameMode=");
		game.loadGameState();
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
	}

	@Test
	public void missingOrBadScoreAndConfigFilesFallBackToNothingSaved() throws Exception {
		// A readable highscore file sets both strings, and an unparsable one resets both to 0. The
		// config's noSound is read on restart, and a cut-off config leaves it false.
		write("highscoreaFrogGame", "<Highscore highScore=\"40\" lastScore=\"12\"/>");
		game.loadHighscore();
		assertEquals("40", game.highScoreString);
		assertEquals("12", game.lastScoreString);
		write("highscoreaFrogGame", "not xml");
		game.loadHighscore();
		assertEquals("0", game.highScoreString);
		assertEquals("0", game.lastScoreString);
		write("configafroggame", "<Config noSound=\"true\"/>");
		restart();
		assertTrue(game.noSound);
		write("configafroggame", "<Config");
		restart();
		assertFalse(game.noSound);
	}

	void write(String file, String text) throws Exception {
		FileOutputStream out = game.openFileOutput(file, 0);
		out.write(text.getBytes());
		out.close();
	}
}
