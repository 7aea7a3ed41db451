/*
 * main runs outside Robolectric: it stores the arguments as system properties, starts the API
 * server with the data file, runs the one test method through JUnit, prints failure traces, stops
 * the server and exits 0 on success, else 1. Inside Robolectric, run reads the arguments back and
 * may store a signed-in user. It then opens the tab and lets the main looper work for 3 seconds
 * before dumping texts and the picture.
 */
package com.selvedex.shoppingguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.ApiServer;

/**
 * The README's start command: IndexActivity under Robolectric against the API server stand-in.
 * Arguments: [tab index 0-6] [data file] [user name to store as signed in]. Prints the texts on
 * screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) throws Exception {
        // Robolectric loads this class again in its own class loader: the arguments go by property.
        for (int i = 0; i < args.length; i++) {
            // Argument i becomes property start.arg0, start.arg1 and so on, which arg reads back
            // inside the test.
            System.setProperty("start.arg" + i, args[i]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Started in main so the server lives for the whole JUnit run; with no second argument the
        // sample file is read, decoded as UTF-8.
        ApiServer server = TestSupport.startServer(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(arg(1, "stubs/sample-data.json"))), "UTF-8"));
        // Running the class through JUnit is what makes the Robolectric runner build the Android
        // environment for run.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        TestSupport.stopServer(server);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String arg(int index, String fallback) {
        // An empty argument counts as absent, so passing "" still takes the fallback.
        String value = System.getProperty("start.arg" + index, "");
        return value.isEmpty() ? fallback : value;
    }

    @Test
    public void run() throws Exception {
        String user = arg(2, "");
        if (!user.isEmpty()) {
            // Token is "token-" plus the name, e.g. bob gives token-bob; it is committed before
            // the activity is built so the activity starts signed in.
            RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtil.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(LoginUtil.KEY_TOKEN, "token-" + user).putString(LoginUtil.KEY_NAME, user).commit();
        }
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A non-numeric first argument makes parseInt throw and fails the run.
        activity.showTab(Integer.parseInt(arg(0, "0")));
        // Idles the main looper every 50 ms for 3 seconds so replies from the server reach the
        // screen before it is read.
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- screen texts ----");
        for (String text : TestSupport.shownTexts(decor)) {
            System.out.println(text);
        }
        // Drawing or writing errors, such as a missing target directory, are only printed, so the
        // text dump alone decides success.
        try {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("---- wrote target/screen.png ----");
        } catch (Throwable t) {
            System.out.println("---- no screenshot: " + t + " ----");
        }
    }
}
