/*
 * STAND-IN: Stand-in for Android's native EGLImpl (part of the renderer stand-in).
 * Under Robolectric no GL thread or EGL exists; these no-op classes stand ahead of android-all on the
 * class path so that libGDX's view can be built.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.*;

/**
 * No-op stand-in for Android's native EGLImpl. javax.microedition.khronos.egl.EGLContext is never
 * acquired by Robolectric's sandbox (javax.* is loaded by the app class loader from android-all, uninstrumented),
 * so its static init would run the real EGLImpl._nativeClassInit() and fail with UnsatisfiedLinkError.
 * Being in target/classes, this class shadows the android-all one on the app class path. All methods are no-ops.
*/
public class EGLImpl implements EGL10 {
    /**
     * Returns true without writing any config into the array or a count into num_config, where
     * Android fills both.
     */
    @Override public boolean eglChooseConfig(EGLDisplay a0, int[] a1, EGLConfig[] a2, int a3, int[] a4) { return true; }
    @Override public boolean eglCopyBuffers(EGLDisplay a0, EGLSurface a1, Object a2) { return true; }
    /**
     * Null here, where Android returns a new context, or EGL_NO_CONTEXT on failure.
     */
    @Override public EGLContext eglCreateContext(EGLDisplay a0, EGLConfig a1, EGLContext a2, int[] a3) { return null; }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay a0, EGLConfig a1, int[] a2) { return null; }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay a0, EGLConfig a1, Object a2, int[] a3) { return null; }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay a0, EGLConfig a1, Object a2, int[] a3) { return null; }
    @Override public boolean eglDestroyContext(EGLDisplay a0, EGLContext a1) { return true; }
    @Override public boolean eglDestroySurface(EGLDisplay a0, EGLSurface a1) { return true; }
    @Override public boolean eglGetConfigAttrib(EGLDisplay a0, EGLConfig a1, int a2, int[] a3) { return true; }
    @Override public boolean eglGetConfigs(EGLDisplay a0, EGLConfig[] a1, int a2, int[] a3) { return true; }
    @Override public EGLContext eglGetCurrentContext() { return null; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return null; }
    @Override public EGLSurface eglGetCurrentSurface(int a0) { return null; }
    /**
     * Null here, where Android returns a display object, or EGL_NO_DISPLAY.
     */
    @Override public EGLDisplay eglGetDisplay(Object a0) { return null; }
    @Override public int eglGetError() { return 0x3000; /* EGL_SUCCESS */ }
    @Override public boolean eglInitialize(EGLDisplay a0, int[] a1) { return true; }
    @Override public boolean eglMakeCurrent(EGLDisplay a0, EGLSurface a1, EGLSurface a2, EGLContext a3) { return true; }
    @Override public boolean eglQueryContext(EGLDisplay a0, EGLContext a1, int a2, int[] a3) { return true; }
    @Override public String eglQueryString(EGLDisplay a0, int a1) { return ""; }
    @Override public boolean eglQuerySurface(EGLDisplay a0, EGLSurface a1, int a2, int[] a3) { return true; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglSwapBuffers(EGLDisplay a0, EGLSurface a1) { return true; }
    @Override public boolean eglTerminate(EGLDisplay a0) { return true; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int a0, Object a1) { return true; }
}
