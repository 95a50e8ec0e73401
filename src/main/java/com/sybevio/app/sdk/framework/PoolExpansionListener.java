/*
 * Declares no methods, so implementing it adds no obligations and it serves only as a type.
 */
package com.sybevio.app.sdk.framework;

public interface PoolExpansionListener {
}
