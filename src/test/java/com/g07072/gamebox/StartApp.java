/*
 * Runs a full start, waits for more than eight non-empty texts on the main screen, then prints
 * them and draws the window into a PNG file.
 */
package com.g07072.gamebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.g07072.gamebox.mvp.activity.FirstActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the server stand-in, runs the
 * app from its launcher to the main screen in Robolectric, prints the screen and saves a picture
 * of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        FirstActivity first = AppStart.toMainScreen();
        View root = first.getWindow().getDecorView();
        TestServer.await(() -> AppStart.texts(root).size() > 8);
        System.out.println("Shown: " + first.getClass().getName());
        System.out.println("Texts: " + AppStart.texts(root));
        // NATIVE graphics mode renders real pixels, so the bitmap, sized to the laid-out decor
        // view, holds the screen as drawn.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless and ignores the quality of 100; the path is relative to the working
            // directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
