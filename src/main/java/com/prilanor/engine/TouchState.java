/*
 * Ten reusable positions; copyFrom copies only the live pointers, so entries past pointerCount
 * keep old values.
 */
package com.prilanor.engine;

/**
 * The pointers that are down, in game coordinates.
 */
public class TouchState {
	public int pointerCount;
	Vector2[] positions = new Vector2[10];

	public TouchState() {
		for (int i = 0; i < positions.length; i++)
			positions[i] = new Vector2();
	}

	public boolean AnyTouch() {
		return pointerCount > 0;
	}

	public Vector2 Position(int index) {
		return positions[index];
	}

	/**
	 * Copies values into its own vectors, so the two states never share Vector2 objects.
	 */
	void copyFrom(TouchState state) {
		pointerCount = state.pointerCount;
		for (int i = 0; i < pointerCount; i++) {
			positions[i].X = state.positions[i].X;
			positions[i].Y = state.positions[i].Y;
		}
	}
}
