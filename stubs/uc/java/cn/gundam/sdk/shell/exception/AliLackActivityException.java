// Stand-in for the UC channel SDK (sign-in and billing service): not the real SDK; it lets the app's code run.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
