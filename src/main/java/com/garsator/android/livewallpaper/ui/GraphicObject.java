/*
 * Draws one animated sprite that cycles through drawables named prefix_1 to prefix_<frameNum>
 * while hopping through a fixed list of positions. Each drawSelf call loads and scales the current
 * frame, picks a position, draws it, and may then advance the frame. The frame and the position
 * advance on separate timers measured with the uptime clock. The animation moves only as often as
 * drawSelf is called, because no timer runs on its own.
 */
package com.garsator.android.livewallpaper.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.garsator.android.livewallpaper.util.AboutImage;

public class GraphicObject {
	private  Paint mPaint;
	private Resources r;
	private String prefix;
	private int frameNum;
	private long frameRate;
	private long movementRate;
	private float img_times;
	/**
	 * Rows of {x, y} pixel coordinates; only the first two entries of each row are read. The array
	 * needs at least one row, because its length is used as a modulus.
	 */
	private int movement[][];

	private int total_count;
	private int img_count;
	private int movement_count;
	long lastUpdateTime;
    long lastMoveTime;

	/**
	 * Animated object that moves through the given positions
	 * @param paint
	 * @param r
	 * @param img_times 
	 * @param prefix
	 * @param frameNum
	 * @param frameRate
	 * @param movementRate
	 * @param movement
	 */
	public GraphicObject(Paint paint, Resources r, float img_times, String prefix, int frameNum, long frameRate, long movementRate, int movement[][]){
		this.mPaint = paint;
		this.r = r;
		this.prefix = prefix;
		this.frameNum = frameNum;
		this.frameRate = frameRate;
		this.movementRate = movementRate;
		this.img_times = img_times;
		this.movement = movement;

		total_count = 1;
		img_count = 1;
		// Starting at 1 means the first draw uses movement[1 % length]: the second row of a
		// four-row path, or row 0 of a one-row path.
		movement_count = 1;
		lastUpdateTime = SystemClock.elapsedRealtime();
		lastMoveTime = SystemClock.elapsedRealtime();
	}

	public void drawSelf(Canvas c){
		    // a) load image
			StringBuffer sb = new StringBuffer(prefix);
			sb.append("_");
			sb.append(String.valueOf(img_count));
			String resourceName = new String(sb);
			// The frame is decoded and scaled again on every call, with nothing cached between
			// draws.
			Bitmap each_image = AboutImage.getBitmapImage(r, resourceName);
			// b) Resize
			Bitmap scaledBitmap = AboutImage.adjustImage(each_image, img_times);
			// c) Draw bitmap
		    long now = SystemClock.elapsedRealtime();
			float moveinterval = now - lastMoveTime;
		    // The test is strictly greater, so the position changes only after more than
		    // movementRate ms; it moves at most one step per call, however long the gap.
		    if (moveinterval > movementRate) {
		        movement_count++;
		    	lastMoveTime = SystemClock.elapsedRealtime();
		    }
		    int movementIndex = movement_count % movement.length;
		    float x_position = movement[movementIndex][0];
		    float y_position = movement[movementIndex][1];
			c.drawBitmap(scaledBitmap,x_position,y_position, mPaint);
	        // d) Next
		    float frameinterval = now - lastUpdateTime;
	        total_count++;
		    // img_count wraps from frameNum back to 1; for example, frameNum 3 gives 1, 2, 3, 1.
		    if (frameinterval > frameRate) {
		        img_count++;
		    	if(img_count > frameNum){
		    		img_count = 1;
		    	}
		        total_count = 1;
	        	lastUpdateTime = SystemClock.elapsedRealtime();
	        }

	}

}
