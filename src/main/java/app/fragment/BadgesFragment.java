/*
 * Shows one group of badges in a three-column vertical grid and keeps it in step with other badge
 * screens through the RxBus channel "event_badges_swith". restoreState parses the "dataJson"
 * argument into badgeType and badges, and initData2 builds the grid and fills the adapter from
 * badges. A tapped badge is sent out as an event marked as coming from a fragment. An incoming
 * event that is not so marked, comes from the same activity and carries this fragment's badge type
 * scrolls the grid to the matching badge. The bus subscription lasts until onDestroyView.
 */
package app.fragment;

import app.adapter.UserBadgesAdapter;
import app.card.ItemClickListener;
import app.span.ThreeColumnSpacingDecoration;
import app.ui.list.BaseFragment;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AllBadgesBean;
import com.elrelor.android.newFramework.model.bean.BadgesSwithBean;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class BadgesFragment extends BaseFragment implements ItemClickListener {



    public RecyclerView badgesList;
    public UserBadgesAdapter adapter;
    /**
     * Filled only by restoreState; stays null when the argument is missing or empty.
     */
    public List<UserBadgesBean> badges;
    public Subscription subscription;
    /**
     * The badge type this grid shows; scrollToBadge ignores every event while this is empty or
     * when the event's type differs.
     */
    public String badgeType;
    public boolean ready = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_badges;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        badgesList = view.findViewById(R.id.badges_list);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        adapter = new UserBadgesAdapter(getActivity());
        // Three columns, separated by the 11dp horizontal and 20dp vertical gaps of the decoration
        // added below.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        badgesList.setLayoutManager(layoutManager);
        int spaceHorizontal = ScreenUtils2.dpToPxInt(11);
        int spaceVertical = ScreenUtils2.dpToPxInt(20);
        badgesList.addItemDecoration(new ThreeColumnSpacingDecoration( spaceHorizontal, spaceVertical));
        badgesList.setAdapter(adapter);

        // With no badges the grid stays empty and initData2 does not subscribe itself;
        // initObservers still does.
        if (badges == null || badges.isEmpty()) {
            return;
        }

        // Clears first so the adapter holds only the current badges.
        adapter.clearDatas();
        adapter.setData(badges);

        subscribeBadgeSwitch();
    }

    @Override
    public void initObservers() {
        super.initObservers();
        subscribeBadgeSwitch();
    }

    /**
     * Cancels any live subscription before creating a new one, so calls from both initData2 and
     * initObservers leave a single listener; errors are only printed.
     */
    public final void subscribeBadgeSwitch()
    {
        if (subscription != null
                && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = RxBus.getDefault()
                .receiveEvent(BadgesSwithBean.class, "event_badges_swith")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::scrollToBadge)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventBadgesSwith-"));
    }

    /**
     * Sends the tapped badge's id tagged with the activity's hashCode and fromFragment true; this
     * fragment's own scrollToBadge drops such events, so only other listeners in the same activity
     * act on it.
     */
    @Override
    public void onViewClicked(View view, int position, int what) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (badges == null || badges.isEmpty()) {
            return;
        }

        // 获取item数据，取出badgeId
        UserBadgesBean bean = badges.get(position);
        String badgeId = bean.getBadgeId();

        // 封装数据，发送RxBus消息
        BadgesSwithBean badgesSwithBean = new BadgesSwithBean();
        badgesSwithBean.setCode(activity.hashCode())
                .setFromFragment(true)
                .setBadgeId(badgeId);
        RxBus.getDefault().send(badgesSwithBean,"event_badges_swith");

    }

    /**
     * Drops the bus subscription and the adapter's listener when the view goes away, so neither
     * calls back into the fragment afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null
                && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (adapter != null) {
            adapter.setListener(null);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Expects the adapter created in initData2.
        adapter.setListener(this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        String dataJson = data.getString("dataJson");
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }

        // A parse error is printed and leaves any field not yet assigned as it was.
        try {
            AllBadgesBean data2 = Gsons.fromJson(dataJson, AllBadgesBean.class);
            badgeType = data2.getType();
            badges = data2.getBadges();
            if (badges == null || badges.isEmpty()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Example: for an event whose code equals the activity's hashCode,
     * with fromFragment false, type equal to badgeType and id "b2", badges with ids "b1", "" and
     * "b2" give position 2, because the empty id is skipped, and the grid scrolls there. With no
     * match, position stays -1 and nothing scrolls.
     */
    private void scrollToBadge(BadgesSwithBean item){
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.hashCode() != item.getCode()) {
            return;
        }

        if (item.isFromFragment()) {
            return;
        }

        if (TextUtils.isEmpty(badgeType)) {
            return;
        }
        if (!TextUtils.equals(badgeType, item.getType())) {
            return;
        }

        String badgeId = item.getBadgeId();
        if (TextUtils.isEmpty(badgeId)) {
            return;
        }
        if (badges == null || badges.isEmpty()) {
            return;
        }
        int position = -1;
        for (int i = 0; i < badges.size(); i++) {
            UserBadgesBean bean = badges.get(i);
            String beanBadgeId = bean.getBadgeId();
            if (TextUtils.isEmpty(beanBadgeId)) {
                continue;
            }
            if (TextUtils.equals(beanBadgeId, badgeId)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            badgesList.scrollToPosition(position);
        }

    }

}
