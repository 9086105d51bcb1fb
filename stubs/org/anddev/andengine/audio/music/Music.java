// Stand-in for AndEngine (no registry serves it): a music track that keeps whether it plays and
// loops. Nothing is heard; a speaker is a device.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Called by MusicManager.releaseAll: a released track stops. */
	void release() {
		this.mPlaying = false;
	}
}
