/*
 * Runs a touch menu. setMenuItem gives each item its images and a hit rectangle. update works in
 * one of two states. With no choice made, it picks the first item that is not skipped and holds
 * the released touch. Once a choice is made, update grows that item toward selScale and ignores
 * touches until reset. Callers poll selectedItem and ready. The touches come from mainGame's
 * previous and current touch states, which the activity's frame loop shifts before each update.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Color;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

/**
 * A menu of touch buttons. A touch released on an item that is not skipped selects it, steps its
 * value when it has several images, and makes the menu ready once its press animation has run.
 */
public class CMenu
{
	/**
	 * Seconds the press animation takes; with updates of 0.016 s, scaleTime first reaches 0.2 on
	 * the 13th update after the choice.
	 */
	static final float PRESSTIME = 0.2f;

	AFrogGameFree mainGame;
	SpriteBatch spriteBatch;
	public CMenuItem[] menuItem;
	/**
	 * -1 while nothing is chosen; only update sets an index and only reset clears it.
	 */
	public int selectedItem = -1;
	public boolean ready = false;
	public boolean visible = true;
	CRectangle drawRec = new CRectangle();

	public CMenu(AFrogGameFree mainGame, int itemCount)
	{
		this.mainGame = mainGame;
		spriteBatch = AFrogGameFree.spriteBatch;
		menuItem = new CMenuItem[itemCount];
		for (int i = 0; i < itemCount; ++i)
			menuItem[i] = new CMenuItem();
	}

	public void setMenuItem(int index, Vector2 pos, Texture2D texture, float selScale)
	{
		setMenuItem(index, pos, 1, new Texture2D[] { texture }, selScale);
	}

	/**
	 * value cycles over the first count images, not the whole array. The hit and draw rectangle
	 * takes its size from texture[0] only, so the other images are stretched to it.
	 */
	public void setMenuItem(int index, Vector2 pos, int count, Texture2D[] texture, float selScale)
	{
		CMenuItem item = menuItem[index];
		item.texture = texture;
		item.count = count;
		item.selScale = selScale;
		item.currentItemScale = 1;
		item.pos = new CRectangle((int) pos.X, (int) pos.Y, texture[0].Width, texture[0].Height);
	}

	/**
	 * Lets the menu take a new choice; values are kept, so a switch keeps its setting across
	 * resets.
	 */
	public void reset()
	{
		selectedItem = -1;
		ready = false;
		for (int i = 0; i < menuItem.length; ++i)
		{
			menuItem[i].scaleTime = 0;
			menuItem[i].currentItemScale = 1;
		}
	}

	public void update(float deltaTime)
	{
		if (!visible)
			return;

		// The press animation: the chosen item grows to selScale, then the choice is ready.
		if (selectedItem != -1)
		{
			CMenuItem item = menuItem[selectedItem];
			item.scaleTime += deltaTime;
			// Linear growth, capped at selScale: with selScale 1.7 and scaleTime 0.1, the scale is
			// 1 + 0.7 * 0.5 = 1.35.
			item.currentItemScale = 1 + (item.selScale - 1) * Math.min(item.scaleTime / PRESSTIME, 1);
			if (item.scaleTime >= PRESSTIME)
				ready = true;
			return;
		}

		// A release is a frame that had a touch followed by one with none; the first pointer's
		// last position is the one tested.
		if (!mainGame.currentToucheState.AnyTouch() && mainGame.previousToucheState.AnyTouch())
		{
			Vector2 touchPoint = mainGame.previousToucheState.Position(0);
			for (int i = 0; i < menuItem.length; ++i)
			{
				CMenuItem item = menuItem[i];
				// Items are tried in array order and the first hit wins, so overlapping items
				// favour the lower index.
				if (item.skipItem || !item.pos.Intersects(touchPoint))
					continue;
				if (item.count > 1)
					item.value = (item.value + 1) % item.count;
				item.scaleTime = 0;
				item.currentItemScale = 1;
				ready = false;
				selectedItem = i;
				break;
			}
		}
	}

	public void draw(Color color)
	{
		if (!visible)
			return;
		for (int i = 0; i < menuItem.length; ++i)
		{
			CMenuItem item = menuItem[i];
			if (item.skipItem)
				continue;
			// Scaled about the item's centre.
			float scale = (i == selectedItem) ? item.currentItemScale : 1;
			drawRec.Width = (int) (item.pos.Width * scale);
			drawRec.Height = (int) (item.pos.Height * scale);
			// Keeps the centre fixed: width 100 at scale 1.7 becomes 170 and X moves left by 35.
			drawRec.X = item.pos.X - (drawRec.Width - item.pos.Width) / 2;
			drawRec.Y = item.pos.Y - (drawRec.Height - item.pos.Height) / 2;
			spriteBatch.Draw(item.texture[item.value], drawRec, null, color, 0, Vector2.Zero,
					SpriteEffects.None, 0);
		}
	}
}
