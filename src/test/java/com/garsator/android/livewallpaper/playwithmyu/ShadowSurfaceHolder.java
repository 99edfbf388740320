/*
 * Replaces lockCanvas and unlockCanvasAndPost of BaseSurfaceHolder for every engine. Each lock
 * returns a new Canvas over the static surface bitmap, and each post increments frames. Both
 * statics are shared, so tests set surface before drawing and compare frames before and after
 * idling.
 */
package com.garsator.android.livewallpaper.playwithmyu;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the system's wallpaper surface. Robolectric never attaches a wallpaper engine
 * to a window, so the engine's holder has no surface: here lockCanvas draws into the test's
 * bitmap and unlockCanvasAndPost counts the frames posted.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class ShadowSurfaceHolder {
	static Bitmap surface;
	static int frames;

	@Implementation
	protected Canvas lockCanvas() {
		// The test must assign surface before any lock.
		return new Canvas(surface);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		frames++;
	}
}
