/*
 * Shows a library's detail screen: a header carousel of images and videos, author text, a tabbed
 * set of pages and either a buy bar or a subscribed header. onData subscribes to bus events and
 * asks the presenter to load details for the id taken from the intent. showLibDetails then fills
 * the views, the carousel and the tabs. Scrolling the outer layout gives a 0–1 progress that
 * blends the title-bar colors and pauses or resumes the header video. Login, token-error and
 * purchase events clear the tab pages and reload. The current tab index is saved per library in
 * onDestroy and restored on the next load.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.LibTabPagerAdapter;
import app.adapter.MediaAdapter;
import app.anim.ScrollAnimator;
import app.common.AppUtils;
import app.common.CourseHelper;
import app.common.LibraryTabUtils;

import app.contract.LibDetailsContract;
import app.lib.holder.LibraryVideoViewHolder;
import app.presenter.LibDetailsPresenter;
import app.router2.PayController;
import app.ui.PayResultHandler;
import app.user.UserSession;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.LibDetailsAuthorEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.entity.LibDetailsSubEntity;
import com.elrelor.android.entity.LibHomeTabEntity;
import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.entity.LibWorksEntity;
import com.elrelor.android.entity.MediaEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.LibraryTabIndex;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CustomScrollableLayout;
import com.elrelor.android.newFramework.widget.GradientMaskView;
import com.elrelor.android.newFramework.widget.JustifyExpandableTextView;
import com.elrelor.android.newFramework.widget.LineNavigator;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.TabDividerNavigator;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.elrelor.android.skinviews.SkinnableSRTextView;
import com.elrelor.android.view.activity.PreviewMediaActivity;
import com.elrelor.android.view.activity.search.SearchActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;

import app.card.ReusableDialogListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

/**
 * @Description: 图书馆详情
 */
@SuppressLint("NonConstantResourceId")
public class LibraryDetailsActivity extends BaseMVPActivity<LibDetailsContract.Presenter> implements LibDetailsContract.View2, OnScrollChangedListener, CanScrollVerticallyDelegate {

    /**
     * View fields are bound by findViewById in initPriorToUsingWidget, so every method that
     * touches them must run after that step.
     */
    public ViewGroup rootView;
    public SmartRefreshLayout refreshLayout;
    public View headerLayout;
    public View headerFrame;
    public CustomScrollableLayout scrollableLayout;
    public ViewPager2 headPager;
    public MagicIndicator headIndicator;
    public MagicIndicator navBar;
    public ViewPager pagesViewPager;
    public View systemBar;
    public ImageView backButton;
    public ImageView searchButton;
    public ImageView shareButton;
    public MyStateLayout stateLayout;
    public View bottomBuyLayout;
    public SerifRegularTextView redPriceText;
    public SerifRegularTextView grayPriceText;
    public TextView continueButton;
    public TextView continueDescText;
    public TextView priceDescText;
    public ImageView avatarImage;
    public TextView boughtAuthorText;
    public JustifyExpandableTextView boughtAuthorsDescText;
    public View boughtHeader;
    public TextView authorText;
    public TextView libDescText;
    public JustifyExpandableTextView authorsDescText;
    public TextView fullScreenText;
    public SerifRegularTextView authorNameText;
    public GradientMaskView boughtMaskView;
    public TextView boughtDescText;
    public View maskerView;
    public View videoLayout;
    public ImageView playButton;
    public ImageView muteButton;
    public View indicatorLayout;
    /**
     * The original icon drawables are cached in initWidget so that applyScrollAlpha tints these
     * same objects on every scroll step.
     */
    public Drawable backIconDrawable;
    public Drawable searchIconDrawable;
    public Drawable shareIconDrawable;
    public View titlePart;
    /**
     * Returned by getPendingPosition; no shown code assigns it, so it keeps the int default of 0.
     */
    public int pendingPosition;
    /**
     * The four subscriptions are created in subscribeEvents and released in onDestroy; each is
     * unsubscribed before it is replaced, so a second call does not stack listeners.
     */
    public Subscription playStateSubscription;
    public Subscription loginSubscription;
    public Subscription tokenErrorSubscription;
    public Subscription buySuccessSubscription;
    /**
     * Created in initWidget, nulled in onDestroy, and recreated on demand by showAuthorDialog and
     * showWorksDialog if it is null.
     */
    public DialogManager dialogHelper;
    /**
     * Holds the most recent listener from addLayoutListener, so onDestroy can remove it from
     * rootView.
     */
    public View.OnLayoutChangeListener layoutChangeListener;
    public Animation pendingAnimation;

    /**
     * Author name and description are cached by showLibDetails so the click handlers can open the
     * author dialog without the entity.
     */
    public String authorName;
    public String authorDesc;
    public String libraryId;
    public List<MediaEntity> mediaList = new ArrayList<>();
    public MediaAdapter headAdapter;
    public LibTabPagerAdapter pagesAdapter;
    public List<LibTabEntity> tabs;
    public LibDetailsEntity libraryEntity;
    public LibDetailsSubEntity subData;
    /**
     * Source from the "medias_source" extra, matched against each media url or image to choose the
     * first carousel item, then cleared so that later reloads start from the default item.
     */
    public String mediaSource = "";
    /**
     * Saved tab index for this library, read in initData; showLibDetails uses it once and then
     * sets it to 0.
     */
    public int initialPosition;
    /**
     * Carousel item to jump to after loading; -1 means none, and applyPendingMediaIndex resets it
     * to -1.
     */
    public int pendingMediaIndex = -1;
    /**
     * Scroll progress of the outer layout, from 0 (fully expanded) to 1 (fully collapsed);
     * lastProgress keeps the previous value.
     */
    public float scrollProgress = 0f;
    public float lastProgress = 0f;
    public boolean layoutListenerActive;
    /**
     * Status bar color resource, reapplied on day/night change; showLibDetails switches it between
     * two resources according to subscription state.
     */
    public int statusBarColorRes = com.elrelor.android.R.color.color_FFFFFF_1E2023;
    /**
     * Pixel size of dp_62, added to the title bar height to get the top margin of the tab pager.
     */
    public int titleBarOffset;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Indicator circle clicks set the header pager to the raw circle position, for example circle
     * 2 goes to item 2, and do not map into the range used by selectMediaAt.
     */
    private void onCircleSelected(int position) {
        headPager.setCurrentItem(position);
    }

    /**
     * Opens the screen for a library id; initData reads the "id" extra.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LibraryDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Also passes "medias_source", which showLibDetails uses to open the carousel on the matching
     * media item.
     */
    public static void startWithSource(Context context, String id, String medias_source) {
        Intent intent = new Intent(context, LibraryDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("medias_source", medias_source);
        context.startActivity(intent);
    }

    /**
     * Checks login first: returns early when showLoginIfNeeded() returns true, otherwise requests
     * the pay fee for this library with a no-op final callback.
     */
    private void onBuyClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        PayController.getInstance(this).getPayfee(buildPayfeeParams(), buildPayCallback(this), () -> {});
    }

