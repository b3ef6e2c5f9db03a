/*
 * Checks, against the app's real resources, that StyleProvider resolves names to style ids and
 * that ActionBarHelper reads the display-option mode.
 */
package com.dalvelia.class11physics.notes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The style and the action bar mode that every activity reads from the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theStyleAndTheModeAreReadFromTheResources() {
		assertEquals(R.style.classic, new StyleProvider().getStyle(app, "classic"));
		// An unknown name gives 0 rather than an exception.
		assertEquals(0, new StyleProvider().getStyle(app, "no_such_style"));
		// Home plus custom view is the mode that every activity applies, which also triggers the
		// marquee title.
		assertEquals(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM, ActionBarHelper.getActionBarMode(app));
	}
}
