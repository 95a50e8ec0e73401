// Stand-in for the UC channel SDK (sign-in and billing service): not the real SDK; it lets the app's code run.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
