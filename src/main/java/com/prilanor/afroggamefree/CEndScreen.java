/*
 * Shows one full-screen end banner and acts on a released touch. The release is found by comparing
 * the main game's current and previous touch states, and the tap point is read from the previous
 * state. A tap can open the more-games link through a view intent, return to the menu, or exit the
 * game.
 */
package com.prilanor.afroggamefree;

import android.content.Intent;
import android.net.Uri;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class CEndScreen extends GameScreen{
	
	AFrogGameFree 	mainGame;
	SpriteBatch 		spriteBatch;							//CACHE
	
	Texture2D 			texture;
	
	CRectangle			exitGame	= new CRectangle(279, 394, 85, 67);
	CRectangle			menu		= new CRectangle(441, 394, 85, 67);
	/**
	 * This covers the whole area above the two buttons (y 0 to 390) and is tested first, so any
	 * tap up there opens the link.
	 */
	CRectangle			moreGames	= new CRectangle(0, 0, 800, 390);
	
	Vector2				endBannerPos = new Vector2(0, 0);
	
	
	CEndScreen(AFrogGameFree _mainGame)
	{
		mainGame = _mainGame;
		spriteBatch = AFrogGameFree.spriteBatch;
	}
	
	
	public void draw(Color color)
	{
		spriteBatch.Draw(texture, endBannerPos, color);
		
	}

	public void update(float dtime)
	{
		//Back Button ->main menu
    if (mainGame.isPressedBack())
    {
    	mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
    }
    
		// A tap counts only on the frame it is released: no touch now, but a touch on the previous
		// frame.
		if (!mainGame.currentToucheState.AnyTouch() && mainGame.previousToucheState.AnyTouch()) 
		{
			Vector2 touchPoint = mainGame.previousToucheState.Position(0);
			
			if(moreGames.Intersects(touchPoint)){
				try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mainGame.MoreGamesLink));
				mainGame.startActivity(intent);
				}catch(Exception ex){}
			}
			else if(menu.Intersects(touchPoint))
				mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
			else if(exitGame.Intersects(touchPoint))
				mainGame.Exit();
			
		}
		
	}
	
	
	public void LoadContent(ContentManager content)
	{
		texture = content.LoadTexture2D("gfx/endbanner");
	}

}
