package monkey.run.jungle.world.game;

public final class BuildConfig
{
    public static final boolean DEBUG = true;
}
