/*
 * Drives a book-club page title bar whose colors follow a fade factor handled by
 * ColorFadeViewModel. When the view attaches, it subscribes to the detail property, copies the
 * title of each non-null detail into the title field on the main thread, and sizes the divider to
 * the status-bar height. Applying a factor recomputes the day and night colors and then recolors
 * the back and share icons. A day/night mode change reapplies the factor at 1. The back button
 * runs an injected action, and the share button builds share parameters from the current detail
 * and opens a share dialog.
 */
package app.book.viewmodel;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.common.AppUtils;
import app.common.ResourceUtils;
import app.databinding.ReadBookClubTitleBinding;
import app.list.ColorFadeViewModel;
import app.util.ClickDebouncer;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.BookShareDialog;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Systems;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BookClubTitleViewModel extends ColorFadeViewModel<ViewInterface<ReadBookClubTitleBinding>> {

    /**
     * Run by the back button; while this is null, a back tap does nothing.
     */
    public Action0 backAction;
    /**
     * Read when the view attaches (to subscribe) and on each share tap (to build the params).
     * Replacing it through setBookClubDetail after attaching does not move the existing
     * subscription.
     */
    public RxProperty<BookClubDetailEntity> bookClubDetail = new RxProperty<>();
    /**
     * Kept so that a later subscribeDetail call can cancel the earlier subscription.
     */
    private Subscription detailSubscription;
    public ObservableField<Drawable> backIcon = new ObservableField<>();
    public ObservableField<Drawable> shareIcon = new ObservableField<>();

    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt statusBarHeight = new ObservableInt();

    public ObservableInt titleColor = new ObservableInt();
    public ObservableInt iconColor = new ObservableInt();

    public ObservableField<String> shareText = new ObservableField<>();

    public BookClubTitleViewModel(RxProperty<Float> factor) {
        super(factor);
        // The factor is passed to super; the progress indicator is turned off.
        setProgressShown(false);
    }

    public ObservableField<String> getTitleField() {
        return title;
    }

    public View.OnClickListener getBackClickListener() {
        return this::onBackClicked;
    }

    private void onBackClicked(View view) {
        if (backAction != null) {
            backAction.call();
        }
    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClicked;
    }

    /**
     * Sharing does nothing until a detail entity is present. Taps that ClickDebouncer reports as too
     * fast are dropped, so rapid taps open only one dialog.
     */
    private void onShareClicked(View view) {
        if (bookClubDetail.get() == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showShareDialog(buildShareParams(bookClubDetail.get()));
    }

    @Override
    public void applyFactor(float factor) {
        super.applyFactor(factor);
        nightColor = AppUtils.evaluateArgb(1F, nightStartColor, nightEndColor);
        dayColor = AppUtils.evaluateArgb(factor, getColors(R.color.color_bg_FFFFFF), getColors(R.color.color_bg_FFFFFF));
        updateIcons(1F);
    }

    /**
     * Copies the image, URL, title and subtitle from the entity and adds a fixed origin and source
     * tag. The entity must be non-null, and onShareClicked checks this before calling.
     */
    public ShareParams buildShareParams(BookClubDetailEntity entity) {
        return new ShareParams()
                .setComefrom("分享内容")
                .setShareImg(entity.getShareImage())
                .setShareUrl(entity.getShareUrl())
                .setTitle(entity.getTitle())
                .setSubject(entity.getSubtitle())
                .setSource("BookClub");
    }

    /**
     * Each icon drawable is loaded only while its field is null, so later calls recolor the same
     * instances.
     */
    public final void updateIcons(float factor) {
        if (backIcon.get() == null) {
            backIcon.set(getDrawables(R.drawable.ic_back_book));
        }
        if (shareIcon.get() == null) {
            shareIcon.set(getDrawables(R.drawable.ic_share));
        }
        // Evaluated at fraction 1 between transparent and the dark text color, and used as
        // iconColor. titleColor takes the day color computed in applyFactor.
        int bgColor = AppUtils.evaluateArgb(1F, getColors(R.color.transparent), getColors(R.color.color_txt_333333));

        titleColor.set(dayColor);
        iconColor.set(bgColor);

        // mutate() gives the drawable its own state, so the tint does not spread to other users of
        // the same resource. SRC_IN keeps the icon's shape and fills it with nightColor. Each icon
        // has its own try, so a failure on one still lets the other be tinted.
        try {
            Drawable icon = shareIcon.get();
            if (icon != null) {
                icon.mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Drawable icon = backIcon.get();
            if (icon != null) {
                icon.mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notifies bindings. The drawable fields still hold the same instances after tinting, so
        // setting them again would not trigger an update.
        notifyChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public BookClubTitleViewModel setTitle2(String title) {
        this.title.set(title);
        return this;
    }

    /**
     * Swaps in the caller's field object instead of setting a value, so this view model and the
     * caller share one subtitle field.
     */
    public BookClubTitleViewModel setSubtitleField(ObservableField<String> subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BookClubTitleViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public BookClubTitleViewModel setBackAction(Action0 backAction) {
        this.backAction = backAction;
        return this;
    }

    /**
     * Shares the caller's property, so details the caller later puts in it reach subscribeDetail
     * and the share button.
     */
    public BookClubTitleViewModel setBookClubDetail(RxProperty<BookClubDetailEntity> bookClubDetail) {
        this.bookClubDetail = bookClubDetail;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_read_book_club_title;
    }

    /**
     * Nulls are filtered out. The title is updated on the main thread, and the subscription ends
     * with this view model's lifecycle. Each attach replaces the previous subscription.
     */
    public final void subscribeDetail() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
            detailSubscription = null;
        }
        // A null property leaves no subscription, and the title is never updated from a detail.
        if (bookClubDetail != null) {
            detailSubscription = bookClubDetail
                    .asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .doOnNext((BookClubDetailEntity detail) -> {
                        updateTitle(detail);
                    })
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
        }
    }

    @Override
    public void onViewAttached(View view) {
        subscribeDetail();
        // statusBarHeight comes from the Systems helper, while the divider uses getStatusBarHeight
        // below, which can fall back to 44dp. The two values may therefore differ.
        statusBarHeight.set(Systems.getStatusBarHeight(getContext()));
        // getView() must already be set here, because the divider's layout params are read from
        // the binding and rewritten with the new height.
        View v = getView().getBinding().divider;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = getStatusBarHeight();
        v.setLayoutParams(params);
    }

    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        // Reapplying the factor at 1 recomputes the colors and icon tints for the new mode.
        super.setDayNightModeThings(isNightMode);
        applyFactor(1);
    }

    @Override
    public int getStatusBarHeight() {
        Resources res = AppContext.getApp().getResources();
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // no such resource exists, which leaves result at 0.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resId > 0) {
            result = ResourceUtils.getDimensionPixelOffset(resId);
        }
        // fall back to 44dp when the system height is unavailable
        return result == 0 ? ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44) : result;
    }

    private void updateTitle(BookClubDetailEntity detail) {
        this.title.set(detail.getTitle());
    }

    /**
     * Does nothing for null params. primitiveShot is true only for a non-empty poster URL that
     * begins with http, which also covers https. Report support is always on and the share record
     * is always hidden.
     */
    public final void showShareDialog(ShareParams params) {
        if (params == null) return;

        String poster = params.getPosterImageUrl();
        boolean primitiveShot = !TextUtils.isEmpty(poster) && (poster.startsWith("http") || poster.startsWith("https"));

        boolean supportReport = true;
        boolean showShareRecord = false;

        new BookShareDialog(getContext(), params, supportReport, showShareRecord, primitiveShot).show(true);
    }
}
