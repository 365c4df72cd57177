/*
 * Runs one timed round of a two-frog fly-catching game as a GameScreen. LoadContent loads textures
 * and sounds and builds the frogs, a pool of ten flies, eight score pop-up slots and two
 * background animations. Each update runs the animation timers, the pause menu and back button,
 * turns touches into frog actions, steers the second frog when CPUPlayerMode is set, then moves
 * flies and tests catches; draw renders the scene and HUD. LoadContent must run before reset,
 * loadGame, addAdTopOffset, update or draw, because they use the objects it creates.
 */
package com.prilanor.afroggamefree;

import android.content.res.AssetFileDescriptor;

import com.prilanor.engine.CAnimObject;
import com.prilanor.engine.CRectangle;
import com.prilanor.engine.CSound;
import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.MiscHelper;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class CGameLoopScreen extends GameScreen
{
	/**
	 * Round length, set to 120 in the constructor; gameTime counts down from it in elapsedTime
	 * units and is shown as a whole number.
	 */
	int MAXGAMETIME;
	/**
	 * Remaining round time; update switches to game over once it drops below zero.
	 */
	float gameTime;
	boolean pause = false;
	/**
	 * Ordinal of the pause menu item chosen this frame, or -1 when nothing has been chosen.
	 */
	int pauseGameResult = -1;
	/**
	 * Ordinals double as pause menu item indices; EPAUSEMENUITEM_END is only the item count, so
	 * the menu gets two entries.
	 */
	public enum EPauseMenuItems{
		EPAUSEMENUITEM_RESUME,
		EPAUSEMENUITEM_MENU,
		EPAUSEMENUITEM_END};

	AFrogGameFree mainGame;
	public SpriteBatch spriteBatch;
	CMenu pauseMenu;
	/**
	 * When true, touches only drive player1Frog, and update steers player2Frog itself.
	 */
	public boolean CPUPlayerMode = true;
	
	/**
	 * Reusable score pop-up slots; a slot whose done flag is set is free for setScorePoint.
	 */
	CScorepoints[] Scorepoints;
	int maxScorePoints;
	
	public Texture2D Point30;
	public Texture2D Point20;
	public Texture2D Point15;
	public Texture2D Point10;
	public Texture2D Point40;
	public Texture2D PointM10;
	public Texture2D PointX2;
	public Texture2D Wecker;
	public Texture2D tongueTexture;
	
	public CSound Frog1slurp;
	public CSound Frog2slurp;
	public CSound Frog1crank;
	public CSound Frog2crank;
	
	public Texture2D[] flyTexture;
	
	public Texture2D[] crankFlyTexture;
	public Texture2D[] weckerFlyTexture;
	public Texture2D[] fatFlyTexture;
	
	Texture2D backGroundTexture;
	public CFrog player1Frog;
	public CFrog player2Frog;
	
	CAnimObject periscope;
	CAnimObject spider;
	
	Texture2D frog1JumpTexture;
	Texture2D[] frog1IdleTexture;
	Texture2D[] frog1CrankTexture;
	Texture2D frog2JumpTexture;
	Texture2D[] frog2IdleTexture;
	Texture2D[] frog2CrankTexture;
	
	Vector2 left1Pos = new Vector2(80,330);
	Vector2 left2Pos = new Vector2(160,330);
	Vector2 right1Pos = new Vector2(510,330);
	Vector2 right2Pos = new Vector2(590,330);
	
	/**
	 * Scratch vector that update reuses for each fly's offset from player2Frog, so no vector is
	 * allocated per fly per frame.
	 */
	Vector2 tmpVector = new Vector2();
	
	int flysInTheAir = 10;
	Fly[] Flys;
	
	int gamemode = 0;
	/**
	 * Lowered by update on each catch and zeroed by reset; the CPU steering reads it to decide
	 * whether crank flies are worth chasing.
	 */
	public int flysOnScreen = 0;
	
	Vector2 scoreFrog2Pos = new Vector2(50,45);
	Vector2 scoreFrog1Pos = new Vector2(550,45);
	Vector2 frog1X2Pos = new Vector2(550,75);
	Vector2 frog2X2Pos = new Vector2(50,75);
	Vector2 timerPos = new Vector2(330,45);
	Vector2 blkFontPos = new Vector2(3,3);
	/**
	 * Shadow text positions, filled in LoadContent as each HUD position plus blkFontPos;
	 * scoreFrog1Pos (550,45) gives (553,48).
	 */
	Vector2 scoreFrog2PosShadow;
	Vector2 scoreFrog1PosShadow;
	Vector2 frog1X2PosShadow;
	Vector2 frog2X2PosShadow;
	Vector2 timerPosShadow;
	/**
	 * Shadow text color; draw copies the fade alpha into it each frame so shadows fade with the
	 * screen.
	 */
	Color blkColor = new Color(Color.Black);
	
	Vector2 periscopePos = new Vector2(485,320);
	/**
	 * Wait before the periscope appears; it is held at 0 while the animation plays.
	 */
	float currentPeriscopeTime;
	
	Vector2 spiderPos = new Vector2(615,35);
	float currentSpiderTime;
	
	int timeFlyCounter = 0;
	
	/**
	 * Only stores the game and its shared sprite batch and sets the round length; every texture,
	 * frog and pool is created later in LoadContent.
	 */
	public CGameLoopScreen(AFrogGameFree game)
	{
		mainGame = game;
		spriteBatch = AFrogGameFree.spriteBatch;
		MAXGAMETIME = 120;
		gameTime = MAXGAMETIME;
		frog1Touch = false;
		frog2Touch = false;
	}
	
	/**
	 * Keeps the ad height offset from being applied more than once.
	 */
	boolean adTopAdjusted = false;
	
	/**
	 * Shifts every HUD text position and its shadow down by value. The shadow vectors only exist
	 * after LoadContent, so this must not run before it.
	 */
	public void addAdTopOffset(int value)
	{
		scoreFrog1Pos.Y += value;
		scoreFrog2Pos.Y += value;
		frog1X2Pos.Y += value;
		frog2X2Pos.Y += value;
		timerPos.Y += value;
		frog1X2PosShadow.Y += value;
		frog2X2PosShadow.Y += value;
		scoreFrog1PosShadow.Y += value;
		scoreFrog2PosShadow.Y += value;
		timerPosShadow.Y += value;
	}
	
	/**
	 * Starts a pop-up in the first free slot; when all eight slots are busy the pop-up is dropped.
	 */
	public void setScorePoint(Texture2D tex,CRectangle rect)
	{
		for(int i = 0;i<maxScorePoints;++i)
		{
			if(Scorepoints[i].done)
			{
				Scorepoints[i].Init(tex, rect);
				break;
			}
		}
	}
	
	/**
	 * Writes gameTime and CPUPlayerMode as attributes of the tag the caller has just opened, then
	 * a Frog1 and a Frog2 child whose contents come from saveFrog. XmlSerializer accepts
	 * attributes only right after startTag, so the order of these steps must be kept.
	 */
	public void saveGame(XmlSerializer s)
	{
		try
		{						
			s.attribute("", "gameTime", Float.toString(gameTime));
			s.attribute("", "CPUPlayerMode", Boolean.toString(CPUPlayerMode));
			
			s.startTag("", "Frog1");
			player1Frog.saveFrog(s);
			s.endTag("", "Frog1");
			s.startTag("", "Frog2");
			player2Frog.saveFrog(s);
			s.endTag("", "Frog2");
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Clears the round with reset, then restores the saved time, mode and frogs. The game is left
	 * paused so play resumes only from the pause menu. A missing Frog1 or Frog2 element leaves
	 * that frog in its reset state.
	 */
	public void loadGame(Element e)
	{		
		reset();
		pause = true;		
		gameTime = MiscHelper.parseFloatOfElementAttribute(e, "gameTime");
		CPUPlayerMode = MiscHelper.parseBooleanOfElementAttribute(e, "CPUPlayerMode");
		
		NodeList frogNodes = e.getElementsByTagName("Frog1");
	    if (frogNodes.getLength() > 0)
	    {
	    	player1Frog.loadFrog(frogNodes.item(0).getAttributes());
	    }
	    
	    frogNodes = e.getElementsByTagName("Frog2");
	    if (frogNodes.getLength() > 0)
	    {
	    	player2Frog.loadFrog(frogNodes.item(0).getAttributes());
	    }
	}
	
	@Override
	public void LoadContent(ContentManager content)
	{
		scoreFrog1PosShadow = new Vector2();
		scoreFrog2PosShadow = new Vector2();
		frog1X2PosShadow = new Vector2();
		frog2X2PosShadow = new Vector2();
		timerPosShadow = new Vector2();
		// Shadows are fixed here from the current positions; after this, addAdTopOffset shifts
		// positions and shadows together.
		Vector2.Add(frog1X2Pos, blkFontPos , frog1X2PosShadow);
		Vector2.Add(frog2X2Pos, blkFontPos , frog2X2PosShadow);
		Vector2.Add(scoreFrog1Pos, blkFontPos , scoreFrog1PosShadow);
		Vector2.Add(scoreFrog2Pos, blkFontPos , scoreFrog2PosShadow);
		Vector2.Add(timerPos, blkFontPos , timerPosShadow);
		
		backGroundTexture = content.LoadTexture2D("gfx/background");
		// The menu is sized by the END ordinal, which gives two items: resume and back to menu.
		pauseMenu  = new CMenu(mainGame,EPauseMenuItems.EPAUSEMENUITEM_END.ordinal());
		pauseMenu.setMenuItem(EPauseMenuItems.EPAUSEMENUITEM_RESUME.ordinal(), new Vector2(272,202),content.LoadTexture2D("gfx/menubuttons/buttonResume"),1.7f);
		pauseMenu.setMenuItem(EPauseMenuItems.EPAUSEMENUITEM_MENU.ordinal(), new Vector2(272,294),content.LoadTexture2D("gfx/menubuttons/buttonBackToMenu"),1.7f);
			
		frog1IdleTexture = new Texture2D[2];
		frog1IdleTexture[0] = content.LoadTexture2D("gfx/frogs/frog1_1");
		frog1IdleTexture[1] = content.LoadTexture2D("gfx/frogs/frog1_2");
		frog1JumpTexture = content.LoadTexture2D("gfx/frogs/frog1_3");
		
		frog1CrankTexture = new Texture2D[1];
		frog1CrankTexture[0] = content.LoadTexture2D("gfx/frogs/frog1_6");
		
		frog2IdleTexture = new Texture2D[2];
		frog2IdleTexture[0] = content.LoadTexture2D("gfx/frogs/frog2_1");
		frog2IdleTexture[1] = content.LoadTexture2D("gfx/frogs/frog2_2");
		frog2JumpTexture = content.LoadTexture2D("gfx/frogs/frog2_3");
		
		frog2CrankTexture = new Texture2D[1];
		frog2CrankTexture[0] = content.LoadTexture2D("gfx/frogs/frog2_6");
		
		PointM10 = content.LoadTexture2D("gfx/point-10");
		Point10 = content.LoadTexture2D("gfx/point10");
		Point15 = content.LoadTexture2D("gfx/point15");
		Point20 = content.LoadTexture2D("gfx/point20");
		Point30 = content.LoadTexture2D("gfx/point30");
		Point40 = content.LoadTexture2D("gfx/point40");
		PointX2 = content.LoadTexture2D("gfx/pointx2");
		Wecker = content.LoadTexture2D("gfx/wecker");
		
		tongueTexture = content.LoadTexture2D("gfx/frogs/tounge");
		Frog1slurp = new CSound(mainGame, "snd/schlurb1");
		Frog2slurp = new CSound(mainGame, "snd/schlurb2");
		Frog1crank = new CSound(mainGame, "snd/crank1");
		Frog2crank = new CSound(mainGame, "snd/crank2");
		
		flyTexture = new Texture2D[3];		
		flyTexture[0] = content.LoadTexture2D("gfx/flies/fly1");
		flyTexture[1] = content.LoadTexture2D("gfx/flies/fly2");
		flyTexture[2] = content.LoadTexture2D("gfx/flies/fly3");
		
		crankFlyTexture = new Texture2D[3];		
		crankFlyTexture[0] = content.LoadTexture2D("gfx/flies/flyKrank1");
		crankFlyTexture[1] = content.LoadTexture2D("gfx/flies/flyKrank2");
		crankFlyTexture[2] = content.LoadTexture2D("gfx/flies/flyKrank3");
		
		weckerFlyTexture = new Texture2D[3];		
		weckerFlyTexture[0] = content.LoadTexture2D("gfx/flies/flyWecker1");
		weckerFlyTexture[1] = content.LoadTexture2D("gfx/flies/flyWecker2");
		weckerFlyTexture[2] = content.LoadTexture2D("gfx/flies/flyWecker3");
		
		fatFlyTexture = new Texture2D[3];		
		fatFlyTexture[0] = content.LoadTexture2D("gfx/flies/flyfat1");
		fatFlyTexture[1] = content.LoadTexture2D("gfx/flies/flyfat2");
		fatFlyTexture[2] = content.LoadTexture2D("gfx/flies/flyfat3");
		
		player1Frog = new CFrog(this,1,frog1IdleTexture,frog1CrankTexture,frog1JumpTexture);
		player2Frog = new CFrog(this,2,frog2IdleTexture,frog2CrankTexture,frog2JumpTexture);
		
		periscope = new CAnimObject(mainGame);
		
		Texture2D[] tex = {content.LoadTexture2D("gfx/periscope/p1"),content.LoadTexture2D("gfx/periscope/p2"),content.LoadTexture2D("gfx/periscope/p3"),content.LoadTexture2D("gfx/periscope/p4"),content.LoadTexture2D("gfx/periscope/p5"),content.LoadTexture2D("gfx/periscope/p6")};
		// each entry: [0] = frame index, [1] = frame duration
		float[][] arTicktime = new float[17][];
		for(int i = 0;i<17;++i)
			arTicktime[i] = new float[2];
		// Frame indices run from 0 to 5, matching the six periscope textures, and the 17 durations
		// add up to 3.8125.
		arTicktime[0][1] = 0.125f;
		arTicktime[0][0] = 0;
		arTicktime[1][1] = 0.125f;
		arTicktime[1][0] = 1;
		arTicktime[2][1] = 0.25f;
		arTicktime[2][0] = 2;
		arTicktime[3][1] = 0.25f;
		arTicktime[3][0] = 3;
		arTicktime[4][1] = 0.125f;
		arTicktime[4][0] = 2;
		arTicktime[5][1] = 0.125f;
		arTicktime[5][0] = 3;
		arTicktime[6][1] = 0.25f;
		arTicktime[6][0] = 4;
		arTicktime[7][1] = 0.125f;
		arTicktime[7][0] = 3;
		arTicktime[8][1] = 0.25f;
		arTicktime[8][0] = 5;
		arTicktime[9][1] = 0.5f;
		arTicktime[9][0] = 3;
		arTicktime[10][1] = 0.125f;
		arTicktime[10][0] = 2;
		arTicktime[11][1] = 0.625f;
		arTicktime[11][0] = 3;
		arTicktime[12][1] = 0.125f;
		arTicktime[12][0] = 2;
		arTicktime[13][1] = 0.625f;
		arTicktime[13][0] = 3;
		arTicktime[14][1] = 0.0625f;
		arTicktime[14][0] = 2;
		arTicktime[15][1] = 0.0625f;
		arTicktime[15][0] = 1;
		arTicktime[16][1] = 0.0625f;
		arTicktime[16][0] = 0;
		periscope.init(arTicktime, 17, tex, true);
		// First periscope appearance comes after 10 to 127, since nextInt(118) yields 0 to 117.
		currentPeriscopeTime = 10+AFrogGameFree.random.nextInt(118);
		
		spider = new CAnimObject(mainGame);		
		Texture2D[] texSpider = {content.LoadTexture2D("gfx/Spinne/s1"),content.LoadTexture2D("gfx/Spinne/s2"),content.LoadTexture2D("gfx/Spinne/s3"),content.LoadTexture2D("gfx/Spinne/s4"),
				content.LoadTexture2D("gfx/Spinne/s5"),content.LoadTexture2D("gfx/Spinne/s6"),content.LoadTexture2D("gfx/Spinne/s7"),content.LoadTexture2D("gfx/Spinne/s8"),
				content.LoadTexture2D("gfx/Spinne/s9"),content.LoadTexture2D("gfx/Spinne/s10"),content.LoadTexture2D("gfx/Spinne/s11"),content.LoadTexture2D("gfx/Spinne/s12"),
				content.LoadTexture2D("gfx/Spinne/s13"),content.LoadTexture2D("gfx/Spinne/s14"),content.LoadTexture2D("gfx/Spinne/s15")};
		// Eighteen steps over frames 0 to 14, matching the fifteen spider textures. Step 8 holds
		// frame 6 for 3.125 and step 16 holds frame 14 for 0.9375, for a total of 5.0625.
		float[][] arTicktimeSpider = new float[18][];
		for(int i = 0;i<18;++i)
			arTicktimeSpider[i] = new float[2];
		arTicktimeSpider[0][1] = 0.0625f;
		arTicktimeSpider[0][0] = 0;
		arTicktimeSpider[1][1] = 0.0625f;
		arTicktimeSpider[1][0] = 1;
		arTicktimeSpider[2][1] = 0.0625f;
		arTicktimeSpider[2][0] = 2;
		arTicktimeSpider[3][1] = 0.0625f;
		arTicktimeSpider[3][0] = 3;
		arTicktimeSpider[4][1] = 0.0625f;
		arTicktimeSpider[4][0] = 4;
		arTicktimeSpider[5][1] = 0.0625f;
		arTicktimeSpider[5][0] = 5;
		arTicktimeSpider[6][1] = 0.0625f;
		arTicktimeSpider[6][0] = 6;
		arTicktimeSpider[7][1] = 0.0625f;
		arTicktimeSpider[7][0] = 5;
		arTicktimeSpider[8][1] = 3.125f;
		arTicktimeSpider[8][0] = 6;
		arTicktimeSpider[9][1] = 0.0625f;
		arTicktimeSpider[9][0] = 7;
		arTicktimeSpider[10][1] = 0.0625f;
		arTicktimeSpider[10][0] = 8;
		arTicktimeSpider[11][1] = 0.0625f;
		arTicktimeSpider[11][0] = 9;
		arTicktimeSpider[12][1] = 0.0625f;
		arTicktimeSpider[12][0] = 10;
		arTicktimeSpider[13][1] = 0.0625f;
		arTicktimeSpider[13][0] = 11;
		arTicktimeSpider[14][1] = 0.0625f;
		arTicktimeSpider[14][0] = 12;
		arTicktimeSpider[15][1] = 0.0625f;
		arTicktimeSpider[15][0] = 13;
		arTicktimeSpider[16][1] = 0.9375f;
		arTicktimeSpider[16][0] = 14;
		arTicktimeSpider[17][1] = 0.0625f;
		arTicktimeSpider[17][0] = 14;
		spider.init(arTicktimeSpider, 18, texSpider, true);
		// First spider appearance comes after 10 to 117.
		currentSpiderTime = 10+AFrogGameFree.random.nextInt(108);
		
		// The fly pool is built once; flies are reused through their binit flag and never
		// reallocated.
		Flys = new Fly[flysInTheAir];
		
		for(int i = 0;i<flysInTheAir;++i)
		{
			Flys[i] = new Fly(this,i);
		}
		
		maxScorePoints = 8;
		Scorepoints = new CScorepoints[maxScorePoints];
		
		for(int i = 0;i<maxScorePoints;++i)
		{
			Scorepoints[i] = new CScorepoints();
		}
	}
	
	/**
	 * Returns flies, pop-ups and frogs to their start state and restores the full round time.
	 */
	public void reset()
	{
		timeFlyCounter = 0;
		for(int i = 0;i<flysInTheAir;++i)
		{
			Flys[i].reset();
		}
		
		for(int i = 0;i<maxScorePoints;++i)
			Scorepoints[i].Reset();
		
		flysOnScreen = 0;
		player1Frog.reset();
		player2Frog.reset();
		
		gameTime = MAXGAMETIME;
	}
	
	@Override
	public void draw(Color colorFade)
	{
		spriteBatch.Begin();
		// Calls are issued in this order between Begin and End: background, frogs, pause menu,
		// periscope, spider, flies, HUD text, pop-ups.
		blkColor.a = colorFade.a;
		spriteBatch.Draw(backGroundTexture, Vector2.Zero,colorFade);
		
		player1Frog.draw(colorFade);
		player2Frog.draw(colorFade);
		
		if(pause)
		{
			pauseMenu.draw(colorFade);
		}
		
		// The periscope is drawn only while its timer sits at 0, which update holds for the length
		// of the animation.
		if(currentPeriscopeTime<=0)
			spriteBatch.Draw(periscope.getTexture(), periscopePos,colorFade);
		
		if(currentSpiderTime<=0)
			spriteBatch.Draw(spider.getTexture(), spiderPos,colorFade);
		
		for(int i = 0;i<flysInTheAir;++i)
		{
			if(Flys[i].binit)
				Flys[i].draw(colorFade);
		}
		
		spriteBatch.DrawString(mainGame.standartFont,"Greenfrog: "+player1Frog.score,scoreFrog1PosShadow, blkColor);
		spriteBatch.DrawString(mainGame.standartFont,"Greenfrog: "+player1Frog.score,scoreFrog1Pos, colorFade);
		
		if(player1Frog.bonusTime>0)
		{
			spriteBatch.DrawString(mainGame.standartFont,"X2",frog1X2PosShadow, blkColor);
			spriteBatch.DrawString(mainGame.standartFont,"X2",frog1X2Pos, colorFade);
		}
		
		spriteBatch.DrawString(mainGame.standartFont,"Bluefrog: "+player2Frog.score,scoreFrog2PosShadow, blkColor);
		spriteBatch.DrawString(mainGame.standartFont,"Bluefrog: "+player2Frog.score,scoreFrog2Pos, colorFade);
		
		if(player2Frog.bonusTime>0)
		{
			spriteBatch.DrawString(mainGame.standartFont,"X2",frog2X2PosShadow, blkColor);
			spriteBatch.DrawString(mainGame.standartFont,"X2",frog2X2Pos, colorFade);
		}
		
		// The time is truncated, so 119.7 shows as "Time: 119".
		String timeString = Integer.toString((int)gameTime);
		spriteBatch.DrawString(mainGame.standartFont,"Time: "+timeString,timerPosShadow, blkColor);
		spriteBatch.DrawString(mainGame.standartFont,"Time: "+timeString,timerPos, colorFade);
		
		for(int i = 0;i<maxScorePoints;++i)
		{
            // Only active pop-ups are drawn, each with its own rectangle and color.
            if(!Scorepoints[i].done)
    			spriteBatch.Draw(Scorepoints[i].texture, Scorepoints[i].rec, null, Scorepoints[i].color, 0, Vector2.Zero, 1, SpriteEffects.None, 0);
		}
		spriteBatch.End();
	}
	
	/**
	 * Starts the looping background track only when nothing is playing, so repeated calls do not
	 * restart it. On failure the stack trace is printed and the music stays off.
	 */
	public void BGMusicplay()
	{
		if(mainGame.noSound)
			return;
		if(!mainGame.mediaPlayer.isPlaying())
		{
			try 
	    	{    		    		
	    		AssetFileDescriptor musicFD = mainGame.getAssets().openFd("snd/frogBackgroundSound.ogg");			
	    		// The player is reset so it can take a new data source; this also lets a player
	    		// stopped by BGMusicstop be prepared and started again.
	    		mainGame.mediaPlayer.reset();
	    		mainGame.mediaPlayer.setDataSource(musicFD.getFileDescriptor(), musicFD.getStartOffset(), musicFD.getLength());
	    		
	    		musicFD.close();
	    		
				mainGame.mediaPlayer.prepare();				
				mainGame.mediaPlayer.setLooping(true);
				mainGame.mediaPlayer.start();
				
			} 
	    	catch (Exception e) 
    		{
				e.printStackTrace();
			}  
	    	
		}	
	}
	
	/**
	 * Stops playback. BGMusicplay rebuilds the source afterwards because a stopped player must be
	 * prepared again before it can start.
	 */
	public void BGMusicstop()
	{
		if(mainGame.noSound)
			return;
		if(mainGame.mediaPlayer.isPlaying())
		{
			mainGame.mediaPlayer.stop();
		}	
	}
	
	/**
	 * Edge flags that make a held touch trigger doAction once per press rather than every frame.
	 */
	boolean frog2Touch;
	boolean frog1Touch;
	
	@Override
	public void update(float elapsedTime)
	{
		// An ad taller than 50 moves the HUD down by the excess, once; a height of 90 gives an
		// offset of 40.
		if(!adTopAdjusted && mainGame.adViewHeight>50)
		{
			adTopAdjusted = true;
			addAdTopOffset(mainGame.adViewHeight-50);
		}
		
		// Counts down to the periscope; when it runs out, the timer is clamped at 0 and the
		// animation advances each frame. When the animation ends, the next wait is set to 30 to
		// 118.
		if(currentPeriscopeTime>0)
			currentPeriscopeTime-=elapsedTime;
		else
		{
			currentPeriscopeTime = 0;
			periscope.update(elapsedTime);
			if(periscope.isEnd())
			{
				currentPeriscopeTime = 30+AFrogGameFree.random.nextInt(89);
			}
		}
		
		if(currentSpiderTime>0)
			currentSpiderTime-=elapsedTime;
		else
		{
			currentSpiderTime = 0;
			spider.update(elapsedTime);
			if(spider.isEnd())
			{
				currentSpiderTime = 30+AFrogGameFree.random.nextInt(89);
			}
		}
		
		// While paused, a menu choice counts only once the menu reports ready.
		if(pause)
		{
			
			pauseMenu.update(elapsedTime);
			
			if(pauseMenu.selectedItem != -1 && pauseMenu.ready)
			{
				pauseGameResult = pauseMenu.selectedItem;
			}
			
			// Back while paused resumes play. Because pauseGameResult ends up at -1, the early
			// return below also keeps this same press from reaching the pause check further down.
			if(mainGame.isPressedBack())
			{
				if(!mainGame.noSound)
					BGMusicplay();
				pause = false;
				pauseMenu.reset();
				pauseMenu.visible = false;
				pauseGameResult = -1;
			}
			
			// With no choice made, the rest of the update is skipped, which freezes time, flies
			// and frogs.
			if(pauseGameResult == -1)
				return;
			
			if(pauseGameResult == EPauseMenuItems.EPAUSEMENUITEM_RESUME.ordinal())
			{
				if(!mainGame.noSound)
					BGMusicplay();
				pause = false;
				pauseMenu.reset();
				pauseMenu.visible = false;
			}
			else if(pauseGameResult == EPauseMenuItems.EPAUSEMENUITEM_MENU.ordinal())
			{
				if(!mainGame.noSound)
					BGMusicplay();
				pause = false;
				pauseMenu.reset();
				pauseMenu.visible = false;
				mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_MENU);
			}
			
			// Cleared so the choice is acted on only once. After a resume, the rest of this frame
			// runs unpaused.
			pauseGameResult = -1;
		}
		
		// Back during play opens the pause menu and stops the music; the check below then skips
		// the rest of the frame.
		if(mainGame.isPressedBack())
		{
			pauseMenu.visible = true;
			pause = true;
			if(!mainGame.noSound)
				BGMusicstop();
		}
		
		if(pause)
			return;
		
		// Game over fires only once the time goes negative; 0.01 minus a 0.016 frame leaves
		// -0.006.
		gameTime-=elapsedTime;
		if(gameTime<0)
		{
			mainGame.SwitchGameMode(AFrogGameFree.EGMODE.GMODE_GAMEOVER);
			return;
		}
		
		if(mainGame.currentToucheState.AnyTouch())
		{
			if(!CPUPlayerMode)
			{
				// In two-player mode the screen is split at X 400. Pointers with X above 400 drive
				// player1Frog and set touchRightHalf. All other pointers drive player2Frog and set
				// touchLeftHalf.
				boolean touchRightHalf = false;
				boolean touchLeftHalf = false;
				for(int i = 0;i<mainGame.currentToucheState.pointerCount;++i)
				{
					if(mainGame.currentToucheState.Position(i).X>400)
					{
						if(!frog1Touch)
						{
							player1Frog.doAction();
							frog1Touch = true;
						}
						touchRightHalf = true;
					}
					else
					{
						if(!frog2Touch)
						{
							player2Frog.doAction();
							frog2Touch = true;
						}
						touchLeftHalf = true;
					}
				}
				if(!touchRightHalf)
					frog1Touch = false;
				if(!touchLeftHalf)
					frog2Touch = false;
			}
			else{
				// In single-player mode a touch anywhere on the screen drives player1Frog.
				if(!frog1Touch)
				{
					player1Frog.doAction();
					frog1Touch = true;
				}
			}
		}
		else
		{
			// With no touch at all, both flags clear so the next press fires.
			frog1Touch = false;
			frog2Touch = false;
		}
		
		for(int i = 0;i<flysInTheAir;++i)
		{	
			
			// When gamemode is 0, each inactive fly is set up again at once, so caught flies come
			// back on the next frame.
			if(!Flys[i].binit && gamemode == 0)
			{
				Flys[i].init(500);
			}
			
			if(Flys[i].binit)
			{
				Vector2.Sub(Flys[i].pos, player2Frog.pos, tmpVector);
				// CPU steering of the second frog
				if(CPUPlayerMode && (flysOnScreen>=4 || Flys[i].type != Fly.ETYPE.ET_CRANKFLY))
				{
					// An idle frog acts when the fly's squared distance, scaled by fly Y, falls
					// between 100000 and 300000. The first pair of checks scales by Y/150 for one
					// X direction of travel, and the second pair by Y/100 for the other. A squared
					// distance of 200000 at Y 150 stays 200000 and fires, while at Y 300 it
					// becomes 400000 and does not.
					if(player2Frog.action == CFrog.EAction.EA_IDLE)
					{
						if(player2Frog.left && Flys[i].pos.X>player2Frog.pos.X)
						{
							float length = tmpVector.LengthSquared()*(Flys[i].pos.Y/150);
							if(length<300000 && length>100000 && Flys[i].vel.X<0)
								player2Frog.doAction();
						}
						else if(!player2Frog.left && Flys[i].pos.X<player2Frog.pos.X)
						{
							float length = tmpVector.LengthSquared()*(Flys[i].pos.Y/150);
							if(length<300000 && length>100000 && Flys[i].vel.X>0)
								player2Frog.doAction();
						}
						
						if(player2Frog.left && Flys[i].pos.X>player2Frog.pos.X)
						{
							float length = tmpVector.LengthSquared()*(Flys[i].pos.Y/100);
							if(length<300000 && length>100000 && Flys[i].vel.X>0)
								player2Frog.doAction();
						}
						else if(!player2Frog.left && Flys[i].pos.X<player2Frog.pos.X)
						{
							float length = tmpVector.LengthSquared()*(Flys[i].pos.Y/100);
							if(length<300000 && length>100000 && Flys[i].vel.X<0)
								player2Frog.doAction();
						}
						
					}
					else
					{
						// Once moving, with the tongue not out, the frog acts again if the fly is
						// within a squared distance of 50000, about 224 pixels.
						if(!player2Frog.tongue)
						{
							float length = tmpVector.LengthSquared();
							if(length<50000)
								player2Frog.doAction();
						}
					}
				}
				
				// The fly moves before both frogs test for a catch. A catch clears binit and
				// lowers flysOnScreen.
				Flys[i].update(elapsedTime);
				if(player1Frog.checkCatch(Flys[i]))
				{
					Flys[i].binit = false;
					flysOnScreen--;					
				}
				
				if(player2Frog.checkCatch(Flys[i]))
				{
					Flys[i].binit = false;
					flysOnScreen--;
				}
			}
		}
		
		// Frogs advance after the fly pass, so catches are tested against their positions from the
		// previous frame.
		player1Frog.update(elapsedTime);
		player2Frog.update(elapsedTime);
		
		// Every slot is updated each frame, including free ones.
		for(int i = 0;i<maxScorePoints;++i)
		{
			Scorepoints[i].Update(elapsedTime);
		}
	}	
}
