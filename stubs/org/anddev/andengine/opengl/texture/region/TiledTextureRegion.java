// Stand-in for AndEngine (no registry serves it): a region split into tiles; its size is one tile's.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final Texture pTexture, final int pTileWidth, final int pTileHeight) {
		super(pTexture, pTileWidth, pTileHeight);
	}
}
