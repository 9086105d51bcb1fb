/*
 * Runs an AndEngine game inside a plain Activity. onCreate builds the engine, the render surface
 * and the main menu, and the activity passes its own pause, resume and window-focus events on to
 * the engine. Screens are switched by number through EventScene, which stops the engine, builds
 * the requested scene on first use, caches it behind a boolean flag, shows it and restarts the
 * engine. The game scene's 0.05 s timer moves the hero and camera, updates and spawns enemies and
 * plants, and can start one of two mini-game quests or the death menu; the quests end by returning
 * to the in-game menu. Upgrade levels and hero stats live in public fields shared by the shop, the
 * game timer and the save and load methods, which keep them as attributes of one XML element in a
 * private file.
 */
package com.ZalvoVan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.AccelerometerSensorOptions;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.sensor.location.ILocationListener;
import org.anddev.andengine.sensor.location.LocationSensorOptions;
import org.anddev.andengine.sensor.orientation.IOrientationListener;
import org.anddev.andengine.sensor.orientation.OrientationSensorOptions;
import org.anddev.andengine.ui.IGameInterface;
import org.anddev.andengine.util.Debug;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.w3c.dom.Node;

/**
 * Implements IGameInterface itself instead of extending an engine base activity, so the lifecycle
 * hooks below must keep the engine, the render surface and the wake lock in step with the activity
 * by hand.
 */
public class Zalvovan extends Activity implements
		IGameInterface, Scene.IOnSceneTouchListener,
		Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;
	/**
	 * Fixes the camera at 720 by 480. EventScene and the quest timers recentre it at (360, 240),
	 * and HUD sprites are placed at the centre minus half these sizes, which is the camera's
	 * top-left corner.
	 */
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	public Camera mCamera;

	/**
	 * Created first in onCreate; every scene builder and the music loader depend on it.
	 */
	protected Engine mEngine;
	/**
	 * Set after doResume has run the first-load step once, so later resumes skip it.
	 */
	private boolean mGameLoaded;
	/**
	 * True from onCreate until the first resume. doPause and doResume flip it, and their callers
	 * check it so that each runs only on a real state change.
	 */
	private boolean mPaused;
	/**
	 * Only assigned when the wake-lock option is not SCREEN_ON; in that case a window flag is used
	 * instead and this stays null.
	 */
	private PowerManager.WakeLock mWakeLock;

	/**
	 * Uses the engine as its renderer; it is paused and resumed together with the engine.
	 */
	protected RenderSurfaceView mRenderSurfaceView;

	/**
	 * onResume resumes only while this is true; otherwise resuming waits for onWindowFocusChanged
	 * to report focus.
	 */
	protected boolean mHasWindowFocused;
	
//global_settings
	public int lv_life = 0;
	/**
	 * Each upgrade level runs from 0 to 3 through the shop. The game timer sums all five, together
	 * with lv_life above, to pick the highest enemy tier that may spawn, and savegamexml and
	 * openxml store and restore them.
	 */
	public int lv_speed = 0;
	public int lv_armor = 0;
	public int lv_spike = 0;
	public int lv_acid = 0;
	
//Scene
	public Scene sceneM;
	/**
	 * Each scene is built once and kept, so sprites and fields assigned by its builder persist
	 * across visits.
	 */
	public Scene MenuDead;
	public Scene ScGame;
	public Scene ShopG;
	public Scene MenuGame;
	public Scene q1;
	public Scene q2;
	/**
	 * Each flag turns true once its scene is built. EventScene builds a scene only while its flag
	 * is false, so a builder runs at most once per activity instance.
	 */
	public boolean _sceneM = false;
	public boolean _ScGame=false;
	public boolean _ShopG =false;
	public boolean _MenuGame = false;
	public boolean _MenuDead = false;
	public boolean _q1 = false;
	public boolean _q2 = false;
	
// game stuff
	public _bubb [] _b;
	
	/**
	 * Number of race-timer ticks the button waits before it toggles; it is redrawn to a value from
	 * 5 to 24 each time it is exceeded.
	 */
	public float max_time = 20f;
	/**
	 * Whether the main game runs. game_ok sets it on a tap, EventScene clears it for every screen
	 * but the game, and the game timer and scene touch do nothing while it is false.
	 */
	public boolean activg=false;
	/**
	 * Created by onLoadSceneGame, so anything that reads or writes hero stats (the shop, openxml,
	 * savegamexml) needs the game scene to have been built first.
	 */
	public myhero herosM;
	public AlgaeClass []Algae;
	public AlgaeClassDe []AlgaeDe;
	/**
	 * Enemy slots; the game timer updates every slot on every tick.
	 */
	public NPS []_dead;
	/**
	 * Quest marker in the game world; reaching it starts a quest.
	 */
	public Sprite _quest;
	public Sprite bubble;
	public ChangeableText _count_text;
	public int clX;
	public int clY;
	public Sprite start_q1;
//quest 1- p1
	public AnimatedSprite gl_skin_b;
	public Sprite _button;
	public Scene _quest_b;
	/**
	 * Race-timer ticks since the button last toggled, compared with max_time.
	 */
	public float visible_ok;
	/**
	 * True while the race button is shown and a tap on it counts.
	 */
	public boolean _v_b = false;
	/**
	 * Race started; set by tapping _ok_1 and cleared by EventScene(6).
	 */
	public boolean _activ_1 = false;
//quest s2
	public boolean _activ_2 = false;
	/**
	 * Hit counter for the bubble quest; passing 30 wins.
	 */
	public int _cou_max = 0;
	/**
	 * Misses left in the bubble quest, reset to 10 on entry.
	 */
	public int _cou_kill = 1;
	/**
	 * Single projectile of the bubble quest, reused for every shot.
	 */
	public Sprite _pliv;
	/**
	 * Shot angle in degrees, computed at the touch and then used every tick to move the
	 * projectile.
	 */
	public float _r;
	public float _x;
	public float _y;
	/**
	 * True while the bubble-quest projectile is in flight; no new shot can start until it hits or
	 * flies out of range.
	 */
	public boolean pliv_activ = false;

	public BackGG backGame;
	public Sprite sprite_menu;
	public Sprite button_my_pliv;
	public Sprite game_ok;
	public Sprite _ok_1;
	public Sprite _ok_2;

// Music
	public Music game_play;
	public Music menu_play;

