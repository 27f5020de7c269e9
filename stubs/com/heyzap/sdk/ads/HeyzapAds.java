// Stand-in for the Heyzap ads SDK, which no registry here serves.
package com.heyzap.sdk.ads;

public class HeyzapAds
{
	public interface OnIncentiveResultListener
	{
		void onComplete(String tag);

		void onIncomplete(String tag);
	}
}
