package com.prilanor.engine;

/**
 * The game's side of the frame loop that GameActivity runs.
 */
public interface GameListener {
	void LoadContent(ContentManager contentManager);

	void Update(float gameTime);

	void Draw();

	void newSufaceCreated();
}
