/*
 * Checks that Layer's getImgtimes picks the scale that lets the 100x100 image ly1_a cover the
 * whole screen.
 */
package com.garsator.android.livewallpaper.ui;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {
	@Test
	public void scaleTakesTheLargerRatioToCoverTheScreen() {
		Resources r = RuntimeEnvironment.getApplication().getResources();
		// ly1_a is 100x100: 4.8 against 8.0 either way round.
		assertEquals(8.0f, new Layer(null, r, "ly1_a", 480, 800, 25, 50, -1, true).getImgtimes(), 0.001f);
		// Swapping width and height leaves the result at 8.0, since the larger ratio is taken
		// either way.
		assertEquals(8.0f, new Layer(null, r, "ly1_a", 800, 480, 25, 50, -1, true).getImgtimes(), 0.001f);
	}
}
