/*
 * OpenGL ES surface and renderer that drives the native engine. The constructor configures EGL,
 * installs a context factory whose teardown calls nativeDestroy, and calls nativeInit. Each
 * onDrawFrame runs nativeUpdate and, unless a redraw is pending, keeps stepping in a loop. The
 * loop sleeps to hold the interval set by setFrameRate until native reports stopped or the view is
 * paused or loses its surface. Flags guarded by lock coordinate UI-thread pause, resume, release
 * and surface callbacks with the GL thread, and native pause, resume and destroy are queued onto
 * the GL thread.
 */
package org.egret.runtime.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.config2.StringCodec;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import org.egret.runtime.component.touch.TouchDispatcher;
import org.egret.runtime.component.device.ScreenMetrics;
import org.egret.runtime.component.inputBox.InputScrollView;
import org.egret.runtime.component.video.VideoHelper;

public class GLView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Weak so that the static setFrameRate can reach the current view without keeping it alive.
     * release clears it.
     */
    private static WeakReference<GLView> instance;
    private TouchDispatcher touchDispatcher;

    /**
     * Guards paused, nativePaused, destroyed and surfaceDestroyed, which the UI thread writes and
     * the GL thread reads.
     */
    private final Object lock = new Object();
    private boolean paused = false;
    /**
     * True from the queued nativePause until the queued nativeResume has run. While it is set, no
     * frames are drawn.
     */
    private boolean nativePaused = false;
    private boolean destroyed = false;
    /**
     * Ensures nativeDestroy runs at most once, whichever comes first: the context teardown or the
     * event queued by release.
     */
    private boolean contextDestroyed = false;
    /**
     * Starts true in initView and is cleared by onSurfaceCreated, so no frame runs before a GL
     * surface exists.
     */
    private boolean surfaceDestroyed = false;
    private boolean nativeStarted = false;
    /**
     * True only while surfaceRedrawNeeded runs. It makes onDrawFrame return after a single update
     * instead of looping.
     */
    private final AtomicBoolean redrawNeeded = new AtomicBoolean();
    private long lastFrameTime;
    // in nanoseconds
    private long frameIntervalNanos = 16666666L;
    private InputScrollView inputBox;

    public static native void nativeInit();

    public static native void nativeDestroy();

    public static native void nativePause();

    public static native void nativeResume();

    public static native void nativeResizeSurface(int w, int h, int rotation);

    public static native void nativeStart();

    public static native boolean nativeUpdate();

    public GLView(Context context, boolean transparentBackground) {
        super(context);
        initView(transparentBackground);
        instance = new WeakReference<>(this);
    }

    private void initView(boolean transparentBackground) {
        setEGLContextClientVersion(GLConfig.CLIENT_VERSION.value);
        setFocusableInTouchMode(true);
        setEGLConfigChooser(GLConfig.RED_SIZE.value,
                GLConfig.GREEN_SIZE.value,
                GLConfig.BLUE_SIZE.value,
                GLConfig.ALPHA_SIZE.value,
                GLConfig.DEPTH_SIZE.value,
                GLConfig.STENCIL_SIZE.value);
        // Contexts are created for the configured client version. On teardown, nativeDestroy runs
        // before the EGL context itself is destroyed.
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                int[] attribs = {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, GLConfig.CLIENT_VERSION.value,
                        EGL10.EGL_NONE
                };
                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                if (!contextDestroyed) {
                    GLView.nativeDestroy();
                    contextDestroyed = true;
                }
                if (!egl.eglDestroyContext(display, context)) {
                    Log.e(StringCodec.decode(""), StringCodec.decode(""));
                }
            }
        });
        // A translucent format with the surface on top lets content behind the view show through.
        if (transparentBackground) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            setZOrderOnTop(true);
        }
        setRenderer(this);
        setDebugFlags(DEBUG_CHECK_GL_ERROR);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        paused = false;
        surfaceDestroyed = true;
        touchDispatcher = new TouchDispatcher();
        lastFrameTime = System.nanoTime();
        // Native initialisation happens at construction, before any renderer callback.
        nativeInit();
    }

    /**
     * Without a live view the call has no effect. Examples: 30 gives 33333333 ns, 0 is clamped to
     * 1 and gives 1000000000 ns, and 120 is clamped to 60 and gives 16666666 ns.
     */
    public static void setFrameRate(int rate) {
        // make sure frame rate lies between 1 and 60
        if (rate < 1) {
            rate = 1;
        } else if (rate > 60) {
            rate = 60;
        }
        WeakReference<GLView> ref = instance;
        GLView view = ref != null ? ref.get() : null;
        if (view != null) {
            view.frameIntervalNanos = (long) (1. / rate * 1e9);
        }
    }

    /**
     * Setting destroyed and paused stops drawing and makes later onPause and onResume calls return
     * early. nativeDestroy is queued so that it runs on the GL thread.
     */
    public void release() {
        synchronized (lock) {
            destroyed = true;
            paused = true;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (!contextDestroyed) {
                    GLView.nativeDestroy();
                    contextDestroyed = true;
                }
            }
        });
        instance = null;
    }

    public void setInputBox(InputScrollView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (lock) {
            if (paused || nativePaused || surfaceDestroyed || destroyed) return;
        }

        // stopped is the engine's return value. When it is true, the loop below ends after its
        // pacing sleep.
        boolean stopped = GLView.nativeUpdate();
        while (!redrawNeeded.get()) {
            long interval = System.nanoTime() - lastFrameTime;
            long frameInterval = frameIntervalNanos;
            if (interval < frameInterval) {
                // fix maximum frame rate
                try {
                    // Sleeps the rest of the frame in whole milliseconds, truncating. Example:
                    // with 16666666 ns allowed and 5000000 elapsed, it sleeps 11 ms.
                    Thread.sleep((frameInterval - interval) / 1000000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastFrameTime = System.nanoTime();
            if (stopped) {
                break;
            }
            stopped = GLView.nativeUpdate();
            // Rechecked on every pass, so a pause, release or surface loss ends the loop. release
            // also sets paused.
            synchronized (lock) {
                if (paused || surfaceDestroyed) return;
            }
        }
    }

    @Override
    public void onPause() {
        synchronized (lock) {
            if (destroyed) {
                return;
            }
            paused = true;
        }
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    nativePaused = true;
                }
                GLView.nativePause();
            }
        });
    }

    @Override
    public void onResume() {
        synchronized (lock) {
            if (destroyed) {
                return;
            }
        }
        super.onResume();
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                GLView.nativeResume();
                synchronized (lock) {
                    nativePaused = false;
                }
            }
        });
        synchronized (lock) {
            paused = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Every size change reaches native code and the video helper, but nativeStart runs only on
        // the first one.
        GLView.nativeResizeSurface(width, height, ScreenMetrics.getNormalizedRotation(getContext()));
        VideoHelper.setSurfaceSize(width, height);
        if (!nativeStarted) {
            nativeStart();
            nativeStarted = true;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface allows drawing again.
        synchronized (lock) {
            surfaceDestroyed = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchDispatcher.dispatchMotionEvent(event);
        if (inputBox != null) {
            inputBox.hide();
        }

        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is held for the duration of the superclass call so that a running draw loop
        // exits. It is reset afterwards, and onSurfaceCreated clears it as well.
        synchronized (lock) {
            surfaceDestroyed = true;
        }
        super.surfaceDestroyed(holder);
        synchronized (lock) {
            surfaceDestroyed = false;
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        // The flag is held while the superclass handles the request, so the pending frame does one
        // update and returns instead of entering the pacing loop.
        redrawNeeded.set(true);
        super.surfaceRedrawNeeded(holder);
        redrawNeeded.set(false);
    }
}
