/*
 * Timed sprite effect that moves, spins and animates relative to its own startTime. Callers fill
 * the public fields, as the bulletEffect factory does, and call render each frame with the world
 * clock. render sets isFinished once duration has passed but still draws on that frame, so
 * removing the effect is up to the caller.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Effect
{
    public String name = "no_name";
    public Vector2 position;
    public Vector2 size;
    public Vector2 velocity;
    public float rotation;
    public int xFix;
    public int yFix;
    public long duration;
    public boolean loop;
    public long startTime;
    public boolean isFinished;
    public FAnimation animation;

    public void render(SpriteBatch batch, Camera cam, long time)
    {
        if (time - startTime > duration)
        {
            isFinished = true;
        }
        // Velocity is in units per millisecond. For example, velocity.x = 0.1 moves the effect 20
        // units after 200 ms.
        float x = position.x + (time - startTime) * velocity.x;
        float y = position.y + (time - startTime) * velocity.y;
        float angle = rotation * (time - startTime);
        x += xFix;
        y += yFix;
        TextureRegion frame;

        // A looping effect plays its animation from its own start. A non-looping one holds the
        // last frame once the animation's cycle time has passed.
        if (loop)
        {
            frame = animation.currentFrame(time - startTime);
        } else
        {
            if (time - startTime > animation.duration)
                frame = animation.lastFrame();
            else
                frame = animation.currentFrame(time - startTime);
        }
        // The sprite rotates about its center, from a base angle of -90 degrees plus the
        // accumulated spin.
        batch.draw(frame, x, y, size.x / 2, size.y / 2, size.x, size.y, 1, 1, -90 + angle, false);
    }

    public void debug(long time)
    {
        System.out.println("Effect " + name + " startTime " + startTime + ", time " + time);
    }

    public static Effect bulletEffect(Vector2 pos, long time)
    {
        Effect effect = new Effect();
        effect.name = "bullet_hit";
        // The position is copied, so changes to the caller's vector do not move the effect.
        effect.position = new Vector2(pos);
        effect.size = new Vector2(40, 40);
        effect.velocity = new Vector2(0, 0);
        effect.rotation = 0;
        // These offsets shift the 40x40 sprite 15 units left and down from the hit point.
        effect.xFix = -15;
        effect.yFix = -15;
        // 300 ms is less than the 1000 ms cycle of aniBulletEffect, so isFinished is set before
        // the animation reaches its last frame.
        effect.duration = 300;
        effect.loop = false;
        effect.startTime = time;
        effect.isFinished = false;
        effect.animation = CImgResources.aniBulletEffect;
        return effect;
    }
}
