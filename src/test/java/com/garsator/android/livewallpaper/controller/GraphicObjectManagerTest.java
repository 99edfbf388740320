/*
 * Builds a GraphicObjectManager from the test application's resources, the value 1f and a fresh
 * AboutBattery, whose getPlugged is 0. It passes if initializeLayerArray completes without
 * throwing.
 */
package com.garsator.android.livewallpaper.controller;

import com.garsator.android.livewallpaper.util.AboutBattery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphicObjectManagerTest {
	@Test
	public void buildsFromTheOneRowTableWhenUnplugged() {
		new GraphicObjectManager(RuntimeEnvironment.getApplication().getResources(), 1f,
				new AboutBattery()).initializeLayerArray();
	}
}
