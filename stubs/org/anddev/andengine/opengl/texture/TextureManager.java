// Stand-in for AndEngine (no registry serves it): no GL, so there is nothing to load.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}
}
