/*
 * Shows the home tab of a library details screen: a list built by the presenter, live like and
 * unlike updates for comment rows in it, and a top spacer that follows broadcast scroll offsets.
 * initObservers reads the tab arguments and, only when a home JSON argument is present, asks the
 * presenter for details. onDetailsLoaded passes the home tabs as JSON to loadContent, whose rows
 * arrive in renderItems. Two RxBus subscriptions feed handlePriseEvent and handleScrollOffset on
 * the main thread. A like event calls praise or cancelPraise, and the success callbacks update the
 * row and rebroadcast the comment.
 */
package app.library.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.entity.LibHomeTabEntity;
import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import app.adapter.LibraryListAdapter;
import app.contract.LibHomeContract;
import app.presenter.LibraryDetailPresenter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class LibHomeFragment extends BaseMVPHostFragment<LibHomeContract.Presenter> implements LibHomeContract.View2 {
    public MyStateLayout stateLayout;
    public RecyclerView recyclerView;
    public View paddingView;

    public LibraryListAdapter adapter;
    /**
     * Tab position taken from the "pos" argument in initObservers.
     */
    public int tabIndex;
    public LibTabEntity tabEntity;

    /**
     * Receives like and unlike events; onDestroy releases it and clears the field.
     */
    public Subscription priseSubscription;//点赞、取消点赞事件

    public Subscription scrollSubscription;//滚动事件

    /**
     * Library id from the tab entity, matched against incoming scroll events.
     */
    public String libraryId;//短剧id

    /**
     * 处理点赞取消点赞事件
     *
     * @param event
     *         点赞事件 "fragmentTag@activityHashCode@commentId@libraryId@position@deleted"
     */
    private void handlePriseEvent(String event) {
        // Needs six '@'-separated parts, and any empty part, a position that is not a number, or
        // another activity's hash ends it without a presenter call. For example,
        // "t@777@c42@lib9@3@1" in activity 777 calls cancelPraise("c42", 3), and a last part of
        // "0" calls praise. The event's library id is only checked for being non-empty; it is not
        // compared with the field.
        String[] split = event.split("@");
        if (split.length != 6) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String fragmentTag = split[0];
        int activityHashCode = 0;
        try {
            activityHashCode = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String commentId = split[2];
        String libraryId = split[3];

        // Starting at -1 lets the check below catch a position that did not parse.
        int position = -1;
        try {
            position = Integer.parseInt(split[4]);//位置
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //是否取消
        String deleted = split[5];
        if (TextUtils.isEmpty(fragmentTag)) {
            return;
        }
        if (activityHashCode != activity.hashCode()) {
            return;
        }
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        if (TextUtils.isEmpty(libraryId)) {
            return;
        }
        if (position == -1) {
            return;
        }
        if (TextUtils.isEmpty(deleted)) {
            return;
        }
        // "1" means the like was withdrawn; any other non-empty value is treated as a new like.
        if (TextUtils.equals("1", deleted)) {
            //已取消
            presenter.cancelPraise(commentId, position);
        } else {
            presenter.praise(commentId, position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lib_home;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        tabIndex = arguments.getInt("pos");
        String tabJson = arguments.getString("dataJson");
        // The tab JSON supplies libraryId, which the details request uses and scroll events are
        // compared against.
        tabEntity = Gsons.fromJson(tabJson, LibTabEntity.class);
        String homeJson = arguments.getString("homeJson");
        libraryId = tabEntity.getLibraryId();
        // The home JSON acts only as a switch; the details request itself is made from libraryId.
        if (!TextUtils.isEmpty(homeJson)) {
            presenter.loadDetails(libraryId);
        }

        subscribeEvents();//点赞、取消点赞事件及滚动事件

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

    }

    /**
     * Stores position, tab JSON and home JSON in the arguments that initObservers reads back.
     */
    public static LibHomeFragment newInstance(int pos, String dataJson, String homeJson) {
        LibHomeFragment fragment = new LibHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("dataJson", dataJson);
        bundle.putString("homeJson", homeJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void renderItems(List<ItemLibListEntity> items) {

        // The state layout switches to content and the whole list is replaced with the presenter's
        // rows.
        stateLayout.showContent();
        adapter.setData(items);
    }

    @Override
    public void onPraiseError(Throwable e) {

    }

    @Override
    public void onCancelPraiseError(Throwable e) {

    }


    /**
     * 注册事件
     */
    public void subscribeEvents() {
        // The like subscription is assigned directly. The scroll subscription releases any earlier
        // one first, so repeated calls keep only one scroll subscription.
        priseSubscription = RxBus.getDefault().receiveEvent(String.class, "event_lib_comment_prise")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LibHomeFragment::isNonEmptyPrise)//1.过滤空事件
                .doOnNext(this::handlePriseEvent)//2.处理点赞取消点赞事件
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_COMMENT_PRISE"));
        //滚动事件
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        scrollSubscription = RxBus.getDefault().receiveEvent(String.class, "event_scroll_offset")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LibHomeFragment::isNonEmptyScroll)//1.过滤空事件
                .doOnNext(this::handleScrollOffset)//2.处理滑动偏移
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_COMMENT_PRISE"));
    }

    /**
     * Both filters drop null or empty events before they are split on '@'.
     */
    public static Boolean isNonEmptyPrise(String event) {
        return !TextUtils.isEmpty(event);
    }

    public static Boolean isNonEmptyScroll(String event) {
        return !TextUtils.isEmpty(event);
    }

    @Override
    public void onCancelPraiseSuccess(String commentId, int position, String changedPrise, CommentEntity item) {
        // Marks the row as not liked, stores the count returned by the server, and redraws it with
        // the "un_prise" payload. The updated comment is then posted on EVENT_COMMENT. The
        // position must index the adapter's current data, or get throws.
        if (adapter == null) {
            return;
        }
        List<ItemLibListEntity> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        ItemLibListEntity itemEntity = data.get(position);
        itemEntity.setIsSupported("0");
        itemEntity.setSupportsCount(changedPrise);
        adapter.notifyItemChanged(position, "un_prise");
        RxBus.getDefault().send(item, EventConstants.EVENT_COMMENT);
    }

    @Override
    public void onPraiseSuccess(String commentId, int position, String changedPrise, CommentEntity item) {
        // Same flow as the unlike callback, but sets the flag to "1" and uses the "prise" payload.
        if (adapter == null) {
            return;
        }
        List<ItemLibListEntity> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        ItemLibListEntity itemEntity = data.get(position);
        itemEntity.setIsSupported("1");
        itemEntity.setSupportsCount(changedPrise);
        adapter.notifyItemChanged(position, "prise");
        RxBus.getDefault().send(item, EventConstants.EVENT_COMMENT);
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released and the fields cleared before the base teardown.
        if (priseSubscription != null && !priseSubscription.isUnsubscribed()) {
            priseSubscription.unsubscribe();
        }
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        priseSubscription = null;
        scrollSubscription = null;
        super.onDestroy();
    }

    @Override
    public void showError() {

        // Switches the state layout to its error view and leaves the adapter rows as they are.
        stateLayout.showError();
    }

    /**
     * 处理滑动事件
     *
     * @param event "fragmentTag@activityHashCode@libraryId@scrollOffset"
     */
    private void handleScrollOffset(String event) {
        // Same checks as the like handler for activity and part count, and it also requires the
        // event's library id to equal this fragment's. For example, "t@777@lib9@180" in activity
        // 777 with libraryId "lib9" sets the spacer to 180; an offset that does not parse gives 0.
        String[] split = event.split("@");
        if (split.length != 4) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String fragmentTag = split[0];
        int activityHashCode = 0;
        try {
            activityHashCode = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (activityHashCode != activity.hashCode()) {
            return;
        }
        //1.判断短剧Id是否相等
        String curId = split[2];
        if (TextUtils.isEmpty(curId) || !TextUtils.equals(curId, libraryId)) {
            return;
        }
        //2.获取滑动距离
        int scrollOffset = 0;
        try {
            scrollOffset = Integer.parseInt(split[3]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //3.设置顶部padding
        setPaddingHeight(scrollOffset);
    }

    /**
     * Sets the spacer's layout height in pixels, and only once restoreViews has bound it.
     */
    public final void setPaddingHeight(int padding) {
        if (paddingView != null) {
            ViewGroup.LayoutParams layoutParams = paddingView.getLayoutParams();
            layoutParams.height = padding;
            paddingView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page becomes visible it takes the spacer height from LibraryDetailsActivity's
        // getPendingPosition; other hosts leave it unchanged.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof LibraryDetailsActivity)) {
                return;
            }
            setPaddingHeight(((LibraryDetailsActivity) activity).getPendingPosition());
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDetailsLoaded(LibDetailsEntity libEntity) {

        // With no home tabs, no content is requested and the list stays as it was.
        List<LibHomeTabEntity> tabEntities = libEntity.getHomeTab();
        if (tabEntities == null || tabEntities.isEmpty()) {
            return;
        }
        // The home tabs are turned back into JSON because loadContent takes a string.
        String homeJson = Gsons.toJson(tabEntities);
        presenter.loadContent(homeJson);

    }

    @Override
    public LibHomeContract.Presenter createPresenter() {
        return new LibraryDetailPresenter();
    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void complete() {
    }


    @Override
    public void restoreViews(Bundle savedInstanceState, View rootView) {
        super.restoreViews(savedInstanceState, rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);//状态布局
        recyclerView = rootView.findViewById(R.id.rv_list);//列表布局
        paddingView = rootView.findViewById(R.id.view_padding);//顶部间隙

        // Created before being attached. The praise callbacks check this field for null before
        // they touch rows.
        adapter = new LibraryListAdapter(recyclerView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        recyclerView.setAdapter(adapter);
    }




}
