/*
 * One screen: it loads its content, then is updated by seconds and drawn tinted.
 */
package com.prilanor.engine;

public abstract class GameScreen {
	public abstract void LoadContent(ContentManager content);

	public abstract void draw(Color color);

	public abstract void update(float deltaTime);
}
