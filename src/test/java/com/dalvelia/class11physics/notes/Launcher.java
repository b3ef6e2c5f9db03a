/*
 * Builds the intent the launcher would send to an activity named by a system property and runs
 * that activity through Robolectric. It then prints the web view's last loaded URL, the action
 * bar's custom title view and each options menu item. launchIntent makes the intent, and start
 * gets the class back from that intent's component, so the name is given only once. menu reads the
 * built menu out of the Sherlock wrapper by reflection.
 */
package com.dalvelia.class11physics.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: opens one activity as the launcher would, on Robolectric with the app's manifest, and
 * prints what it shows. Not a test (its name is outside surefire's patterns); run it with
 * mvn -B -q test -Dtest=Launcher -Dactivity=Html31586 [-Dpage=/index.html]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * A page given with -Dpage goes under this key; a null page leaves the extra out altogether.
	 */
	static final String NAVIGATION_PAGE = "com.dalvelia.class11physics.notes.NAVIGATION_PAGE";

	/** The intent the launcher sends, with the navigation page extra where one is given. */
	static Intent launchIntent(String activity, String page) {
		// The bare name is appended to the package, so "Html31586" gives
		// com.dalvelia.class11physics.notes.Html31586; a name that matches no class fails later in
		// Class.forName.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.dalvelia.class11physics.notes", "com.dalvelia.class11physics.notes." + activity);
		if (page != null) {
			intent.putExtra(NAVIGATION_PAGE, page);
		}
		return intent;
	}

	/** The options menu that the action bar built for the activity. */
	static Menu menu(Activity activity) {
		// Both getSherlock and the mMenu field are looked up by name at run time, so renaming
		// either fails here when run, not when compiled.
		Object sherlock = ReflectionHelpers.callInstanceMethod(SherlockActivity.class, activity, "getSherlock");
		return ReflectionHelpers.getField(sherlock, "mMenu");
	}

	@Test
	public void start() throws Exception {
		// Without -Dactivity this falls back to Html31581; page has no default, so then no extra
		// is sent.
		String name = System.getProperty("activity", "Html31581");
		Intent intent = launchIntent(name, System.getProperty("page"));
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so the menu and
		// the page load exist before the reads below.
		SherlockActivity activity = (SherlockActivity) Robolectric.buildActivity(type, intent).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		System.out.println("activity: " + name);
		// This is the URL most recently passed to a load on the web view, or null if none was.
		System.out.println("page:     " + shadowOf(webView).getLastLoadedUrl());
		// Casts the custom view to TextView, and also prints its real class name.
		System.out.println("title:    " + ((android.widget.TextView) activity.getSupportActionBar().getCustomView()).getText()
				+ " (" + activity.getSupportActionBar().getCustomView().getClass().getSimpleName() + ")");
		Menu menu = menu(activity);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu:     " + menu.getItem(i).getTitle());
		}
	}
}
