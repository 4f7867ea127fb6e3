/*
 * Searches for cast devices with ByteCastSource and lists them, so the content named in the intent
 * can be sent to one. initWidget registers browseListener, starts the search and begins a
 * one-second tick loop on BrowseHandler. onBrowseResult turns browse events into handler messages,
 * and the handler updates the list or hides the views on the main thread. A non-empty device list,
 * an empty-result event, an auth failure or the tick reaching 30 cancels all pending messages,
 * which ends the loop. onDestroy unregisters the listener, stops the search, clears the adapter
 * and releases the handler.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.ss.cast.common.api.IBrowseListener;
import com.ss.cast.source.api.ByteCastSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.DlnaDeviceAdapter;

@SuppressLint("NonConstantResourceId")
public class MyDlnaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The status-bar spacer view, sized to the status bar height in initData.
     */
    public View activityRef;
    public ImageView backButton;
    public RecyclerView recyclerView;

    public TextView emptyTextView;

    /**
     * Hidden by every handler outcome, whether devices were found or not.
     */
    public View stateLayout;

    /**
     * Only set through startWithUrl; it is null when the screen is opened with startWithContent.
     */
    public String url;

    public String conId;
    public String docId;
    public String contentType;

    public DlnaDeviceAdapter adapter;
    /**
     * Created by the field initializer so it already exists when initWidget posts the first tick.
     */
    public BrowseHandler handler = new BrowseHandler(this);
    /**
     * Forwards to onBrowseResult; it is unregistered and nulled in onDestroy.
     */
    public IBrowseListener browseListener = (event, data) -> onBrowseResult(event, data);

    public static void startWithContent(Activity activity, String conId, String docId, String contentType) {
        Intent intent = new Intent(activity, MyDlnaActivity.class);
        intent.putExtra("conId", conId);
        intent.putExtra("docId", docId);
        intent.putExtra("contentType", contentType);
        activity.startActivity(intent);
    }

    public static void startWithUrl(Activity activity, String conId, String docId, String url, String contentType) {
        Intent intent = new Intent(activity, MyDlnaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("conId", conId);
        intent.putExtra("docId", docId);
        intent.putExtra("contentType", contentType);
        activity.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the spacer to the status bar, since the bar was just made transparent.
        this.activityRef.getLayoutParams().height = getStatusBarHeight();
        this.url = getIntent().getStringExtra("url");

        String conIdExtra = this.getIntent().getStringExtra("conId");
        this.conId = conIdExtra;
        this.docId = this.getIntent().getStringExtra("docId");
        this.contentType = this.getIntent().getStringExtra("contentType");
    }

    @Override
    public void initViews() {
        super.initViews();
        activityRef = findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        emptyTextView = (TextView) findViewById(R.id.tv_none);
        stateLayout = findViewById(R.id.ll_state);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter takes the url and ids that initData stored, so it receives null for any
        // extra the launcher did not put.
        this.adapter = new DlnaDeviceAdapter(this.url, this.conId, this.docId, this.contentType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The listener is registered before browsing starts, so results from the start of the
        // search reach onBrowseResult.
        ByteCastSource.getInstance().setBrowseResultListener(browseListener);
        ByteCastSource.getInstance().startBrowse();
        // Tick 0 is posted at once; the handler then reposts it each second with arg1 increased.
        Message message = handler.obtainMessage();
        message.arg1 = 0;
        message.what = 4;
        this.handler.sendMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dlna;
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.elrelor.android.R.id.back) {
            this.finish();
        }
    }

    // Forwards browse results to the handler: 1 = devices found, 2 = nothing found, 3 = authentication failed
    private void onBrowseResult(int event, List data) {
        // handler is nulled in onDestroy, so browse callbacks that arrive later are dropped here.
        if (this.handler == null) return;
        Message message = this.handler.obtainMessage();
        switch (event) {
            case 1:
                message.what = 1;
                Bundle bundle = new Bundle();
                // The raw list is cast to ArrayList to fit in the bundle; its elements must be
                // Parcelable for the handler to read them back.
                bundle.putParcelableArrayList("ServiceInfos",(ArrayList) data);
                message.setData(bundle);
                this.handler.sendMessage(message);
                break;
            case -1:
                message.what = 3;
                this.handler.sendMessage(message);
                break;
            case 4:
                message.what = 2;
                this.handler.sendMessage(message);
                break;
            // Other events are ignored, and the obtained message is never sent.
            default:
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDestroy() {
        // Unregisters and stops browsing before clearing the adapter and releasing the handler.
        // Exceptions from stopBrowse are printed so the later steps still run.
        this.browseListener = null;
        ByteCastSource.getInstance().setBrowseResultListener(null);
        try {
            ByteCastSource.getInstance().stopBrowse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.adapter != null) {
                this.adapter.clear();
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.handler != null) {
            this.handler.release();
        }
        this.handler = null;
        super.onDestroy();
    }

    /**
     * Handler on the main looper that holds the activity weakly, so queued ticks do not keep a
     * destroyed activity alive. Each branch checks that the activity still exists and is not
     * destroyed before touching its views.
     */
    public static class BrowseHandler extends Handler {
        public WeakReference<MyDlnaActivity> activityRef;

        public BrowseHandler(MyDlnaActivity context) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(context);
        }

        /**
         * Drops the activity reference and every queued message, which ends the tick loop.
         */
        public void release() {
            if (this.activityRef != null) {
                this.activityRef.clear();
            }
            this.activityRef = null;
            this.removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        List serviceInfoList = bundle.getParcelableArrayList("ServiceInfos");
                        // A missing or empty list changes nothing and leaves the tick loop
                        // running. A non-empty list fills the adapter and shows it, and the
                        // pending messages are cancelled even if the activity is gone.
                        if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                            MyDlnaActivity activity = null;
                            WeakReference<MyDlnaActivity> activityWeakReference = this.activityRef;
                            if (activityWeakReference != null) {
                                activity = activityWeakReference.get();
                            }
                            if (activity != null) {
                                if (!activity.isDestroyed()) {
                                    DlnaDeviceAdapter adapter = MyDlnaActivity.getAdapter(activity);
                                    adapter.setItems(serviceInfoList);
                                    activity.recyclerView.setVisibility(View.VISIBLE);
                                    activity.stateLayout.setVisibility(View.GONE);
                                    activity.emptyTextView.setVisibility(View.GONE);
                                }
                            }
                            this.removeCallbacksAndMessages(null);
                        }
                    }
                    break;
                case 2:
                    MyDlnaActivity activity1 = null;
                    WeakReference<MyDlnaActivity> activityWeakReference1 = this.activityRef;
                    if (activityWeakReference1 != null) {
                        activity1 = activityWeakReference1.get();
                    }
                    if (activity1 != null) {
                        if (!activity1.isDestroyed()) {
                            activity1.stateLayout.setVisibility(View.GONE);
                            activity1.recyclerView.setVisibility(View.GONE);
                        }
                    }
                    this.removeCallbacksAndMessages(null);
                    // The toast is shown whether or not the activity is still there.
                    ToastUtil.showToastReusing("搜索超时, 可能由于网络原因而出现, 请检查网络环境");
                    break;
                case 3:
                    MyDlnaActivity activity2 = null;
                    WeakReference<MyDlnaActivity> activityWeakReference2 = this.activityRef;
                    if (activityWeakReference2 != null) {
                        activity2 = activityWeakReference2.get();
                    }
                    if (activity2 != null) {
                        if (!activity2.isDestroyed()) {
                            activity2.stateLayout.setVisibility(View.GONE);
                            activity2.recyclerView.setVisibility(View.GONE);
                        }
                    }
                    this.removeCallbacksAndMessages(null);
                    ToastUtil.showToastReusing("认证失败");
                    break;
                case 4:
                    // Ticks once a second; the search is given up after 30 ticks
                    if (msg.arg1 < 30) {

                        // Worked through: tick 0 runs at once, then arg1 values 1 to 30 follow one
                        // second apart, so the tick with arg1 30 arrives about 30 s after start
                        // and takes the else branch.
                        Message message = this.obtainMessage();
                        message.arg1 = msg.arg1 + 1;
                        message.what = 4;
                        this.sendMessageDelayed(message, 1000);
                    } else {
                        // Exceptions from stopBrowse are printed, so the views are still hidden
                        // and the toast still shown.
                        try {
                            ByteCastSource.getInstance().stopBrowse();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyDlnaActivity activity = null;
                        WeakReference<MyDlnaActivity> activityWeakReference = this.activityRef;
                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            activity = activityWeakReference.get();
                        }
                        if (activity != null) {
                            if (!activity.isDestroyed()) {
                                activity.stateLayout.setVisibility(View.GONE);
                                activity.recyclerView.setVisibility(View.GONE);
                            }
                        }
                        this.removeCallbacksAndMessages(null);
                        ToastUtil.showToastReusing("搜索超时, 可能由于网络原因而出现, 请检查网络环境");
                    }
                    break;
            }
        }
    }

    /**
     * Static accessor the handler uses to reach the activity's adapter.
     */
    public static DlnaDeviceAdapter getAdapter(MyDlnaActivity activity) {
        return activity.adapter;
    }
}
