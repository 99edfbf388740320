/*
 * Tracks the charger state by storing the EXTRA_PLUGGED value of every battery-changed broadcast
 * the receiver gets, and getPlugged returns the last one. Nothing is recorded unless the caller
 * registers batteryReceiver.
 */
package com.garsator.android.livewallpaper.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the charger state from each ACTION_BATTERY_CHANGED broadcast.
 */
public class AboutBattery {
	// BatteryManager.EXTRA_PLUGGED of the last broadcast; 0 (unplugged) until one arrives.
	private int plugged;

	public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			}
		}
	};

	public int getPlugged() {
		return plugged;
	}
}
