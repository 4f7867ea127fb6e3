/*
 * Backs one row of the message list. The constructor copies a MessageEntity into observable
 * fields. onViewAttached adjusts the layout by listMode and builds styled content keyed on the
 * message's action string. A tap marks an unread message read on the server, then routes to a
 * screen by the same action string. The ACTION_* constants are the recognized action values, and
 * any other value reaches the default branches. backgroundRes tracks the drawable resource
 * currently shown, so a theme switch can reload it.
 */
package app.viewmodel;

import app.util.ClickDebouncer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.MessageEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.MemberRepository;
import app.common.EventTracker2;
import app.common.KeyValue;
import app.databinding.ItemNewsBinding;
import app.router.WebViewHelper;
import app.text.SpanTextBuilder;
import app.user.UserSession;
import app.viewmodel2.CoursesCoverViewModel;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MessageItemViewModel extends BaseViewModel<ViewInterface<ItemNewsBinding>> {
    /**
     * These constants are matched against message.getAction() in switch statements in buildContent
     * and handleAction. A switch on a null String throws NullPointerException, so the action must
     * be non-null before either method runs.
     */
    public static final String ACTION_JUMP_URL = "jump-url";
    public static final String ACTION_SUBSCRIPTION = "subscription";
    public static final String ACTION_GIFT_GIVE = "gift-give";
    public static final String ACTION_UPDATE_COURSE = "update-course";
    public static final String ACTION_UPDATE_TAG = "update-tag";
    public static final String ACTION_REPLY = "reply";
    public static final String ACTION_COMMENT_RECOMMEND = "comment_recommend";
    public static final String ACTION_SUPPORT = "support";
    public static final String ACTION_FEEDBACK = "feedback";
    public static final String ACTION_JUMP_CONTENT = "jump-content";
    public static final String ACTION_JUMP_ARTICLE = "jump-article";
    public static final String ACTION_MY_COUPON = "my-coupon";
    public static final String ACTION_LINK = "link";
    public static final String ACTION_LIXIANGJIA = "lixiangjia";
    public static final String ACTION_ALBUM = "album";

    public MessageEntity message;

    public ObservableField<CharSequence> content = new ObservableField<>();
    public ObservableField<String> actionInfo = new ObservableField<>();
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean showExtra = new ObservableBoolean(true);
    /**
     * The preset date is replaced in the constructor by the message's own createdAt.
     */
    public ObservableField<String> createdAt = new ObservableField<>("2017.12.19");
    public int viewType = 1;//默认的数据 view type

    public ObservableBoolean accepted = new ObservableBoolean();
    public ObservableField<Drawable> background = new ObservableField<>();
    /**
     * Kept in step with background so setDayNightModeThings can reload the same resource under the
     * new theme.
     */
    public int backgroundRes = R.color.transparent;
    /**
     * The constructor replaces this list with message.getImages(), so the initial empty list is
     * discarded.
     */
    public List<String> images = new ArrayList<>();
    public int listMode;

    /**
     * In listMode 1, link messages hide the extra section; all other actions, and all other modes,
     * keep it visible. A message counts as accepted only when hasAccepted equals "1".
     */
    public MessageItemViewModel(MessageEntity message, int viewType, int listMode) {
        this.message = message;
        this.viewType = viewType;

        images = message.getImages();
        createdAt.set(message.getCreatedAt());
        actionInfo.set(message.getActionInfo());
        title.set(message.getTitle());
        summary.set(message.getSummary());
        this.listMode = listMode;
        if (listMode == 1) {
            showExtra.set(!ACTION_LINK.equals(message.getAction()));
        }

        accepted.set(Strings.isEquals(message.getHasAccepted(),"1"));
    }



    public static MessageEntity getMessage(MessageItemViewModel mvm) {
        return mvm.message;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_news;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定消息的首张图片
     */
    public void bindImage() {
        // Binds a cover view model into the header only when there are images, using the first
        // image of message.getImages() as its title with type 2.
        if (Collections.isNotEmpty(images)) {
            ViewModelHelper.bind(getView().getBinding().header, this, new CoursesCoverViewModel()
                    .setTitle(message.getImages().get(0)).setType(2));
        }

    }

    public View.OnClickListener createClickListener() {
        return this::onRootClick;
    }

    /**
     * Unread messages start the asynchronous markRead request, and navigation follows right away
     * without waiting for the server reply.
     */
    private void onRootClick(View view) {
        if (!accepted.get()) {
            markRead();
        }
        handleAction(view);
    }

    public MessageItemViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    /**
     * Builds the row text for each action. Names, titles and comment text are marked with
     * StyleSpan(1), and the surrounding fixed phrases are plain.
     */
    public final SpanTextBuilder buildContent() {

        String action = message.getAction();
        switch (action) {
            case ACTION_UPDATE_TAG:
                return new SpanTextBuilder("您购买的关键词 ")
                        .append(message.getTag(), new StyleSpan(1))
                        .append(" 有新的相关内容。");

            case ACTION_FEEDBACK:
                return new SpanTextBuilder("示例应用 回复了您的反馈：")
                        .append(message.getText(), new StyleSpan(1));

            case ACTION_REPLY:
                return new SpanTextBuilder(message.getReviewer(), new StyleSpan(1))
                        .append(" 回复了你在 ")
                        .append(message.getContentTitle(), new StyleSpan(1))
                        .append(" 的评论：")
                        .append(message.getComment(), new StyleSpan(1));

            case ACTION_SUPPORT:
                return new SpanTextBuilder(message.getReviewer(), new StyleSpan(1))
                        .append(" 赞了你在 ")
                        .append(message.getContentTitle(), new StyleSpan(1))
                        .append(" 的评论：")
                        .append(message.getComment(), new StyleSpan(1));
            // With a title "A" and no text, the result is "A" plus a newline. With an empty title
            // it is just the text, or an empty string when the text is empty or null.
            case ACTION_JUMP_CONTENT:
                if (Strings.isNotEmpty(message.getTitle())) {
                    return new SpanTextBuilder(message.getTitle(), new StyleSpan(1))
                            .append( "\n" + (!TextUtils.isEmpty(message.getText()) ? message.getText() : ""));
                }
                return new SpanTextBuilder(!TextUtils.isEmpty(message.getText()) ? message.getText() : "");

            case ACTION_JUMP_ARTICLE:
                if (Strings.isNotEmpty(message.getTitle())) {

                    return new SpanTextBuilder(message.getTitle(), new StyleSpan(1))
                            .append("\n" + (!TextUtils.isEmpty(message.getText()) ? message.getText() : ""));
                }
                // Unlike the other cases, the text is passed as is when the title is empty,
                // without falling back to an empty string.
                return new SpanTextBuilder(message.getText());
            case ACTION_UPDATE_COURSE:
                return new SpanTextBuilder(message.getText());

            default:
                return new SpanTextBuilder(!TextUtils.isEmpty(message.getText()) ? message.getText() : "");

        }


    }

    //消息标记为已读
    public final void markRead() {
        // The request runs on the io scheduler and the result is handled on the main thread. On
        // success the entity and the row switch to read, and the user's unread count drops by one
        // only if it is positive: "3" becomes "2", while "0" stays unchanged. The updated user is
        // stored back in the session. Any error, including a non-numeric count making parseInt
        // throw inside doOnNext, goes to the print action instead of propagating.
        MemberRepository.getReadCount(message.getId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object baseResponse) {
                        MessageItemViewModel.getMessage(MessageItemViewModel.this).setHasAccepted("1");
                        accepted.set(true);
                        backgroundRes = R.drawable.shape_item_news_select;
                        background.set(getDrawables(R.drawable.shape_item_news_select));
                        UserEntity user = ((UserEntity) UserSession.getInstance().getUserEntity().get());
                        int times = Integer.parseInt(user.getUnreadMessages());
                        if (times > 0) {

                            user.setUnreadMessages("" + (times - 1));
                            UserSession.getInstance().setUserEntity(user);
                        }

                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));
    }

    /**
     * First records the source in AppContext. listMode 1 uses "-401" with the push id, and every
     * other mode uses "-402" with the message id. Any exception there is printed and swallowed so
     * routing still runs.
     */
    public final void handleAction(View v) {


        try {

            if (listMode==1){
                AppContext.getInstance().setCurrentUserId("-401");
                AppContext.getInstance().setPlayerId(message.getMessagePushId());
                AppContext.getInstance().addModelExtra("-401",message.getMessagePushId());

            }else {
                AppContext.getInstance().setCurrentUserId("-402");
                AppContext.getInstance().setPlayerId(message.getMessageId());
                AppContext.getInstance().addModelExtra("-402",message.getMessageId());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (message.getAction()) {
            // Only some actions are debounced: lixiangjia, album, gift-give and subscription. The
            // others navigate on every tap.
            case ACTION_LIXIANGJIA:
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                MainActivity.startAtTab(AppManager.currentActivity(), 1);
                break;
            case ACTION_ALBUM:
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                // Album navigation is skipped when the album id is empty.
                String albumId = message.getAlbumId();
                if (TextUtils.isEmpty(albumId)){
                    return;
                }
                AlbumDetailActivity.launch(AppManager.currentActivity(),albumId);
                break;
            case ACTION_MY_COUPON:
                MyCouponActivity.launch(getContext());
                break;
            case ACTION_GIFT_GIVE:
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                MyGiftActivity.launchWithIndex(AppManager.currentActivity(), 0);
                break;
            case ACTION_SUBSCRIPTION:
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                MainActivity.startAtTab(AppManager.currentActivity(), 2);
                break;
            // Course update navigation is skipped when the content id is empty.
            case ACTION_UPDATE_COURSE:
                if (TextUtils.isEmpty(message.getContentId())){
                    return;
                }
                ClassBookActivity.startWithSource(getContext(),message.getContentId(), "我的消息列表");
                break;
            case ACTION_UPDATE_TAG:
                KeyWordClassBookListActivity.launchWithData
                        (getContext(), message.getTagId());
                break;
            // Support, reply and comment recommendation all open the same comment detail screen
            // with the comment and article ids.
            case ACTION_SUPPORT:
                CommentDetailActivity.startDefault(getContext(),"",message.getCommentId(),message.getArticleId());
                break;
            case ACTION_REPLY:
                CommentDetailActivity.startDefault(getContext(),"",message.getCommentId(),message.getArticleId());
                break;
            case ACTION_FEEDBACK:
                FeedBackChatListActivity.startDefault(getContext());
                break;
            case ACTION_COMMENT_RECOMMEND:
                CommentDetailActivity.startDefault(getContext(),"",message.getCommentId(),message.getArticleId());
                break;
            // These branches start from AppManager.currentActivity(), while others use this view
            // model's context.
            case ACTION_JUMP_CONTENT:
                ClassBookActivity.startWithSource(AppManager.currentActivity(), message.getContentId(),
                        "我的消息列表");
                break;
            case ACTION_JUMP_ARTICLE:
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                        message.getContentId(), message.getArticleId(), null, true);
                break;
            // A non-empty redirect URL opens natively; otherwise the main screen opens at tab 0.
            // The default branch behaves the same way.
            case ACTION_JUMP_URL:
                if (!TextUtils.isEmpty(message.getRedirectUrl())) {
                    WebViewHelper.openNativeUrl(
                            AppManager.currentActivity(), message.getRedirectUrl());
                } else {
                    MainActivity.startAtTab(
                            AppManager.currentActivity(), 0);
                }
                break;
            // Link messages log a view event with the message id and open the URL only when it is
            // non-empty. Otherwise they do nothing, with no fallback to the main screen.
            case ACTION_LINK:
                EventTracker2.sendEventWithContext(getContext(), "站内信查看详情"
                        , new KeyValue("站内信ID", message.getId()));
                if (!TextUtils.isEmpty(message.getRedirectUrl())) {
                    WebViewHelper.openNativeUrl(
                            AppManager.currentActivity(), message.getRedirectUrl());
                }
                break;
            default:
                if (!TextUtils.isEmpty(message.getRedirectUrl())) {
                    WebViewHelper.openNativeUrl(
                            AppManager.currentActivity(), message.getRedirectUrl());
                } else {
                    MainActivity.startAtTab(
                            AppManager.currentActivity(), 0);
                }

        }
    }

    /**
     * The image and the listMode layout are applied before the null check on message. listMode 2
     * hides the time and lets the title grow without a line limit; other modes cap the title at 2
     * lines and show the time.
     */
    @Override
    public void onViewAttached(View view) {
        bindImage();
        if (listMode == 2) {
            getView().getBinding().time.setVisibility(View.GONE);
            getView().getBinding().title.setMaxLines(Integer.MAX_VALUE);
        } else {
            getView().getBinding().title.setMaxLines(2);
            getView().getBinding().time.setVisibility(View.VISIBLE);
        }
        if (message == null) {
            return;
        }
        content.set(buildContent());
        // The background follows the read state, and backgroundRes records the choice for theme
        // reloads.
        if (accepted.get()) {
            backgroundRes = R.drawable.shape_item_news_select;
            background.set(getDrawables(R.drawable.shape_item_news_select));
        } else {
            backgroundRes = R.drawable.shape_item_news_unselect;
            background.set(getDrawables(R.drawable.shape_item_news_unselect));
        }

    }

    /**
     * Reloads the background from backgroundRes so it is resolved again under the new day or night
     * theme.
     */
    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        super.setDayNightModeThings(dayNightMode);
        background.set(getDrawables(backgroundRes));
    }
}
