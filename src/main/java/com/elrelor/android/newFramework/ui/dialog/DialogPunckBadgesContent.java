/*
 * Shows an HTML string in a full-screen dialog whose WebView is made transparent, so the content
 * layout's optional drawable shows behind the page. The activity is held weakly and checked before
 * inflating, dismissing and loading. On attach the dialog observes the FragmentActivity behind its
 * context; each ON_RESUME reskins the view tree, skipping the WebView, and reloads the page, and
 * detaching stops observing. The background tap area and the close icon both dismiss it.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.dialog.BaseDialog;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.lang.ref.WeakReference;

/**
 * 网页加载 Dialog
 * */
public class DialogPunckBadgesContent extends BaseDialog implements LifecycleEventObserver {

    public ViewGroup rootView;

    public View contentLayout;

    public WebView webView;

    public String customHtml;

    public String html;

    /**
     * Zero means no drawable was chosen, because 0 is never a valid resource id. It is read once
     * in initView, so setBackgroundRes must be called before the view is built.
     */
    public @DrawableRes int backgroundRes;

    public WeakReference<Activity> activityRef;

    public DialogPunckBadgesContent(Activity context) {
        super(context);
        this.activityRef = new WeakReference<>(context);
    }

    public DialogPunckBadgesContent(Activity context, String html) {
        super(context);
        this.activityRef = new WeakReference<>(context);
        this.html = html;
    }

    @Override public boolean isFullScreen() {
        return true;
    }

    @Override
    @SuppressLint("InflateParams")
    public void beforeInitView() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            setContentView(LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_punck_badges_content, null));
        }
    }

    @Override
    public void dismiss() {
        System.gc();
        super.dismiss();
    }

    @Override public void initData() {

    }

    @Override public void initListener() {

    }

    @Override
    public void initView() {
        this.rootView = findViewById(R.id.rootView);
        this.contentLayout = findViewById(R.id.fl_content);
        ImageView closeView = findViewById(R.id.iv_close);
        this.webView = findViewById(R.id.web_view);

        // A tap on this view dismisses the dialog, the same as the close icon.
        View view = findViewById(R.id.view);

        // Transparency is set in three steps: a zero color, which is fully transparent, zero alpha
        // on the resulting background drawable, and software rendering for this WebView. The
        // transparent body style in loadContent adds to this.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // If backgroundRes is left at 0, the layout's own background is kept.
        if (backgroundRes != 0) {
            this.contentLayout.setBackgroundResource(backgroundRes);
        }

        view.setOnClickListener(this::onBackgroundClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override public void onAttachedToWindow() {
        // If the activity is already resumed, LifecycleRegistry delivers ON_RESUME during
        // addObserver, so onStateChanged can load the page before the direct call below loads it
        // again.
        addObserverForLifeCycle();
        super.onAttachedToWindow();
        loadContent();
    }

    /**
     * 收起展示
     * @param view view
     * */
    private void onBackgroundClick(View view) {
        // A tap that ClickDebouncer reports as too fast is dropped. Once the activity is gone, the
        // handler does nothing and the dialog stays open.
        if(ClickDebouncer.isFastClick()){
            return;
        }
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        dismiss();
    }

    /**
     * 收起Dialog
     *
     * @param view view
     * */
    private void onCloseClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        dismiss();
    }
    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    /**
     * Unwraps one ContextThemeWrapper level and returns the result only if it is a
     * FragmentActivity. A null result disables lifecycle observation, and with it the resume-time
     * reskinning and reloading.
     */
    public final Context isUseToLifeCycle() {
        Context cxt = this.getContext();
        if (cxt instanceof ContextThemeWrapper) {
            cxt = ((ContextThemeWrapper) this.getContext()).getBaseContext();
        } else {
            cxt = this.getContext();
        }
        if (cxt instanceof FragmentActivity) {
            return cxt;
        }
        return null;
    }

    public final void addObserverForLifeCycle() {
        if(isUseToLifeCycle() == null) { return; }
        FragmentActivity useToLifeCycle = ((FragmentActivity) isUseToLifeCycle());
        if(useToLifeCycle == null || useToLifeCycle.isDestroyed()) {
            return;
        }
        useToLifeCycle.getLifecycle().addObserver(this);
    }

    public final void removeObserverForLifeCycle() {
        if(isUseToLifeCycle() == null) { return; }
        FragmentActivity useToLifeCycle = ((FragmentActivity) isUseToLifeCycle());
        if(useToLifeCycle == null || useToLifeCycle.isDestroyed()) {
            return;
        }
        useToLifeCycle.getLifecycle().removeObserver(this);
    }

    public final void applySkinRecursive(View v) {
        // The WebView is not skinned, but as a ViewGroup its children are still walked below.
        if (v instanceof ViewsMatch && !(v instanceof WebView)) {
            ((ViewsMatch) v).skinnableView();
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                applySkinRecursive(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null && isShowing()) {
                applySkinRecursive(rootView);
            }
            // Each resume reloads the page and reads SkinActivity.isLocalNight again, so a
            // night-mode change made while paused decides which string is shown.
            loadContent();
        }
    }


    public final void loadContent() {
        if(webView == null || getSafeActivity() == null) { return; }
        // The blank page clears the previous content before the new data loads.
        webView.loadUrl("about:blank");
        // In night mode, a non-empty customHtml is shown; otherwise html is shown, and a null html
        // appears as the text "null". Every branch sets the body to background-color: transparent
        // so the page does not cover the dialog background.
        if(SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(customHtml)) {
                webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;background-color: transparent;}" +
                        "</style></head>" + customHtml, "text/html", "UTF-8", null);
            } else {
                webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;background-color: transparent;}" +
                        "</style></head>" + html, "text/html", "UTF-8", null);
            }
        }else{
            webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;background-color: transparent;}" +
                    "</style></head>" + html, "text/html", "UTF-8", null);
        }
        // Reapplied after each load to keep the WebView transparent.
        webView.setBackgroundColor(0);
    }

    public void setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setCustomHtml(String customHtml) {
        this.customHtml = customHtml;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Returns the activity only while it is still referenced and not destroyed; null tells callers
     * to skip the work.
     */
    public final Activity getSafeActivity(){
        if ((activityRef == null) || (activityRef.get() == null)) {
            return null;
        }

        Activity ret = activityRef.get();
        if (ret.isDestroyed()) {
            return null;
        }

        return ret;
    }
}
