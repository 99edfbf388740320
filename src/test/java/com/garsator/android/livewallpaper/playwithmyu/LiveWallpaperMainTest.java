/*
 * Drives LiveWallpaperEngine through the lifecycle calls the system makes, with
 * ShadowSurfaceHolder supplying a bitmap as the surface and counting posted frames. Each test
 * picks the wall-clock hour through AboutClockTest.useHour and advances the main looper with idle,
 * which runs the engine's draw loop. It then samples pixels against the colours of the known art.
 * restoreZone undoes the time-zone change after every test.
 */
package com.garsator.android.livewallpaper.playwithmyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.garsator.android.livewallpaper.util.AboutClock;
import com.garsator.android.livewallpaper.util.AboutClockTest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the wallpaper as the system does, on the surface of ShadowSurfaceHolder. The placeholder
 * art: v_bg and h_bg fill the screen; each ly1 frame is 100x100 with a solid 60x40 shape at (20, 30),
 * so on 480x800 it is scaled 8 times to 800x800 and its shape covers x 160-640, y 240-560; the
 * clock digits are 24x40, one colour per value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSurfaceHolder.class)
public class LiveWallpaperMainTest {
	private static final int V_BG = Color.rgb(64, 64, 64);
	private static final int H_BG = Color.rgb(40, 60, 100);
	/**
	 * DIGIT[v] is the colour of the clock image for value v; the clock test looks this up in
	 * reverse.
	 */
	private static final int[] DIGIT = { Color.rgb(255, 0, 0), Color.rgb(255, 128, 0), Color.rgb(255, 255, 0),
			Color.rgb(255, 0, 255), Color.rgb(0, 255, 255), Color.rgb(128, 0, 255), Color.rgb(255, 255, 255),
			Color.rgb(0, 0, 0), Color.rgb(128, 64, 0), Color.rgb(255, 128, 192) };

