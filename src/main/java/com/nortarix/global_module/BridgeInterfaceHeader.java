package com.nortarix.global_module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What the shared modules (remote config, ads) need from the app that holds them.
 */
public interface BridgeInterfaceHeader
{
	Activity getActivity();

	Context getContext();

	SharedPreferences getSharedPreferncesInstance();

	boolean hasVideoAd();

	FirebaseAnalytics getFireBaseAnalyticsInstance();
}