// status menu game
	public Sprite lv1,lv2,lv3;
	/**
	 * Rewritten from the hero's gold on every shop frame by the handler in onLoadSceneShop.
	 */
	public ChangeableText text_gold;
	public ChangeableText text_info;

	/**
	 * Short effects are loaded as Music objects, and the same objects are replayed for each click,
	 * hit or meal.
	 */
	public Music mMusic_klick;
	public Music mMusic_attack_blig;
	public Music mMusic_attack_dal;
	public Music ede_vodor;
	public Music dead_my_v;
	/**
	 * Per-item touch counters for the shop. Touching an item zeroes the other four, so a purchase
	 * needs an earlier event on the same item with no other item touched in between; the first tap
	 * only selects the item and shows its label.
	 */
	public int c_1=0;
	public int c_2=0;
	public int c_3=0;
	public int c_4=0;
	public int c_5=0;
	public AnimatedSprite snapdragon;
	/**
	 * Opponent racer in the race quest, starting at x 300 like the player.
	 */
	public AnimatedSprite dead_skin;
	/**
	 * Shooter in the bubble quest; shots start from its centre and range is measured from its
	 * bottom edge.
	 */
	public AnimatedSprite gl_skin;
	public Button button;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// The activity starts in the paused state, so the first onResume or focus gain goes
		// through doResume.
		super.onCreate(pSavedInstanceState);

		this.mPaused = true;

		// The engine must exist before its options are applied and before the render surface takes
		// it as the renderer.
		this.mEngine = this.onLoadEngine();
		// Has to run before setContentView, because requestFullscreen calls requestFeature, which
		// Android accepts only before the content is set.
		this.applyEngineOptions(this.mEngine.getEngineOptions());

		this.onSetContentView();
		// Also loads all the music, so later scenes can play clicks and themes.
		this.sceneM = onLoadSceneMen();
		// Shows the main menu and starts the engine without waiting for onResume.
		EventScene(0);
		

	}
	
	
	/**
	 * Switches the shown scene: 0 main menu, 1 game, 2 shop, 3 in-game menu, 5 bubble quest, 6
	 * race quest, 7 death menu. Any other number just restarts the engine on the current scene. It
	 * is called from touch handlers and timer callbacks; unlike doResume it takes no wake lock and
	 * never runs the first-load step.
	 */
	public void  EventScene(int _ev) {
		// Stops the engine through doPause when it is running, so the scene swap happens while the
		// update thread is stopped.
		this.onPause();
		
		// Undoes the game scene's camera following, so menus and quests are drawn from the origin.
		mCamera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
		
		// Death menu: play stops, and the menu is built on first death.
		if (_ev==7)
		{
			activg=false;
			if(!_MenuDead)
			{
				MenuDead = dead_menu();
				_MenuDead=true;
			}
			this.mEngine.onLoadComplete(MenuDead);
		}
			
		
		// The main menu was built in onCreate, so it needs no flag check.
		if (_ev==0)
		{
			activg=false;
			this.mEngine.onLoadComplete(this.sceneM);
		}
		
		// Game: it leaves activg as it is; every other screen clears it, so play stays frozen
		// until game_ok is tapped.
		if (_ev==1)
		{
			
			menu_play.pause();
			game_play.play();
			if(!_ScGame)
			{
				ScGame = onLoadSceneGame();
				_ScGame=true;
			}
			// The start sprite comes back on every entry. With the camera just recentred at (360,
			// 240), the corner offset puts it at (0, 0).
			game_ok.setVisible(true);
			game_ok.setPosition(mCamera.getCenterX()-CAMERA_WIDTH/2, mCamera.getCenterY()-CAMERA_HEIGHT/2);
			this.mEngine.onLoadComplete(ScGame);
		}
		
		// Shop; leaves the music unchanged.
		if (_ev==2)
		{
			activg=false;
			if(!_ShopG)
			{
				ShopG = onLoadSceneShop();
				_ShopG=true;
			}
			this.mEngine.onLoadComplete(ShopG);
		}
		
		// In-game menu: menu theme on, game theme paused.
		if (_ev==3)
		{
			menu_play.play();
			game_play.pause();
			activg=false;
			if(!_MenuGame)
			{
				MenuGame = onLoadSceneMenuMyGame();
				_MenuGame=true;
			}
			
			this.mEngine.onLoadComplete(MenuGame);
		}
		// Bubble quest: counters are reset and every bubble is sent back to the top, but shooting
		// waits for _ok_2. The loop bound matches quest_bubble, which fills the slots only up to
		// length-2.
		if (_ev==5)
		{
			activg=false;
			if(!_q1)
			{
				q1 = quest_bubble();
				_q1=true;
			}
			_cou_max=0;
			_cou_kill=10;
			_activ_2=false;
			_ok_2.setVisible(true);
			for (int i=0;i<_b.length-1;i++)
				_b[i]._activ_b();
			this.mEngine.onLoadComplete(q1);
		}
		// Race quest: both racers go back to x 300, and the race waits for _ok_1.
		if (_ev==6)
		{
			activg=false;
			if (!_q2) {
				q2 = quest_race();
				_q2=true;
			}
			_activ_1=false;
			_ok_1.setVisible(true);
			dead_skin.setPosition(300, 150);
			gl_skin_b.setPosition(300, 0);
			this.mEngine.onLoadComplete(q2);
		}
		// Resumes by hand in the order of surface, then engine, then start, so the newly loaded
		// scene begins updating right away.
		this.mPaused = false;

		this.mRenderSurfaceView.onResume();

		this.mEngine.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only with window focus as well; when focus arrives later, onWindowFocusChanged
		// performs the resume instead.
		if (this.mPaused && this.mHasWindowFocused) {
			this.doResume();
		}
	}

	/**
	 * Gaining focus resumes if paused and losing it pauses if running, so a dialog or the lock
	 * screen stops the game even without onPause.
	 */
	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (pHasWindowFocus) {
			if (this.mPaused) {
				this.doResume();
			}
			this.mHasWindowFocused = true;
		} else {
			if (!this.mPaused) {
				this.doPause();
			}
			this.mHasWindowFocused = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The flag check keeps a second doPause from running when focus loss has already paused
		// the game.
		if (!this.mPaused) {
			this.doPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupts the update thread first, then releases the music and sound objects through
		// the engine's managers.
		this.mEngine.interruptUpdateThread();
		this.onUnloadResources();
	}

	@Override
	public void onUnloadResources() {
		// Releases only what the engine options asked for; onLoadEngine enables music but not
		// sound, so only the music manager is released.
		if (this.mEngine.getEngineOptions().needsMusic()) {
			this.getMusicManager().releaseAll();
		}
		if (this.mEngine.getEngineOptions().needsSound()) {
			this.getSoundManager().releaseAll();
		}
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	@Override
	public void onGameResumed() {

	}

	@Override
	public void onGamePaused() {
	}

	/**
	 * On the first call it runs onLoadResources (empty) and hands the engine's current scene,
	 * which onCreate already set to the main menu, back to onLoadComplete. Later calls only take
	 * the wake lock and restart the engine and the surface.
	 */
	private void doResume() {
		if (!this.mGameLoaded) {
			this.onLoadResources();
			
			final Scene scene = this.onLoadScene();
			this.mEngine.onLoadComplete(scene);
			this.onLoadComplete();
			this.mGameLoaded = true;
		}

		this.mPaused = false;
		this.acquireWakeLock(this.mEngine.getEngineOptions()
				.getWakeLockOptions());

		this.mEngine.onResume();
		this.mRenderSurfaceView.onResume();
		this.mEngine.start();

		this.onGameResumed();
	}

	/**
	 * Undoes doResume in reverse: the flag is set first, then the wake lock is released, the
	 * engine is paused and stopped, and the surface is paused.
	 */
	private void doPause() {
		this.mPaused = true;

		this.releaseWakeLock();

		this.mEngine.onPause();
		this.mEngine.stop();
		this.mRenderSurfaceView.onPause();

		this.onGamePaused();
	}

	/**
	 * Queues the runnable on the engine's update thread, which is where scene changes are applied.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	
	
	/**
	 * The engine becomes the GL renderer; the view fills the window and is centred by the layout
	 * params below.
	 */
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		this.setContentView(this.mRenderSurfaceView,
				this.createSurfaceViewLayoutParams());
	}

	/**
	 * With SCREEN_ON, a window flag keeps the screen on and no lock object is made. Other options
	 * create a PowerManager lock whose flag is OR'd with ON_AFTER_RELEASE. A missing WAKE_LOCK
	 * permission raises SecurityException, which is only logged, and the lock then stays unheld.
	 */
	@SuppressWarnings("deprecation")
	private void acquireWakeLock(final WakeLockOptions pWakeLockOptions) {
		if (pWakeLockOptions == WakeLockOptions.SCREEN_ON) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			final PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			this.mWakeLock = pm.newWakeLock(pWakeLockOptions.getFlag()
					| PowerManager.ON_AFTER_RELEASE, "AndEngine");
			try {
				this.mWakeLock.acquire();
			} catch (final SecurityException e) {
				Debug.e("You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !",
								e);
			}
		}
	}

	/**
	 * The isHeld check skips a lock that failed to be acquired and the null check covers the
	 * SCREEN_ON path, so this can be called on every pause.
	 */
	private void releaseWakeLock() {
		if (this.mWakeLock != null && this.mWakeLock.isHeld()) {
			this.mWakeLock.release();
		}
	}

	/**
	 * Fullscreen has to be requested before setContentView. Volume keys are bound to the music
	 * stream whenever music or sound is enabled. Orientations other than landscape or portrait
	 * leave the requested orientation unchanged.
	 */
	private void applyEngineOptions(final EngineOptions pEngineOptions) {
		if (pEngineOptions.isFullscreen()) {
			this.requestFullscreen();
		}

		if (pEngineOptions.needsMusic() || pEngineOptions.needsSound()) {
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		switch (pEngineOptions.getScreenOrientation()) {
		case LANDSCAPE:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case PORTRAIT:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the parent, centred. The engine's resolution policy then sizes the rendering inside
	 * this space.
	 */
	@SuppressWarnings("deprecation")
	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Adds the fullscreen flag, clears the forced non-fullscreen flag and removes the title bar.
	 */
	@SuppressWarnings("deprecation")
	private void requestFullscreen() {
		final Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * These sensor helpers each forward to the engine, passing this activity as the context.
	 */
	protected void enableVibrator() {
		this.mEngine.enableVibrator(this);
	}

	protected void enableLocationSensor(
			final ILocationListener pLocationListener,
			final LocationSensorOptions pLocationSensorOptions) {
		this.mEngine.enableLocationSensor(this, pLocationListener,
				pLocationSensorOptions);
	}

	protected void disableLocationSensor() {
		this.mEngine.disableLocationSensor(this);
	}

	protected boolean enableAccelerometerSensor(
			final IAccelerometerListener pAccelerometerListener) {
		return this.mEngine.enableAccelerometerSensor(this,
				pAccelerometerListener);
	}

	protected boolean enableAccelerometerSensor(
			final IAccelerometerListener pAccelerometerListener,
			final AccelerometerSensorOptions pAccelerometerSensorOptions) {
		return this.mEngine.enableAccelerometerSensor(this,
				pAccelerometerListener, pAccelerometerSensorOptions);
	}

	protected boolean disableAccelerometerSensor() {
		return this.mEngine.disableAccelerometerSensor(this);
	}

	protected boolean enableOrientationSensor(
			final IOrientationListener pOrientationListener) {
		return this.mEngine.enableOrientationSensor(this, pOrientationListener);
	}

	protected boolean enableOrientationSensor(
			final IOrientationListener pOrientationListener,
			final OrientationSensorOptions pLocationSensorOptions) {
		return this.mEngine.enableOrientationSensor(this,
				pOrientationListener, pLocationSensorOptions);
	}

	protected boolean disableOrientationSensor() {
		return this.mEngine.disableOrientationSensor(this);
	}

	/**
	 * Builds the 720 by 480 camera used by every scene: fullscreen, landscape, a ratio resolution
	 * policy that keeps that aspect ratio on any screen, and music enabled.
	 */
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true));
	}

	/**
	 * Left empty; each scene builder loads its own textures when that scene is first built.
	 */
	@Override
	public void onLoadResources() {


	}


	/**
	 * In-game menu with four buttons: shop, save and return to the game, return without saving,
	 * and exit. Built once by EventScene(3).
	 */
	public Scene onLoadSceneMenuMyGame() 
	{
		// The argument is the layer count. Every sprite here is attached to the last layer, so
		// draw order follows the order in which they are attached.
		final Scene sceneMenuMy = new Scene(4);
		// Logs the frame rate while this scene is shown.
		sceneMenuMy.registerUpdateHandler(new FPSLogger());

		
		loadresource _res = new loadresource();
		Sprite sprite_p = new Sprite(0,0,_res.loadtextureregion(1024, 512, "menu_g.png", mEngine, this, sceneMenuMy));
		sceneMenuMy.getLastChild().attachChild(sprite_p);
		
		// Opens the shop; its back button returns to the game rather than to this menu.
		final Sprite sprite_shop = new Sprite(150, 100,_res.loadtextureregion(128, 256, "Evolution.png", mEngine, this, sceneMenuMy)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				EventScene(2);
				
			}
			
			return true;
		}
		};
		sprite_shop.setScale(1.5f);
		sceneMenuMy.getLastChild().attachChild(sprite_shop);
		sceneMenuMy.registerTouchArea(sprite_shop);
		

		
		// Writes the current stats and levels to the save file before going back to the game.
		final Sprite sprite_save = new Sprite(250, 100,_res.loadtextureregion(128, 256, "Save.png", mEngine, this, sceneMenuMy)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				savegamexml();
				EventScene(1);
			}
			return true;
		}
		};
		sceneMenuMy.getLastChild().attachChild(sprite_save);
		sceneMenuMy.registerTouchArea(sprite_save);
		
		final Sprite sprite_back = new Sprite(400, 100,_res.loadtextureregion(128, 256, "Back.png", mEngine, this, sceneMenuMy)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				EventScene(1);
			}
			return true;
		}
		};
		sceneMenuMy.getLastChild().attachChild(sprite_back);
		sceneMenuMy.registerTouchArea(sprite_back);
		
		// Ends the process directly instead of finishing the activity.
		final Sprite sprite_exit = new Sprite(0, 0,_res.loadtextureregion(64, 128, "Exit.png", mEngine, this, sceneMenuMy)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				System.exit(0);
			}
			return true;
		}
		};
		sceneMenuMy.getLastChild().attachChild(sprite_exit);
		sceneMenuMy.registerTouchArea(sprite_exit);
		
		
		
		// With binding on, an area that received ACTION_DOWN also gets the later move and up
		// events of that touch, even when they fall outside it.
		sceneMenuMy.setTouchAreaBindingEnabled(true);
		return sceneMenuMy;
	}
	



	/**
	 * Shop scene: five upgrade items on a circle, a back button, the three level marks, and gold
	 * and info texts. Purchases change both the lv_ fields and the hero's stats and gold directly.
	 */
	public Scene onLoadSceneShop() 
	{
		final Scene sceneShop = new Scene(3);
		loadresource _res = new loadresource();
		sceneShop.registerUpdateHandler(new FPSLogger());
		// Background colour shared with the main menu.
		sceneShop.setBackground(new ColorBackground(1, 0.6274f, 0.8784f));

		
		Sprite sprite_p = new Sprite(0,0,_res.loadtextureregion(1024, 512, "evolutionfon.png", mEngine, this, sceneShop));
		sceneShop.getLastChild().attachChild(sprite_p);
		
		// Back button near the right edge, rotated like the two texts below; it returns to the
		// game scene.
		final Sprite sprite_back = new Sprite(CAMERA_WIDTH-80, 20,_res.loadtextureregion(64, 64, "Back_shope.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				EventScene(1);
			}
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_back);
		sceneShop.registerTouchArea(sprite_back);
		sprite_back.setRotation(-90f);
		
		
		
		// The five items sit on a circle of radius 150 around (360, 190), at angles of 0, 1.256,
		// 2.512, 3.768 and 5.024 radians, with sin along x and cos along y. For the heart at angle
		// 0 this gives a top-left corner of (360, 340); the tile at 1.256 lands near (503, 237).
		Sprite sprite_heart = new Sprite((float)(CAMERA_WIDTH / 2+150 * Math.sin(0)), (float)(190 +150 * Math.cos(0)),_res.loadtextureregion(128, 128, "heart.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			// Every touch event selects this item: it clears the other counters and shows the
			// item's label. A purchase happens only on ACTION_DOWN when c_1 is already positive,
			// and c_1 is increased after the check.
			c_2=0;c_3=0;c_4=0;c_5=0;text_info.setText("Life +");
			if (c_1>0)
					{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					boolean _pr=false;
					// Costs rise with the level: 0 to 1 costs 5000 for +50 max life, 1 to 2 costs
					// 7500 for +100, and 2 to 3 costs 10000 for +200. _pr stops a second tier in
					// the same tap; without it, 12500 gold at level 0 would buy levels 1 and 2 at
					// once. At level 3 no test matches.
					if (herosM._GOLD>=5000&&lv_life==0&&!_pr&&lv_life<3)
						{ lv_life++;herosM._s_life+=50;herosM._GOLD-=5000;_pr=true;}
					if (herosM._GOLD>=7500&&lv_life==1&&!_pr&&lv_life<3)
					{ lv_life++;herosM._s_life+=100;herosM._GOLD-=7500;_pr=true;}
					if (herosM._GOLD>=10000&&lv_life==2&&!_pr&&lv_life<3)
					{ lv_life++;herosM._s_life+=200;herosM._GOLD-=10000;}
					
					// Hides all marks, then shows the one for the new level at this item's corner;
					// getX and getY here are the item sprite's own.
					lv1.setVisible(false);
					lv2.setVisible(false);
					lv3.setVisible(false);
					
					if(lv_life==1)
						{
							lv1.setPosition(getX(), getY());
							lv1.setVisible(true);
						}
					if(lv_life==2)
					{
						lv2.setPosition(getX(), getY());
						lv2.setVisible(true);
					}
					if(lv_life==3)
					{
						lv3.setPosition(getX(), getY());
						lv3.setVisible(true);
					}
					
				
					}
			}
			// Counts every event on this item, including move and up, so a quick second tap counts
			// as a purchase attempt.
			c_1++;
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_heart);
		sceneShop.registerTouchArea(sprite_heart);
		

		
		// Speed item: same selection and purchase pattern as the heart.
		Sprite sprite_Tile = new Sprite((float)(CAMERA_WIDTH / 2+150 * Math.sin(1.256)), (float)(190 +150 * Math.cos(1.256)),_res.loadtextureregion(128, 128, "tile.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			c_1=0;c_3=0;c_4=0;c_5=0;text_info.setText("Speed +");
			if (c_2>0)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					boolean _pr=false;
					// Each speed level adds 5 to speed_max, for 3000, 3500 and 5000 gold.
					if (herosM._GOLD>=3000&&lv_speed==0&&!_pr&&lv_speed<3)
						{lv_speed++;herosM.speed_max+=5;herosM._GOLD-=3000;_pr=true;}
					if (herosM._GOLD>=3500&&lv_speed==1&&!_pr&&lv_speed<3)
					{lv_speed++;herosM.speed_max+=5;herosM._GOLD-=3500;_pr=true;}
					if (herosM._GOLD>=5000&&lv_speed==2&&!_pr&&lv_speed<3)
					{lv_speed++;herosM.speed_max+=5;herosM._GOLD-=5000;}
					
					lv1.setVisible(false);
					lv2.setVisible(false);
					lv3.setVisible(false);
					
					if(lv_speed==1)
					{
						lv1.setPosition(getX(), getY());
						lv1.setVisible(true);
					}
					if(lv_speed==2)
					{
						lv2.setPosition(getX(), getY());
						lv2.setVisible(true);
					}
					if(lv_speed==3)
					{
						lv3.setPosition(getX(), getY());
						lv3.setVisible(true);
					}
					}
			}
			c_2++;
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_Tile);
		sceneShop.registerTouchArea(sprite_Tile);

		
		// Armor item: same selection and purchase pattern.
		Sprite sprite_Turtle = new Sprite((float)(CAMERA_WIDTH / 2+150 * Math.sin(2.512)), (float)(190 +150 * Math.cos(2.512)),_res.loadtextureregion(128, 128, "turtle.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			c_1=0;c_2=0;c_4=0;c_5=0;text_info.setText("Armor +");
			if (c_3>0)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					boolean _pr=false;
					// Each armor level adds 1, for 3000, 4000 and 7000 gold.
					if (herosM._GOLD>=3000&&lv_armor==0&&!_pr&&lv_armor<3)
						{lv_armor++;herosM.armor+=1;herosM._GOLD-=3000;_pr=true;}
					if (herosM._GOLD>=4000&&lv_armor==1&&!_pr&&lv_armor<3)
					{lv_armor++;herosM.armor+=1f;herosM._GOLD-=4000;_pr=true;}
					if (herosM._GOLD>=7000&&lv_armor==2&&!_pr&&lv_armor<3)
					{lv_armor++;herosM.armor+=1f;herosM._GOLD-=7000;}
					
					lv1.setVisible(false);
					lv2.setVisible(false);
					lv3.setVisible(false);
					
					if(lv_armor==1)
					{
						lv1.setPosition(getX(), getY());
						lv1.setVisible(true);
					}
					if(lv_armor==2)
					{
						lv2.setPosition(getX(), getY());
						lv2.setVisible(true);
					}
					if(lv_armor==3)
					{
						lv3.setPosition(getX(), getY());
						lv3.setVisible(true);
					}
					}
				
			}
			c_3++;
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_Turtle);
		sceneShop.registerTouchArea(sprite_Turtle);
		
		
		// Spike item: same selection and purchase pattern.
		Sprite sprite_sp = new Sprite((float)(CAMERA_WIDTH / 2+150 * Math.sin(3.768)), (float)(190 +150 * Math.cos(3.768)),_res.loadtextureregion(128, 128, "spike.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			c_1=0;c_2=0;c_3=0;c_5=0;text_info.setText("Spikes +");
			if (c_4>0)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					boolean _pr=false;
					// Spike levels add 10, 15 and 20, for 3000, 5000 and 7000 gold.
					if (herosM._GOLD>=3000&&lv_spike==0&&!_pr&&lv_spike<3)
						{lv_spike++;herosM.spike+=10;herosM._GOLD-=3000;_pr=true;}
					if (herosM._GOLD>=5000&&lv_spike==1&&!_pr&&lv_spike<3)
					{lv_spike++;herosM.spike+=15;herosM._GOLD-=5000;_pr=true;}
					if (herosM._GOLD>=7000&&lv_spike==2&&!_pr&&lv_spike<3)
					{lv_spike++;herosM.spike+=20;herosM._GOLD-=7000;}
					
					lv1.setVisible(false);
					lv2.setVisible(false);
					lv3.setVisible(false);
					
					if(lv_spike==1)
					{
						lv1.setPosition(getX(), getY());
						lv1.setVisible(true);
					}
					if(lv_spike==2)
					{
						lv2.setPosition(getX(), getY());
						lv2.setVisible(true);
					}
					if(lv_spike==3)
					{
						lv3.setPosition(getX(), getY());
						lv3.setVisible(true);
					}
					}
					
			}
			c_4++;
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_sp);
		sceneShop.registerTouchArea(sprite_sp);
		
		
		// Acid item: same selection and purchase pattern.
		Sprite sprite_acid = new Sprite((float)(CAMERA_WIDTH / 2+150 * Math.sin(5.024)), (float)(190 +150 * Math.cos(5.024)),_res.loadtextureregion(128, 128, "acid.png", mEngine, this, sceneShop)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			c_1=0;c_2=0;c_3=0;c_4=0;text_info.setText("Dis attack");
			if (c_5>0)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					boolean _pr=false;
					// Acid levels add 10, 15 and 20, for 2000, 5000 and 7000 gold.
					if (herosM._GOLD>=2000&&lv_acid==0&&!_pr&&lv_acid<3)
						{lv_acid++;herosM.acid+=10;herosM._GOLD-=2000;_pr=true;}
					if (herosM._GOLD>=5000&&lv_acid==1&&!_pr&&lv_acid<3)
					{lv_acid++;herosM.acid+=15;herosM._GOLD-=5000;_pr=true;}
					if (herosM._GOLD>=7000&&lv_acid==2&&!_pr&&lv_acid<3)
					{lv_acid++;herosM.acid+=20;herosM._GOLD-=7000;}
					
					lv1.setVisible(false);
					lv2.setVisible(false);
					lv3.setVisible(false);
					
					if(lv_acid==1)
					{
						lv1.setPosition(getX(), getY());
						lv1.setVisible(true);
					}
					if(lv_acid==2)
					{
						lv2.setPosition(getX(), getY());
						lv2.setVisible(true);
					}
					if(lv_acid==3)
					{
						lv3.setPosition(getX(), getY());
						lv3.setVisible(true);
					}
					}
				
			}
			c_5++;
			return true;
		}
		};
		sceneShop.getLastChild().attachChild(sprite_acid);
		sceneShop.registerTouchArea(sprite_acid);
		
		
		// The marks are created after the item handlers that use them; this works because those
		// handlers only run on touches, after the scene is finished. They start hidden.
		lv1 = new Sprite(0,100,_res.loadtextureregion(32, 32, "evolution1.png", mEngine, this, sceneShop));
		sceneShop.getLastChild().attachChild(lv1);
		lv1.setVisible(false);
		
		lv2 = new Sprite(0,200,_res.loadtextureregion(32, 32, "evolution2.png", mEngine, this, sceneShop));
		sceneShop.getLastChild().attachChild(lv2);
		lv2.setVisible(false);
		
		lv3 = new Sprite(0,300,_res.loadtextureregion(32, 32, "evolution3.png", mEngine, this, sceneShop));
		sceneShop.getLastChild().attachChild(lv3);
		lv3.setVisible(false);
		
		
		// Gold readout, rotated like the back button; its text is replaced every frame below.
		text_gold = _res.create_text(0, 20, 20, "0", mEngine, sceneShop);
		text_gold.setPosition(0, 200);
		text_gold.setRotation(-90f);
		
		// Label area; each item touch writes its name here, replacing the starting text.
		text_info = _res.create_text(0, 20, 50, "SHOP", mEngine, sceneShop);
		text_info.setPosition(320, 230);
		text_info.setRotation(-90f);
		
		
		
		// Runs on every frame of the shop scene, so gold spent by a purchase shows on the next
		// frame.
		final IUpdateHandler update_gold = new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Float.toString prints a decimal part, so 5000 gold reads as "5000.0".
				text_gold.setText(Float.toString(herosM._GOLD));
									}
			@Override
			public void reset() {}
		};
		sceneShop.registerUpdateHandler(update_gold);
		
		return sceneShop;
	}
	
	
	/**
	 * Loads every music and effect object, starts the looping menu theme and builds the main menu
	 * with continue, start and exit buttons. onCreate calls it once, before the first EventScene.
	 */
	public Scene onLoadSceneMen() 
	{

		// The base path applies to every createMusicFromAsset call that follows, so it must be set
		// before them.
		MusicFactory.setAssetBasePath("muz/");
		
		// One IOException ends the loading, and the catch is empty, so the fields after the
		// failing file stay null.
		try {
			this.mMusic_klick = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "Bubble_1.ogg");
			this.mMusic_attack_blig = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "Klick_2.ogg");
			this.mMusic_attack_dal = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "kis_6.ogg");
			this.menu_play = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "Little_Adventure_Menu_theme.ogg");
			this.menu_play.setLooping(true);
			this.menu_play.play();
			this.game_play = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "Game_melody.ogg");
			this.game_play.setLooping(true);
			this.ede_vodor = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "eating.ogg");
			this.dead_my_v = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "Bubble_3.ogg");
		} catch (IOException e) {
			
		}
		// The main menu uses two layers, and all sprites go on the last one.
		final Scene sceneMenu = new Scene(2);
		loadresource _res = new loadresource();

		
		sceneMenu.registerUpdateHandler(new FPSLogger());
		sceneMenu.setBackground(new ColorBackground(1, 0.6274f, 0.8784f));
		_res.create_text(200, 200, 1, "v.0.1", mEngine, sceneMenu);
		Sprite sprite_menu_g = new Sprite(0,0,_res.loadtextureregion(1024, 1024, "menuu.png", mEngine, this, sceneMenu));
		sceneMenu.getLastChild().attachChild(sprite_menu_g);
		
		// Continue: the game scene has to exist before openxml, because openxml writes into
		// herosM, which the game scene creates.
		final Sprite sprite_contin = new Sprite(CAMERA_WIDTH-220, 0,_res.loadtextureregion(128, 512, "Continue.png", mEngine, this, sceneMenu)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				EventScene(1);
				openxml();
			}
			return true;
		}
		};
		sceneMenu.getLastChild().attachChild(sprite_contin);
		sceneMenu.registerTouchArea(sprite_contin);
		
		// Start: enters the game, then writes the current state to the save file, replacing any
		// earlier save.
		final Sprite sprite_start = new Sprite(CAMERA_WIDTH-270, 80,_res.loadtextureregion(128, 512, "Start.png", mEngine, this, sceneMenu)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				EventScene(1);
				savegamexml();
			}
			return true;
		}
		};
		sceneMenu.getLastChild().attachChild(sprite_start);
		sceneMenu.registerTouchArea(sprite_start);
		
		// Exit ends the process at once.
		final Sprite sprite_exit = new Sprite(CAMERA_WIDTH-60, 200,_res.loadtextureregion(128, 128, "Exit.png", mEngine, this, sceneMenu)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
				System.exit(0);
			}
			return true;
		}
		};
		sceneMenu.getLastChild().attachChild(sprite_exit);
		sceneMenu.registerTouchArea(sprite_exit);
		
		
		
		sceneMenu.setTouchAreaBindingEnabled(true);
		return sceneMenu;
	}

	/**
	 * Returns the scene the engine already shows, so the first doResume keeps the main menu
	 * instead of replacing it.
	 */
	@Override
	public Scene onLoadScene() {

		return this.mEngine.getScene();
	}
	
	
	
	
	/**
	 * Builds the main game scene: background, HUD buttons, hero, quest marker, 14 enemies, 20
	 * plants and a 0.05 s timer that drives play only while activg is set. Built once, on the
	 * first EventScene(1).
	 */
	public Scene onLoadSceneGame() 
	{
		// A single layer; everything is attached to it in creation order.
		final Scene scene = new Scene(1);
		scene.setBackground(new ColorBackground(0.09804f, 0.6274f, 0.8784f));
		final loadresource _res = new loadresource();
		
		backGame = new BackGG("qwe.jpg", mEngine, scene, this);

		// Shot button: each ACTION_DOWN calls the hero's activ_pliv. The timer pins it to the
		// camera at offset (660, 416).
		this.button_my_pliv = new Sprite(0,43, _res.loadtextureregion(64, 64, "str_button.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mMusic_klick.play();
			herosM.activ_pliv();
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(button_my_pliv);
		scene.registerTouchArea(button_my_pliv);

		// Opens the in-game menu; the timer pins it to the camera's top-left corner.
		this.sprite_menu = new Sprite(0,43, _res.loadtextureregion(128, 64, "Menu.png", mEngine, this, scene)){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mMusic_klick.play();
					EventScene(3);
				}
				return true;
			}
			};
		scene.getLastChild().attachChild(sprite_menu);
		scene.registerTouchArea(sprite_menu);

		// The array is sized before it is filled; every slot from 0 to 13 is assigned below.
		this._dead = new NPS [14];
		this.herosM = new myhero(scene,0,0,0,5,500,8);
		
		
		// Starts at (500, 500) at 40% scale; the timer later moves it ahead of the hero.
		this._quest = new Sprite(500,500,_res.loadtextureregion(256, 256, "render.png", mEngine, this, scene));
		scene.getLastChild().attachChild(_quest);
		this._quest.setScale(0.4f);		

		// The hero's own shot sprite, hidden until the hero uses it.
		herosM._pliv = new Sprite(0,0,_res.loadtextureregion(16, 16, "Plevok1.png", mEngine, this, scene));
		herosM._pliv.setVisible(false);
		scene.getLastChild().attachChild(herosM._pliv);

		// Each enemy setup is built twice, so two can be active at once. The pairs are 0 and 9, 1
		// and 11, 2 and 8, 3 and 10, 4 and 12, 6 and 13, and 5 and 7.
		_dead[0] = new NPS(scene,400,400,300,1.5f,7.5f,300,200,false,3);
		// loadskin takes two animated sprites; some enemies use the same sheet for both.
		_dead[0].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "enemy2_anim_3.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "enemy2_anim_3.png", mEngine, this, scene));
		_dead[0].skin.setScale(1.4f);
		_dead[0].skin_attack.setScale(1.4f);
		
		_dead[9] = new NPS(scene,400,400,300,1.5f,7.5f,300,200,false,3);
		_dead[9].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "enemy2_anim_3.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "enemy2_anim_3.png", mEngine, this, scene));
		_dead[9].skin.setScale(1.4f);
		_dead[9].skin_attack.setScale(1.4f);

		_dead[1] = new NPS(scene,400,400,300,3f,12.5f,300,100,false,5);
		_dead[1].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH5_anim.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH5_anim.png", mEngine, this, scene));
		_dead[1].skin.setScale(1.8f);
		_dead[1].skin_attack.setScale(1.8f);
		
		_dead[11] = new NPS(scene,400,400,300,3f,12.5f,300,100,false,5);
		_dead[11].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH5_anim.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH5_anim.png", mEngine, this, scene));
		_dead[11].skin.setScale(1.8f);
		_dead[11].skin_attack.setScale(1.8f);

		_dead[2] = new NPS(scene,400,400,300,1.5f,5f,300,100,true,2);
		_dead[2].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_AT.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "anim_AT.png", mEngine, this, scene));
		// Slots 2, 8, 3 and 10 also get their own shot sprite, attached hidden.
		_dead[2]._pliv = new Sprite(50,43,_res.loadtextureregion(32, 32, "Plevok1.png", mEngine, this, scene));
		scene.getLastChild().attachChild(_dead[2]._pliv);
		_dead[2]._pliv.setVisible(false);
		_dead[2].skin.setScale(1.2f);
		_dead[2].skin_attack.setScale(1.2f);
		
		_dead[8] = new NPS(scene,400,400,300,1.5f,5f,300,100,true,2);
		_dead[8].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_AT.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "anim_AT.png", mEngine, this, scene));
		_dead[8]._pliv = new Sprite(50,43,_res.loadtextureregion(32, 32, "Plevok1.png", mEngine, this, scene));
		scene.getLastChild().attachChild(_dead[8]._pliv);
		_dead[8]._pliv.setVisible(false);
		_dead[8].skin.setScale(1.2f);
		_dead[8].skin_attack.setScale(1.2f);

		_dead[3] = new NPS(scene,400,400,300,2.5f,10f,300,100,true,4);
		_dead[3].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_AL4.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH4_anim_AT.png", mEngine, this, scene));
		_dead[3]._pliv = new Sprite(0,100,_res.loadtextureregion(32, 32, "Plevok1.png", mEngine, this, scene));
		scene.getLastChild().attachChild(_dead[3]._pliv);
		_dead[3]._pliv.setVisible(false);
		_dead[3].skin.setScale(1.6f);
		_dead[3].skin_attack.setScale(1.6f);
		
		_dead[10] = new NPS(scene,400,400,300,2.5f,10f,300,100,true,4);
		_dead[10].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_AL4.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH4_anim_AT.png", mEngine, this, scene));
		_dead[10]._pliv = new Sprite(0,100,_res.loadtextureregion(32, 32, "Plevok1.png", mEngine, this, scene));
		scene.getLastChild().attachChild(_dead[10]._pliv);
		_dead[10]._pliv.setVisible(false);
		_dead[10].skin.setScale(1.6f);
		_dead[10].skin_attack.setScale(1.6f);

		_dead[4] = new NPS(scene,400,400,300,3.5f,35f,300,100,false,6);
		_dead[4].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH7_anim_AL.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH7_anim_AT.png", mEngine, this, scene));
		_dead[4].skin.setScale(2f);
		_dead[4].skin_attack.setScale(2f);
		
		_dead[12] = new NPS(scene,400,400,300,3.5f,35f,300,100,false,6);
		_dead[12].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH7_anim_AL.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH7_anim_AT.png", mEngine, this, scene));
		_dead[12].skin.setScale(2f);
		_dead[12].skin_attack.setScale(2f);

		_dead[6] = new NPS(scene,400,400,800,3.5f,200f,300,300,false,7);
		_dead[6].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH6_anim.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH6_anim.png", mEngine, this, scene));
		_dead[6].skin.setScale(2f);
		_dead[6].skin_attack.setScale(2f);

		_dead[13] = new NPS(scene,400,400,800,3.5f,200f,300,300,false,7);
		_dead[13].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "CH6_anim.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "CH6_anim.png", mEngine, this, scene));
		_dead[13].skin.setScale(2f);
		_dead[13].skin_attack.setScale(2f);
		
		_dead[5] = new NPS(scene,400,400,300,2.2f,2.5f,300,100,false,1);
		_dead[5].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_dead.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "anim_dead_attak.png", mEngine, this, scene));
		
		_dead[7] = new NPS(scene,400,400,300,2.2f,2.5f,300,100,false,1);
		_dead[7].loadskin(_res.loadanimate(0, 0, 512, 512,6,4, "anim_dead.png", mEngine, this, scene), _res.loadanimate(0, 0, 512, 512,6,4, "anim_dead_attak.png", mEngine, this, scene));

		// Gold readout handed to the hero object.
		this.herosM.text_GOLD  = _res.create_text(0, 20, 20, "-", mEngine, scene);
		// The hero gets one animated body sheet and three extra sprites.
		this.herosM.loadskin(_res.loadanimate(0, 0, 512, 512,5,5, "CH_9_anim.png", mEngine, this, scene),_res.loadsprite(128, 128, "CH_9_dudka.png", mEngine, this, scene),_res.loadsprite(128, 128, "CH_9_Horns.png", mEngine, this, scene),_res.loadsprite(128, 128, "CH_9_shield.png", mEngine, this, scene));

		// Ten plants of each kind. Each one gets its own sprite, and the timer updates them all on
		// every tick.
		Algae = new AlgaeClass[10];
		for (int i = 0;i<this.Algae.length;i++)
		{
			Algae[i] = new AlgaeClass(_res.loadanimate(0, 0, 128, 128,6,4, "water_plant_anim.png", mEngine, this, scene));
		}
		AlgaeDe = new AlgaeClassDe[10];
		for (int i = 0;i<this.AlgaeDe.length;i++)
		{
			AlgaeDe[i] = new AlgaeClassDe(_res.loadsprite(128, 128, "water_plant2.png", mEngine, this, scene));
		}


		
		// Fires every 0.05 s, about 20 ticks a second, for as long as this scene is the engine's
		// current scene; the whole body is skipped while activg is false.
		scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(activg){
				//random_pos_qvest
					if (!MyMathGame.dlina(herosM.skin.getX()+herosM.skin.getWidth()/2, herosM.skin.getY()+herosM.skin.getHeight()/2, _quest.getX()+_quest.getWidth()/2, _quest.getY()+_quest.getHeight()/2, 1200)){
					// When dlina reports false for the 1200 limit, the marker is moved ahead of
					// the hero again, which also covers the far position set after a quest.
					Random randomGenerator = new Random();
				int ranX = randomGenerator.nextInt(300);
				int ranY = randomGenerator.nextInt(300);
				
				// The marker goes 1000 units along the hero's rot (degrees converted with
				// 3.14/180), plus a random 0 to 299 on each axis. With rot 0, sin gives 0 and cos
				// gives 1, so it lands at (x + ranX, y + 1000 + ranY).
				_quest.setPosition((herosM.x+(float)(1000 * Math.sin(herosM.rot*3.14/180)))+ranX, (herosM.y+(float)(1000 * Math.cos(herosM.rot*3.14/180)))+ranY);
				}
				// Within 50 units the game picks one of the two quests at random, then sends the
				// marker to x 10000000, so the next tick that runs will fail the 1200 test and
				// place it anew.
				if (MyMathGame.dlina(herosM.skin.getX()+herosM.skin.getWidth()/2, herosM.skin.getY()+herosM.skin.getHeight()/2, _quest.getX()+_quest.getWidth()/2, _quest.getY()+_quest.getHeight()/2, 50)){
					int _rand = new Random().nextInt(2);
					if(_rand==0)
					EventScene(5);
					if(_rand==1)
						EventScene(6);
					_quest.setPosition(10000000, 0);
					}
				
					// The camera centres on the hero before the hero and background update, and
					// the two HUD buttons then follow the camera's corner.
					mCamera.setCenter(herosM.x, herosM.y);
					herosM.update(mCamera);
					backGame.update(mCamera,herosM);
					sprite_menu.setPosition(mCamera.getCenterX()-CAMERA_WIDTH/2, mCamera.getCenterY()-CAMERA_HEIGHT/2);
					button_my_pliv.setPosition(mCamera.getCenterX()-CAMERA_WIDTH/2+660, mCamera.getCenterY()-CAMERA_HEIGHT/2+416);
					
					// active_nps counts the NPCs that are active now. Every slot of _dead is updated, so
					// all 14 must be filled.
					int active_nps=0;
					for(int i =0;i<_dead.length;i++)
						{
						if (_dead[i].activ)
							active_nps++;	
						_dead[i].update(herosM,mMusic_attack_blig,mMusic_attack_dal,dead_my_v);
						}
					
                    //спавн NPC
				Random randomGenerator = new Random();
					
					
					// Maps the summed levels to the highest enemy tier allowed: 0 to 1 gives 1, 2
					// to 3 gives 2, and so on up to 12 or more, which gives 7. For example, levels
					// life 2, speed 1 and armor 1 sum to 4, giving tier 3.
					int _lvl_mobs=0;
					int _lvl_my = lv_life+lv_speed+lv_armor+lv_spike+lv_acid;
					if (_lvl_my>=0)
					{
						_lvl_mobs=1;
					}
					if (_lvl_my>=2)
					{
						_lvl_mobs=2;
					}
					if (_lvl_my>=4)
					{
						_lvl_mobs=3;
					}
					if (_lvl_my>=6)
					{
						_lvl_mobs=4;
					}
					if (_lvl_my>=8)
					{
						_lvl_mobs=5;
					}
					if (_lvl_my>=10)
					{
						_lvl_mobs=6;
					}
					if (_lvl_my>=12)
					{
						_lvl_mobs=7;
					}
					// With 3 or fewer enemies active, one random slot is tried each tick. It
					// spawns only if its lvl_mob fits the tier and it is not active already;
					// otherwise this tick spawns nothing.
					if (active_nps<=3)
						{
						int _r =randomGenerator.nextInt(_dead.length);
						if (_dead[_r].lvl_mob <= _lvl_mobs)
							{
							if (!_dead[_r].activ)
								{
									_dead[_r].activnps(herosM);
								}
							}
				        	
						}
					
					// At zero life the game switches to the death menu; EventScene(7) clears
					// activg, so later ticks stop.
					if (herosM.life<=0){//герой умер
						EventScene(7);
					}
					
					
					// Each plant is updated every tick and is given the eating sound.
					for(int i =0;i<Algae.length;i++)
						Algae[i].update(herosM,ede_vodor);
					
					for(int i =0;i<AlgaeDe.length;i++)
						AlgaeDe[i].update(herosM,ede_vodor);
				}
				
			}
		}));
		
		// Start button over the game: a tap begins play and hides it. EventScene(1) shows it again
		// on each entry, which keeps play frozen until it is tapped.
		game_ok = new Sprite(0, 43,_res.loadtextureregion(128, 512, "Start.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				activg=true;
				setVisible(false);
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(game_ok);
		scene.registerTouchArea(game_ok);		
		// Scene touches steer the hero through onSceneTouchEvent below; area touches outside the
		// registered sprites go to onAreaTouched, which declines them.
		scene.setOnSceneTouchListener(this);
		scene.setOnAreaTouchListener(this);
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	
	
	
	
	
	/**
	 * Death menu: continue reloads the save, start resets progress and saves it, and exit ends the
	 * process. Unlike the main menu, its buttons play no click.
	 */
	public Scene dead_menu() 
	{
		final Scene scene = new Scene(1);
		scene.registerUpdateHandler(new FPSLogger());
		scene.setBackground(new ColorBackground(0.09804f, 0.6274f, 0.8784f));
		loadresource _res = new loadresource();

		
		Sprite sprite_menu_g = new Sprite(0,0,_res.loadtextureregion(1024, 1024, "menuu.png", mEngine, this, scene));
		scene.getLastChild().attachChild(sprite_menu_g);
		
		// Continue goes to the game scene, then restores the saved stats and levels over the dead
		// hero's.
		final Sprite sprite_contin = new Sprite(CAMERA_WIDTH-220, 0,_res.loadtextureregion(128, 512, "Continue.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				
				EventScene(1);
				openxml();
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(sprite_contin);
		scene.registerTouchArea(sprite_contin);
		
		final Sprite sprite_start = new Sprite(CAMERA_WIDTH-270, 80,_res.loadtextureregion(128, 512, "Start.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// New game: all levels go to 0, life and max life to 100, speed_max to 8, armor to
				// 1 and acid to 0. Gold and spike keep their current values.
				lv_life = 0;
				lv_speed = 0;
				lv_armor = 0;
				lv_spike = 0;
				lv_acid = 0;
				herosM.life =100;
				herosM.speed_max = 8;
				herosM.armor =1;
				herosM._s_life=100;
				herosM.acid=0;
				
				// The game scene already exists here, so the save right after it writes the reset
				// values.
				EventScene(1);
				savegamexml();
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(sprite_start);
		scene.registerTouchArea(sprite_start);
		
		final Sprite sprite_exit = new Sprite(CAMERA_WIDTH-60, 200,_res.loadtextureregion(128, 128, "Exit.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				
				System.exit(0);
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(sprite_exit);
		scene.registerTouchArea(sprite_exit);
		
		
		
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}
	
	/**
	 * Writes gold, hero stats and the five levels as attributes of one result element in the
	 * private file output.xml, replacing its contents. Any Throwable, such as a null hero or an
	 * I/O error, is swallowed, so a failed save leaves no sign.
	 */
	public void savegamexml()
	{
		try {
			Document doc = DocumentHelper.createDocument();
			    Element resultElem = doc.addElement("result");
			    resultElem.addAttribute("gold", String.valueOf(herosM._GOLD));
			    resultElem.addAttribute("armor", String.valueOf(herosM.armor));
			    resultElem.addAttribute("speed", String.valueOf(herosM.speed_max));
			    resultElem.addAttribute("life", String.valueOf(herosM.life));
			    resultElem.addAttribute("acid", String.valueOf(herosM.acid));
			    resultElem.addAttribute("spike", String.valueOf(herosM.spike));
			    resultElem.addAttribute("max_life", String.valueOf(herosM._s_life));
			    
			    resultElem.addAttribute("lv_life", String.valueOf(lv_life));
			    resultElem.addAttribute("lv_speed", String.valueOf(lv_speed));
			    resultElem.addAttribute("lv_armor", String.valueOf(lv_armor));
			    resultElem.addAttribute("lv_spike", String.valueOf(lv_spike));
			    resultElem.addAttribute("lv_acid", String.valueOf(lv_acid));
			  
			    // MODE_PRIVATE keeps the file in the app's own storage and truncates it on open.
			    OutputStream outStream = openFileOutput("output.xml", MODE_PRIVATE);
			    try {
			    // The XML writer is closed first, then the stream writer is flushed and closed,
			    // and the finally block closes the file stream on every path.
			    OutputStreamWriter sw = new OutputStreamWriter(outStream);
			    XMLWriter writer = new XMLWriter(sw);
			    writer.write(doc);
			    writer.close();    
			    sw.flush();
			    sw.close();
			    } finally { outStream.close(); }
		    } catch (Throwable t) {}  
			
		}
	
	/**
	 * Reads output.xml back with a DOM parser and copies each known attribute of the first result
	 * element into the hero or a level field. A missing file or a parse error is swallowed and
	 * changes nothing.
	 */
	public void openxml()
	{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream inStream =  this.openFileInput("output.xml");
			org.w3c.dom.Document dom = builder.parse(inStream);
			inStream.close();
			// Uses the first result element only; with none, item(0) is null and the loop throws
			// into the empty catch.
			Node childnode = dom.getElementsByTagName("result").item(0);
			// Gold and the five levels are parsed as int, the other stats as float. Unknown names
			// are skipped, and missing ones leave their field as it was. A value that fails to
			// parse throws, and the loop stops, so attributes not yet visited are left unapplied.
			for(int i=0;i<childnode.getAttributes().getLength();i++)
    		{
    			if (childnode.getAttributes().item(i).getNodeName().equals("gold"))
    			herosM._GOLD = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("lv_life"))
    				lv_life = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("lv_speed"))
    				lv_speed = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("lv_armor"))
    				lv_armor = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("lv_spike"))
    				lv_spike = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("lv_acid"))
    				lv_acid = Integer.parseInt(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("armor"))
    			herosM.armor = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("acid"))
    			herosM.acid = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("speed"))
    			herosM.speed_max = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("life"))
    			herosM.life = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("spike"))
    			herosM.spike = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    			if (childnode.getAttributes().item(i).getNodeName().equals("max_life"))
    			herosM._s_life = Float.valueOf(childnode.getAttributes().item(i).getNodeValue());
    		}

		    } catch (Throwable t) {}  
			
		}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}
	/**
	 * While playing, each scene touch sends its scene coordinates, cut to int, to the hero's goal.
	 * Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		if (activg)
    	herosM.goal((int)pSceneTouchEvent.getX(),(int)pSceneTouchEvent.getY());
		return false;
	}

	/**
	 * Bubble quest: bubbles fall from the top, and each touch fires one shot from gl_skin at the
	 * bottom toward the touch. Hits raise _cou_max and misses lower _cou_kill; either limit
	 * returns to the in-game menu, with or without 200 gold. Built once by EventScene(5).
	 */
	public  Scene quest_bubble() 
	{
		final Scene scene = new Scene(1);
		// Ten slots, but the loop stops at length-2, so the last slot stays null; every loop over
		// _b uses the same bound.
		this._b = new _bubb[10];
		for (int i=0;i<_b.length-1;i++)
			_b[i] = new _bubb("water_plant2.png", mEngine, this, scene);
		
		scene.setBackground(new ColorBackground(0.09804f, 0.6274f, 0.8784f));
		loadresource _res = new loadresource();

		// Shooter placed near the bottom at (300, 430), rotated -90.
		gl_skin = _res.loadanimate(0, 0, 512, 512,6,4, "anim_AT.png", mEngine, this, scene);
		scene.getLastChild().attachChild(gl_skin);
		gl_skin.setRotation(-90);
		gl_skin.setPosition(300, 430);
		
		_pliv = new Sprite(0,0,_res.loadtextureregion(32, 32, "Plevok1.png", mEngine, this, scene));
		_pliv.setVisible(false);
		scene.getLastChild().attachChild(_pliv);
		
		// Start button; shooting begins only after it is tapped.
		this._ok_2 = new Sprite(360, 100, _res.loadtextureregion(128, 512, "Start.png", mEngine, this, scene)){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setVisible(false);
					_activ_2=true;
				}
			return true;
			}
		};
		scene.getLastChild().attachChild(_ok_2);
		scene.registerTouchArea(_ok_2);
		
		
		
		// Ticks every 0.05 s while this scene is shown. Before the start tap it only keeps the
		// camera centred.
		scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mCamera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
				if(_activ_2){
				// A bubble whose _update returns false has reached the bottom and been respawned.
				// That counts as a miss. EventScene(5) sets _cou_kill to 10, so the tenth miss
				// leaves the quest and costs 200 gold.
				for(int i =0;i<_b.length-1;i++)
					if(!_b[i]._update())
					        {
				    		  _cou_kill--;
				    		  if (_cou_kill<1)
				    		  { EventScene(3); herosM._GOLD-=200;}
				        	}
				
				// A hit is counted when dlina reports the projectile centre within 32 of a bubble
				// centre. The bubble respawns at the top and the projectile is freed for the next
				// shot.
				for(int i =0;i<_b.length-1;i++)			
				if (pliv_activ && MyMathGame.dlina(_b[i]._skin.getX()+_b[i]._skin.getWidth()/2, _b[i]._skin.getY()+_b[i]._skin.getHeight()/2, _pliv.getX()+_pliv.getWidth()/2, _pliv.getY()+_pliv.getHeight()/2, 32))
					{
				_b[i]._activ_b();
				
				_cou_max++;
				_pliv.setVisible(false);
				pliv_activ=false;
				// _cou_max rises twice per hit, so the win at more than 30 comes on the 16th hit
				// (16 times 2 is 32; 15 hits give only 30).
				_cou_max++;
				if (_cou_max>30)
					{ EventScene(3); herosM._GOLD+=200; }
					}
				
				
				// The projectile moves 20 units each tick along _r: sin along x and cos along y,
				// with degrees converted by 3.14/180. At _r 0 it moves straight down the y axis by
				// 20.
				if (pliv_activ){
					_pliv.setPosition(_pliv.getX()+20*(float)Math.sin(_r*3.14/180), _pliv.getY()+20*(float)Math.cos(_r*3.14/180));
					
					//  вылет плевка
					if (!MyMathGame.dlina(gl_skin.getX()+gl_skin.getWidth()/2, gl_skin.getY()+gl_skin.getHeight(), _pliv.getX()+_pliv.getWidth()/2, _pliv.getY()+_pliv.getHeight()/2, 500))
						{
						// The shot ends once dlina reports it beyond 500 from the shooter's bottom
						// centre.
						_pliv.setVisible(false);
						pliv_activ=false;
						}
					} 
				}
				
				
				
				
			
		}
		}));
		
		// Only an ACTION_DOWN while no shot is in flight starts a shot; other touches are ignored.
		Scene.IOnSceneTouchListener touchListener = new Scene.IOnSceneTouchListener(){
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.getAction() ==TouchEvent.ACTION_DOWN && !pliv_activ){
					_x=pSceneTouchEvent.getX();
					_y=pSceneTouchEvent.getY();
					// spriteAngleToPoint gives the angle in degrees from the shooter's centre to
					// the touch; the same value aims both the sprite and the shot's path.
					_r = MyMathGame.spriteAngleToPoint(_x,_y,
							gl_skin.getX()+gl_skin.getWidth()/2,gl_skin.getY()+gl_skin.getHeight()/2
							) ;
					// The rotation -_r + 90 turns the sprite to face the shot; the projectile gets
					// the same rotation.
					gl_skin.setRotation(- _r + 90f);
					
				// The shot starts 40 units out from the shooter's centre along the angle.
				_pliv.setPosition(gl_skin.getX()+gl_skin.getWidth()/2+(float)Math.sin(_r*3.14/180)*40,
								gl_skin.getY()+gl_skin.getHeight()/2+(float)Math.cos(_r*3.14/180)*40);
				_pliv.setRotation(- _r + 90f);
				
				_pliv.setVisible(true);
				pliv_activ=true;
				}
				return false;
			}
		};
		scene.setOnSceneTouchListener(touchListener);
		

		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	/**
	 * Race quest: a button appears at random places and times. Each tap while it shows moves the
	 * player ahead, and each miss moves the opponent ahead; whoever first passes below x 0 ends
	 * the race, worth plus or minus 200 gold. Built once by EventScene(6).
	 */
	public Scene quest_race() 
	{
		final Scene scene = new Scene(1);
		
		scene.setBackground(new ColorBackground(0.09804f, 0.6274f, 0.8784f));
		loadresource _res = new loadresource();
		// Player racer, using the hero's sheet and rotated 180; it races at y 0.
		gl_skin_b = _res.loadanimate(0, 0, 512, 512,5,5, "CH_9_anim.png", mEngine, this, scene);
		scene.getLastChild().attachChild(gl_skin_b);
		gl_skin_b.setRotation(180);
		
		
		// Opponent racer, rotated 180; it races at y 150.
		dead_skin = _res.loadanimate(0, 0, 512, 512,6,4, "CH5_anim.png", mEngine, this, scene);
		scene.getLastChild().attachChild(dead_skin);
		dead_skin.setRotation(180);
		
		
		// Start button; the timer ignores the race until it is tapped.
		this._ok_1 = new Sprite(360, 100, _res.loadtextureregion(128, 512, "Start.png", mEngine, this, scene)){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				setVisible(false);
				_activ_1=true;
			}
			return true;
		}
		};
		scene.getLastChild().attachChild(_ok_1);
		scene.registerTouchArea(_ok_1);
		
		// Both racers start at x 300; EventScene(6) restores these positions on every entry.
		dead_skin.setPosition(300, 150);
		gl_skin_b.setPosition(300, 0);
		
		this._button = new Sprite(0, 0, _res.loadtextureregion(64, 64, "str_button.png", mEngine, this, scene)){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A tap counts only while the button is shown. It moves the opponent 20 right and
				// the player 20 left, and restarts the wait. A player passing the end wins.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN&&_v_b) {
					dead_skin.setPosition(dead_skin.getX()+20, 150);
					gl_skin_b.setPosition(gl_skin_b.getX()-20, 0);
					_v_b=false;
					visible_ok=0;
					_button.setVisible(false);
					// A win by tapping adds 200 gold and goes back to the in-game menu.
					if(gl_skin_b.getX()<0)
					{
						EventScene(3);
						herosM._GOLD +=200;
					}
				}
				
				
				
			return true;
			}
		};
		scene.getLastChild().attachChild(_button);
		scene.registerTouchArea(_button);
		// Starts hidden; only the timer shows it.
		_button.setVisible(false);
		
		// Every 0.05 s. visible_ok counts up even before the race starts, because it is
		// incremented outside the _activ_1 check.
		scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				visible_ok++;
				mCamera.setCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
				if(_activ_1){
				// The button toggles once visible_ok exceeds max_time. With the starting 20, that
				// happens on tick 21, about 1.05 s. After each toggle the next limit is drawn from
				// 5 to 24 ticks.
				if (visible_ok > max_time){
					Random randomGenerator = new Random();
					int _x = randomGenerator.nextInt(400);
					int _y = randomGenerator.nextInt(100);
					int _max =randomGenerator.nextInt(20);
					max_time=_max+5;
					
					// The button moves on every toggle, to x 0 to 399 and y 200 to 299, even when
					// it is being hidden.
					_button.setPosition(_x, _y+200);
				// Hidden becomes shown. If it was still shown, the player missed it, so it is
				// hidden and the opponent gains 20 while the player loses 20.
				if (!_v_b)
					{
					
					_button.setVisible(true);
					visible_ok = 0;
					_v_b=true;
					}
					else
					{
					_button.setVisible(false);
					visible_ok = 0;
					_v_b=false;
					dead_skin.setPosition(dead_skin.getX()-20,  150);
					gl_skin_b.setPosition(gl_skin_b.getX()+20,  0);
					// Both racers start at x 300, so 16 net steps of 20 are needed to go below 0
					// (300-16*20=-20).
					if(dead_skin.getX()<0)
					{
						// The opponent passing below 0 ends the race with a 200-gold loss.
						EventScene(3);
						herosM._GOLD -=200;
					}
					if(gl_skin_b.getX()<0)
					{
						EventScene(3);
						herosM._GOLD +=200;
					}
					}
					
				}}
			}
		}));
		
		// Replaces scene touches with a no-op, so in this quest only the registered sprites
		// respond.
		Scene.IOnSceneTouchListener touchListener = new Scene.IOnSceneTouchListener(){
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return false;
			}
		};
		scene.setOnSceneTouchListener(touchListener);
		

		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	/**
	 * Inner class, so it can reach the outer activity's fields. It holds one falling bubble sprite
	 * and moves and respawns it.
	 */
	class _bubb{
		public Sprite _skin;
		public boolean _activ = false;
		public _bubb(String  _filename,final Engine eng, Context 
				pContext, Scene _sc) {
			final loadresource _res = new loadresource();
			_skin = new Sprite(0,0,_res.loadtextureregion(128, 128, _filename, eng, pContext, _sc));
			_skin.setVisible(false);
			_sc.getLastChild().attachChild(_skin);
			// Placed at the top, visible and active as soon as it is built.
			_activ_b();
			}
		/**
		 * Respawns the bubble at a random x from 0 to 549, at y 0.
		 */
		public void _activ_b(){
			Random randomGenerator = new Random();
			int randomInt = randomGenerator.nextInt(550);
			_skin.setVisible(true);
			_skin.setPosition(randomInt, 0);
			_activ = true;
		}
		/**
		 * Returns false when the bubble has to respawn: on reaching y 450 or when it is inactive.
		 * Otherwise it falls 5 to 9 units and returns true. From y 0 it reaches 450 in roughly 50
		 * to 90 ticks, which is 2.5 to 4.5 s at 0.05 s per tick.
		 */
		public boolean _update(){
			if(_skin.getY()>=450)
			{
				_activ_b();
				 return false;
			}
			
			// A new Random on every call gives each bubble an uneven speed that changes from tick
			// to tick.
			Random randomGenerator = new Random();
			int randomInt = randomGenerator.nextInt(5);
			
			_skin.setPosition(_skin.getX(), _skin.getY()+randomInt+5);
			if(!_activ)
			{
				_activ_b();
				return false;
			}
			return true;
		}
	}

}
