/*
 * Stand-in for the MobileCore ad SDK, which cannot be had here: only the members MainActivity
 * calls. It shows no ad; it logs the ad it would show and calls the callback back, as the SDK does
 * when its interstitial closes.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore
{
    public static final String TAG = "MobileCore";

    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits)
    {
        Log.i(TAG, "init " + devHash);
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback)
    {
        Log.i(TAG, "showInterstitial");
        // Calls back at once; the SDK calls back only after its shown interstitial closes.
        if (callback != null)
        {
            callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
        }
    }

    public static void refreshOffers()
    {
        Log.i(TAG, "refreshOffers");
    }
}
