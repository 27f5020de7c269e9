/*
 * Static bridge between the cocos2d-x game's native code and Android services: the native side
 * calls these static methods, and results travel back through the native methods declared at the
 * top of the class. Nearly every method uses the shared activity field, so setup must run first.
 * Most UI work is posted with runOnUiThread. Shared state links the methods: GAStartServices sets
 * the tracker that every analytics event goes through, the AdMob interstitial and banner live in
 * static fields, and flags record whether the banner is showing or has failed. Sign-in, rating
 * dialogs, sharing, screenshots, local notifications and network checks round out the bridge.
 */
package com.alrenor.AdNetworks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.example.games.basegameutils.GameHelper;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.tkxel.ads.NuttyFeedback;
import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class AdsHandler {
	
	/**
	 * These are implemented in the game's native library, so calling one before that library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public native static void signInStatus(int signInCode); 
	private native static void checkApplicationInstalled(int isAppInstalled);
	/**
	 * networkId is one of the ID_ constants below and placement is one of the PLACEMENT_ID_
	 * strings, so the native side can tell which network and slot an event belongs to.
	 */
	static native void interstitialReady(int networkId, String placement);
	static native void interstitialFailedToLoad(int networkId, String placement);
	private native static void bannerLoaded(int networkId);
	private native static void bannerFailedToLoad(int networkId);
	static native void showNativeMessageBox(String title,String text);
	static native void rewardUser();
	
	/**
	 * Status codes passed to signInStatus. NetworkIsPresent also returns GPS_IS_CONNECTED, which
	 * is 0, when no network is connected.
	 */
	public static final int GPS_IS_CONNECTED = 0;
	public static final int GPS_IS_FAILED = 1;
	public static final int GPS_IS_SUSPENDED = 2;
	
	
	private static GoogleAnalytics 											googleAnalytics;
    /**
     * Set only by GAStartServices. Until then every GASendScreenMeasure and GASendEvent call does
     * nothing.
     */
    private static Tracker 													tracker;
    
	public static GameHelper gameHelper;
		
    /**
     * Whether the banner should be visible. adMobInitOnCreateBanner reads it when the view is
     * created, and the show and hide methods toggle it.
     */
    private static boolean 													showAdMobBanner 	= false;
	/**
	 * Set to true on the first banner load failure and never reset here. After that,
	 * adMobInitializeBanner reports failure instead of showing the banner.
	 */
	private static boolean 													failedAdMobBanner 	= false;
	private static AdView 													adView 				= null;
	static InterstitialAd 													interstitial;
	private static Bitmap 													bitmap;
	/**
	 * Makes each scheduled notification action unique. It starts at 0, so the first action string
	 * ends in 1.
	 */
	private static int  													notificationCounter  = 0;
	
	/**
	 * Assigned by setup. Any method that touches it throws NullPointerException before then.
	 */
	static Cocos2dxActivity activity = null;
	/**
	 * Number of recorded sessions GPS_Setup waits for before it starts sign-in on a later launch.
	 * The default is 1.
	 */
	private static int signInDelayCounter = 1;
	
	/**
	 * Network ids sent with the native ad callbacks so the game can tell which network an event
	 * came from.
	 */
	private static final int ID_HOUSE_AD 			=-1;
	private static final int ID_iADS 				= 1;
	private static final int ID_LEADBOLT 			= 2;
	private static final int ID_PLAYHAVEN 			= 3;
	private static final int ID_INMOBI 				= 4;
	private static final int ID_HEYZAP 				= 5;
	private static final int ID_CHARTBOOST 			= 6;
	private static final int ID_ADCOLONY		 	= 7;
	private static final int ID_ADMOB 				= 8;
	private static final int ID_VUNGLE 				= 9;
	private static final int ID_MOBIGIRL 			= 10;
	private static final int ID_AIRPUSH 			= 11;
	private static final int ID_FLURRY 				= 13;
	private static final int ID_STARTAPP			= 14;
	private static final int ID_APPNEXT				= 15;
	private static final int ID_MOBILECORE			= 16;

	/**
	 * Analytics categories. Game-start placement events are filed under monetization, and game-end
	 * placement events under cross promotion.
	 */
	public static final String GA_CATEGORY_TYPE_MONETIZATION_V2 = "Monetization v2";
	public static final String GA_CATEGORY_TYPE_CROSSPROMOTION 	= "Cross Promotion";
	public static final String GA_ACTION_TYPE_AD_SERVED 		= "Ad Served";
	public static final String GA_ACTION_TYPE_AD_CLICKED 		= "Ad Clicked";
	public static final String GA_ACTION_TYPE_AD_FAILED 		= "Ad Failed";
	
	/**
	 * Only the exact string "cb_end_loop" maps to the game-end placement. Any other string is
	 * treated as game start. A null location throws NullPointerException at equals.
	 */
	public static void cb_failedCallbackForLocation(String location){
		
		if(location.equals("cb_end_loop")){
			interstitialFailedToLoad(ID_CHARTBOOST, PLACEMENT_ID_GAME_END);
			GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_FAILED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_END);
		}else{
			interstitialFailedToLoad(ID_CHARTBOOST, PLACEMENT_ID_GAME_SRT);			
			GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_FAILED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_SRT);
		}
	}
	
	/**
	 * Uses the same location-to-placement mapping as the failure callback, but only notifies the
	 * native side and sends no analytics event.
	 */
	public static void cb_loadedCallbackForLocation(String location){
		
		if(location.equals("cb_end_loop")){
			interstitialReady(ID_CHARTBOOST, PLACEMENT_ID_GAME_END);
		}else{
			interstitialReady(ID_CHARTBOOST, PLACEMENT_ID_GAME_SRT);
		}
	}
	
	/**
	 * Clicks and shows are only recorded as analytics events; the native side is not told.
	 */
	public static void cb_clickedCallbackForLocation(String location){
		if(location.equals("cb_end_loop")){
			GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_CLICKED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_END);
		}else{
			GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_CLICKED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_SRT);			
		}
    }
	
	public static void cb_shownCallbackForLocation(String location){
		if(location.equals("cb_end_loop")){
			GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_SERVED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_END);
		}else{
			GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_SERVED, "Interstitial Chartboost " + PLACEMENT_ID_GAME_SRT);			
		}
    }
	
	
	/**
	 * Must be called before any other method here, because almost all of them dereference
	 * activity.
	 */
	public static void setup(Cocos2dxActivity mainActivity){
		activity = mainActivity;
	}
	
	/**
	 * Auto sign-in is turned off, so sign-in only starts through the explicit calls below. The
	 * listener reports the result to the native side through signInStatus.
	 */
	public static void GPS_Setup() { 
		// Requested client flags
		gameHelper = new GameHelper(activity, 3);
		gameHelper.enableDebugLog(true);

		GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() 
		{  
			@Override 
				public void onSignInSucceeded()
			{ signInStatus(GPS_IS_CONNECTED); }  
			
			@Override 
				public void onSignInFailed()
			{ signInStatus(GPS_IS_FAILED); }  
		}; 
	
		// The listener has to be attached before any sign-in call, or the result never reaches
		// signInStatus.
		gameHelper.setup(listener); 
		
		// With zero automatic attempts, sign-in happens only through the beginUserInitiatedSignIn
		// calls below.
		gameHelper.setMaxAutoSignInAttempts(0);
	
		// The GPSPref file holds GPSFirstSession, which is true until this method first runs, and
		// GPSDelaySession, the count of sessions recorded so far.
		final SharedPreferences prefs = activity.getSharedPreferences("GPSPref", Context.MODE_PRIVATE);
		// Besides returning the result, this also reports 1 or 0 to the native side through
		// checkApplicationInstalled.
		boolean isInstalledSafeWorld = isApplicationInstalled("com.werkidz.kidssafeworld");
		boolean firstSession = prefs.getBoolean("GPSFirstSession", true);	
		
		// Example with signInDelayCounter 3 and the other package absent: runs 1 to 3 take the
		// else branch and raise the count to 1, 2, 3; run 4 sees 3 >= 3 and signs in. The middle
		// branch does not raise the count, so from then on every launch signs in.
		if(isInstalledSafeWorld && firstSession){
			gameHelper.beginUserInitiatedSignIn();
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("GPSFirstSession", false);
			editor.putInt("GPSDelaySession", prefs.getInt("GPSDelaySession", 0) + 1);
    		// commit writes the preferences synchronously on the calling thread before returning.
    		editor.commit();
    		
		}
		else if(!firstSession && (prefs.getInt("GPSDelaySession", 0) >= signInDelayCounter)){
			gameHelper.beginUserInitiatedSignIn();
		}else{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("GPSFirstSession", false);	
			editor.putInt("GPSDelaySession", prefs.getInt("GPSDelaySession", 0) + 1);
			editor.commit();
		}
		
	
	}
	
	/**
	 * Only GPS_Setup calls made after this see the new value, so call it before GPS_Setup.
	 */
	public static void GPS_setSignInDelayCounter(int signInDelayCounter) {
		AdsHandler.signInDelayCounter = signInDelayCounter;
	}
	
	/**
	 * Builds a separate tracker that lives only in this call and sends one screen view with it.
	 * The shared tracker used by GASendEvent is left unchanged.
	 */
	public static void GAStartUniversalServices(String id, String appName)
	{
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		Tracker tracker= analytics.newTracker(id);
		if(tracker!=null)
		{
			tracker.setScreenName(appName);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}
	
	/**
	 * Replaces the shared tracker on each call. Events sent before this are dropped by the null
	 * checks.
	 */
	public static void GAStartServices(String id)
	{
		googleAnalytics = GoogleAnalytics.getInstance(activity);
		tracker= googleAnalytics.newTracker(id); 
		tracker.enableAdvertisingIdCollection(true);
	}
	
	public static void GASendScreenMeasure(String id)
	{
		if(tracker!=null)
		{
			tracker.setScreenName(id);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}
	
	/**
	 * Every event is sent with the value 1, so each call counts once.
	 */
	public static void GASendEvent(String categoryID, String actionID, String labelID)
	{
		if(tracker!=null)
		{
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory(categoryID)
				.setAction(actionID)
				.setLabel(labelID)
				.setValue(1)
				.build());
		}
	}
	
	
	public static void startAirPushSmartAds() {
	}
	
	public static void startAirPushAllAds() {
	}
	
	public static void startLeadBoltPushServices(String id)
	{
	}
	
	public static void pauseLeadBoltPushServices(String id)
	{
	}
	
	public static void resumeLeadBoltPushServices(String id)
	{
	}

	public static void startLeadBoltServices(String id)
	{
	}

	public static void hideLeadBoltBannerAd()
	{
	}

	
	public static void startLeadBoltAppWallServices(String id)
	{
	}
	//Vungle Services
	
	public static void initializeVungle(String vungleID)
	{
	}
	
	public static void playVungleAd(){
	}
			
	public static void playIncentivizedVungleAd(){
	}
		
	public static void stopVungleAd(){
	}
	
	/**
	 * Rate App
	 */
	
	
	public static void rateApp(String appID)
	{
		// appID is only logged. The dialog is shown on the UI thread, and each of the yes, no and
		// later buttons sends a "Viral"/"Button" event.
		Log.d("Rate It", "Rate it received with Id: "+ appID);
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				
				NuttyFeedback.getInstance().showFeedbackDialog(activity, new FeedbackEventListener(){
					
					@Override
					public void onFeedbackYesButtonClick() {
						GASendEvent("Viral", "Button", "RateYes");
					}
    	        	
    	        	@Override
    	        	public void onFeedbackNoButtonClick() {
    	        		GASendEvent("Viral", "Button", "RateNo");
    	        	}
    	        	
    	        	@Override
    	        	public void onFeedbackLaterButtonClick() {
    	        		GASendEvent("Viral", "Button", "RateLater");
    	        	}
				},
				new FeedbackRatingsEventListener() {
					@Override
					public void onRateAppButtonClick() {
					}
            	@Override
            	public void onNoThanksButtonClick() {
            		//nothing to do
            	}
		});
		
	}});
	}
	public static void autoRateApp(String appID)
	{
		// Same flow as rateApp but through the automatic dialog variant. None of its listeners
		// send events, and appID is again only logged.
		Log.d("Auto Rate It", "Rate it received with Id: "+ appID);
		activity.runOnUiThread(new Runnable(){@Override
			public void run() {
			
		NuttyFeedback.getInstance().showFeedbackAutoDialog(activity, new FeedbackEventListener(){

		@Override
		public void onFeedbackYesButtonClick() {
		}
		
		@Override
		public void onFeedbackNoButtonClick() {
		}
		
		@Override
		public void onFeedbackLaterButtonClick() {
		}}, new FeedbackRatingsEventListener() {
			
			@Override
			public void onRateAppButtonClick() {
			}
			
			@Override
			public void onNoThanksButtonClick() {
			}
		});
	
	}});
	
	}
	
	public static void flurryStartSession(String appKey)
	{
	}
	
	public static void flurryLogEvent(String eventId)
	{
	}
	
	public static void flurryAdsInitializeAds() 
	{
	}
	
	public static void flurryAdsFetchAdsForSpace(final String adSpace) 
	{
	}
	
	public static void flurryAdsDisplayAdsForSpace(final String adSpace) 
	{
	}
	
	public static void flurryAdsForSpaceJNI(final String adSpace) 
	{
	}
	
	public static void adcolonyInitialize(String appID)
	{
	}
	
	public static void adcolonyPlayVideo(String zoneID)
	{
	}

	public static void postFBStory(String text){
	}
	
	private static Bitmap makeBitmap()
	{
		return null;
	}
	
	
	/**
	 * AdMob Implementation.
	 */
	
	
