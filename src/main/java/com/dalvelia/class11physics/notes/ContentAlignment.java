/*
 * Alignment choices for the content layout, each carrying the Gravity value that applyLayout
 * passes on.
 */
package com.dalvelia.class11physics.notes;

import android.view.Gravity;

/**
 * How ActivityHooks.applyLayout aligns an activity's content.
 */
public enum ContentAlignment {
	NONE(Gravity.NO_GRAVITY);

	final int gravity;

	ContentAlignment(int gravity) {
		this.gravity = gravity;
	}
}
