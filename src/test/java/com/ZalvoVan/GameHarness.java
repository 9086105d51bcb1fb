package com.ZalvoVan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts Zalvovan as Android does on a 720x480 screen (view and camera coordinates are one) and plays it by taps and ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land")
public abstract class GameHarness {
	ActivityController<Zalvovan> controller;
	Zalvovan game;

	void launch() {
		controller = Robolectric.buildActivity(Zalvovan.class).setup();
		game = controller.get();
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		game.mRenderSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** One game tick (0.05 s) or two: the engine ticks every 16 ms. */
	void gameTick() {
		idle(64);
	}

	/** Main menu Start, then the game's Start overlay: the game runs, its pickups placed around the hero. */
	void play() {
		launch();
		tap(510, 100);
		startPlay();
	}

	/** The game's Start overlay, then its first tick, the pickups parked. */
	void startPlay() {
		tap(60, 20);
		gameTick();
		parkAlgae();
	}

	/** Test input: every pickup far enough away that none touches the hero by chance, near enough that none respawns. */
	void parkAlgae() {
		for (int i = 0; i < game.Algae.length; i++) {
			game.Algae[i].skin.setPosition(game.herosM.x + 1200, game.herosM.y + 1200);
			game.AlgaeDe[i].skin.setPosition(game.herosM.x + 1200, game.herosM.y + 1200);
		}
	}

	/** Test input: the quest marker on the hero, where long play would bring him; a tick opens a quest. */
	void reachMarker() {
		game._quest.setPosition(game.herosM.skin.getX() + game.herosM.skin.getWidth() / 2 - game._quest.getWidth() / 2,
				game.herosM.skin.getY() + game.herosM.skin.getHeight() / 2 - game._quest.getHeight() / 2);
		Scene before = scene();
		for (int i = 0; i < 10 && scene() == before; i++) {
			gameTick();
		}
		gameTick(); // the quest's own tick centres the camera on the screen again
	}

	/** Starts games until the marker opens the bubble quest (or the race); the quest is random. */
	void enterQuest(boolean bubble) {
		for (int i = 0; i < 40; i++) {
			play();
			reachMarker();
			if (bubble ? scene() == game.q1 : scene() == game.q2) {
				return;
			}
		}
		fail("the marker never opened that quest");
	}

	void idleUntil(java.util.function.BooleanSupplier done, long maxMillis) {
		for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 16) {
			idle(16);
		}
	}

	String save() throws Exception {
		return new String(Files.readAllBytes(new File(game.getFilesDir(), "output.xml").toPath()), StandardCharsets.UTF_8);
	}
}
