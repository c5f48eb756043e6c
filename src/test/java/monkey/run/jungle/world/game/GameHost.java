/*
 * Lets JVM tests run the whole Android app. It builds MainActivity with Robolectric, gives the
 * libGDX graphics a fake GL10, and advances the game only when a test calls frames. The touch
 * helpers keep the fingers that are down in the order they went down, and send each change as one
 * MotionEvent that carries all of them, so multi-touch reaches libGDX as it would on a device. A
 * test makes one GameHost, then uses tap, hold, down, up and frames, and close to end the
 * activity.
 */
package monkey.run.jungle.world.game;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android host's part under Robolectric: starts MainActivity, plays the GLThread (surface
 * created, 800x480, a frame every 16 ms of real time) and sends touches to the libGDX view.
 * Touches are in the game's 800x480 coordinates, y up.
 */
class GameHost
{
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    private final AndroidGraphics graphics;
    /**
     * Every GL call returns null except glGetString, which answers with a version string that the
     * backend reads when the surface is created. A method with a primitive return type would throw
     * on that null, so only void calls and glGetString may be reached.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
    /**
     * Each entry is {id, x, y}, with y already flipped to view coordinates. Its list index is the
     * pointer index in the events.
     */
    private final List<float[]> fingers = new ArrayList<>();
    /**
     * The down time of the first finger, shared by every event until all fingers are up, as
     * MotionEvent expects within one gesture.
     */
    private long downTime;

    GameHost()
    {
        ShadowLog.stream = System.out;
        // ShadowMediaPlayer needs media info for a source before it will play it. Every source
        // here gets a 2000 ms clip, which is enough to start the music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // Does the GLThread's part: the surface is created, then sized 800x480 to match the game's
        // cameras, and then two frames let the first screen draw.
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 800, 480);
        frames(2);
    }

    MainGame game()
    {
        return (MainGame) activity.getApplicationListener();
    }

    /** Opens level 1 from the welcome screen and lets Adam land. */
    void startLevel1()
    {
        tap(((WelcomeScreen) game().getScreen()).levels[0]);
        // Forty-five frames give Adam time to fall onto the ground.
        frames(45);
    }

    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            // Sleeps first so that real time passes between frames, then draws, then runs whatever
            // the frame posted to the main looper, such as toasts or ads sent to the UI thread.
            sleep(16);
            graphics.onDrawFrame(gl);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Puts finger id down at (x, y) and keeps it there. */
    void down(int id, float x, float y)
    {
        // Flips y for the view's y-down axis, so game y 65 becomes 480 - 65 = 415.
        fingers.add(new float[] { id, x, 480 - y });
        int index = fingers.size() - 1;
        if (index == 0) downTime = System.currentTimeMillis();
        // A second finger is index 1 and is sent as ACTION_POINTER_DOWN with 1 shifted into the
        // index bits: 5 | 1 << 8 = 261.
        send(index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    void up(int id)
    {
        for (int index = 0; index < fingers.size(); index++)
        {
            if (fingers.get(index)[0] != id) continue;
            // The event is sent before the finger leaves the list, because an up event must still
            // carry the leaving pointer. The last finger sends ACTION_UP, and an id that is not
            // down is ignored.
            send(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            fingers.remove(index);
            return;
        }
    }

    void hold(GameObject button)
    {
        // Always uses finger 0, at the button's centre, and leaves it down for the caller to lift.
        down(0, button.position.x + button.size.x / 2, button.position.y + button.size.y / 2);
        frames(1);
    }

    /** A press and release in the middle of the button, a frame each. */
    void tap(GameObject button)
    {
        hold(button);
        up(0);
        frames(1);
    }

    private void send(int action)
    {
        int n = fingers.size();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) fingers.get(i)[0];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers.get(i)[1];
            coords[i].y = fingers.get(i)[2];
        }
        // One event holds every finger that is down. Dispatch runs at once, so the event can be
        // recycled right after.
        MotionEvent event = MotionEvent.obtain(downTime, System.currentTimeMillis(), action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pauses and destroys the activity while frames keep coming, as the GLThread would draw them. */
    void close() throws InterruptedException
    {
        AtomicBoolean done = new AtomicBoolean();
        // AndroidGraphics waits for the render thread to draw a frame before its pause and destroy
        // finish. Without this thread, the lifecycle calls on the test thread would block.
        Thread glThread = new Thread(() -> {
            while (!done.get())
            {
                graphics.onDrawFrame(gl);
                sleep(5);
            }
        });
        glThread.start();
        controller.pause().stop().destroy();
        // Set only after destroy returns, and the join makes sure no frame is drawn after close
        // returns.
        done.set(true);
        glThread.join();
    }

    private static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        } catch (InterruptedException e)
        {
            // Wrapped as unchecked so that frames and the draw thread need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
