/*
 * Tests each PoolSdkHelper entry point over the UC channel, starting from the init that
 * PoolTestBase has finished. Rec records the callbacks as "event args" strings; UC's log lines,
 * the server's requests and reports, and started intents show the rest. Some tests replace private
 * state by reflection: gameProxy to capture lifecycle forwarding, and xzSwitchState to enter
 * another branch. Tests that change shared state restore it or leave it as init set it.
 */
package com.sybevio.app.sdk.framework;

import static android.os.Looper.getMainLooper;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.raldeto.ixx.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkHelperTest extends PoolTestBase {
    @Test
    public void initShowsSplashThenCreatesChannelAndCallsBackOnce() {
        // Clears the log so the initSdk line checked at 501 must come from this init, not from the
        // one in the base class.
        ShadowLog.clear();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = a.findViewById(android.R.id.content);
        Rec r = new Rec();
        PoolSdkHelper.init(a, r);
        ViewGroup.LayoutParams splash = content.getChildAt(0).getLayoutParams();
        // Straight after init, the content frame holds exactly one child, the splash, filling both
        // dimensions.
        assertEquals(List.of(1, MATCH_PARENT, MATCH_PARENT), List.of(content.getChildCount(), splash.width, splash.height));
        waitFor(() -> r.ev.contains("cb11 初始化成功"));
        // The splash is removed by the time the code-11 callback arrives.
        assertEquals(0, content.getChildCount());
        assertFalse(PoolSdkHelper.getGameChannelId().isEmpty());
        assertTrue(logged("UCGameSdk", "initSdk "));
        // Ten more seconds of idling show that the init callback is never repeated.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("cb11 初始化成功"), r.ev);
    }

    @Test
    public void loginChecksUcSidAndGivesServerOpenId() throws Exception {
        PoolLoginInfo info = login("c1");
        // The login token is the sid that UC delivered with event 4.
        assertTrue(logs("UCGameSdk").contains("deliver event 4 " + info.getToken())); // the UC sid
        assertTrue(server.requests.contains("POST /pool/login"));
        // The openId is "u" plus the first 16 hex digits of the token's MD5.
        assertEquals("u" + md5(info.getToken()).substring(0, 16), info.getOpenID());
        assertEquals("c1", info.getCustom());
        assertEquals(info.getOpenID(), PoolReport.open_id);
    }

    @Test
    public void refusedLoginCheckReachesListenerAndIsReported() {
        login("c");
        // A check started with an empty token fails before login succeeds. The channel's listener
        // then passes "token is empty" to rec and reports it with the "SDKLoginFailed|" prefix.
        PoolLoginInfo empty = new PoolLoginInfo();
        empty.setToken("");
        new PoolLoginChecker(empty, PoolProxyChannel.getInstance().loginListener).startCheck();
        waitFor(() -> rec.ev.contains("loginFailed token is empty"));
        report("event", "SDKLoginFailed|token is empty");
    }

    private static PoolPayInfo payInfo(String amount) {
        PoolPayInfo p = new PoolPayInfo();
        p.setAmount(amount);
        p.setRoleID("r" + uid());
        p.setCustom("cp");
        return p;
    }

    @Test
    public void payCreatesOrderThenCallsUcPay() throws Exception {
        String openId = login("c").getOpenID();
        PoolPayInfo pay = payInfo("6");
        PoolSdkHelper.pay(pay, rec);
        waitFor(() -> !logs("订单回调").isEmpty());
        String order = logs("订单回调").get(0);
        // Pulls the query id and the sign out of the first order callback line with a capture
        // group each.
        String queryId = order.replaceAll(".*callbackInfo=(\\w+).*", "$1"), sign = order.replaceAll(".*sign=(\\w+).*", "$1");
        assertTrue(server.requests.contains("POST /pool/order"));
        assertTrue(logged("UCGameSdk", "pay ", "callbackInfo=" + queryId, "sign=" + sign, "amount=6.00",
                "accountId=" + openId, "roleId=" + pay.getRoleID()));
        // the stand-in signs the sorted posted order fields plus the query id
        assertEquals(md5("amount=6&custom=cp&otherinfo=" + pay.getOtherInfo() + "&productdesc=&productid="
                + "&productname=&queryid=" + queryId + "&roleid=" + pay.getRoleID() + "&rolelevel=&rolename="
                + "&serverid=&servername=&userid=" + openId), sign);
        // No payment completes here, so even after ten seconds no success callback may arrive.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(rec.ev.stream().noneMatch(e -> e.startsWith("paid")));
    }

    @Test
    public void refusedOrderReachesOnPayFailed() {
        // An amount of "0" is refused, and onPayFailed receives the custom value cp along with the
        // reason.
        PoolSdkHelper.pay(payInfo("0"), rec);
        waitFor(() -> rec.ev.contains("payFailed cp invalid amount"));
    }

    @Test
    public void submitRoleDataReachesUcReportsAndSucceeds() {
        String enter = uid(), up = uid();
        // callType "1" is reported as entering the game and "3" as a role upgrade, and each call
        // answers with "role c" plus its id.
        PoolSdkHelper.submitRoleData(role("1", enter, "7"), rec);
        PoolSdkHelper.submitRoleData(role("3", up, "8"), rec);
        waitFor(() -> rec.ev.containsAll(List.of("role c" + enter, "role c" + up)));
        assertTrue(logged("UCGameSdk", "submitRoleData ", "roleId=" + enter, "roleLevel=7"));
        assertEquals(PoolReport.ENTERGAME, report("roleid", enter).get("event"));
        assertEquals(PoolReport.ROLE_UPGRADE, report("roleid", up).get("event"));
    }

    @Test
    public void exitDialogIsUcExit() {
        PoolSdkHelper.showExitDialog(rec);
        // UC's exit answers the dialog listener with code 1.
        waitFor(() -> rec.ev.contains("dialog 1 退出成功"));
    }

    @Test
    public void logoutTellsLogoutCallback() {
        PoolSdkHelper.setLogoutCallback(rec);
        PoolSdkHelper.logout(activity);
        waitFor(() -> rec.ev.contains("logout"));
    }

    @Test
    public void switchAccountLogsInAgain() {
        PoolLoginInfo first = login("c2");
        PoolSdkHelper.switchAccount(activity);
        // The second login comes from the switch alone and reuses the custom value "c2" from the
        // first login.
        waitFor(() -> rec.logins.size() == 2);
        assertEquals("c2", rec.logins.get(1).getCustom());
        assertNotEquals(first.getOpenID(), rec.logins.get(1).getOpenID());
    }

    @Test
    public void destroyDuringSplashStillInitsWithTheActivity() {
        Rec r = new Rec();
        PoolSdkHelper.init(Robolectric.buildActivity(Activity.class).setup().get(), r);
        // Destroying the helper while the splash is still showing must not stop init from
        // finishing with that activity.
        PoolSdkHelper.onDestroy();
        waitFor(() -> r.ev.contains("cb11 初始化成功"));
    }

    @Test
    public void callsAfterDestroyAndPermissionResultWithXzStateDoNothing() throws Exception {
        PoolSdkHelper.onDestroy();
        Field xz = PoolPluginHandler.class.getDeclaredField("xzSwitchState");
        xz.setAccessible(true);
        // Forces the private xz switch state to 1 so the calls below take that branch. The finally
        // block puts back the 0 that init leaves, because the handler is a singleton.
        xz.set(PoolPluginHandler.getInstance(), 1);
        try {
            PoolSdkHelper.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
            PoolSdkHelper.switchAccount(activity);
            PoolSdkHelper.expansionInterface("x", null);
            PoolSdkHelper.login("c", rec);
            // The test only needs these calls after onDestroy to run to idle without throwing.
            shadowOf(getMainLooper()).idle();
        } finally {
            xz.set(PoolPluginHandler.getInstance(), 0);
        }
    }

    @Test
    public void hasAnswersOfUcChannel() {
        // UC offers an exit dialog but none of the other four features.
        assertTrue(PoolSdkHelper.hasExitDialog());
        assertFalse(PoolSdkHelper.hasLogout() || PoolSdkHelper.hasSwitchAccount()
                || PoolSdkHelper.hasChannelCenter() || PoolSdkHelper.hasAreaList());
    }

    @Test
    public void callsChannelFunctionsByName() {
        // Calling by name with a null parameter returns the channel's own answer. hasFunction is
        // true only for functions the channel offers.
        assertEquals(Boolean.TRUE, PoolSdkHelper.callFunction("hasExitDialog", null));
        assertTrue(PoolSdkHelper.hasFunction("hasExitDialog"));
        assertFalse(PoolSdkHelper.hasFunction("hasLogout"));
        assertNull(PoolSdkHelper.callFunc("noSuchFunc", new HashMap<>()));
        assertNull(PoolSdkHelper.callFunction("noSuchFunc", null));
        assertFalse(PoolSdkHelper.hasFunction("noSuchFunc"));
    }

    @Test
    public void realNameChatTrackAndPaymentSuccess() {
        // The real-name check answers "". The trackEvent and paymentSuccess calls below are only
        // required not to throw.
        assertEquals("", PoolSdkHelper.verifyRealName(activity));
        String content = "hi " + uid();
        PoolSdkHelper.reportChat(content, "world", "acc", "name", 5, "s1", "S1");
        // The chat report carries the numeric level as the string "5".
        assertEquals("5", report("content", content).get("level"));
        PoolSdkHelper.trackEvent(activity, "ev", new HashMap<>());
        PoolSdkHelper.paymentSuccess(activity, "{\"queryid\":\"Q1\"}");
    }

    @Test
    public void shareOpensSystemChooser() {
        PoolSdkHelper.openShareSDK("{\"title\":\"Share\",\"text\":\"t-1\"}", 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text is the JSON's "text" value.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("t-1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private String areaList() {
        // The area list success callback starts with "cb", its code and a space. The first such
        // event is returned.
        String ok = "cb" + PoolAreaUtils.AREA_LIST_SUCCESS + " ";
        waitFor(() -> rec.ev.stream().anyMatch(e -> e.startsWith(ok)));
        return rec.ev.stream().filter(e -> e.startsWith(ok)).findFirst().get();
    }

    @Test
    public void areaListCarriesSavedMatch() {
        PoolSdkHelper.getAreaListAndMatches(activity);
        assertTrue(areaList(), areaList().contains("\"match\":\"s1\""));
        // Clearing the events makes the next areaList call see only the new callback.
        rec.ev.clear();
        PoolSdkHelper.setMatchArea(activity, "s2");
        PoolSdkHelper.getAreaListAndMatches(activity);
        assertTrue(areaList(), areaList().contains("\"match\":\"s2\""));
    }

    @Test
    public void configAndManifestGettersMatchShippedFiles() throws Exception {
        Properties main = asset("poolsdk.properties"), cp = asset("poolsdk_cp.properties");
        // Each config getter must equal the shipped asset property of the same name.
        assertEquals(List.of(main.getProperty("gamechannelid"), main.getProperty("custom"), main.getProperty("usertype"),
                        cp.getProperty("channelparameter1"), cp.getProperty("channelparameter2")),
                List.of(PoolSdkHelper.getGameChannelId(), PoolSdkHelper.getCustomValue(), PoolSdkHelper.getUserType(),
                        PoolSdkHelper.getChannelParameter1(), PoolSdkHelper.getChannelParameter2()));
        // Read relative to the working directory. The manifest's meta-data values must match what
        // the helper reads at run time.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        String channel = PoolSdkHelper.getGameChannelIdFromManifest(activity);
        assertTrue(xml.contains("\"POOLSDK_CHANNEL_ID\" android:value=\"" + channel + "\""));
        assertEquals(channel, PoolSdkHelper.getAndroidManifestMeta("POOLSDK_CHANNEL_ID"));
        assertTrue(xml.contains("\"POOLSDK_CUSTOM_ID\" android:value=\"" + PoolSdkHelper.getCustomValueFromManifest(activity) + "\""));
    }

    @Test
    public void loginLoadJsSeesGameWebView() {
        PoolSdkHelper.setH5GameWebView(activity, new WebView(activity));
        login("c");
        // With a game WebView set, login makes loadJs log that nothing is to be loaded for this
        // activity's class name.
        assertTrue(logs(PoolSdkLog.LOG_TAG).contains("loadJs: nothing to load for " + activity.getLocalClassName()));
    }

    @Test
    public void lifecycleIsForwardedUntilOnDestroy() throws Exception {
        // Before onDestroy the helper holds rec as its init listener. After onDestroy it holds
        // null, as checked at 721.
        assertSame(rec, PoolSdkHelper.getInitListener());
        List<String> seen = new ArrayList<>();
        // Records each forwarded call. For start and destroy it also records whether the activity
        // given is the test's own activity.
        PoolProxy proxy = new PoolProxy() {
            public void getChannelParams() {}
            public void onCreate(Activity a) {}
            public void login(Activity a, String c) {}
            public void pay(Activity a, PoolPayInfo p) {}
            public void submitRoleData(Activity a, PoolRoleInfo r) {}
            public void showExitDialog(Activity a) {}
            public void applicationStart(Application app) { seen.add("app"); }
            public void onStart(Activity a) { seen.add("start" + (a == activity)); }
            public void onResume(Activity a) { seen.add("resume"); }
            public void onPause(Activity a) { seen.add("pause"); }
            public void onStop(Activity a) { seen.add("stop"); }
            public void onRestart(Activity a) { seen.add("restart"); }
            public void onDestroy(Activity a) { seen.add("destroy" + (a == activity)); }
            public void onNewIntent(Activity a, Intent i) { seen.add("intent"); }
            public void onRequestPermissionsResult(int q, String[] p, int[] g) { seen.add("perm" + q); }
        };
        Field f = PoolSdkHelper.class.getDeclaredField("gameProxy");
        f.setAccessible(true);
        // Swaps the private static proxy via reflection. The onDestroy below clears it, so it does
        // not leak into other tests.
        f.set(null, proxy);
        PoolSdkHelper.applicationStart(activity.getApplication());
        lifecycle();
        PoolSdkHelper.onRequestPermissionsResult(activity, 5, new String[0], new int[0]);
        PoolSdkHelper.onDestroy();
        // The calls must be forwarded once each, in exactly this order, ending with destroy.
        List<String> all = List.of("app", "starttrue", "resume", "pause", "stop", "restart", "intent", "perm5", "destroytrue");
        assertEquals(all, seen);
        assertNull(PoolSdkHelper.getInitListener());
        // After onDestroy, nothing more is forwarded, so the list stays the same.
        lifecycle();
        PoolSdkHelper.onDestroy();
        assertEquals(all, seen);
    }

    private static void lifecycle() {
        PoolSdkHelper.onStart();
        PoolSdkHelper.onResume();
        PoolSdkHelper.onPause();
        PoolSdkHelper.onStop();
        PoolSdkHelper.onRestart();
        PoolSdkHelper.onNewIntent(new Intent());
    }
}
