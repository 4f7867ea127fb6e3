/*
 * Full-screen dialog that creates a new broadcast list or edits an existing one, depending on
 * whether a broadcast id was supplied. The caller configures it through the with-methods; the view
 * hooks inflate the layout, bind views, attach watchers and listeners, and fill the fields from
 * the configured text. Posting checks the title and sends either a create or an update request on
 * an IO thread, observing on the main thread. Each request's subscription is stored under a random
 * key so its own callbacks can cancel it. On success an event tagged event_update_broadcast goes
 * out on RxBus and the dialog dismisses itself. The dialog also observes the host
 * FragmentActivity's lifecycle to reapply skins on resume and cancel requests on destroy.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.CreatBroadcastBean;

import app.api2.ContentApi;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.dialog.BaseDialog;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import app.common.KeyboardHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CreateBoradcastDialog extends BaseDialog implements LifecycleEventObserver {

    /**
     * Held weakly so an open dialog or a pending request does not keep the activity alive; set to
     * null on ON_DESTROY, after which getAliveActivity returns null and dismiss returns early.
     */
    public WeakReference<Activity> activityRef;

    public EditText titleEdit;

    public TextView titleCharCountView;

    public View rootView;

    public View bottomView;

    public TextView postView;

    public TextView descTipView;

    public EditText descEdit;

    public TextView descCharCountView;

    public Group hintGroup;

    public TextView titleView;

    public ImageView closeButton;

    public Subscription subscription;

    /**
     * An empty or null id makes onPostClicked create a new broadcast; a non-empty id makes it
     * update that broadcast.
     */
    public String broadcastId;

    /**
     * A non-empty value puts initData in edit mode: it fills the title field and sets the edit
     * heading.
     */
    public String initialTitle;

    public String initialDesc;

    /**
     * Maps each request's random UUID key to its subscription; filled by createBroadcast and
     * updateBroadcast and emptied by cancelAllRequests.
     */
    public Hashtable<String, Subscription> subscriptions = new Hashtable<>();

    /**
     * Keeps only a weak reference to the activity; the strong reference passed to super is the
     * dialog's own context.
     */
    public CreateBoradcastDialog(@NonNull Activity context) {
        super(context);
        activityRef = new WeakReference<>(context);
    }

    /**
     * Builder-style setters return this so calls chain; the values only take effect when initData
     * reads them.
     */
    public CreateBoradcastDialog withTitle(String title) {
        this.initialTitle = title;
        return this;
    }

    public CreateBoradcastDialog withBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    public CreateBoradcastDialog withDesc(String desc) {
        this.initialDesc = desc;
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initListener() {
        // The root click handler does nothing, but setting it makes the root consume taps.
        rootView.setOnClickListener(v -> onRootClicked(v));

        closeButton.setOnClickListener(v -> onCloseClicked(v));

        // Title watcher: drives the post button, the hint group and the counter, and caps the
        // title at 10 characters.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // An empty title disables posting and shows the hint, so the post button is
                // enabled exactly while the title is non-empty.
                if (!TextUtils.isEmpty(s)) {
                    postView.setEnabled(true);
                    hintGroup.setVisibility(View.GONE);
                    int charCount = s.length();
                    // Example: pasting 13 characters cuts the text to the first 10; the setText
                    // call runs this watcher again with 10 characters, which takes the else branch
                    // and writes "10/10" again.
                    if (charCount > 10) {
                        CharSequence newText = s.subSequence(0, 10);
                        titleEdit.setText(newText);
                        titleCharCountView.setText("10/10");
                    } else {
                        titleCharCountView.setText(charCount + "/10");
                    }
                } else {
                    postView.setEnabled(false);
                    titleCharCountView.setText("0/10");
                    hintGroup.setVisibility(View.VISIBLE);
                }
            }
        });

        // Description watcher: same scheme with a 100-character cap; the description is optional,
        // so it never changes the post button.
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    descTipView.setVisibility(View.GONE);
                    int charCount = s.length();
                    // Example: 120 characters are cut to 100, and the setText re-enters this
                    // watcher with a length of 100.
                    if (charCount > 100) {
                        CharSequence newText = s.subSequence(0, 100);
                        descEdit.setText(newText);
                        descCharCountView.setText("100/100");
                    } else {
                        descCharCountView.setText(charCount + "/100");
                    }
                } else {
                    // Empty description: the counter gets this fixed text and the tip view is
                    // shown again.
                    descCharCountView.setText("\u9009\u586b\uff0c0/100");
                    descTipView.setVisibility(View.VISIBLE);
                }
            }
        });

        postView.setOnClickListener(v -> onPostClicked(v));

        titleEdit.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(v, hasFocus));

        descEdit.setOnFocusChangeListener((v, hasFocus) -> onDescFocusChanged(v, hasFocus));

        // The listener is attached to whatever AppManager reports as the current activity, not to
        // activityRef. While the keyboard is up, bottomView takes the keyboard's height so the
        // form sits above it.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = height;
                    bottomView.setLayoutParams(layoutParams);
                }
                bottomView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onKeyboardHidden(int height) {
                ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                bottomView.setVisibility(View.GONE);
                if (layoutParams != null) {
                    layoutParams.height = 1;
                    bottomView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Only gaining focus is handled; losing focus does nothing. With no live activity there is no
     * input method service to ask, so it returns.
     */
    private void onDescFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            Activity activity = getAliveActivity();
            if (activity == null) {
                return;
            }
            v.dispatchWindowFocusChanged(hasFocus);
            if (descEdit != null) {
                descEdit.setFocusable(true);
                descEdit.setFocusableInTouchMode(true);
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(descEdit, 0);
                    descEdit.requestFocus();
                }
            }
        }
    }

    /**
     * Same as the description handler, except the title requests focus before asking for the soft
     * keyboard.
     */
    private void onTitleFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            Activity activity = getAliveActivity();
            if (activity == null) {
                return;
            }
            v.dispatchWindowFocusChanged(hasFocus);
            if (titleEdit != null) {
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
                titleEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(titleEdit, 0);
                }
            }
        }
    }

    public static void onRootClicked(View v) {

    }

    /**
     * Closes only while the activity is neither finishing nor destroyed; an exception from dismiss
     * is printed and swallowed.
     */
    private void onCloseClicked(View v) {
        /* 防快速点击 */
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (activityRef == null) {
            return;
        }

        /* 点击时候去判断activity的状态 */
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Debounced like the close button. An empty title shows a toast and sends nothing; an empty
     * description is sent as "". The broadcastId field chooses create or update.
     */
    private void onPostClicked(View v) {
        /* 防快速点击 */
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Editable title = titleEdit.getText();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastReusing("播单名不能为空");
            return;
        }
        Editable desc = descEdit.getText();
        String finalTitle = title.toString();
        String finalDesc = TextUtils.isEmpty(desc) ? "" : desc.toString();

        if (TextUtils.isEmpty(broadcastId)) {
            createBroadcast(finalTitle, finalDesc);
        } else {
            updateBroadcast(finalTitle, finalDesc);
        }
    }

    /**
     * Repeats the title check because the method is public, and refuses to send without an id. The
     * request goes through ContentApi.sendMessage with the id, title and description.
     */
    public final void updateBroadcast(String title, String desc) {
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastReusing("播单名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(broadcastId)) {
            ToastUtil.showToastReusing("播单数据错误");
            return;
        }
        String seed = UUID.randomUUID().toString();

        // The seed is a random UUID, used as this request's key in subscriptions so its callbacks
        // can cancel exactly their own entry.
        Subscription subscription = ContentApi.sendMessage(broadcastId, title, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(jsonObject -> onUpdateSucceeded(seed, title, desc, jsonObject))
                .doOnError(throwable -> onUpdateFailed(seed, throwable))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable());

        if (subscriptions != null) {
            subscriptions.put(seed, subscription);
        }
    }

    /**
     * Prints the error and unsubscribes this request's own entry; the dialog stays open so the
     * user can retry.
     */
    private void onUpdateFailed(String seed, Throwable throwable) {
        throwable.printStackTrace();
        cancelRequest(seed);
    }

    /**
     * Runs on the main thread because of observeOn. If the activity is gone or finishing, it only
     * cancels the request and sends no event.
     */
    private void onUpdateSucceeded(String seed, String title, String desc, Object jsonObject) {
        if (activityRef == null) {
            cancelRequest(seed);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cancelRequest(seed);
            return;
        }
        BroacastUpdateBean bean = new BroacastUpdateBean();
        // Marks the event as an edit, not a creation, with the title changed; it carries the
        // values the user typed, not values from the response.
        bean.setBroadcastId(broadcastId)
                .setBroadcastTitle(title)
                .setDesc(desc)
                .setNewCreate(false)
                .setUpdateTitle(true);
        RxBus.getDefault().send(bean, "event_update_broadcast");
        cancelRequest(seed);
        // The event is sent before dismiss, so it goes out even if dismiss returns early.
        dismiss();
    }

    /**
     * Hides the keyboard using descEdit's window token, which belongs to the dialog window, so it
     * also works while the title field has focus. With no live activity it returns without calling
     * super.dismiss.
     */
    @Override
    public void dismiss() {
        System.gc();
        Activity activity = getAliveActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
        }

        super.dismiss();
    }

    @Override
    @SuppressLint("InflateParams")
    public void beforeInitView() {
        // Inflates only while the activity is present and not destroyed; otherwise no content view
        // is set and the later findViewById calls return null.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_dialog_broadcast_create, null);
            setContentView(view);
        }
    }

    /**
     * All view fields come from the inflated layout; the listeners and initData dereference them
     * without null checks, so this has to run first.
     */
    @Override
    public void initView() {
        rootView = findViewById(R.id.view_root);
        bottomView = findViewById(R.id.view_bottom);
        postView = findViewById(R.id.tv_post);
        descTipView = findViewById(R.id.tv_desc_tip);
        descEdit = findViewById(R.id.et_desc);
        descCharCountView = findViewById(R.id.tv_desc_char);
        hintGroup = findViewById(R.id.gp_hint);
        titleEdit = findViewById(R.id.et_title);
        titleCharCountView = findViewById(R.id.tv_title_char);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addObserverForLifeCycle();
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    /**
     * If the watchers are already installed, these setText calls run them, so the counters, hint
     * and post button match the initial text. With no initial title, the header is the create
     * heading and the title field is cleared.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(initialTitle)) {
            titleEdit.setText(initialTitle);
            titleView.setText("编辑播单");
        } else {
            titleView.setText("创建播单");
            titleEdit.setText("");
        }
        if (!TextUtils.isEmpty(initialDesc)) {
            descEdit.setText(initialDesc);
        } else {
            descEdit.setText("");
        }
    }


    @Override
    public void show() {
        super.show();
        Activity activity = getAliveActivity();
        if (activity == null) {
            return;
        }

        if (titleEdit != null) {
            titleEdit.setFocusable(true);
            titleEdit.setFocusableInTouchMode(true);
            titleEdit.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(titleEdit, 0);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                if (rootView != null && isShowing()) {
                    applySkin(rootView);
                }
                break;

            case ON_DESTROY: {
                cancelAllRequests();
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                subscription = null;

                if (activityRef != null) {
                    activityRef.clear();
                }
                activityRef = null;
            }
            break;
        }
    }

    /**
     * Registers only when the context resolves to a FragmentActivity that is not yet destroyed;
     * any other context leaves the dialog without lifecycle callbacks.
     */
    public void addObserverForLifeCycle() {
        if (isUseToLifeCycle() == null) {
            return;
        }
        FragmentActivity lifecycleOwner = (FragmentActivity) isUseToLifeCycle();
        if (lifecycleOwner != null && !lifecycleOwner.isDestroyed()) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public void removeObserverForLifeCycle() {
        if (isUseToLifeCycle() == null)
            return;

        FragmentActivity lifecycleOwner = (FragmentActivity) isUseToLifeCycle();
        if (lifecycleOwner != null && !lifecycleOwner.isDestroyed()) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * A dialog's context may be a ContextThemeWrapper around the activity; this unwraps one level
     * and returns the context only when it is a FragmentActivity, otherwise null.
     */
    public final Context isUseToLifeCycle() {
        Context easyContext;
        if (getContext() instanceof ContextThemeWrapper) {
            easyContext = ((ContextThemeWrapper) getContext()).getBaseContext();
        } else {
            easyContext = getContext();
        }

        if (easyContext instanceof FragmentActivity) {
            return easyContext;
        } else {
            return null;
        }
    }


    /**
     * Depth-first walk over the whole view tree; every view implementing ViewsMatch gets
     * skinnableView, including nested ones inside non-skinnable groups.
     */
    public void applySkin(View rootView) {
        if (rootView instanceof ViewsMatch) {
            ((ViewsMatch) rootView).skinnableView();
        }

        if (rootView instanceof ViewGroup) {
            int childCount = ((ViewGroup) rootView).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = ((ViewGroup) rootView).getChildAt(i);
                applySkin(view);
            }
        }
    }

    private void onCreateFailed(String seed, Throwable throwable) {
        throwable.printStackTrace();
        cancelRequest(seed);
    }

    /**
     * Unlike the update path, the event uses the ids and text from the server response, is marked
     * as a new creation, and is tagged with the activity's hash code.
     */
    private void onCreateSucceeded(String seed, CreatBroadcastBean bean) {
        if (activityRef == null) {
            cancelRequest(seed);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cancelRequest(seed);
            return;
        }
        BroacastUpdateBean createBean = new BroacastUpdateBean();
        createBean.setBroadcastId(bean.getBroadcastId())
                .setCode(activity.hashCode())
                .setBroadcastTitle(bean.getBroadcastTitle())
                .setDesc(bean.getDesc())
                .setNewCreate(true);
        RxBus.getDefault().send(createBean, "event_update_broadcast");
        cancelRequest(seed);
        dismiss();
    }

    /**
     * The title is required and the description is added only when non-empty. Example: title "A"
     * with description "" sends only broadcast_title=A.
     */
    public final void createBroadcast(String title, String desc) {
        ArrayMap<String, String> params = new ArrayMap<>();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        params.put("broadcast_title", title);
        if (!TextUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }

        String seed = UUID.randomUUID().toString();

        Subscription subscription = ContentApi.createBroadcast(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(jsonObject -> onCreateSucceeded(seed, jsonObject))
                .doOnError(throwable -> onCreateFailed(seed, throwable))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable());

        if (subscriptions != null) {
            subscriptions.put(seed, subscription);
        }
    }

    /**
     * Unsubscribes every stored subscription that is still live, then empties the map so later
     * cancelRequest calls find nothing.
     */
    public final void cancelAllRequests() {
        if (subscriptions != null && !subscriptions.isEmpty()) {
            Iterator<Map.Entry<String, Subscription>> it = subscriptions.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Subscription> entry = it.next();
                Subscription subscription = subscriptions.get(entry.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    /**
     * Unsubscribes only the subscription stored under this key; the entry stays in the map until
     * cancelAllRequests clears it. An unknown key does nothing.
     */
    public final void cancelRequest(String key) {
        if (subscriptions != null) {
            Subscription subscription = subscriptions.get(key);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Returns null when the reference was dropped on destroy, was collected, or points to a
     * destroyed activity. A finishing activity still counts as alive here.
     */
    public final Activity getAliveActivity() {
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }
        Activity activity = activityRef.get();
        if (activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

}
