/*
 * Registers itself with the given SensorManager as the listener for sensors chosen by type, and
 * logs which kind of sensor each reading came from. setSensorListener can be called once per type,
 * and every registered sensor then reports to this single onSensorChanged, which dispatches on the
 * event's sensor type.
 */
package com.garsator.android.livewallpaper.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class AboutSensor implements SensorEventListener{
	 //センサーを扱うクラス
	SensorManager mSensorManager;

	 public AboutSensor(SensorManager sm) {
		 mSensorManager = sm;
	 }
	 
	 public void setSensorListener(int type) {
		 	// Takes the device's default sensor of that type; updates arrive at SENSOR_DELAY_UI, a
		 	// rate meant for user interfaces.
		 	Sensor sensor = mSensorManager.getDefaultSensor(type);
		 	mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
	 }

	 @Override
	 public void onAccuracyChanged(Sensor sensor, int accuracy) {
		//センサーの精度が変わったときに呼ばれる
	 }

	 @Override
	 public void onSensorChanged(SensorEvent event) {
		 // For the accelerometer, values 0 to 2 are the acceleration along x, y and z. The other
		 // listed types only log their name, and unlisted types do nothing.
		 if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ) {
			 String result = "Gx: " + String.valueOf(event.values[0]) + "\n";
			 result += "Gy: " + String.valueOf(event.values[1]) + "\n";
			 result += "Gz: " + String.valueOf(event.values[2]);
		        
			 Log.d("sensor" ,  "TYPE_ACCELEROMETER");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_GYROSCOPE){
			 Log.d("sensor" ,  "TYPE_GYROSCOPE");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_LIGHT){
			 Log.d("sensor" ,  "TYPE_LIGHT");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_MAGNETIC_FIELD){
			 Log.d("sensor" ,  "TYPE_MAGNETIC_FIELD");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_ORIENTATION){
			 Log.d("sensor" ,  "TYPE_ORIENTATION");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_PRESSURE){
			 Log.d("sensor" ,  "TYPE_PRESSURE");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_PROXIMITY){
			 Log.d("sensor" ,  "TYPE_PROXIMITY");
		 }else if(event.sensor.getType() ==  Sensor.TYPE_TEMPERATURE){
			 Log.d("sensor" ,  "TYPE_TEMPERATURE");
		 }
	 }
	 
}
