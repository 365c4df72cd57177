/*
 * Holds one menu button's state: its rectangle, scale, timing and alpha values, its normal and
 * selected texture arrays, and a skip flag; the constructor allocates pos so it is never null.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Texture2D;

public class CMenuItem
{
	public CRectangle pos;
	public float currentItemScale;
	public float selScale;
	public float scaleTime;
	public float itemScale;
	public float currentSelScale;
	
	public Texture2D[] texture;
	public Texture2D[] selectedTexture;
	public boolean skipItem;
	public boolean noButtonButton;
	public float alpha;
	// number of images per button
	public int count;
	// value of the current button
	public int value;
	
		
	public CMenuItem()
	{
		this.pos = new CRectangle();
	}

}
