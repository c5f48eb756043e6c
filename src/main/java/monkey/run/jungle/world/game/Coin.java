/*
 * Data holder for a collectible coin: its spawn position, a shared animation, a body assigned
 * later, and removal flags that start cleared (deadTime is -1).
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Coin
{
    public FAnimation ani;
    public float yFix;
    public boolean isDead;
    public long deadTime;
    public boolean toDelete;
    public Vector2 position;
    public Body body;

    public Coin(Vector2 position, FAnimation ani)
    {
        this.position = position;
        this.ani = ani;
        yFix = 0;
        isDead = false;
        deadTime = -1;
        toDelete = false;
    }
}
