/*
 * Shows bundled HTML content in a full-screen WebView under an action bar whose refresh item turns
 * into a spinner while a page loads. onCreate sets up the action bar and the WebView settings,
 * then loads one of three things, in this order of precedence: an asset page named by an intent
 * extra, the history saved in the bundle, or a start URL from a string resource. The chrome
 * client's progress callback drives showProgress and hideProgress, and leaves progressPending
 * behind for onCreateOptionsMenu, which may run after loading has begun. Lifecycle callbacks
 * forward to ActivityHooks and pause or resume the WebView and cookie syncing, and the back key
 * steps through WebView history before leaving the activity.
 */
package com.dalvelia.class11physics.notes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html31584 extends SherlockActivity {

	/**
	 * Set in onCreate from the layout. onKeyDown and onSaveInstanceState use it without a null
	 * check, so they depend on onCreate having run.
	 */
	WebView webView;
	/**
	 * -1 means the mode has not been read yet. onCreate replaces it with ActionBarHelper's mode,
	 * and onStart applies whatever value it holds.
	 */
	int actionBarMode = -1;
	private int canGoBack = -1;
	boolean isWebPage = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and the permission grant in the
	 * chrome client. It starts false.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Static, so every instance of this activity shares one StyleProvider.
	 */
	private static StyleProvider themeHelper = new StyleProvider();
	/**
	 * Assigned in onCreateOptionsMenu and null until the menu exists, which is why showProgress
	 * and hideProgress check it first.
	 */
	private MenuItem refreshMenuItem;

	// Calls a WebView lifecycle method by reflection, ignoring it where it is not available.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			// The method is looked up by name at run time rather than called directly. An
			// exception thrown inside the invoked method is swallowed as well, so the lifecycle
			// callback carries on to its cookie sync step.
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Show the indeterminate progress spinner in the action bar.
	 */
	protected final void showProgress() {
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	/**
	 * Clearing the action view brings back the refresh item's normal look. Like showProgress, it
	 * does nothing before the menu exists.
	 */
	protected final void hideProgress() {
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(null);
	}

	/**
	 * Written by the chrome client on every progress update and read in onCreateOptionsMenu, so a
	 * load that began before the menu was built still shows the spinner.
	 */
	boolean progressPending = false;

	@Override
	public void onBackPressed() {
		// The shared hook runs before super, because the default onBackPressed finishes the
		// activity.
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html31584);
		AnalyticsTracker.startTracking(this);

		
		if (actionBarMode == -1) {			
			actionBarMode = ActionBarHelper
					.getActionBarMode(this);
		}

		ActionBar actionBar = getSupportActionBar();
		// Setup is skipped entirely when the current theme gives no support action bar.
		if (actionBar != null) {
			ActionBarHelper.setup( 
					actionBar,
					false, themeHelper.getStyle(this, "classic"));
			ActionBarHelper.applyMode(this, 
					actionBar, actionBarMode);
		}

		// Must come before onPause and onResume, whose CookieSyncManager.getInstance calls need an
		// instance to exist.
		CookieSyncManager.createInstance(this);

		// The layout must hold a WebView with id webView1. Every following step dereferences it.
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Html31584ChromeClient());

		// Location is only switched on when the flag is set. The permission prompt in the chrome
		// client checks the same flag.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Html31584WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For an app whose package name is com.dalvelia.class11physics.notes, this gives
		// /data/data/com.dalvelia.class11physics.notes/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so plugins are turned on from API 8 upward, where
		// setPluginState exists.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Allow users to use zoom
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Html31584DownloadListener(this));

		String navigationPage = "";

		Intent starterIntent = getIntent();
		if (starterIntent != null) {
			// getStringExtra returns null when the extra is absent. The test below treats null and
			// an empty string alike.
			navigationPage = starterIntent.getStringExtra("com.dalvelia.class11physics.notes.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Html31584" + navigationPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Reached on recreation without an extra. It restores the history written by
			// onSaveInstanceState instead of reloading the start page.
			webView.restoreState(savedInstanceState);
		} else {
			// First launch with no extra: the start URL comes from a string resource.
			webView.loadUrl(getString(R.string.Html31584_webview_content));
		}

		ActivityHooks.applyLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout), ContentAlignment.NONE);
		AdsHelper.loadAds(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog id 0 is built here. Any other id falls through to the platform default.
		switch (id) {
		case 0:
			return DialogFactory.createDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// ActionBarHelper adds its own items after the shared menu resource is inflated, and
		// before the refresh item is looked up.
		ActionBarHelper.addMenuItems(inflater, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);

		// Replays a spinner that was requested before the menu existed.
		if (progressPending)
			showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history. Only when there is nothing to go back to does
		// the key reach super, which leads on to onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for refresh and for items ActionBarHelper handles. Otherwise, super's answer
		// is returned.
		boolean rc = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			// If a Webview is present, refresh it.
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarHelper
					.handleMenuItem(this, item)) {
				rc = super.onOptionsItemSelected(item);
			}
		}
		return rc;
	}

	@Override
	protected void onPause() {
		// Hooks run before super.onPause. The WebView is paused and cookie syncing stopped after
		// it, the reverse of the order in onResume.
		ActivityHooks.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0:
			// Called each time dialog 0 is about to be shown, so DialogFactory can update an
			// already-built dialog.
			DialogFactory.prepareDialog(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume runs first, then the WebView and cookie syncing restart, and the shared
		// hooks run last.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The WebView history is stored beside the activity's state. onCreate restores it only
		// when no navigation page extra is present.
		webView.saveState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this);

		// Reapplies the stored mode on every start through the two-argument overload, which does
		// not take the activity.
		ActionBarHelper.applyMode(getSupportActionBar(), actionBarMode);

		AnalyticsTracker.trackScreen(this, "HTML Archive");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop(this);
		// Analytics tracking stops after the shared stop hook has run.
		AnalyticsTracker.stopTracking(this);
	}

	private class Html31584ChromeClient extends WebChromeClient {

		/**
		 * Shows the spinner while the page loads (progress below 100) and hides it at 100. The
		 * flag keeps the state for onCreateOptionsMenu when the menu doesn't exist yet.
		 */
		@Override
		public void onProgressChanged(WebView view, int progress) {
			progressPending = progress < 100;
			if (progress < 100) {
				showProgress();
			} else {
				hideProgress();
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// invoke(origin, true, false) allows location for this origin without asking the
				// WebView to remember the choice.
				callback.invoke(origin, true, false);
			}
		}
	}

	// The link client and the download listener are those of Html31585.
	private class Html31584WebViewClient extends WebViewClientImpl {
		Html31584WebViewClient() {
			// Passes the enclosing activity instance to the shared base client.
			super(Html31584.this);
		}
	}

	private class Html31584DownloadListener extends DownloadListenerImpl {
		public Html31584DownloadListener(SherlockActivity parent) {
			// onCreate passes the activity itself as the parent.
			super(parent);
		}
	}

}
