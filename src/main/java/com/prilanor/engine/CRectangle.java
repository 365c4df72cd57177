/*
 * Integer rectangle given by its left, top, width and height, used for hit tests and draw
 * destinations.
 */
package com.prilanor.engine;

public class CRectangle {
	public int X;
	public int Y;
	public int Width;
	public int Height;

	public CRectangle() {
	}

	public CRectangle(int x, int y, int width, int height) {
		X = x;
		Y = y;
		Width = width;
		Height = height;
	}

	/**
	 * Half-open, so a point at exactly X + Width or Y + Height lies outside.
	 */
	public boolean Intersects(Vector2 point) {
		return point.X >= X && point.X < X + Width && point.Y >= Y && point.Y < Y + Height;
	}

	public boolean Intersects(CRectangle rec) {
		return rec.X < X + Width && X < rec.X + rec.Width && rec.Y < Y + Height && Y < rec.Y + rec.Height;
	}
}
