/*
 * Shows an HTML string in a full-screen dialog's WebView, wrapped in a style header that pads the
 * page body. The owning activity is held weakly, and inflating, dismissing and loading each first
 * check that it is still referenced and not destroyed. On attach the dialog observes the lifecycle
 * of the FragmentActivity behind its context, and each ON_RESUME reapplies skinning to the view
 * tree and reloads the page; detaching stops observing. Setters take effect only if called before
 * the view is built or before the content is next loaded.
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
import android.widget.TextView;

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

/** 网页加载 Dialog */
public class DialogForWebContent extends BaseDialog implements LifecycleEventObserver {

    public ViewGroup rootView;

    public TextView cancelView;

    public View closeView;

    public View placeHolderView;

    public WebView webView;

    /**
     * Used instead of html only when SkinActivity.isLocalNight is set and this string is
     * non-empty; otherwise it is ignored.
     */
    public String customHtml;

    public String html;

    /**
     * Read once in initView, so changing it after the view is built does not toggle the cancel
     * button.
     */
    public boolean cancelHidden;

    /**
     * A weak reference, so the activity can be collected while this dialog exists; every use
     * checks for null and isDestroyed first.
     */
    public WeakReference<Activity> activityRef;

    public DialogForWebContent(Activity context) {
        super(context);
        this.activityRef = new WeakReference<>(context);
    }

    public DialogForWebContent(Activity context, String html) {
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
            // No content view is set when the activity is gone; the null parent means the inflater
            // does not apply the root element's layout attributes.
            setContentView(LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_web_content, null));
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
        if(cancelView != null){
            this.cancelView.setOnClickListener(this::onCancelClick);
        }
    }

    @Override
    public void initView() {
        this.rootView = findViewById(R.id.rootView);
        this.webView = findViewById(R.id.web_view);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.closeView = findViewById(R.id.view);
        this.placeHolderView = findViewById(R.id.view_place_holder);
        // The layout must contain tv_cancel, view and view_place_holder, since these lookups are
        // used here without null checks.
        if(!cancelHidden){
            this.cancelView.setVisibility(View.VISIBLE);
        }else {
            this.cancelView.setVisibility(View.GONE);
        }
        this.closeView.setOnClickListener(this::onCloseClick);
        this.placeHolderView.setOnClickListener(this::onPlaceHolderClick);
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
        // Registering before loadContent matters: if the activity is already resumed,
        // LifecycleRegistry replays ON_RESUME to this observer at once, so onStateChanged can load
        // the page before the direct call below loads it again.
        addObserverForLifeCycle();
        super.onAttachedToWindow();
        loadContent();
    }

    /**
     * 收起Dialog
     *
     * @param view view
     * */
    private void onCancelClick(View view) {
        // All three dismiss handlers drop a repeat tap that ClickDebouncer reports as too fast,
        // and do nothing once the activity is gone, leaving the dialog open.
        if (ClickDebouncer.isFastClick()) return;
        if (getSafeActivity() == null) {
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

    /**
     * 收起展示
     * @param view view
     * */
    private void onPlaceHolderClick(View view) {
        if(ClickDebouncer.isFastClick()){
            return;
        }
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
     * FragmentActivity; a null result means no observer is added, so resume-time reskinning and
     * reloading never happen.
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
        // The WebView itself is not skinned, but because WebView is a ViewGroup, its children are
        // still walked by the loop below.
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
            // Reloading on each resume reads SkinActivity.isLocalNight again, so a change made
            // while the activity was paused is reflected when it resumes.
            loadContent();
        }
    }

    public final void loadContent() {
        if(webView == null || getSafeActivity() == null) { return; }
        // Loading a blank page first clears the previous content before the new data is loaded.
        webView.loadUrl("about:blank");
        // Example: in night mode with customHtml "<p>a</p>", that is shown; in night mode with
        // customHtml null or empty, or in day mode, html is shown. A null html is appended as the
        // text "null".
        if (SkinActivity.isLocalNight) {
            if (!TextUtils.isEmpty(customHtml)) {
                webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;}" +
                        "</style></head>" + customHtml, "text/html", "UTF-8", null);
            } else {
                webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;}" +
                        "</style></head>" + html, "text/html", "UTF-8", null);
            }
        } else {
            webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{padding-left: 18px;padding-right: 18px;padding-top: 27px;padding-bottom: 25px;}" +
                    "</style></head>" + html, "text/html", "UTF-8", null);
        }
        webView.setBackgroundColor(activityRef.get().getResources().getColor(R.color.color_bg_FEFEFE));
    }

    public void setCustomHtml(String customHtml){
        this.customHtml = customHtml;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setCancelHidden(boolean cancelHidden){
        this.cancelHidden = cancelHidden;
    }

    /**
     * Returns the activity only while it is still referenced and not destroyed; callers treat null
     * as a signal to do nothing.
     */
    public final Activity getSafeActivity(){
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }

        Activity ret = activityRef.get();
        if (ret.isDestroyed()) {
            return null;
        }

        return ret;
    }
}
