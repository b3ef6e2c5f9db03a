/*
 * Download listener for Html31590 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31590's download listener: the same as DownloadListenerImpl's.
 */
public class Html31590DownloadListener extends DownloadListenerImpl {
	public Html31590DownloadListener(Html31590 activity) {
		super(activity);
	}
}
