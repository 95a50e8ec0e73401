package com.raldeto.ixx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared by the tests: the stand-in server, the started app, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StandInServer server() {
        return StandInServer.start();
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts MainActivity as Android would and waits until the game URL is loaded. */
    public static MainActivity startApp() {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView webView = shadowOf(webView(activity));
        waitFor(() -> webView.getLastLoadedUrl() != null);
        return activity;
    }

    public static WebView webView(MainActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static GKPlatform bridge(MainActivity activity) {
        return (GKPlatform) shadowOf(webView(activity)).getJavascriptInterface("GKPlatform");
    }

    public static String lastJs(MainActivity activity) {
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }
}
