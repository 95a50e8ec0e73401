/*
 * Checks edge cases of the pool SDK on top of PoolTestBase's finished init: failure messages
 * containing "|", config keys and switches that are absent, an empty role callType, the limits of
 * calling by name through reflection, and an area server that cannot be reached. Each test
 * observes the results through Rec's events, the UC log or the server's reports.
 */
package com.sybevio.app.sdk.framework;

import static android.os.Looper.getMainLooper;
import static com.raldeto.ixx.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;
import java.time.Duration;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolRulesTest extends PoolTestBase {
    @Test
    public void loginFailureWithPipeIsReportedUnprefixed() {
        login("c");
        String msg = "Net|" + uid();
        // Calls the channel login listener directly. A message that already contains "|" must
        // reach the game unchanged and be reported as the event with no prefix; compare the
        // "SDKLoginFailed|" prefix at 523.
        PoolProxyChannel.getInstance().loginListener.onLoginFailed(msg);
        assertTrue(rec.ev.contains("loginFailed " + msg));
        report("event", msg);
    }

    @Test
    public void absentKeysGiveEmptyConfigAndZeroSwitches() {
        // Keys that are absent read as "", and the plugin's two switch states then stay 0.
        assertEquals("", PoolSdkConfig.getCpConfigByKey("gamechannelid"));
        assertEquals("", PoolSdkConfig.getConfigByKey("configswitch") + PoolSdkConfig.getConfigByKey("xzswitch"));
        PoolPluginHandler.getInstance().xzSdkSwitchInit(activity);
        assertEquals(0, PoolPluginHandler.getInstance().getConfigSwitchState());
        assertEquals(0, PoolPluginHandler.getInstance().getXzSwitchState());
    }

    @Test
    public void emptyCallTypeReachesUcButGetsNoSuccess() {
        String id = uid();
        PoolSdkHelper.submitRoleData(role("", id, "2"), rec);
        // Idling five seconds gives any success callback time to arrive before its absence is
        // asserted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(logged("UCGameSdk", "submitRoleData ", "roleId=" + id));
        assertFalse(rec.ev.contains("role c" + id));
    }

    @Test
    public void reflectionNeedsMapOverloadForParamAndBooleanResult() {
        // hasExitDialog answers null when called with a parameter map, while the null-parameter
        // call at 626 gives TRUE.
        assertNull(PoolSdkHelper.callFunction("hasExitDialog", new HashMap<>()));
        // toString exists on every object but does not count as a channel function.
        assertFalse(PoolSdkHelper.hasFunction("toString"));
    }

    @Test
    public void unreachableAreaServerGivesAreaListFailed() {
        try {
            PoolSdkConfig.saveConfigMainUrl(activity, "nohost.invalid");
            PoolSdkHelper.getAreaListAndMatches(activity);
            waitFor(() -> rec.ev.stream().anyMatch(e -> e.startsWith("cb" + PoolAreaUtils.AREA_LIST_FAILED + " ")));
        } finally {
            PoolSdkConfig.saveConfigMainUrl(activity, "127.0.0.1");
        }
    }
}
