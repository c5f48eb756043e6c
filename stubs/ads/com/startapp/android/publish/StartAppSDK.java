/*
 * Stand-in for the StartApp ad SDK, which cannot be had here: only the member MainActivity calls.
 * It logs the start and shows nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK
{
    public static void init(Activity activity, String devId, String appId, boolean returnAds)
    {
        // Only logs; the SDK's init sets it up.
        Log.i(StartAppAd.TAG, "init " + devId + " " + appId);
    }
}
