/*
 * Shows two three-button AlertDialogs (feedback and newsletter) and one two-button rating dialog
 * on a caller's activity, and reports each press to the caller's listener. Both three-button
 * dialogs are built by ask, which pairs the yes button with a follow-up action. For feedback the
 * follow-up is the rating dialog, whose first button opens the store page of the activity's own
 * package. For the newsletter the follow-up is a mail intent. No dialog state is kept between
 * calls: each call builds a new dialog.
 */
package com.tkxel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;

/**
 * The feedback, rating and newsletter dialogs. Each button reports to its listener.
 */
public class NuttyFeedback
{
	/**
	 * Created on the first getInstance call; it has no fields, so it only groups the dialog
	 * methods.
	 */
	private static NuttyFeedback instance;

	public static NuttyFeedback getInstance()
	{
		if (instance == null)
		{
			instance = new NuttyFeedback();
		}
		return instance;
	}

	/**
	 * Asks whether the player enjoys the game. Yes then asks for a rating.
	 */
	public void showFeedbackDialog(final Activity activity, FeedbackEventListener listener, final FeedbackRatingsEventListener ratingsListener)
	{
		ask(activity, R.string.feedback_question, listener, new Runnable() {
			@Override
			public void run() {
				showRatingDialog(activity, ratingsListener);
			}
		});
	}

	/**
	 * Shows the same dialog with the same callbacks as showFeedbackDialog.
	 */
	public void showFeedbackAutoDialog(Activity activity, FeedbackEventListener listener, FeedbackRatingsEventListener ratingsListener)
	{
		showFeedbackDialog(activity, listener, ratingsListener);
	}

	/**
	 * Asks whether to subscribe to the newsletter. Yes hands the subscription on as an e-mail.
	 */
	public void showSubscriberNewsletterDialog(final Activity activity, FeedbackEventListener listener)
	{
		ask(activity, R.string.newsletter_question, listener, new Runnable() {
			@Override
			public void run() {
				// ACTION_SENDTO with a mailto: URI asks Android for a mail app only; the address
				// comes from the newsletter_email string resource.
				Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.newsletter_email)));
				mail.putExtra(Intent.EXTRA_SUBJECT, "Subscribe");
				activity.startActivity(mail);
			}
		});
	}

	/**
	 * Every press reaches the listener, so listener must not be null. On yes the listener is
	 * called before onYes runs, so it hears the answer before the rating dialog or mail intent
	 * starts. Later and no close the dialog with no follow-up.
	 */
	private void ask(Activity activity, int question, final FeedbackEventListener listener, final Runnable onYes)
	{
		new AlertDialog.Builder(activity)
			.setMessage(question)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onFeedbackYesButtonClick();
					onYes.run();
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onFeedbackNoButtonClick();
				}
			})
			.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onFeedbackLaterButtonClick();
				}
			})
			.show();
	}

	private void showRatingDialog(final Activity activity, final FeedbackRatingsEventListener listener)
	{
		new AlertDialog.Builder(activity)
			.setMessage(R.string.rating_question)
			.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onRateAppButtonClick();
					// The market: URI carries the running package name, such as
					// com.alrenor.princess.hair.salon. If no installed app handles market: URIs,
					// startActivity throws ActivityNotFoundException.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				}
			})
			.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onNoThanksButtonClick();
				}
			})
			.show();
	}
}
