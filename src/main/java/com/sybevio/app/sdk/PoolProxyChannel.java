/*
 * Adapts the framework's PoolProxy contract to UCGameSdk, turning the UC SDK's calls and events
 * into the framework's listener callbacks. onCreate initializes the SDK with an orientation and a
 * game id taken from config, then registers one event receiver; every asynchronous result (init,
 * login, exit) comes back through that receiver rather than through return values. Login only
 * opens UC's login screen, and the receiver's login handler sends the returned sid to
 * PoolLoginChecker. Payment is two steps: an order is created on the server through
 * PoolPayCreateOrder, and only on success are its query id and signature passed to UCGameSdk.pay.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.sybevio.app.sdk.framework.PoolChannelParams;
import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolReport;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.app.sdk.framework.PoolUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolProxyChannel extends PoolProxy {
    private Activity context = null;
    /**
     * Lazily created by getInstance; the receiver's init handlers read callBackListener through
     * this field rather than through the enclosing object.
     */
    private static PoolProxyChannel instance;

    /**
     * Package-private, so code outside this package gets the object only through getInstance.
     */
    PoolProxyChannel() {
    }


    /**
     * The first null check avoids taking the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    @Override
    public void getChannelParams() {
        // Builds a new PoolChannelParams on each call, so values re-read from PoolSdkConfig
        // replace any earlier ones.
        sdkChannelParams = new PoolChannelParams();
        sdkChannelParams.setAppId( PoolSdkConfig.getConfigByKey("appId" ));
        sdkChannelParams.setMerchantId( PoolSdkConfig.getConfigByKey("merchantId" ));
        sdkChannelParams.setGameId( PoolSdkConfig.getConfigByKey("gameId" ));
    }

    /**
     * Assigned in onCreate; the other methods call UCGameSdk.defaultSdk() directly instead of
     * reading this field.
     */
    UCGameSdk ucGameSDK;
    SDKParams sdkParams;
    @Override
    public void onCreate(final Activity paramActivity) {
        // Set before initSdk is called, so it is true even if initialization later fails or
        // throws.
        PoolSdkHelper.hasInit = true;
        context = paramActivity;
        ucGameSDK= UCGameSdk.defaultSdk();
        ParamInfo gameParamInfo = new ParamInfo();
        // The UC orientation follows the framework's PoolUtils.isLandscape flag, defaulting to
        // portrait when it is false.
        if(PoolUtils.isLandscape){
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        }else{
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        // The gameId config is parsed as an int, so a missing or non-numeric value throws
        // NumberFormatException here, before initSdk runs and before the receiver is registered.
        gameParamInfo.setGameId(Integer.parseInt( PoolSdkConfig.getConfigByKey("gameId" )));
        sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            // Initialization succeeds or fails later, through the receiver's subscribed handlers,
            // not through this call.
            UCGameSdk.defaultSdk().initSdk(paramActivity, sdkParams);
        } catch (AliLackActivityException e) {
        }
        // Until this registration runs, no login, exit or init result can reach the framework
        // listeners.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
    }

    /**
     * Set to the sid from the most recent login event.
     */
    String accountId;
    SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc(){
            // Reports code 11 on success and -11 on failure to callBackListener.
            instance.callBackListener.poolSdkCallBack(11, "初始化成功");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data){
            instance.callBackListener.poolSdkCallBack(-11, "初始化失败");
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The sid is stored and then handed straight to server-side verification; the login
            // result reaches loginListener only from PoolLoginChecker.
            accountId=sid;
            loginCheck(sid);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        @Subscribe(event = 15)
        private void onExit(String desc){
            // exitDialogListener receives 1 when the user confirms the exit and -1 when the user
            // cancels it.
            exitDialogListener.onDialogResult(1,"退出成功");
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc){
            exitDialogListener.onDialogResult(-1,"取消退出");
        }
    };
    /**
     * 调用uc登录sdk
     */
    @Override
    public void login(Activity paramActivity, String paramCustom) {
        // Saved because the login result arrives later in the receiver, and loginCheck copies this
        // string into the login info then.
        loginCustomString = paramCustom;
        try {
            // Only failures thrown synchronously (missing activity, SDK not initialized) are
            // reported to loginListener from here.
            UCGameSdk.defaultSdk().login(paramActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            loginListener.onLoginFailed(e.toString());
        } catch (AliNotInitException e) {
            e.printStackTrace();
            loginListener.onLoginFailed(e.toString());
        }
    }

    /**
     * 登录验证
     */
    private void loginCheck(String sid) {
        // The UC sid becomes the token, the timestamp is the current time in milliseconds written
        // as a decimal string, and openId and userName are sent empty.
        PoolLoginInfo loginInfo = createLoginInfo();
        loginInfo.setToken(sid);
        loginInfo.setTimestamp(System.currentTimeMillis()+"");
        loginInfo.setOpenId("");
        loginInfo.setCustom(this.loginCustomString);
        loginInfo.setUserName("");
        new PoolLoginChecker(loginInfo, loginListener).startCheck();
    }


    /**
     * 调用UC充值sdk
     */
    @Override
    public void pay(final Activity paramActivity, final PoolPayInfo poolPayInfo) {
        // Created before otherInfo is attached to poolPayInfo, but the order is only requested
        // further down, in createOrder.
        PoolPayCreateOrder pay = new PoolPayCreateOrder(poolPayInfo, sdkUserId,  createPayCreateOrderUrl());
        // The role, server and amount fields are built into JSON and stored on poolPayInfo as a
        // string; a JSONException here is printed and the order is still created.
        JSONObject otherInfo = new JSONObject();
        try {
            otherInfo.put("roleId", poolPayInfo.getRoleID());
            otherInfo.put("roleName", poolPayInfo.getRoleName());
            otherInfo.put("grade", poolPayInfo.getRoleLevel());
            // ".00" is appended to the amount, so an amount of 6 is sent as "6.00"; the same rule
            // is applied again in the parameters passed to UC.
            otherInfo.put("amount", poolPayInfo.getAmount()+".00");
            otherInfo.put("serverId", poolPayInfo.getServerID());
            // The account id comes from PoolReport.open_id, not from the stored UC sid.
            otherInfo.put("accountId", PoolReport.open_id);
            otherInfo.put("notifyUrl",  createPayUrl());
            PoolSdkLog.logError(otherInfo.toString());
            poolPayInfo.setOtherInfo(otherInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pay.createOrder(paramActivity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
                // 下面是创建好的相关参数
                Map<String, String> info = new HashMap<String, String>();
                // callbackInfo carries the server order's query id, and sign carries the signature
                // the server returned in getOther; no hash is computed on the client.
                info.put("callbackInfo", poolOrderInfo.getQueryId());
                info.put("serverId", poolPayInfo.getServerID());
                info.put("roleId", poolPayInfo.getRoleID());
                info.put("roleName", poolPayInfo.getRoleName());
                info.put("grade", poolPayInfo.getRoleLevel());
                info.put("notifyUrl", createPayUrl());
                info.put("amount", poolPayInfo.getAmount()+".00");
                info.put("accountId", PoolReport.open_id);
                info.put("signType", "MD5");
                info.put("sign", poolOrderInfo.getOther());
                Log.d("订单回调", info.toString());
                // 数据封装
                SDKParams sdkParams = new SDKParams();
                // The String map is copied into a Map<String, Object>, the type passed to
                // SDKParams.putAll.
                Map<String, Object> map = new HashMap<String, Object>();
                map.putAll(info);
                sdkParams.putAll(map);
                // An exception from UCGameSdk.pay reaches payListenter as a failed payment.
                try {
                    // 拉起充值接口
                    UCGameSdk.defaultSdk().pay(paramActivity, sdkParams);
                } catch (IllegalArgumentException e) {
                    payResultCallBack(false, poolPayInfo.getCustom(), e.toString());
                } catch (AliNotInitException e) {
                    payResultCallBack(false, poolPayInfo.getCustom(), e.toString());
                } catch (AliLackActivityException e) {
                    payResultCallBack(false, poolPayInfo.getCustom(), e.toString());
                }
            }
            @Override
            public void onCreateOrderFailed(String errorMsg) {
                // The server's error message is passed to payListenter unchanged.
                payResultCallBack(false, poolPayInfo.getCustom(), errorMsg);
            }
        });
    }

    /**
     * 充值回调
     */
    private void payResultCallBack(boolean payState, String payInfo, String errorMsg) {
        // With no pay listener set, the result is only logged; a true payState calls onPaySuccess
        // and false calls onPayFailed with the error text.
        if (payListenter != null) {
            if (payState)
                payListenter.onPaySuccess(payInfo);
            else payListenter.onPayFailed(payInfo, errorMsg);
        } else PoolSdkLog.logError("未设置支付监听事件");
    }

    /**
     * 游戏数据上报
     */
    @Override
    public void submitRoleData(Activity paramActivity, PoolRoleInfo poolRoleInfo) {
        // Role fields are renamed to UC's keys, with the server id sent as zoneId and the level
        // sent as a Long.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", poolRoleInfo.getRoleID());
        sdkParams.put("roleName", poolRoleInfo.getRoleName());
        sdkParams.put("roleLevel", Long.valueOf(poolRoleInfo.getRoleLevel()));
        sdkParams.put("roleCTime", poolRoleInfo.getRoleCTime());
        sdkParams.put("zoneId", poolRoleInfo.getServerID());
        sdkParams.put("zoneName", poolRoleInfo.getServerName());
        // Failures here are only printed, so the caller gets no signal that role data was not
        // submitted.
        try {
            UCGameSdk.defaultSdk().submitRoleData(paramActivity, sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * UC退出界面
     */
    @Override
    public void showExitDialog(Activity paramActivity) {
        try {
            // The user's choice arrives later through the receiver's exit handlers; if this call
            // throws, the exception is discarded and exitDialogListener receives nothing.
            UCGameSdk.defaultSdk().exit(paramActivity, null);
        } catch (AliNotInitException e) {
        } catch (AliLackActivityException e) {
        }
    }

    /**
     * This method and the lifecycle hooks below are empty, because this channel does nothing for
     * these framework calls.
     */
    @Override
    public void expansionInterface(Activity paramActivity, String paramCustom) {
    }

    @Override
    public void onResume(Activity paramActivity) {
    }

    @Override
    public void onPause(Activity paramActivity) {
    }

    @Override
    public void onStop(Activity paramActivity) {
    }

    @Override
    public void onDestroy(Activity paramActivity) {
    }

    @Override
    public void onRestart(Activity paramActivity) {
    }

    @Override
    public void onStart(Activity paramActivity) {
    }

    @Override
    public boolean hasExitDialog() {
        // Returning true tells the framework that this channel shows its own exit dialog, through
        // showExitDialog.
        return true;
    }


}