public static void adMobInitializeInterstaial(final String id){
	    // The interstitial is created, configured and loaded on the UI thread.
	    // adMobPresentInterstaial depends on this having run first, or interstitial is still null.
	    activity.runOnUiThread(new Runnable() {
	    @Override
			public void run() {    
	   
	    		//AdMob 
	    		interstitial = new InterstitialAd(activity);
	    		interstitial.setAdUnitId(id);
	    		interstitial.setAdListener(new AdListener() {

	    		    @Override
	    		    public void onAdLoaded() {
	    		    	super.onAdLoaded();
	    		    	Log.d("AdMob", "interstitial onAdLoaded");
	    		    	// One loaded ad serves both slots, so both the start and end placements
	    		    	// are reported ready together.
	    		    	interstitialReady(ID_ADMOB, PLACEMENT_ID_GAME_SRT);
	    		    	interstitialReady(ID_ADMOB, PLACEMENT_ID_GAME_END);
	    		    	
	    		    }
	    		    
	    		    @Override
	    		    public void onAdClosed() {
	    		    	super.onAdClosed();
	    		    	Log.d("AdMob", "interstitial onAdClosed");
	    		    	// A new ad is requested as soon as one is closed, so onAdLoaded fires
	    		    	// again and re-marks both placements ready.
	    		    	interstitial.loadAd(new AdRequest.Builder().build());
	    		    }
	    		    
	    		    @Override
	    		    public void onAdFailedToLoad(int errorCode)
	    		    {
	    		    	super.onAdFailedToLoad(errorCode);
	    		    	Log.d("AdMob", "interstitial onAdFailedToLoad");
	    		    	
	    		    	// Failures, opens and clicks are all labelled with the start placement,
	    		    	// whichever slot actually showed the ad.
	    		    	GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_FAILED, "Interstitial AdMob "+ PLACEMENT_ID_GAME_SRT);
	    				interstitialFailedToLoad(ID_ADMOB, PLACEMENT_ID_GAME_SRT);
	    				
	    		    }
	    		    
	    		    @Override
	    		    public void onAdOpened(){
	    		    	super.onAdOpened();
	    		    	Log.d("AdMob", "interstitial onAdOpened");
	    		    	
	    		    	GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_SERVED, "Interstitial AdMob "+ PLACEMENT_ID_GAME_SRT);
	    		    }
	    		    
	    		    @Override
	    		    public void onAdLeftApplication() {
	    		    	super.onAdLeftApplication();
	    		    	Log.d("AdMob", "interstitial onAdLeftApplication");
	    		    	
	    		    	GASendEvent(GA_CATEGORY_TYPE_MONETIZATION_V2, GA_ACTION_TYPE_AD_CLICKED, "Interstitial AdMob "+ PLACEMENT_ID_GAME_SRT);
	    		    }
	    		});

	    		interstitial.loadAd(new AdRequest.Builder().build());
			}});
	    }

	public static void adMobPresentInterstaial() 
	{
		activity.runOnUiThread(new Runnable() {
		@Override
			public void run() {
				
				// If the ad is not loaded yet this only logs; the native side receives no
				// callback.
				if (interstitial.isLoaded())
				{
					interstitial.show();
					Log.d("AdMob", "intestitial Shown");
				}
				else
				{
					Log.d("AdMob", "intestitial notReady");
				}
			}});
	}
	
	
	/**
	 * Unlike the other methods, this does not hop to the UI thread, so it must be called on the UI
	 * thread, for example from onCreate. The banner starts hidden unless showAdMobBanner is
	 * already set. Full width and wrap height place it across the top.
	 */
	public static void adMobInitOnCreateBanner(String id){
			
			// This runs directly on the calling thread; the adView is created, loaded and attached
			// in that same pass.
			FrameLayout.LayoutParams adParams;
			
			adView=new AdView(activity);
			adView.setAdUnitId(id);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(new AdRequest.Builder().build() );
			adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Place it on the top of the screen
			adParams.gravity = Gravity.TOP;
			// addContentView layers the banner over the existing content instead of replacing it.
			activity.addContentView(adView, adParams);
			if (showAdMobBanner == false)
			{
				adView.setVisibility(View.GONE);
			}
			else
			{
				adView.setVisibility(View.VISIBLE);
			}
	    // The load result goes to the native side. A failure also latches failedAdMobBanner for
	    // adMobInitializeBanner.
	    adView.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	super.onAdLoaded();
			    	Log.d("AdMob", "banner onAdLoaded");
			    	bannerLoaded(ID_ADMOB);
			    }
			    
			    @Override
			    public void onAdFailedToLoad(int errorCode)
			    {
			    	super.onAdFailedToLoad(errorCode);
			    	Log.d("AdMob", "banner onAdFailedToLoad");
			    	failedAdMobBanner = true;
			    	bannerFailedToLoad(ID_ADMOB);
			    }
			});
		}
	
	public static void adMobHideBanner() {
			activity.runOnUiThread(new Runnable() {
				@Override
					public void run() {
					// This does nothing if the banner is already hidden or was never created.
					if (showAdMobBanner == true && adView != null)
					{
						adView.setVisibility(View.GONE);
						showAdMobBanner = false;
					}
				}});
		}

	public static void adMobInitializeBanner(String id){
			activity.runOnUiThread(new Runnable() {
			@Override
				public void run() {
					// If adMobInitOnCreateBanner has not run, adView is null and this does
					// nothing. After an earlier load failure it re-sends bannerFailedToLoad
					// instead of showing an empty banner.
					if (adView != null)
					{
						if (failedAdMobBanner == true)
						{
							bannerFailedToLoad(ID_ADMOB);
						}
						else
						{
							adView.setVisibility(View.VISIBLE);
							showAdMobBanner = true;
						}
					}
				}});
		}
		
	public static void initMobileCoreServicesForInterstitial(){
	}
	
	public static void initMobileCoreServicesForStikeez(){
	}  
	
	 public static void showMobileCoreStickeez()
	    {
	    }
	 
	public static void showMobileCoreInterstitial(){
	}
	
