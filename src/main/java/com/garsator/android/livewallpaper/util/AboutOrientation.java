/*
 * Classifies a screen size as PORTRAIT or LANDSCAPE. A square screen counts as portrait, because
 * only a strictly greater width gives LANDSCAPE.
 */
package com.garsator.android.livewallpaper.util;

/**
 * 画面の向きを取得するクラス
 *
 */
public class AboutOrientation {
	/**
	 * Values returned by getOrientation.
	 */
	public static final int PORTRAIT = 0;
	public static final int LANDSCAPE = 1;

	/**
	 * 画面の向きの取得
	 * @return
	 * 		width <= height:PORTRAIT, width > height:LANDSCAPE
	 */
	public static int getOrientation(int width, int height) {
		int result = PORTRAIT;
		if(width > height){
			result = LANDSCAPE;
		}
		return result;
	}
}
