// Stand-in for AndEngine (no registry serves it): the game keeps the screen on.
package org.anddev.andengine.engine.options;

import android.os.PowerManager;

public enum WakeLockOptions {
	@SuppressWarnings("deprecation")
	SCREEN_ON(PowerManager.SCREEN_BRIGHT_WAKE_LOCK);

	private final int mFlag;

	WakeLockOptions(final int pFlag) {
		this.mFlag = pFlag;
	}

	public int getFlag() {
		return this.mFlag;
	}
}