//	AppNext Services
	    public static void initAppNextServices(String id){
	    }
	    
	    
	    public static void initAppNextInterstitial(){
	    	
	    	Log.v("AppNext", "initAppNextInterstitial");
	    	
	    }
	    
	    
	 public static void showAppNextInterstitial(){
		 
		 Log.v("AppNext", "showAppNextInterstitial");
	    }
	 
	 public static void initStartAppServices(final String devID, final String appID, final boolean interstitial){
	 }
	 
     public static void initStartAppInterstitial(){
	 }
    
     public static void showStartAppInterstitial(){
	 }
	 
	public static void initializePHInterstial(String id){
	}

	public static void showPMInterstial(String id){			
	}	
	
	public static void IM_InitInterstitial(final String appId, final long interstitialChannelId){
	}
	
	public static void IM_ShowInterstitial(){
		
	}
	
	public static void IM_RefreshInterstitial(){
		
	}
	
	public static void IM_InitBanner(final String appId, final long bannerChannelId){
	}
	
	public static void initHZInterstitial(final String placement, int appstoreId) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
				public void run() {
				// Prefetches an ad for this placement so that showHZInterstitial can later find it
				// available.
				com.heyzap.sdk.ads.InterstitialAd.fetch(activity, placement);
				}
			});
	}
	
	public static void showHZInterstitial(final String placement) {
		
		activity
		.runOnUiThread(new Runnable() {
			@Override
				public void run() {
					// If the placement is null or nothing has been fetched for it, nothing is
					// shown and no callback is sent.
					if (placement != null && com.heyzap.sdk.ads.InterstitialAd.isAvailable(placement)) 
	    		    {
						com.heyzap.sdk.ads.InterstitialAd.display(activity, placement);
					}
			}
			});
	}
	
	public static void initHZIncentivizedAd()
	{
		activity
		.runOnUiThread(new Runnable() {
			@Override
				public void run() {
					// The listener is set before the fetch so that a completed view reaches
					// rewardUser. A view that is not completed grants nothing.
					IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
						@Override
						public void onComplete(String tag) { rewardUser(); }

						@Override
						public void onIncomplete(String tag) {}
					});
					IncentivizedAd.fetch(activity, PLACEMENT_ID_GAME_INC);
			}
			});
	}
	
	/**
	 * Placement names. They are used both as the strings passed to the native ad callbacks and as
	 * parts of analytics labels.
	 */
	private static final String PLACEMENT_ID_GAME_SRT = "game_start";
	private static final String PLACEMENT_ID_GAME_INC = "game_incentive";
	private static final String PLACEMENT_ID_GAME_MID = "game_mid";
	private static final String PLACEMENT_ID_GAME_END = "game_end";
	
	/**
	 * When no rewarded video is ready, the native message box is shown instead.
	 */
	public static void showHZIncentivizedAd() {
		
		activity
		.runOnUiThread(new Runnable() {
			@Override
				public void run() {
					// Only the incentive placement fetched by initHZIncentivizedAd is checked
					// here.
					if (IncentivizedAd.isAvailable(PLACEMENT_ID_GAME_INC)) 
	    		    {
						IncentivizedAd.display(activity, PLACEMENT_ID_GAME_INC);
					}
					else
					{
						showNativeMessageBox("Video not Available!", "Try Unlocking Character Later");
					}
			}
			});
	}
	
	public static void saveScreenshotToGallery(final String imageName)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
				public void run() {
				// Example: imageName "shot" at 3:07:09 in the afternoon gives "shot_D_3_7_9_1",
				// where D is the day of the month. HOUR is on a 12-hour clock, AM_PM is 1 for
				// afternoon, and no field is zero-padded.
				Cocos2dxRenderer.imageName=imageName+"_"+Calendar.getInstance().get(Calendar.DATE)+"_"+Calendar.getInstance().get(Calendar.HOUR)+"_"+Calendar.getInstance().get(Calendar.MINUTE)+"_"+Calendar.getInstance().get(Calendar.SECOND)+"_"+Calendar.getInstance().get(Calendar.AM_PM);
				Cocos2dxRenderer.width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
				Cocos2dxRenderer.height = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
				// Nothing is captured here. This only fills the renderer's static fields and
				// raises its takeScreenshot flag.
				Cocos2dxRenderer.takeScreenshot = true;
			}
		});
	}
	
	public static void viralShare(final String appId,final String message,String imagePath)
	{
		
			
		activity.runOnUiThread(new Runnable() {
			@Override
				public void run() {
				
				Intent sendIntent = new Intent();
				// The chooser offers only a plain-text share: appId becomes the subject and title,
				// and message becomes the body.
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, appId);
				sendIntent.putExtra(Intent.EXTRA_TITLE, appId);
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				sendIntent.setType("text/plain");
				activity.startActivity(Intent.createChooser(sendIntent, "Share to ... "));
			}});
	
	}
	

	/**
	 * Subscriber to Newsletter.
	 */
	public static void viralNewsletter()
	{
		Log.d("Subscriber Newsletter", "Subscriber to newsletter dialog.");
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{				

				// All three listener callbacks are empty, so the dialog's buttons report nothing
				// to analytics or native code.
				NuttyFeedback.getInstance().showSubscriberNewsletterDialog(activity, new FeedbackEventListener(){
    	        	@Override
    	        	public void onFeedbackYesButtonClick() {
    	        	}
    	        	
    	        	@Override
    	        	public void onFeedbackNoButtonClick() {
    	        		//nothing to do
    	        	}
    	        	
    	        	@Override
    	        	public void onFeedbackLaterButtonClick() {
    	        		//nothing to do
    	        	}
				});
		}
	});
}

	/**
	 * Each call registers a new receiver under a unique action ("PrincessHairSalon" plus the
	 * counter) so alarms do not replace each other. The counter resets when the process restarts,
	 * and the receivers are never unregistered.
	 */
	public static void NN_setupLocalNotifications(final String action, final String body, final int seconds)
	{		
		Log.d("Local Notifications", "Action: " + action + " | Body: " + body + " | Period: " + seconds);
		// A new receiver object is created for each call and is registered only under this call's
		// action.
		NuttyNotifications br = new NuttyNotifications();
	    notificationCounter++;
	    
	    // The receiver is registered before the alarm is set, so a matching receiver exists when
	    // the broadcast arrives.
	    activity.registerReceiver(br, new IntentFilter("PrincessHairSalon" + notificationCounter)); 
	    Intent intent = new Intent("PrincessHairSalon" + notificationCounter);
	    intent.putExtra("body", body);
	    intent.putExtra("action", action);
	    // Request code and flags are both 0. The unique action string is what keeps these
	    // PendingIntents distinct, so a later alarm does not overwrite an earlier one.
	    PendingIntent pi = PendingIntent.getBroadcast( activity, 0, intent, 0 );
	    AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
	    // The multiplication is done in long, so large second counts do not overflow int; for
	    // example, 3600 seconds becomes 3,600,000 ms from now. RTC_WAKEUP wakes the device when
	    // the alarm fires.
	    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(seconds*1000L), pi);  	
	}
	
	public static int NetworkIsPresent() 
    {
    	ConnectivityManager connect = (ConnectivityManager) (activity.getApplicationContext()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connect.getAllNetworkInfo();  
        
       boolean haveConnectedWifi = false;
       boolean haveConnectedMobile = false;

        // Any connected Wi-Fi or mobile entry counts. Other network types are ignored.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
     	// Returns 2 when connected and 0 otherwise.
     	if( haveConnectedWifi || haveConnectedMobile)
              return 2;
     	else
              return GPS_IS_CONNECTED;
    	
    }
    
    public static boolean isApplicationInstalled(String appPackageName)
	{
		boolean app_installed = false;
		PackageManager pm = activity.getPackageManager();
	    try 
	    {
	        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
	        // that exception is the only way the absent case is detected.
	        pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	        checkApplicationInstalled(1);
	    }
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        app_installed = false;
	        checkApplicationInstalled(0);
	    }
	    
	    return app_installed;
	}
	
}
