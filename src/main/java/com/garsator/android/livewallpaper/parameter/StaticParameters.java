/*
 * Holds fixed constants: the resource package name, frame timing, position and interval ratios,
 * and the string tables that LayerManager and GraphicObjectManager parse into their drawable rows.
 */
package com.garsator.android.livewallpaper.parameter;

/**
 * Parameters for static use.
 *
 */
public class StaticParameters {

    public final static String R_PACKAGE_NAME = "com.garsator.android.livewallpaper.playwithmyu";

	/**
	 * The engine passes this to postDelayed as a millisecond delay, so a value of 1 schedules the
	 * next frame about 1 ms later.
	 */
	public static final long FPS = 1;
	public static final float POSITION_X_RATIO = 0.5f;
	public static final float POSITION_Y_RATIO = 0.2f;
	public static final float INTERVAL_RATIO = 0.05f;

    // resource name, frameNum, frameRate, loopNum, slide
	public final static String[][] layerParameterArray = {
		{ "v_bg", "1", "50", "-1", "true" },
		{ "h_bg", "1", "50", "-1", "true" } ,
		{ "ly1_a", "25", "50", "-1", "true" },
		{ "ly1_b", "32", "50", "-1", "true" }
	};

    // resource name, frameNum, frameRate, movementRate
	public final static String [][] graphicObjectParameterArray = {
		{"rc", "6", "50", "500"}
	};
    
    /**
     * The same array instance is passed to every GraphicObject that GraphicObjectManager builds.
     */
    public static final int[][] movementArray1 = {{10, 60}, {10, 50}, {10, 40}, {10, 30}};
}