	/**
	 * Captured per test, since JUnit builds a new instance for each test method.
	 */
	private final TimeZone savedZone = TimeZone.getDefault();
	/**
	 * Kept so the next show call can hide the previous engine first.
	 */
	private LiveWallpaperMain.LiveWallpaperEngine engine;

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	/**
	 * Colour of the shape in animation frame number frame, counted from 1: frame 1 is rgb(0, 96,
	 * 0) and frame 25 is rgb(0, 240, 0).
	 */
	private static int ly1a(int frame) {
		return Color.rgb(0, 90 + 6 * frame, 0);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The system's part: binds the service, gives its engine a surface and shows it at about hour:30. */
	private Bitmap show(int hour, int width, int height) {
		// A hidden old engine stops its loop, so only one engine posts into the shared static
		// surface.
		if (engine != null) {
			engine.onVisibilityChanged(false);
		}
		AboutClockTest.useHour(hour);
		engine = (LiveWallpaperMain.LiveWallpaperEngine) Robolectric.setupService(LiveWallpaperMain.class)
				.onCreateEngine();
		// Must be set before onCreate, so the first lockCanvas already draws into this bitmap.
		ShadowSurfaceHolder.surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return ShadowSurfaceHolder.surface;
	}

	/**
	 * After 100 ms of looper time with no new frame, the loop has stopped; a running loop posts at
	 * least 10 frames in 20 ms.
	 */
	private static void assertNoFrameFollows() {
		int frames = ShadowSurfaceHolder.frames;
		idle(100);
		assertEquals(frames, ShadowSurfaceHolder.frames);
	}

	/**
	 * Writes under target relative to the working directory and throws IOException if that folder
	 * is missing.
	 */
	private static void save(Bitmap frame, String name) throws IOException {
		try (FileOutputStream out = new FileOutputStream("target/wallpaper-" + name + ".png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void startsRedrawsTurnsAndStopsWhenHidden() throws IOException {
		Bitmap portrait = show(12, 480, 800);
		int frames = ShadowSurfaceHolder.frames;
		idle(20);
		assertTrue(ShadowSurfaceHolder.frames >= frames + 10);
		// (100, 700) lies below the shape, whose y range is 240-560, so only the background shows.
		assertEquals(V_BG, portrait.getPixel(100, 700));
		assertEquals(ly1a(1), portrait.getPixel(300, 400));
		// The first digit spans x 240-263 and y 160-199, and at 12:30 its value is 1.
		assertEquals(DIGIT[1], portrait.getPixel(252, 180));
		save(portrait, "portrait");

		// The new bitmap is swapped in before onSurfaceChanged, so later frames draw into the
		// landscape surface.
		Bitmap landscape = ShadowSurfaceHolder.surface = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
		idle(5);
		assertEquals(H_BG, landscape.getPixel(300, 300));
		// On 800x480 the first digit starts at (400, 96), so (412, 116) is inside it.
		assertEquals(DIGIT[1], landscape.getPixel(412, 116));
		save(landscape, "landscape");

		engine.onVisibilityChanged(false);
		assertNoFrameFollows();
	}

	@Test
	public void destroyingTheSurfaceOrTheEngineStopsTheLoop() {
		show(12, 480, 800);
		// Destroying the surface must stop posting even though the engine is still visible.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertNoFrameFollows();
		show(12, 480, 800);
		engine.onDestroy();
		assertNoFrameFollows();
	}

	@Test
	public void nightShowsTheNightLayerAndLandscapeTheBackgroundAlone() {
		Bitmap portrait = show(3, 480, 800);
		assertEquals(V_BG, portrait.getPixel(100, 700));
		// At hour 3 the shape's area shows the night layer's colour instead of ly1a.
		assertEquals(Color.rgb(0, 0, 69), portrait.getPixel(300, 400));
		Bitmap landscape = show(3, 800, 480);
		assertEquals(H_BG, landscape.getPixel(300, 300));
	}

	@Test
	public void animationStepsAfterFiftyMillisecondsAndWraps() {
		Bitmap frame = show(12, 480, 800);
		// 50 ms after showing, frame 1 is still up; 10 ms more brings frame 2.
		idle(50);
		assertEquals(ly1a(1), frame.getPixel(300, 400));
		idle(10);
		assertEquals(ly1a(2), frame.getPixel(300, 400));
		// Frame k shows from 51 * (k - 1) + 1 to 51 * k ms.
		idle(1190);
		// 1250 ms in total falls in frame 25's span of 1225-1275 ms. The next 50 ms pass 1276 and
		// wrap back to frame 1, not a frame 26.
		assertEquals(ly1a(25), frame.getPixel(300, 400));
		idle(50);
		assertEquals(ly1a(1), frame.getPixel(300, 400));
	}

	@Test
	public void scrollShiftsTheLayerLeftByItsExtraWidth() {
		Bitmap frame = show(12, 480, 800);
		// Before scrolling, x 150 is just left of the shape's start at 160.
		assertEquals(V_BG, frame.getPixel(150, 400));
		// An xOffset of 1 means fully scrolled to the right end.
		engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		idle(5);
		// 800 - 480 = 320 to the left: the shape now covers x -160 to 320.
		assertEquals(ly1a(1), frame.getPixel(150, 400));
		assertEquals(ly1a(1), frame.getPixel(310, 400));
		assertEquals(V_BG, frame.getPixel(330, 400));
	}

	@Test
	public void clockShowsTheCurrentTimeInPlaceWhileScrolled() {
		Bitmap frame = show(23, 480, 800);
		engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		// The time is read on both sides of the draw, so a minute turning during idle still
		// passes.
		String before = AboutClock.getCurrentTimeHH() + AboutClock.getCurrentTimeMM();
		idle(5);
		String after = AboutClock.getCurrentTimeHH() + AboutClock.getCurrentTimeMM();
		StringBuilder drawn = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// Digits start at (480 * 0.5, 800 * 0.2), each 24 wide with a gap of 480 * 0.05.
			int pixel = frame.getPixel(252 + 48 * i, 180);
			// A pixel that matches no digit colour appends nothing, so drawn comes out short and
			// the assertion fails.
			for (int value = 0; value < 10; value++) {
				if (DIGIT[value] == pixel) {
					drawn.append(value);
				}
			}
		}
		assertTrue(drawn + " at " + before, drawn.toString().equals(before) || drawn.toString().equals(after));
	}
}
