/*
 * Static helpers that read the wall clock and return parts of the current local time. Most return
 * zero-padded strings from SimpleDateFormat in the default time zone; the others give the weekday
 * as a Calendar number and a coarse time-of-day band. Each method reads the clock on its own, so
 * separate calls such as year then month can straddle a boundary. The combined yyyyMMdd and
 * yyyyMMddHHmm forms read a single instant. getDateStatus is built on getCurrentTimeHH.
 */
package com.garsator.android.livewallpaper.util;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 時間を取得するクラス
 *
 */
public class AboutClock {
	/**
	 * Time-of-day bands returned by getDateStatus.
	 */
	public static final int MORNING = 1;
	public static final int AFTERNOON = 2;
	public static final int NIGHT = 3;

	/**
	 * 現在の年を取得
	 * @return yyyy
	 */
	public static String getCurrentTimeYear(){
	  long currentTime = System.currentTimeMillis();
	  // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it and keeps the time of
	  // day for the HH, mm and ss forms.
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の月を取得
	 * @return MM
	 */
	public static String getCurrentTimeMonth(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("MM");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の日を取得
	 * @return dd
	 */
	public static String getCurrentTimeDay(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("dd");
	  return simpleDateFormat.format(date);
	}
	
	/**
	 * 現在の曜日を取得
	 * SUNDAY = 1,
	 * MONDAY = 2,
	 * TUESDAY = 3,
	 * WEDNESDAY = 4,
	 * THURSDAY = 5,
	 * FRIDAY = 6,
	 * SATURDAY = 7
	 * @return Calendar.DAY_OF_WEEK
	 */
	public static int getCurrentTimeWeek(){
		// Calendar.getInstance uses the default time zone and locale, so the weekday matches the
		// local date.
		Calendar localTime = Calendar.getInstance(); 
		
		return localTime.get(Calendar.DAY_OF_WEEK); 
	}
	
	/**
	 * 現在の時を取得
	 * @return HH
	 */
	public static String getCurrentTimeHH(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  // HH is the 24-hour field, running from 00 to 23, and getDateStatus relies on that range.
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("HH");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の分を取得
	 * @return mm
	 */
	public static String getCurrentTimeMM(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("mm");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の秒を取得
	 * @return ss
	 */
	public static String getCurrentTimeSS(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("ss");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の年月日を取得
	 * @return yyyyMMdd
	 */
	public static String getCurrentTimeYYYYMMDD(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyyMMdd");
	  return simpleDateFormat.format(date);
	}

	/**
	 * 現在の年月日時刻を取得
	 * @return yyyyMMddHHmm
	 */
	public static String getCurrentTimeYYYYMMDDHHMM(){
	  long currentTime = System.currentTimeMillis();
	  Date date = new Date(currentTime);
	  SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyyMMddHHmm");
	  return simpleDateFormat.format(date);
	}
	/**
	 * 時間帯情報の取得
	 * @return
	 * 		0h-5h:NIGHT, 6h-11h:MORNING,12h-22h:AFTERNOON,23h:NIGHT
	 */
	public static int getDateStatus( ) {
		int result = MORNING;
		// Parses the padded hour; for example, "07" becomes 7, which maps to MORNING. Hours 12
		// through 22 give AFTERNOON, and 23 or 0 through 5 give NIGHT. Since the branches cover 0
		// to 23, the MORNING default is only a fallback.
		int hour = Integer.parseInt(getCurrentTimeHH());
		if(6<= hour && hour < 12){
			result = MORNING;
		}else if(12<= hour && hour < 23){
			result = AFTERNOON;
		}else if(23<= hour && hour < 24){
			result = NIGHT;
		}else if(0<=hour && hour < 6){
			result = NIGHT;
		}
		return result;
	}
}
