/*
 * Checks MainActivity's part of the app through GameHost: the highest open level read from
 * SharedPreferences, the start of music and ads, back to exit, end ads moving onto the UI thread,
 * settings storage and market intents. The ad SDKs are stubs that only log, so ad calls are
 * checked as log lines by tag. storeLevel must run before a GameHost is made, since the activity
 * reads the level when it starts.
 */
package monkey.run.jungle.world.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    static void storeLevel(String level)
    {
        // commit writes at once, so the value is there for the next GameHost in the same test.
        RuntimeEnvironment.getApplication().getSharedPreferences(WConfig.settingsKey, Activity.MODE_PRIVATE)
                .edit().putString(WConfig.levelKey, level).commit();
    }

    @Test
    public void startShowsWelcomeScreenWithStoredLevelAndMusic()
    {
        storeLevel("7");
        GameHost host = new GameHost();
        assertTrue(host.game().getScreen() instanceof WelcomeScreen);
        assertNotNull(CImgResources.title);
        assertNotNull(CImgResources.lockIcon);
        // Resources are loaded by the start; the right run animation has two frames.
        assertEquals(2, CImgResources.aniRight.frames.size);
        assertTrue(ASoundResources.background.isPlaying());
        assertEquals(7, Settings.maxLevel);
        assertEquals(WConfig.STATUS_READY, Settings.gameStatus);
        // The StartApp stub logs each call, so these lines show that the activity showed the
        // splash, loaded an ad and passed on onResume.
        assertTrue(logged(StartAppAd.TAG, "showSplash"));
        assertTrue(logged(StartAppAd.TAG, "loadAd"));
        assertTrue(logged(StartAppAd.TAG, "onResume"));
    }

    private static boolean logged(String tag, String message)
    {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void withNothingStoredOnlyLevelOneIsOpen()
    {
        // Each Robolectric test gets fresh preferences, so with no stored level only level 1 is
        // open.
        new GameHost();
        assertEquals(1, Settings.maxLevel);
    }

    @Test
    public void backTwiceWithinFourSecondsExits() throws Exception
    {
        GameHost host = new GameHost();
        host.activity.onBackPressed();
        // The first back only warns, and the activity keeps running.
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(host.activity.isFinishing());
        host.activity.onBackPressed();
        assertEquals("Exiting...", ShadowToast.getTextOfLatestToast());
        // A second back soon after finishes the activity and shows the MobileCore interstitial on
        // the way out.
        assertTrue(host.activity.isFinishing());
        assertTrue(logged(MobileCore.TAG, "showInterstitial"));
        // close pauses and destroys the activity while frames are drawn, and the pause reaches
        // StartApp's onPause.
        host.close();
        assertTrue(host.activity.isDestroyed());
        assertTrue(logged(StartAppAd.TAG, "onPause"));
    }

    @Test
    public void endAdCalledFromTheRenderThreadIsShownOnTheUiThread() throws Exception
    {
        new GameHost();
        ShadowLog.clear();
        Thread render = new Thread(() -> {
            // Called from a thread other than the main one, as the render thread would call it.
            for (int i = 0; i < 20; i++) Settings.extListener.showStartAppAd();
        });
        render.start();
        render.join();
        // Nothing is shown until the main looper runs, so each call was posted to the UI thread.
        // After that all 20 appear, with none dropped.
        assertEquals(0, BGameControllerTest.ads());
        ShadowLooper.idleMainLooper();
        assertEquals(20, BGameControllerTest.ads());
    }

    @Test
    public void savedProgressIsReadBackByANewActivity()
    {
        new GameHost();
        Settings.extListener.saveSettings(Collections.singletonMap(WConfig.levelKey, "5"));
        // A second activity reads what the first one saved, both from the stored settings and into
        // Settings.maxLevel.
        new GameHost();
        assertEquals("5", Settings.extListener.loadSettings().get(WConfig.levelKey));
        assertEquals(5, Settings.maxLevel);
    }

    @Test
    public void moreAppsAndPromoOpenTheMarket()
    {
        GameHost host = new GameHost();
        Settings.extListener.moreApp();
        // getNextStartedActivity takes started intents one at a time, so each call is checked
        // against its own intent.
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:ExampleStudio", intent.getDataString());
        Settings.extListener.promoGame(1);
        intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=jungle.game.jungle.monkey.saga2", intent.getDataString());
    }
}
