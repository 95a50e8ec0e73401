package com.raldeto.ixx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivity under Robolectric (as Android would) with the stand-in server
 * running, and prints the app's log and what the page is sent. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = TestSupport.startApp();
        System.out.println("page loaded: " + TestSupport.webView(activity).getUrl());
        TestSupport.bridge(activity).initData();
        TestSupport.waitFor(() -> TestSupport.lastJs(activity) != null);
        System.out.println("page was sent: " + TestSupport.lastJs(activity));
    }
}
