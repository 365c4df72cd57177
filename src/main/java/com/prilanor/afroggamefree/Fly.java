/*
 * Defines a fly that enters from the left or right edge, drifts across with a random vertical
 * wobble, and cycles through three animation frames. A fly is built once, then init is called
 * until binit turns true. After that, update moves and animates it and draw renders it. The fly
 * shares the game loop's flysOnScreen counter: init raises it on spawn, and update lowers it when
 * the fly leaves the 0 to 840 horizontal range. It also shares timeFlyCounter, which caps how many
 * time flies appear.
 */
package com.prilanor.afroggamefree;

import com.prilanor.engine.CRectangle;
import com.prilanor.engine.Color;
import com.prilanor.engine.MathHelper;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

import java.util.Random;

public class Fly {

	public enum ETYPE {
		ET_NORMALFLY, ET_FATFLY, ET_CRANKFLY, ET_TIMEFLY;
	}

	public Vector2 pos;
	public CRectangle rec;
	public Vector2 vel;
	Random rand;
	public int frames;
	public int curframe;
	public boolean binit;
	public ETYPE type;
	public double timeperframe;
	public double curtime;
	public Texture2D texture;
	CGameLoopScreen gameLoop;
	float angle;

	/**
	 * The seed fixes the fly's random sequence, so equal seeds give equal spawn, speed and wobble
	 * choices.
	 */
	public Fly(CGameLoopScreen gameLoop, int seed) {
		pos = new Vector2();
		rec = new CRectangle();
		vel = new Vector2();
		rand = new Random(seed);
		frames = 3;
		curtime = 0f;
		this.gameLoop = gameLoop;
		timeperframe = 50f;
		this.rec = new CRectangle();
		this.rec.Width = this.gameLoop.flyTexture[0].Width;
		this.rec.Height = this.gameLoop.flyTexture[0].Height;
		curframe = 1;
		binit = false;
	}

	/**
	 * Spawns only when nextInt(percent) returns 3, which is a 1 in percent chance; percent must be
	 * positive or nextInt throws. The spawn Y lies in the range 170 to 255.
	 */
	public void init(int percent) {
		timeperframe = 0.02f;
		curframe = 1;
		if (rand.nextInt(percent) == 3) {
			pos.Y = 170f + (float) (rand.nextDouble() * 170f / 2);
			binit = true;
			gameLoop.flysOnScreen++;
			if (rand.nextInt(2) == 0) {
				pos.X = 840f;
				vel.X = -10f;
			} else {
				pos.X = 0;
				vel.X = 10f;
			}
			// Out of 50 values, 3 give a fat fly, 4 a crank fly and 2 a time fly. A time fly needs
			// CPU player mode and fewer than 3 earlier time flies; otherwise it becomes a normal
			// fly.
			switch (rand.nextInt(50)) {
			case 8:
			case 9:
			case 10:
				type = ETYPE.ET_FATFLY;
				break;
			case 3:
			case 5:
			case 6:
			case 7:
				type = ETYPE.ET_CRANKFLY;
				break;
			case 11:
			case 12:
				if (gameLoop.CPUPlayerMode && gameLoop.timeFlyCounter < 3) {
					type = ETYPE.ET_TIMEFLY;
					gameLoop.timeFlyCounter++;
				} else {
					type = ETYPE.ET_NORMALFLY;
				}
				break;
			default:
				type = ETYPE.ET_NORMALFLY;
				break;
			}
			// The factor is clamped to 0.3 to 1, so the speed ranges from 3 to 10 in the chosen
			// direction.
			vel.X *= MathHelper.Clamp((float) rand.nextDouble() + 0.3f, 0f, 1f);
		}
	}

	/**
	 * curframe runs from 1 to 3, hence the minus one when indexing the texture arrays.
	 */
	public void draw(Color col) {
		Texture2D tex = gameLoop.flyTexture[0];
		switch (type) {
		case ET_FATFLY:
			tex = gameLoop.fatFlyTexture[curframe - 1];
			break;
		case ET_CRANKFLY:
			tex = gameLoop.crankFlyTexture[curframe - 1];
			break;
		case ET_NORMALFLY:
			tex = gameLoop.flyTexture[curframe - 1];
			break;
		case ET_TIMEFLY:
			tex = gameLoop.weckerFlyTexture[curframe - 1];
			break;
		}
		// Textures face left, so a fly moving right is drawn flipped through rec instead of pos.
		if (vel.X < 0) {
			gameLoop.spriteBatch.Draw(tex, pos, col);
		} else {
			gameLoop.spriteBatch.Draw(tex, rec, null, col, 0,
					Vector2.Zero, SpriteEffects.FlipHorizontally, 0);
		}
	}

	/**
	 * Movement scales velocity by dtime times 30. For example, vel.X of 10 with a dtime of 0.02
	 * moves the fly 6 units.
	 */
	public void update(double dtime) {
		pos.X += (vel.X) * dtime * 30.0;
		pos.Y += (vel.Y) * dtime * 30.0;
		angle += (float) rand.nextDouble() * 3f * dtime;
		if (angle >= 360f) {
			angle = 0f;
		}
		pos.Y += (int) (Math.sin(angle) * 60f) * dtime;

		rec.X = (int) pos.X;
		rec.Y = (int) pos.Y;

		curtime += dtime;
		// Advances one frame each time timeperframe has elapsed, wrapping from 3 back to 1.
		if (curtime >= timeperframe) {
			curframe++;
			if (curframe > frames)
				curframe = 1;
			curtime = 0f;
		}

		// Leaving the screen frees this fly for a new init and lowers the shared on-screen count.
		if ((pos.X < -rec.Width || pos.X > 840f)) {
			gameLoop.flysOnScreen--;
			binit = false;
		}
	}

	public void reset() {
		binit = false;
	}

	public void dispose() {
		binit = false;
	}

}
