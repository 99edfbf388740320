/*
 * Draws the current hour and minute as four digit bitmaps in a row. drawLayers first calls
 * applyDigitArray. That method reads the clock once and reloads the images only when the
 * four-character time differs from the cached nowTime, so frames within one minute reuse the same
 * bitmaps. The digits are then placed left to right from a point proportional to the screen size.
 */
package com.garsator.android.livewallpaper.controller;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garsator.android.livewallpaper.parameter.StaticParameters;
import com.garsator.android.livewallpaper.util.AboutClock;
import com.garsator.android.livewallpaper.util.AboutImage;

/**
 * 時計に関するクラス。現在の時刻HH:MMを数字画像cl1_〜cl4_で描画する。
 */
public class ClockManager {

    private Paint mPaint = null;

    // resource
    private Resources resources;

    // 最後に読み込んだ時刻と、その4桁の画像
    private String nowTime;
    private Bitmap[] digitArray = new Bitmap[4];

    public ClockManager(Resources resources) {
        this.resources = resources;
    }

    // 時刻が変わった場合に数字画像を読み込む。
    private void applyDigitArray() {
        // One read of the clock, so that hour and minute cannot straddle a turn of the hour.
        String time = AboutClock.getCurrentTimeYYYYMMDDHHMM().substring(8);
        // Same minute as the last call, so the loaded bitmaps stay. nowTime starts null, so the
        // first call always loads.
        if (time.equals(nowTime)) {
            return;
        }
        // For example, the time "0930" loads cl1_0, cl2_9, cl3_3 and cl4_0.
        for (int i = 0; i < digitArray.length; i++) {
            // cl1_: 時の十の位, cl2_: 時の一の位, cl3_: 分の十の位, cl4_: 分の一の位
            digitArray[i] = AboutImage.getBitmapImage(resources, "cl" + (i + 1) + "_" + time.charAt(i));
        }
        // Recorded only after all four loads have run.
        nowTime = time;
    }

    // The clock does not slide, so xOffset is not used.
    public void drawLayers(Canvas c, float xOffset, int width, int height) {
        applyDigitArray();

        float x_position = width * StaticParameters.POSITION_X_RATIO;
        float y_position = height * StaticParameters.POSITION_Y_RATIO;
        for (Bitmap digit : digitArray) {
            c.drawBitmap(digit, x_position, y_position, mPaint);
            // The next digit starts after this digit's own width plus a gap proportional to the
            // screen width.
            x_position += digit.getWidth() + width * StaticParameters.INTERVAL_RATIO;
        }
    }
}
