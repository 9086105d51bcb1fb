// Stand-in for AndEngine (no registry serves it): a sprite one tile of its tiled region in size.
// Nothing is drawn, so no frame is shown or advanced.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void animate(final long pFrameDurationEach) {
	}
}
