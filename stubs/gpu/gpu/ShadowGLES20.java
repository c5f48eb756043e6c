/*
 * GPU stand-in for the tests under Robolectric, where GLES20's natives answer 0 or null: shaders
 * compile and link, and textures, buffers, shaders and programs get fresh names. Nothing is drawn.
 */
package gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20
{
    private static int names = 0;

    @Implementation
    protected static int glCreateShader(int type)
    {
        return ++names;
    }

    @Implementation
    protected static int glCreateProgram()
    {
        return ++names;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset)
    {
        for (int i = 0; i < n; i++) textures[offset + i] = ++names;
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset)
    {
        for (int i = 0; i < n; i++) buffers[offset + i] = ++names;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
    {
        // Reports success for compile status and 0 for anything else, where GL reports the real
        // status.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params)
    {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name)
    {
        // A fixed string, not the driver's version.
        return "OpenGL ES 2.0";
    }
}
