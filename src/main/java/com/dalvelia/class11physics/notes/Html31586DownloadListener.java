/*
 * Download listener for Html31586 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31586's download listener: the same as DownloadListenerImpl's.
 */
public class Html31586DownloadListener extends DownloadListenerImpl
{
	public Html31586DownloadListener(Html31586 activity)
	{
		super(activity);
	}
}
