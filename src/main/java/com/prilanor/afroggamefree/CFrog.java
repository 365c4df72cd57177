/*
 * Models one player's frog, which jumps back and forth between a left and a right perch given by
 * the game loop and can flick its tongue to catch flies. doAction is the input hook: the first
 * call starts a jump, and a second call during that jump shows the tongue. update advances the
 * timers, the jump arc, the horizontal travel and the tongue hitbox, and it calls landing once the
 * other perch is reached. checkCatch applies score, bonus, time or crank effects for a fly that
 * the tongue hitbox overlaps. saveFrog and loadFrog store and restore the state as XML attributes
 * under matching names.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Color;
import com.prilanor.engine.MathHelper;
import com.prilanor.engine.MiscHelper;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

import org.w3c.dom.NamedNodeMap;
import org.xmlpull.v1.XmlSerializer;

public class CFrog {

	
	public enum EAction
	{
		EA_IDLE,
		EA_JUMP,
	}

	
	CGameLoopScreen gameLoop;
	Texture2D[] idleTexture;
	Texture2D[] crankTexture;
	Texture2D JumpTexture;
	
	/**
	 * Tongue animation uses 4 frames at 1/30 s each, and each frame is one 16 px row of the tongue
	 * texture.
	 */
	int framestogue = 4;
	float timeperframetogue = 1f/30f;
	float curtimetogue = 0;
	int curframetogue;
	
	
	public EAction action;
	
	int player;//1 or 2
	public Vector2 pos;
	CRectangle rectPos;
	CRectangle recSourceTongue;
	CRectangle recTongue;
	Vector2 vel;

	public boolean left;
	public boolean tongue;
	boolean flycatch=false;
	
	float crankTime =0;
	public float bonusTime = 0;
	
	public int score;

	/**
	 * idleTime counts down to the next blink, and idleTimePause is how long the blink frame is
	 * still shown.
	 */
	float idleTime, idleTimePause;
	
	/**
	 * Any player number other than 1 uses player 2's perches. Both frogs start on their right
	 * perch with left false. The tongue source and destination rectangles are 16 px high and as
	 * wide as the tongue texture.
	 */
	public CFrog(CGameLoopScreen _gameLoop, int _player, Texture2D[] _idleText, Texture2D[] _crankText, Texture2D _jumpText)
	{
		gameLoop = _gameLoop;
		idleTexture = _idleText;
		crankTexture = _crankText;
		JumpTexture = _jumpText;
		pos = new Vector2();
		rectPos = new CRectangle();
		rectPos.Width = JumpTexture.Width;
		rectPos.Height = JumpTexture.Height;
		
		recSourceTongue = new CRectangle();
		recSourceTongue.Height = 16;
		recSourceTongue.Width = gameLoop.tongueTexture.Width;
		recTongue = new CRectangle();
		recTongue.Height = 16;
		recTongue.Width = gameLoop.tongueTexture.Width;
		
		vel = new Vector2();
		player = _player;
		action = EAction.EA_IDLE;
		
		if(player == 1)
		{pos.X = gameLoop.right1Pos.X; pos.Y = gameLoop.right1Pos.Y; left = false; }
		else 
		{pos.X = gameLoop.right2Pos.X; pos.Y = gameLoop.right2Pos.Y; left = false; }
	}
	
	
	public void saveFrog(XmlSerializer xmlSer)
	{
		try{
		// action is stored as its ordinal, and loadFrog maps 0 and 1 back. Reordering EAction
		// would change what saved files mean.
		xmlSer.attribute("", "action", Integer.toString(action.ordinal()));
		xmlSer.attribute("", "posX", Float.toString(pos.X));
		xmlSer.attribute("", "posY", Float.toString(pos.Y));
		xmlSer.attribute("", "velX", Float.toString(vel.X));
		xmlSer.attribute("", "velY", Float.toString(vel.Y));
		xmlSer.attribute("", "crankTime", Float.toString(crankTime));
		xmlSer.attribute("", "bonusTime", Float.toString(bonusTime));
		xmlSer.attribute("", "score", Integer.toString(score));
		xmlSer.attribute("", "left", Boolean.toString(left));
		
		}catch(Exception e){}
	}
	
	public void loadFrog(NamedNodeMap map)
	{
		// Any other stored value leaves action as it is. tongue, flycatch and the blink and
		// animation fields are not saved and keep their current values.
		switch(MiscHelper.parseIntegerOfNamedNodeMapItem(map, "action" ))
		{
    case 0: action = EAction.EA_IDLE; break;
    case 1: action = EAction.EA_JUMP; break;
        
		}
		
		pos.X = MiscHelper.parseFloatOfNamedNodeMapItem(map, "posX" );
		pos.Y = MiscHelper.parseFloatOfNamedNodeMapItem(map, "posY" );
		vel.X = MiscHelper.parseFloatOfNamedNodeMapItem(map, "velX" );
		vel.Y = MiscHelper.parseFloatOfNamedNodeMapItem(map, "velY" );
		
		crankTime = MiscHelper.parseFloatOfNamedNodeMapItem(map, "crankTime" );
		bonusTime = MiscHelper.parseFloatOfNamedNodeMapItem(map, "bonusTime" );
		score = MiscHelper.parseIntegerOfNamedNodeMapItem(map, "score" );
		left = MiscHelper.parseBooleanOfNamedNodeMapItem(map, "left" );
		
	}
	
	/**
	 * This returns the frog to its right perch and clears crank, bonus and score. tongue, flycatch
	 * and the animation fields are left untouched.
	 */
	public void reset()
	{
		action = EAction.EA_IDLE;
		if(player == 1)
		{pos.X = gameLoop.right1Pos.X; pos.Y = gameLoop.right1Pos.Y; left = false; }
		else 
		{pos.X = gameLoop.right2Pos.X; pos.Y = gameLoop.right2Pos.Y; left = false; }
		
		crankTime 		= 0;
		bonusTime 		= 0;
		score 				= 0;	
	}
	
	
	/**
	 * A catch needs a jump in progress, the tongue out, and the fly overlapping recTongue. speed
	 * is the absolute horizontal speed. A normal fly scores 10 below 6, 15 below 7, and 20
	 * otherwise, doubled while bonusTime is above 0. For example, vel.X -6.5 gives speed 6.5 and
	 * 15 points, or 30 during a bonus.
	 */
	public boolean checkCatch(Fly f)
	{
		 if(action == EAction.EA_JUMP && tongue && f.rec.Intersects(recTongue))
		 {
			 
			 if(f.type != Fly.ETYPE.ET_CRANKFLY)
			 {//normal flies
				 Texture2D pointTex = gameLoop.Point20;
				 float speed = MathHelper.Max(f.vel.X, -f.vel.X);
				 
				 //is Fat Fly
				 if(f.type == Fly.ETYPE.ET_FATFLY)
				 {
					 // A fat fly adds no points itself; it starts a 5 s bonus and shows the x2
					 // marker.
					 pointTex = gameLoop.PointX2;
					 activateBonus();
				 }
				 else if(f.type == Fly.ETYPE.ET_TIMEFLY)
				 {
					 //when its only 1 player
					 if(player==2 && gameLoop.CPUPlayerMode)
					 {
						 if(!gameLoop.mainGame.noSound)
						 {
							if(player == 1)  gameLoop.Frog1slurp.play();
							else gameLoop.Frog2slurp.play();
						 }
						// For the CPU's frog, a time fly is consumed with only a slurp. It adds no
						// game time and no marker, and the tongue stays out.
						flycatch=true;
						return true;
					}
				 
					 pointTex = gameLoop.Wecker;
					 // Any other frog's time fly extends gameLoop.gameTime by 30.
					 gameLoop.gameTime += 30; 		 
				 }
				 else if(f.type == Fly.ETYPE.ET_NORMALFLY)
				 {
					 if(speed < 6) 
					 {
						 if(bonusTime>0) {score += 20; pointTex = gameLoop.Point20;}
						 else {score += 10; pointTex = gameLoop.Point10;}
					 }
					 else if(speed < 7) 
					 {
						 if(bonusTime>0) {score += 30; pointTex = gameLoop.Point30;}
						 else {score += 15; pointTex = gameLoop.Point15;}
					 }
					 else
					 {
						 if(bonusTime>0) {score += 40; pointTex = gameLoop.Point40;}
						 else {score += 20; pointTex = gameLoop.Point20;}
					 }
				 }
				 
				 gameLoop.setScorePoint(pointTex, new CRectangle(f.rec.X, f.rec.Y, 10, 10));
			 }
			 else if(f.type == Fly.ETYPE.ET_CRANKFLY)
			 {//activate crank
				 if(!gameLoop.mainGame.noSound)
				 {
					if(player == 1)  gameLoop.Frog1crank.play();
					else gameLoop.Frog2crank.play();
				 }
				 // A crank fly gives no points and no marker; it plays the crank sound and then
				 // the slurp below.
				 makeCrank();
			 }
			 
			 //play slurp sound when caught
			 if(!gameLoop.mainGame.noSound)
			 {
			 if(player == 1)  gameLoop.Frog1slurp.play();
			 else gameLoop.Frog2slurp.play();
			 }
			 
			 // flycatch spares this jump the landing penalty. Hiding the tongue means a second fly
			 // needs another doAction call in the same jump.
			 flycatch=true;
			 tongue = false;
			 return true;
		 }
		 
		 return false;
		 
	}
	

	public void doAction()
	{
		 // While cranky, input is ignored, so no jump or tongue can start.
		 if(crankTime>0) //when frog is mad, it can neither jump nor catch
			 return;
		
		
		 if(action == EAction.EA_IDLE)
		 {
			 action = EAction.EA_JUMP;
			 // With an initial vel.Y of 18 and a decay of 30 per second, the rising phase lasts
			 // 0.6 s.
			 vel.Y = 18;
		 }
		 else if(action == EAction.EA_JUMP)
		 {
			 tongue = true;
		 }
	}
	

	public void landing()
	{
		action = EAction.EA_IDLE;
		vel.Y = 0;
		tongue = false;
		// A jump that caught nothing costs 10 points, and the score is clamped at 0. The -10
		// marker is placed 100 px below the frog's position.
		if(!flycatch)
		{ //lose score point
			 score-=10;
			 gameLoop.setScorePoint(gameLoop.PointM10, new CRectangle((int)pos.X, (int)pos.Y+100, 20, 10));
			 
			 if(score<0) score = 0;
		}
		 flycatch = false;
	}
	
	public void makeCrank()//frog gets angry and does not jump for 5 seconds
	{
		crankTime = 5;
	}
	
	public void activateBonus()//frog scores double points for 5 seconds
	{
		bonusTime = 5;
	}
	
	
	public void update(float dt)
	{
		//update crank
		if(crankTime>0)
			crankTime-=dt;
		else
			crankTime=0;
		
	//update bonus
		if(bonusTime>0)
			bonusTime-=dt;
		else
			bonusTime=0;
				
		
	//update idle,jump, ...
		if(action == EAction.EA_IDLE)
		{
			if(idleTimePause<=0)
			{
				idleTime -= dt;
			
				if(idleTime <=0 )
				{
					// After each blink, the next wait is a whole number of seconds from 1 to 4
					// (nextInt(4) gives 0 to 3). The blink frame then shows for 0.3 s.
					idleTime = AFrogGameFree.random.nextInt(4)+1;	//wait 1 to 4 seconds until the next blink
					idleTimePause = 0.3f;
				}
			}
			else
				idleTimePause-= dt;
			
			
		}
		else if(action == EAction.EA_JUMP)
		{
			//tongue has to flickering
			if(tongue)
			{
				// The frame advances every 1/30 s until it reaches 4 and then holds. The source
				// row is (frame-1)*16, so frame 3 reads from Y 32.
				if(curframetogue<framestogue)
						curtimetogue += dt;
				
				if(curtimetogue>=timeperframetogue)
				{
					curframetogue++;
					curtimetogue = 0;
				}
				
				recSourceTongue.Y = (curframetogue-1)*recSourceTongue.Height;
			}
			else
				curframetogue = 1;
			
			//gravity
			pos.Y -= (vel.Y*dt)*30f;
			
			// A positive vel.Y lowers pos.Y and decays by 30 per second. On reaching 0 it becomes
			// -2, and from then on its size grows by a factor of (1+6*dt) each frame: at dt 1/30,
			// -2 becomes -2.4.
			if(vel.Y < 0)
				vel.Y += (vel.Y*6)*dt;
			else if(vel.Y > 0)
			{
				vel.Y -= 30f*dt;
				if(vel.Y <= 0)
					vel.Y = -2;
			}
			
			
			//update frog pos
			if(left)
			{
				// left true means the frog sits at or came from the left perch, so it moves toward
				// the right perch at 400 units per second. On arrival it snaps to that perch,
				// flips left and calls landing.
				pos.X += dt*400f;
				
				if(player == 1){
				if(pos.X >= gameLoop.right1Pos.X) 
				{ pos.X = gameLoop.right1Pos.X; pos.Y = gameLoop.right1Pos.Y; left = false; landing(); }
				}else {
				if(pos.X >= gameLoop.right2Pos.X) 
				{ pos.X = gameLoop.right2Pos.X; pos.Y = gameLoop.right2Pos.Y; left = false; landing(); }

				}
			}
			else
			{
				pos.X -= dt*400f;
				
				if(player == 1){
					if(pos.X <= gameLoop.left1Pos.X) 
					{ pos.X = gameLoop.left1Pos.X; pos.Y = gameLoop.left1Pos.Y; left = true; landing(); }
					}else {
					if(pos.X <= gameLoop.left2Pos.X) 
					{ pos.X = gameLoop.left2Pos.X; pos.Y = gameLoop.left2Pos.Y; left = true; landing(); }
	
					}
				
				
			}
			
			
		}
		
		//update tongue
		if(left)
		{
			// The tongue hitbox starts 1 px past the frog's front edge, ahead of its mouth on
			// either side, 29 px down in both cases.
			recTongue.X = (int)(pos.X + 191);
			recTongue.Y = (int)(pos.Y +29);
		}
		else
		{
			recTongue.X = (int)(pos.X - 1 - recTongue.Width);
			recTongue.Y = (int)(pos.Y +29);
		}
		
	}
	
	public void draw(Color color)
	{
		
		
		// When idle, the frog shows the crank texture while cranky; otherwise idleTexture[1] is
		// the blink frame.
		if(action == EAction.EA_IDLE)
		{
			if(crankTime>0)
			{
				gameLoop.spriteBatch.Draw(crankTexture[0], pos, color);
			}
			else
			{
				if(idleTimePause>0)
				{
					gameLoop.spriteBatch.Draw(idleTexture[1], pos, color);
				}
				else
				{
					gameLoop.spriteBatch.Draw(idleTexture[0], pos, color);
				}
			}
	
		}
		else if(action == EAction.EA_JUMP)
		{
			
			if(left)
			{

				// The tongue is drawn before the frog so the frog body covers its base.
				if(tongue)
					gameLoop.spriteBatch.Draw(gameLoop.tongueTexture,
							recTongue, recSourceTongue, color, 0, Vector2.Zero, 1, SpriteEffects.None, 0);
				
				
				gameLoop.spriteBatch.Draw(JumpTexture, pos, color);
			}
			else
			{
				if(tongue)
					gameLoop.spriteBatch.Draw(gameLoop.tongueTexture,
							recTongue, recSourceTongue, color, 0, Vector2.Zero, 1, SpriteEffects.FlipHorizontally, 0);
				
				// The flipped draw takes a destination rectangle, so rectPos is moved to the
				// frog's position; its size was set from the jump texture in the constructor.
				rectPos.X = (int)pos.X;
				rectPos.Y = (int)pos.Y;
				gameLoop.spriteBatch.Draw(JumpTexture, rectPos, null, color, 0, Vector2.Zero, SpriteEffects.FlipHorizontally, 0);
			}
		}
	}
	
}
