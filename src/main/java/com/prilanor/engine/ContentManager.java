/*
 * Loads textures from the app's assets through the Android AssetManager.
 */
package com.prilanor.engine;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ContentManager {
	AssetManager assets;

	public ContentManager(AssetManager assets) {
		this.assets = assets;
	}

	/** Reads the asset name + ".png"; a missing texture stops the game. */
	public Texture2D LoadTexture2D(String name) {
		try {
			InputStream in = assets.open(name + ".png");
			// BitmapFactory decodes the whole image before the stream is closed.
			Texture2D texture = new Texture2D(BitmapFactory.decodeStream(in));
			in.close();
			return texture;
		} catch (IOException e) {
			// Wrapped as unchecked, so loaders need no throws clause and any missing asset ends
			// the game.
			throw new RuntimeException("missing texture " + name, e);
		}
	}
}
