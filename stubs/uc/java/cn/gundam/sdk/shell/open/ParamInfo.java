// Stand-in for the UC channel SDK (sign-in and billing service): not the real SDK; it lets the app's code run.
package cn.gundam.sdk.shell.open;

/** Game parameters passed to initSdk under the key "gameParams". */
public class ParamInfo {
    private UCOrientation orientation;
    private int gameId;

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
