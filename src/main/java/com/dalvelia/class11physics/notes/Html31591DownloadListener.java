/*
 * Download listener for Html31591 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31591's download listener: the same as DownloadListenerImpl's.
 */
public class Html31591DownloadListener extends DownloadListenerImpl {
	public Html31591DownloadListener(Html31591 activity) {
		super(activity);
	}
}
