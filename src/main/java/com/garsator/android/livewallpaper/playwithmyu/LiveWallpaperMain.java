package com.garsator.android.livewallpaper.playwithmyu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.garsator.android.livewallpaper.controller.ClockManager;
import com.garsator.android.livewallpaper.controller.LayerManager;
import com.garsator.android.livewallpaper.parameter.StaticParameters;
import com.garsator.android.livewallpaper.util.AboutBattery;
import com.garsator.android.livewallpaper.util.AboutLocation;
import com.garsator.android.livewallpaper.util.AboutSensor;

public class LiveWallpaperMain extends WallpaperService {
	/**
	 * Shared by every engine of this service. Each engine owns its own Runnable, so
	 * removeCallbacks stops only that engine's loop.
	 */
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine(getResources());
	}
	
	class LiveWallpaperEngine extends Engine {
		
		// constants
		private final static float POSITION_X_RATIO = StaticParameters.POSITION_X_RATIO;
		private final static float POSITION_Y_RATIO = StaticParameters.POSITION_Y_RATIO;
		private final static float INTERVAL_RATIO = StaticParameters.INTERVAL_RATIO;
		private final static long FPS = StaticParameters.FPS;
		
		private final Paint mPaint = new Paint();
		/**
		 * -1 means no touch. drawTouchPoint draws only for coordinates of 0 or more.
		 */
		private float mTouchX = -1;
		private float mTouchY = -1;
		private float mCenterX;
		private float mCenterY;
		private boolean mVisible;
        /**
         * Stays 0 until the first onSurfaceChanged.
         */
        private int width, height;
        private float mXOffset;
        private boolean touchFlag;
        private boolean visible;
        
        // - about the clock size
        private float clock_interval; // space between clock points
        private float clock_position_x; // the x and y position of top left corner of clock
        private float clock_position_y;
        

		
		/**
		 * A runnable that calls drawFrame.
		 */
		private final Runnable mDrawFrame = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private LayerManager mLayerManager;
		private ClockManager mClockManager;
		private AboutLocation mAboutLocation;
		private AboutBattery mAboutBattery;
		private AboutSensor mAboutSensor;

        /**
         * Constructor. Creates the layer and clock managers with the given resources.
         */
        public LiveWallpaperEngine(Resources resources) {
        	super();
        	// Built without an AboutBattery, so the layer manager holds no battery reference.
        	mLayerManager = new LayerManager(resources);
        	mClockManager = new ClockManager(resources);
        }
        
        /* - Called by the system when the engine is created.
         * - Locks and posts the canvas once.
         */
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			Canvas c = null;
			try {
				// lockCanvas can return null; only a canvas that was locked is posted back.
				c = surfaceHolder.lockCanvas();
			} finally {
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
			
			/* setTouchEventsEnabled is the method to decide either
			 * the wallpaper handles the touch events.
			 */
			setTouchEventsEnabled(false);
		}
		
		/* - Called by system when the engine is stopped
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawFrame);
		}
		
		/* - Detects that a wallpaper becomes either visible or invisible
		 * and sets the private boolean mVisible to the given boolean.
		 * - When the wallpaper becomes visible, the layer array is
		 * initialized with the current width and height and drawFrame() is called.
		 * - If the wallpaper becomes invisible, mDrawFrame is removed
		 * from mHandler.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			Log.d("base", "onVisibilityChanged");
			mVisible = visible;
            if (visible) {
                // Rebuilds from the last size stored by onSurfaceChanged, or 0x0 if none has
                // arrived. drawFrame then starts the redraw loop.
                mLayerManager.initializeLayerArray(width, height);
                drawFrame();
            } else {
            	mHandler.removeCallbacks(mDrawFrame);
            }
		}
		
		/* - Called by system when the surface changes.
		 * 
		 * - This method stores the center and size of the surface
		 * and clears the canvas.
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, 
				int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Log.d("base", "onSurfaceChanged");
			mCenterX = width/2.0f;
			mCenterY = height/2.0f;
            this.width = width;
            this.height = height;
            
            Canvas c = null;
            try {
            	c = holder.lockCanvas();
                if (c != null) {
                	// clear screen with transparent
                	c.drawARGB(1, 0, 0, 0);
                }
            } finally {
                if (c != null) holder.unlockCanvasAndPost(c);
            }
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Cleared so that a drawFrame already running does not repost itself onto the
			// destroyed surface.
			mVisible = false;
			mHandler.removeCallbacks(mDrawFrame);
		}
		
		/* - Detect that a wallpaper is moving or scrolling and 
		 * sets xoffset member to the passed parameter.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep, int xPixels, int yPixels) {
			// Only the x offset is kept; it is passed to every layer on each frame.
			mXOffset = xOffset;
		}
		
		/* - Detect that a touch event on the wallpaper occurs.
		 */
		@Override
		public void onTouchEvent(MotionEvent event) {
		
			/*  An argument MotionEvent instance in this method has 
			 * getAction() method which detects an action. 
			 * Action consists of an action detail like ACTION_DOWN 
			 * and position, pressure...
			 * For details, go to(http://developer.android.com/
			 * reference/android/view/MotionEvent)
			 */
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = event.getX();
				mTouchY = event.getY();
				touchFlag = true;
			}else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				mTouchX = event.getX();
				mTouchY = event.getY();
				touchFlag = true;
			}else {
				// Any action other than down or move, such as up or cancel, resets the touch
				// point.
				mTouchX = -1;
				mTouchY = -1;
				touchFlag = false;
			}
			
			super.onTouchEvent(event);
		}
		
		
		void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					// Background layers are drawn first so that the clock lands on top.
					mLayerManager.drawLayers(c, mXOffset, width, height);
					mClockManager.drawLayers(c, mXOffset, width, height);
				}
			} finally {
				if (c != null) holder.unlockCanvasAndPost(c);
			}
			// Removing before reposting keeps at most one pending callback, even when
			// onVisibilityChanged calls drawFrame while one is queued.
			mHandler.removeCallbacks(mDrawFrame);
			if (mVisible) {
				// Reposts only while visible. Hiding the wallpaper or destroying its surface ends
				// the loop.
				mHandler.postDelayed(mDrawFrame, FPS);
			}
		}
		
		// タッチ位置にcircleを描く（デバッグ用tool）
		void drawTouchPoint(Canvas c) {
			if (mTouchX >=0 && mTouchY >= 0) {
				c.drawCircle(mTouchX, mTouchY, 80, mPaint);
				touchFlag = true;
			}
		}
		private AboutLocation getAboutLocation() {
			// Created lazily on the first call and reused afterwards.
			if (mAboutLocation == null) {
				LocationManager mLocationManager = 
					(LocationManager)getSystemService(Context.LOCATION_SERVICE);
				mAboutLocation = new AboutLocation(mLocationManager);
			}
			return mAboutLocation;
		}
		
		private AboutBattery getAboutBattery() {
			if (mAboutBattery == null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_BATTERY_CHANGED);
				mAboutBattery = new AboutBattery();
				// The receiver is registered once, on the first call, with the service context.
				registerReceiver(mAboutBattery.batteryReceiver, filter);
			}
			return mAboutBattery;
		}
		private AboutSensor getAboutSensor() {
			if (mAboutSensor == null) {
        		// センサーマネージャーインスタンスの生成
        		SensorManager sensorManager = 
        			(SensorManager)getSystemService(SENSOR_SERVICE);
        		// メンバー変数mAboutSensorに代入。
        		mAboutSensor = new AboutSensor(sensorManager);
        		// Starts listening to the accelerometer when the sensor wrapper is first created.
        		mAboutSensor.setSensorListener(Sensor.TYPE_ACCELEROMETER);
        	}
			return mAboutSensor;
		}
		
	}

}
