/*
 * Drives the real game through taps and back presses to check ads and market dialogs. The banner
 * must appear in rounds and hide in the menu. The interstitial must be loaded during a round, used
 * up when the menu returns, and loaded fresh in the next round. The buy dialog's three buttons
 * must lead to the right links. The rating screen must show for the right time in its market.
 * Coordinates are in game space, as Play maps them.
 */
package com.prilanor.afroggamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prilanor.afroggamefree.AFrogGameFree.EGMODE;
import com.prilanor.afroggamefree.AFrogGameFree.EMARKET;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsAndMarketsTest extends GameTestBase {

	/** From the menu into a round and, through the pause menu, back. */
	void playARound() {
		// In the menu this point starts a round; in the pause menu, 400, 319 returns to the menu.
		choose(400, 153);
		assertEquals(EGMODE.GMODE_GAME, game.GameMode);
		back();
		choose(400, 319);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
	}

	@Test
	public void theBannerLoadsInTheFirstRoundShowsInRoundsAndHidesInTheMenu() {
		start();
		assertNull(game.adMView);
		// The banner is created only once the first round starts.
		choose(400, 153);
		assertSame(game.adViewGoogle, game.adMView);
		assertTrue(game.adIsThere);
		assertEquals(View.VISIBLE, game.adMView.getVisibility());
		back();
		choose(400, 319);
		assertEquals(View.GONE, game.adMView.getVisibility());
		choose(400, 153);
		assertEquals(View.VISIBLE, game.adMView.getVisibility());
	}

	@Test
	public void anInterstitialLoadsInARoundShowsBackInTheMenuAndIsReplaced() {
		start();
		assertTrue(game.mobileAdInitalized);
		choose(400, 153);
		InterstitialAd first = game.interstitial;
		assertNotNull(first);
		back();
		choose(400, 319);
		// Returning to the menu uses up the interstitial and clears the field.
		assertNull(game.interstitial);
		choose(400, 153);
		assertNotNull(game.interstitial);
		assertNotSame(first, game.interstitial);
	}

	@Test
	public void theBuyDialogLeadsToThePaidOrFreeGameOnceAndIsGoneAfter() {
		// The non-default market is the one that builds a buy dialog.
		start(EMARKET.EMARKET_AMAZON);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The neutral button leads to the free game's page and closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0.1);
		assertEquals("android.intent.action.VIEW " + game.AFrogGameMarketLinkFree, nextViewLink());
		assertFalse(dialog.isShowing());
		restart();
		// The latest dialog is still the old one, so no buy dialog was shown after the restart.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		game.showBuyDialog();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertEquals("android.intent.action.VIEW " + game.AFrogGameMarketLink, nextViewLink());
		game.showBuyDialog();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button only closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theAndroidMarketBuildsNoBuyDialog() {
		start();
		assertNull(game.BuyDialog);
	}

	@Test
	public void theTStoreShowsTheRatingScreenForFourSeconds() {
		start(EMARKET.EMARKET_TSTORE);
		assertEquals(EGMODE.GMODE_RATINGSCREEN, game.GameMode);
		// start already waited 1 s, so the screen is still up at 3.5 s and gone by 4.5 s.
		idle(2.5);
		assertEquals(EGMODE.GMODE_RATINGSCREEN, game.GameMode);
		idle(1);
		assertEquals(EGMODE.GMODE_MENU, game.GameMode);
	}
}
