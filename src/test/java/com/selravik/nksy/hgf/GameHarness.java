/*
 * Boots the game once per JVM on the headless backend and lets tests hand code to it. It installs
 * a Mockito GL20 whose shader and program queries report success, and a Graphics that reports the
 * launcher's window size. onGame posts code to the game thread and blocks the test thread on a
 * latch until it has run. The code's exception is rethrown there as an AssertionError, and a crash
 * recorded by the default handler ends the wait early. play and exit are built on the same round
 * trip, and field and setField reach private fields anywhere up a class hierarchy.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Starts the game as the desktop launcher does, but on libGDX's headless backend with a mocked GL,
 * and runs test code on the game's own thread between frames.
 */
public final class GameHarness {
    /**
     * start deletes this directory under the user's home, so preferences written by an earlier run
     * are gone. SaveLoadTest reads its save file from the same path.
     */
    public static final String PREFS_DIR = ".prefs/hgf-tests/";

    private static HeadlessApplication app;
    /** The first exception that escaped the game thread. */
    public static final AtomicReference<Throwable> crash = new AtomicReference<>();

    private GameHarness() {
    }

    public static synchronized void start() {
        if (app != null) {
            return;
        }
        deleteTree(new File(System.getProperty("user.home"), PREFS_DIR));
        GL20 gl = mock(GL20.class);
        // Handles of 1 replace the mock's default of 0.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Shaders report that they compiled and linked, so SpriteBatch can be built.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Only GL_LINK_STATUS is answered with 1. Every other program query, such as the count of
        // active uniforms, gets 0.
        doAnswer(call -> ((IntBuffer) call.getArgument(2))
                .put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Set before the application is built, so code run during create already sees the mock.
        Gdx.gl = Gdx.gl20 = gl;
        // compareAndSet from null keeps only the first uncaught exception from any thread; onGame
        // and the tests check it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.compareAndSet(null, e));
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = PREFS_DIR;
        // The ads callback passed in ignores every show and hide.
        app = new HeadlessApplication(new Main(show -> { }) {
            @Override
            public void create() {
                // The headless graphics report no size: give them the launcher's 480x800 window.
                Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
                doReturn(480).when(graphics).getWidth();
                doReturn(800).when(graphics).getHeight();
                doReturn(480).when(graphics).getBackBufferWidth();
                doReturn(800).when(graphics).getBackBufferHeight();
                Gdx.graphics = graphics;
                // Runs after Gdx.graphics is swapped, so the game's own create sees the 480x800
                // size.
                super.create();
            }
        }, config);
        // The posted task runs only once create has returned, so start does not return before the
        // game is built.
        onGame(() -> null);
    }

    /** Runs the code on the game thread before the next frame and returns its result. */
    public static <T> T onGame(Callable<T> code) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result.set(code.call());
            } catch (Throwable e) {
                error.set(e);
            } finally {
                done.countDown();
            }
        });
        try {
            // Waits in 100 ms steps, so a crash on the game thread ends the wait at once. Because
            // waited grows by 100 per missed step, the timeout fires once it passes 60000, after
            // about a minute.
            for (int waited = 0; !done.await(100, TimeUnit.MILLISECONDS); waited += 100) {
                if (crash.get() != null || waited > 60000) {
                    throw new AssertionError("game thread did not answer", crash.get());
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error.get() != null) {
            // The code's own exception is kept as the cause.
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    public static void run(Runnable code) {
        onGame(() -> {
            code.run();
            return null;
        });
    }

    /** Lets the game run its frames for the given real time. */
    public static void play(float seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The empty round trip ensures the game thread is responsive again before the caller
        // continues.
        onGame(() -> null);
    }

    /** Closes the game as the window's close does, and waits for its dispose. */
    public static void exit() throws InterruptedException {
        // The loop thread is read before exit, so join can wait up to 30 seconds for the dispose
        // to finish.
        Thread loop = field(app, "mainLoopThread");
        app.exit();
        loop.join(30000);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // The cast is unchecked, so a wrong T only fails at the caller's assignment.
            return (T) findField(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            findField(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // The nearest declaration wins, so a subclass field hides a same-named superclass field.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // Looks further up the class hierarchy.
            }
        }
        // Reached only after Object, and field and setField turn it into an AssertionError.
        throw new NoSuchFieldException(name);
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there;
        // a failed delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
