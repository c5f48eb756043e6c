/*
 * GPU stand-in for the tests under Robolectric: the EGL context that EGL10's constants hold,
 * without the platform's native GL behind it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext
{
    public EGLContextImpl(long context)
    {
    }

    @Override
    public GL getGL()
    {
        // Null here; Android's returns a GL object.
        return null;
    }
}
