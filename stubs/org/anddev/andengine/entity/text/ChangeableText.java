// Stand-in for AndEngine (no registry serves it): a text entity that keeps its text.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Entity {
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY);
		this.mText = pText;
	}

	public void setText(final String pText) {
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
