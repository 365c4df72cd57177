package com.prilanor.afroggamefree;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class CRatingScreen extends GameScreen
{
  // reference so we can access resources like graphic device or contentmanager, etc
  AFrogGameFree     mainGame;
  // the sprite bath for standard screen drawing; continues to draw until we end it
  SpriteBatch       spriteBatch;

  // rating texture
  Texture2D         backGround;
    
  float screenTimer = 0f;
    
  ///////////////////////////////////////////////////
  // member functions below
  // constructor (assign a reference to self and load sprite bath reference)
  public CRatingScreen(AFrogGameFree mainGame)
  {
    this.mainGame = mainGame;
    spriteBatch = AFrogGameFree.spriteBatch;
  }

  @Override
  public void LoadContent(ContentManager cManager)
  {
	// Only this market shows a rating image; backGround stays null otherwise.
	if (mainGame.market == AFrogGameFree.EMARKET.EMARKET_TSTORE)
	{
		backGround = cManager.LoadTexture2D("gfx/rating");
	}
	else
	{
		// no rating screen for other markets, skip it right away
		screenTimer = 4f;
	}
  }

  @Override
  public void draw(Color colorMask)
  {
	  // Drawing must match LoadContent, since backGround is only loaded for this market.
	  if (mainGame.market == AFrogGameFree.EMARKET.EMARKET_TSTORE)
	  {
		  spriteBatch.Begin();
	    // draw the rating image
	    spriteBatch.Draw(backGround, Vector2.Zero, colorMask);
	    
	    spriteBatch.End();
	  }
  }

  @Override
  public void update(float deltaTime)
  {
    screenTimer += deltaTime;
    // After 4 seconds, loadGameState is called on every update while this screen stays active.
    if (screenTimer >= 4f)
    {
    	
        mainGame.loadGameState();
    	
    }
  }
}
