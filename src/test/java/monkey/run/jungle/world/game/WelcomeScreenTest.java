/*
 * Taps the welcome screen through GameHost with level 2 stored as the highest open level, so
 * levels 1 and 2 are open and level 3 onward is locked. It then checks the screen, Settings and
 * toasts.
 */
package monkey.run.jungle.world.game;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest
{
    private GameHost host;
    private WelcomeScreen welcome;

    @Before
    public void start()
    {
        // Stored before the GameHost is built, because the activity reads it at start.
        MainActivityTest.storeLevel("2");
        host = new GameHost();
        welcome = (WelcomeScreen) host.game().getScreen();
    }

    @Test
    public void anOpenLevelStartsThatLevel()
    {
        // levels[1] is level 2, the highest open one, so tapping it starts that level.
        host.tap(welcome.levels[1]);
        assertTrue(host.game().getScreen() instanceof GameScreen);
        assertEquals(2, Settings.level);
        assertEquals(WConfig.STATUS_RUNNING, Settings.gameStatus);
    }

    @Test
    public void aLockedLevelOnlyToasts()
    {
        // levels[2] is level 3, which is locked, so there is only the toast: the same screen,
        // still in the ready status.
        host.tap(welcome.levels[2]);
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        assertSame(welcome, host.game().getScreen());
        assertEquals(WConfig.STATUS_READY, Settings.gameStatus);
    }

    @Test
    public void soundButtonTurnsTheMusicOffAndOn()
    {
        host.tap(welcome.soundButton);
        assertFalse(Settings.soundEnabled);
        assertFalse(ASoundResources.background.isPlaying());
        // A second tap turns both the flag and the music back on.
        host.tap(welcome.soundButton);
        assertTrue(Settings.soundEnabled);
        assertTrue(ASoundResources.background.isPlaying());
    }

    @Test
    public void arrowsTurnThePages()
    {
        // On page 0 the left arrow is hidden and ignored, so the page stays 0.
        host.tap(welcome.leftArrow);
        assertEquals(0, welcome.page);
        host.tap(welcome.rightArrow);
        assertEquals(1, welcome.page);
        // On the last page the right arrow is hidden too. The page stays 1, so all levels fit in
        // two pages.
        host.tap(welcome.rightArrow);
        assertEquals(1, welcome.page);
        // On the second page the first slot is level 16, which is locked.
        host.tap(welcome.levels[15]);
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        host.tap(welcome.leftArrow);
        assertEquals(0, welcome.page);
    }
}
