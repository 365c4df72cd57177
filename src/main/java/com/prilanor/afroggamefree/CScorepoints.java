/*
 * A short-lived score popup: Init activates it with a texture and rectangle, and each Update until
 * done shifts the rectangle up 10, enlarges it and lowers alpha by 0.04.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Color;
import com.prilanor.engine.MiscHelper;
import com.prilanor.engine.Texture2D;

public class CScorepoints
{
public Color color;
public CRectangle rec;
public Texture2D texture;
public boolean done;


public CScorepoints()
{
	color = new Color(1f,1f,1f,1f);
	done = true;	
}

public void Reset()
{
	done = true;
}

public void Init(Texture2D texture, CRectangle rec)
{
	this.texture = texture;
	this.rec = rec;
	this.done = false;
	this.color = new Color(1f,1f,1f,1f);
}

public void Update(double scaleFactor)
{
	if (!done)
	{
		rec.Y -= 10;
		// Width grows by its ratio to height times 10, so a 40 by 20 rectangle becomes 60 by 30.
		rec.Width += (int)(((float)rec.Width/rec.Height)*10.0f);
		rec.Height += 10;
		
		// alpha
		float newAlpha = (color.a - 0.04f);
		if (newAlpha <= 0.0f)
		{
			done = true;
			return;
		}

		
		MiscHelper.getNewColorFromAlpha(Color.White, color, newAlpha);

	}
	
}






}
