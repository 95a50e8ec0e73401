// Stand-in for the UC channel SDK (sign-in and billing service): not the real SDK; it lets the app's code run.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the stand-in SDK. Events are delivered on the main looper to the
 * {@link Subscribe}-annotated methods of registered receivers. Pay never posts a result event:
 * this stand-in answers every payment as unpaid.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final int EVENT_INIT_SUCCESS = 1;
    private static final int EVENT_INIT_FAILED = 2;
    private static final int EVENT_LOGIN_SUCCESS = 4;
    private static final int EVENT_EXIT_CONFIRMED = 15;

    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private volatile boolean initialised;

    private UCGameSdk() {
    }

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        Log.i(TAG, "initSdk " + params);
        if (activity == null) {
            throw new AliLackActivityException("initSdk: activity is null");
        }
        if (params == null || !(params.get("gameParams") instanceof ParamInfo)) {
            post(EVENT_INIT_FAILED, "initSdk: gameParams ParamInfo missing");
            return;
        }
        initialised = true;
        post(EVENT_INIT_SUCCESS, null);
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        Log.i(TAG, "registerSDKEventReceiver " + receiver);
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void login(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        Log.i(TAG, "login " + params);
        check("login", activity);
        // This stub reports sign-in success at once, with a random "sid-" value as the data and no
        // sign-in screen, whereas the real SDK has the user sign in before it sends a success
        // event.
        post(EVENT_LOGIN_SUCCESS, "sid-" + UUID.randomUUID());
    }

    public void pay(Activity activity, SDKParams params)
            throws IllegalArgumentException, AliNotInitException, AliLackActivityException {
        Log.i(TAG, "pay " + params);
        check("pay", activity);
        for (String key : new String[] {"callbackInfo", "amount", "sign"}) {
            if (params == null || params.get(key) == null) {
                throw new IllegalArgumentException("pay: missing " + key);
            }
        }
    }

    public void submitRoleData(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        Log.i(TAG, "submitRoleData " + params);
        check("submitRoleData", activity);
    }

    public void exit(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        Log.i(TAG, "exit " + params);
        check("exit", activity);
        post(EVENT_EXIT_CONFIRMED, "user confirmed exit");
    }

    private void check(String call, Activity activity)
            throws AliNotInitException, AliLackActivityException {
        if (!initialised) {
            throw new AliNotInitException(call + ": SDK not initialised");
        }
        if (activity == null) {
            throw new AliLackActivityException(call + ": activity is null");
        }
    }

    private void post(final int event, final String data) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(event, data));
    }

    private void deliver(int event, String data) {
        Log.i(TAG, "deliver event " + event + " " + data);
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                int count = method.getParameterCount();
                if (count > 1) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (count == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, data);
                    }
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
