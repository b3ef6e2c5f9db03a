/*
 * Shows bundled HTML notes in a full-screen WebView under an action bar, and hands anything the
 * page cannot show itself to other apps. onCreate configures the WebView, attaches the three inner
 * clients and picks the first page: a navigation-page extra, then saved WebView state, then a
 * default URL from string resources. The chrome client and the options menu share refreshItem and
 * progressVisible, so the refresh button becomes a spinner while a page loads. Lifecycle callbacks
 * forward to ActivityHooks and AnalyticsTracker, pause or resume the WebView, and stop or start
 * cookie syncing.
 */
package com.dalvelia.class11physics.notes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Html31593 extends SherlockActivity
{
	
	private int pendingIndex = -1;
		private MenuItem refreshItem;
	private static StyleProvider themeHelper = new StyleProvider();
	boolean isDirty = false;
	/**
	 * Updated on every progress callback, so onCreateOptionsMenu can still show the spinner if the
	 * menu is built after a load has started.
	 */
	boolean progressVisible = false;
		WebView webView;
	/**
	 * -1 means the mode has not been read yet; onCreate then fetches it from ActionBarHelper, and
	 * onStart reapplies the stored value.
	 */
	int actionBarMode = -1;
	
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
    
	/**
	 * Calls a public no-argument WebView method by name through reflection. If the method does not
	 * exist on the running platform, or it throws, the exception is swallowed and nothing happens.
	 * It does nothing at all before the WebView is set.
	 */
	private void invokeWebViewMethod(String method)
	{
		if (webView != null)
		{
			try {
				Method webViewMethod = WebView.class.getMethod(method);
				webViewMethod.invoke(webView);
			}
			catch (NoSuchMethodException ex)
			{
				//failing gracefully
			}
			catch (InvocationTargetException ex)
			{
				//failing gracefully
			}
			catch (IllegalAccessException ex)
			{
				//failing gracefully
			}
		}
	}		
	  		final protected void showProgress()
     {
     	if (this.refreshItem != null)
     		this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
     }
     
     final protected void hideProgress()
     {
     	if (this.refreshItem != null)
     		this.refreshItem.setActionView(null);
     }
     	
    @Override
    public void onBackPressed() {
    	ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }

    
    
    //saving the state of the webview
    
	@Override 
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Writes the WebView's history into the same bundle; onCreate restores it only when no
		// navigation-page extra is given.
		this.webView.saveState(savedInstanceState);	
	}
	
	
	
	
	private class Html31593WebViewClient extends WebViewClient{
    	
    	Html31593WebViewClient()
		{
		}		

		public boolean shouldOverrideUrlLoading(WebView view, String url){
    		
    		// The lower-cased URL is tested with contains rather than a prefix match, so
    		// "MAILTO:x", or any URL holding one of the four scheme strings anywhere, goes to
    		// another app.
    		if (url.toLowerCase().contains("mailto:") || url.toLowerCase().contains("tel:") || url.toLowerCase().contains("market:") || url.toLowerCase().contains("sms:"))
    		{
    			try {
    				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    			}
    			catch (ActivityNotFoundException ex)
    			{
    				// no app takes this scheme: the page stays as it is
    			}
    			
    			// True keeps the WebView from loading the URL itself, even when no app could take
    			// it and the catch swallowed the failure.
    			return true;
    		}
    		else
    			return false;
    	 }	
    
}


	private class Html31593ChromeClient extends WebChromeClient{
    		
    	Html31593ChromeClient()
    	{}
		
	        public void onProgressChanged(WebView view, int progress) {
	        	progressVisible = progress < 100;
	        	
	        	if (progress < 100)
	        		{
	        		showProgress();
	        		}
	        	else
	        	{
	        		hideProgress();
	        	}
	        	
	        	}
        
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
		 // With the flag false the callback is never invoked, so the page gets no location access.
		 // When true, access is granted for this origin but not remembered, because the third
		 // argument is false.
		 if (geolocationEnabled)
		 callback.invoke(origin, true, false);
		 }
		
    }


		// handling the "download" of documents (e.g PDF)
		private class Html31593DownloadListener implements DownloadListener
		{
			private SherlockActivity parentActivity;

			public Html31593DownloadListener(SherlockActivity parent)
			{
				this.parentActivity = parent;
			}
			
			
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				
				List<ResolveInfo> nonHtmlPlugins = parentActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);  
				 
		        // Checking first avoids ActivityNotFoundException from startActivity. With an
		        // empty list the user only sees the toast and nothing is downloaded.
		        if ( nonHtmlPlugins.size() > 0)
		        	parentActivity.startActivity(intent);  // only if there is some app that can handle this
		        else
		        {
			        Toast.makeText(parentActivity, "Cannot retrieve file. Please install a compatible app for non HTML files.", Toast.LENGTH_LONG).show();    
		        }
				
			}
			
		}
	
	
	
	
    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html31593);
        AnalyticsTracker.startTracking(this);
                
        // setting the right theme/styles
        if (actionBarMode == -1)
        	actionBarMode = ActionBarHelper.getActionBarMode(this);
        
        final ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
        	ActionBarHelper.setup(bar , false, themeHelper.getStyle(this, "classic"));
        	ActionBarHelper.applyMode(this, bar, actionBarMode);
        }
		
		// Must run before onPause and onResume, because CookieSyncManager.getInstance throws
		// IllegalStateException if no instance has been created.
		CookieSyncManager.createInstance(this);
		// maintain the cookie state 
        
        
      	webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Html31593ChromeClient());
        
        // The page also needs the prompt in the chrome client to grant access, and that depends on
        // the same flag.
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
                
        webView.setWebViewClient(new Html31593WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points WebView database storage at the app's own databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Html31593DownloadListener(this));
        
        String navPage = "";
		Intent currentIntent = getIntent();
		if (currentIntent != null)
		{
    		navPage = currentIntent.getStringExtra("com.dalvelia.class11physics.notes.NAVIGATION_PAGE");
		}
		
		
		
		if (navPage != null && !navPage.equals(""))
		{
			String url = "file:///android_asset/Html31593" + navPage;
			webView.loadUrl(url);
		}
		else
		{
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
			{			
				// the location of the default HTML; this is set in the XML resource file (values/strings)
				String content = getString(R.string.Html31593_webview_content);
				webView.loadUrl(content);
			}
		}	
		
		
		ActivityHooks.applyLayout(this, (LinearLayout) findViewById(R.id.contentLayout), ContentAlignment.NONE);
		
		AdsHelper.loadAds(this);
    }


    
    @Override
  	protected Dialog onCreateDialog(int id)
  	{
  		Dialog dialog = null;
  		 
      	switch(id)
      	{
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
  	protected void onPrepareDialog(int id, Dialog dialog)
  	{
  		super.onPrepareDialog(id, dialog);
  		switch(id)
  		{
  			case 0:
  				DialogFactory.prepareDialog(dialog);
				break;
  		}
  	}
  	  
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getSupportMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      ActionBarHelper.addMenuItems(inflater, menu);
      // Captured so showProgress and hideProgress can swap its action view; until this runs, both
      // do nothing.
      refreshItem = menu.findItem(R.id.refresh);
      if(progressVisible)
      {
          showProgress();
      }
      return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	protected void onDestroy()
	{
  	 	ActivityHooks.onDestroy(this);
		super.onDestroy();
	}
    
    // back button functionality on the Webview
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history. Only when there is none does the key go to the
        // default handling, which ends in onBackPressed and ActivityHooks.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		// Refresh always counts as handled, even with no WebView. Other items count as handled
		// when ActionBarHelper takes them; otherwise the superclass decides.
		boolean success = true;
		switch(item.getItemId())
		{
			
			case R.id.refresh:
				if (this.webView != null)
					this.webView.reload();
                break;
			
			default:
				if (!ActionBarHelper.handleMenuItem(this, item))
					success = super.onOptionsItemSelected(item);
				break;
		}

		return success;
	}
	
	
		
	@Override
	protected void onPause() {
	  	 		// The hooks run before super here but after it in onResume. The WebView is paused
	  	 		// and cookie syncing stopped last.
	  	 		ActivityHooks.onPause(this);
		super.onPause();
		  
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	  }

	  @Override
	  protected void onResume() {
		super.onResume();
		  
		invokeWebViewMethod("onResume");
		  
		  CookieSyncManager.getInstance().startSync();
	     	
		  ActivityHooks.onResume(this);
	  }

	
	@Override
	protected void onStart()
	{
		super.onStart();
        ActivityHooks.onStart(this);
        ActionBarHelper.applyMode(this.getSupportActionBar(), actionBarMode);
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
