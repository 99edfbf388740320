/*
 * Checks the boundary of getOrientation: taller and square sizes give PORTRAIT, and only a wider
 * size gives LANDSCAPE.
 */
package com.garsator.android.livewallpaper.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutOrientationTest {
	@Test
	public void orientationIsLandscapeOnlyWhenWiderThanHigh() {
		assertEquals(AboutOrientation.PORTRAIT, AboutOrientation.getOrientation(480, 800));
		// The tie case, where width > height is false.
		assertEquals(AboutOrientation.PORTRAIT, AboutOrientation.getOrientation(600, 600));
		assertEquals(AboutOrientation.LANDSCAPE, AboutOrientation.getOrientation(800, 480));
	}
}
