// Stand-in for the Google Play games sign-in helper, whose service can't be reached here. Sign-in
// succeeds when the device has a Google account and fails otherwise, reported to the listener.
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.util.Log;

public class GameHelper
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity activity;
	private final int requestedClients;
	private GameHelperListener listener;
	private boolean debugLog;

	public GameHelper(Activity activity, int requestedClients)
	{
		this.activity = activity;
		this.requestedClients = requestedClients;
	}

	public void enableDebugLog(boolean enabled)
	{
		debugLog = enabled;
	}

	private void debug(String step)
	{
		if (debugLog)
		{
			Log.d("GameHelper", step);
		}
	}

	public void setup(GameHelperListener listener)
	{
		this.listener = listener;
		debug("setup, clients " + requestedClients);
	}

	/** The stand-in never signs in by itself, so there is no attempt to limit. */
	public void setMaxAutoSignInAttempts(int max)
	{
		debug("max auto sign-in attempts " + max);
	}

	public void beginUserInitiatedSignIn()
	{
		debug("sign-in started");
		// Answers before this returns, while the real helper reports only after its client
		// connects.
		if (AccountManager.get(activity).getAccountsByType("com.google").length > 0)
		{
			debug("sign-in succeeded");
			listener.onSignInSucceeded();
		}
		else
		{
			debug("sign-in failed: no Google account");
			listener.onSignInFailed();
		}
	}
}
