/*
 * Stores the given LocationManager in a package-visible field and does nothing further with it.
 */
package com.garsator.android.livewallpaper.util;

import android.location.LocationManager;

/**
 * Holds the location manager.
 */
public class AboutLocation {
	 //位置情報を扱うクラス
	LocationManager mLocationManager;

	 public AboutLocation(LocationManager lm) {
		 mLocationManager = lm;
	 }
}
