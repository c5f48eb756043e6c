/*
 * Enemy that walks sideways on a Box2D body, steering and drawing itself in render. position keeps
 * the spawn point passed to the constructor, while body holds the live position. The caller must
 * assign body before the first render. A normal bug has one life; a ranger has two and patrols
 * within range of its spawn point.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Bug
{
    public static final float width = 0.4f, height = 0.3f;
    /**
     * This is the largest horizontal distance, in body units, that a ranger moves from its spawn
     * before it turns.
     */
    public static final float range = 1.25f;
    public static final String Type_normal = "normal", Type_ranger = "ranger";
    public Vector2 position;
    public Vector2 velocity;
    String type;
    public Body body;
    public FAnimation ani;
    public int life;
    public long lastFlipTime;
    public boolean flipX;
    public boolean isActive;
    public float yFix;
    public boolean isDead;
    public long deadTime;
    public boolean toDelete;

    public Bug(Vector2 pos, String bugType)
    {
        if (!bugType.equals(Type_normal) && !bugType.equals(Type_ranger))
            throw new RuntimeException("wrong bug type " + bugType + " at " + pos);

        type = bugType;
        position = pos;
        // Only x is used, as a signed speed. render multiplies it by -1 when flipX is true, so a
        // bug that has not flipped moves left.
        velocity = new Vector2(-0.8f, 0);

        if (type.equals(Type_normal))
        {
            ani = CImgResources.aniBugNormal;
            life = 1;
        } else
        {
            ani = CImgResources.aniBugRanger;
            life = 2;
        }

        lastFlipTime = 0;
        flipX = false;
        isActive = false;
        yFix = -0.1f;
        isDead = false;
        deadTime = -1;
        toDelete = false;
    }

    public void render(SpriteBatch batch, long time)
    {
        float w = 64, h = 64;

        // The 200 ms cooldown stops a bug that is still slow from its last turn from flipping
        // again on the very next frame.
        if (time - lastFlipTime >= 200)
        {
            // turn around when blocked, or when a ranger has walked too far from its spawn point
            if (Math.abs(body.getLinearVelocity().x) < WConfig.vThreshold || (Math.abs(position.x - body.getPosition().x) > range && type.equals(Type_ranger)))
            {
                flipX = !flipX;
                lastFlipTime = time;
            }
        }
        // Example: with flipX true, -1 * -0.8 = 0.8, so the bug moves right. The current y
        // velocity is kept, so gravity still acts.
        body.setLinearVelocity(new Vector2((flipX ? -1 : 1) * velocity.x, body.getLinearVelocity().y));
        TextureRegion bugFrame = ani.currentFrame(time);
        // Body coordinates are converted to pixels. The 0.18 and yFix shifts place the 64x64
        // sprite relative to the body's origin.
        float x = (body.getPosition().x - 0.18f) * WConfig.boxToGame;
        float y = (body.getPosition().y + yFix) * WConfig.boxToGame;
        // The mirror flag is !flipX, so the sprite is mirrored while the bug moves left.
        batch.draw(bugFrame.getTexture(), x, y, w, h, bugFrame.getRegionX(), bugFrame.getRegionY(), bugFrame.getRegionWidth(), bugFrame.getRegionHeight(), !flipX, false);
    }
}
