/*
 * Draws a full-screen animated background from drawables named prefix_1 to prefix_<frameNum>,
 * using a scale fixed at construction so the frames cover the screen. drawSelf builds the current
 * frame name and decodes and scales the frame only when the frame number has changed since the
 * last draw. It then places the frame, either following the wallpaper offset or right-aligned,
 * centres it vertically, and steps the frame counter on a timer. loop_count ties the frame
 * stepping to both the name building and isLoopedOnce.
 */
package com.garsator.android.livewallpaper.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.garsator.android.livewallpaper.util.AboutImage;

/**
 * Full-screen layer. Frames are scaled to cover the device and played loopNum times, or forever
 * with ENDLESS_LOOP.
 */
public class Layer {
	public static final int ENDLESS_LOOP = -1;
	private  Paint mPaint;
	private Resources r;
	private String prefix;
	private int deviceWidth;
	private int deviceHeight;
	private int frameNum;
	private long frameRate;
	private int loopNum;
	private float img_times;
	/**
	 * Holds the last scaled frame, which is reused while img_count equals lastUpdate_img_count.
	 */
	private Bitmap lastUpdateBitmap;
	private boolean slide;
	
	private int total_count;
	private int img_count;
	private int loop_count;
	/**
	 * This defaults to 0 while img_count starts at 1, so the first draw always decodes a frame.
	 */
	private int lastUpdate_img_count;
	private String resourceName;
	long lastUpdateTime;

	public Layer(Paint paint, Resources r, String prefix,int deviceWidth, int deviceHeight,int frameNum, long frameRate, int loopNum,boolean slide){
		this.lastUpdateBitmap = null;
		this.mPaint = paint;
		this.r = r;
		this.prefix = prefix;
		this.deviceWidth = deviceWidth;
		this.deviceHeight = deviceHeight;
		this.frameNum = frameNum;
		this.frameRate = frameRate;
		this.loopNum = loopNum;
		this.slide = slide;
		total_count = 1;
		img_count = 1;
		loop_count = 0;
		lastUpdateTime = SystemClock.elapsedRealtime();
		setImgtimes();
	}

	/**
	 * Computes the cover scale from frame 1 as the larger of the width and height ratios, so both
	 * scaled sides reach at least the device size. Example: a 540x1280 image on a 1080x1920 screen
	 * gives ratios 2.0 and 1.5, so 2.0 wins and the bitmap becomes 1080x2560.
	 */
	private void setImgtimes(){
		StringBuffer sb = new StringBuffer(prefix);
		sb.append("_");
		sb.append(String.valueOf(1));
		resourceName = new String(sb);
		Bitmap first_image = AboutImage.getBitmapImage(r, resourceName);
		int img_width = first_image.getWidth();
	    int img_height = first_image.getHeight();
		float img_times_width = (float)deviceWidth/img_width;
		float img_times_height = (float)deviceHeight/img_height;
		if(img_times_width >= img_times_height){
			this.img_times = img_times_width;
		}else{
			this.img_times = img_times_height;
		}
		
	}
	
	public float getImgtimes(){
		return this.img_times;
	}
	
	public void drawSelf(Canvas c, float xOffset){
		// After loopNum loops the name is no longer rebuilt, so the layer keeps showing
		// prefix_<frameNum>, the last frame built.
		if(loopNum == ENDLESS_LOOP || loopNum > loop_count ){
			StringBuffer sb = new StringBuffer(prefix);
			sb.append("_");
			sb.append(String.valueOf(img_count));
			resourceName = new String(sb);
		}
	    
		// a) load image
	    Bitmap scaledBitmap = lastUpdateBitmap;
	    // The decode still happens after the name is frozen, because img_count keeps cycling once
	    // the loops end.
	    if(lastUpdate_img_count != img_count){
			Bitmap each_image = AboutImage.getBitmapImage(r, resourceName);
			// b) Resize
			scaledBitmap = AboutImage.adjustImage(each_image, img_times);
			lastUpdate_img_count = img_count;
			lastUpdateBitmap = scaledBitmap; 
	    }
				
		// c) Draw bitmap
		int x_position;
		if (slide){
			// Slides across the overflow: xOffset 0 shows the left edge and 1 shows the right
			// edge. Example: a 1620-wide bitmap on a 1080 screen with xOffset 0.5 gives -270.
			x_position = (int)(0.0f  - (scaledBitmap.getWidth() - deviceWidth) * xOffset);
		}else{
			// Without slide, the bitmap is right-aligned, and any overflow is cropped on the left.
			x_position = deviceWidth - scaledBitmap.getWidth();
		}

		// Centres the bitmap vertically; a 2560-high bitmap on a 1920 screen gives y = -320.
		int y_position = (deviceHeight - scaledBitmap.getHeight()) /2;
		c.drawBitmap(scaledBitmap,x_position,y_position, mPaint);
		
        // d) Next
	    long now = SystemClock.elapsedRealtime();
	    float interval = now - lastUpdateTime;
	        total_count++;
		    if (interval > frameRate) {
		        img_count++;
		    	if(img_count > frameNum){
		    		img_count = 1;
		    		// Counts completed cycles; isLoopedOnce turns true after the first.
		    		loop_count++;
		    	}
		        total_count = 1;
	        	lastUpdateTime = SystemClock.elapsedRealtime();
	        }
	}
	
	public boolean isLoopedOnce() {
		boolean result = false;
		if(loop_count > 0){
			result = true;
		}
		return result;
	}
}
