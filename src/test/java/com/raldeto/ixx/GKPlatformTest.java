/*
 * Drives each method of the GKPlatform JavaScript bridge the way the game page would, on a
 * MainActivity started by TestSupport.startApp. Results are checked through the script the WebView
 * last evaluated, the Robolectric log, started intents, and the requests and reports the server
 * records. A reply reaches the page as a call "fn(arg)" whose argument is a JSON string literal;
 * arg and obj decode it, and js or funcResult idle the main looper through waitFor until that
 * reply appears. The login helper is the precondition for the pay, switch, logout and real-name
 * tests. assertVerified ties each loginResult to the newest sid that UCGameSdk logged. Random role
 * and open ids let a test find its own entries among everything the server has recorded.
 */
package com.raldeto.ixx;

import static com.raldeto.ixx.TestSupport.bridge;
import static com.raldeto.ixx.TestSupport.lastJs;
import static com.raldeto.ixx.TestSupport.server;
import static com.raldeto.ixx.TestSupport.startApp;
import static com.raldeto.ixx.TestSupport.waitFor;
import static com.raldeto.ixx.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.raldeto.sdk.platform.U8Platform;
import com.raldeto.util.CommonUtil;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.fcm.sdk.PublicFcmSDKUserCertificationView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/** Each call of the GKPlatform bridge, driven as the game page drives it. */
@RunWith(RobolectricTestRunner.class)
public class GKPlatformTest {
    /**
     * startedCertView compares the component of a started intent against this class name.
     */
    private static final String CERT_VIEW = PublicFcmSDKUserCertificationView.class.getName();

    /** The decoded argument of a call of fn sent to the page ("" for none). */
    private static String arg(String js, String fn) {
        // Cuts off the function name, its "(" and the trailing ")". For "loginCallBack()" with fn
        // "loginCallBack" this leaves an empty string, so the method returns "".
        String a = js.substring(fn.length() + 1, js.length() - 1);
        try {
            // The inner text is a quoted JSON string, which nextValue unquotes. A non-string
            // argument such as a bare object would fail the cast with ClassCastException.
            return a.isEmpty() ? "" : (String) new JSONTokener(a).nextValue();
        } catch (JSONException e) {
            // A malformed argument fails the test and puts the whole script in the message.
            throw new AssertionError(js, e);
        }
    }

