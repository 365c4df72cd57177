/*
 * Helpers that read typed values from XML DOM attributes, plus a colour fade for premultiplied
 * colours.
 */
package com.prilanor.engine;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class MiscHelper {
	/** dst becomes src times alpha, all four channels, as premultiplied colours fade. */
	public static void getNewColorFromAlpha(Color src, Color dst, float alpha) {
		dst.r = src.r * alpha;
		dst.g = src.g * alpha;
		dst.b = src.b * alpha;
		dst.a = src.a * alpha;
	}

	/**
	 * getNamedItem returns null for an absent attribute, so a missing name throws
	 * NullPointerException here.
	 */
	public static int parseIntegerOfNamedNodeMapItem(NamedNodeMap map, String name) {
		return Integer.parseInt(map.getNamedItem(name).getNodeValue());
	}

	public static float parseFloatOfNamedNodeMapItem(NamedNodeMap map, String name) {
		return Float.parseFloat(map.getNamedItem(name).getNodeValue());
	}

	public static boolean parseBooleanOfNamedNodeMapItem(NamedNodeMap map, String name) {
		return Boolean.parseBoolean(map.getNamedItem(name).getNodeValue());
	}

	public static float parseFloatOfElementAttribute(Element element, String name) {
		return Float.parseFloat(element.getAttribute(name));
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any case; any other text gives false.
	 */
	public static boolean parseBooleanOfElementAttribute(Element element, String name) {
		return Boolean.parseBoolean(element.getAttribute(name));
	}
}
