/*
 * Runs a support feedback chat screen: it loads pages of messages through the presenter into a
 * RecyclerView, polls for new ones every 20 seconds, and sends text, image and video messages.
 * Outgoing messages are added to the list at once with a unique tempFeature key and a status. The
 * presenter later reports back through showFeedbackStore or showFeedbackError, which
 * postUpdateMessage and updateSentMessage use to find the same item again by that key. The
 * adapter's data list, pageIndex and the ticketId/dataId/chatType triple are shared by loading,
 * polling and sending. initViews must bind the views before initData runs setupChat, which creates
 * the adapter before anything reads its data.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.NetworkUtils;
import app.util.PlayerLayerCallback;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;
import app.common.AccountDialogs;
import app.common.PlayerNotification;
import app.common.PushRegister;

import app.contract.FeedbackChatContract;
import app.db.ArticleRepository;
import app.presenter.FeedbackPresenter;
import app.user.UserSession;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.ChatLocalPicBean;
import com.elrelor.android.newFramework.model.bean.FeedBackChatBean;
import com.elrelor.android.newFramework.model.bean.FeedBackStoreBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.upload.QiniuUploader;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class FeedBackChatListActivity extends BaseMVPActivity<FeedbackChatContract.Presenter> implements FeedbackChatContract.View2 {

    /**
     * Sent-status values that are stored on each ChatDataBean, together with SEND_FAILED below.
     */
    public static final int SENDING = 0;
    public static final int SENT = 1;

    public View systemBar;
    public View toolbarBack;
    public LinearLayout contentLayout;
    public RecyclerView chatList;
    public ImageView addImageButton;
    public EditText contentInput;
    public TextView sendButton;
    public RelativeLayout bottomLayout;
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader refreshHeader;
    public MyStateLayout stateLayout;
    public View notificationView;
    public View closeButton;

    /**
     * Set to true once an initial or poll load (mode 1) inserts messages; showFeedbackSendError
     * uses it to keep the content visible on repeated network errors.
     */
    public boolean hasHistory;
    public String ticketId;
    /**
     * Normalised to an empty string in initData when the extra is missing or empty; onNewIntent
     * can overwrite it without that normalisation.
     */
    public String dataId = "";
    public String chatType;
    public ChatAdapter chatAdapter;

    public PlayerLayerCallback inputHelper;

    /**
     * Cursor passed to loadFeedbackChats. It is replaced by the pageIndex argument of
     * showFeedbackChat, by a numeric video message id in showFeedbackStore, and reset to 0 on
     * login or clear.
     */
    public int pageIndex;
    /**
     * Only the first connection-type error always shows the network error screen; later ones
     * depend on hasHistory.
     */
    public boolean firstError = true;

    public Subscription loginSubscription;

    /**
     * Static, so a colour received from the server in showFeedbackChat stays in effect for every
     * instance of this screen in the process.
     */
    public static String linkColor = "#C6B178";

    public static final int SEND_FAILED = -1;
    /**
     * Request code that onActivityResult compares against before it handles picked media.
     */
    public static final int REQUEST_PICK_MEDIA = 3333;
    public PollHandler pollHandler;
    public View rootView;

    /**
     * Holds the activity only through a WeakReference, so queued delayed messages do not keep it
     * alive. Each message triggers a mode-1 load and then schedules the next one 20 seconds later,
     * so polling continues until onDestroy stops it. The what value is never checked.
     */
    public static class PollHandler extends Handler {
        public boolean stopped;
        public WeakReference<FeedBackChatListActivity> activityRef;

        public PollHandler(FeedBackChatListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Stops the chain without rescheduling if the activity was collected or destroyed.
            if (activityRef == null || activityRef.get() == null) return;
            FeedBackChatListActivity activity = activityRef.get();

            if (activity.isDestroyed()) return;

            ChatAdapter adapter = activity.getChatAdapter();
            if (adapter == null) return;

            // arg1 holds the pageIndex captured when the message was scheduled, so each poll uses
            // the cursor value from 20 seconds earlier.
            int msgIndex = msg.arg1;
            if (stopped) return;
            ((FeedbackChatContract.Presenter) getPresenter(activity)).loadFeedbackChats(msgIndex, 1,
                    adapter.getData(), getTicketId(activity), getDataId(activity), getChatType(activity));

            // Schedules the next poll with the current pageIndex. Because this happens after the
            // load call, a poll that returns early above ends the polling chain.
            Message message = obtainMessage();
            message.what = 17;
            message.arg1 = activity.getPageIndex();
            sendMessageDelayed(message, 20000);
        }

        /**
         * Set by onDestroy so that a message already being dispatched does not load or reschedule
         * after the queue is cleared.
         */
        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }
    }

    /**
     * The notification banner shows only when the user is logged in and the SHOW_NOTIFICATION
     * preference reads true. The image button shows only for logged-in users, which matches the
     * early return for logged-out users in sendImageMessage and sendVideoMessage. It ends with the
     * first mode-1 load, so chatAdapter must already exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initInputHelper() {
        boolean isNotificationShow = AppPrefs.getInstance().getBoolean("SHOW_NOTIFICATION", true);
        if (UserSession.isLoggedIn() && isNotificationShow) {
            notificationView.setVisibility(View.VISIBLE);
        } else {
            notificationView.setVisibility(View.GONE);
        }

        if (!UserSession.isLoggedIn()) {
            addImageButton.setVisibility(View.GONE);
        } else {
            addImageButton.setVisibility(View.VISIBLE);
        }

        // The helper receives the panel, image button, input field, send button and bottom
        // container; onChatListTouch and onResume call it later.
        inputHelper = new PlayerLayerCallback(this)
                .setPanelLayout(contentLayout)
                .bindImageClick(addImageButton)
                .setInputEdit(contentInput)
                .setSendButton(sendButton)
                .setContainerLayout(bottomLayout);

        // Forwards layout changes so the list can jump to its end when its bottom edge moves up.
        chatList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                FeedBackChatListActivity.this.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // Touching the list hides the keyboard and clears focus from the input.
        chatList.setOnTouchListener((v, event) -> FeedBackChatListActivity.this.onChatListTouch(v, event));

        // The loading view stays up until showFeedbackChat or showFeedbackSendError replaces it.
        stateLayout.showLoading();
        mPresenter.loadFeedbackChats(pageIndex, 1, chatAdapter.getData(), ticketId, dataId, chatType);


        // Clicking the root or the list makes that view focusable and requests focus, which takes
        // focus away from the EditText.
        rootView.setOnClickListener(v -> FeedBackChatListActivity.this.focusRoot(v));
        chatList.setOnClickListener(v -> FeedBackChatListActivity.this.focusChatList(v));
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls and handles clicks
     * normally.
     */
    private boolean onChatListTouch(View v, MotionEvent event) {
        inputHelper.hideSoftInput();
        contentInput.clearFocus();
        return false;
    }

    private void focusRoot(View v) {
        rootView.setClickable(true);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }

    private void focusChatList(View v) {
        chatList.setClickable(true);
        chatList.setFocusable(true);
        chatList.setFocusableInTouchMode(true);
        chatList.requestFocus();
    }

    /**
     * stackFromEnd keeps a short conversation anchored at the bottom like a chat. Pull-down
     * refresh loads older messages, and load-more is disabled. The first poll is queued 20 seconds
     * out, initInputHelper then runs the first load, and the login subscription is set up last.
     */
    public final void setupChat() {
        chatAdapter = new ChatAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(this::onRefreshLoad);
        stateLayout.setOnReloadingListener(this::onRetryLoad);
        pollHandler = new PollHandler(this);
        pollHandler.sendMessageDelayed(pollHandler.obtainMessage(17, pageIndex, 0), 20000);
        initInputHelper();
        subscribeLoginEvent();
    }

    /**
     * Uses the id of the top (oldest) message as the cursor for mode 2, so showFeedbackChat
     * prepends the result. For example, a first id of "120" leads to loadFeedbackChats(120, 2,
     * ...). With an empty list or a non-numeric id, it falls back to pageIndex.
     */
    private void onRefreshLoad(RefreshLayout refreshEvent) {
        List<ChatDataBean> chatDataBeans = chatAdapter.getData();
        int msgIndex = pageIndex;
        if (chatDataBeans != null && chatDataBeans.size() > 0) {
            String firstId = chatDataBeans.get(0).getId();
            try {
                msgIndex = Integer.parseInt(firstId);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        mPresenter.loadFeedbackChats(msgIndex, 2, chatAdapter.getData(), ticketId, dataId, chatType);
    }

    /**
     * The retry button in the state layout reloads page mode 1 from the current cursor; the guard
     * ignores callbacks that arrive after destruction.
     */
    private void onRetryLoad() {
        if (stateLayout == null || isDestroyed()) return;
        mPresenter.loadFeedbackChats(pageIndex, 1, chatAdapter.getData(), ticketId, dataId, chatType);
    }

    /**
     * Called on the main thread for EVENT_LOGIN_SUCCESS. It discards the current conversation,
     * resets the cursor to 0 and reloads, so messages from before login are not mixed with the new
     * account's.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onLoginSuccess(Object o) {
        chatAdapter.getData().clear();
        chatAdapter.notifyDataSetChanged();
        stateLayout.showLoading();
        refreshLayout.setEnableRefresh(true);
        pageIndex = 0;
        mPresenter.loadFeedbackChats(pageIndex, 1, chatAdapter.getData(), ticketId, dataId, chatType);
    }

    @Override
    public void showError() {
    }

    /**
     * Marks the pending message with this tempFeature as SEND_FAILED; no server data is merged.
     */
    @Override
    public void showFeedbackError(Exception ex, String tempFeature) {
        postUpdateMessage(null, tempFeature, SEND_FAILED);
    }

    /**
     * Only connect failures, unknown hosts or a message mentioning an unresolved hostname change
     * the state layout. A null ex fails every test. The refresh and load-more spinners are stopped
     * for every error type.
     */
    @Override
    public void showFeedbackSendError(Exception ex, String tempFeature) {
        if (ex instanceof ConnectException ||
                ex instanceof UnknownHostException ||
                (ex != null && !TextUtils.isEmpty(ex.getMessage()) &&
                        ex.getMessage().contains("No address associated with hostname"))) {
            if (firstError) {
                firstError = false;
                stateLayout.showNetError();
            } else {
                if (hasHistory) {
                    stateLayout.showContent();
                } else {
                    stateLayout.showNetError();
                }
            }
        }
        // 结束refresh loading
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Runs 200 ms after postUpdateMessage on the UI thread. With server data, it first removes an
     * existing item that has the same id but no tempFeature (one that a load already fetched), so
     * the message is not shown twice. It then finds the optimistic item by tempFeature, copies the
     * server id, dates and content, and sets its status. If no item matches, index stays 0, so
     * item 0 is the one refreshed. A null tempFeature matches the first item whose tempFeature is
     * also null, because TextUtils.equals treats two nulls as equal. Any exception is only
     * printed.
     */
    private void updateSentMessage(FeedBackStoreBean serverData,
                                   String tempFeature,
                                   int sentStatus) {
        try {
            if (isDestroyed()) return;

            // 滚动到视图底部
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);

            List<ChatDataBean> chatDatas = chatAdapter.getData();
            int index = 0;

            if (serverData != null) {
                boolean findDup = false;
                int recordTempIndex = -1;
                for (int tmpIndex = 0; tmpIndex < chatDatas.size(); tmpIndex++) {
                    ChatDataBean chatDataBean = chatDatas.get(tmpIndex);
                    if (TextUtils.equals(serverData.getId(), chatDataBean.getId())) {
                        if (TextUtils.isEmpty(chatDataBean.getTempFeature())) {
                            findDup = true;
                            recordTempIndex = tmpIndex;
                            break;
                        }
                    }
                }

                // The removal comes before the tempFeature search below, so index refers to
                // positions after the duplicate is gone.
                if (findDup && recordTempIndex > -1) {
                    // 从数据源中移除
                    if (chatDatas.size() > 0) {
                        chatDatas.remove(recordTempIndex);
                        chatAdapter.notifyItemRemoved(recordTempIndex);
                    }
                }
            }

            for (int i = 0; i < chatDatas.size(); i++) {
                ChatDataBean chatDataBean = chatDatas.get(i);
                if (TextUtils.equals(tempFeature, chatDataBean.getTempFeature())) {
                    if (serverData != null) {
                        chatDataBean.setId(serverData.getId());
                        chatDataBean.setSendDate(serverData.getSentDate());
                        chatDataBean.setTimeCn(serverData.getTimeCn());
                        chatDataBean.setContent(serverData.getContent());
                    }
                    chatDataBean.setSentStatus(sentStatus);
                    index = i;
                    break;
                }
            }

            // When the server returns a reply with the stored message, the reply is appended as a
            // new item; otherwise only the updated row is rebound.
            if (serverData != null && serverData.getReplyData() != null) {
                // 有回复时追加回复消息
                appendReply(serverData, index);
            } else {
                // 只刷新这条消息
                chatAdapter.notifyItemChanged(index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a list item from the server's reply and appends it. Its tempFeature is made non-empty
     * and unique from id, current millis and hash, so the duplicate removal in updateSentMessage,
     * which only removes items without a tempFeature, never removes it.
     */
    public final synchronized void appendReply(FeedBackStoreBean serverData, int i) {
        chatAdapter.notifyItemChanged(i);
        FeedBackStoreBean replyData = serverData.getReplyData();
        String tempFeature = replyData.getId() + "-from-Server"
                + System.currentTimeMillis() + "@"
                + replyData.hashCode();
        ChatDataBean chatDataBean = new ChatDataBean();
        chatDataBean.setId(replyData.getId());

        int userType;
        String userTypeStr = replyData.getUserType();
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so both fall back to 1.
        try {
            userType = Integer.parseInt(userTypeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            userType = 1;
        }
        chatDataBean.setUserType(userType);
        // userType 2 is the value this activity gives its own outgoing messages, so such replies
        // get the logged-in user's avatar and SENT status; all others use the reply's left avatar
        // set below.
        if (userType == 2 && UserSession.isLoggedIn()) {
            chatDataBean.setAvatarUrl(UserSession.getInstance().getAvatarUrl().get());
        } else {
            chatDataBean.setAvatarUrl("");
        }
        int messageType;
        String messageTypeStr = replyData.getMessageType();

        try {
            messageType = Integer.parseInt(messageTypeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            messageType = 1;
        }
        chatDataBean.setMessageType(messageType);
        chatDataBean.setTimeCn(replyData.getTimeCn());
        chatDataBean.setImageHeight(replyData.getImageHeight());
        chatDataBean.setImageWidth(replyData.getImageWidth());
        chatDataBean.setContent(replyData.getContent());
        chatDataBean.setIsRichText(replyData.getIsRichText());
        if (!(userType == 2 && UserSession.isLoggedIn())) {
            chatDataBean.setAvatarUrl(replyData.getLeftAvatarUrl());
        }
        chatDataBean.setBlackAvatarUrl(replyData.getBlackLeftAvatarUrl());
        if (userType == 2 && UserSession.isLoggedIn()) {
            chatDataBean.setSentStatus(SENT);
        }
        chatDataBean.setTempFeature(tempFeature);
        chatDataBean.setSendDate(replyData.getSentDate());
        chatDataBean.setLocalPath("");
        chatAdapter.addMessage(chatDataBean);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * The && binds tighter than ||, so the condition is true only for null or empty content: ""
     * gives SEND_FAILED, while any non-empty string such as "abc" gives SENT.
     */
    @Override
    public void showFeedbackStore(FeedBackStoreBean serverData) {
        String hash = serverData.getContent();
        int sentStatus;
        if (hash == null || TextUtils.isEmpty(hash) && !hash.startsWith("http") && !hash.startsWith("https")) {
            sentStatus = SEND_FAILED;
        } else {
            sentStatus = SENT;
        }
        // 记录视频的本地路径
        if (UserSession.isLoggedIn() && TextUtils.equals("3", serverData.getMessageType())) {
            ChatLocalPicBean chatLocalPicBean = new ChatLocalPicBean();
            chatLocalPicBean.setUserId(UserSession.getInstance().getUserRecordId().get());
            chatLocalPicBean.setId(serverData.getId());
            chatLocalPicBean.setLoaclPath(serverData.getLocalPath());
            ArticleRepository.getInstance().saveChatLocalPic(chatLocalPicBean);
            String lastId = serverData.getId();
            if (!TextUtils.isEmpty(lastId)) {
                try {
                    pageIndex = Integer.parseInt(lastId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // For logged-out users, text messages are also saved to the local repository as SENT user
        // messages (userType 2), with an id taken from the current millis.
        if (!UserSession.isLoggedIn() && TextUtils.equals("1", serverData.getMessageType())) {
            ChatDataBean goodDataBean = new ChatDataBean();
            goodDataBean.setId(System.currentTimeMillis() + "");
            goodDataBean.setSendDate(serverData.getSentDate() + "");
            goodDataBean.setContent(serverData.getContent());
            goodDataBean.setSentStatus(SENT);
            goodDataBean.setTimeCn(serverData.getTimeCn());
            goodDataBean.setMessageType(1);
            goodDataBean.setUserType(2);
            ArticleRepository.getInstance().saveChatData(goodDataBean);
        }

        // Matches the optimistic item using the feature value the server echoes back.
        postUpdateMessage(serverData, serverData.getFeature(), sentStatus);
    }

    /**
     * Defers the update by 200 ms through the list's handler, so updateSentMessage always runs on
     * the UI thread. The synchronized modifier only covers the scheduling.
     */
    public final synchronized void postUpdateMessage(FeedBackStoreBean serverData,
                                                     String tempFeature,
                                                     int sentStatus) {
        chatList.postDelayed(() -> FeedBackChatListActivity.this.updateSentMessage(serverData, tempFeature,
                sentStatus), 200);
    }

    /**
     * Mode 1 (initial load, poll, retry, login) appends at the end and scrolls to the bottom when
     * there is more than one item. Any other mode (pull-down refresh) inserts at index 0 and stops
     * the spinners. In every case refresh is re-enabled, the cursor takes the pageIndex argument
     * even when no messages arrived, and the content view is shown.
     */
    @Override
    public void showFeedbackChat(FeedBackChatBean data, int pageIndexOrRefresh, int pageIndex) {
        List<ChatDataBean> chatDatas = data.getData().getChatDatas();
        // The local variable shadows the static field, which is why the assignment below names the
        // class.
        String linkColor = data.getData().getLinkColor();
        if (!TextUtils.isEmpty(linkColor)) {
            FeedBackChatListActivity.linkColor = linkColor;
        }
        if (pageIndexOrRefresh != 1) {
            if (chatDatas == null || chatDatas.size() == 0) {
                Log.v("aptx", "");
            } else {
                chatAdapter.insertMessages(0, chatDatas);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            if (chatDatas == null || chatDatas.size() == 0) {
                Log.v("aptx", "");
            } else {
                chatAdapter.insertMessages(chatAdapter.getData().size(), chatDatas);
                int count = chatAdapter.getItemCount();
                if (count > 1) {
                    chatList.scrollToPosition(count - 1);
                }
                hasHistory = true;
            }
        }
        refreshLayout.setEnableRefresh(true);
        this.pageIndex = pageIndex;
        stateLayout.showContent();
    }


    /**
     * Disables refresh until showFeedbackChat re-enables it, then resets the list and reloads from
     * cursor 0 inside a try block, so the logout steps that follow still run if the reload throws.
     * It ends with logout, notification and push reset, playback stop and the re-login dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showFeedbackCleared() {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(false);

        try {
            chatAdapter.getData().clear();
            chatAdapter.notifyDataSetChanged();
            stateLayout.showLoading();
            pageIndex = 0;
            mPresenter.loadFeedbackChats(pageIndex, 1, chatAdapter.getData(), ticketId, dataId, chatType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        PlayerNotification.getInstance().cancelNotification();
        UserSession.getInstance().logout();
        PushRegister.init();
        AppContext.getInstance().stopPlaybackIfNotFree();
        AccountDialogs.showReLoginDialog(this);

    }

    @Override
    public String getLinkUrl() {
        return "exampleapp://feedbacks";
    }

    @Override
    public FeedbackChatContract.Presenter bindPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_chat_list;
    }

    /**
     * All three buttons share onViewClicked, which dispatches on the view id.
     */
    @Override
    public void initClick() {
        super.initClick();
        sendButton.setOnClickListener(this::onViewClicked);
        toolbarBack.setOnClickListener(this::onViewClicked);
        closeButton.setOnClickListener(this::onViewClicked);
    }

    /**
     * Sizes the status bar spacer to the real status bar height. Upload options are set before any
     * message can be sent. The ids are read from extras, and setupChat is called last because its
     * first load uses them. ticketId and chatType stay null when their extras are missing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        applyStatusBarStyle();

        ViewGroup.LayoutParams layoutParams = systemBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        systemBar.setLayoutParams(layoutParams);
        QiniuUploader.setOptions(mPresenter.getFeedbackUploadOptions());
        Intent intent = getIntent();
        dataId = intent.getStringExtra("data_id");
        chatType = intent.getStringExtra("type");
        ticketId = intent.getStringExtra("ticket_id");
        dataId = TextUtils.isEmpty(dataId) ? "" : dataId;
        // Written before setupChat, so initInputHelper reads this value when it decides whether to
        // show the banner.
        AppPrefs.getInstance().saveBoolean("SHOW_NOTIFICATION", false);
        setupChat();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        toolbarBack = findViewById(R.id.common_toolbar_back);
        contentLayout = findViewById(R.id.llContent);
        chatList = (RecyclerView) findViewById(R.id.rv_chat_list);
        addImageButton = findViewById(R.id.ivAddImg);
        contentInput = findViewById(R.id.et_content);
        sendButton = findViewById(R.id.tv_send);
        bottomLayout = findViewById(R.id.bottom_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshHeader = findViewById(R.id.header);
        stateLayout = (MyStateLayout) findViewById(R.id.state_layout);
        notificationView = findViewById(R.id.sl_notification);
        closeButton = findViewById(R.id.iv_close);
        rootView = findViewById(R.id.chat_root_view);
    }

    /**
     * The extra keys must match those read in initData and onNewIntent.
     */
    public static void start(Context context, String dataId, String type, String ticket_id) {
        Intent intent = new Intent(context, FeedBackChatListActivity.class);
        intent.putExtra("data_id", dataId);
        intent.putExtra("type", type);
        intent.putExtra("ticket_id", ticket_id);
        context.startActivity(intent);
    }

    /**
     * Opens the chat with data id "0", type "1" and ticket id "0".
     */
    public static void startDefault(Context context) {
        start(context, "0", "1", "0");
    }

    /**
     * Send is debounced and rejects only a truly empty string, so whitespace-only text is still
     * sent. It also requires both network checks to pass, and clears the input only after the
     * message has been queued. Back is debounced; close hides the banner and saves the preference
     * as false.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_send) {
            if (ClickDebouncer.isFastClick()) return;
            String content = contentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToastReusing("不能发送空消息");
                return;
            }

            if (!NetworkUtils.isNetworkAvailable() || !NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToastReusing("当前网络不可用");
                return;
            }

            sendTextMessage(content);

            contentInput.setText("");
        } else if (view.getId() == R.id.common_toolbar_back) {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        } else if (view.getId() == R.id.iv_close) {
            AppPrefs.getInstance().saveBoolean("SHOW_NOTIFICATION", false);
            notificationView.setVisibility(View.GONE);
        }
    }

    // region 发送文本消息
    public final void sendTextMessage(String content) {
        ChatDataBean chatDataBean = new ChatDataBean();
        // 1.UI插入数据
        if (UserSession.isLoggedIn()) {
            String avatarUrl = "";
            // Each link of the session chain is null-checked, so a missing user entity leaves the
            // avatar unset rather than throwing.
            if (UserSession.getInstance() != null
                    && UserSession.getInstance().getUserEntity() != null
                    && UserSession.getInstance().getUserEntity().get() != null) {
                avatarUrl =
                        UserSession.getInstance().getUserEntity().get().getAvatarUrl();
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                chatDataBean.setAvatarUrl(avatarUrl);
            }
        }
        chatDataBean.setUserType(2);
        chatDataBean.setMessageType(1);
        chatDataBean.setContent(content);
        chatDataBean.setSentStatus(SENDING);

        // sendDate is in seconds, while tempFeature uses milliseconds. For example, 5123 ms gives
        // sendDate "5" and a key containing "-On-5123@".
        long unixTime = System.currentTimeMillis();
        String sendUnixTime = (unixTime / 1000) + "";
        String tempFeature = content + "-On-" + unixTime + "@" + chatDataBean.hashCode();

        chatDataBean.setTempFeature(tempFeature);
        chatDataBean.setSendDate(sendUnixTime);

        chatAdapter.addMessage(chatDataBean);
        // 滚动到最底部
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);

        // 2.服务器发送文本数据
        mPresenter.submitFeedbackTicket(1, content,
                tempFeature, dataId, chatType, sendUnixTime, ticketId);
    }
    // endregion

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            chatList.post(() -> FeedBackChatListActivity.this.scrollToBottom());
        }
    }

    /**
     * The count check avoids scrolling to position -1 on an empty list.
     */
    private void scrollToBottom() {
        if (chatAdapter.getItemCount() > 0) {
            chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Message type 4 with id and sendDate both set to the current millis; loadLocalHistory uses it
     * when no history is stored.
     */
    public final ChatDataBean createEmptyMessage() {
        ChatDataBean chatDataBean = new ChatDataBean();
        long timeStamp = System.currentTimeMillis();
        chatDataBean.setId(timeStamp + "");
        chatDataBean.setSendDate(timeStamp + "");
        chatDataBean.setMessageType(4);
        return chatDataBean;
    }

    // region 发送图片消息
    public final void sendImageMessage(LocalMedia media) {
        if (!UserSession.isLoggedIn()) return;
        int imageWidth = media.getWidth();
        int imageHeight = media.getHeight();
        String url = media.getCompressPath();
        if (imageWidth == 0 || imageHeight == 0) {
            ToastUtil.showToastReusing("无效的图片");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastReusing("无效的图片路径");
            return;
        }

        ChatDataBean chatDataBean = new ChatDataBean();
        if (UserSession.isLoggedIn()) {
            String avatarUrl = UserSession.getInstance().getUserEntity().get().getAvatarUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                chatDataBean.setAvatarUrl(avatarUrl);
            }
        }
        chatDataBean.setUserType(2);
        chatDataBean.setMessageType(2);
        chatDataBean.setImageWidth("" + imageWidth);
        chatDataBean.setImageHeight("" + imageHeight);
        chatDataBean.setContent(url);

        long unixTime = System.currentTimeMillis();
        String sendUnixTime = unixTime / 1000 + "";
        String tempFeature = url + "-On-" + unixTime + "@" + chatDataBean.hashCode();

        chatDataBean.setTempFeature(tempFeature);
        chatDataBean.setSendDate(sendUnixTime);

        chatAdapter.addMessage(chatDataBean);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);

        mPresenter.submitFeedbackReply(2, "" + imageWidth, "" + imageHeight,
                url, tempFeature, dataId, chatType, sendUnixTime, ticketId);
    }
    // endregion

    // region 发送视频消息
    public final void sendVideoMessage(LocalMedia media) {
        if (!UserSession.isLoggedIn()) return;
        int imageWidth = media.getWidth();
        int imageHeight = media.getHeight();
        String url = media.getRealPath();
        if (imageWidth == 0 || imageHeight == 0) {
            ToastUtil.showToastReusing("无效的视频");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastReusing("无效的视频路径");
            return;
        }

        ChatDataBean chatDataBean = new ChatDataBean();
        if (UserSession.isLoggedIn()) {
            String avatarUrl = UserSession.getInstance().getUserEntity().get().getAvatarUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                chatDataBean.setAvatarUrl(avatarUrl);
            }
        }
        chatDataBean.setUserType(2);
        chatDataBean.setMessageType(3);
        chatDataBean.setImageWidth("" + imageWidth);
        chatDataBean.setImageHeight("" + imageHeight);
        chatDataBean.setVideoPoster("");
        chatDataBean.setLocalPath("");
        chatDataBean.setContent(url);
        chatDataBean.setSentStatus(SENDING);

        long unixTime = System.currentTimeMillis();
        String sendUnixTime = unixTime / 1000 + "";
        String tempFeature = url + "-On-" + sendUnixTime + "@" + chatDataBean.hashCode();

        chatDataBean.setTempFeature(tempFeature);
        chatDataBean.setSendDate(sendUnixTime);

        chatAdapter.addMessage(chatDataBean);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        mPresenter.submitFeedbackDetail(3, "" + imageWidth, "" + imageHeight,
                url, tempFeature, dataId, chatType, sendUnixTime, ticketId);
    }
    // endregion

    public final void loadLocalHistory() {
        stateLayout.showContent();
        List<ChatDataBean> chatDataBeans = ArticleRepository.getInstance().listChatData();

        if (chatDataBeans != null && chatDataBeans.size() > 0) {
            ChatDataBean chatDataBean = chatDataBeans.get(0);
            if (chatDataBean.getMessageType() != 4) {
                String timeStampStr = chatDataBean.getSendDate();
                long timeStamp = 0;
                try {
                    timeStamp = Long.parseLong(timeStampStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                long milliPatch = 500;
                ChatDataBean chatDataBeanLast = new ChatDataBean();
                if (timeStamp > milliPatch) {
                    timeStamp = timeStamp - milliPatch;
                }
                chatDataBeanLast.setId(timeStamp + "");
                chatDataBeanLast.setSendDate(timeStamp + "");
                chatDataBeanLast.setMessageType(4);
                ArticleRepository.getInstance().saveChatData(chatDataBeanLast);
                chatAdapter.getData().add(0, chatDataBeanLast);
            }
            chatAdapter.getData().addAll(chatDataBeans);
        } else {
            ChatDataBean emptyBean = createEmptyMessage();
            ArticleRepository.getInstance().saveChatData(emptyBean);
            chatAdapter.getData().add(0, emptyBean);
        }
    }


    /**
     * Night mode uses light status bar text, day mode dark text, both over the same colour
     * resource. keyboardEnable is set in both branches, and any failure is only printed.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscription is kept so onDestroy can unsubscribe it. Events are delivered on the main
     * thread, and errors are printed instead of ending the app.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void subscribeLoginEvent() {

        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> FeedBackChatListActivity.this.onLoginSuccess(o))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * Reapplies the hint colour and the status bar font after a theme switch, because both are set
     * in code rather than taken from the theme.
     */
    @Override
    public void setDayNightMode(int pattern) {
        super.setDayNightMode(pattern);
        contentInput.setHintTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
        applyStatusBarStyle();
    }

    /**
     * The network is checked once before any upload. Media type 2 is sent as video and type 1 as
     * an image; other types are skipped. For example, two images and one audio file give
     * uploadCount 2, and clearFeedback is called only when the count is above zero.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_MEDIA) {

            boolean networkAvailable = NetworkUtils.isNetworkAvailable();
            boolean networkConnected = NetworkUtils.isNetworkConnected();
            if (!networkAvailable || !networkConnected) {
                ToastUtil.showToastReusing("当前网络不可用");
                return;
            }

            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            int uploadCount = 0;
            for (LocalMedia media : medias) {
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType == 2) {
                    uploadCount++;
                    sendVideoMessage(media);
                } else if (pictureType == 1) {
                    uploadCount++;
                    sendImageMessage(media);
                }
            }

            if (uploadCount > 0) {
                mPresenter.clearFeedback();
            }
        }
    }

    /**
     * Unsubscribes from login events, then stops the poll handler and clears its queue, so no poll
     * reaches the presenter after this point. Presenter media and the uploader are released before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        loginSubscription = null;

        if (pollHandler != null) {
            pollHandler.setStopped(true);
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.resetFeedbackMedia();
        }
        pollHandler = null;
        QiniuUploader.release();
        super.onDestroy();
    }

    /**
     * Updates only dataId and chatType (ticketId is kept) and reloads mode 1 from the current
     * cursor. Unlike initData, a missing data_id makes dataId null here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            dataId = bundle.getString("data_id");
            chatType = bundle.getString("type");
            mPresenter.loadFeedbackChats(pageIndex, 1, chatAdapter.getData(), ticketId, dataId, chatType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // inputHelper is created only in initInputHelper, so the null check covers a resume before
        // setup.
        if (inputHelper != null) {
            inputHelper.dismissPicDialog();
        }
    }

    /**
     * Static accessors used by the static PollHandler, which holds the activity only through its
     * weak reference.
     */
    public static String getTicketId(FeedBackChatListActivity activity) {
        return activity.ticketId;
    }

    public static String getDataId(FeedBackChatListActivity activity) {
        return activity.dataId;
    }

    public static String getChatType(FeedBackChatListActivity activity) {
        return activity.chatType;
    }

    public static MvpContract.Presenter getPresenter(FeedBackChatListActivity activity) {
        return activity.mPresenter;
    }

    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void complete() {
    }
}
