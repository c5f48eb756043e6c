/*
 * Runs the real game under Robolectric through GameHost. Each test opens level 1 from the welcome
 * screen, then holds and taps the controller's buttons frame by frame and checks Settings, the
 * world and the current screen. ads counts the ad calls that the stub SDKs log, and
 * MainActivityTest uses it too.
 */
package monkey.run.jungle.world.game;

import static org.junit.Assert.*;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BGameControllerTest
{
    private GameHost host;
    private BGameController controller;
    private XMyWorld world;

    @Before
    public void start()
    {
        host = new GameHost();
        host.startLevel1();
        // Read after startLevel1, because the controller and world are kept in Settings, and a
        // next or refresh puts new ones there.
        controller = Settings.controller;
        world = Settings.myWorld;
    }

    /** The end ads shown since the log was last cleared. */
    static long ads()
    {
        // Counts log lines of any tag that start with show, such as showAd or showInterstitial.
        // showSplash also matches, so callers clear the log first.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("show")).count();
    }

    private float jumpX()
    {
        // The middle of the 90 wide jump button is 690 + 45 = 735; the y of 65 used with it is 20
        // + 45.
        return controller.jumpButton.position.x + 45;
    }

    @Test
    public void playMovesJumpsShootsAndCollects()
    {
        float x = world.adam.getPosition().x;
        // Ten frames of holding right must move Adam more than 0.3 and pick up one coin on level
        // 1.
        host.hold(controller.rightButton);
        host.frames(10);
        assertTrue(world.adam.getPosition().x > x + 0.3f);
        assertEquals(1, Settings.coin);

        // A second finger jumps while the first holds right; held, it does not jump again.
        float y = world.adam.getPosition().y;
        host.down(1, jumpX(), 65);
        host.frames(8);
        assertTrue(Settings.jumping1);
        assertFalse(Settings.jumping2);
        // Lifting finger 1 for a frame re-arms the jump, so the next press counts as new and gives
        // the second jump in the air.
        host.up(1);
        host.frames(1);
        host.down(1, jumpX(), 65);
        host.frames(1);
        assertTrue(Settings.jumping2);
        assertTrue(world.adam.getPosition().y > y + 0.2f);
        host.up(1);
        host.up(0);
        host.frames(1);
        // With both fingers up, adamNoMove runs and Adam stops moving.
        assertFalse(world.adamMoving);

        // A shot costs the one coin, so the count drops to 0 and one bullet exists.
        host.hold(controller.fireButton);
        assertEquals(0, Settings.coin);
        assertEquals(1, world.bullets.size());
        host.up(0);
        long shotAt = world.adamShootTime;
        host.frames(20);
        // Twenty frames later, with no coin left, a tap does not shoot, so the shoot time stays as
        // it was.
        host.tap(controller.fireButton);
        assertEquals(shotAt, world.adamShootTime);
        assertEquals(0, Settings.coin);
    }

    @Test
    public void pauseFreezesTheWorldUntilOkAndMenuLeaves()
    {
        host.tap(controller.pauseButton);
        assertEquals(WConfig.STATUS_PAUSE, Settings.gameStatus);
        assertFalse(ASoundResources.background.isPlaying());
        // While paused the world does not step, so the bug's position is equal after five frames.
        Bug bug = world.bugs.get(0);
        Vector2 at = bug.body.getPosition().cpy();
        host.frames(5);
        assertEquals(at, bug.body.getPosition());

        host.tap(controller.okButton);
        assertEquals(WConfig.STATUS_RUNNING, Settings.gameStatus);
        assertTrue(ASoundResources.background.isPlaying());
        host.frames(3);
        // After ok the world steps again and the bug moves.
        assertNotEquals(at, bug.body.getPosition());

        host.tap(controller.pauseButton);
        // Menu from the pause dialog leaves for the welcome screen in the ready status, with the
        // music on.
        host.tap(controller.menuButton);
        assertTrue(host.game().getScreen() instanceof WelcomeScreen);
        assertEquals(WConfig.STATUS_READY, Settings.gameStatus);
        assertTrue(ASoundResources.background.isPlaying());
    }

    @Test
    public void reachingTheEndWinsAndOpensTheNextLevel()
    {
        ShadowLog.clear();
        // Adam is put near the level end and run right into it.
        world.adam.setTransform(16f, 0.5f, 0);
        host.hold(controller.rightButton);
        host.frames(15);
        host.up(0);
        host.frames(5);
        assertEquals(WConfig.STATUS_LEVEL_END, Settings.gameStatus);
        // Winning saves level 2 as the highest open level, raises Settings.maxLevel and shows one
        // end ad.
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences(WConfig.settingsKey, Activity.MODE_PRIVATE)
                .getString(WConfig.levelKey, null));
        assertEquals(2, Settings.maxLevel);
        assertEquals(1, ads());

        host.tap(controller.okButton);
        // Next builds a new world for level 2 and marks it as a next start.
        assertNotSame(world, Settings.myWorld);
        assertEquals(2, Settings.level);
        assertEquals(WConfig.STATUS_RUNNING, Settings.gameStatus);
        assertEquals(Settings.Re_type_next, Settings.reType);
    }

    @Test
    public void fallingIntoTheGapEndsTheGameAndRefreshRestarts()
    {
        ShadowLog.clear();
        Settings.life = 1;
        Settings.coin = 2;
        // With one life left, Adam is dropped over the gap at 12 m, and the fall ends the game
        // within 25 frames.
        world.adam.setTransform(12.6f, 1f, 0);
        host.frames(25);
        assertEquals(WConfig.STATUS_OVER, Settings.gameStatus);
        assertEquals(1, ads());

        host.tap(controller.refreshButton);
        assertNotSame(world, Settings.myWorld);
        assertEquals(1, Settings.level);
        assertEquals(WConfig.STATUS_RUNNING, Settings.gameStatus);
        assertEquals(Settings.Re_type_restart, Settings.reType);
        // Refresh restarts level 1 with three lives and no coins, whatever the run had.
        assertEquals(3, Settings.life);
        assertEquals(0, Settings.coin);
    }
}
