/*
 * Builds background Layer objects from StaticParameters.layerParameterArray and keeps the subset
 * to draw. The subset is chosen by screen orientation, derived from width and height, and by the
 * time-of-day status from AboutClock. drawLayers calls applyLayerArray on every frame, which
 * rebuilds only when orientation or date status differs from the values saved at the last build.
 * It then draws each selected layer with the current horizontal scroll offset. The scale factor of
 * the first Layer built is kept and returned by getImgtimes.
 */
package com.garsator.android.livewallpaper.controller;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garsator.android.livewallpaper.parameter.StaticParameters;
import com.garsator.android.livewallpaper.ui.Layer;
import com.garsator.android.livewallpaper.util.AboutBattery;
import com.garsator.android.livewallpaper.util.AboutClock;
import com.garsator.android.livewallpaper.util.AboutOrientation;

import java.util.ArrayList;

/**
 * 背景画像に関するクラス。Layerオブジェクトを画面の向き、時間によって選択し、
 * 描画するメソッドを記述。
 */

public class LayerManager {

    /**
     * Scratch list cleared and refilled on each rebuild and returned by reference; only
     * mLayerArray should be kept between rebuilds.
     */
    private ArrayList<Layer> tmpLayerArray = new ArrayList<Layer>();
    private ArrayList<Layer> mLayerArray = new ArrayList<Layer>();

    // 他のクラスでのimg関連
    private float img_times = 0;

    // resource
    private Resources resources;
    /**
     * Both saved values start at 0 until setLayerArray first runs.
     */
    private int nowOrientation;
    private int nowDateStatus;

    private final AboutBattery mAboutBattery;

    public LayerManager(Resources resources) {
        this.resources = resources;
        mAboutBattery = null;
    }
    
    public LayerManager(Resources resources, AboutBattery aboutBattery) {
        this.resources = resources;
        this.mAboutBattery = aboutBattery;
    }

    //　メインの作成
    //レイヤーセットアレイとbaseの作成
    private void setLayerArray(int width, int height) {
    	ArrayList<Layer> baseLayerArray = makeBaseLayerArray(width, height);
  	  	// Read once, so the chosen layer and the saved nowDateStatus agree even if the time period
  	  	// changes during this call.
  	  	int dateStatus = AboutClock.getDateStatus();
  	  
  	  	mLayerArray.clear();

  	  	// 向き0: index 0と時間帯に応じたレイヤー、それ以外: index 1
  	  	switch (AboutOrientation.getOrientation(width, height)) {
  	  		case AboutOrientation.PORTRAIT:
  	  			// Follows the row order of layerParameterArray: 0 v_bg, 1 h_bg, 2 ly1_a, 3 ly1_b.
  	  			// Portrait draws v_bg under ly1_a (MORNING or AFTERNOON) or ly1_b (any other status).
  	  			// Other orientations draw h_bg alone.
  	  			mLayerArray.add(baseLayerArray.get(0));
  	  			switch (dateStatus) {
  	  				case AboutClock.MORNING:
  	  				case AboutClock.AFTERNOON:
  	  					mLayerArray.add(baseLayerArray.get(2));
  	  					nowOrientation = AboutOrientation.getOrientation(width, height);
  	  					nowDateStatus = dateStatus;
  	  					// Returning here skips the save at the end of the method, which is why
  	  					// each portrait branch saves orientation and status itself.
  	  					return;
  	  				default:
  	  					mLayerArray.add(baseLayerArray.get(3));
  	  					nowOrientation = AboutOrientation.getOrientation(width, height);
  	  					nowDateStatus = dateStatus;
  	  					return;
  	  			}
  	  		// Non-portrait sizes ignore the date status, yet nowDateStatus is still saved below. A
  	  		// later change of time period therefore still triggers a rebuild, which picks h_bg
  	  		// again.
  	  		default:
  	  			mLayerArray.add(baseLayerArray.get(1));
  	  			break;
  	  	}
  	  	//　向きと時間帯の状態をセーブ。
  	  	nowOrientation = AboutOrientation.getOrientation(width, height);
  	  	nowDateStatus = dateStatus;
    }

    private ArrayList<Layer> makeBaseLayerArray(int width, int height) {
  	  Paint paintBase = null;

  	  // StaticParameters.javaに配列で要素記述。
  	  String[][] layerParameterArray = StaticParameters.layerParameterArray;
  	  
  	  tmpLayerArray.clear();
  	  //  配列と引数を元に、Layerレコードを作成する。
  	  for(int i = 0; i < layerParameterArray.length; i++){
  		  // layerParameterArrayから値を取り出して変数へ保存。
  		  String resource_name = layerParameterArray[i][0];
  		  int frameNum = Integer.parseInt(
  				  layerParameterArray[i][1]);
  		  int frameRate = Integer.parseInt(
  				  layerParameterArray[i][2]);
  		  int loopNum = Integer.parseInt(
  				 layerParameterArray[i][3]);
  		  // parseBoolean yields true only for "true" in any letter case; any other text yields
  		  // false instead of throwing.
  		  boolean slide = Boolean.parseBoolean(
  				  layerParameterArray[i][4]);
  		  
  		  Layer record =
  			  new Layer(paintBase, resources, resource_name,
  					  width, height, frameNum, frameRate, loopNum, slide);	 
  		  // img_times is taken from the first record whose factor is non-zero and is then never
  		  // updated, so a rebuild at a new width and height keeps the old factor.
  		  tmpLayerArray.add(record);
  		  
  		  // 最初に作成したLayerの倍率を保持
  		  if ( img_times == 0 ) img_times = record.getImgtimes();
  	  }
  	  	return tmpLayerArray;
    }

    // 初期化時のLayerArray実行。
    public void initializeLayerArray(int width, int height){
    	setLayerArray(width, height);
    }   
   
    // スクリーンの配置または時間帯が変わった場合にLayerArray実行
    public void applyLayerArray(int width, int height){
    	if (shouldRemakeLayerArray(width, height) == true){
    		setLayerArray(width, height);
    	}
    }
   
    private boolean shouldRemakeLayerArray(int width, int height){
  	  boolean result = false;
  	  // The two checks are independent; either difference alone causes a rebuild.
  	  if (nowOrientation != AboutOrientation.getOrientation(width, height))
  		  result = true;
  	  if (nowDateStatus != AboutClock.getDateStatus())
  		  result = true;
  	  return result;
    }

    /**
     * Returns 0 until some built Layer has reported a non-zero factor.
     */
    public float getImgtimes(){
  	  return img_times;
    }
   
    public void drawLayers(Canvas c, float xOffset, int width, int height) {
  	  	// Checking on every frame lets the layer set follow rotation and time-period changes
  	  	// without a separate listener.
  	  	applyLayerArray(width, height);

  	  	for (Layer ly : mLayerArray) {
  	  		ly.drawSelf(c, xOffset);
  	  	}
    }
  }
