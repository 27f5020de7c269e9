// Stand-in for the Heyzap ads SDK's rewarded video, which no registry here serves. Nothing is
// drawn: a displayed video plays through, and the result listener hears it completed.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class IncentivizedAd
{
	private static final FetchedAds ads = new FetchedAds();
	private static HeyzapAds.OnIncentiveResultListener resultListener;

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener)
	{
		resultListener = listener;
	}

	public static void fetch(Activity activity, String tag)
	{
		ads.fetch(activity, tag);
	}

	public static boolean isAvailable(String tag)
	{
		return ads.isAvailable(tag);
	}

	public static void display(Activity activity, String tag)
	{
		if (ads.use(tag))
		{
			Log.i("Heyzap", "rewarded video played " + tag);
			if (resultListener != null)
			{
				resultListener.onComplete(tag);
			}
		}
	}
}
