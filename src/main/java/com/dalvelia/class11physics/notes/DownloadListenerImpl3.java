package com.dalvelia.class11physics.notes;

/**
 * Html31587's download listener: the same as DownloadListenerImpl's.
 */
public class DownloadListenerImpl3 extends DownloadListenerImpl
{
	public DownloadListenerImpl3(Html31587 activity)
	{
		super(activity);
	}
}
