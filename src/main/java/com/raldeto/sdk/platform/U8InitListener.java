/*
 * Callbacks through which U8Platform delivers init, login, account switch, logout, pay and
 * callFunc results, each with an int code from U8Platform's constants or from the channel.
 */
package com.raldeto.sdk.platform;

import com.raldeto.sdk.ProductQueryResult;
import com.raldeto.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken data);

    void onSwitchAccount(UToken data);

    void onLogout();

    void onForceRelogin();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onCallFuncResult(int code, String msg);
}
