/*
 * Singleton that turns game requests into PoolSdkHelper and PublicFcmSDK calls and routes every
 * asynchronous answer to a single U8InitListener. Call init first to store the activity and
 * listener, then initSDK to register the SDK, logout and anti-addiction callbacks. login, pay,
 * submitExtraData, callFunc and exitSDK then start operations whose results come back as codes.
 * The isSwitchAccount flag links switchLogin to the next successful login.
 */
package com.raldeto.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.raldeto.sdk.PayParams;
import com.raldeto.sdk.UserExtraData;
import com.raldeto.sdk.verify.UToken;
import com.raldeto.util.CommonUtil;
import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolExitListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolReport;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.fcm.sdk.PublicFcmSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * U8 层：把游戏的调用交给 PoolSdkHelper 与防沉迷SDK，结果交给 U8InitListener
 */
public class U8Platform {
    /**
     * Login and pay use paired codes, positive for success and the negation for failure, e.g. 10
     * and -10 for pay.
     */
    public static final int CODE_LOGIN_SUCCESS = 1;
    public static final int CODE_LOGIN_FAILED = -1;
    public static final int CODE_PAY_SUCCESS = 10;
    public static final int CODE_PAY_FAILED = -10;
    /** callFunc 的结果 */
    public static final int CODE_CALL_FUNC = 20;
    /** 防沉迷SDK的结果：用户信息、上报、实名提交、实名页面 */
    public static final int CODE_FCM_USER_INFO = 24;
    public static final int CODE_FCM_USER_DATA_UPDATE = 25;
    public static final int CODE_FCM_CERTIFICATION = 26;
    public static final int CODE_FCM_CERTIFICATION_VIEW = 27;

    /**
     * Created eagerly, so context, initListener and isSwitchAccount are shared by every caller of
     * getInstance.
     */
    private static final U8Platform instance = new U8Platform();
    private Activity context;
    private U8InitListener initListener;
    /** switchLogin 之后的第一次登录结果走 onSwitchAccount */
    private boolean isSwitchAccount = false;

    public static U8Platform getInstance() {
        return instance;
    }

    /**
     * Must run before initSDK and before any SDK callback fires, because each callback below calls
     * initListener without a null check; logout, switchLogin, callFunc and verifyRealName use the
     * context stored here.
     */
    public void init(Activity context, U8InitListener listener) {
        this.context = context;
        this.initListener = listener;
    }

