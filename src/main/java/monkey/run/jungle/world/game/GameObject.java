/*
 * Textured, positioned object that sorts by zIndex. Unless a size is passed in, size is the
 * texture region's pixel size. velocity starts at zero and lastUpdated at -1.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class GameObject implements Comparable<GameObject>
{
    /**
     * With every object defaulting to 1000, an object given a lower value sorts before the
     * defaults.
     */
    public int zIndex = 1000;
    public final TextureRegion texture;
    public final Vector2 position;
    public final Vector2 size;
    public long lastUpdated = -1;
    public Vector2 velocity;
    public boolean log = false;

    public GameObject(TextureRegion tr, float x, float y)
    {
        this.texture = tr;
        this.position = new Vector2(x, y);
        this.size = new Vector2(texture.getRegionWidth(), texture.getRegionHeight());
        this.velocity = new Vector2(0, 0);
    }

    public GameObject(TextureRegion tr, float x, float y, float width, float height)
    {
        this.texture = tr;
        this.position = new Vector2(x, y);
        this.size = new Vector2(width, height);
        this.velocity = new Vector2(0, 0);
    }

    public void debug()
    {
        System.out.println("size " + size.x + ":" + size.y);
        System.out.println("position " + position.x + ":" + position.y + ", velocity " + velocity.x + ":" + velocity.y);
    }

    @Override
    public int compareTo(GameObject o)
    {
        // The ordering is ascending, so a sorted list puts the lowest zIndex first.
        return this.zIndex - o.zIndex;
    }
}
