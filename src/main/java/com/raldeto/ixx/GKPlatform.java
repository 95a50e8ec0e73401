/*
 * Bridges a web game running in MainActivity's WebView to the U8Platform SDK. init registers one
 * SDK listener whose callbacks push results back to the page through context.callJS, while the
 * @JavascriptInterface methods let the page's script start login, payment, role-data reporting and
 * generic SDK calls. JSON strings from the page are parsed with one shared Gson instance into
 * model objects, then copied field by field into SDK parameter objects. The static fields context,
 * loginResult and isForceLogin are shared between the listener and the bridge methods, so init
 * must run before any method that touches context. After a forced relogin the login JSON is saved
 * and the game reloaded, and the page's next login call replays that JSON instead of asking the
 * SDK again.
 */
package com.raldeto.ixx;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.raldeto.model.FcmModel;
import com.raldeto.model.PayModel;
import com.raldeto.model.ReportModel;
import com.raldeto.sdk.PayParams;
import com.raldeto.sdk.ProductQueryResult;
import com.raldeto.sdk.UserExtraData;
import com.raldeto.sdk.platform.U8ExitListener;
import com.raldeto.sdk.platform.U8InitListener;
import com.raldeto.sdk.platform.U8Platform;
import com.raldeto.sdk.utils.GUtils;
import com.raldeto.sdk.verify.UToken;
import com.raldeto.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GKPlatform {
    /**
     * Set by onForceRelogin and cleared by every login() call. While it is true, login and
     * switch-account results reload the game instead of being sent to the page.
     */
    public static boolean isForceLogin = false;
    /**
     * Holds the most recent login or switch-account token as JSON. login() sends it to the page
     * and sets it back to null when it replays it after a forced relogin.
     */
    public static String loginResult = null;
    /**
     * Assigned by init. Every callJS, reloadGame and finish call in this class goes through it.
     */
    public static MainActivity context = null;
    private static Gson gson = new Gson();

    public static void init(final MainActivity context) {
        GKPlatform.context = context;

        U8Platform.getInstance().init(context, new U8InitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.i(CommonUtil.GAME_TAG, "code:" + code + " onInitResult:" + msg);
                // The result code is only logged: whatever the code, the activity is asked to
                // request game data.
                GKPlatform.context.requestGameData();
            }

            @Override
            public void onLoginResult(int code, UToken data) {
                // The device id is stored as the token's extra data before serialization, so the
                // JSON the page receives carries it.
                context.platformLogin();
                data.setExtraData(getDeviceId());
                Log.i(CommonUtil.GAME_TAG, "device_id: " + getDeviceId());
                loginResult = gson.toJson(data);
                // On a forced relogin the page is not notified here. The reloaded page is expected
                // to call login(), which then delivers the saved loginResult.
                if (isForceLogin) {
                    Log.i(CommonUtil.GAME_TAG, "loginResult: isForceLogin");
                    GKPlatform.context.reloadGame();
                } else {
                    GKPlatform.context.callJS("loginResult", loginResult);
                    Log.i(CommonUtil.GAME_TAG, "onLoginResult: " + loginResult);
                }
            }

            @Override
            public void onSwitchAccount(UToken data) {
                // Follows the same path as onLoginResult, except that platformLogin is not called.
                data.setExtraData(getDeviceId());
                loginResult = gson.toJson(data);
                if (isForceLogin) {
                    Log.i(CommonUtil.GAME_TAG, "onSwitchAccount: isForceLogin");
                    GKPlatform.context.reloadGame();
                } else {
                    GKPlatform.context.callJS("loginResult", loginResult);
                    Log.i(CommonUtil.GAME_TAG, "onSwitchAccount: " + loginResult);
                }
            }


            @Override
            public void onLogout() {
                Log.i(CommonUtil.GAME_TAG, "onLogout...");
                U8Platform.getInstance().login(context);
            }

            @Override
            public void onForceRelogin() {
                // onLogout has already asked the SDK for a new login before the flag is set. The
                // flag therefore only affects login results that arrive after this method returns.
                onLogout();
                Log.i(CommonUtil.GAME_TAG, "onForceRelogin...");
                isForceLogin = true;
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.i(CommonUtil.GAME_TAG, "onPayResult..." + code + " " + msg);
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> result) {
                Log.i(CommonUtil.GAME_TAG, "onProductQueryResult...");
            }

            @Override
            public void onCallFuncResult(int code, String msg) {
                Log.i(CommonUtil.GAME_TAG, "onCallFuncResult........");
                // 27: 实名认证结果
                if (code == U8Platform.CODE_FCM_CERTIFICATION_VIEW) {
                    GKPlatform.context.callJS("realNameVerifyResult", msg);
                } else {
                    // Any code other than the certification-view code is sent to the page as a
                    // JSON object, for example {"code":5,"msg":"ok"}.
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("code", code);
                        jsonObj.put("msg", msg);
                        GKPlatform.context.callJS("onCallFuncResult", jsonObj.toString());
                    } catch (JSONException ex) {
                        // On a JSON error the page gets no callback; the exception is only logged.
                        Log.i(CommonUtil.GAME_TAG, ex.getMessage());
                    }
                }

            }
        });
        U8Platform.getInstance().initSDK(context);
    }

    /**
     * Starts from the configured channelKey value and replaces it with the SDK's game sub-key only
     * when that key has an underscore after the first character and splits into exactly two parts.
     * For example, "abc_12" is used, while "_abc", "a_b_c" and "abc_" (whose split drops the
     * trailing empty part, leaving one element) keep the configured value.
     */
    public static String getChannelKey() {
        String str = CommonUtil.getValueByKey("channelKey");

        String gCode = U8Platform.getInstance().getGameSubKey();
        if(gCode!=null && !gCode.isEmpty() && gCode.indexOf("_")>0) {
            String[] arr = gCode.split("_");
            if(arr.length == 2) {
                str = gCode;
            }
        }

        return str;
    }
    @JavascriptInterface
    public static String getDeviceId() {
        return GUtils.getDeviceID(context);
    }

    @JavascriptInterface
    public void initData() {
        Log.i(CommonUtil.GAME_TAG, "initdata.....");
        context.callJS("initData", CommonUtil.getInitDatas());
    }

    @JavascriptInterface
    public void login() {
        Log.i(CommonUtil.GAME_TAG, "login...");
        // loginCallBack is sent on every call, before any login result.
        context.callJS("loginCallBack");
        // Replay path: a forced relogin already produced a token, so it is sent directly and then
        // cleared, so that it is delivered only once.
        if (isForceLogin && loginResult != null) {
            isForceLogin = false;
            context.callJS("loginResult", loginResult);
            Log.i(CommonUtil.GAME_TAG, "onLoginResult: " + loginResult);
            loginResult = null;
        } else {
            // The flag is also cleared on the normal path, so a stale forced state cannot change
            // the result of this fresh SDK login.
            isForceLogin = false;
            U8Platform.getInstance().login(context);
        }
    }

    @JavascriptInterface
    public void logout() {
        Log.i(CommonUtil.GAME_TAG, "logout...");
        U8Platform.getInstance().logout();
    }

    @JavascriptInterface
    public void showAccountCenter() {
        Log.i(CommonUtil.GAME_TAG, "showAccountCenter...");
        U8Platform.getInstance().showAccountCenter();
    }

    @JavascriptInterface
    public void switchLogin() {
        Log.i(CommonUtil.GAME_TAG, "switchLogin...");
        U8Platform.getInstance().switchLogin();
    }

    @JavascriptInterface
    public void pay(String data) {
        Log.i(CommonUtil.GAME_TAG, "pay..." + data);
        // Field names differ between the two objects: openId becomes the user id, roleid the
        // player id, and amount the post amount.
        PayModel payModel = gson.fromJson(data, PayModel.class);
        PayParams payParams = new PayParams();
        payParams.setUserId(payModel.getOpenId());
        payParams.setPlayerId(payModel.getRoleid());
        payParams.setPlayerName(payModel.getRoleName());
        payParams.setPlayerLevel(payModel.getRoleLevel());
        payParams.setServerId(payModel.getServerId());
        payParams.setServerName(payModel.getServerName());
        payParams.setProductId(payModel.getProductId());
        payParams.setProductName(payModel.getProductName());
        payParams.setProductDesc(payModel.getProductDesc());
        payParams.setPostAmount(payModel.getAmount());
        payParams.setTimestamp(payModel.getTimestamp());
        payParams.setCustom(payModel.getCustom());
        payParams.setExchange(payModel.getExchange());
        payParams.setBuyNum(payModel.getBuyNum());
        payParams.setCoinNum(payModel.getCoinNum());
        Log.i(CommonUtil.GAME_TAG, "payParams..." + payParams.getCustom());

        PrintAllFields.printAllFields(payParams);
        U8Platform.getInstance().pay(context, payParams);
        // payCallBack is sent as soon as the request is handed to the SDK, not when the payment
        // finishes. The SDK's onPayResult only logs.
        context.callJS("payCallBack");
    }

    @JavascriptInterface
    public void submitExtraData(String data) {
        Log.i(CommonUtil.GAME_TAG, "submitExtraData..." + data);
        ReportModel reportModel = gson.fromJson(data, ReportModel.class);
        UserExtraData extraData = new UserExtraData();
        // submitType selects which kind of report the SDK records for this data.
        extraData.setDataType(reportModel.getSubmitType());
        Log.i(CommonUtil.GAME_TAG, "reportModel.getSubmitType()..." + reportModel.getSubmitType());

        extraData.setRoleID(reportModel.getRoleId());//角色Id
        extraData.setRoleName(reportModel.getRoleName());//角色名
        extraData.setRoleLevel(reportModel.getRoleLevel());//游戏角色等级

        extraData.setRoleSex(reportModel.getRoleSex());//游戏角色性别
        extraData.setRoleType(reportModel.getRoleType());//角色类型
        extraData.setServerID(reportModel.getServerId());//游戏服ID
        extraData.setServerName(reportModel.getServerName());//游戏角色所在的服务器名称
        // Several mappings rename fields: createRoleTime becomes registTime, ext becomes custom,
        // and money becomes diamond.
        extraData.setRegistTime(reportModel.getCreateRoleTime());//角色创建时间
        extraData.setChangeTime(reportModel.getChangeTime());
        extraData.setCustom(reportModel.getExt());
        extraData.setPartyName(reportModel.getPartyName());
        extraData.setVipLevel(reportModel.getVipLevel());
        extraData.setDiamond(reportModel.getMoney());
        extraData.setMoneyType(reportModel.getMoneyType());
        extraData.setPartyId(reportModel.getPartyId());
        extraData.setProfessionId(reportModel.getProfessionId());
        extraData.setProfessionName(reportModel.getProfessionName());
        extraData.setReborn(reportModel.getReborn());
        extraData.setPower(reportModel.getPower());
        U8Platform.getInstance().submitExtraData(extraData);
    }

    @JavascriptInterface
    public void callFunc(String params) {
        Log.i(CommonUtil.GAME_TAG, "callFunc...");
        try {
            Map map = new HashMap();
            JSONObject jsonObject = new JSONObject(params);
            String methodName = jsonObject.getString("methodName");
            JSONObject paramObj = jsonObject.optJSONObject("data");
            if (paramObj != null) {
                map.put(paramObj.getString("key"), paramObj.getString("value"));
            }

            U8Platform.getInstance().callFunc(methodName, map);
        } catch (JSONException ex) {
            Log.i(CommonUtil.GAME_TAG, ex.getMessage());
        }
    }

    @JavascriptInterface
    public void showRealNameVerify() {
        Log.i(CommonUtil.GAME_TAG, "showRealNameVerify...");
        Map map = new HashMap();
        // The same SDK entry as callFunc, with a fixed method name and an empty map.
        U8Platform.getInstance().callFunc("showRealNameVerifyView", map);
    }

    @JavascriptInterface
    public void checkRealName() {
        // verifyRealName returns its result directly, and that result is sent to the page
        // unchanged.
        String result = U8Platform.getInstance().verifyRealName();
        context.callJS("checkRealNameResult", result);
    }

    @JavascriptInterface
    public void openTestGameUrl() {
    }

    @JavascriptInterface
    public static void reloadGame() {
        Log.i(CommonUtil.GAME_TAG, "reloadGame...");
        context.reloadGame();
    }

    @JavascriptInterface
    public static void removeLoadingView() {
    }

    @JavascriptInterface
    public static void exitGame() {
        // The activity is finished first, then System.exit ends the whole process.
        context.finish();
        System.exit(0);
    }

    @JavascriptInterface
    public static void printLog(String data) {
        Log.i(CommonUtil.GAME_TAG, "printTSLog..." + data);
    }

    @JavascriptInterface
    public static void exitSdk() {
        // The page is told to run exitGame only when the SDK reports onGameExit; if the SDK never
        // calls back, nothing reaches the page.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                Log.i(CommonUtil.GAME_TAG, "onGameExit...");
                context.callJS("exitGame");
            }
        });
    }

    @JavascriptInterface
    public static void openHref(String url) {
        context.openHref(url);
    }

    // FCM

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public static void getFcmUserInfo(String data) {
        // Each FCM bridge method parses the same FcmModel shape and forwards its openId, plus any
        // extra fields the call needs, to PublicFcm.
        FcmModel fcmModel = gson.fromJson(data, FcmModel.class);
        PublicFcm.getUserInfo (fcmModel.getOpenId());
    }

    /**
     * 更新用户数据
     */
    @JavascriptInterface
    public static void updateUserData(String data) {
        FcmModel fcmModel = gson.fromJson(data, FcmModel.class);
        PublicFcm.updateUserData (fcmModel.getOpenId(),fcmModel.getType());

    }

    /**
     * 弹出实名认证页面。
     */

    @JavascriptInterface
    public static void openUserCertificationView(String data) {
        FcmModel fcmModel = gson.fromJson(data, FcmModel.class);
        PublicFcm.openUserCertificationView (fcmModel.getOpenId());

    }


    /**
     * 提交实名认证信息。
     */

    @JavascriptInterface
    public static void setUserCertification(String data) {
        FcmModel fcmModel = gson.fromJson(data, FcmModel.class);
        // Certification sends the name and ID number together with the openId.
        PublicFcm.setUserCertification (fcmModel.getOpenId(),fcmModel.getName(),fcmModel.getIdNumber());
    }

}