    /**
     * Same pay request as onBuyClick but without the login check; the fast-click guard drops
     * repeat taps.
     */
    private void onPayClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PayController.getInstance(this).getPayfee(buildPayfeeParams(), buildPayCallback(this), () -> {});
    }

    private void onAuthorClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showAuthorDialog(authorName, authorDesc);
    }

    private void onAuthorDescClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showAuthorDialog(authorName, authorDesc);
    }

    /**
     * Retry from the error state; skipped if the state layout is missing or the activity is
     * already destroyed.
     */
    private void onReload() {
        if (stateLayout == null || isDestroyed()) {
            return;
        }
        mPresenter.loadLibDetails(libraryId);
    }

    /**
     * Guards run in order: details loaded, id present, not a fast repeat tap, activity still
     * alive; only then does it open search scoped to this library id.
     */
    private void onSearchClick(View view) {
        if (libraryEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(libraryId)) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        SearchActivity.start(this, "", "2", libraryId);
    }

    /**
     * Uses a local copy of libraryEntity so the null check and the share build see the same
     * object.
     */
    private void onShareClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        LibDetailsEntity entity = libraryEntity;
        if (entity == null) {
            return;
        }
        showShareDialog(buildShareParams(entity));
    }

    /**
     * Walks every child currently attached to the header pager's inner RecyclerView and toggles
     * play/pause on each video holder among them, not only on the centered item.
     */
    private void onPlayClick(View view) {
        int pos = getCurrentMediaIndex();
        // ViewPager2 keeps its pages in a RecyclerView as child 0; the cast depends on that
        // layout.
        RecyclerView recyclerView = (RecyclerView) headPager.getChildAt(0);
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int index = recyclerView.getChildViewHolder(child).getBindingAdapterPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (viewHolder instanceof LibraryVideoViewHolder) {
                LibraryVideoViewHolder viewHolder1 = (LibraryVideoViewHolder) viewHolder;
                viewHolder1.togglePlayPause();
            }
        }
    }

    /**
     * Same walk as onPlayClick, toggling mute on each attached video holder.
     */
    private void onMuteClick(View view) {
        int pos = getCurrentMediaIndex();
        RecyclerView recyclerView = (RecyclerView) headPager.getChildAt(0);
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int index = recyclerView.getChildViewHolder(child).getBindingAdapterPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (viewHolder instanceof LibraryVideoViewHolder) {
                LibraryVideoViewHolder viewHolder1 = (LibraryVideoViewHolder) viewHolder;
                viewHolder1.toggleMute();
            }
        }
    }

    /**
     * Opens a full-screen preview of the whole media list at the current media index; nothing
     * happens for an empty list.
     */
    private void onPreviewClick(View view) {
        if (mediaList == null) return;
        if (mediaList.isEmpty()) return;

        int index = getCurrentMediaIndex();
        int position = headPager.getCurrentItem();
        RecyclerView recyclerView = (RecyclerView) headPager.getChildAt(0);
        // Stays -1 unless the centered item is a video holder, in which case its current playback
        // position is sent so the preview can continue from there.
        long catchTime = -1;
        if (null != recyclerView) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof LibraryVideoViewHolder) {
                LibraryVideoViewHolder viewHolder1 = (LibraryVideoViewHolder) viewHolder;
                catchTime = viewHolder1.getCurrentPosition();
            }
        }
        // The media list is sent as JSON; onActivityResult later reads a returned position and
        // playback time to restore the header.
        PreviewMediaActivity.startPreviewForResult(null, view, Gsons.toJson(mediaList), index, view.getContext().hashCode(), catchTime, true);
    }

    /**
     * Runs 80 ms after resetPagerPosition in showLibDetails; it sets the raw index, without
     * animation, and clears the pending value.
     */
    private void applyPendingMediaIndex() {
        headPager.setCurrentItem(pendingMediaIndex, false);
        pendingMediaIndex = -1;
    }

    /**
     * Pull to refresh is turned off in initWidget, and this listener does nothing.
     */
    private static void onRefreshRequested(RefreshLayout layout) {
    }

    /**
     * Expects three parts separated by "@": an action, a target code and a state; any other count
     * is ignored.
     */
    private void onPlayStateEvent(String str) {
        Log.v("pgp", "pgp1");
        String[] parts = str.split("@");
        if (parts.length != 3) {
            return;
        }
        Log.v("pgp", "pgp2");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.v("pgp", "pgp3");
        String action = parts[0];
        // A code that fails to parse stays 0; only a code equal to this activity's hashCode() gets
        // through, so events meant for other instances are dropped.
        int code = 0;
        try {
            code = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (code != hashCode()) return;
        Log.v("pgp", "pgp4");
        // A state that fails to parse stays 0 and shows the play icon; any nonzero state shows the
        // pause icon.
        int state = 0;
        try {
            state = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        playButton.setImageResource(state == 0 ? com.elrelor.android.R.drawable.ic_mini_play_for_notice : com.elrelor.android.R.drawable.ic_mini_pause_for_notice);
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    /**
     * Filter for the play-state stream: drops null or empty strings before onPlayStateEvent splits
     * them.
     */
    private static Boolean isPlayStateValid(String state) {
        return !TextUtils.isEmpty(state);
    }

    /**
     * Clears the cached tab pages and reloads details, skipped without an id or once the activity
     * is finishing.
     */
    private void onLoginSuccess(Object obj) {
        if (TextUtils.isEmpty(libraryId)) return;
        if (isFinishing() || isDestroyed()) return;
        pagesAdapter.clearAll();
        mPresenter.loadLibDetails(libraryId);
    }

    /**
     * Same reload as onLoginSuccess, triggered by the token-error event.
     */
    private void onTokenError(Object obj) {
        if (TextUtils.isEmpty(libraryId)) return;
        if (isFinishing() || isDestroyed()) return;
        pagesAdapter.clearAll();
        mPresenter.loadLibDetails(libraryId);
    }

    /**
     * Reloads only for orders that CourseHelper.isOrderValid accepts for this library id, so
     * purchases of other items do not refresh the page.
     */
    private void onCourseBuySuccess(OrderEntity entity) {
        if (!CourseHelper.isOrderValid("1", libraryId, entity)) {
            return;
        }
        if (TextUtils.isEmpty(libraryId)) return;
        if (isFinishing() || isDestroyed()) return;
        pagesAdapter.clearAll();
        mPresenter.loadLibDetails(libraryId);
    }

    private static void onEmptyClick(View view) {
    }

    /**
     * After a theme switch, recomputes the title-bar colors at the current scroll progress and
     * reapplies the status bar color.
     */
    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        updateScrollProgress(scrollProgress);
        setStatusBarColor(statusBarColorRes);
    }

    /**
     * Maximum scroll equals the header height minus the title bar height; for example a 900 px
     * header and a 200 px title bar give 700 px, so the tabs stop right under the title bar.
     */
    public void refreshScrollLayout() {
        int headerHeight = headerFrame.getMeasuredHeight();
        scrollableLayout.setMaxScrollY(headerHeight - titlePart.getMeasuredHeight());
        layoutHeaderOffset();
    }

    /**
     * Also sets the tab pager's top margin to the title bar height plus titleBarOffset, so the
     * pages start below the pinned title area.
     */
    public final void layoutHeaderOffset() {
        int offset = headerFrame.getMeasuredHeight();
        scrollableLayout.setMaxScrollY(offset - titlePart.getMeasuredHeight());
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) pagesViewPager.getLayoutParams();
        pagerParams.topMargin = titlePart.getMeasuredHeight() + titleBarOffset;
        pagesViewPager.setLayoutParams(pagerParams);
    }

    /**
     * Posted one second after loading in showLibDetails so the outer layout starts expanded.
     */
    private void scrollToTop() {
        scrollableLayout.scrollTo(0, 0);
    }

    /**
     * Builds the tab strip from the tabs field, so it must be called after tabs is assigned;
     * getCount returns 0 while tabs is null.
     */
    public final void initTabNavigator() {
        TabDividerNavigator nav = new TabDividerNavigator(this);
        nav.setAdapter(new CommonNavigatorAdapter() {

            // Last tab chosen by a tap; it starts at 0 and is updated only by taps, not by swipes.
            int lastIndex;

            private void selectTab(int pos, View view) {
                // Animates only when moving to a neighbouring tab: from 0 to 1 it scrolls
                // smoothly, from 0 to 3 it jumps.
                pagesViewPager.setCurrentItem(pos, Math.abs(lastIndex - pos) == 1);
                lastIndex = pos;
            }

            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int pos) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(com.elrelor.android.R.layout.item_lib_tab_title_layout);
                SkinnableSRTextView titleTextView = titleView.findViewById(com.elrelor.android.R.id.tv_title);
                SkinnableSRTextView majorLine = titleView.findViewById(com.elrelor.android.R.id.tv_title_bg);

                // Unselected titles use a grey day/night color pair; onSelected switches to a gold
                // pair and shows the background title view, and onDeselected undoes both.
                titleTextView.setNightColorFromAttrs(true);
                titleTextView.setDayNightColors(Color.parseColor("#A1A8AD"),
                        Color.parseColor("#8B8F91"));
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int p, int t) {
                        titleTextView.setDayNightColors(Color.parseColor("#A1A8AD"),
                                Color.parseColor("#8B8F91"));
                        majorLine.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b1) {

                    }

                    @Override
                    public void onSelected(int p, int t) {
                        LibTabEntity tabEntity = tabs.get(p);
                        titleTextView.setDayNightColors(Color.parseColor("#E5CC89"),
                                Color.parseColor("#E5CC89"));
                        majorLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b1) {

                    }
                });
                LibTabEntity tabEntity = tabs.get(pos);
                titleTextView.setText(tabEntity.getTabTitle());
                majorLine.setText(tabEntity.getTabTitle());
                titleView.setOnClickListener(v -> selectTab(pos, v));
                return titleView;
            }

            // No indicator line is drawn under the tabs; selection is shown only through the title
            // views.
            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        navBar.setNavigator(nav);

        // Adds a divider between titles, with 10 dp padding, from the splitter drawable.
        LinearLayout titleContainer = nav.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10.0));
        nav.setDividerDrawableByRes(com.elrelor.android.R.drawable.shape_lib_splitter);
    }

    /**
     * Listener for the outer scrollable layout, registered in initClick.
     */
    @Override
    public void onScrollChanged(int offset, int prevOffset, int maxOffset) {
        // Passes a null layout, and toggleRefreshLayout returns at once on null; getNotifyView
        // also returns null in this class, so notifyScroll has no effect unless a subclass
        // overrides it.
        toggleRefreshLayout(offset, null);
        notifyScroll(maxOffset, offset);

        // Nothing else changes when the offset has not moved.
        if (prevOffset == offset) {
            return;
        }
        lastProgress = scrollProgress;
        // Progress is the share of the maximum scroll used; for example an offset of 150 out of
        // 300 gives 0.5.
        scrollProgress = Math.abs((float) offset / (float) maxOffset);
        updateScrollProgress(scrollProgress);
        // Fully collapsed pauses the centered header video and fully expanded resumes it; values
        // in between leave playback alone.
        if (scrollProgress == 1f) {
            LibraryVideoViewHolder viewHolder = getCurrentMediaHolder();
            if (viewHolder != null) {
                viewHolder.pause();
            }
        } else if (scrollProgress == 0f) {
            LibraryVideoViewHolder viewHolder2 = getCurrentMediaHolder();
            if (viewHolder2 != null) {
                viewHolder2.resume();
            }
        }
    }

    /**
     * Lets the outer layout ask whether the current tab's list can still scroll; it answers false
     * unless the cached fragment for that tab has a view with an rv_list RecyclerView.
     */
    @Override
    public boolean canScrollVertically(int offset) {
        int position = pagesViewPager.getCurrentItem();
        Fragment fragment = pagesAdapter.getCachedFragment(position);
        if (fragment == null) {
            return false;
        }
        View view = fragment.getView();
        if (view == null) {
            return false;
        }
        View child = view.findViewById(com.elrelor.android.R.id.rv_list);
        if (!(child instanceof RecyclerView)) {
            return false;
        }
        return child.canScrollVertically(offset);
    }

    private void restorePagerItem(int index) {
        pagesViewPager.setCurrentItem(index);
    }

    /**
     * Sets a value on the float view controller: 0 when the user is subscribed or either price
     * parses to 0, otherwise the pixel size of dp_70 when the prices differ or dp_65 when they
     * match, the same heights showLibDetails gives the buy bar.
     */
    public final void updateFloatViewHeight() {
        if (libraryEntity == null) {
            return;
        }
        if (subData == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FloatViewController height = getFloatViewController();
        if (height == null) {
            return;
        }
        if (subData == null || TextUtils.equals("1", subData.getIsSub())) {
            height.setFloatAlpha(0);
            return;
        }
        String nowPrice = libraryEntity.getPrice();
        String originalPrice = libraryEntity.getTotalPrice();
        float nowPriceValue = 0;
        float originalPriceValue = 0;
        // A price that fails to parse stays 0, which leads to the 0 branch below.
        try {
            nowPriceValue = Float.parseFloat(nowPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            originalPriceValue = Float.parseFloat(originalPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (nowPriceValue == 0 || originalPriceValue == 0) {
            height.setFloatAlpha(0);
            return;
        }
        if (nowPriceValue != originalPriceValue) {
            height.setFloatAlpha(app.common.ResourceUtils.getDimensionPixelSize(com.elrelor.android.R.dimen.dp_70));
        } else {
            height.setFloatAlpha(app.common.ResourceUtils.getDimensionPixelSize(com.elrelor.android.R.dimen.dp_65));
        }
    }

    /**
     * Pauses only the holder at the current adapter position, and only if it is a video holder;
     * called from onPause.
     */
    public final void pauseCurrentMedia() {
        int i = headPager.getCurrentItem();
        RecyclerView recyclerView = (RecyclerView) headPager.getChildAt(0);
        if (recyclerView == null) return;
        RecyclerView.ViewHolder currentHolder = recyclerView.findViewHolderForAdapterPosition(i);
        if (currentHolder instanceof LibraryVideoViewHolder) {
            LibraryVideoViewHolder vHolder = (LibraryVideoViewHolder) currentHolder;
            vHolder.pause();
        }
    }

    /**
     * Maps a media index to a pager position near 1073741823 whose remainder by the list size
     * equals the index; for example with 4 items, 1073741823 % 4 = 3, the base is 1073741820, and
     * index 2 gives 1073741822, and 1073741822 % 4 = 2 in getCurrentMediaIndex.
     */
    public final void selectMediaAt(int index) {
        if (mediaList == null) return;
        int size = mediaList.size();
        if (size == 0) return;
        // With a single item there is nothing to wrap, so position 0 is used directly.
        if (size == 1) {
            headPager.setCurrentItem(0, false);
            return;
        }
        int delta = 1073741823 % size;
        int target = 1073741823 - delta + index;
        headPager.setCurrentItem(target, false);
    }

    /**
     * Applies the icon and title colors for the media item at this index; out-of-range or null
     * items leave everything unchanged.
     */
    public final void updateMediaIcons(int position) {
        if (mediaList == null || mediaList.isEmpty()) return;
        if (position >= mediaList.size()) return;
        MediaEntity entity = mediaList.get(position);
        if (entity == null) {
            return;
        }
        Drawable leftIcon = backButton.getDrawable();
        Drawable searchIcon = searchButton.getDrawable();
        Drawable rightIcon = shareButton.getDrawable();
        // Items of type "2" get white icons and title and show the play/mute controls; other types
        // hide the controls and use a dark tint with the title color from the scroll state.
        if (TextUtils.equals("2", entity.getType())) {
            tintDrawable(leftIcon, Color.parseColor("#FFFFFF"));
            tintDrawable(searchIcon, Color.parseColor("#FFFFFF"));
            tintDrawable(rightIcon, Color.parseColor("#FFFFFF"));
            authorNameText.setTextColor(Color.parseColor("#FFFFFF"));
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
            tintDrawable(leftIcon, Color.parseColor("#28354A"));
            tintDrawable(searchIcon, Color.parseColor("#28354A"));
            tintDrawable(rightIcon, Color.parseColor("#28354A"));
            authorNameText.setTextColor(titleTextColor);
        }
    }

    /**
     * Applies the color with light status bar icons through ImmersionBar; both theme branches use
     * the same call, and any exception is only logged.
     */
    public final void setStatusBarColor(int colorRes) {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(false).statusBarAlpha(1f).init();
            } else {
                ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(false).statusBarAlpha(1f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One circle per media item, so it must run after mediaList is replaced; circle clicks go to
     * onCircleSelected.
     */
    public final void initCircleNavigator() {
        LineNavigator nav = new LineNavigator(this);
        nav.setCircleCount(mediaList.size());
        nav.setNormalCircleColor(Color.parseColor("#77FFFFFF"));
        nav.setSelectedCircleColor(Color.parseColor("#FFFFFFFF"));
        nav.setCircleClickListener(this::onCircleSelected);
        headIndicator.setNavigator(nav);
    }

    public void notifyScroll(int maxOffset, int currentOffset) {
        if (getNotifyView() != null) {
            ScrollAnimator.onScroll(getNotifyView(), maxOffset, currentOffset);
        }
    }

    /**
     * Returns null in this class, which makes notifyScroll do nothing.
     */
    public View getNotifyView() {
        return null;
    }

    public int getPagerPosition() {
        return headPager == null ? -1 : headPager.getCurrentItem();
    }

    /**
     * Reduces the pager position modulo the list size; for example position 1073741822 with 4
     * items gives 2. Returns -1 for a missing pager or an empty list.
     */
    public int getCurrentMediaIndex() {
        if (mediaList == null || mediaList.isEmpty()) return -1;
        if (headPager == null) return -1;
        int position = headPager.getCurrentItem();
        if (position == -1) return -1;
        return position % mediaList.size();
    }

    public int getHeadPagerPosition() {
        return headPager == null ? -1 : headPager.getCurrentItem();
    }

    /**
     * Returns the holder at the current adapter position only if it is a video holder and is
     * attached; otherwise null.
     */
    public final LibraryVideoViewHolder getCurrentMediaHolder() {
        int i = headPager.getCurrentItem();
        RecyclerView recyclerView = (RecyclerView) headPager.getChildAt(0);
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder currentHolder = recyclerView.findViewHolderForAdapterPosition(i);
        if (currentHolder instanceof LibraryVideoViewHolder) {
            return (LibraryVideoViewHolder) currentHolder;
        }
        return null;
    }

    /**
     * Shows the author dialog through the shared DialogManager; does nothing once the activity is
     * finishing or destroyed.
     */
    public final void showAuthorDialog(final String author, final String desc) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialogHelper == null) {
            // The override removes each created dialog from the table under its hashCode string,
            // so the table does not keep it.
            dialogHelper = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogHashtable) {
                    super.onDialogCreated(activity, dialog, dialogHashtable);
                    // 移除指定的Dialog
                    dialogHashtable.remove("" + dialog.hashCode());
                }
            };
        }
        dialogHelper.showDialog(this, com.elrelor.android.R.layout.dialog_lib_author_desc, new ReusableDialogListener() {
            @Override
            public void onDialogShown(final ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> consumerHashtable) {
                View rootView = view.findViewById(com.elrelor.android.R.id.view_root);
                View closeView = view.findViewById(com.elrelor.android.R.id.iv_close);
                // 设置点击事件
                rootView.setOnClickListener(v -> onRootClick(dialog, v));
                closeView.setOnClickListener(v -> onCloseClick(dialog, v));
            }

            // Fills the dialog's title and description views with the author values captured by
            // this call, unless the activity is finishing.
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                TextView authorText = view.findViewById(com.elrelor.android.R.id.tv_title);
                TextView descText = view.findViewById(com.elrelor.android.R.id.tv_desc);
                authorText.setText(author);
                descText.setText(desc);
            }

            // Tapping the root area or the close icon both dismiss the dialog.
            private void onRootClick(ReusableDialog reusableDialog, View view) {
                reusableDialog.dismissDialog();
            }

            private void onCloseClick(ReusableDialog reusableDialog, View view) {
                reusableDialog.dismissDialog();
            }
        });
    }

    /**
     * Wires the click handlers, the header and tab pager listeners and the outer scroll delegate;
     * the views must already be bound.
     */
    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });
        refreshLayout.setOnRefreshListener(LibraryDetailsActivity::onRefreshRequested);
        videoLayout.setOnClickListener(view -> {

        });
        titlePart.setOnClickListener(LibraryDetailsActivity::onEmptyClick);
        stateLayout.setOnReloadingListener(this::onReload);
        searchButton.setOnClickListener(this::onSearchClick);
        shareButton.setOnClickListener(this::onShareClick);
        playButton.setOnClickListener(this::onPlayClick);
        muteButton.setOnClickListener(this::onMuteClick);
        fullScreenText.setOnClickListener(this::onPreviewClick);
        bottomBuyLayout.setOnClickListener(this::onBuyClick);
        continueButton.setOnClickListener(this::onPayClick);
        // The header pager reports raw positions; each callback maps them to a media index before
        // forwarding to the circle indicator.
        headPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            boolean pageChanged = false;

            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                if (mediaList == null || mediaList.isEmpty()) return;
                // For example raw index 1073741821 with 4 items becomes circle 1.
                int position = index % mediaList.size();
                headIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int pos) {
                // Uses getCurrentMediaIndex rather than pos, then updates the icon colors for the
                // new item once the pager and its inner RecyclerView exist.
                int index = getCurrentMediaIndex();
                headIndicator.onPageSelected(index);
                if (mediaList == null || mediaList.isEmpty()) return;
                MediaEntity entity = mediaList.get(index);
                if (entity == null) {
                    return;
                }
                if (headPager == null) {
                    return;
                }
                if (headPager.getChildAt(0) == null) {
                    return;
                }
                updateMediaIcons(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                headIndicator.onPageScrollStateChanged(state);
            }
        });
        // Forwards tab pager events to the tab strip so it follows swipes.
        pagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean pageChanged = false;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                navBar.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int index) {
                navBar.onPageSelected(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                navBar.onPageScrollStateChanged(state);
            }
        });
        // The outer layout reports scroll changes here, asks canScrollVertically before giving a
        // drag to the inner list, and can be dragged from the indicator area.
        scrollableLayout.addOnScrollChangedListener(this);
        scrollableLayout.setCanScrollVerticallyDelegate(this);
        scrollableLayout.setDraggableView(indicatorLayout);
        authorsDescText.setOnClickListener(this::onAuthorClick);
        boughtAuthorsDescText.setOnClickListener(this::onAuthorDescClick);
    }

    /**
     * Sets the status bar spacer to the status bar height, reads the id and media source extras,
     * and loads the saved tab index for this library.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setStatusBarColor(statusBarColorRes);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        Intent intent = getIntent();
        libraryId = intent.getStringExtra("id");
        mediaSource = intent.getStringExtra("medias_source");
        titleBarOffset = app.common.ResourceUtils.getDimensionPixelSize(com.elrelor.android.R.dimen.dp_62);
        // Reads the tab index that onDestroy saved for this library id.
        initialPosition = LibraryTabUtils.getTabIndex(libraryId);
    }

    @Override
    public void initPriorToUsingWidget() {
        super.initPriorToUsingWidget();
        rootView = findViewById(com.elrelor.android.R.id.rootView);
        refreshLayout = findViewById(com.elrelor.android.R.id.refresh);
        scrollableLayout = findViewById(com.elrelor.android.R.id.scrollable_layout);
        headerFrame = findViewById(com.elrelor.android.R.id.fl_header);
        headerLayout = findViewById(com.elrelor.android.R.id.cl_header);
        headPager = findViewById(com.elrelor.android.R.id.head_pager);
        videoLayout = findViewById(com.elrelor.android.R.id.ll_video);
        playButton = findViewById(com.elrelor.android.R.id.iv_play);
        muteButton = findViewById(com.elrelor.android.R.id.iv_mute);
        fullScreenText = findViewById(com.elrelor.android.R.id.tv_full);
        headIndicator = findViewById(com.elrelor.android.R.id.head_indicator);
        authorText = findViewById(com.elrelor.android.R.id.author);
        libDescText = findViewById(com.elrelor.android.R.id.tv_lib_desc);
        authorsDescText = findViewById(com.elrelor.android.R.id.tv_authors_desc);
        indicatorLayout = findViewById(com.elrelor.android.R.id.ll_indicator);
        navBar = findViewById(com.elrelor.android.R.id.nav_bar);
        pagesViewPager = findViewById(com.elrelor.android.R.id.pages);
        // 头部布局
        systemBar = findViewById(com.elrelor.android.R.id.system_bar);
        backButton = findViewById(com.elrelor.android.R.id.back);
        authorNameText = findViewById(com.elrelor.android.R.id.author_name);
        searchButton = findViewById(com.elrelor.android.R.id.search);
        shareButton = findViewById(com.elrelor.android.R.id.share);
        stateLayout = findViewById(com.elrelor.android.R.id.state_layout);
        // 底部购买
        bottomBuyLayout = findViewById(com.elrelor.android.R.id.cl_bottom_buy);
        priceDescText = findViewById(com.elrelor.android.R.id.tv_price_desc);
        redPriceText = findViewById(com.elrelor.android.R.id.tv_red_price);
        grayPriceText = findViewById(com.elrelor.android.R.id.tv_gray_price);
        // 已购买布局
        boughtHeader = findViewById(com.elrelor.android.R.id.cl_header_bought);
        maskerView = findViewById(com.elrelor.android.R.id.masker);
        avatarImage = findViewById(com.elrelor.android.R.id.iv_avatar);
        continueButton = findViewById(com.elrelor.android.R.id.tv_continue_lib);
        continueDescText = findViewById(com.elrelor.android.R.id.tv_continue_lib_desc);
        boughtAuthorText = findViewById(com.elrelor.android.R.id.author_bought);
        boughtDescText = findViewById(com.elrelor.android.R.id.tv_lib_desc_bought);
        boughtAuthorsDescText = findViewById(com.elrelor.android.R.id.tv_authors_desc_bought);
        titlePart = findViewById(com.elrelor.android.R.id.title_part);
        boughtMaskView = findViewById(com.elrelor.android.R.id.masker_bought);
        // 删除线
        grayPriceText.setPaintFlags(grayPriceText.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
        );
    }

    /**
     * Pull to refresh and load more are both disabled, and the state layout shows loading until
     * showLibDetails or an error callback replaces it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(com.elrelor.android.R.color.colorPrimary, null));
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Moves the refresh header below the status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        stateLayout.showLoading();
        backIconDrawable = backButton.getDrawable();
        searchIconDrawable = searchButton.getDrawable();
        shareIconDrawable = shareButton.getDrawable();
        // 创建对话框帮助类
        dialogHelper = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogHashtable) {
                super.onDialogCreated(activity, dialog, dialogHashtable);
                // 移除指定的Dialog
                dialogHashtable.remove("" + dialog.hashCode());
            }
        };
        // 绑定适配器
        headAdapter = new MediaAdapter(this);
        // Tab pages use the child FragmentManager-backed adapter; canScrollVertically reads
        // fragments back from it by position.
        pagesAdapter = new LibTabPagerAdapter(getSupportFragmentManager());
        headPager.setAdapter(headAdapter);
        pagesViewPager.setAdapter(pagesAdapter);
    }

    /**
     * Applies the colors that updateScrollProgress computed first, so it has to run after those
     * fields are set.
     */
    public final void applyScrollAlpha(float progress) {
        int statusBarColor = AppUtils.evaluateArgb(progress, ContextCompat.getColor(this, com.elrelor.android.R.color.transparent), ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_333333));
        titlePart.setBackgroundColor(titleBarColor);
        authorNameText.setTextColor(titleTextColor);
        tintDrawable(backIconDrawable, iconTintColor);
        tintDrawable(searchIconDrawable, iconTintColor);
        tintDrawable(shareIconDrawable, iconTintColor);
        // Above full collapse the status bar icons turn dark in day mode and light in night mode;
        // at 0.3 or less they are light; between 0.3 and 1 the last setting is kept.
        if (progress >= 1.0f) {
            setSystemUiDark(!SkinActivity.isLocalNight);
        } else if (progress <= 0.3f) {
            setSystemUiDark(false);
        }
    }

    /**
     * Enables the given refresh layout only at offset 0 and stops a running refresh as soon as the
     * content scrolls; a null layout is ignored.
     */
    public void toggleRefreshLayout(int currentOffset, SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout == null) {
            return;
        }
        if (swipeRefreshLayout.isRefreshing() && currentOffset != 0) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (currentOffset == 0) {
            if (!swipeRefreshLayout.isEnabled()) {
                swipeRefreshLayout.setEnabled(true);
            }
        } else if (swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * mutate() gives this drawable its own state, so the SRC_IN filter recolors only it and not
     * other users of the same resource; a null drawable is ignored.
     */
    public final void tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        Drawable sensitiveDrawable = drawable.mutate();
        sensitiveDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * dark=true sets the light-status-bar flag, which gives dark icons; false makes the bar
     * transparent with a fullscreen, stable layout.
     */
    @SuppressLint("InlinedApi")
    public void setSystemUiDark(boolean dark) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The branch is for SDK levels above M; older devices get system bar backgrounds drawn
        // with a transparent color instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (dark) {
                // 亮色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // 暗色
                SystemUiUtils.makeStatusBarTransparent(this);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, com.elrelor.android.R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Theme colors filled by loadThemeColors, and the blended colors that updateScrollProgress
     * derives from them.
     */
    public int lightIndicatorColor, lightBackgroundColor, lightTransparentColor, lightOverlayColor;
    public int darkTransparentColor, darkTextColor;
    public int iconTintColor, titleBarColor, titleTextColor;

    /**
     * Resolves the theme colors through ContextCompat; the night and day branches request the same
     * resources.
     */
    public void loadThemeColors() {
        if (SkinActivity.isLocalNight) {
            lightTransparentColor = ContextCompat.getColor(this, com.elrelor.android.R.color.transparent);
            lightBackgroundColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_FFFFFF);
            lightIndicatorColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_333333);
            lightOverlayColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_333333);
            darkTransparentColor = ContextCompat.getColor(this, com.elrelor.android.R.color.transparent);
            darkTextColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_txt_333333);
        } else {
            lightTransparentColor = ContextCompat.getColor(this, com.elrelor.android.R.color.transparent);
            lightBackgroundColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_FFFFFF);
            lightIndicatorColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_333333);
            lightOverlayColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_bg_333333);
            darkTransparentColor = ContextCompat.getColor(this, com.elrelor.android.R.color.transparent);
            darkTextColor = ContextCompat.getColor(this, com.elrelor.android.R.color.color_txt_333333);
        }
    }

    /**
     * Derives icon, title bar and title text colors from progress with AppUtils.evaluateArgb, each
     * from one pair of theme colors, then applies them through applyScrollAlpha.
     */
    public void updateScrollProgress(float progress) {
        loadThemeColors();
        int light1 = lightOverlayColor;
        int dark1 = lightIndicatorColor;
        iconTintColor = AppUtils.evaluateArgb(progress, dark1, light1);
        titleBarColor = AppUtils.evaluateArgb(progress, lightTransparentColor, lightBackgroundColor);
        titleTextColor = AppUtils.evaluateArgb(progress, darkTransparentColor, darkTextColor);
        applyScrollAlpha(progress);
    }

    /**
     * Subscribes to bus events before the first load; without an id no request is sent and the
     * loading state stays on.
     */
    @Override
    public void onData() {
        super.onData();
        subscribeEvents();
        if (!TextUtils.isEmpty(libraryId)) {
            mPresenter.loadLibDetails(libraryId);
        }
    }

    @Override
    public void onDestroy() {
        // The tab position is read before teardown so it can be saved at the end.
        int position = pagesViewPager.getCurrentItem();
        // 清理数据
        if (headAdapter != null) {
            headAdapter.clear();
        }
        // 手动清理
        headPager.setAdapter(null);
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        if (buySuccessSubscription != null && !buySuccessSubscription.isUnsubscribed()) {
            buySuccessSubscription.unsubscribe();
        }
        rootView.removeOnLayoutChangeListener(layoutChangeListener);
        if (pendingAnimation != null) {
            try {
                pendingAnimation.cancel();
                pendingAnimation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();
        }
        if (dialogHelper != null) {
            dialogHelper.dismissAll();
        }
        scrollableLayout.removeOnScrollChangedListener(this);
        scrollableLayout.setDraggableView(null);
        headAdapter = null;
        playStateSubscription = null;
        loginSubscription = null;
        tokenErrorSubscription = null;
        buySuccessSubscription = null;
        pendingAnimation = null;
        dialogHelper = null;
        // Saves the current tab for this library, creating a new record if none exists, and never
        // stores a negative index; initData reads it back.
        LibraryTabIndex oldIndex = LibraryTabUtils.findTabIndex(libraryId);
        if (oldIndex == null) {
            oldIndex = new LibraryTabIndex();
            oldIndex.setLibraryId(libraryId);
        }
        oldIndex.setTabIndex(Math.max(position, 0));
        LibraryTabUtils.saveTabIndex(oldIndex);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCurrentMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles results that carry "position" and "currentMs"; cancelled results, missing data or
     * negative positions are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 不处理退出
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int index = data.getIntExtra("position", -1);
        long catchTime = data.getLongExtra("currentMs", -1);
        // 不合理数字不处理
        if (index <= -1) {
            return;
        }
        // 适配器不存在不处理
        if (headAdapter == null) {
            return;
        }
        if (headPager == null) {
            return;
        }
        Log.v("aptx", "catchTime=" + catchTime);
        // Stores the playback time on the adapter before switching, so it is available to the
        // holder for the new item.
        headAdapter.setPendingPosition(catchTime);
        // If another item was chosen, the pager moves to it and recolors; if it is the same item,
        // the visible video holder seeks directly and the pending time is cleared to -1.
        if (index != getCurrentMediaIndex()) {
            Log.v("aptx", "catchTime1");
            selectMediaAt(index);
            updateMediaIcons(index);
        } else {
            Log.v("aptx", "catchTime2");
            LibraryVideoViewHolder viewHolder2 = getCurrentMediaHolder();
            if (viewHolder2 != null) {
                Log.v("aptx", "catchTime3");
                viewHolder2.setPosition(catchTime);
            }
            // 发送完毕后清除状态
            headAdapter.setPendingPosition(-1);
        }
    }

    /**
     * Each stream is unsubscribed before it is replaced, so repeated calls keep one subscription
     * per event.
     */
    public void subscribeEvents() {
        // 取消上一轮播放状态订阅
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();
        }
        // Play-state events are handled on the main thread, since onPlayStateEvent changes the
        // play button image.
        playStateSubscription = RxBus.getDefault().receiveEvent(String.class, "event_lib_play_state")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LibraryDetailsActivity::isPlayStateValid)
                .doOnNext(this::onPlayStateEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_PlAY_STATE"));

        // 取消上一轮账号订阅
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        // Login, token-error and purchase events each clear the tab pages and reload the details.
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        // 取消上一轮账号订阅
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginOutEvent--"));
        // 取消上一轮购买订阅
        if (buySuccessSubscription != null && !buySuccessSubscription.isUnsubscribed()) {
            buySuccessSubscription.unsubscribe();
        }
        buySuccessSubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onCourseBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

    }

    /**
     * Shows the error state and makes the state layout visible; showLibDetails hides it again.
     */
    @Override
    public void showError() {
        stateLayout.showError();
        stateLayout.setVisibility(View.VISIBLE);
    }

    public void onVolumeChanged(boolean by) {

    }

    /**
     * false shows the unmute icon and true shows the mute icon.
     */
    public void setMuteIcon(boolean by) {
        muteButton.setImageResource(!by ? com.elrelor.android.R.drawable.ic_small_unmute : com.elrelor.android.R.drawable.ic_small_mute);
    }

    @Override
    public int getLayoutId() {
        return com.elrelor.android.R.layout.activity_library_details;
    }

    /**
     * Fills the screen from loaded details; it can run again on reload after login, token-error or
     * purchase events.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showLibDetails(LibDetailsEntity data) {
        stateLayout.showContent();
        stateLayout.setVisibility(View.GONE);
        libraryEntity = data;
        // 加载图书馆信息后调整颜色
        lastProgress = scrollProgress;
        scrollProgress = 0f;
        updateScrollProgress(scrollProgress);
        // 暂停当前播放媒体资源
        LibraryVideoViewHolder viewHolder = getCurrentMediaHolder();
        if (viewHolder != null) {
            viewHolder.pause();
        }
        // 设置内容
        LibDetailsAuthorEntity author = data.getAuthorData();
        subData = data.getSubData();
        if (author != null) {
            authorName = author.getAuthor();
            authorDesc = author.getDesc();
            authorNameText.setText(author.getAuthor() + " · 数字图书馆");
            // A null media list becomes an empty list, so the size checks below need no null
            // check.
            mediaList = author.getMediaData() == null ? new ArrayList<>() : author.getMediaData();
            // 订阅版布局不一样
            if (subData == null || !TextUtils.equals("1", subData.getIsSub())) {
                maskerView.setVisibility(View.VISIBLE);
                authorText.setText(author.getAuthor());
                libDescText.setText(author.getSubTitle());
                authorsDescText.setText(author.getDesc());
                authorsDescText.setMaxLines(3);
                authorsDescText.setTailText("查看");
                authorsDescText.setTailColor(Color.parseColor("#E5CC89"));
                // 浅色
                authorsDescText.setTextColorLight(Color.parseColor("#28354A"));
                authorsDescText.setTextColorDark(Color.parseColor("#EAECED"));
                authorsDescText.setTextSizeSp(14f);
                authorsDescText.setLineSpacingExtra(6f);
                authorsDescText.skinnableView();
                if (!mediaList.isEmpty()) {
                    int count = mediaList.size();
                    // The first item whose url or image equals the source is the one to open on;
                    // later matches are ignored.
                    if (!TextUtils.isEmpty(mediaSource)) {
                        for (int i = 0; i < count; i++) {
                            MediaEntity item = mediaList.get(i);
                            if (item == null) continue;
                            // 根据全路径名称或者图像名称找到同一个资源
                            if (!TextUtils.isEmpty(mediaSource)) {
                                if ((TextUtils.equals(mediaSource, item.getUrl())
                                        || TextUtils.equals(mediaSource, item.getImage()))) {
                                    pendingMediaIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    MediaEntity item = mediaList.get(0);
                    // Video controls depend on the type of the first item, which is shown after
                    // the reset; an item of type "2" shows them.
                    videoLayout.setVisibility(item != null && TextUtils.equals("2", item.getType()) ? View.VISIBLE : View.GONE);
                    headIndicator.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
                } else {
                    headIndicator.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                }
                // 无论如何都清除索引
                mediaSource = "";
                headAdapter.setSessionId(Gsons.toJson(mediaList));
                initCircleNavigator();
                headAdapter.setData(author.getMediaData());
                // Centers the pager on the first item; a matched item is applied 80 ms later by
                // applyPendingMediaIndex.
                resetPagerPosition();
                if (pendingMediaIndex > -1) {
                    headPager.postDelayed(this::applyPendingMediaIndex, 80);
                }
                updateFloatViewHeight();
            } else {
                // Subscribed users get the subscribed header with no carousel, so the media
                // adapter is emptied.
                headAdapter.clear();
                if (!TextUtils.isEmpty(author.getAvatar())) {
                    GlideHelper.displayDrawable(avatarImage.getContext(), avatarImage, author.getAvatar(),
                            new RequestOptions()
                                    .dontAnimate()
                                    .centerCrop()
                                    .placeholder(app.common.ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
                } else {
                    avatarImage.setImageResource(com.elrelor.android.R.drawable.ic_default_avatar);
                }
                continueButton.setText("继续订阅");
                // Keeps the text before the first space; for example "day time" becomes "day", and
                // an empty or null value becomes "".
                String subDate = subData.getSubDate();
                if (!TextUtils.isEmpty(subDate)) {
                    String[] splits = subDate.split(" ");
                    subDate = splits.length == 0 ? subDate : splits[0];
                } else {
                    subDate = "";
                }
                continueDescText.setText("图书馆借阅中 | 有效期至：" + subDate);
                boughtAuthorText.setText(author.getAuthor());
                boughtDescText.setText(author.getSubTitle());
                boughtAuthorsDescText.setText(author.getDesc());
                boughtAuthorsDescText.setMaxLines(3);
                boughtAuthorsDescText.setTailText("查看");
                boughtAuthorsDescText.setTailColor(Color.parseColor("#E5CC89"));
                // 浅色
                boughtAuthorsDescText.setTextColorLight(Color.parseColor("#28354A"));
                boughtAuthorsDescText.setTextColorDark(Color.parseColor("#EAECED"));
                boughtAuthorsDescText.setTextSizeSp(14f);
                boughtAuthorsDescText.setLineSpacingExtra(6f);
                boughtAuthorsDescText.skinnableView();
                boughtMaskView.setGradientDirection(false);
                // Vertical mask: transparent at the top, still transparent at 70%, and fully
                // opaque by 90%; the same stops are given for both themes.
                boughtMaskView.setColors(new int[]{0x00000000, 0x002E4E6F, 0xFF2E4E6F},
                        new float[]{0.0f, 0.70f, 0.9f},
                        new int[]{0x00000000, 0x002E4E6F, 0xFF2E4E6F},
                        new float[]{0.0f, 0.70f, 0.9f});
                maskerView.setVisibility(View.GONE);
                updateFloatViewHeight();
            }
        }
        String list = "";
        List<LibHomeTabEntity> homeTab = data.getHomeTab();
        if (homeTab != null && !homeTab.isEmpty()) {
            list = Gsons.toJson(homeTab);
        }
        // The home tab gets the home data as JSON, and every tab gets this library's id.
        tabs = data.getTabData();
        if (tabs != null && !tabs.isEmpty()) {
            for (LibTabEntity item : tabs) {
                if (TextUtils.equals("home", item.getType())) {
                    item.setHomeDataString(list);
                }
                item.setLibraryId(data.getLibraryId());
            }
        }
        // 更新订阅信息
        if (subData != null && !TextUtils.equals("1", subData.getIsSub())) {
            String price = data.getPrice();
            String total = data.getTotalPrice();
            String desc = data.getPromotionText();
            float priceValue = 0;
            float totalPriceValue = 0;
            // Prices that fail to parse stay 0.
            try {
                priceValue = Float.parseFloat(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                totalPriceValue = Float.parseFloat(total);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (priceValue == 0 || totalPriceValue == 0) {
                // 价格=0或者原价=0，隐藏
                bottomBuyLayout.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = bottomBuyLayout.getLayoutParams();
            // Different prices show both, for example RMBSIGN + "98/年" in red and RMBSIGN +
            // "198/年" struck through, in a dp_70 bar; equal prices show one line of text in a
            // dp_65 bar.
            if (priceValue != totalPriceValue) {
                redPriceText.setText(Constants.RMBSIGN + price + "/年");
                grayPriceText.setText(Constants.RMBSIGN + total + "/年");
                priceDescText.setText(desc);
                redPriceText.setVisibility(View.VISIBLE);
                grayPriceText.setVisibility(View.VISIBLE);
                params.height = app.common.ResourceUtils.getDimensionPixelSize(com.elrelor.android.R.dimen.dp_70);
                priceDescText.setTextSize(14f);
            } else {
                redPriceText.setVisibility(View.GONE);
                grayPriceText.setVisibility(View.GONE);
                priceDescText.setText(Constants.RMBSIGN + total + "/年 加入借阅");
                // 按钮高度，文本尺寸
                params.height = app.common.ResourceUtils.getDimensionPixelSize(com.elrelor.android.R.dimen.dp_65);
                priceDescText.setTextSize(17f);
            }
            bottomBuyLayout.setLayoutParams(params);
            bottomBuyLayout.setVisibility(View.VISIBLE);
            // 头部
            boughtHeader.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            // The status bar color is chosen here and applied at the end of the method.
            statusBarColorRes = com.elrelor.android.R.color.color_2E4E6F_2E4E6F;
        } else {
            statusBarColorRes = com.elrelor.android.R.color.color_FFFFFF_1E2023;
            // 隐藏下订阅按钮
            bottomBuyLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            boughtHeader.setVisibility(View.VISIBLE);
            // 展示已订阅头部
        }
        // The tab strip is built after the tabs field is set, since getCount and getTitleView read
        // it.
        initTabNavigator();
        pagesAdapter.setTabs(tabs);
        // Restores the saved tab only for positions 1 up to the tab count minus 1, after the pager
        // has laid out; the value is then set to 0, so reloads keep the user's current tab.
        if (initialPosition > 0 && initialPosition < tabs.size()) {
            int position2 = this.initialPosition;
            pagesViewPager.post(() -> restorePagerItem(position2));
        }
        this.initialPosition = 0;
        // Recomputes the scroll limits after layout; scrollToTop runs one second later.
        addLayoutListener();
        scrollableLayout.postDelayed(this::scrollToTop, 1000);
        setStatusBarColor(statusBarColorRes);
    }

    @Override
    public void complete() {
    }

    @Override
    public void showLibDetailsError(Throwable error) {
        stateLayout.showError();
        stateLayout.setVisibility(View.VISIBLE);
    }


    public String getLibraryId() {
        return libraryId;
    }

    /**
     * Same mapping as selectMediaAt(0); for example with 3 items 1073741823 % 3 = 0, so the pager
     * goes to 1073741823, which is media index 0.
     */
    public final void resetPagerPosition() {
        if (mediaList == null) return;
        int delta, actualSize = mediaList.size();
        if (actualSize == 0) return;
        if (actualSize == 1) {
            headPager.setCurrentItem(0, false);
            return;
        }
        delta = 1073741823 % actualSize;
        int position = 1073741823 - delta;
        headPager.setCurrentItem(position, false);
    }

    /**
     * While layoutListenerActive is false, the listener removes itself on its first call and still
     * runs refreshScrollLayout once.
     */
    public final void addLayoutListener() {
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!layoutListenerActive) {
                    view.removeOnLayoutChangeListener(this);
                }
                refreshScrollLayout();
            }
        };
        rootView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Same dialog flow as showAuthorDialog, but binds a work's cover, title and date through the
     * works layout.
     */
    public void showWorksDialog(final LibWorksEntity worksEntity) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialogHelper == null) {
            dialogHelper = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogHashtable) {
                    super.onDialogCreated(activity, dialog, dialogHashtable);
                    // 移除指定的Dialog
                    dialogHashtable.remove("" + dialog.hashCode());
                }
            };
        }
        dialogHelper.showDialog(this, com.elrelor.android.R.layout.dialog_lib_works_single, new ReusableDialogListener() {
            @Override
            public void onDialogShown(final ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> consumerHashtable) {
                View rootView = view.findViewById(com.elrelor.android.R.id.view_root);
                View closeView = view.findViewById(com.elrelor.android.R.id.iv_close);
                // 设置点击事件
                rootView.setOnClickListener(v -> onRootClick(dialog, v));
                closeView.setOnClickListener(v -> onCloseClick(dialog, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ImageView coverView = view.findViewById(com.elrelor.android.R.id.iv_cover);
                TextView titleView = view.findViewById(com.elrelor.android.R.id.tv_title);
                TextView timeView = view.findViewById(com.elrelor.android.R.id.tv_time);
                GlideHelper.displayDrawable(coverView.getContext(), coverView, worksEntity.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
                titleView.setText(worksEntity.getTitle());
                timeView.setText(worksEntity.getDate());
            }

            private void onRootClick(ReusableDialog reusableDialog, View view) {
                reusableDialog.dismissDialog();
            }

            private void onCloseClick(ReusableDialog reusableDialog, View view) {
                reusableDialog.dismissDialog();
            }
        });
    }

    /**
     * Pay requests send the fixed goods type from getGoodsType together with this library id.
     */
    public final PayfeeParams buildPayfeeParams() {
        return new PayfeeParams().setGoodsType(getGoodsType()).setLibraryId(libraryId);
    }

    public final String getGoodsType() {
        return "24";
    }

    /**
     * Each override calls PayResultHandler's own behavior; the page refresh after a purchase comes
     * through the bus event handled in onCourseBuySuccess.
     */
    public final PayResultHandler buildPayCallback(Context context) {
        return new PayResultHandler(context) {

            @Override
            public void onPaySuccess(String payment, PayEntity entity) {
                super.onPaySuccess(payment, entity);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public LibDetailsContract.Presenter bindPresenter() {
        return new LibDetailsPresenter();
    }

    /**
     * Adds source=content to the share url with "?" or "&", depending on whether the url already
     * has a query; for example "page" becomes "page?source=content" and "page?a=1" becomes
     * "page?a=1&source=content". An empty url is left as it is.
     */
    public final ShareParams buildShareParams(LibDetailsEntity entity) {
        String shareUrl = entity.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl += "&source=content";
            } else {
                shareUrl += "?source=content";
            }
        }
        String author = entity.getAuthorData() == null ? "" : entity.getAuthorData().getAuthor();
        String tipText = entity.getAuthorData() == null ? "" : entity.getAuthorData().getTotalSetText();
        String recommend = entity.getAuthorData() == null ? "" : entity.getAuthorData().getRecommendSubTitle();
        // Without an author the title is the fixed library title alone; otherwise the author name
        // and " · " come before it.
        String title = TextUtils.isEmpty(author) ? "学者数字图书馆" : author + " · 学者数字图书馆";
        return new ShareParams()
                .setComefrom("分享内容").setContentId(entity.getLibraryId()).setShareImg(entity.getShareSmallImage())
                .setShareUrl(shareUrl).setMiniProgramPath(entity.getMiniProgramPath())
                .setTitle(title).setSubject(entity.getShareSubtitle())
                .setAuthor(author).setSubtitle(recommend).setShareTip(tipText)
                .setShareRecord("library", entity.getLibraryId())
                .setSource("ClassBook").setMiniProgramCardType("lib_detail");

    }

    /**
     * Shows the article share dialog for the given parameters; a null value is ignored.
     */
    public final void showShareDialog(ShareParams shareInfo) {
        if (shareInfo == null) {
            return;
        }
        ArticleShareDialog articleShareDialog = new ArticleShareDialog(this, shareInfo, true, false, false);
        articleShareDialog.show(true);
    }

    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }
}
