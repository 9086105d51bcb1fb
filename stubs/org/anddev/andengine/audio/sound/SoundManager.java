// Stand-in for AndEngine (no registry serves it): the game makes no sounds, only music, so this
// manager holds nothing to release.
package org.anddev.andengine.audio.sound;

public class SoundManager {
	public void releaseAll() {
	}
}
