package monkey.run.jungle.world.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static void storeLevel(String level)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences(WConfig.settingsKey, Activity.MODE_PRIVATE)
                .edit().putString(WConfig.levelKey, level).commit();
    }

    @Test
    public void startShowsWelcomeScreenWithStoredLevelAndMusic()
    {
        storeLevel("7");
        GameHost host = new GameHost();
        assertTrue(host.activity.getApplicationListener() instanceof MainGame);
        assertTrue(((MainGame) host.activity.getApplicationListener()).getScreen() instanceof WelcomeScreen);
        assertNotNull(CImgResources.title);
        assertNotNull(CImgResources.lockIcon);
        assertEquals(2, CImgResources.aniRight.frames.size);
        assertTrue(ASoundResources.background.isPlaying());
        assertEquals(7, Settings.maxLevel);
        assertEquals(WConfig.STATUS_READY, Settings.gameStatus);
    }
}
