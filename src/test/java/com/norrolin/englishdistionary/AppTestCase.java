package com.norrolin.englishdistionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.server.NorroLinServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts MainActivity as Android would: a clean databases folder, background tasks run at once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final File DATABASES = new File("/data/data/com.norrolin.englishdistionary/databases");
    protected static NorroLinServer server;

    static {
        // Android's VM name: Retrofit then hands its callbacks to the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void clearDatabases() {
        DATABASES.mkdirs();
        for (File file : DATABASES.listFiles()) {
            file.delete();
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the stand-in server and points the app's server setting at it. */
    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new NorroLinServer();
        }
        new SharedPref(RuntimeEnvironment.getApplication()).putString(NorroLinApi.BASE_URL_KEY, server.getBaseUrl());
    }

    /** Runs the main looper until condition holds, for up to 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees under view, one per line. */
    public static String screen(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
