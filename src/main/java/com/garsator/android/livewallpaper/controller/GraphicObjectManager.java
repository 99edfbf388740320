/*
 * Builds the animated graphic objects listed in StaticParameters.graphicObjectParameterArray and
 * keeps one of them to draw, chosen by the battery plug state read from AboutBattery.
 * initializeLayerArray builds and picks once. applyLayerArray compares the plug state saved at the
 * last pick (or at construction) with the current one and rebuilds only on a change. drawLayers
 * then draws whichever object is currently selected. Each rebuild makes fresh GraphicObject
 * instances scaled by the img_times given to the constructor.
 */
package com.garsator.android.livewallpaper.controller;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;

import com.garsator.android.livewallpaper.parameter.StaticParameters;
import com.garsator.android.livewallpaper.ui.GraphicObject;
import com.garsator.android.livewallpaper.util.AboutBattery;

import java.util.ArrayList;

public class GraphicObjectManager {
	/**
	 * Scratch list cleared and refilled on every rebuild and returned by reference, so its
	 * contents hold only until the next rebuild.
	 */
	private ArrayList<GraphicObject> tmpGraphicObjectArray = new ArrayList<GraphicObject>();
	
	/**
	 * Objects actually drawn; it stays empty until setLayerArray first runs, and until then
	 * drawLayers draws nothing.
	 */
	private ArrayList<GraphicObject> mGraphicObjectArray = new ArrayList<GraphicObject>();

	private Resources resources;
	private float img_times = 0;

	private final AboutBattery mAboutBattery;
	/**
	 * Plug state at the last selection, seeded in the constructor, so calling applyLayerArray
	 * alone builds nothing until the plug state changes; initializeLayerArray is what fills the
	 * list first.
	 */
	private int savedStatus;

    public GraphicObjectManager(Resources resources,
    		float img_times, AboutBattery aboutBattery) {
        this.resources = resources;
       this.img_times = img_times;
       this.mAboutBattery = aboutBattery;
       savedStatus = mAboutBattery.getPlugged();
    }

    //　メインの作成 
    private void setLayerArray() {
  	  ArrayList<GraphicObject> baseLayerArray = makeBaseLayerArray();
  	  
  	  // Cleared only after makeBaseLayerArray has succeeded, so the list ends up holding exactly
  	  // one object per rebuild.
  	  mGraphicObjectArray.clear();

      //　makeBaseLayerArrayで作成した中から充電状態に応じたインデックスを選択する。
  	  if (mAboutBattery.getPlugged() == BatteryManager.BATTERY_PLUGGED_AC) {
  		  // Row 0 on AC power, row 1 for every other plug state, unplugged included; a one-row
  		  // graphicObjectParameterArray serves both.
  		  mGraphicObjectArray.add(baseLayerArray.get(0));
  	  } else { 
  		mGraphicObjectArray.add(baseLayerArray.get(Math.min(1, baseLayerArray.size() - 1))); 
      }
      
      //　充電状態をセーブ。
         savedStatus = mAboutBattery.getPlugged();
    }
    

    private ArrayList<GraphicObject> makeBaseLayerArray() {
  	  Paint paintBase = null;

  	  // StaticParameters.javaに配列で要素記述。
  	  String[][] graphicObjectParameterArray =
  		  StaticParameters.graphicObjectParameterArray;

  	  tmpGraphicObjectArray.clear();
  	  
  	  for(int i = 0; i < graphicObjectParameterArray.length; i++){
  		  String resource_name = graphicObjectParameterArray[i][0];
  		  // parseInt throws NumberFormatException on a non-numeric cell; that happens before
  		  // mGraphicObjectArray is cleared, so the previous selection stays in place.
  		  int frameNum = Integer.parseInt(
  				  graphicObjectParameterArray[i][1]);
  		  int frameRate = Integer.parseInt(
  				  graphicObjectParameterArray[i][2]);
  		  int movementRate = Integer.parseInt(
  				 graphicObjectParameterArray[i][3]);
  		  
  		  // Every row gets a null Paint and the same movementArray1 table.
  		  GraphicObject record =
  			  new GraphicObject(paintBase, resources, img_times,
  					  resource_name, frameNum, frameRate, movementRate, 
  					  StaticParameters.movementArray1);	 
  		  tmpGraphicObjectArray.add(record);
  	  }
  	  return tmpGraphicObjectArray;
    }

    // 初期化時のLayerArray実行。
    public void initializeLayerArray(){
    	setLayerArray();
    }   
   
    // 充電状態が変わった場合にLayerArray実行
    public void applyLayerArray(){
    	if (shouldRemakeLayerArray() == true){
    		setLayerArray();
    	}
    }
   
    private boolean shouldRemakeLayerArray(){
  	  boolean result = false;
  	  // AC箇所の変化
  	  if (savedStatus != mAboutBattery.getPlugged())
  		  result = true;
  	  return result;
    }

    public void drawLayers(Canvas c) {
        for (GraphicObject go : mGraphicObjectArray) {
            go.drawSelf(c);
        }
    }


}
