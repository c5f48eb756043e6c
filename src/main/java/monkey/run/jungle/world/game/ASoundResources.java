/*
 * Loads the game's music and sound effects into static fields and plays them only while
 * Settings.soundEnabled is true. load() has to run before any other method here, because each one
 * uses the static fields without a null check. toggle flips that shared flag and restarts or stops
 * the looping background track. Each effect method is a guarded one-shot play.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class ASoundResources
{
    public static Music background;
    public static Sound eatCoin;
    public static Sound adamDie;
    public static Sound jump;
    public static Sound bugDie;
    public static Sound win;
    public static Sound shoot;

    public static void load()
    {
        background = Gdx.audio.newMusic(Gdx.files.internal("sound/bg.mp3"));
        eatCoin = Gdx.audio.newSound(Gdx.files.internal("sound/coin.wav"));
        adamDie = Gdx.audio.newSound(Gdx.files.internal("sound/dead.mp3"));
        jump = Gdx.audio.newSound(Gdx.files.internal("sound/jump.mp3"));
        bugDie = Gdx.audio.newSound(Gdx.files.internal("sound/step_on_enemy.mp3"));
        win = Gdx.audio.newSound(Gdx.files.internal("sound/level_win.mp3"));
        shoot = Gdx.audio.newSound(Gdx.files.internal("sound/shoot.mp3"));

        // Only the background is a Music object, which libGDX streams. It is set to loop at 60%
        // volume once, here, so later play calls inherit both settings.
        background.setVolume(0.6f);
        background.setLooping(true);
    }

    public static void toggle()
    {
        Settings.soundEnabled = !Settings.soundEnabled;

        if (Settings.soundEnabled)
        {
            // Stopping before playing makes re-enabling sound start the track from the beginning
            // instead of resuming where it was paused.
            background.stop();
            background.play();
        } else
        {
            background.stop();
        }
    }

    public static void playBackground()
    {
        // The isPlaying check means repeated calls leave a track that is already running alone.
        if (Settings.soundEnabled && !background.isPlaying())
        {
            background.play();
        }
    }

    public static void pauseBackground()
    {
        // When sound is disabled the pause is skipped, since toggle has already stopped the track
        // in that state.
        if (Settings.soundEnabled) background.pause();
    }

    public static void playEatCoin()
    {
        if (Settings.soundEnabled) eatCoin.play();
    }

    public static void playAdamDie()
    {
        if (Settings.soundEnabled) adamDie.play();
    }

    public static void playJump()
    {
        if (Settings.soundEnabled) jump.play();
    }

    public static void playBugDie()
    {
        if (Settings.soundEnabled) bugDie.play();
    }

    public static void playWin()
    {
        if (Settings.soundEnabled) win.play();
    }

    public static void playShoot()
    {
        if (Settings.soundEnabled) shoot.play();
    }
}
