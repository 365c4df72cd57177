/*
 * Wraps an anti-aliased Paint whose typeface comes from the assets; SpriteBatch.DrawString draws
 * with it.
 */
package com.prilanor.engine;

import android.graphics.Paint;
import android.graphics.Typeface;

public class SpriteFont {
	public Paint paint;

	/** Loads the font file name + ".ttf" from the assets. */
	public static SpriteFont loadSpriteFont(GameActivity activity, ContentManager content, String name) {
		SpriteFont font = new SpriteFont();
		font.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		font.paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), name + ".ttf"));
		// In game units, since the canvas is already scaled to the view.
		font.paint.setTextSize(20);
		return font;
	}
}
