/*
 * Frame-cycling animation over atlas regions. duration is one full cycle in milliseconds and
 * period is the time each frame is shown. currentFrame turns the time elapsed since start into a
 * frame index that wraps around. lastFrame supports effects that should hold on the final frame.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class FAnimation
{
    public final float duration;
    public float rotation;
    public final float period;
    public long start;
    public final Array<TextureAtlas.AtlasRegion> frames;
    public Vector2 size;
    public Vector2 position;

    public FAnimation(float duration, Array<TextureAtlas.AtlasRegion> trs)
    {
        this.duration = duration;
        this.period = duration / trs.size;
        this.frames = trs;
        start = 0;
        size = new Vector2(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        position = new Vector2(0, 0);
    }

    /**
     * This constructor leaves position null and start at its default of 0.
     */
    public FAnimation(float duration, Array<TextureAtlas.AtlasRegion> trs, float w, float h)
    {
        this.duration = duration;
        this.period = duration / trs.size;
        this.frames = trs;
        size = new Vector2(w, h);
    }

    public TextureRegion currentFrame(long time)
    {
        long delta = time - start;
        // Example: duration 1000 with 4 frames gives a period of 250. At time 1100, 1100/250 = 4.4
        // truncates to 4, and 4 % 4 = 0, so the first frame shows again.
        int index = (int) (delta / period) % frames.size;
        return frames.get(index);
    }

    public TextureRegion lastFrame()
    {
        return frames.get(frames.size - 1);
    }
}
