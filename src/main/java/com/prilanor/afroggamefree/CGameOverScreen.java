/*
 * Shows which frog won by comparing the two scores held by the game loop screen, or "Draw" on a
 * tie. Each text is drawn twice, first in black offset by 3,3 as a shadow, then in the given
 * color. The back button, or a touch released after globalScreenTimer passes 1.0, returns to the
 * menu.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Vector2;

public class CGameOverScreen extends GameScreen{

	AFrogGameFree    mainGame;
	SpriteBatch spriteBatch;							//CACHE
	
	Vector2		  drawPos;
	Vector2			scorePos;
	
	Vector2 	  drawPosShadow, scorePosShadow, blkFontPos;
	
	Color       blkColor = new Color(Color.Black);
	
	
	public CGameOverScreen(AFrogGameFree _mainGame)
	{
		mainGame = _mainGame;
		spriteBatch = AFrogGameFree.spriteBatch;
		
		drawPos = new Vector2(350, 200);
		scorePos = new Vector2(280, 200);
		
		blkFontPos = new Vector2(3,3);
		drawPosShadow = new Vector2();
		// Shadow offset 3,3 gives 353,203 and 283,203.
		Vector2.Add(drawPos, blkFontPos, drawPosShadow);
		
		scorePosShadow = new Vector2();
		Vector2.Add(scorePos, blkFontPos, scorePosShadow);
		
	}
	
	public void draw(Color color)
	{
		String str = "";
		// The shadow takes the caller's alpha each frame, so it fades together with the text.
		blkColor.a = color.a;
	
		spriteBatch.Begin();
		{
			//draw result
			if(mainGame.gameLoopScreen.player1Frog.score>mainGame.gameLoopScreen.player2Frog.score)
				str  = "Green Frog Wins";
			else if(mainGame.gameLoopScreen.player1Frog.score<mainGame.gameLoopScreen.player2Frog.score)
				str  = "Blue Frog Wins";
			else
			{
				spriteBatch.DrawString(mainGame.standartFont, "Draw", drawPosShadow, blkColor);
				spriteBatch.DrawString(mainGame.standartFont, "Draw", drawPos, color);

				// The tie branch ends the batch itself before its early return, so Begin and End
				// stay paired.
				spriteBatch.End();
				return;
			}
			
			spriteBatch.DrawString(mainGame.standartFont, str, scorePosShadow, blkColor);
			spriteBatch.DrawString(mainGame.standartFont, str, scorePos, color);
		}
		spriteBatch.End();
	}


	public void update(float dtime)
	{
		
		//Back Button ->main menu
    if (mainGame.isPressedBack())
    {
    	mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
    }
    
    
		// Touch releases while globalScreenTimer is 1.0 or less are ignored.
		if (mainGame.globalScreenTimer>1.0f && !mainGame.currentToucheState.AnyTouch() && mainGame.previousToucheState.AnyTouch()) 
		{
			mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
			
		}
		
	}
	
	
	public void LoadContent(ContentManager content)
	{
		
	}
}
