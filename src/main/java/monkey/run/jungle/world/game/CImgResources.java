/*
 * Loads one texture atlas and copies named regions and frame sequences from it into static fields.
 * Each sequence is wrapped in an FAnimation whose first argument is one full cycle in
 * milliseconds. load() must run before anything reads these fields; Bug's constructor and
 * Effect.bulletEffect both read them. Each animation is one shared instance, so every caller of,
 * say, aniCoin uses the same object and the same start time. background() chooses between the two
 * backgrounds by level parity.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class CImgResources
{
    /**
     * This array is indexed by Settings.level % 2 in background().
     */
    public static TextureRegion[] backgrounds;
    public static TextureRegion background1;
    public static TextureRegion background2;
    public static TextureRegion testBlock;
    public static TextureRegion adam;
    public static TextureRegion platform2, platform3, platform4;
    public static TextureRegion bullet;
    public static TextureRegion leftButton, rightButton, jumpButton, fireButton;
    public static TextureRegion soundOn, soundOff, topContainer, container, redContainer;
    public static TextureRegion heart, weapon, trophy, redCross;
    public static TextureRegion title, menu, next, no, ok, pause, refresh;
    public static TextureRegion levelIcon, levelIcon2, lockIcon;
    public static TextureRegion promoBox, promoGame1;
    public static TextureRegion lleft, lright;

    public static Array<TextureAtlas.AtlasRegion> adamRight, adamJump, adamStand, adamShoot;
    public static Array<TextureAtlas.AtlasRegion> bugNormal, bugRanger;
    public static Array<TextureAtlas.AtlasRegion> coin;
    public static Array<TextureAtlas.AtlasRegion> bulletEffect;

    public static FAnimation aniRight, aniJump, aniStand, aniShoot;
    public static FAnimation aniBugNormal, aniBugRanger;
    public static FAnimation aniCoin;
    public static FAnimation aniBulletEffect;

    public static TextureAtlas atlas;

    public static void load()
    {
        // Every region below comes from this one atlas. findRegion returns null for a name the
        // atlas does not contain, so a misspelled name only fails later, when the field is used.
        atlas = new TextureAtlas(Gdx.files.internal("resource/resources.atlas"));

        background1 = atlas.findRegion("Background-1");
        background2 = atlas.findRegion("Background-2");
        backgrounds = new TextureRegion[2];
        backgrounds[0] = background1;
        backgrounds[1] = background2;
        promoBox = atlas.findRegion("promo2");
        promoGame1 = atlas.findRegion("promo-game1");
        title = atlas.findRegion("title");
        testBlock = atlas.findRegion("test-block");
        adam = atlas.findRegion("stand0");
        platform2 = atlas.findRegion("platform2");
        platform3 = atlas.findRegion("platform3");
        platform4 = atlas.findRegion("platform4");
        bullet = atlas.findRegion("bullet");
        leftButton = atlas.findRegion("leftButton");
        rightButton = atlas.findRegion("rightButton");
        jumpButton = atlas.findRegion("jumpButton");
        fireButton = atlas.findRegion("fireButton");
        soundOn = atlas.findRegion("sound-on");
        soundOff = atlas.findRegion("sound-off");
        topContainer = atlas.findRegion("menu-4");
        heart = atlas.findRegion("heart-1");
        weapon = atlas.findRegion("weapon");
        trophy = atlas.findRegion("trophy");
        redCross = atlas.findRegion("cancel");
        menu = atlas.findRegion("menu");
        next = atlas.findRegion("next");
        no = atlas.findRegion("no");
        ok = atlas.findRegion("ok");
        pause = atlas.findRegion("pause");
        refresh = atlas.findRegion("refresh");
        levelIcon = atlas.findRegion("level");
        levelIcon2 = atlas.findRegion("level2");
        lockIcon = atlas.findRegion("lock");
        redContainer = atlas.findRegion("menu-7");
        container = atlas.findRegion("menu-2");

        lleft = atlas.findRegion("lleft");
        lright = atlas.findRegion("lright");

        // findRegions collects every indexed region with that name, ordered by index. An empty
        // result would make the FAnimation constructor fail on frames.get(0).
        adamRight = atlas.findRegions("ani/run/run");
        adamJump = atlas.findRegions("ani/jump/jump");
        adamStand = atlas.findRegions("ani/stand/stand");
        adamShoot = atlas.findRegions("ani/shoot/shoot");
        bugNormal = atlas.findRegions("ani/enemy/boar/boar_walk");
        bugRanger = atlas.findRegions("ani/enemy/turtle/turtle_walk");
        coin = atlas.findRegions("ani/coin/bullet");
        bulletEffect = atlas.findRegions("ani/bullet/Obstacle_Death_8");

        // FAnimation splits the cycle evenly across the frames. For example, 600 ms over 6 frames
        // shows each frame for 100 ms.
        aniRight = new FAnimation(600, adamRight);
        aniJump = new FAnimation(1000, adamJump);
        aniJump.rotation = 0;
        aniStand = new FAnimation(1000, adamStand);
        aniShoot = new FAnimation(150, adamShoot);
        aniBugNormal = new FAnimation(500, bugNormal);
        aniBugRanger = new FAnimation(500, bugRanger);
        aniCoin = new FAnimation(2000, coin);
        aniBulletEffect = new FAnimation(1000, bulletEffect);
    }

    private static TextureRegion[] loadFrames(String name, int from, int to)
    {
        // The array holds the inclusive range from..to. Each index is appended to name with
        // padding: "000" up to 9 and "00" above it. So name "x" with i=3 gives "x0003", and i=12
        // gives "x0012".
        TextureRegion[] frames = new TextureRegion[to - from + 1];

        for (int i = from; i <= to; i++)
        {
            frames[i - from] = atlas.findRegion(name + (i > 9 ? "00" : "000") + i);
        }

        return frames;
    }

    private static TextureRegion[] loadFrames(String name, int total, int from, int to)
    {
        // This uses the whole texture behind the named region. The texture is cut into total
        // equal-width columns of full height.
        Texture tex = atlas.findRegion(name).getTexture();

        int w = tex.getWidth() / total;
        int h = tex.getHeight();
        TextureRegion[] frames = new TextureRegion[to - from + 1];

        for (int i = from; i <= to; i++)
        {
            // Frames are taken from column 0 on, whatever from is. For example, from=2 and to=4
            // give the columns at x = 0, w and 2w.
            frames[i - from] = new TextureRegion(tex, (i - from) * w, 0, w, h);
        }

        return frames;
    }

    public static TextureRegion background()
    {
        // Level 3 gives index 1, which is background2. The level must not be negative, since a
        // negative remainder would be an invalid index.
        return backgrounds[Settings.level % 2];
    }
}
