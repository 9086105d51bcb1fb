// Stand-in for AndEngine (no registry serves it): what a game activity gives the engine.
package org.anddev.andengine.ui;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public interface IGameInterface {
	Engine onLoadEngine();

	void onLoadResources();

	void onUnloadResources();

	Scene onLoadScene();

	void onLoadComplete();

	void onGamePaused();

	void onGameResumed();
}
