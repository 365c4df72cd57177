/*
 * Shows two instruction pages in turn. A released touch on the first page switches to the second,
 * a release on the second goes to the menu, and back returns from the second page to the first or
 * from the first to the menu. Each page change cross-fades: the page left behind is drawn over the
 * new one with an alpha that falls from 1 to 0 in 0.25 s.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.MiscHelper;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class CHelpScreen extends GameScreen {
	
	AFrogGameFree 	mainGame;
	SpriteBatch 		spriteBatch;
	
	Texture2D[] 		screenTexture;				//two screens view
	Color 					col;
	
	int currentScreen=0;
	float fadeScreen = 0;

	public CHelpScreen(AFrogGameFree _mainGame)
	{
		mainGame = _mainGame;
		spriteBatch = AFrogGameFree.spriteBatch;
		
		col = new Color(Color.White);
	}
	
	public void reset()
	{
		currentScreen = 0;
		fadeScreen = 0;
	}
	
	public void LoadContent(ContentManager content)
	{
		
		screenTexture = new Texture2D[2];
		screenTexture[0] = content.LoadTexture2D("gfx/HowToPlay1");
		screenTexture[1] = content.LoadTexture2D("gfx/HowToPlay2");
	}
	
	public void draw(Color color)
	{
		spriteBatch.Begin();
		{
			col.copyColorFrom(color);
			spriteBatch.Draw(screenTexture[currentScreen],Vector2.Zero, col);
			
			if( fadeScreen>0)
			{
				MiscHelper.getNewColorFromAlpha(color, col, fadeScreen);
				// The page not selected is the one just left, so it fades out on top of the page
				// now shown.
				spriteBatch.Draw(screenTexture[currentScreen==0?1:0], Vector2.Zero, col);
			}
			
			
		}
		spriteBatch.End();
	}
	

	public void update(float dtime)
	{

			if(fadeScreen>0)
			{
				 // fadeScreen is only clamped to 0 on the frame after it goes negative, and draw
				 // checks > 0.
				 fadeScreen-= dtime*4;
			}
			else
			{
				fadeScreen=0;
			}
			
	
			//Back Button ->main menu and back to first screen
	    if (mainGame.isPressedBack())
	    {
	    	if(currentScreen==0)
	    	{
	    		mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
	    		return;
	    	}
	    	else
	    	{
	    		currentScreen = 0;
	    		fadeScreen=1;
	    	}
	    }
	    
	    
	    //on touch release switch to the other screen
			if (!mainGame.currentToucheState.AnyTouch() && mainGame.previousToucheState.AnyTouch()) 
			{
				///previous screen was second screen, then go to menu
				if(currentScreen==1)
				{
					// No return follows, so the page still toggles back to 0 and a fade starts.
					// reset clears both again.
					mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
				}
				
				currentScreen =  (currentScreen==0)?1:0;
				fadeScreen = 1;
			}
			
			
	}
	
}
