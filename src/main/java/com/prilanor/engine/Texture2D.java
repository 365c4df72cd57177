/*
 * A decoded bitmap whose pixel size is kept for building draw rectangles.
 */
package com.prilanor.engine;

import android.graphics.Bitmap;

public class Texture2D {
	public Bitmap bitmap;
	public int Width;
	public int Height;

	public Texture2D(Bitmap bitmap) {
		this.bitmap = bitmap;
		Width = bitmap.getWidth();
		Height = bitmap.getHeight();
	}
}
