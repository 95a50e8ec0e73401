/*
 * Logout callback; PoolProxy.logout's default calls it straight away.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
	void onLogoutSuccess();
}
