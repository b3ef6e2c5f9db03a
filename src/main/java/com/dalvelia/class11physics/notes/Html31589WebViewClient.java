/*
 * Link client for Html31589 that routes links as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31589's link client: the same as WebViewClientImpl's.
 */
public class Html31589WebViewClient extends WebViewClientImpl {
	public Html31589WebViewClient(Html31589 activity) {
		super(activity);
	}
}
