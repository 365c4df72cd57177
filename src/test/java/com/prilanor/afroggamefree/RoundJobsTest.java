/*
 * Drives whole rounds through menu buttons, taps, back presses and idle time, then checks the
 * mode, frog actions, scores, sound plays, music and pause. startRound picks the 1-player (y 153)
 * or 2-player (y 211) button and switches every fly off, so the fly placed by flyOnTheTongue is
 * the only one that can be caught. A catch needs two taps first: one starts the jump, the next
 * puts the tongue out.
 */
package com.prilanor.afroggamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prilanor.afroggamefree.AFrogGameFree.EGMODE;
import com.prilanor.engine.CSound;

import org.junit.Test;

public class RoundJobsTest extends GameTestBase {
	CGameLoopScreen loop;
	/**
	 * JUnit makes a new test object for each test, so this count starts at 0 in each one.
	 */
	int plays;

	/** Starts a round from the menu's 1-player or 2-player button, with no random flies. */
	void startRound(float buttonY) {
		start();
		loop = game.gameLoopScreen;
		choose(400, buttonY);
		loop.gamemode = 1;
		for (Fly fly : loop.Flys)
			fly.binit = false;
	}

	/** Puts a fly of a type just inside player 1's tongue. */
	Fly flyOnTheTongue(Fly.ETYPE type) {
		Fly fly = loop.Flys[0];
		fly.binit = true;
		fly.type = type;
		// Starting 40 to the right of the tongue rectangle's X and moving left, the fly reaches
		// the tongue within a 0.02 s idle.
		fly.vel.X = -5;
		fly.pos.X = loop.player1Frog.recTongue.X + 40;
		fly.pos.Y = loop.player1Frog.recTongue.Y;
		return fly;
	}

	CSound counted(String name) {
		return new CSound(game, name) {
			public int play() {
				plays++;
				return super.play();
			}
		};
	}

	@Test
	public void aSinglePlayerRoundJumpsCatchesAndScores() {
		startRound(153);
		assertEquals(EGMODE.GMODE_GAME, game.GameMode);
		assertTrue(loop.CPUPlayerMode);
		assertTrue(game.mediaPlayer.isPlaying());
		tap(400, 240);
		assertEquals(CFrog.EAction.EA_JUMP, loop.player1Frog.action);
		tap(400, 240);
		assertTrue(loop.player1Frog.tongue);
		Fly fly = flyOnTheTongue(Fly.ETYPE.ET_NORMALFLY);
		idle(0.02);
		assertFalse(fly.binit);
		// A normal fly at speed 5 is worth 10, and the first score popup shows the 10-point
		// texture.
		assertEquals(10, loop.player1Frog.score);
		assertSame(loop.Point10, loop.Scorepoints[0].texture);
	}

	@Test
	public void catchesPlayTheirSoundsUnlessSoundIsOff() {
		startRound(153);
		loop.Frog1slurp = counted("snd/schlurb1");
		loop.Frog1crank = counted("snd/crank1");
		tap(400, 240);
		tap(400, 240);
		flyOnTheTongue(Fly.ETYPE.ET_CRANKFLY);
		idle(0.02);
		assertEquals(2, plays);
		game.noSound = true;
		// The frog is put back mid-jump with its tongue out without any taps and catches again;
		// with noSound on, the count stays at 2.
		loop.player1Frog.action = CFrog.EAction.EA_JUMP;
		loop.player1Frog.tongue = true;
		flyOnTheTongue(Fly.ETYPE.ET_NORMALFLY);
		idle(0.02);
		assertEquals(2, plays);
	}

	@Test
	public void theRoundEndsInGameOverAndTheMenuShowsItsScores() {
		startRound(153);
		loop.player1Frog.score = 50;
		loop.gameTime = 0.05f;
		idle(0.1);
		assertEquals(EGMODE.GMODE_GAMEOVER, game.GameMode);
		assertFalse(game.mediaPlayer.isPlaying());
		// A tap right after game over is ignored; after a second of idle, the next tap returns to
		// the menu.
		tap(400, 200);
		assertEquals(EGMODE.GMODE_GAMEOVER, game.GameMode);
		idle(1);
		tap(400, 200);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		assertEquals("50", game.lastScoreString);
		assertEquals("50", game.highScoreString);
		restart();
		assertEquals("50", game.highScoreString);
	}

	@Test
	public void twoPlayersSplitTheScreenAndKeepNoHighscore() {
		startRound(211);
		assertFalse(loop.CPUPlayerMode);
		// In two-player mode the screen is split: a tap at x 600 moves only player 1, and one at x
		// 200 moves player 2.
		tap(600, 300);
		assertEquals(CFrog.EAction.EA_JUMP, loop.player1Frog.action);
		assertEquals(CFrog.EAction.EA_IDLE, loop.player2Frog.action);
		tap(200, 300);
		assertEquals(CFrog.EAction.EA_JUMP, loop.player2Frog.action);
		loop.player1Frog.score = 70;
		loop.gameTime = 0.01f;
		idle(0.1);
		assertEquals(EGMODE.GMODE_GAMEOVER, game.GameMode);
		assertEquals("0", game.highScoreString);
	}

	@Test
	public void backPausesTheRoundUntilResumed() {
		startRound(153);
		back();
		assertTrue(loop.pause);
		assertFalse(game.mediaPlayer.isPlaying());
		float time = loop.gameTime;
		idle(1);
		// While paused the clock stands still; after the resume button at y 227 it counts down
		// again.
		assertEquals(time, loop.gameTime, 0);
		choose(400, 227);
		assertFalse(loop.pause);
		assertTrue(loop.gameTime < time);
		assertTrue(game.mediaPlayer.isPlaying());
		back();
		back();
		assertFalse(loop.pause);
		back();
		choose(400, 319);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
	}

	@Test
	public void aLeftRoundComesBackPausedAsItWas() {
		startRound(153);
		loop.player1Frog.score = 30;
		loop.player2Frog.score = 40;
		tap(400, 240);
		// These values must come back after the restart, with the round paused.
		float time = loop.gameTime, x = loop.player1Frog.pos.X;
		restart();
		loop = game.gameLoopScreen;
		assertEquals(EGMODE.GMODE_GAME, game.GameMode);
		assertTrue(loop.pause);
		assertEquals(time, loop.gameTime, 0);
		assertEquals(30, loop.player1Frog.score);
		assertEquals(40, loop.player2Frog.score);
		assertEquals(x, loop.player1Frog.pos.X, 0);
		assertEquals(CFrog.EAction.EA_JUMP, loop.player1Frog.action);
	}
}
