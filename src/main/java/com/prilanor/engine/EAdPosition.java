/*
 * Six spots for the ad view: top or bottom, by left, centre or right.
 */
package com.prilanor.engine;

public enum EAdPosition {
	BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, TOP_LEFT, TOP_CENTER, TOP_RIGHT
}
