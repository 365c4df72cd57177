/*
 * Plays menu jobs on the running game. It starts in the menu, moves through the help pages, and
 * saves the sound switch across restarts. It also checks that the social link leaves the menu
 * usable, that the privacy screen stays until accepted, that back in the menu exits, and that the
 * end screen has three ways out. choose waits out the press animation, and tap does not.
 */
package com.prilanor.afroggamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.prilanor.afroggamefree.AFrogGameFree.EGMODE;
import com.prilanor.afroggamefree.CMenuScreen.EMenuItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuJobsTest extends GameTestBase {

	@Test
	public void startsInTheMenuWithNoHighscore() {
		start();
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		assertEquals("0", game.highScoreString);
	}

	@Test
	public void howToPlayTurnsItsPagesWhileTheMenuMusicGoesOn() {
		start();
		choose(400, 265);
		assertEquals(EGMODE.GMODE_HOWTOPLAY, game.GameMode);
		assertEquals(0, game.helpScreen.currentScreen);
		// Taps turn the help page forward, and back turns it back one page.
		tap(400, 200);
		assertEquals(1, game.helpScreen.currentScreen);
		back();
		assertEquals(0, game.helpScreen.currentScreen);
		tap(400, 200);
		// From the first page, two taps leave the help for the menu while the music keeps playing.
		tap(400, 200);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		assertTrue(game.mediaPlayer.isPlaying());
		choose(400, 265);
		// Back on the first help page also returns to the menu.
		back();
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		assertTrue(game.mediaPlayer.isPlaying());
	}

	@Test
	public void theSoundSwitchIsSavedAndHeardByTheSounds() {
		start();
		assertTrue(game.mediaPlayer.isPlaying());
		choose(696, 73);
		assertTrue(game.noSound);
		assertEquals(1, game.menuScreen.menu.menuItem[EMenuItems.EMENUITEM_NOSOUND.ordinal()].value);
		assertFalse(game.mediaPlayer.isPlaying());
		// With sound off, the test expects -1 from playing a sound.
		assertEquals(-1, game.gameLoopScreen.Frog1slurp.play());
		// The switch must survive a restart, so it is kept on storage, not only in memory.
		restart();
		assertTrue(game.noSound);
		assertEquals(1, game.menuScreen.menu.menuItem[EMenuItems.EMENUITEM_NOSOUND.ordinal()].value);
	}

	@Test
	public void theSocialIconOpensItsPageAndTheMenuStaysUsable() {
		start();
		choose(629, 73);
		assertEquals("android.intent.action.VIEW http://social.example/pages/ExampleStudio/100000000000000", nextViewLink());
		// After the social link, the menu must still take a choice that starts a round.
		choose(400, 153);
		assertEquals(EGMODE.GMODE_GAME, game.GameMode);
	}

	@Test
	public void thePrivacyScreenShowsAtStartUntilAccepted() {
		start();
		assertTrue(game.buttonLicenseNeeded);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// Dismissing does not accept, so the privacy item can open the dialog again.
		first.dismiss();
		choose(763, 78);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(first, again);
		assertTrue(again.isShowing());
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1);
		restart();
		// Once accepted, no dialog shows at start, and the privacy item still takes touches.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(game.menuScreen.menu.menuItem[EMenuItems.EMENUITEM_PRIVACY.ordinal()].skipItem);
	}

	@Test
	public void backInTheMenuExits() {
		start();
		back();
		assertTrue(game.isFinishing());
	}

	@Test
	public void theEndScreenLinksGoesToTheMenuAndExits() {
		start();
		game.SwitchGameMode(EGMODE.GMODE_ENDSCREEN);
		// On the end screen, a middle tap opens the more-games link, 483, 427 goes to the menu,
		// back also goes to the menu, and 321, 427 exits.
		tap(400, 200);
		assertEquals("android.intent.action.VIEW " + game.MoreGamesLink, nextViewLink());
		tap(483, 427);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		game.SwitchGameMode(EGMODE.GMODE_ENDSCREEN);
		back();
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
		game.SwitchGameMode(EGMODE.GMODE_ENDSCREEN);
		tap(321, 427);
		assertTrue(game.isFinishing());
	}
}
