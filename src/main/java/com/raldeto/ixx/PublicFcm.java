/*
 * Static entry points that pass an openId, plus a report type or a name and ID number, to the
 * PublicFcmSDK singleton with GKPlatform.context; none returns a value, and answers arrive later
 * as codes 24 to 27.
 */
package com.raldeto.ixx;

import com.sybevio.fcm.sdk.PublicFcmSDK;

/**
 * 防沉迷接口，结果经 U8Platform 中的监听回到页面
 */
public class PublicFcm {
    public static void getUserInfo(String openId) {
        PublicFcmSDK.getInstance().getUserInfo(GKPlatform.context, openId);
    }

    public static void updateUserData(String openId, String type) {
        PublicFcmSDK.getInstance().updateUserData(GKPlatform.context, openId, type);
    }

    public static void openUserCertificationView(String openId) {
        PublicFcmSDK.getInstance().openUserCertificationView(GKPlatform.context, openId, true);
    }

    public static void setUserCertification(String openId, String name, String idNumber) {
        PublicFcmSDK.getInstance().setUserCertification(GKPlatform.context, openId, name, idNumber);
    }
}
