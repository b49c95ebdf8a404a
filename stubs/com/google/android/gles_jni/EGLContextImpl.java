/*
 * STAND-IN: Stand-in for Android's native EGLContextImpl (part of the renderer stand-in).
 * Under Robolectric no GL thread or EGL exists; these no-op classes stand ahead of android-all on the
 * class path so that libGDX's view can be built.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * No-op stand-in: the real one builds a GLImpl whose static init is native. EGL10's static init
 * (EGL_NO_CONTEXT = new EGLContextImpl(0)) runs on the app class loader, outside Robolectric's reach.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;
    public EGLContextImpl(long ctx) { mEGLContext = ctx; }
    /**
     * Always null here, where Android's EGLContextImpl hands back its GL object.
     */
    @Override public GL getGL() { return null; }
    @Override public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }
    @Override public int hashCode() { return (int) (mEGLContext ^ (mEGLContext >>> 32)); }
}
