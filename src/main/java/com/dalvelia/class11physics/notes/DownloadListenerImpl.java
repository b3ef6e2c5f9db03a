/*
 * Handles a WebView download by asking the package manager which activities take an ACTION_VIEW
 * intent for the URL. With at least one, it starts that intent; with none, it shows a long toast.
 * The MIME type and the other arguments are not used.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import java.util.List;

/**
 * Opens a download (e.g. a PDF) in an app that can view its URL, or says that none can.
 */
public class DownloadListenerImpl implements DownloadListener
{
	private Activity activity;

	public DownloadListenerImpl(Activity activity)
	{
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));

		// MATCH_DEFAULT_ONLY counts only activities that accept the default category, which
		// startActivity adds.
		List<ResolveInfo> viewers = activity.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (viewers.size() > 0)
		{
			activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(activity, "Cannot retrieve file. Please install a compatible app for non HTML files.",
					Toast.LENGTH_LONG).show();
		}
	}
}
