/*
 * GPU stand-in for the tests under Robolectric, which has no EGL: it replaces the platform's
 * EGLContext so that getEGL() answers an EGL that offers one config and does nothing else.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext
{
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
                // Claims one config but leaves the configs array unfilled, where real EGL fills
                // it.
                if (method.getName().equals("eglChooseConfig"))
                {
                    ((int[]) args[4])[0] = 1;
                    return true;
                }
                if (method.getReturnType() == boolean.class) return !method.getName().equals("eglGetConfigAttrib");
                return method.getReturnType() == int.class ? 0 : null;
            });

    public static EGL getEGL()
    {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
