/*
 * Role submission callback that returns a custom string to the game.
 */
package com.sybevio.app.sdk.framework;

public interface PoolRoleListener {
	void onRoleDataSuccess(String paramCustom);
}
