/*
 * Stand-in for the StartApp ad SDK, which cannot be had here: only the members MainActivity calls.
 * It shows no ad; it logs the ad it would show.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd
{
    public static final String TAG = "StartApp";

    public StartAppAd(Context context)
    {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState)
    {
        Log.i(TAG, "showSplash");
    }

    public void loadAd()
    {
        Log.i(TAG, "loadAd");
    }

    public void showAd()
    {
        // Only logs; the StartApp SDK's showAd displays a loaded ad.
        Log.i(TAG, "showAd");
    }

    public void onResume()
    {
        Log.i(TAG, "onResume");
    }

    public void onPause()
    {
        Log.i(TAG, "onPause");
    }
}
