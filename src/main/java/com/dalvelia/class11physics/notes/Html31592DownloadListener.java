/*
 * Download listener for Html31592 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31592's download listener: the same as DownloadListenerImpl's.
 */
public class Html31592DownloadListener extends DownloadListenerImpl {
	public Html31592DownloadListener(Html31592 activity) {
		super(activity);
	}
}
