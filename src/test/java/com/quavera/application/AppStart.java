package com.quavera.application;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavera.application.http.ApiClient;
import com.quavera.application.stub.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -q test -Dtest=AppStart): runs the app under Robolectric as a phone
 * would. It starts the HTTP API stand-in on this machine and points ApiClient's setting at it,
 * boots PpyApp from the manifest, launches the launcher activity and saves a PNG of its window
 * to target/launcher.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStandIn server = new ApiStandIn();
        server.start();
        System.setProperty(ApiClient.URL_SETTING, server.url());
        try {
            PpyApp app = (PpyApp) RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent carries the launcher activity's class name, so the test follows
            // whichever activity the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so its decor
            // view is attached and sized before it is drawn.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View window = activity.getWindow().getDecorView();
            // ARGB_8888 keeps an alpha channel, so transparent parts of the window stay
            // transparent in the image.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/launcher.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(launcher.getSimpleName() + " started; its window is in " + png.getAbsolutePath());
        } finally {
            server.shutdown();
        }
    }
}
