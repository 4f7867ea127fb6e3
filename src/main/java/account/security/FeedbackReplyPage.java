/*
 * Shows the replies to one feedback entry as a list that doesn't page. When the view attaches, the
 * feedback id is read from the intent extra "data" and the reply is fetched on the IO scheduler.
 * On the main thread, its text, one item per image and a bottom spacer are then appended to the
 * adapter. A failed fetch ends loading and shows the error message as a toast. The footer holds a
 * button that opens the new-feedback screen, the header a back arrow that finishes the activity,
 * and a bus subscription also finishes the activity on a token error event.
 */
package account.security;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.FeedbackReplyEntity;
import com.elrelor.android.view.activity.setting.FeedBackNewActivity;

import app.login.LoginBottomViewModel;

import app.api2.SettingRequests;

import app.feedback.ReplyImageModel;
import app.feedback.ReplyTextModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;

import app.viewmodel2.SpaceLineViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * <p>意见反馈-回复内容</p>
 */
public class FeedbackReplyPage extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Assigned only in onViewAttached, just before loadFeedbackReply runs, which passes it to the
     * request unchanged.
     */
    public String feedbackId;

    public final void loadFeedbackReply() {
        // Both callbacks run on the main thread, so they can update the adapter and show toasts
        // directly.
        SettingRequests.getFeedbackReply(feedbackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addReplyItems, this::handleReplyError);
    }

    /**
     * Ends the loading state first so a failure doesn't leave the page showing its loading
     * indicator.
     */
    private void handleReplyError(Throwable throwable) {
        finishLoading();
        ToastHelper.showMessage(getContext(), throwable.getMessage());
    }

    @Override
    public void initFooter(ViewGroup parent) {
        super.initFooter(parent);
        // The bottom button uses a fixed label and gets newFeedbackAction as its click action; its
        // other two arguments are null.
        ViewModelHelper.bind(parent, new LoginBottomViewModel("\u7ee7\u7eed\u53cd\u9988", null, newFeedbackAction(), null));
        //设置间距
        ViewModelHelper.bind(parent, new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_15)));
    }

    @Override
    public boolean isEnableFitsSystemWindows() {
        return true;
    }

    @Override
    public void onViewAttached(View view) {
        // If the launching intent has no "data" extra this is null, and the request is still made
        // with it.
        this.feedbackId = getView().getActivity().getIntent().getStringExtra("data");
        // Paging and pull-to-refresh are off because the reply is loaded only once, here.
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        loadFeedbackReply();
        subscribeTokenError();
    }

    @Override
    public void initHeader(ViewGroup headParent) {
        super.initHeader(headParent);
        ViewModelHelper.bind(headParent, new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setClickAction(v -> getView().getActivity().finish())
                        .setIconRes(com.elrelor.android.R.drawable.ic_left_arrow_black)
                        .setUseParent(true)
                )
                .setIconRes(com.elrelor.android.R.color.white)
                .build());
    }

    /**
     * Appends in order: one text item, then one image item per entry in replyEntity.images (none
     * when that list is null or empty), then a dp_60 spacer. For example, a reply with 2 images
     * adds 4 items. Nothing is cleared first, so a second call would append a second copy.
     */
    public final void addReplyItems(FeedbackReplyEntity replyEntity) {
        getAdapter().add(new ReplyTextModel(replyEntity.text));
        if (!Collections.isEmpty(replyEntity.images)) {
            for (String image : replyEntity.images) {
                getAdapter().add(new ReplyImageModel(image));
            }
        }
        getAdapter().add(new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_60)));
        // A single full refresh after all adds, followed by ending the loading state.
        getAdapter().notifyDataSetChanged();
        finishLoading();
    }


    /**
     * 打开添加新反馈页面
     */
    private void openNewFeedback() {
        FeedBackNewActivity.start(getContext());
    }

    /**
     * 继续反馈按钮的点击事件
     */
    public final Action0 newFeedbackAction() {
        // Returning a method reference lets the footer button be built before any click; each
        // invocation opens the new-feedback screen.
        return this::openNewFeedback;
    }

    /**
     * 登录过期操作
     */
    public final void subscribeTokenError() {
        // Each token error event finishes the activity; observing on the main thread keeps
        // finish() on the UI thread. Errors are only logged. The subscription ends with the page.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> getView().getActivity().finish())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }
}
