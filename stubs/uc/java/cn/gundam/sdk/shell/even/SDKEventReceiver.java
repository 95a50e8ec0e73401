// Stand-in for the UC channel SDK (sign-in and billing service): not the real SDK; it lets the app's code run.
package cn.gundam.sdk.shell.even;

/** Base type for event receivers; subclasses declare {@link Subscribe} methods. */
public class SDKEventReceiver {
}
