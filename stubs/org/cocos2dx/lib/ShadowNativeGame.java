// Stand-in for the game's native library, which AdsHandler's native methods call. A Robolectric
// shadow (registered in robolectric.properties) that records each call in order as text, such as
// "interstitialReady 8 game_start", and logs it, so a run shows what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

import com.alrenor.AdNetworks.AdsHandler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdsHandler.class)
public class ShadowNativeGame
{
	public static final List<String> calls = new ArrayList<String>();

	private static void call(String name, Object... args)
	{
		StringBuilder text = new StringBuilder(name);
		for (Object arg : args)
		{
			text.append(' ').append(arg);
		}
		calls.add(text.toString());
		Log.i("NativeGame", text.toString());
	}

	@Implementation
	protected static void signInStatus(int signInCode) { call("signInStatus", signInCode); }

	@Implementation
	protected static void checkApplicationInstalled(int isAppInstalled) { call("checkApplicationInstalled", isAppInstalled); }

	@Implementation
	protected static void interstitialReady(int networkId, String placement) { call("interstitialReady", networkId, placement); }

	@Implementation
	protected static void interstitialFailedToLoad(int networkId, String placement) { call("interstitialFailedToLoad", networkId, placement); }

	@Implementation
	protected static void bannerLoaded(int networkId) { call("bannerLoaded", networkId); }

	@Implementation
	protected static void bannerFailedToLoad(int networkId) { call("bannerFailedToLoad", networkId); }

	@Implementation
	protected static void showNativeMessageBox(String title, String text) { call("showNativeMessageBox", title, text); }

	@Implementation
	protected static void rewardUser() { call("rewardUser"); }
}
