/*
 * Builds and runs the main menu. LoadContent gives a CMenu one slot per EMenuItems entry, places
 * each button and skips some based on license and market. draw renders the background, any score
 * strings and the menu in one sprite batch. update advances the menu and acts on a ready selection
 * by starting a game, changing screen, toggling sound or opening a view intent.
 */
package com.prilanor.afroggamefree;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class CMenuScreen extends GameScreen
{
  // reference so we can access resources like graphic device or contentmanager, etc
  AFrogGameFree     mainGame;
  // the sprite bath for standard screen drawing; continues to draw until we end it
  SpriteBatch       spriteBatch;

  // menu texture
  Texture2D         backGroundTexture;

  // main menu
  CMenu             menu;
  // enum list of menu items used in the menu
  public enum EMenuItems
  {
  ////////////////////////
    // START
    EMENUITEM_STARTGAME, EMENUITEM_STARTGAME2P, EMENUITEM_HOWTOPLAY, EMENUITEM_NOSOUND, EMENUITEM_FACEBOOK, EMENUITEM_PRIVACY, EMENUITEM_BUY,
    // END
    EMENUITEM_END
  };
  
  public String marketLink = "market://details?id=com.prilanor.afroggame";

 // positioning 
  Vector2 highScoreLabelPos = new Vector2(220,365);
  /**
   * Each score value sits 130 pixels right of its label (220 to 350, 460 to 590), and both pairs
   * share the row at y 365.
   */
  Vector2 highScorePos = new Vector2(350,365); 
  Vector2 lastScoreLabelPos = new Vector2(460,365);
  Vector2 lastScorePos = new Vector2(590,365);
  
  
///////////////////////////////////////////////////
  // member functions below
  // constructor (assign a reference to self and load sprite bath reference)
  public CMenuScreen(AFrogGameFree mainGame)
  {
    this.mainGame = mainGame;
    spriteBatch = AFrogGameFree.spriteBatch;
  }

  public void reset()
  {
	  if (menu != null)
		  menu.reset();
  }

  @Override
  public void LoadContent(ContentManager cManager)
  {
    // load the menuImage
    backGroundTexture = cManager.LoadTexture2D("gfx/standardBackground");
 
    int buttonIndex;
    // EMENUITEM_END's ordinal equals the number of real entries, seven here, so every other
    // ordinal is a valid slot index.
    menu = new CMenu(this.mainGame, EMenuItems.EMENUITEM_END.ordinal());
    
    buttonIndex = EMenuItems.EMENUITEM_STARTGAME.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(272,128), cManager.LoadTexture2D("gfx/menubuttons/buttonSinglePlayer"), 1.7f);
    
    buttonIndex = EMenuItems.EMENUITEM_STARTGAME2P.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(272,186), cManager.LoadTexture2D("gfx/menubuttons/buttonTwoPlayer"), 1.7f);
    
    buttonIndex = EMenuItems.EMENUITEM_BUY.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(272,244), cManager.LoadTexture2D("gfx/menubuttons/buttonBuy"), 1.7f);
    // Buy is marked skipItem as soon as it is set; its y of 244 nearly coincides with How To
    // Play's 240.
    menu.menuItem[buttonIndex].skipItem = true;
    
    buttonIndex = EMenuItems.EMENUITEM_HOWTOPLAY.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(272,240), cManager.LoadTexture2D("gfx/menubuttons/buttonHowToPlay"), 1.7f);
    
    buttonIndex = EMenuItems.EMENUITEM_FACEBOOK.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(601,45), cManager.LoadTexture2D("gfx/menubuttons/buttonFacebook"), 1.7f);
    
    buttonIndex = EMenuItems.EMENUITEM_NOSOUND.ordinal();
    Texture2D[] sounds = new Texture2D[2];
    sounds[0] = cManager.LoadTexture2D("gfx/menubuttons/buttonSoundOn");
    sounds[1] = cManager.LoadTexture2D("gfx/menubuttons/buttonSoundOff");
    // Sound is the only button given two images: index 0 is the on image, index 1 the off image.
    menu.setMenuItem(buttonIndex, new Vector2(668,45), sounds.length, sounds, 1.7f);
    
    buttonIndex = EMenuItems.EMENUITEM_PRIVACY.ordinal();
    menu.setMenuItem(buttonIndex, new Vector2(735, 50), cManager.LoadTexture2D("gfx/menubuttons/buttonPrivacy"), 1.7f);
    
    
    // Privacy stays active only when the game reports that the license button is needed.
    if (!mainGame.buttonLicenseNeeded)
    	menu.menuItem[EMenuItems.EMENUITEM_PRIVACY.ordinal()].skipItem = true;
  
    // The sound button's value mirrors the saved noSound setting, 1 when muted, matching the off
    // image's index in its texture array.
    menu.menuItem[EMenuItems.EMENUITEM_NOSOUND.ordinal()].value = (mainGame.noSound == true)? 1 : 0;

	if (mainGame.market == AFrogGameFree.EMARKET.EMARKET_JAPAN_TAIWAN || mainGame.market == AFrogGameFree.EMARKET.EMARKET_TSTORE)
	{
    	menu.menuItem[EMenuItems.EMENUITEM_BUY.ordinal()].skipItem = true;
	}    
  }

  @Override
  public void draw(Color colorMask)
  {
    spriteBatch.Begin();

    // draw the menuImage
    spriteBatch.Draw(backGroundTexture, Vector2.Zero, colorMask);
    
    
    
    
    if (mainGame.highScoreString != null)
    {
    	spriteBatch.DrawString(mainGame.standartFont, "highscore:",highScoreLabelPos, colorMask);
    	spriteBatch.DrawString(mainGame.standartFont, mainGame.highScoreString, highScorePos, colorMask);
    }
    if (mainGame.lastScoreString != null)
    {
    	spriteBatch.DrawString(mainGame.standartFont, "last score:",lastScoreLabelPos, colorMask);
    	spriteBatch.DrawString(mainGame.standartFont, mainGame.lastScoreString, lastScorePos, colorMask);
    }
    
    

    // draw the menu itself
    menu.draw(colorMask);

    // End comes after menu.draw, so the buttons go into the same batch and land above the
    // background and scores.
    spriteBatch.End();
  }
  
  /**
   * Plays the menu song from the app's assets once, since looping is disabled, unless sound is off
   * or the player is already playing.
   */
  public void BGMenuMusicplay()
  {
	if (mainGame.noSound)
		return;
	  
	if (!mainGame.mediaPlayer.isPlaying())
	{
	try
		{
		    AssetFileDescriptor afd = mainGame.getAssets().openFd("snd/frogLiedche_final.ogg");
		    
		    if (mainGame.mediaPlayer.isPlaying())	mainGame.mediaPlayer.stop();
		    // reset returns the shared player to its idle state so setDataSource is accepted
		    // whatever it played before.
		    mainGame.mediaPlayer.reset();
		    mainGame.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		    afd.close();
		    mainGame.mediaPlayer.prepare();
		    mainGame.mediaPlayer.setLooping(false);
		    mainGame.mediaPlayer.start();
		  
		  
	
		} 
		catch (Exception e) 
		{
			// Any failure, such as a missing asset, is only printed and the menu continues without
			// music.
			e.printStackTrace();
		}
	}
  }

  /**
   * Does nothing while sound is off, which is why the sound toggle in update stops the music
   * before flipping noSound.
   */
  public void BGMenuMusicstop()
  {
	if (mainGame.noSound)
		return;
	  
    if (mainGame.mediaPlayer.isPlaying()) mainGame.mediaPlayer.stop();
  }

  @Override
  public void update(float deltaTime)
  {

	  
	  
    // keycode back for testing or default back key on android phones
    if (mainGame.isPressedBack())
    {
      mainGame.Exit();
    }

    menu.update(deltaTime);

    // Selections are acted on only when the menu flags them ready; the case labels are the
    // EMenuItems ordinals, so reordering the enum changes which action each button triggers.
    if (menu.selectedItem != -1 && menu.ready)
      switch (menu.selectedItem)
      {
        // start game
        case 0:
        	
    
        	
          // CPUPlayerMode is set before reset so the game loop restarts in that mode; case 1
          // clears it for two players.
          mainGame.gameLoopScreen.CPUPlayerMode = true;
          mainGame.gameLoopScreen.reset();
          mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_GAME);
          
          break;
          
          // 2P Mode
          case 1:
          	  mainGame.gameLoopScreen.CPUPlayerMode = false;
              mainGame.gameLoopScreen.reset();
              mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_GAME);
          break;
        // how to play, switch Screen to Howtoplay
        case 2:
          mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_HOWTOPLAY);
          break;
          
        // set no sound (noSound) variable to = !(noSound)
        case 3:
        	// only do this when we have sound ON
        	if (!mainGame.noSound)
        	{
        		BGMenuMusicstop();
        	}
        	
        	// The new value is saved at once, and clearing selectedItem keeps the toggle from
        	// firing again next update; turning sound back on does not start the music here.
        	mainGame.noSound = !mainGame.noSound;
        	mainGame.saveConfig();
        	menu.selectedItem = -1;

        	
        	
        	
    		
    		
        	break;
        // FACEBOOK LIKE BUTTON
        case 4:
        	try
        	{
        		// The selection is cleared before the intent is sent, so a failing startActivity,
        		// whose exception is swallowed, still leaves no pending selection.
        		menu.selectedItem = -1;
                Intent i = new Intent(Intent.ACTION_VIEW , 
	                    Uri.parse("http://social.example/pages/ExampleStudio/100000000000000"));
	        	mainGame.startActivity(i);
        	}
        	catch(Exception e){}

        	break;	// END FACEBOOK BUTTON
        // LICENSE BUTTON
        case 5:
			mainGame.showLicenseScreen();
        	menu.selectedItem = -1;
        	break;	// END LICENSE BUTTON
        	// BUY BUTTON
        case 6:
        	// Buy follows the same pattern with the main game's market link.
        	menu.selectedItem = -1;
        	try
        	{
                Intent i = new Intent(Intent.ACTION_VIEW , 
	                    Uri.parse(mainGame.AFrogGameMarketLink));
	        	mainGame.startActivity(i);
        	}
        	catch(Exception e){}
        	
        	break;	// END BUY BUTTON
      }

  }
}
