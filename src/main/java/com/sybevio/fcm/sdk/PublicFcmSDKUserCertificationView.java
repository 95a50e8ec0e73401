/*
 * Shows a real-name certification web page in a square WebView whose side is 90% of the shorter
 * screen side. The page address is built from intent extras: server URL, open id, key and a close
 * flag. The page reports back by navigating to a URL with scheme sdk and host exit; the
 * WebViewClient intercepts that URL, notifies the PublicFcmSDKInner listener and closes the
 * activity. A failed main-frame load also closes the activity with a toast, and page script can
 * call android.oneKeyLogin to hide the WebView.
 */
package com.sybevio.fcm.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

public class PublicFcmSDKUserCertificationView extends Activity {

    /**
     * These are intent extra keys read in onCreate. IS_CAN_CLOSE defaults to false when the extra
     * is absent.
     */
    public static String OPENID = "OPENID";
    public static String KEY = "KEY";
    public static String SERVER_URL = "SERVER_URL";
    public static String IS_CAN_CLOSE = "IS_CAN_CLOSE";

    private LinearLayout linearLayout;
    private WebView mWebView;

    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        int mTempSize = mScreenHeight;
        // The shorter side decides the size. A 1080x2340 screen gives 1080 in either orientation,
        // and 1080 * 0.9 gives a 972-pixel square.
        if (mScreenWidth > mScreenHeight) {
            //横屏
            mTempSize = mScreenHeight;
        } else {
            //竖屏
            mTempSize = mScreenWidth;
        }
        final int finalSize = (int) (mTempSize * (0.9F));
        linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        mWebView = new WebView(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(finalSize, finalSize);
        linearLayout.addView(mWebView, linearParams);

        // Settings, the script bridge and the client are installed before loadUrl, so the first
        // page load already uses them.
        initWebView();
        mContext = this;

        String serverUrl = getIntent().getStringExtra(SERVER_URL);
        String openid = getIntent().getStringExtra(OPENID);
        String key = getIntent().getStringExtra(KEY);
        boolean isCanClose = getIntent().getBooleanExtra(IS_CAN_CLOSE, false);
        // Builds a URL such as serverUrl + "/font/index.html?oid=ID&key=K&isCanClose=false", with
        // the extras appended as given.
        String openUrl = serverUrl + "/font/index.html?oid=" + openid + "&key=" + key + "&isCanClose=" + (isCanClose ? "true" : "false");
        Log.e("PoolPublicFcmSDK", "实名认证页面：" + serverUrl + "/font/index.html");

        mWebView.loadUrl(openUrl);
        setContentView(linearLayout);
        AndroidSoftKeyBoardFix.assistActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }

    private void webViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure closes the page; failed sub-resources such as images
                // are ignored.
                if (request.isForMainFrame() && mWebView != null) {
                    mWebView.destroy();
                    Toast.makeText(mContext, "网络连接失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On Android 6.0 and above the request-based overload above handles errors, so a
                // single failure does not close the page twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//仅在6.0以下通过此回调处理错误
                    if (mWebView != null) {
                        mWebView.destroy();
                        Toast.makeText(mContext, "网络连接失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 此方法,所有链接跳转都会走这个方法。我们可以通过URL判断来做相应的业务操作
                Uri uri = Uri.parse(url); // 获取url
                // Returning true stops the WebView from loading the intercepted URL; other URLs
                // fall back to the default behaviour.
                return handlerUrlLoading(view, uri) || super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 处理Url跳转
             * @param view
             * @param uri
             */
            private boolean handlerUrlLoading(WebView view, Uri uri) {
                Log.e("PoolPublicFcmSDK", "uri:" + uri.toString());
                // 获取 scheme(sdk) host(exit) query(type)
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String code = uri.getQueryParameter("type");
                // For exit URLs, type=cid_success reports success with an empty message and
                // type=close reports a cancellation. Any other type, or a missing listener, still
                // closes the page without a callback.
                if ("sdk".equalsIgnoreCase(scheme) && "exit".equalsIgnoreCase(host)) {
                    if (PublicFcmSDKInner.getInstance().getPublicFcmSDKListener() != null) {
                        if (code != null && code.equals("cid_success")) {
                            PublicFcmSDKInner.getInstance().getPublicFcmSDKListener().onUserCertificationViewResult(true, "");
                        }
                        if (code != null && code.equals("close")) {
                            PublicFcmSDKInner.getInstance().getPublicFcmSDKListener().onUserCertificationViewResult(false, "取消认证");
                        }
                    }
                    mWebView.destroy();
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Enables JavaScript and DOM storage and registers the bridge and the client. The long-click
     * listener returns true, so it consumes long presses and no text-selection menu appears.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);  // 开启本地DOM存储
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//允许脚本打开新的窗口
        webSetting.setAppCacheEnabled(false);
        //设置 js调用android 的方式,这里声明 android 后续方法用android调用
        mWebView.addJavascriptInterface(new WebViewJavaScriptInterface(), "android");
        webViewClient(mWebView);

        // 长按无反应
        mWebView.setLongClickable(true);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * WebView runs these bridge methods off the UI thread, so changes to the view are posted
     * through runOnUiThread.
     */
    class WebViewJavaScriptInterface {
        @JavascriptInterface
        public void oneKeyLogin() {
            // 隐藏认证页面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
