package com.sybevio.app.sdk.framework.host;

import static com.raldeto.ixx.TestSupport.waitFor;
import static com.sybevio.app.sdk.framework.PoolTestBase.logs;
import static org.junit.Assert.*;

import android.content.Context;
import com.raldeto.ixx.TestSupport;
import com.sybevio.app.sdk.framework.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostHandlerTest {
    /**
     * The callback may fire on another thread while result() polls, so a thread-safe list collects
     * its strings.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Each entry is the state and the message joined by one space, e.g. SUCCESS then " host
     * valid".
     */
    private final HostCheck.CallBack cb = (state, msg) -> results.add(state + " " + msg);
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Blocks until the callback has fired once, then returns only the first entry, so calling it
     * twice gives the same string both times.
     */
    private String result() {
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void dnsCheckPassesForIpv4Host() {
        new HostCheck().checkHost("localhost", cb);
        assertEquals(HostCheck.CallBack.SUCCESS + " host valid", result());
    }

    @Test
    public void dnsCheckFailsForUnresolvableHost() {
        new HostCheck().checkHost("nohost.invalid", cb);
        assertTrue(result(), result().startsWith(HostCheck.CallBack.FAIL + " err:nohost.invalid"));
    }

    @Test
    public void dnsCheckFailsForIpv6OnlyAnswer() {
        // ::1 is the IPv6 loopback; the expected message carries it in Java's uncompressed form
        // 0:0:0:0:0:0:0:1.
        new HostCheck().checkHost("::1", cb);
        assertEquals(HostCheck.CallBack.FAIL + " err:0:0:0:0:0:0:0:1", result());
    }

    @Test
    public void pingCheckFailsWithoutPing() {
        new HostCheck().checkHost2("127.0.0.1", cb);
        // With no usable ping under Robolectric, the check is expected to fail with the
        // status:-1err: prefix.
        assertTrue(result(), result().startsWith(HostCheck.CallBack.FAIL + " status:-1err:"));
    }

    @Test
    public void savedMainHostReplacesHostKeepingPortAndPath() throws Exception {
        Properties asset = PoolTestBase.asset("poolsdk.properties");
        PoolSdkConfig.readPoolSdkConfigData(context);
        try {
            PoolSdkConfig.saveConfigMainUrl(context, "nohost.invalid");
            for (String key : new String[] {"logincheckurl", "createorderurl", "payurl", "reporturl", "arealisturl"}) {
                assertEquals(asset.getProperty(key).replace("//127.0.0.1:", "//nohost.invalid:"),
                        PoolSdkConfig.getConfigByKey(key));
            }
            // domainpoolurl stays as it is in the asset.
            assertEquals(asset.getProperty("domainpoolurl"), PoolSdkConfig.getConfigByKey("domainpoolurl"));
            // The new host is also persisted under main_host in the poolsdk_host preferences.
            assertEquals("nohost.invalid", context.getSharedPreferences("poolsdk_host", 0).getString("main_host", ""));
        } finally {
            PoolSdkConfig.saveConfigMainUrl(context, "127.0.0.1");
        }
    }

    @Test
    public void failingMainHostFallsFromDnsToPingToHostList() {
        List<String> requests = TestSupport.server().requests;
        // The server's request log is shared across tests, so earlier host-list fetches are
        // counted first and only an increase is checked.
        long fetches = requests.stream().filter("GET /pool/hosts"::equals).count();
        PoolSdkConfig.readPoolSdkConfigData(context);
        try {
            PoolSdkConfig.saveConfigMainUrl(context, "nohost.invalid");
            // Clearing the log makes the wait below match only lines from this check.
            ShadowLog.clear();
            HostHandler.getInstance().checkHost(context);
            waitFor(() -> logs(PoolSdkLog.LOG_TAG).contains("checkArrayHostCheck:127.0.0.1"));
            assertTrue(logs(PoolSdkLog.LOG_TAG).contains("status1:-1")); // only the ping check logs this
            assertTrue(requests.stream().filter("GET /pool/hosts"::equals).count() > fetches);
        } finally {
            PoolSdkConfig.saveConfigMainUrl(context, "127.0.0.1");
        }
    }
}