    /**
     * Parse errors become unchecked AssertionErrors. This lets obj run inside the BooleanSupplier
     * lambdas given to waitFor, which cannot throw checked exceptions.
     */
    private static JSONObject obj(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            throw new AssertionError(s, e);
        }
    }

    /** Waits until the page was last sent a call of fn other than {@code before}; returns its argument. */
    private static String js(MainActivity a, String fn, String before) {
        // Passing null accepts the first matching call. Passing an earlier script waits for a
        // different one. A repeat with exactly the same text as before is not treated as new.
        waitFor(() -> lastJs(a) != null && lastJs(a).startsWith(fn + "(") && !lastJs(a).equals(before));
        return arg(lastJs(a), fn);
    }

    /** The last message under tag starting with prefix, or null. */
    private static String log(String tag, String prefix) {
        // Every match overwrites found, so the newest message wins. After a switch or logout, this
        // is how the latest sid is picked up.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found = item.msg;
            }
        }
        return found;
    }

    private static String openIdOf(String sid) throws Exception {
        // Hashes the sid's UTF-8 bytes with MD5.
        byte[] d = MessageDigest.getInstance("MD5").digest(sid.getBytes(StandardCharsets.UTF_8));
        // %032x keeps leading zeros, so there are always 32 hex digits. The result is "u" followed
        // by the first 16 of them, 17 characters in all.
        return "u" + String.format("%032x", new BigInteger(1, d)).substring(0, 16);
    }

    /** Logs in as the page does; returns the loginResult and checks it belongs to the sid UC delivered. */
    private static JSONObject login(MainActivity a) throws Exception {
        // The bridge answers "loginCallBack()" synchronously, before any result, and the next line
        // checks it. The loginResult arrives later and is awaited by js.
        bridge(a).login();
        assertEquals("loginCallBack()", lastJs(a));
        JSONObject r = obj(js(a, "loginResult", null));
        assertVerified(r);
        return r;
    }

    private static void assertVerified(JSONObject r) throws Exception {
        // Throws NullPointerException if UC never logged a delivery for event 4. After a switch or
        // logout, this takes the newest sid.
        String sid = log("UCGameSdk", "deliver event 4 ").substring("deliver event 4 ".length());
        assertTrue(r.getBoolean("suc"));
        assertEquals(sid, r.getString("token"));
        assertEquals(openIdOf(sid), r.getString("openId"));
        // extraData carries the same value that GKPlatform.getDeviceId returns.
        assertEquals(GKPlatform.getDeviceId(), r.getString("extraData"));
    }

    /** Waits for onCallFuncResult with this code; returns its msg as JSON. */
    private static JSONObject funcResult(MainActivity a, int code) throws Exception {
        // optInt gives 0 when code is missing. The wait therefore only ends on a result that
        // carries the requested code, which keeps replies to different calls apart.
        waitFor(() -> lastJs(a) != null && lastJs(a).startsWith("onCallFuncResult(")
                && obj(arg(lastJs(a), "onCallFuncResult")).optInt("code") == code);
        // msg is itself a JSON string inside the outer JSON, so it is parsed a second time.
        return obj(obj(arg(lastJs(a), "onCallFuncResult")).getString("msg"));
    }

    private static Intent startedCertView(MainActivity a, String openId) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the next started activity.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(CERT_VIEW, i.getComponent().getClassName());
        assertEquals(openId, i.getStringExtra(PublicFcmSDKUserCertificationView.OPENID));
        return i;
    }

    private static String rnd() {
        // Takes 12 hex characters from a random UUID with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    @Test
    public void initDataSendsGameConfigWithChannelKeyAndDeviceId() throws Exception {
        MainActivity a = startApp();
        bridge(a).initData();
        JSONObject d = obj(js(a, "initData", null));
        // no gameSubKey in the config, so the channel key is the configured one
        assertEquals("ixx_uc", d.getString("channelKey"));
        assertEquals(GKPlatform.getDeviceId(), d.getString("deviceId"));
        assertEquals(CommonUtil.getValueByKey("gameUrl"), d.getString("gameUrl"));
    }

    @Test
    public void loginSendsOpenIdVerifiedFromUcSid() throws Exception {
        login(startApp());
    }

    @Test
    public void switchLoginSendsOtherAccountThroughOnSwitchAccount() throws Exception {
        MainActivity a = startApp();
        JSONObject first = login(a);
        // The first loginResult script, so the wait below accepts only the result of the switch.
        String before = lastJs(a);
        bridge(a).switchLogin();
        String json = js(a, "loginResult", before);
        JSONObject second = obj(json);
        assertVerified(second);
        // A switch must deliver a new sid, and therefore a new openId.
        assertNotEquals(first.getString("token"), second.getString("token"));
        assertNotEquals(first.getString("openId"), second.getString("openId"));
        // The game log must record the exact JSON that was sent to the page.
        assertEquals("onSwitchAccount: " + json, log(CommonUtil.GAME_TAG, "onSwitchAccount: "));
    }

    @Test
    public void logoutLogsInAgain() throws Exception {
        MainActivity a = startApp();
        JSONObject first = login(a);
        String before = lastJs(a);
        bridge(a).logout();
        JSONObject second = obj(js(a, "loginResult", before));
        assertVerified(second);
        assertNotEquals(first.getString("token"), second.getString("token"));
    }

    @Test
    public void showAccountCenterOpensChannelCenter() {
        MainActivity a = startApp();
        // The message must be absent before the call, so the wait below proves this call wrote it.
        assertNull(log(PoolSdkLog.LOG_TAG, "打开渠道中心"));
        bridge(a).showAccountCenter();
        waitFor(() -> log(PoolSdkLog.LOG_TAG, "打开渠道中心") != null);
    }

    @Test
    public void payCreatesOrderThenCallsUcPay() throws Exception {
        MainActivity a = startApp();
        JSONObject user = login(a);
        // The request count before paying, so the check at 212 only looks at requests made after
        // it.
        int seen = server().requests.size();
        String roleId = "r" + rnd();
        bridge(a).pay(new JSONObject().put("openId", user.getString("openId")).put("roleid", roleId)
                .put("roleName", "Hero").put("roleLevel", "3").put("serverId", "s1").put("serverName", "Area 1")
                .put("productId", "p6").put("productName", "60 gems").put("productDesc", "gems")
                .put("amount", "6").put("custom", "c-" + roleId).toString());
        // payCallBack() is sent synchronously, before the order request.
        assertEquals("payCallBack()", lastJs(a));
        waitFor(() -> log("UCGameSdk", "pay ") != null);
        assertTrue(server().requests.subList(seen, server().requests.size()).contains("POST /pool/order"));
        String pay = log("UCGameSdk", "pay ");
        // The field patterns need "{" or a space before the name and "," or "}" after the value.
        // This way roleId=r1 cannot match r12, for example.
        assertTrue(pay, pay.matches(".*[{ ]callbackInfo=Q\\d+[,}].*"));
        assertTrue(pay, pay.matches(".*[{ ]sign=[0-9a-f]{32}[,}].*"));
        // An amount of "6" reaches UC as 6.00.
        assertTrue(pay, pay.matches(".*[{ ]amount=6\\.00[,}].*"));
        assertTrue(pay, pay.matches(".*[{ ]roleId=" + roleId + "[,}].*"));
    }

    @Test
    public void submitExtraDataEnterGameReachesUcAndReport() throws Exception {
        MainActivity a = startApp();
        String roleId = "r" + rnd();
        // submitType "1" has to appear as the "entergame" event in the report checked at 233.
        bridge(a).submitExtraData(new JSONObject().put("submitType", "1").put("roleId", roleId)
                .put("roleName", "Hero").put("roleLevel", "5").put("serverId", "s1").put("serverName", "Area 1")
                .put("createRoleTime", "1700000000").toString());
        // UC's log is read without waiting, so the role data must reach UC synchronously. The
        // report is posted later and is awaited below.
        String uc = log("UCGameSdk", "submitRoleData ");
        assertNotNull(uc);
        assertTrue(uc, uc.matches(".*[{ ]roleId=" + roleId + "[,}].*"));
        waitFor(() -> server().reports.stream().anyMatch(r -> roleId.equals(r.get("roleid"))));
        Map<String, String> report = server().reports.stream().filter(r -> roleId.equals(r.get("roleid")))
                .findFirst().get();
        assertEquals("entergame", report.get("event"));
        assertEquals("5", report.get("rolelevel"));
    }

    @Test
    public void callFuncUnknownMethodAnswersNullResult() throws Exception {
        MainActivity a = startApp();
        // An unknown methodName still gets a reply. It uses code CODE_CALL_FUNC and a JSON null
        // msg.
        bridge(a).callFunc("{\"methodName\":\"noSuchMethod\",\"data\":{\"key\":\"k\",\"value\":\"v\"}}");
        JSONObject r = obj(js(a, "onCallFuncResult", null));
        assertEquals(U8Platform.CODE_CALL_FUNC, r.getInt("code"));
        assertTrue(r.isNull("msg"));
    }

    @Test
    public void showRealNameVerifyOpensViewAndSendsResult() throws Exception {
        MainActivity a = startApp();
        JSONObject user = login(a);
        bridge(a).showRealNameVerify();
        // The certification view must be started with the openId of the current login.
        Intent i = startedCertView(a, user.getString("openId"));
        PublicFcmSDKUserCertificationView v =
                Robolectric.buildActivity(PublicFcmSDKUserCertificationView.class, i).setup().get();
        // The view's layout is the first child of the content frame, and its WebView is the
        // layout's first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) v.findViewById(android.R.id.content)).getChildAt(0);
        WebView w = (WebView) layout.getChildAt(0);
        // Loading this URL makes the view report success to the page and finish itself.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "sdk://exit?type=cid_success");
        assertTrue(obj(js(a, "realNameVerifyResult", null)).getBoolean("isSuccess"));
        assertTrue(v.isFinishing());
    }

    @Test
    public void checkRealNameSendsChannelResult() {
        MainActivity a = startApp();
        bridge(a).checkRealName();
        // Answered synchronously with an empty quoted string.
        assertEquals("checkRealNameResult(\"\")", lastJs(a));
    }

    @Test
    public void exitSdkSendsExitGameAfterUcConfirms() throws Exception {
        MainActivity a = startApp();
        GKPlatform.exitSdk();
        // exitGame is called with no argument, so arg returns "". The UC log must also show that
        // event 15 was delivered.
        assertEquals("", js(a, "exitGame", null));
        assertNotNull(log("UCGameSdk", "deliver event 15 "));
    }

    @Test
    public void reloadGameReloadsWebView() {
        MainActivity a = startApp();
        ShadowWebView w = shadowOf(webView(a));
        // The count before the call, so the wait needs exactly one more reload. The URL last
        // loaded must still be gameUrl.
        int reloads = w.getReloadInvocations();
        GKPlatform.reloadGame();
        waitFor(() -> w.getReloadInvocations() == reloads + 1);
        assertEquals(CommonUtil.getValueByKey("gameUrl"), w.getLastLoadedUrl());
    }

    @Test
    public void openHrefStartsViewIntent() {
        MainActivity a = startApp();
        GKPlatform.openHref("https://example.com/x");
        Intent i = shadowOf(a).getNextStartedActivity();
        // The URL must be opened with a plain ACTION_VIEW intent carrying it as data.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("https://example.com/x"), i.getData());
    }

    @Test
    public void printLogWritesGameLog() {
        startApp();
        GKPlatform.printLog("hello");
        // The game log line starts with "printTSLog" and must end with the text that was passed
        // in.
        String line = log(CommonUtil.GAME_TAG, "printTSLog");
        assertNotNull(line);
        assertTrue(line, line.endsWith("hello"));
    }

    @Test
    public void deviceIdIsKeptWithoutAndroidIdAndIsAndroidIdOtherwise() {
        MainActivity a = startApp();
        // Robolectric leaves ANDROID_ID unset. The id therefore comes from the fallback, which
        // must stay the same across calls and be stored as device_id in the "device" preferences.
        assertNull(Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID));
        String id = GKPlatform.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, GKPlatform.getDeviceId());
        assertEquals(id, a.getSharedPreferences("device", Context.MODE_PRIVATE).getString("device_id", null));
        String androidId = rnd();
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Once ANDROID_ID is set, getDeviceId returns it in place of the stored value.
        assertEquals(androidId, GKPlatform.getDeviceId());
    }

    @Test
    public void fcmCallsAnswerThroughOnCallFuncResult() throws Exception {
        MainActivity a = startApp();
        String openId = "f" + rnd();
        String m = new JSONObject().put("openId", openId).put("type", "login").put("name", "Zhang San")
                .put("idNumber", "110101199003071234").toString();
        GKPlatform.setUserCertification(m);
        // Each of the three calls answers through onCallFuncResult with its own code, and
        // funcResult waits for that code.
        assertTrue(funcResult(a, U8Platform.CODE_FCM_CERTIFICATION).getBoolean("isSuccess"));
        GKPlatform.getFcmUserInfo(m);
        JSONObject info = funcResult(a, U8Platform.CODE_FCM_USER_INFO);
        assertTrue(info.getBoolean("isSuccess"));
        // The expected birthDay 19900307 is the eight digits that follow the first six of
        // idNumber.
        assertEquals("19900307", info.getString("birthDay"));
        GKPlatform.updateUserData(m);
        JSONObject update = funcResult(a, U8Platform.CODE_FCM_USER_DATA_UPDATE);
        assertTrue(update.getBoolean("isSuccess"));
        assertEquals("login", update.getString("type"));
        GKPlatform.openUserCertificationView(m);
        // Opening the view from these data starts it with the openId given in m.
        startedCertView(a, openId);
    }
}
