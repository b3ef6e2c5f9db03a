/*
 * Link client for Html31592 that routes links as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31592's link client: the same as WebViewClientImpl's.
 */
public class Html31592WebViewClient extends WebViewClientImpl {
	public Html31592WebViewClient(Html31592 activity) {
		super(activity);
	}
}
