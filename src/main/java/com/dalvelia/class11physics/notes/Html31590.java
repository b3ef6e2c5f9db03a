/*
 * Shows web content in one WebView inside an action-bar activity, opening an asset page named by
 * an intent extra, restored history, or a default URL from a string resource. onCreate inflates
 * the layout, sets up the action bar and cookie syncing, configures the WebView, then chooses what
 * to load. Lifecycle callbacks hand off to shared helper classes and pause or resume the WebView
 * and cookie sync. The webView field comes from onCreate and refreshItem from onCreateOptionsMenu,
 * and later callbacks use both.
 */
package com.dalvelia.class11physics.notes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html31590 extends SherlockActivity {
	WebView webView;
	
    /**
     * Static, so every instance of this activity shares one StyleProvider.
     */
    private static StyleProvider themeHelper = new StyleProvider();
    /**
     * -1 means no mode chosen yet; onCreate fills it from ActionBarHelper and onStart reapplies
     * the stored value.
     */
    int actionBarMode = -1;
    
    private MenuItem refreshItem;

    // Calls a no-argument WebView method by name; failures are ignored.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Only public methods are found, inherited ones included; a name the platform's
                // WebView lacks ends in the NoSuchMethodException handler.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
	
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }    

	@Override
	public void onBackPressed() {
		ActivityHooks.onBackPressed(this); 
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before findViewById, which sees only views in the inflated layout.
		setContentView(R.layout.html31590);

	    AnalyticsTracker.startTracking(this);

		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getActionBarMode(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, themeHelper.getStyle(this, "classic"));
			ActionBarHelper.applyMode(this, actionBar, actionBarMode);
		}
		
	    // Sets up the instance that onPause and onResume fetch with getInstance, which would throw
	    // IllegalStateException if this were skipped.
	    CookieSyncManager.createInstance(this);

	    webView = (WebView) findViewById(R.id.webView1);
	    webView.setWebChromeClient(new Html31590WebChromeClient(this));

		if (geolocationAllowed) {
			webView.getSettings().setGeolocationEnabled(true);
		}

	    webView.setWebViewClient(new Html31590WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);  
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";  
		webView.getSettings().setDatabasePath(databasePath);  

		webView.getSettings().setDomStorageEnabled(true);

		// Strictly above ECLAIR_MR1, so plugin support starts at API level 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);		
		}
		
		// All four zoom and viewport settings follow zoomEnabled, so disabling zoom also drops
		// overview mode and the wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);   
		webView.getSettings().setSupportZoom(zoomEnabled);
		
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Html31590DownloadListener(this));
		
	    String startUrl = "";
	    Intent intent = getIntent();
	    if (intent != null) {
	        startUrl = intent.getStringExtra("com.dalvelia.class11physics.notes.NAVIGATION_PAGE");
	    }
	    
	    if (startUrl != null && !startUrl.equals("")) {
	        startUrl = "file:///android_asset/Html31590" + startUrl;
			webView.loadUrl(startUrl);
	    } else {
		    // Saved history is used only when no page extra is present, so a recreated screen with
		    // an extra reloads that page and loses its back history.
		    if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
		    } else {
				webView.loadUrl(getString(R.string.Html31590_webview_content));
		    }
	    }
	    
		ActivityHooks.applyLayout(this, (LinearLayout) findViewById(R.id.contentLayout), ContentAlignment.NONE);
		
		AdsHelper.loadAds(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);

		// findItem returns null if the menu has no refresh id, a case showProgress and
		// hideProgress tolerate.
		refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
            showProgress();
        }

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityHooks.onDestroy(this); 
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has earlier pages, Back steps through them and returns true; webView
		// is dereferenced without a null check.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
            case R.id.refresh:
			    if (webView != null) {
			        webView.reload();
			    }
    		    break;
			
			default:
	            // ActionBarHelper gets first try; the superclass is consulted only when the helper
	            // returns false.
	            if (!ActionBarHelper.handleMenuItem(this, item)) {
	                handled = super.onOptionsItemSelected(item);
	            }
    			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		ActivityHooks.onPause(this); 
		super.onPause();
		invokeWebViewMethod("onPause");
		
	    CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			DialogFactory.prepareDialog(dialog);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		
	    CookieSyncManager.getInstance().startSync();
	    
		ActivityHooks.onResume(this); 
	}

	@Override	
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Stores WebView history in the bundle that onCreate later passes to restoreState.
		webView.saveState(bundle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this); 
		ActionBarHelper.applyMode(getSupportActionBar(), actionBarMode);

    	AnalyticsTracker.trackScreen(this, "HTML Archive");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop(this); 
		// Ends the tracking begun in onCreate.
		AnalyticsTracker.stopTracking(this);
	}

	private int pageIndex = -1;
	
	boolean hasLoaded = false;
	
	boolean showProgressOnMenu = false;
	
	boolean geolocationAllowed = false;
	
	private boolean zoomEnabled = true;
}
