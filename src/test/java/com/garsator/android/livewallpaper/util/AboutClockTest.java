/*
 * Tests the day-period boundaries of AboutClock.getDateStatus by shifting the default time zone.
 * useHour is also used by LiveWallpaperMainTest to show the wallpaper at a chosen hour.
 */
package com.garsator.android.livewallpaper.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class AboutClockTest {
	private final TimeZone savedZone = TimeZone.getDefault();

	/** Sets the default time zone so that the wall clock reads about hour:30 now. */
	public static void useHour(int hour) {
		// Minute of the current UTC day, from 0 to 1439.
		long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
		// For example, hour 12 at UTC 10:00 (minute 600) gives 750 - 600 = 150, so GMT+02:30. Hour
		// 3 gives -390, which the second modulo turns into 1050, so GMT+17:30.
		long offset = ((hour * 60 + 30 - minuteOfDay) % 1440 + 1440) % 1440;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	@Test
	public void dateStatusChangesAtSixTwelveAndTwentyThree() {
		int[][] expected = { { 5, AboutClock.NIGHT }, { 6, AboutClock.MORNING }, { 11, AboutClock.MORNING },
				{ 12, AboutClock.AFTERNOON }, { 22, AboutClock.AFTERNOON }, { 23, AboutClock.NIGHT } };
		for (int[] hourAndStatus : expected) {
			useHour(hourAndStatus[0]);
			assertEquals("hour " + hourAndStatus[0], hourAndStatus[1], AboutClock.getDateStatus());
		}
	}
}
