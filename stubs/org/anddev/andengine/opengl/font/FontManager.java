// Stand-in for AndEngine (no registry serves it): no GL, so there is nothing to load.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
