/*
 * A consent dialog that shows the privacy page in a WebView and reports Agree or Reject through a
 * ResultCallback. The dialog cannot be dismissed any other way. URLs are built from
 * AppConfig.baseUrl during onCreate, and a night flag is added to the query so the page matches
 * the current skin. While attached, the dialog observes its host FragmentActivity's lifecycle. On
 * each resume it re-skins its view tree and reloads the page, and show() re-skins when the mode
 * changed since the last pass. When offline it switches to an error state in which only Reject
 * works.
 */
package com.elrelor.android.util;

import app.util.NetworkUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.BrowserActivity;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.utils.util.Strings;

import app.config.AppConfig;

import app.common.EventTracker2;

import callback.ResultCallback;

public class LookClauseDialog extends AppCompatDialog implements LifecycleEventObserver {
    public String policyUrl;
    public String privacyUrl;
    public WebView webView;
    public TextView errorText;
    public TextView agreeView;
    public ProgressBar progressBar;
    public ResultCallback<Boolean> resultCallback;

    public LookClauseDialog(Context context, ResultCallback<Boolean> resultCallback) {
        super(context);
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain concatenation, so AppConfig.baseUrl must end with a slash. For example, a base
        // ending in "/api/v2/" yields ".../api/v2/web/privacy".
        policyUrl = AppConfig.baseUrl + "web/privacy-policy";
        privacyUrl = AppConfig.baseUrl + "web/privacy";
        setContentView(R.layout.dialog_look_clause);
        // Registered here and removed in onDetachedFromWindow, so resume events reach the dialog
        // only between creation and detachment.
        addObserverForLifeCycle();
        // Both kinds of cancel are off, so the dialog closes only through the agree button or
        // whatever the callback does on reject.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        rootView = findViewById(R.id.rootView);
        // Snapshot of the mode the views were built in. show() and onStateChanged compare against
        // it and update it.
        wasNightMode = SkinActivity.isLocalNight;
        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.tv_error);
        webView = findViewById(R.id.web_view);
        WebViewHelper.setupWebView(webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Strings.isEmpty(url)) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getScheme() != null
                        && uri.getScheme().equals("sampleapp") && "privacy-policy".equals(uri.getHost())) {
                    BrowserActivity.startWithNightMode(getContext(), "隐私条款", policyUrl, true, true);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors switch to the error state only when there is no network. With a
                // connection, the WebView keeps whatever it displayed.
                if (!NetworkUtils.isNetworkConnected()) {
                    showErrorState();
                }
            }
        }, null);
        // The night query flag is chosen from the mode at load time. Resuming reloads with the
        // then-current flag.
        webView.loadUrl(privacyUrl + (SkinActivity.isLocalNight ? "?night=1" : "?night=0"));
        agreeView = findViewById(R.id.tv_agree);
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree dismisses before calling back. Reject does not dismiss, so the dialog
                // stays open unless the callback closes it.
                dismiss();
                LookClauseDialog.this.resultCallback.call(true); //同意阅读隐私条款
                EventTracker2.showToast(getContext(), "隐私-同意点击");
            }
        });
        findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookClauseDialog.this.resultCallback.call(false); //暂不使用
                EventTracker2.showToast(getContext(), "隐私-暂不使用点击");
            }
        });
        // Checked once after setup as well, because an offline start may not produce a load error
        // before the user sees the page.
        if (!NetworkUtils.isNetworkConnected()) {
            showErrorState();
        }

    }

    /**
     * Hides the page, shows the error text and greys out and disables agree, which leaves reject
     * as the only action. The views must already be set, which happens in onCreate.
     */
    public final void showErrorState() {
        webView.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        agreeView.setBackgroundColor(getContext().getResources().getColor(R.color.color_E5E5E5));
        agreeView.setTextColor(getContext().getResources().getColor(R.color.color_727272));
        agreeView.setClickable(false);
        agreeView.setEnabled(false);
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    /****************************** 夜间模式相关 ******************************/
    public View rootView;
    public boolean wasNightMode;


    /**
     * 添加对生命周期的观察者
     */
    public void addObserverForLifeCycle() {
        // When the dialog's context does not resolve to a FragmentActivity, no observer is added,
        // and resume-time re-skinning never happens.
        if (isUseToLifeCycle() != null) {

            FragmentActivity useToLifeCycle = (FragmentActivity) this.isUseToLifeCycle();
            if (!useToLifeCycle.isDestroyed()) {
                useToLifeCycle.getLifecycle().addObserver(this);
            }
        }
    }

    public void removeObserverForLifeCycle() {
        if (isUseToLifeCycle() != null) {
            FragmentActivity useToLifeCycle = (FragmentActivity) this.isUseToLifeCycle();
            if (!useToLifeCycle.isDestroyed()) {
                useToLifeCycle.getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * 遍历所有的子view，使其更新为目标日/夜间模式
     */
    public void applyNightSkin(View rootView) {
        // Depth-first walk in which a view is updated before its children. Any view implementing
        // ViewsMatch at any depth is reached.
        if (rootView instanceof ViewsMatch) {
            ((ViewsMatch) rootView).skinnableView();
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
                applyNightSkin(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME is handled. While the dialog is showing, it re-skins and reloads the page
        // on every resume, even when the mode did not change.
        switch (event) {
            case ON_RESUME:
                if (rootView != null && isShowing()) {
                    applyNightSkin(rootView);
                    if (webView != null) {
                        webView.loadUrl(privacyUrl + (SkinActivity.isLocalNight ? "?night=1" : "?night=0"));
                    }
                    wasNightMode = SkinActivity.isLocalNight;
                }
                break;
        }
    }

    /**
     * 返回对话框所依附的 FragmentActivity，不是则返回 null
     */
    public final Context isUseToLifeCycle() {
        // Only one ContextThemeWrapper layer is unwrapped. A context wrapped twice resolves to
        // null, so no lifecycle observation occurs.
        Context drawContext = getContext() instanceof ContextThemeWrapper ?
                ((ContextThemeWrapper) getContext()).getBaseContext() : getContext();
        if (drawContext instanceof FragmentActivity) {
            return drawContext;
        }
        return null;
    }

    @Override
    public void show() {
        // Before the first onCreate, rootView is null and this is skipped. Afterwards, the tree is
        // re-skinned only when the mode differs from the snapshot.
        if (wasNightMode != SkinActivity.isLocalNight) {
            if (rootView != null) {
                applyNightSkin(rootView);
                wasNightMode = SkinActivity.isLocalNight;
            }
        }
        super.show();
    }
}
