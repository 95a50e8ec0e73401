/*
 * Receives onGameExit from U8Platform.exitSDK once the channel confirms that the game should
 * close.
 */
package com.raldeto.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
