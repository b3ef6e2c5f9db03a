/*
 * Resolves a style name to its resource id through Resources.getIdentifier; for example, "classic"
 * gives R.style.classic.
 */
package com.dalvelia.class11physics.notes;

import android.content.Context;

/**
 * Looks up the app's styles by name.
 */
public class StyleProvider {

	/**
	 * Gives the id of the style resource of that name, or 0 where the app has none.
	 */
	public int getStyle(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
}
