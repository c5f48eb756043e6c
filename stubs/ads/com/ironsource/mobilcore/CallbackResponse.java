/*
 * Stand-in for the MobileCore ad SDK's callback, which cannot be had here: what MainActivity
 * implements.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse
{
    enum TYPE { INTERSTITIAL_CLOSED }

    void onConfirmation(TYPE responseType);
}
