/*
 * Shows HTML pages in a WebView inside an action-bar activity. onCreate sets up the action bar
 * through helper classes, configures the WebView's clients, JavaScript, storage, plugin and zoom
 * settings, then picks the first page from an intent extra, saved state or a string resource. The
 * webView field assigned there is shared with the key, menu, save and lifecycle methods.
 * refreshItem is set once the options menu is built, and showProgress and hideProgress act on it.
 * onPause and onResume pause and resume the WebView and cookie syncing, while onStart and onStop
 * call the matching hooks and tracking.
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

public class Html31587 extends SherlockActivity
{

	/**
	 * Static, so one StyleProvider is shared by every instance of this activity; onCreate asks it
	 * for the "classic" style when building the action bar.
	 */
	private static StyleProvider styleProvider = new StyleProvider();
	
	/**
	 * -1 means the action bar mode has not been read yet. onCreate fills it in only in that case.
	 */
	int actionBarMode = -1;
	private int pageIndex = -1;
	boolean loadingFlag = false;
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs; showProgress and hideProgress do nothing while it is
	 * null.
	 */
	private MenuItem refreshItem;

	// Calls a no-argument WebView method by name, skipping it where the platform lacks it
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try
			{
				// getMethod resolves only a public no-argument method. Errors raised inside the
				// invoked method come wrapped as InvocationTargetException and are dropped too, so
				// a failed pause or resume passes silently.
				WebView.class.getMethod(methodName).invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
				// ignore
			} 
			catch (IllegalAccessException e)
			{
				// ignore
			} 
			catch (InvocationTargetException e)
			{
				// ignore
			}
		}		
	}
	
	protected final void showProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.html31587);
		
		AnalyticsTracker.startTracking(this);
		
		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getActionBarMode(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setup(actionBar, false, styleProvider.getStyle(this, "classic"));
			
			ActionBarHelper.applyMode(this, actionBar, actionBarMode);
		}

		// The instance has to exist before onPause and onResume call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new Html31587WebChromeClient(this));
		
		if (this.geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Html31587WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);		
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
	
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
	    // One flag controls all four settings, so setting zoomEnabled false also switches off wide
	    // viewport and overview mode, not just the zoom controls.
	    webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
	    webView.getSettings().setSupportZoom(this.zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
	    webView.getSettings().setUseWideViewPort(this.zoomEnabled);
	    
	    webView.setDownloadListener(new Html31587DownloadListener(this));

	    String url = "";
	    Intent intent = getIntent();
	    if (intent != null) {
	    	url = intent.getStringExtra("com.dalvelia.class11physics.notes.NAVIGATION_PAGE");
	    }
	    
	    if (url != null && !url.equals("")) {
	    	url = "file:///android_asset/Html31587" + url;
	    	webView.loadUrl(url);
	    }
	    else if (savedInstanceState != null) {
	    	webView.restoreState(savedInstanceState);
		}
	    else
	    {
	    	webView.loadUrl(getString(R.string.Html31587_webview_content));
	    }
	    
	    ActivityHooks.applyLayout(this, (LinearLayout)findViewById(R.id.contentLayout), ContentAlignment.NONE);
	    
	    AdsHelper.loadAds(this);
	}
	  

    @Override 
        protected Dialog onCreateDialog(int id) { 

        Dialog dialog;

        // Id 0 is created by DialogFactory and prepared again in onPrepareDialog on every show;
        // other ids use the framework default.
        switch(id) { 

        case 0:   
                dialog = DialogFactory.createDialog(Html31587.this);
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
		refreshItem = menu.findItem(R.id.refresh);
		
		if (progressVisible) {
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
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back goes through the WebView's history first. The key reaches the default handling only
	    // when there is no earlier page.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
    		webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh counts as handled even when webView is null. Other items are offered to the
		// helper, then to the superclass, and handled turns false only if both decline.
		boolean handled = true;
		
		switch(item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
		    break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
				handled = false;
			}
		}	
		
		return handled;
	}

    @Override
    protected void onPause() {
    	// The hook runs before the framework pause. onResume mirrors these steps in reverse,
    	// ending with its hook.
    	ActivityHooks.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }


    @Override
    protected void onPrepareDialog(int id, Dialog dialog)  {

        super.onPrepareDialog(id, dialog);
        if(id == 0) {   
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes WebView history into the same bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

    @Override
    protected void onStart()
    {
        super.onStart();
    	ActivityHooks.onStart(this);
    	
		ActionBarHelper.applyMode(getSupportActionBar(), actionBarMode);
    	AnalyticsTracker.trackScreen(this, "HTML Archive");
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
    	ActivityHooks.onStop(this);
    	AnalyticsTracker.stopTracking(this);
    }
    
}
