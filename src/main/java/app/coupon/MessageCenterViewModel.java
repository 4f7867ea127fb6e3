/*
 * Builds a two-page message screen: a status bar and title bar in the header, a view pager of two
 * message lists, and a tab strip bound to that pager in the footer. The currentTab field holds the
 * selected page index. It is set from the constructor, updated on every tab selection, and used
 * both to pick the pager item and, offset by one, as the message type to mark read. Tab selection,
 * attaching the view and a finished mark-read request each re-query the unread counts, which set
 * each tab's enabled flag. The title bar's trailing text action marks the current type as read,
 * lowers the unread count cached in the user session and broadcasts the remaining count on the
 * event bus.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CheckUnreadEntity;
import com.elrelor.android.entity.ReadCountEntity;
import com.elrelor.android.entity.UserEntity;

import app.api2.ContentApi;
import app.api2.MemberRepository;
import tabpager.TabSelectListener2;
import app.user.UserSession;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.ViewPagerViewModel;
import app.viewmodel4.MessageTitleViewModel;
import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import ui.binding2.ScreenBinding;

/**
 * 消息中心viewmodel
 */
public class MessageCenterViewModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {

    /**
     * 控制当前页面
     */
    public int currentTab;


    /**
     * The index is only stored here; onViewAttached applies it to the pager, and postReadMessage
     * adds one to it to get the message type.
     */
    public MessageCenterViewModel(int index) {
        this.currentTab = index;
    }

    /**
     * viewPager
     */
    public ViewPagerViewModel tabViewModel;
    /**
     * 站内信
     */
    public MessageTitleViewModel inboxTab;

    /**
     * 通知消息
     */
    public MessageTitleViewModel noticeTab;

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_news_total;
    }

    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        // Pages are created during content binding. initFooter and onViewAttached both read
        // tabViewModel, so they rely on this having run first.
        tabViewModel = new ViewPagerViewModel(createPageViewModels());
        ViewModelHelper.bind(container, this, tabViewModel);
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(container, this, buildTitleBar());
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        // The tabs are created before the tab strip that holds them, and refreshUnreadDots
        // dereferences both, so this method must have run before any unread refresh.
        inboxTab = new MessageTitleViewModel("站内信", false);
        noticeTab = new MessageTitleViewModel("通知", false);
        // Models are added inbox first, notice second, the same order as the pages from
        // createPageViewModels, so a tab position equals a pager index.
        ViewModelHelper.bind(container, this, new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_1))
                .setScrollable(false)
                .setTabTextColor(R.color.color_bg_28354A)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.color_bg_FFFFFF)
                .setViewPager(tabViewModel.getViewPager())
                .addModel(inboxTab)
                .addModel(noticeTab)
                .setTabCreator(new TabSelectListener2() {
                    @Override
                    public boolean canSelectTab(int position) {
                        return true;
                    }

                    // Storing the position keeps postReadMessage aimed at the visible list, and
                    // the refresh updates both unread flags on every switch.
                    @Override
                    public void onTabSelected(int position) {
                        currentTab = position;
                        refreshUnreadDots();
                    }
                })
                .setPageListener(new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .build());

        ViewModelHelper.bind(container, this, new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.px_1))
                .setLeftDrawableRes(R.color.black)
                .setAlpha(0.12f));
    }
    /**
     * 刷新未读小红点
     */
    public void refreshUnreadDots() {
        // The request runs on the io scheduler and its result is applied on the main thread;
        // errors are only printed, so the flags keep their previous state.
        ContentApi.getUnreadStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<CheckUnreadEntity>() {
                    @Override
                    public void call(CheckUnreadEntity checkUnreadEntity) {
                        // A tab is enabled only while its count is positive; e.g. unreadMessage 3
                        // and unreadNotify 0 enable the inbox tab and disable the notice tab.
                        inboxTab.setEnabled(checkUnreadEntity.getUnreadMessage() > 0);
                        noticeTab.setEnabled(checkUnreadEntity.getUnreadNotify() > 0);
                    }
                })
                .compose(RxVMLifecycle.<CheckUnreadEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onViewAttached(View view) {
        // The unread query starts first, then initPage runs, and only then does the pager jump to
        // currentTab, which needs tabViewModel from initContent.
        this.refreshUnreadDots();
        initPage();
        tabViewModel.getViewPager().setCurrentItem(currentTab);
    }

    /**
     * The header row holds a back arrow, the title text, and a trailing text action that runs
     * onLookAllClick.
     */
    public final SectionViewModel buildTitleBar() {
        return new SectionViewModel
                .SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("系统消息")
                        .setColorRes(R.color.color_txt_333333).setUseParent(true))
                .addFooterItem(new ActionItemViewModel.TextActionViewModel(getStrings(R.string.look_all))
                        .setClickAction(this::onLookAllClick)
                        .setColorRes(R.color.color_txt_333333).setUseParent(true))
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();
    }

    /**
     * The clicked view is ignored; the action always applies to whichever tab currentTab names.
     */
    private void onLookAllClick(View view) {
        postReadMessage();
    }

    /**
     * 全部已读
     */
    public void postReadMessage() {
        //标记当前类型已读，并广播剩余未读数
        MemberRepository.getReadCount("", currentTab + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ReadCountEntity>() {
                    @Override
                    public void call(ReadCountEntity readCountEntity) {
                        // The session user is read, changed and written back in one step, so the
                        // cached unread count matches what is broadcast.
                        UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                        String unreadMessages = userEntity.getUnreadMessages();
                        // The remaining count is the cached string parsed as an int minus the
                        // server's read count; e.g. "7" minus 3 gives 4. A non-numeric string
                        // makes parseInt throw, and the error only reaches the printThrowable
                        // handler.
                        int readCount = Integer.parseInt(unreadMessages) - readCountEntity.getReadCount();
                        // Any result of zero or below is stored and sent as 0; e.g. "2" minus 5
                        // gives -3, which is stored as "0" and broadcast as 0.
                        if (readCount > 0) {
                            userEntity.setUnreadMessages(readCount + "");
                            UserSession.getInstance().setUserEntity(userEntity);
                            // Each MessageListViewModel subscribes to this event and reloads its
                            // list when it arrives, so both pages refresh.
                            RxBus.getDefault().send(readCount, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
                        } else {
                            userEntity.setUnreadMessages("0");
                            UserSession.getInstance().setUserEntity(userEntity);
                            RxBus.getDefault().send(0, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
                        }
                        // The dots are re-queried only after the session update, so the tab flags
                        // follow the server's new state.
                        refreshUnreadDots();
                    }
                })
                .compose(RxVMLifecycle.<ReadCountEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));
    }

    @Override
    public void onDestroy() {
        // tabViewModel is null if initContent never ran, and only an attached pager is destroyed
        // here.
        if (tabViewModel != null && tabViewModel.isAttach()) {
            tabViewModel.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Index 0 holds type 1 and index 1 holds type 2, which matches the currentTab + 1 mapping in
     * postReadMessage.
     */
    public final List<BaseViewModel> createPageViewModels() {
        return Arrays.asList(
                new MessageListViewModel(1),
                new MessageListViewModel(2)
        );
    }
}
