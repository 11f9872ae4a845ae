// Stand-in for the Android device: starts the app under Robolectric as Android does (the manifest's
// Application, then its launcher activity) against the API server stand-in, lets the splash run
// out, prints the screen it lands on and saves a screenshot. Run: see README ("Start").
package com.renrolix.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.stub.server.BusServer;
import com.renrolix.xquick.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BusServer server = BusServer.start(0);
        App app = (App) RuntimeEnvironment.getApplication();
        app.saveApi(server.baseUrl());
        // The user grants what the app asks for.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // This stub grants every requested permission before launch, while on Android the
        // dangerous ones stay denied until the user answers a run-time prompt.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, ri.activityInfo.name);
        Activity screen = open(launch);
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null || !screen.isFinishing(); ) {
            if (next != null) {
                screen = open(next);
                break;
            }
            run(200);
        }
        run(1000);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Started " + cls.getSimpleName());
        return a;
    }

    // Lets the main thread run for a while in real time, so server answers arrive.
    private static void run(long millis) throws InterruptedException {
        // Main-thread work and timers advance only while this loop idles the looper, while on a
        // device the main thread runs on its own.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() + String.valueOf(((TextView) v).getHint()).length() > 0) {
            TextView t = (TextView) v;
            System.out.println(indent + t.getClass().getSimpleName() + ": " + t.getText() + (t.length() == 0 && t.getHint() != null ? " [" + t.getHint() + "]" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
