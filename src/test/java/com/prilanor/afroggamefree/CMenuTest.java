/*
 * Tests CMenu alone: a two-item menu, made of images from the real menu, is fed fake touch
 * releases. The tests cover skipped items, stepping through images and the press timing before
 * ready.
 */
package com.prilanor.afroggamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

import org.junit.Before;
import org.junit.Test;

public class CMenuTest extends GameTestBase {
	CMenu menu;

	@Before
	public void twoItems() {
		start();
		// One item has both images and steps its value; the other has one image.
		Texture2D[] onOff = { game.menuScreen.menu.menuItem[3].texture[0], game.menuScreen.menu.menuItem[3].texture[1] };
		menu = new CMenu(game, 2);
		menu.setMenuItem(0, new Vector2(0, 0), onOff.length, onOff, 1.7f);
		menu.setMenuItem(1, new Vector2(100, 0), onOff[0], 1.7f);
	}

	/** A touch released at x, y in the frame that update sees. */
	void release(float x, float y) {
		// A fake release: the previous frame had a pointer at x, y and the current frame has none,
		// written straight into the states that update reads.
		game.previousToucheState.pointerCount = 1;
		game.previousToucheState.Position(0).X = x;
		game.previousToucheState.Position(0).Y = y;
		game.currentToucheState.pointerCount = 0;
		menu.update(0.016f);
	}

	@Test
	public void aSkippedItemCannotBeChosen() {
		menu.menuItem[1].skipItem = true;
		release(110, 10);
		assertEquals(-1, menu.selectedItem);
	}

	@Test
	public void anItemWithSeveralImagesStepsItsValueRoundThem() {
		release(10, 10);
		assertEquals(1, menu.menuItem[0].value);
		menu.reset();
		// After reset the value is kept and steps on from 1 back to 0.
		release(10, 10);
		assertEquals(0, menu.menuItem[0].value);
		menu.reset();
		release(110, 10);
		assertEquals(0, menu.menuItem[1].value);
	}

	@Test
	public void aChoiceIsReadyOnlyOnceItsPressAnimationHasRun() {
		release(110, 10);
		assertEquals(1, menu.selectedItem);
		// The frame that made the choice does not count, so 0.1 s gives 0.1 < 0.2, and another
		// 0.15 s gives 0.25 ≥ 0.2.
		menu.update(0.1f);
		assertFalse(menu.ready);
		menu.update(0.15f);
		assertTrue(menu.ready);
	}
}
