/*
 * Plays level 1 through GameHost and checks the world's rules: running out of time or lives, bugs
 * dying when landed on or shot, bugs costing a life once per blink, and platforms moving by type.
 * Adam is moved with putAdam where running there would take too long. Each test reads the world
 * from Settings again after anything that builds a new one.
 */
package monkey.run.jungle.world.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the play rests on, on test level 1 (a gap at 12 m, two bugs, three platforms). */
@RunWith(RobolectricTestRunner.class)
public class XMyWorldTest
{
    private GameHost host;
    private XMyWorld world;

    @Before
    public void start()
    {
        host = new GameHost();
        host.startLevel1();
        world = Settings.myWorld;
    }

    private Bug bug(String type)
    {
        // Returns the first bug of the type, or null if there is none; platform works the same
        // way.
        for (Bug bug : world.bugs)
        {
            if (bug.type.equals(type)) return bug;
        }
        return null;
    }

    private Platform platform(String type)
    {
        for (Platform platform : world.platforms)
        {
            if (platform.type.equals(type)) return platform;
        }
        return null;
    }

    private void putAdam(float x, float y)
    {
        // Velocity is cleared so the move does not carry the old run or fall into the check.
        world.adam.setTransform(x, y, 0);
        world.adam.setLinearVelocity(0, 0);
    }

    @Test
    public void timeOutAndNoLivesEndTheGame()
    {
        // With no time at all the clock runs out at once, and Adam dies within 60 frames.
        Settings.totalTime = 0;
        host.frames(60);
        assertTrue(world.adamIsDead);
        assertEquals(WConfig.STATUS_OVER, Settings.gameStatus);

        host.tap(Settings.controller.refreshButton);
        // Refresh builds a new world, so it is read from Settings again.
        world = Settings.myWorld;
        assertFalse(world.adamIsDead);
        // Having no lives also kills Adam, even with time left.
        Settings.life = 0;
        host.frames(90);
        assertTrue(world.adamIsDead);
        assertEquals(WConfig.STATUS_OVER, Settings.gameStatus);
    }

    @Test
    public void bugLandedOnDiesAndOneWalkedIntoCostsALifeOncePerBlink()
    {
        Bug normal = bug(Bug.Type_normal);
        Vector2 at = normal.body.getPosition();
        // Adam starts 0.45 above the normal bug and lands on it, so the bug is removed and no life
        // is lost.
        putAdam(at.x - 0.1f, at.y + 0.45f);
        host.frames(8);
        assertFalse(world.bugs.contains(normal));
        assertEquals(3, Settings.life);

        // Adam cannot be hurt in the first blink time of a level.
        host.frames(80);
        Bug ranger = bug(Bug.Type_ranger);
        for (int hit = 0; hit < 2; hit++)
        {
            // Each round steps 2 m away for two frames, then touches the ranger from 0.29 m. The
            // first round costs a life, 3 to 2. The second falls within the blink the first hit
            // started, so the count stays 2 and the ranger lives.
            putAdam(ranger.body.getPosition().x - 2f, ranger.body.getPosition().y);
            host.frames(2);
            putAdam(ranger.body.getPosition().x - 0.29f, ranger.body.getPosition().y);
            host.frames(2);
            assertEquals(2, Settings.life);
        }
        assertTrue(world.bugs.contains(ranger));
    }

    @Test
    public void aShotBugDiesWithTheHitEffect()
    {
        Bug normal = bug(Bug.Type_normal);
        putAdam(normal.body.getPosition().x + 1f, normal.body.getPosition().y);
        // Adam is 1 m right of the bug, and a tap on left turns him to face it.
        host.tap(Settings.controller.leftButton);
        // A shot costs a coin, so one is given.
        Settings.coin = 1;
        host.tap(Settings.controller.fireButton);
        host.frames(8);
        assertFalse(world.bugs.contains(normal));
        // The hit leaves the bullet_hit effect and removes both the bug and the bullet.
        assertEquals("bullet_hit", world.effects.get(0).name);
        assertTrue(world.bullets.isEmpty());
    }

    @Test
    public void platformsMoveAsTheirTypeSays()
    {
        Platform fall = platform(Platform.Type_v_fall);
        Platform across = platform(Platform.Type_h_ranger);
        Platform upDown = platform(Platform.Type_v_ranger);
        // The limits start far outside any offset so the first sample replaces them. Offsets are
        // measured from each platform's anchor position.
        float minX = 99, maxX = -99, minY = 99, maxY = -99;
        for (int i = 0; i < 40; i++)
        {
            host.frames(1);
            minX = Math.min(minX, across.body.getPosition().x - across.position.x);
            maxX = Math.max(maxX, across.body.getPosition().x - across.position.x);
            minY = Math.min(minY, upDown.body.getPosition().y - upDown.position.y);
            maxY = Math.max(maxY, upDown.body.getPosition().y - upDown.position.y);
            // Each ranger moves on one axis only, and the other axis stays on its anchor within
            // 0.001.
            assertEquals(across.position.y, across.body.getPosition().y, 0.001f);
            assertEquals(upDown.position.x, upDown.body.getPosition().x, 0.001f);
        }
        // Velocity 1 and range "0.25,0.25" from the map: each turns just past 0.25 m from its anchor.
        assertTrue(minX < -0.25f && minX > -0.3f && maxX > 0.25f && maxX < 0.3f);
        assertTrue(minY < -0.25f && minY > -0.3f && maxY > 0.25f && maxY < 0.3f);

        // A v_fall platform stays until Adam lands on it, then falls.
        assertEquals(2.5f, fall.body.getPosition().y, 0.001f);
        // Adam is put 0.5 m in from the anchor and 0.35 above the platform at 2.5, and lands on it
        // within ten frames.
        putAdam(fall.position.x + 0.5f, 2.85f);
        host.frames(10);
        assertTrue(fall.body.getPosition().y < 2.49f);
    }
}