    public void initSDK(Activity context) {
        PoolSdkHelper.init(context, new PoolSDKCallBackListener() {
            @Override
            public void poolSdkCallBack(int code, String msg) {
                // Codes 11 and -11 go to onInitResult; any other code, e.g. 30, reaches the
                // listener as a call-func result with msg unchanged.
                if (code == 11 || code == -11) {
                    initListener.onInitResult(code, msg);
                } else {
                    initListener.onCallFuncResult(code, msg);
                }
            }
        });
        PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                initListener.onLogout();
            }
        });
        // The URL, game name and key come from game.properties; a missing key is passed as an
        // empty string rather than raising an error.
        PublicFcmSDK.getInstance().init(context, CommonUtil.getValueByKey("fcmServerUrl"),
                CommonUtil.getValueByKey("fcmGameName"), CommonUtil.getValueByKey("fcmKey"),
                new PublicFcmSDK.PublicFcmSDKListener() {
                    @Override
                    public void onUserInfo(boolean isSuccess, String birthDay, String msg) {
                        fcmResult(CODE_FCM_USER_INFO, isSuccess, msg, "birthDay", birthDay);
                    }

                    @Override
                    public void onUserDataUpdate(String type, boolean isSuccess, String msg) {
                        fcmResult(CODE_FCM_USER_DATA_UPDATE, isSuccess, msg, "type", type);
                    }

                    @Override
                    public void onUserCertificationResult(boolean isSuccess, String msg) {
                        fcmResult(CODE_FCM_CERTIFICATION, isSuccess, msg, null, null);
                    }

                    @Override
                    public void onUserCertificationViewResult(boolean isSuccess, String msg) {
                        fcmResult(CODE_FCM_CERTIFICATION_VIEW, isSuccess, msg, null, null);
                    }
                });
    }

    /**
     * Builds the JSON message for an anti-addiction result, e.g. onUserDataUpdate("login", true,
     * "ok") gives code 25 with {"isSuccess":true,"msg":"ok","type":"login"}; a null msg or extra
     * value is left out, since org.json's put with null removes the key.
     */
    private void fcmResult(int code, boolean isSuccess, String msg, String extraKey, String extraValue) {
        JSONObject result = new JSONObject();
        try {
            result.put("isSuccess", isSuccess);
            result.put("msg", msg);
            if (extraKey != null) {
                result.put(extraKey, extraValue);
            }
        } catch (JSONException e) {
            // The object built so far is still sent below, so the listener receives a result for
            // this code either way.
            Log.e(CommonUtil.GAME_TAG, "fcmResult:" + e);
        }
        initListener.onCallFuncResult(code, result.toString());
    }

    public void login(Activity context) {
        // The first argument is an empty string; on success a UToken is built from the channel's
        // open ID, user name, token, timestamp and custom value.
        PoolSdkHelper.login("", new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
                UToken token = new UToken(poolLoginInfo.getOpenID(), poolLoginInfo.getUserName(),
                        poolLoginInfo.getToken(), poolLoginInfo.getTimestamp(), poolLoginInfo.getCustom());
                // A pending switch clears the flag before reporting: switchLogin sets it true, one
                // success calls onSwitchAccount and leaves it false, and the next plain login goes
                // to onLoginResult.
                if (isSwitchAccount) {
                    isSwitchAccount = false;
                    initListener.onSwitchAccount(token);
                } else {
                    initListener.onLoginResult(CODE_LOGIN_SUCCESS, token);
                }
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                // Clearing the flag on failure keeps a failed switch from turning a later plain
                // login into a switch; the failure token carries suc false and the error text.
                isSwitchAccount = false;
                initListener.onLoginResult(CODE_LOGIN_FAILED, new UToken(errorMsg));
            }
        });
    }

    public void logout() {
        PoolSdkHelper.logout(context);
    }

    public void switchLogin() {
        isSwitchAccount = true;
        PoolSdkHelper.switchAccount(context);
    }

    public void showAccountCenter() {
        PoolSdkHelper.openChannelCenter();
    }

    /**
     * Copies PayParams into PoolPayInfo, renaming postAmount to amount and the player fields to
     * role fields.
     */
    public void pay(Activity context, PayParams params) {
        PoolPayInfo poolPayInfo = new PoolPayInfo();
        poolPayInfo.setAmount(params.getPostAmount());
        poolPayInfo.setProductID(params.getProductId());
        poolPayInfo.setProductName(params.getProductName());
        poolPayInfo.setProductDesc(params.getProductDesc());
        poolPayInfo.setRoleID(params.getPlayerId());
        poolPayInfo.setRoleName(params.getPlayerName());
        poolPayInfo.setRoleLevel(params.getPlayerLevel());
        poolPayInfo.setServerID(params.getServerId());
        poolPayInfo.setServerName(params.getServerName());
        poolPayInfo.setCustom(params.getCustom());
        PoolSdkHelper.pay(poolPayInfo, new PoolPayListener() {
            @Override
            public void onPaySuccess(String paramCustom) {
                // Success reports the custom string returned by the SDK as the message; failure
                // reports only errorMsg and drops that custom string.
                initListener.onPayResult(CODE_PAY_SUCCESS, paramCustom);
            }

            @Override
            public void onPayFailed(String paramCustom, String errorMsg) {
                initListener.onPayResult(CODE_PAY_FAILED, errorMsg);
            }
        });
    }

    public void submitExtraData(UserExtraData extraData) {
        PoolRoleInfo poolRoleInfo = new PoolRoleInfo();
        poolRoleInfo.setCallType(extraData.getDataType());
        poolRoleInfo.setRoleID(extraData.getRoleID());
        poolRoleInfo.setRoleName(extraData.getRoleName());
        poolRoleInfo.setRoleLevel(extraData.getRoleLevel());
        poolRoleInfo.setRoleCTime(extraData.getRegistTime());
        poolRoleInfo.setServerID(extraData.getServerID());
        poolRoleInfo.setServerName(extraData.getServerName());
        poolRoleInfo.setCustom(extraData.getCustom());
        // Only success is observed, and it is just logged, so the game gets no result for a role
        // report.
        PoolSdkHelper.submitRoleData(poolRoleInfo, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String paramCustom) {
                Log.i(CommonUtil.GAME_TAG, "onRoleDataSuccess:" + paramCustom);
            }
        });
    }

    /**
     * showRealNameVerifyView 打开已登录用户的实名认证页面，其他方法交给渠道
     */
    public void callFunc(String funcName, Map param) {
        // This name goes to the anti-addiction SDK with PoolReport.open_id, which PoolLoginChecker
        // sets after a successful login check; the answer returns later as code 27, so no
        // CODE_CALL_FUNC result is sent.
        if ("showRealNameVerifyView".equals(funcName)) {
            PublicFcmSDK.getInstance().openUserCertificationView(context, PoolReport.open_id, true);
            return;
        }
        // Any other name is handled synchronously by the channel, and its returned string is
        // delivered at once with code 20.
        initListener.onCallFuncResult(CODE_CALL_FUNC, PoolSdkHelper.callFunc(funcName, param));
    }

    public String verifyRealName() {
        return PoolSdkHelper.verifyRealName(context);
    }

    public void exitSDK(final U8ExitListener listener) {
        // With a channel exit dialog, only dialog code 1 exits the game; any other code leaves the
        // game running and calls nothing.
        if (PoolSdkHelper.hasExitDialog()) {
            PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
                @Override
                public void onDialogResult(int code, String msg) {
                    if (code == 1) {
                        listener.onGameExit();
                    }
                }
            });
        } else {
            PoolSdkHelper.exitGame(new PoolExitListener() {
                @Override
                public void onExitGame() {
                    listener.onGameExit();
                }
            });
        }
    }

    public String getGameSubKey() {
        // Returns an empty string when gameSubKey is absent from game.properties.
        return CommonUtil.getValueByKey("gameSubKey");
    }
}
