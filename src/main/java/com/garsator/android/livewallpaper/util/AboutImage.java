/*
 * Image helpers that look up a drawable by resource name and decode it, compute a cover scale
 * factor, and make a uniformly scaled copy of a bitmap. The ui classes call getBitmapImage and
 * then adjustImage to load and size each animation frame.
 */
package com.garsator.android.livewallpaper.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garsator.android.livewallpaper.parameter.StaticParameters;

public class AboutImage {
	/**
	 * Load Bitmap image
	 * @param r Resources
	 * @param filename
	 * @return Bitmap
	 */
	public static Bitmap getBitmapImage(Resources r, String filename){
		// getIdentifier searches by name in the package StaticParameters.R_PACKAGE_NAME and
		// returns 0 when nothing matches.
		int image_id = r.getIdentifier(filename , "drawable", StaticParameters.R_PACKAGE_NAME);
		Bitmap each_image = BitmapFactory.decodeResource( r, image_id);
		return each_image;
	}

	/**
	 * calculateImgtimes
	 * @param base_image
	 * @param deviceWidth
	 * @param deviceHeight
	 * @return img_times
	 */
	public static float calculateImgtimes(Bitmap base_image, int deviceWidth, int deviceHeight){
	    int img_width = base_image.getWidth();
	    int img_height = base_image.getHeight();
		float img_times;
		float img_times_width = (float)deviceWidth/img_width;
		float img_times_height = (float)deviceHeight/img_height;
		// Uses the same rule as Layer.setImgtimes: the larger ratio wins, so the scaled image
		// covers the whole screen.
		if(img_times_width >= img_times_height){
			img_times = img_times_width;
		}else{
			img_times = img_times_height;
		}
		return img_times;
	}
	
	/**
	 * Resize and Get Bitmaps image
	 * @param base_image
	 * @param img_ratio
	 * @return Bitmap
	 */
	public static Bitmap adjustImage(Bitmap base_image, float img_ratio){
	    int img_width = base_image.getWidth();
	    int img_height = base_image.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(img_ratio, img_ratio);
		// The same ratio on both axes keeps the aspect ratio; for example, 1.5 turns 200x100 into
		// 300x150, and filter true smooths the result.
		Bitmap scaledBitmap = Bitmap.createBitmap(base_image, 0, 0, img_width, img_height, matrix, true);
		return scaledBitmap;
	}
}
