/*
 * Runs a download screen with two pages in a ViewPager: a local-book page at index 0 and an
 * in-progress download page at index 1, with a MagicIndicator tab strip kept in step with the
 * pager. Which buttons show in the top bar depends on the page: page 0 shows the edit button, and
 * page 1 shows the start-all and remove-all buttons. Edit mode lives in an RxProperty that is
 * flipped by the edit button and by the local-book fragment's change listener, and is cleared on
 * any page change. A main-thread observer applies each change to the back and edit buttons and
 * passes it on to the fragment. The start-all label follows the download state that the
 * downloading fragment reports, posted to the main thread.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.typefacet.FounderBlack504LIndicatorTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import app.ui.list.FragmentListPagerAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;



import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import app.fragment.DownloadingFragment;
import app.fragment.LocalBookFragment;

public class DownloadActivity extends BaseActivity {

    public RelativeLayout navBarContainer;
    public ImageView backButton;
    public TextView startAllButton;
    public TextView removeAllButton;
    public TextView editButton;
    public RelativeLayout ivLayout;
    public ImageView ivRound;
    public CircularProgressView progressView;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    /**
     * Starts false; observeEditMode skips this initial emission, so views only react to later set
     * calls; onDestroy unsubscribes the property and clears the field.
     */
    public RxProperty<Boolean> editMode = new RxProperty<>(false);
    public LocalBookFragment editHelper;
    public DownloadingFragment downloadListFragment;
    public CommonNavigator navigator;

    /**
     * Page index read from the "extra_page" extra, 0 when absent; it is used only for the first
     * selection in setupNavigator.
     */
    public int currentPage = 0;
    /**
     * The order of adds in initData fixes the indices: local books at 0, downloading at 1,
     * matching the titles array and the position checks in updateActionButtons and the indicator.
     */
    public List<Fragment> pages = new ArrayList<>();

    /**
     * Reapplied by the indicator on every page selection, so the colour that setDayNightMode
     * stores here outlasts later tab changes.
     */
    private int indicatorColorRes = R.color.color_bg_333333;

    /**
     * page is the pager index to open on (0 local books, 1 downloading); FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the screen.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("extra_page", page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        super.initViews();
        navBarContainer = findViewById(R.id.download_system_bar);
        backButton = findViewById(R.id.download_back_btn);
        startAllButton = findViewById(R.id.downlaod_start_all);
        removeAllButton = findViewById(R.id.downlaod_remove_all);
        editButton = findViewById(R.id.downlaod_edit);
        ivLayout = findViewById(R.id.iv_layout);
        ivRound = findViewById(R.id.iv_round);
        progressView = findViewById(R.id.iv_progress);
        magicIndicator = findViewById(R.id.download_nav_bar);
        viewPager = findViewById(R.id.download_vp);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.setList(pages);
        viewPager.setAdapter(adapter);
        setupNavigator();
        observeEditMode();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // The bar container is sized to the status bar height so the content starts below the now
        // transparent status bar.
        ViewGroup.LayoutParams layoutParams = navBarContainer.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        currentPage = getIntent().getIntExtra("extra_page", 0);
        pages.add(getEditHelper());
        pages.add(getDownloadListFragment());
    }

    /**
     * Created once and reused, so the instance in pages is the same one the edit-mode observer
     * talks to; its change callback flips editMode.
     */
    public final LocalBookFragment getEditHelper() {
        if (editHelper == null) {
            editHelper = new LocalBookFragment();
            editHelper.setChangeListener(this::toggleEditMode);
        }
        return editHelper;
    }

    private void toggleEditMode() {
        // Writes the negation of the current value, e.g. false becomes true, and the observer then
        // hides the back button.
        editMode.set(!editMode.get());
    }

    /**
     * Lazily created once so pages, the button handlers and the state listener all use one
     * fragment instance.
     */
    public final DownloadingFragment getDownloadListFragment() {
        if (downloadListFragment == null) {
            downloadListFragment = DownloadingFragment.newInstance();
        }
        return downloadListFragment;
    }

    public final void setupNavigator() {
        // Tab titles in page order; their length gives the navigator count of 2.
        String[] titles = new String[]{"已下载", "正在下载"};
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // After the base selection handling, the line colour is reset from
                // indicatorColorRes, and selecting position 1 hides the float view.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorByRes(indicatorColorRes));
                        if (position == 1) {
                            setFloatViewVisible(false);
                        }
                    }
                };
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(1);
                indicator.setColors(getColorByRes(R.color.color_bg_333333));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                // The selection callbacks restore normal and selected colours and switch fake
                // bold, so only the selected title is drawn bold.
                FounderBlack504LIndicatorTextView titleView = new FounderBlack504LIndicatorTextView(context) {

                    @Override
                    public void onDeselected(int index, int totalNum) {
                        super.onDeselected(index, totalNum);
                        setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                        getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onSelected(int index, int total) {
                        super.onSelected(index, total);
                        setSelectedColor(getColorByRes(R.color.color_txt_333333));
                        getPaint().setFakeBoldText(true);
                    }
                };
                titleView.setGravity(Gravity.CENTER);
                int padding = UIUtil.dip2px(context, 16.0);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                titleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                titleView.setSelectedColor(getColorByRes(R.color.color_txt_333333));
                // A tap animates the pager to that index, and the pager listener added in
                // processLogic then moves the indicator and updates the buttons.
                titleView.setOnClickListener(v -> onTitleClick(index, v));
                return titleView;
            }

            private void onTitleClick(int index, View v) {
                viewPager.setCurrentItem(index, true);
            }
        });
        magicIndicator.setNavigator(navigator);
        // The helper only marks currentPage as selected on the indicator; the pager jumps there
        // without animation and the buttons are set for that page directly.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.handlePageSelected(currentPage);
        viewPager.setCurrentItem(currentPage, false);
        updateActionButtons(currentPage);
    }

    /**
     * The subscription runs doOnNext on the main thread, so updateEditMode can touch views; errors
     * are printed by RxActions.printThrowable.
     */
    public final void observeEditMode() {
        // Skip the initial value; only react to actual toggles
        editMode.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateEditMode)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void updateEditMode(Boolean editing) {
        // In edit mode the back button is hidden and the edit button shows the cancel label;
        // leaving edit mode restores both.
        if (editing) {
            backButton.setVisibility(View.GONE);
            editButton.setText("取消");
        } else {
            backButton.setVisibility(View.VISIBLE);
            editButton.setText("编辑");
        }
        // The fragment is told the same state so its list enters or leaves editing along with the
        // bar.
        getEditHelper().setEditMode(editing);
    }

    public final void updateActionButtons(int position) {
        // Position 0 shows only edit; any other position, e.g. 1, shows start-all and remove-all
        // and hides edit.
        if (position == 0) {
            startAllButton.setVisibility(View.GONE);
            removeAllButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            startAllButton.setVisibility(View.VISIBLE);
            removeAllButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
    }

    public final void setFloatViewVisible(boolean visible) {
        // Does nothing once the activity is finishing or destroyed, or when no float controller is
        // available.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FloatViewController controller = getFloatViewController();
        if (controller != null) {
            controller.setPlayerVisible(visible);
            // Showing also sets up the controller toolbar; hiding hides the float view.
            if (visible) {
                controller.setupToolbar();
            } else {
                controller.hideFloatView();
            }
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> {
            // Debounced; a fast repeat is ignored, otherwise refresh event 6 is posted before the
            // screen closes.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            RxBus.getInstance().post(6, "DownloadRefresh");
            finish();
        });

        startAllButton.setOnClickListener(v -> {
            // Unlike the other buttons, a fast repeat here shows a toast instead of being silently
            // ignored.
            if (ClickDebouncer.isFastClick()) {
                ToastUtil.showToast("点击太快了，慢一点儿…");
                return;
            }
            getDownloadListFragment().toggleAllDownloads();
        });

        removeAllButton.setOnClickListener(this::onRemoveAllClick);
        editButton.setOnClickListener(this::onEditClick);
    }

    private void onRemoveAllClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        getDownloadListFragment().showClearAllDialog();
    }

    private void onEditClick(View v) {
        // The event is logged first, then edit mode flips the same way toggleEditMode does.
        EventTracker.getInstance().trackSimpleEvent("DownEdit");
        editMode.set(!editMode.get());
    }

    @Override
    public void setDayNightMode(int dayNightMode) {
        super.setDayNightMode(dayNightMode);
        // Returns early until the pager, indicator and navigator are all set up.
        if (viewPager == null || magicIndicator == null || navigator == null) {
            return;
        }
        int page = viewPager.getCurrentItem();
        CommonNavigatorAdapter adapter = navigator.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator titleContainer = navigator.getPagerIndicator();
        // Only pages from 0 to count - 1 are redrawn; with 2 titles that means 0 or 1.
        if (page > -1 && page <= count - 1) {
            try {
                // Re-sending the current page re-runs the selection callbacks in the title and
                // indicator views, so their colours are applied again. This runs before the
                // night colour is set below, because the indicator's onPageSelected override
                // applies the stored line colour.
                magicIndicator.onPageSelected(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (titleContainer instanceof LinePagerIndicator) {
                try {
                    // Stored before setColors so the indicator's onPageSelected override keeps
                    // this night colour on later tab changes.
                    indicatorColorRes = R.color.color_bg_2E4E6F;
                    ((LinePagerIndicator) titleContainer).setColors(getColorByRes(indicatorColorRes));
                    // A scroll report with zero offset redraws the line at the current page with
                    // the new colour.
                    titleContainer.onPageScrolled(page, 0.0f, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The property is unsubscribed and cleared before the base teardown runs.
        if (editMode != null && !editMode.isUnsubscribed()) {
            editMode.unsubscribe();
        }
        editMode = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same refresh event as the back button, finishes, and still passes
        // the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getInstance().post(6, "DownloadRefresh");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Scroll and state events go straight to the indicator so the line follows swipes; a
        // selection also updates the buttons.
        viewPager.addOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                updateActionButtons(position);
                // Leaving a page ends edit mode
                if (editMode.get()) {
                    editMode.set(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        // The fragment reports whether downloads are running, and that drives the start-all label.
        getDownloadListFragment().setListener(this::postStartAllText);
    }

    // The download state may be reported off the main thread
    private void postStartAllText(boolean downloading) {
        // Skipped while the button is not bound; otherwise the update is posted to the main
        // looper.
        if (startAllButton == null) {
            return;
        }
        new Handler(getBaseContext().getMainLooper()).post(() -> updateStartAllText(downloading));
    }

    private void updateStartAllText(boolean downloading) {
        // true shows the pause-all label and false the start-all label; the button is checked
        // again because the posted runnable runs later.
        if (downloading) {
            if (startAllButton != null) {
                startAllButton.setText("全部暂停");
            }
        } else {
            if (startAllButton != null) {
                startAllButton.setText("全部开始");
            }
        }
    }
}
