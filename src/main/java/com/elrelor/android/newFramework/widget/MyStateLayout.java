/*
 * FrameLayout that holds one of four states and sets child visibility to match. Every child other
 * than its own loading, empty and error views shows only in the content state, and each of those
 * three shows only in its own state. The three state views are built in the constructor but added
 * as children only by addStateViews, after inflation or on the first state change. Every show
 * method goes through setState, which stores the state, makes sure the views are attached and then
 * applies visibility.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态布局: 内容 / 加载中 / 空 / 错误 四种状态, 同一时刻只显示一种.
 * 布局里写在本控件下的子 View 是内容; 加载、空、错误三个视图由本控件自己建立, 盖在内容之上.
 * 点击错误视图时切到加载状态并回调 OnReloadListener.
 */
public class MyStateLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public static final String DEFAULT_EMPTY_TEXT = "暂无内容";
    public static final String DEFAULT_ERROR_TEXT = "加载失败, 点击重试";
    public static final String NET_ERROR_TEXT = "网络不给力, 点击重试";

    public ProgressBar loadingView;
    public TextView emptyView;
    public TextView errorView;
    public OnReloadListener onReloadListener;
    /**
     * Starts as content, so inflated children stay visible until a show method is called.
     */
    public int state = STATE_CONTENT;

    public MyStateLayout(Context context) {
        this(context, null);
    }

    public MyStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        emptyView = createTextView(context, DEFAULT_EMPTY_TEXT);
        errorView = createTextView(context, DEFAULT_ERROR_TEXT);
        // Without a listener, a tap on the error view does nothing and the state stays as it is.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    // Loading is shown before the callback, so a callback that answers at once
                    // with showContent or showError overrides it.
                    showLoading();
                    onReloadListener.onReload();
                }
            }
        });
    }

    public final TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    /**
     * 状态视图加在最后, 所以总在内容之上; 由代码创建 (未经 inflate) 时在首次切换状态时加入.
     */
    public final void addStateViews() {
        // loadingView gets a parent only here, so this check makes repeat calls add nothing.
        if (loadingView.getParent() != null) {
            return;
        }
        // The spinner is wrap-size and centred. The empty and error texts fill the layout, so a
        // tap anywhere on the error area triggers a reload.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyState();
    }

    public final void setState(int newState) {
        // The state is stored first so that the applyState inside addStateViews already uses it.
        // The second call covers the case where the views were added earlier.
        state = newState;
        addStateViews();
        applyState();
    }

    public final void applyState() {
        // Children added after the state views also count as content and are hidden outside the
        // content state.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == errorView) {
                continue;
            }
            child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        }
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(String text) {
        // Null or empty text falls back to the default, so each call sets the message afresh.
        emptyView.setText(TextUtils.isEmpty(text) ? DEFAULT_EMPTY_TEXT : text);
        setState(STATE_EMPTY);
    }

    public void showError() {
        // Resets the text because showNetError may have replaced it, and both methods share the
        // one error view.
        errorView.setText(DEFAULT_ERROR_TEXT);
        setState(STATE_ERROR);
    }

    public void showNetError() {
        errorView.setText(NET_ERROR_TEXT);
        setState(STATE_ERROR);
    }

    /**
     * Aliases that forward to the show methods above.
     */
    public void showContentView() {
        showContent();
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showEmptyView(String text) {
        showEmpty(text);
    }

    public void showErrorView() {
        showError();
    }

    public void showContentState() {
        showContent();
    }

    public void showLoadingState() {
        showLoading();
    }

    public void showErrorState() {
        showError();
    }

    public void setOnReloadingListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
