// Stand-in for AndEngine (no registry serves it).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	CENTER
}
