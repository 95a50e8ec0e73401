/*
 * General callback pairing an int code with a message; PoolProxy stores it for subclasses.
 */
package com.sybevio.app.sdk.framework;

public interface PoolSDKCallBackListener {
	void poolSdkCallBack(int code, String msg);
}
