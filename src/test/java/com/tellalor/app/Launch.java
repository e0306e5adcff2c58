/*
 * Drives a first launch through Robolectric one screen at a time, waiting on the main looper with
 * TestRun.until so each step sees what the previous one produced. It ends by measuring, laying out
 * and drawing the main window's decor view off-screen into a screen-sized bitmap.
 */
package com.tellalor.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.tellalor.app.ui.common.SplashActivity;
import com.tellalor.app.ui.home.activity.GuideActivity;
import com.tellalor.app.ui.navigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn -B test -Dtest=Launch): starts the stand-in backend, launches
 * SplashActivity as a fresh install, goes through the guide pages to MainActivity, prints the
 * screen's visible texts and writes target/launch.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        TestRun.backend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = TestRun.next(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Jumps straight to the last guide page by index, count minus one (3 for four pages),
        // instead of swiping; the entry view ll_guide is awaited as visible before it is clicked.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        TestRun.until("the last guide page", () -> guide.findViewById(R.id.ll_guide).getVisibility() == View.VISIBLE);
        guide.findViewById(R.id.ll_guide).performClick();
        MainActivity main = TestRun.next(MainActivity.class);
        // The home tab counts as up once the fragment manager holds any fragment at all.
        TestRun.until("the home tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        View root = main.getWindow().getDecorView();
        // (?s) lets .* run across the newlines that texts puts between views, so this holds once
        // any shown text has a digit, a dot and three digits, such as 1.0900.
        TestRun.until("the live quotes", () -> TestRun.texts(root).matches("(?s).*\\d\\.\\d{3}.*"));
        System.out.println("== " + main.getClass().getSimpleName() + "\n" + TestRun.texts(root));
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        // Measures and lays out the tree at exactly the screen's size so it fills the bitmap
        // created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
    }
}
