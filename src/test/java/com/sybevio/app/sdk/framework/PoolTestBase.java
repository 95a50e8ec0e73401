/*
 * Gives every pool SDK test a fresh activity and a finished PoolSdkHelper.init, with Rec as the
 * listener for all callbacks. Helpers wait on the main looper for logins and for server reports.
 * report only accepts reports timed at or after this test's start, so reports left by earlier
 * tests are never matched.
 */
package com.sybevio.app.sdk.framework;

import static com.raldeto.ixx.TestSupport.waitFor;

import android.app.Activity;
import com.raldeto.ixx.TestSupport;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import standin.StandInServer;

/** Each test starts from its own activity and a finished PoolSdkHelper.init, whatever ran before. */
public abstract class PoolTestBase {
    protected StandInServer server;
    protected Activity activity;
    protected Rec rec = new Rec();
    /**
     * Wall-clock time when setup began, compared against each report's "time" field.
     */
    private long start;

    @Before
    public void initSdk() {
        server = TestSupport.server();
        start = System.currentTimeMillis();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PoolSdkHelper.init(activity, rec);
        // Waits for the code-11 init callback, so every test starts with init finished.
        waitFor(() -> rec.ev.contains("cb11 初始化成功"));
    }

    protected PoolLoginInfo login(String custom) {
        // The index the new login will take, so the wait ends on this call's result and that
        // result is returned.
        int n = rec.logins.size();
        PoolSdkHelper.login(custom, rec);
        waitFor(() -> rec.logins.size() > n);
        return rec.logins.get(n);
    }

    /** Waits for a report posted during this test with field key == value. */
    protected Map<String, String> report(String key, String value) {
        // A report without a "time" field makes Long.parseLong throw NumberFormatException inside
        // the wait.
        Predicate<Map<String, String>> p = r -> value.equals(r.get(key)) && Long.parseLong(r.get("time")) >= start;
        waitFor(() -> server.reports.stream().anyMatch(p));
        return server.reports.stream().filter(p).findFirst().get();
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    protected static boolean logged(String tag, String prefix, String... parts) {
        // True if any message under the tag has the prefix and contains every part; with no parts,
        // the prefix alone decides.
        return logs(tag).stream().anyMatch(m -> m.startsWith(prefix) && Arrays.stream(parts).allMatch(m::contains));
    }

    protected static String uid() {
        // The first eight hex characters of a random UUID, which come before its first dash.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected static String md5(String s) throws Exception {
        // %032x keeps leading zeros, so the digest always gives 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    public static Properties asset(String name) throws Exception {
        Properties p = new Properties();
        // Reads the file as shipped in the source tree, relative to the working directory.
        try (Reader r = Files.newBufferedReader(Paths.get("src/main/assets", name))) {
            p.load(r);
        }
        return p;
    }

    protected static PoolRoleInfo role(String callType, String id, String level) {
        PoolRoleInfo r = new PoolRoleInfo();
        r.setCallType(callType);
        r.setRoleID(id);
        r.setRoleLevel(level);
        // The custom value "c" plus id is what makes a success appear in ev as "role c<id>".
        r.setCustom("c" + id);
        return r;
    }

    /** Records what the SDK tells the game, as "event args". */
    public static class Rec implements PoolSDKCallBackListener, PoolLoginListener, PoolPayListener,
            PoolRoleListener, PoolExitDialogListener, PoolLogoutListener {
        /**
         * Copy-on-write lists let waitFor iterate them while callbacks add entries, without a
         * ConcurrentModificationException.
         */
        public final List<String> ev = new CopyOnWriteArrayList<>();
        public final List<PoolLoginInfo> logins = new CopyOnWriteArrayList<>();

        public void poolSdkCallBack(int code, String msg) { ev.add("cb" + code + " " + msg); }
        public void onLoginSuccess(PoolLoginInfo info) { logins.add(info); }
        public void onLoginFailed(String msg) { ev.add("loginFailed " + msg); }
        public void onPaySuccess(String custom) { ev.add("paid " + custom); }
        public void onPayFailed(String custom, String msg) { ev.add("payFailed " + custom + " " + msg); }
        public void onRoleDataSuccess(String custom) { ev.add("role " + custom); }
        public void onDialogResult(int code, String msg) { ev.add("dialog " + code + " " + msg); }
        public void onLogoutSuccess() { ev.add("logout"); }
    }
}
