/*
 * Float helpers: Clamp(1.5, 0, 1) gives 1, and Clamp(-2, 0, 1) gives 0.
 */
package com.prilanor.engine;

public class MathHelper {
	public static float Clamp(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float Max(float a, float b) {
		return Math.max(a, b);
	}
}
