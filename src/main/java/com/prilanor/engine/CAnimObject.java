package com.prilanor.engine;

/**
 * Plays a list of {frame, seconds} entries over a set of textures.
 */
public class CAnimObject {
	GameActivity mainGame;
	float[][] ticks;
	int count;
	Texture2D[] textures;
	boolean loop;
	int current;
	float time;
	boolean end;

	public CAnimObject(GameActivity mainGame) {
		this.mainGame = mainGame;
	}

	public void init(float[][] ticks, int count, Texture2D[] textures, boolean loop) {
		this.ticks = ticks;
		this.count = count;
		this.textures = textures;
		this.loop = loop;
		current = 0;
		time = 0;
	}

	/** isEnd turns true in the update that passes the last entry; a looping run starts over. */
	public void update(float deltaTime) {
		end = false;
		time += deltaTime;
		while (!end && time >= ticks[current][1]) {
			time -= ticks[current][1];
			current++;
			if (current >= count) {
				end = true;
				current = loop ? 0 : count - 1;
			}
		}
	}

	public Texture2D getTexture() {
		return textures[(int) ticks[current][0]];
	}

	public boolean isEnd() {
		return end;
	}
}
