package com.prilanor.engine;

/**
 * A premultiplied colour: r, g and b already carry the alpha, so fading white keeps r=g=b=a.
 */
public class Color {
	public float r;
	public float g;
	public float b;
	public float a;

	public static Color White = new Color(1, 1, 1, 1);
	public static Color Black = new Color(0, 0, 0, 1);

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public Color(Color color) {
		copyColorFrom(color);
	}

	public void copyColorFrom(Color color) {
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
	}
}
