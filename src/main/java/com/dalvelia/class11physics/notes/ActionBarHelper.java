/*
 * Shared action bar and menu logic that every activity calls. setup takes up-navigation from a
 * flag and the bar's background from a style; applyMode inflates a marquee title when the
 * custom-view bit is set and then writes the display options. The menu pair inflates the common
 * menu and routes its About item to dialog 0. Nothing is stored between calls.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the action bar the same way for every activity, and adds and handles the app's common
 * menu.
 */
public class ActionBarHelper {

	/**
	 * The action bar mode is the bar's display options (ActionBar.DISPLAY_*), read from resources.
	 */
	public static int getActionBarMode(Context context) {
		return context.getResources().getInteger(R.integer.action_bar_mode);
	}

	/**
	 * Shows home as up from the flag, and gives the bar the background of the style.
	 */
	public static void setup(ActionBar actionBar, boolean homeAsUp, int style) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		TypedArray attributes = actionBar.getThemedContext().obtainStyledAttributes(style,
				new int[] { android.R.attr.background });
		Drawable background = attributes.getDrawable(0);
		// The TypedArray is recycled as soon as its one drawable has been taken.
		attributes.recycle();
		// A style with no background attribute leaves the bar's current background in place.
		if (background != null) {
			actionBar.setBackgroundDrawable(background);
		}
	}

	/**
	 * Applies the mode. Where it shows a custom view, that view is the activity's title in a
	 * marquee ScrollingTextView.
	 */
	public static void applyMode(Context context, ActionBar actionBar, int mode) {
		// Example: DISPLAY_SHOW_HOME | DISPLAY_SHOW_CUSTOM has the custom bit, so the title view
		// is inflated; DISPLAY_SHOW_TITLE alone skips it.
		if ((mode & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
			TextView title = (TextView) LayoutInflater.from(actionBar.getThemedContext()).inflate(
					R.layout.actionbar_title, null);
			// The context must be an Activity for this cast to hold.
			title.setText(((Activity) context).getTitle());
			actionBar.setCustomView(title);
		}
		// The custom view is set before the options, so the custom bit finds it already in place.
		applyMode(actionBar, mode);
	}

	/**
	 * Writes the options as given, without building a title view.
	 */
	public static void applyMode(ActionBar actionBar, int mode) {
		actionBar.setDisplayOptions(mode);
	}

	/**
	 * Adds the app's common menu: the About item.
	 */
	public static void addMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * About opens dialog 0. Returns false for any item this helper doesn't know.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
