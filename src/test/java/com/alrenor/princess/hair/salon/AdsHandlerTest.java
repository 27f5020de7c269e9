/*
 * Robolectric tests drive AdsHandler's static methods against the real PrincessHairSalon activity
 * and the stub ad, analytics, sign-in and engine classes. Results are read in three ways: the
 * native game calls that ShadowNativeGame records in order, the log lines the stubs write under
 * tags such as GoogleAnalytics, GameHelper and Heyzap, and the intents, alarms, notifications and
 * dialogs that Robolectric's shadows capture. Each test resets AdsHandler's static state, calls
 * start() to run onCreate and with it the startup banner load, and then calls heard() to drain the
 * main looper and read what reached the game.
 */
package com.alrenor.princess.hair.salon;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.alrenor.AdNetworks.AdsHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.ShadowNativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsHandlerTest
{
	/**
	 * The package checked for as the other installed game; installing it makes the installed
	 * checks report 1.
	 */
	private static final String SAFE_WORLD = "com.werkidz.kidssafeworld";

	private PrincessHairSalon game;

	/**
	 * AdsHandler and ShadowNativeGame keep state in static fields that outlive a test. Without
	 * this reset, a test would see the previous test's banner flags, tracker and recorded calls.
	 * The delay counter goes back to 1 because one test raises it to 2.
	 */
	@Before
	public void resetAdsHandler()
	{
		ShadowNativeGame.calls.clear();
		for (String flag : asList("showAdMobBanner", "failedAdMobBanner"))
		{
			ReflectionHelpers.setStaticField(AdsHandler.class, flag, false);
		}
		ReflectionHelpers.setStaticField(AdsHandler.class, "tracker", null);
		AdsHandler.GPS_setSignInDelayCounter(1);
	}

	/**
	 * setup() runs the activity through onCreate, so AdsHandler.setup and the banner load happen
	 * here. Tests that change connectivity or installed packages for startup must do so before
	 * calling this.
	 */
	private void start()
	{
		game = Robolectric.buildActivity(PrincessHairSalon.class).setup().get();
	}

	/** What reached the game since the last look. */
	private static List<String> heard()
	{
		// Idling first runs the runnables that the ad stubs post from loadAd; otherwise load
		// results would arrive after the copy. Clearing makes the next call return only newer
		// calls.
		ShadowLooper.idleMainLooper();
		List<String> calls = new ArrayList<String>(ShadowNativeGame.calls);
		ShadowNativeGame.calls.clear();
		return calls;
	}

	private static List<String> log(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The looper is idled before the click, so a dialog shown from a posted runnable exists, and
	 * after it, so work posted by the click has run.
	 */
	private static void click(int button)
	{
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private Intent nextStarted()
	{
		return shadowOf(game).getNextStartedActivity();
	}

	private static ConnectivityManager connectivity()
	{
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * With no active network, the AdView stub fails every load and the Heyzap stub fetches
	 * nothing.
	 */
	private static void goOffline()
	{
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}

	private static void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * The preferences file from which the tests read GPSFirstSession and GPSDelaySession.
	 */
	private SharedPreferences gpsPrefs()
	{
		return game.getSharedPreferences("GPSPref", Context.MODE_PRIVATE);
	}

	/**
	 * With the other game installed, the first session signs in at once. The result reports
	 * success as signInStatus 0, after the installed check reports 1.
	 */
	@Test
	public void signsInAtOnceOnAFirstSessionWithTheOtherGameInstalled()
	{
		install(SAFE_WORLD);
		// The GameHelper stub succeeds only when AccountManager holds an account of type
		// com.google.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
		start();
		// Discards the startup banner call so the next heard() holds only sign-in calls.
		heard();

		AdsHandler.GPS_Setup();

		assertEquals(asList("checkApplicationInstalled 1", "signInStatus 0"), heard());
		assertFalse(gpsPrefs().getBoolean("GPSFirstSession", true));
		assertEquals(1, gpsPrefs().getInt("GPSDelaySession", 0));
		assertTrue(log("GameHelper").contains("sign-in succeeded"));
	}

	/**
	 * The first setup only records the session (GPSDelaySession 1) and makes no sign-in call. The
	 * second tries to sign in with no Google account, which fails and is reported as signInStatus
	 * 1.
	 */
	@Test
	public void withoutTheOtherGameTheFirstSessionOnlyCountsAndTheSecondSignsIn()
	{
		start();
		heard();

		AdsHandler.GPS_Setup();
		assertEquals(asList("checkApplicationInstalled 0"), heard());
		assertFalse(gpsPrefs().getBoolean("GPSFirstSession", true));
		assertEquals(1, gpsPrefs().getInt("GPSDelaySession", 0));

		AdsHandler.GPS_Setup();
		assertEquals(asList("checkApplicationInstalled 0", "signInStatus 1"), heard());
	}

	/**
	 * With a delay of 2, two setups only count sessions (1, then 2); the third is the first to
	 * sign in.
	 */
	@Test
	public void aLargerSignInDelayWaitsForMoreSessions()
	{
		start();
		// Set after the @Before reset and kept until the next reset.
		AdsHandler.GPS_setSignInDelayCounter(2);

		AdsHandler.GPS_Setup();
		AdsHandler.GPS_Setup();
		heard();
		assertEquals(2, gpsPrefs().getInt("GPSDelaySession", 0));

		AdsHandler.GPS_Setup();
		assertEquals(asList("checkApplicationInstalled 0", "signInStatus 1"), heard());
	}

	/**
	 * Before GAStartServices there is no tracker, so early hits are dropped, not queued. After it,
	 * the event carries value=1 and a null screen, the screen measure sets screen=Menu, and
	 * adId=true shows that advertising id collection is on.
	 */
	@Test
	public void analyticsSendsEventsAndScreensOnlyOnceStarted()
	{
		start();
		AdsHandler.GASendEvent("Viral", "Button", "Early");
		AdsHandler.GASendScreenMeasure("Early");
		assertEquals(0, log("GoogleAnalytics").size());

		AdsHandler.GAStartServices("UA-1");
		AdsHandler.GASendEvent("Viral", "Button", "Share");
		AdsHandler.GASendScreenMeasure("Menu");

		// Fields appear in key order because the Tracker stub prints each hit through a TreeMap.
		assertEquals(asList(
				"UA-1 screen=null adId=true {action=Button, category=Viral, label=Share, type=event, value=1}",
				"UA-1 screen=Menu adId=true {type=appview}"),
				log("GoogleAnalytics"));
	}

	/**
	 * Universal start sets the screen name and sends one appview with advertising id collection
	 * off. The later event leaves no log line.
	 */
	@Test
	public void universalServicesSendOneAppViewUnderTheirOwnTracker()
	{
		start();
		AdsHandler.GAStartUniversalServices("UA-2", "Salon");
		AdsHandler.GASendEvent("Viral", "Button", "Share");

		assertEquals(asList("UA-2 screen=Salon adId=false {type=appview}"), log("GoogleAnalytics"));
	}

	/**
	 * The first positive click answers yes in the feedback dialog; the second presses rate in the
	 * rating dialog, which opens the store. Three hits for three dialogs show that only the
	 * feedback answers send events: pressing rate adds none.
	 */
	@Test
	public void rateDialogSendsEachAnswerAndYesLeadsToTheStorePage()
	{
		start();
		AdsHandler.GAStartServices("UA-1");

		AdsHandler.rateApp("salon");
		click(AlertDialog.BUTTON_POSITIVE);
		click(AlertDialog.BUTTON_POSITIVE);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.alrenor.princess.hair.salon", store.getDataString());

		AdsHandler.rateApp("salon");
		click(AlertDialog.BUTTON_NEGATIVE);
		AdsHandler.rateApp("salon");
		click(AlertDialog.BUTTON_NEUTRAL);

		List<String> hits = log("GoogleAnalytics");
		assertEquals(3, hits.size());
		assertTrue(hits.get(0).contains("label=RateYes"));
		assertTrue(hits.get(1).contains("label=RateNo"));
		assertTrue(hits.get(2).contains("label=RateLater"));
	}

	/**
	 * Same dialogs and store intent as rateApp, but with the tracker started no hit is logged.
	 */
	@Test
	public void autoRateDialogAsksTheSameWithoutSendingEvents()
	{
		start();
		AdsHandler.GAStartServices("UA-1");

		AdsHandler.autoRateApp("salon");
		click(AlertDialog.BUTTON_POSITIVE);
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		assertEquals(0, log("GoogleAnalytics").size());
	}

	@Test
	public void newsletterYesStartsTheSubscriptionMail()
	{
		start();
		AdsHandler.viralNewsletter();
		click(AlertDialog.BUTTON_POSITIVE);

		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:newsletter@example.com", mail.getDataString());
		assertEquals("Subscribe", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/**
	 * One loaded interstitial is announced for both placements. Presenting it makes the stub
	 * report opened and then closed, and the same two ready calls come back from the reload. The
	 * one hit is Ad Served.
	 */
	@Test
	public void adMobInterstitialIsReadyForBothPlacementsAndReloadsAfterItCloses()
	{
		start();
		AdsHandler.GAStartServices("UA-1");
		heard();

		AdsHandler.adMobInitializeInterstaial("interstitial-id");
		List<String> ready = asList("interstitialReady 8 game_start", "interstitialReady 8 game_end");
		assertEquals(ready, heard());

		AdsHandler.adMobPresentInterstaial();
		assertEquals(ready, heard());
		assertEquals(1, log("GoogleAnalytics").size());
		assertTrue(log("GoogleAnalytics").get(0).contains("action=Ad Served"));
	}

	/**
	 * Offline, the load fails and is reported for game_start only. Presenting an ad that is not
	 * loaded reaches nothing, because the stub's show() returns early. The one hit is Ad Failed.
	 */
	@Test
	public void adMobInterstitialOfflineFailsAndShowsNothing()
	{
		start();
		AdsHandler.GAStartServices("UA-1");
		heard();
		goOffline();

		AdsHandler.adMobInitializeInterstaial("interstitial-id");
		assertEquals(asList("interstitialFailedToLoad 8 game_start"), heard());
		AdsHandler.adMobPresentInterstaial();
		assertEquals(0, heard().size());

		List<String> hits = log("GoogleAnalytics");
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).contains("action=Ad Failed"));
	}

	/**
	 * The banner is expected to be the last child added to the content frame.
	 */
	private View banner()
	{
		ViewGroup content = game.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	/**
	 * The startup load reports loaded but leaves the banner GONE; only adMobInitializeBanner makes
	 * it visible.
	 */
	@Test
	public void adMobBannerLoadsHiddenThenShowsAndHides()
	{
		start();
		assertEquals(asList("bannerLoaded 8"), heard());
		assertEquals(View.GONE, banner().getVisibility());

		AdsHandler.adMobInitializeBanner("banner-id");
		assertEquals(View.VISIBLE, banner().getVisibility());
		AdsHandler.adMobHideBanner();
		assertEquals(View.GONE, banner().getVisibility());
	}

	/**
	 * Going offline before start() makes the startup load fail; initializing then reports the
	 * failure again and keeps the view GONE.
	 */
	@Test
	public void aFailedBannerIsReportedAgainInsteadOfShown()
	{
		goOffline();
		start();
		assertEquals(asList("bannerFailedToLoad 8"), heard());

		AdsHandler.adMobInitializeBanner("banner-id");
		assertEquals(asList("bannerFailedToLoad 8"), heard());
		assertEquals(View.GONE, banner().getVisibility());
	}

	/**
	 * cb_end_loop maps to game_end under Cross Promotion; any other location maps to game_start
	 * under Monetization v2. Loaded and failed reach the game. Failed, clicked and shown each send
	 * a hit, and loaded sends none, so there are three hits per location.
	 */
	@Test
	public void chartboostEndLoopIsCrossPromotionAndOtherLocationsAreGameStart()
	{
		start();
		AdsHandler.GAStartServices("UA-1");
		heard();

		for (String location : asList("cb_end_loop", "cb_main_menu"))
		{
			AdsHandler.cb_loadedCallbackForLocation(location);
			AdsHandler.cb_failedCallbackForLocation(location);
			AdsHandler.cb_clickedCallbackForLocation(location);
			AdsHandler.cb_shownCallbackForLocation(location);
		}

		assertEquals(asList("interstitialReady 6 game_end", "interstitialFailedToLoad 6 game_end",
				"interstitialReady 6 game_start", "interstitialFailedToLoad 6 game_start"), heard());
		List<String> hits = log("GoogleAnalytics");
		String[] actions = { "Ad Failed", "Ad Clicked", "Ad Served" };
		// Hits 0–2 come from cb_end_loop and hits 3–5 from cb_main_menu; i % 3 picks the action.
		// For example, i=4 expects Ad Clicked, Monetization v2 and game_start.
		for (int i = 0; i < 6; i++)
		{
			String category = i < 3 ? "Cross Promotion" : "Monetization v2";
			String placement = i < 3 ? "game_end" : "game_start";
			assertTrue(hits.get(i), hits.get(i).contains("action=" + actions[i % 3] + ", category=" + category
					+ ", label=Interstitial Chartboost " + placement));
		}
	}

	/**
	 * Before any fetch, showing logs nothing, with a null tag too. After initHZInterstitial
	 * fetches the tag online, one display is logged and the tag is used up.
	 */
	@Test
	public void heyzapInterstitialShowsOnlyOnceFetched()
	{
		start();
		AdsHandler.showHZInterstitial("heyzap-menu");
		AdsHandler.showHZInterstitial(null);
		assertEquals(0, log("Heyzap").size());

		AdsHandler.initHZInterstitial("heyzap-menu", 1);
		AdsHandler.showHZInterstitial("heyzap-menu");
		assertEquals(asList("interstitial displayed heyzap-menu"), log("Heyzap"));
	}

	/**
	 * One fetch gives one video. The stub's onComplete leads to rewardUser; the second show finds
	 * the tag used up and the game shows a message box.
	 */
	@Test
	public void heyzapRewardedVideoRewardsTheUserAndThenIsUnavailable()
	{
		start();
		heard();

		AdsHandler.initHZIncentivizedAd();
		AdsHandler.showHZIncentivizedAd();
		assertEquals(asList("rewardUser"), heard());

		AdsHandler.showHZIncentivizedAd();
		assertEquals(asList("showNativeMessageBox Video not Available! Try Unlocking Character Later"), heard());
	}

	/**
	 * The screenshot request is passed through Cocos2dxRenderer's static fields. The name is the
	 * prefix, four numbers and a 0 or 1. The first number must equal today's date and the second
	 * must be below 12. The size must be the default display's.
	 */
	@Test
	public void screenshotAsksTheRendererForANamedPictureOfTheDisplay()
	{
		start();
		// Cleared so that the last assertion proves saveScreenshotToGallery set the flag.
		Cocos2dxRenderer.takeScreenshot = false;

		AdsHandler.saveScreenshotToGallery("shot");

		Matcher name = Pattern.compile("shot_(\\d+)_(\\d+)_(\\d+)_(\\d+)_([01])").matcher(Cocos2dxRenderer.imageName);
		assertTrue(Cocos2dxRenderer.imageName, name.matches());
		assertEquals(Calendar.getInstance().get(Calendar.DATE), Integer.parseInt(name.group(1)));
		assertTrue(Integer.parseInt(name.group(2)) < 12);
		assertEquals(game.getWindowManager().getDefaultDisplay().getWidth(), Cocos2dxRenderer.width);
		assertEquals(game.getWindowManager().getDefaultDisplay().getHeight(), Cocos2dxRenderer.height);
		assertTrue(Cocos2dxRenderer.takeScreenshot);
	}

	@Test
	public void shareOffersTheMessageAsPlainText()
	{
		start();
		AdsHandler.viralShare("Salon", "Come and play", "/sdcard/shot.png");

		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Salon", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Salon", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private ShadowAlarmManager alarms()
	{
		return shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * The alarm is RTC_WAKEUP at now plus the delay in seconds × 1000, so 60 gives +60000 ms.
	 * Firing its PendingIntent by hand and idling lets the receiver post the notification, whose
	 * content intent opens PrincessHairSalon.
	 */
	@Test
	public void localNotificationFiresAndOpensTheGame() throws Exception
	{
		start();
		AdsHandler.NN_setupLocalNotifications("Come back", "Your salon misses you", 60);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(ShadowSystem.currentTimeMillis() + 60000, alarm.triggerAtTime);

		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		List<Notification> posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your salon misses you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PrincessHairSalon.class.getName(), open.getComponent().getClassName());
	}

	/**
	 * 30 days is 2,592,000 s, or 2,592,000,000 ms. That is above Integer.MAX_VALUE
	 * (2,147,483,647), so the expected value is computed as a long, and the alarm must be
	 * scheduled in long arithmetic to match.
	 */
	@Test
	public void aThirtyDayNotificationLandsThirtyDaysAhead()
	{
		start();
		AdsHandler.NN_setupLocalNotifications("Come back", "It has been a while", 30 * 24 * 60 * 60);

		assertEquals(ShadowSystem.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000, alarms().getNextScheduledAlarm().triggerAtTime);
	}

	/**
	 * newInstance takes no type name, so the name is set by reflection for code that reads
	 * getTypeName().
	 */
	private static NetworkInfo network(int type, String name, boolean connected)
	{
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	@Test
	public void networkIsPresentWithWifiOrMobileConnected()
	{
		start();
		// The cases are Wi-Fi only, mobile only and neither. Either connection gives 2 and none
		// gives 0; only the per-type infos change, not the active network.
		boolean[][] cases = { { true, false }, { false, true }, { false, false } };
		int[] expected = { 2, 2, 0 };
		for (int i = 0; i < cases.length; i++)
		{
			shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", cases[i][0]));
			shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", cases[i][1]));
			assertEquals(expected[i], AdsHandler.NetworkIsPresent());
		}
	}

	/**
	 * Each check returns the boolean and also reports 1 or 0 to the game, in call order.
	 */
	@Test
	public void installedCheckTellsTheGame()
	{
		install(SAFE_WORLD);
		start();
		heard();

		assertTrue(AdsHandler.isApplicationInstalled(SAFE_WORLD));
		assertFalse(AdsHandler.isApplicationInstalled("com.example.absent"));
		assertEquals(asList("checkApplicationInstalled 1", "checkApplicationInstalled 0"), heard());
	}
}
