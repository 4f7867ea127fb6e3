/*
 * Shows a one-page introduction sheet for a notes feature in an XBanner carousel. onViewReady
 * builds the item list, shows the first item's title and subtitle, configures the banner and keeps
 * both texts in step with the selected page. The close text is first bound to a no-op, and only
 * setPresenter rebinds it to the debounced close handler, so close taps do nothing until
 * setPresenter runs after onViewReady. Closing posts an RxBus event whose value is prefixed with
 * the tag stored by setTitle, which lets listeners tell which sheet should close.
 */
package app.ui;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.common.ResourceUtils;
import app.span.CloseEventSheetFragment;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import bottomsheet.BaseBottomSheetFragment;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import bannerpage.BannerPageAdapter;

public class NoteTipPopup implements BottomDialogView {

    public WeakReference<FragmentActivity> activityRef;
    public List<NoteTipItem> items;
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public CloseEventSheetFragment callback;

    public boolean dismissOnClose;
    public boolean fullScreen;

    public String tag = "";

    /**
     * Pixel sizes resolved once in the constructor from dimension resources.
     */
    public final int widthPx;
    public final int heightPx;

    public TextView closeText;
    public TextView titleText;
    public TextView subtitleText;
    public XBanner banner;

    public NoteTipPopup(FragmentActivity activity,
                            CloseEventSheetFragment callback, boolean dismissOnClose, boolean fullScreen) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.dismissOnClose = dismissOnClose;
        this.fullScreen = fullScreen;

        widthPx = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_322);
        heightPx = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_386);
    }

    /**
     * Debounced through ClickDebouncer; a tap accepted by it posts the tagged value under the
     * bottom-sheet close key.
     */
    private void onCloseClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        RxBus.getDefault().send(tag + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * Binds one banner page. It returns early unless the banner's context is an Activity that
     * AppContext does not report as gone, then casts the page model to NoteTipItem and shows that
     * item's drawable in the page's image view.
     */
    private void loadBannerImage(XBanner banner, Object obj, View view, int position) {
        Activity activity;
        if (this.banner.getContext() instanceof Activity) {
            activity = (Activity) this.banner.getContext();
        } else {
            return;
        }

        if (AppContext.isActivityGone(activity)) return;

        // The cast holds because setBannerData receives items, a List of NoteTipItem.
        NoteTipItem item = (NoteTipItem) obj;
        ((ImageView) view.findViewById(R.id.item_xbanner_image)).setImageResource(item.imageRes);

    }

    @Override
    public void onViewReady(View root, Bundle savedState, FragmentManager fragmentManager) {

        titleText = (TextView) root.findViewById(R.id.tv_tip);
        subtitleText = (TextView) root.findViewById(R.id.tv_small_tip);
        banner = (XBanner) root.findViewById(R.id.banner);
        closeText = (TextView) root.findViewById(R.id.tv_close);

        // Captured so the lambdas below call back into this popup explicitly.
        NoteTipPopup that = this;
        items = new ArrayList<>();

        // The list holds exactly one item, so the banner has a single page and the header texts
        // set below are the ones that stay on screen.
        NoteTipItem noteTipItem = new NoteTipItem();
        noteTipItem.imageRes = R.drawable.cab_note_tip;
        noteTipItem.title = "「收听笔记」上线\n记录随声音流动的万千思绪";
        noteTipItem.subtitle = "抓住那些一闪而过的灵光";
        noteTipItem.width = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_317);
        noteTipItem.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_357);

        items.add(noteTipItem);

        NoteTipItem firstItem = items.get(0);
        titleText.setText(firstItem.title);
        subtitleText.setText(firstItem.subtitle);



        WindowManager wm = (WindowManager) activityRef.get().getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the method stops here. By then the texts are set, but the
        // banner is not configured and the close text has no listener yet.
        if (wm == null) return;

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);


        // A 5dp offset, passed negated as the right clip margin with a zero left margin.
        int smallMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5);

        banner.setClipChildrenLeftRightMargin(0, -smallMargin);
        // Pages are drawn through loadBannerImage, because each item carries a drawable resource
        // rather than an image address.
        banner.loadImage((bannerInner, modeobject, view, position) -> {
            that.loadBannerImage(bannerInner, modeobject, view, position);
        });

        banner.setAllowUserScrollable(true);
        banner.setPageTransformer(Transformer.Default);
        banner.setBannerData(R.layout.xbanner_classify_tip_item, items);
        banner.setCustomPageTransformer(new BannerPageAdapter());
        // Keeps up to two pages built on each side of the current one.
        banner.setOffscreenPageLimit(2);
        banner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes items directly, since the same list was passed to
                // setBannerData; the null and empty checks skip the update otherwise.
                if (items != null && !items.isEmpty())
                {
                    NoteTipItem item = items.get(position);
                    titleText.setText(item.title);
                    subtitleText.setText(item.subtitle);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Placeholder binding: taps are swallowed until setPresenter replaces this listener.
        closeText.setOnClickListener(view -> {
            ignoreClick(view);
        });
    }

    @Override
    public void setPresenter(BaseBottomSheetFragment presenter) {
        NoteTipPopup that = this;
        // Replaces the no-op listener from onViewReady. closeText must already be looked up, so
        // this call has to follow onViewReady.
        closeText.setOnClickListener(view -> {
            that.onCloseClick(view);
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {

    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
    }

    @Override
    public void restoreState(@NonNull Bundle savedState) {

    }

    @Override
    public void onBackPressed() {
        BottomDialogBehaviorUtil.onStop(this);

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {

    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void setTitle(String title) {
        // The title is kept here as the close-event prefix instead of being passed to
        // BottomDialogBehaviorUtil.
        tag = title;
    }

    @Override
    public boolean isDialogShowing() {
        // Always reports that the dialog is not showing, whatever the sheet's actual state.
        return false;
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }


    public static void ignoreClick(View view) {
        //to ignore click here;
    }


    /**
     * Carousel model. imageRes is drawn by loadBannerImage and title and subtitle feed the header
     * texts. As a non-static inner class, each item holds a reference to its popup.
     */
    public class NoteTipItem extends SimpleBannerInfo {
        public int imageRes;
        public String title;
        public String subtitle;
        public int width;
        public int height;
        @Override
        public Object getXBannerUrl() {
            return "";
        }
    }
}
