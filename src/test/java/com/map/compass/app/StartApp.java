package com.map.compass.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app in Robolectric, its host here, as the system does,
 * with the web services on this machine and a location fix; prints what the screen shows and
 * writes target/screen.png. Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = AppRun.device();
        AppRun.grantLocation(app);
        MainActivity main = AppRun.launch(app).get();
        AppRun.idle(3000);
        AppRun.fix(21.028511, 105.804817);
        AppRun.await(() -> main.findViewById(R.id.layout_marker_my_location).isShown());
        AppRun.idle(5000);
        View root = main.getWindow().getDecorView();
        System.out.println("== The map screen shows:\n" + AppRun.screenText(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }
}
