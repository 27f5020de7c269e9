// Stand-in for the Heyzap ads SDK, which no registry here serves: the tags that one kind of ad has
// fetched. A fetch succeeds when the device has a connected network; a display uses the tag up.
package com.heyzap.sdk.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

class FetchedAds
{
	private final Set<String> tags = new HashSet<String>();

	void fetch(Context context, String tag)
	{
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network != null && network.isConnected())
		{
			tags.add(tag);
		}
	}

	boolean isAvailable(String tag)
	{
		return tags.contains(tag);
	}

	boolean use(String tag)
	{
		return tags.remove(tag);
	}
}
