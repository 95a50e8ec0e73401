package com.sybevio.fcm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.raldeto.ixx.TestSupport;
import com.sybevio.fcm.sdk.PublicFcmSDK.FcmSDKUserType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

@RunWith(RobolectricTestRunner.class)
public class PublicFcmSDKTest {
    /**
     * Listener callbacks may arrive on other threads, so a concurrent queue holds them.
     */
    private final ConcurrentLinkedQueue<String> events = new ConcurrentLinkedQueue<>();
    /**
     * setUp calls init on this shared instance before each test; a test that calls init again
     * changes the url or key for its later calls.
     */
    private final PublicFcmSDK sdk = PublicFcmSDK.getInstance();
    /**
     * A fresh random openid per test keeps the server's per-user state from other tests out of the
     * results, so the first getUserInfo sees an uncertified user.
     */
    private final String openId = "t" + UUID.randomUUID();
    private Activity activity;
    private String url;
    private String game;
    private String key;

    private final PublicFcmSDK.PublicFcmSDKListener listener = new PublicFcmSDK.PublicFcmSDKListener() {
        // Fields are joined with |, e.g. info|true|19900307|success; an empty birthday leaves two
        // bars side by side.
        public void onUserInfo(boolean ok, String birthDay, String msg) {
            events.add("info|" + ok + "|" + birthDay + "|" + msg);
        }

        public void onUserDataUpdate(String type, boolean ok, String msg) {
            events.add("update|" + type + "|" + ok + "|" + msg);
        }

        public void onUserCertificationResult(boolean ok, String msg) {
            events.add("cert|" + ok + "|" + msg);
        }

        public void onUserCertificationViewResult(boolean ok, String msg) {
            events.add("view|" + ok + "|" + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Called only so the server is running before init; its return value is not needed here.
        TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Properties p = new Properties();
        try (InputStream in = activity.getAssets().open("game.properties")) {
            p.load(in);
        }
        // Properties.load keeps trailing spaces in values, so each value is trimmed.
        url = p.getProperty("fcmServerUrl").trim();
        game = p.getProperty("fcmGameName").trim();
        key = p.getProperty("fcmKey").trim();
        sdk.init(activity, url, game, key, listener);
    }

    /**
     * Takes exactly one event, so an event left unread is returned by the next call instead.
     */
    private String next() {
        TestSupport.waitFor(() -> !events.isEmpty());
        return events.poll();
    }

    @Test
    public void certificationMakesUserInfoAvailable() {
        sdk.getUserInfo(activity, openId);
        assertEquals("info|false||not certified", next());
        // Characters 6 to 13 of this ID number hold the birth date 19900307, which getUserInfo
        // then returns as the birthday.
        sdk.setUserCertification(activity, openId, "Zhang San", "11010119900307123X");
        assertEquals("cert|true|success", next());
        sdk.getUserInfo(activity, openId);
        assertEquals("info|true|19900307|success", next());
    }

    @Test
    public void malformedIdNumberIsRefused() {
        // Its date part is 19900230, and February 30 does not exist, so the number is refused.
        sdk.setUserCertification(activity, openId, "Zhang San", "110101199002301234");
        assertEquals("cert|false|invalid id number", next());
    }

    @Test
    public void loginAndLogoutAreReported() {
        sdk.updateUserData(activity, openId, FcmSDKUserType.LOGIN);
        assertEquals("update|login|true|success", next());
        sdk.updateUserData(activity, openId, FcmSDKUserType.LOGOUT);
        assertEquals("update|logout|true|success", next());
    }

    @Test
    public void unreachableServerFailsWithTheError() {
        // Nothing is expected to listen on port 1 of the loopback address, so each call should
        // fail with ConnectException in its message.
        sdk.init(activity, "http://127.0.0.1:1", game, key, listener);
        sdk.getUserInfo(activity, openId);
        String info = next();
        assertTrue(info, info.startsWith("info|false||") && info.contains("ConnectException"));
        sdk.updateUserData(activity, openId, FcmSDKUserType.LOGIN);
        String update = next();
        assertTrue(update, update.startsWith("update|login|false|") && update.contains("ConnectException"));
    }

    @Test
    public void malformedAnswerOrWrongKeyFails() {
        // With this base URL the requests are expected to get the HTML page back instead of JSON,
        // so parsing fails with JSONException.
        sdk.init(activity, url + "/font/index.html?x=", game, key, listener);
        sdk.getUserInfo(activity, openId);
        String info = next();
        assertTrue(info, info.startsWith("info|false||") && info.contains("JSONException"));
        // Right server, wrong key: the server's "bad key" text becomes the failure message.
        sdk.init(activity, url, game, key + "-wrong", listener);
        sdk.updateUserData(activity, openId, FcmSDKUserType.LOGIN);
        assertEquals("update|login|false|bad key", next());
    }

    @Test
    public void openViewStartsCertificationPageOrReportsMissingActivity() {
        // Opening the page only starts an activity with the four extras; no listener event is sent
        // yet.
        sdk.openUserCertificationView(activity, openId, true);
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicFcmSDKUserCertificationView.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra(PublicFcmSDKUserCertificationView.SERVER_URL));
        assertEquals(openId, i.getStringExtra(PublicFcmSDKUserCertificationView.OPENID));
        assertEquals(key, i.getStringExtra(PublicFcmSDKUserCertificationView.KEY));
        assertTrue(i.getBooleanExtra(PublicFcmSDKUserCertificationView.IS_CAN_CLOSE, false));
        assertTrue(events.isEmpty());
        // With no activity the failure is reported at once, which is why the next line polls
        // without waiting, and nothing is started.
        sdk.openUserCertificationView(null, openId, true);
        assertTrue(events.poll().startsWith("view|false|"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void viewReportsSuccessOrCloseAndFinishes() {
        // A cid_success exit reports true with an empty message, while a close exit reports false
        // with some explanation.
        assertEquals("view|true|", exitView("cid_success"));
        String closed = exitView("close");
        assertTrue(closed, closed.startsWith("view|false|") && closed.length() > "view|false|".length());
    }

    private String exitView(String type) {
        Intent intent = new Intent(activity, PublicFcmSDKUserCertificationView.class)
                .putExtra(PublicFcmSDKUserCertificationView.SERVER_URL, url)
                .putExtra(PublicFcmSDKUserCertificationView.OPENID, openId)
                .putExtra(PublicFcmSDKUserCertificationView.KEY, key)
                .putExtra(PublicFcmSDKUserCertificationView.IS_CAN_CLOSE, true);
        Activity view = Robolectric.buildActivity(PublicFcmSDKUserCertificationView.class, intent).setup().get();
        WebView web = findWebView(view.findViewById(android.R.id.content));
        // e.g. <url>/font/index.html?oid=t<uuid>&key=<key>&isCanClose=true, with the openid and
        // key taken from the intent.
        assertEquals(url + "/font/index.html?oid=" + openId + "&key=" + key + "&isCanClose=true",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("PoolPublicFcmSDK").stream().noneMatch(l -> l.msg.contains(key) || l.msg.contains(openId)));
        // A failed favicon load is not the main frame and must not close the activity; the error
        // argument is null.
        shadowOf(web).getWebViewClient().onReceivedError(web, subresource(url + "/favicon.ico"), null);
        assertFalse(view.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sdk://exit?type=" + type);
        assertTrue(view.isFinishing());
        // Read without waiting, so the exit event must be sent during shouldOverrideUrlLoading,
        // and only one may be sent.
        String result = events.poll();
        assertTrue(events.isEmpty());
        return result;
    }

    private static WebResourceRequest subresource(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none; the instanceof test in the loop stops descent at views that are not groups.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = findWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
