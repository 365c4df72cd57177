package com.prilanor.engine;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws textures and text on the renderer's Canvas, which is already scaled to the game space.
 */
public class SpriteBatch {
	public Canvas canvas;
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	CRectangle positionRect = new CRectangle();
	CRectangle scaledRect = new CRectangle();
	int paintTint = 0xffffffff;

	/** Drawing goes straight to the canvas, so Begin and End only mark a group of draws. */
	public void Begin() {
	}

	public void End() {
	}

	public void Draw(Texture2D texture, Vector2 position, Color color) {
		positionRect.X = (int) position.X;
		positionRect.Y = (int) position.Y;
		positionRect.Width = texture.Width;
		positionRect.Height = texture.Height;
		Draw(texture, positionRect, null, color, 0, Vector2.Zero, SpriteEffects.None, 0);
	}

	public void Draw(Texture2D texture, CRectangle destination, CRectangle source, Color color, float rotation,
			Vector2 origin, float scale, SpriteEffects effects, float depth) {
		scaledRect.X = destination.X;
		scaledRect.Y = destination.Y;
		scaledRect.Width = (int) (destination.Width * scale);
		scaledRect.Height = (int) (destination.Height * scale);
		Draw(texture, scaledRect, source, color, rotation, origin, effects, depth);
	}

	public void Draw(Texture2D texture, CRectangle destination, CRectangle source, Color color, float rotation,
			Vector2 origin, SpriteEffects effects, float depth) {
		if (color.a <= 0)
			return;
		if (source == null)
			srcRect.set(0, 0, texture.Width, texture.Height);
		else
			srcRect.set(source.X, source.Y, source.X + source.Width, source.Y + source.Height);
		dstRect.set(destination.X - (int) origin.X, destination.Y - (int) origin.Y,
				destination.X - (int) origin.X + destination.Width, destination.Y - (int) origin.Y + destination.Height);
		setColor(color);
		canvas.save();
		canvas.rotate((float) Math.toDegrees(rotation), destination.X, destination.Y);
		if (effects == SpriteEffects.FlipHorizontally)
			canvas.scale(-1, 1, dstRect.exactCenterX(), dstRect.exactCenterY());
		canvas.drawBitmap(texture.bitmap, srcRect, dstRect, paint);
		canvas.restore();
	}

	/** position is the top left corner of the text. */
	public void DrawString(SpriteFont font, String text, Vector2 position, Color color) {
		if (color.a <= 0)
			return;
		font.paint.setColor(toArgb(color));
		canvas.drawText(text, position.X, position.Y - font.paint.ascent(), font.paint);
	}

	/** The colour tints the texture: alpha by a, channels by the colour taken out of premultiplied form. */
	void setColor(Color color) {
		paint.setAlpha(toChannel(color.a));
		int tint = toArgb(color) | 0xff000000;
		// The filter stays while the tint does, so a run of draws in one colour makes it once.
		if (tint != paintTint) {
			paintTint = tint;
			paint.setColorFilter(tint == 0xffffffff ? null : new LightingColorFilter(tint, 0));
		}
	}

	static int toArgb(Color color) {
		return android.graphics.Color.argb(toChannel(color.a), toChannel(color.r / color.a),
				toChannel(color.g / color.a), toChannel(color.b / color.a));
	}

	static int toChannel(float value) {
		return (int) (MathHelper.Clamp(value, 0, 1) * 255 + 0.5f);
	}
}
