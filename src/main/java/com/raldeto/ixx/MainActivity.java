/*
 * Hosts the game page in a WebView that runs JavaScript and exposes a GKPlatform object to the
 * page under that same name. Native code answers the page by building a call string and evaluating
 * it on the UI thread through callJS, and it loads the configured page URL only when
 * requestGameData is called. Every lifecycle, intent, activity-result, configuration, state and
 * permission callback calls super first, then hands the same arguments to the matching
 * PoolSdkHelper method.
 */
package com.raldeto.ixx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldeto.util.CommonUtil;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;

/**
 * 游戏页面所在的 Activity：页面通过 GKPlatform 调用 SDK，结果由 callJS 交回页面
 */
public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new GKPlatform(), "GKPlatform");
        setContentView(webView);
        // Runs after webView is assigned and shown, so any later requestGameData or callJS call
        // finds a ready WebView.
        GKPlatform.init(this);
    }

    /**
     * SDK 初始化完成后加载游戏
     */
    public void requestGameData() {
        // Read on the calling thread; a missing gameUrl key gives an empty string, which is still
        // passed to loadUrl.
        final String gameUrl = CommonUtil.getValueByKey("gameUrl");
        Log.i(CommonUtil.GAME_TAG, "load game:" + gameUrl);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(gameUrl);
            }
        });
    }

    public void callJS(String name) {
        // The name is inserted unquoted, so it must be something the page can call, e.g. onLogout
        // gives onLogout().
        evaluate(name + "()");
    }

    public void callJS(String name, String data) {
        // JSONObject.quote turns data into a JavaScript string literal, so quotes inside it cannot
        // break the call: name onPay with data {"x":1} gives onPay("{\"x\":1}").
        evaluate(name + "(" + JSONObject.quote(data) + ")");
    }

    private void evaluate(final String script) {
        Log.i(CommonUtil.GAME_TAG, "callJS:" + script);
        // WebView methods must run on the thread that created the view, so calls from SDK or
        // background threads are posted to the UI thread; the null callback discards the script's
        // return value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public void reloadGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    public void openHref(String url) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException back to the caller.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void platformLogin() {
        Log.i(CommonUtil.GAME_TAG, "platformLogin");
    }

    @Override
    protected void onStart() {
        super.onStart();
        PoolSdkHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PoolSdkHelper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PoolSdkHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PoolSdkHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PoolSdkHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PoolSdkHelper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PoolSdkHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PoolSdkHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PoolSdkHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
