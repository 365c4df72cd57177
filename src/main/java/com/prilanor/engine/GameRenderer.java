package com.prilanor.engine;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view the game draws on. It scales the game space into the activity's viewArea and turns its
 * touches into game coordinates.
 */
public class GameRenderer extends View {
	GameActivity activity;
	int clearColor = 0xff000000;
	boolean contentLoaded = false;
	TouchState touches = new TouchState();

	public GameRenderer(GameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public void setClearColor(float r, float g, float b, float a) {
		clearColor = android.graphics.Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		activity.setViewArea(w, h);
		if (!contentLoaded) {
			contentLoaded = true;
			GameActivity.listener.LoadContent(activity.content);
		}
		GameActivity.listener.newSufaceCreated();
		activity.surfaceChanged();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(clearColor);
		canvas.save();
		canvas.translate(activity.viewArea.X, activity.viewArea.Y);
		canvas.scale(activity.scalefactor, activity.scalefactor);
		GameActivity.spriteBatch.canvas = canvas;
		GameActivity.listener.Draw();
		canvas.restore();
	}

	/** Keeps the pointers that are down now; the frame loop takes them over once a frame. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		touches.pointerCount = 0;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			return true;
		for (int i = 0; i < event.getPointerCount() && touches.pointerCount < touches.positions.length; i++) {
			if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())
				continue;
			Vector2 position = touches.positions[touches.pointerCount++];
			position.X = (event.getX(i) - activity.viewArea.X) / activity.scalefactor;
			position.Y = (event.getY(i) - activity.viewArea.Y) / activity.scalefactor;
		}
		return true;
	}
}
