/*
 * Mutable float point; Add and Sub write into a result that may be a or b itself.
 */
package com.prilanor.engine;

public class Vector2 {
	public float X;
	public float Y;

	/**
	 * One shared instance for every caller, so its fields must stay zero.
	 */
	public static Vector2 Zero = new Vector2(0, 0);

	public Vector2() {
	}

	public Vector2(float x, float y) {
		X = x;
		Y = y;
	}

	public static void Add(Vector2 a, Vector2 b, Vector2 result) {
		result.X = a.X + b.X;
		result.Y = a.Y + b.Y;
	}

	public static void Sub(Vector2 a, Vector2 b, Vector2 result) {
		result.X = a.X - b.X;
		result.Y = a.Y - b.Y;
	}

	public float LengthSquared() {
		return X * X + Y * Y;
	}
}
