package com.rentevo.nexus2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;
import android.view.MotionEvent;
import android.view.View;

import com.rentevo.zenonia3.global.multilingual.R;

import java.util.ArrayList;

// Touch listener for the game view: sends press/move/release to the engine and names the stroke,
// either from the R.raw.gestures library or as a simple fling direction; while the gesture line is
// on, the stroke in progress is drawn over the game.
public class NexusTouch implements View.OnTouchListener {
	// event types for NexusGLRenderer.setTouchEvent; 2 and 3 are key press and release
	public static final int TOUCH_PRESS = 4;
	public static final int TOUCH_RELEASE = 5;
	public static final int TOUCH_MOVE = 6;
	
	// a score is 1 / the stroke's angular distance from a library stroke: 2 is within half a
	// radian, which a straight line (1.5 against every library stroke) does not reach
	private static final double GESTURE_MIN_SCORE = 2.0;
	
	private GestureLibrary gestureLibrary;
	/**
	 * Filled and cleared on the UI thread only, inside onTouch.
	 */
	private final ArrayList<GesturePoint> strokePoints = new ArrayList<GesturePoint>();
	
	// set from the engine's thread, read on the UI thread
	private volatile boolean isGestureEnable = false;
	private volatile boolean isCheckGesture = false;
	
	private volatile boolean isSimpleFling = false;
	private volatile int flingVelocity;
	private volatile int flingDistance;
	
	private float downX, downY;
	private volatile String gestureName = "";
	
	private volatile boolean isShowGestureLine = false;
	private final Path gestureLine = new Path();
	private final Paint gestureLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public NexusTouch(Context context) {
		gestureLibrary = GestureLibraries.fromRawResource(context, R.raw.gestures);
		if (!gestureLibrary.load())
			System.out.println("[NexusTouch] gesture library not loaded");
		gestureLinePaint.setColor(Color.YELLOW);
		gestureLinePaint.setStyle(Paint.Style.STROKE);
		gestureLinePaint.setStrokeWidth(6);
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		// With the action masked, a second finger's down or up matches no case and is ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			strokePoints.clear();
			addPoint(event);
			gestureLine.reset();
			gestureLine.moveTo(x, y);
			sendTouch(TOUCH_PRESS, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			addPoint(event);
			gestureLine.lineTo(x, y);
			sendTouch(TOUCH_MOVE, x, y);
			break;
		case MotionEvent.ACTION_UP:
			addPoint(event);
			sendTouch(TOUCH_RELEASE, x, y);
			// No name is cleared here: a stroke matching nothing keeps the previous gestureName
			// until initGestureName.
			checkStroke(x, y, event.getEventTime() - event.getDownTime());
			strokePoints.clear();
			gestureLine.reset();
			break;
		// A cancel still sends a release so the engine is not left holding a press, but no stroke
		// is checked.
		case MotionEvent.ACTION_CANCEL:
			sendTouch(TOUCH_RELEASE, x, y);
			strokePoints.clear();
			gestureLine.reset();
			break;
		}
		if (isShowGestureLine)
			v.invalidate();
		return true;
	}
	
	// the overlay view calls this after drawing itself
	public void drawGestureLine(Canvas canvas) {
		if (isShowGestureLine)
			canvas.drawPath(gestureLine, gestureLinePaint);
	}
	
	private void sendTouch(int type, float x, float y) {
		if (NexusGLRenderer.m_renderer != null)
			NexusGLRenderer.m_renderer.setTouchEvent(type, (int)x, (int)y, 0);
	}
	
	private void addPoint(MotionEvent event) {
		// Points are kept only while gestures are enabled; enabling mid-stroke leaves a partial
		// stroke.
		if (isGestureEnable)
			strokePoints.add(new GesturePoint(event.getX(), event.getY(), event.getEventTime()));
	}
	
	private void checkStroke(float upX, float upY, long durationMs) {
		// At least two points are needed, so a tap is never matched.
		if (isGestureEnable && isCheckGesture && strokePoints.size() > 1) {
			Gesture gesture = new Gesture();
			gesture.addStroke(new GestureStroke(strokePoints));
			ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
			// predictions come sorted best first
			if (!predictions.isEmpty() && predictions.get(0).score > GESTURE_MIN_SCORE)
				gestureName = predictions.get(0).name;
		}
		
		// The fling check runs second and overwrites a library name when both match.
		if (isSimpleFling) {
			float dx = upX - downX;
			float dy = upY - downY;
			double distance = Math.hypot(dx, dy);
			// In pixels per second: 300 px in 150 ms gives 2000; a 0 ms stroke counts as 1 ms.
			double velocity = distance * 1000.0 / Math.max(1, durationMs);
			if (distance >= flingDistance && velocity >= flingVelocity) {
				// Ties go horizontal; screen y grows downward, so dy > 0 is "down".
				if (Math.abs(dx) >= Math.abs(dy))
					gestureName = (dx > 0) ? "right" : "left";
				else
					gestureName = (dy > 0) ? "down" : "up";
			}
		}
	}
	
	public void setGestureEnable(boolean enable) {
		isGestureEnable = enable;
	}
	
	public String getGestureName() {
		return gestureName;
	}
	
	public void initGestureName() {
		gestureName = "";
	}
	
	public void setSimpleFling(boolean enable, int velocity, int distance) {
		isSimpleFling = enable;
		flingVelocity = velocity;
		flingDistance = distance;
	}
	
	public void SetCheckGesture(boolean check) {
		isCheckGesture = check;
	}
	
	public void setShowGestureLine(boolean show) {
		isShowGestureLine = show;
	}
}
