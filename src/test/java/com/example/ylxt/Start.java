package com.example.ylxt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start in its host: launches the manifest's launcher activity against the backend
 * stand-in, lets the splash run, and prints and draws (target/start.png) the screen it reaches.
 * Run by the README's start command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent reached = nextIntent();
        if (reached != null) {
            Class<? extends Activity> cls = Class.forName(reached.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, reached).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Backend stand-in: " + server.url());
        System.out.println("Reached: " + activity.getClass().getName());
        System.out.println("Screen: " + saveScreen(activity, "start.png").getAbsolutePath());
    }
}
