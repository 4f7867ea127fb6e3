/*
 * Renders a book note as a shareable card and sends a captured image of it to the channel the user
 * picks. The constructor copies NoteShareParams into fields and observables. onViewAttached fills
 * the layout, loads the note images through Glide and posts onLayoutReady, which sizes view4 and
 * applies the palette and QR code once the view has been laid out. A channel click goes through
 * requestShare, which may ask for storage permission first. startShare then draws
 * constraintLayout1 into a bitmap off the main thread, saveShareImage stores it for that channel,
 * and onShareReady sends it on the main thread.
 */
package app.share2;

import app.util.ClickDebouncer;
import app.util.MediaStoreHelper;
import app.util.ScreenUtils2;
import app.util.PermissionRequester;
import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.BindingCallback;

import sdk.PushSdkManager;

import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ReadBookShareBinding;

import app.list.ShareHelper;

import app.share.ShareBuilder;

public class ReadBookShareDialog2 extends ShareHelper<DialogInterface<ReadBookShareBinding>> implements BindingCallback {

    /**
     * Display width for every note image: the screen width minus twice qb_px_31. For example, a
     * 1080 px screen with qb_px_31 at 40 px gives 1000 px. Each image's height is later derived
     * from this width and the bitmap's aspect ratio.
     */
    public final int imageWidth;

    /**
     * Top margin added above each note image after the first, so gaps appear only between images.
     */
    public final int imageSpacing;

    public final int qrSize;

    /**
     * Channel chosen in requestShare. It is kept in a field so startShare can resume with the same
     * channel after the storage permission prompt.
     */
    public int pendingShareType;

    /**
     * Built in requestStoragePermission; onDestroy releases it and sets it back to null.
     */
    public PermissionRequester permissionHelper;

    /**
     * Animation started by onExpandClicked, kept so onDestroy can cancel it while it is still
     * running.
     */
    public Animation slideUpAnimation;

    public Animation pendingAnimation;

    /**
     * Notified after each share request from onShareTypeSelected and the tab handlers, even when
     * requestShare returned early without starting a share.
     */
    public ShareActionListener actionListener;

    /**
     * Source data for the card; when null, onViewAttached does no setup at all.
     */
    public NoteShareParams shareParams;

    /**
     * Parsed from the string note id. It stays 0 when the id is empty or not a number, and is
     * reported together with position to shareCallback.
     */
    public int noteId;

    /**
     * Position copied from the params and reported, together with noteId, to shareCallback.
     */
    public int position;

    /**
     * Path of the last written image. saveShareImage sets it, onShareReady shows it for channel 5,
     * and onShareComplete or onShareError clears it afterwards.
     */
    public String savedFilePath = "";

    public int tempIndex = 0;

    /**
     * Palette switch read by every resolve method, createQrBitmap and showQrCode. A value of 0
     * selects the light resources and colours, and any other value the night ones. onThemeChecked
     * sets 0 for rb_tint and 1 for any other button.
     */
    public int nightMode = 0;

    /**
     * URLs of the note images. When this is null or empty, emptyState stays true and no image
     * views are built.
     */
    public List<String> imageUrls;

    /**
     * Running height used by the overflow check. It starts at qb_px_500 on each attach and grows
     * by the raw pixel height of each delivered bitmap, not by its scaled display height.
     */
    public int contentHeight;

    /**
     * Called with (noteId, position) just before an image or intent is sent for channels 1, 2, 3,
     * 4, 6 and 7; channel 5 never calls it.
     */
    public Action2<Integer, Integer> shareCallback;

    /**
     * Lets the host react whenever a share is requested.
     */
    public interface ShareActionListener {
        void onShareAction();
    }

    /**
     * Filled once in the constructor from NoteShareParams. onViewAttached uses avatarUrl to choose
     * between the default avatar and a Glide load.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>();

    public ObservableField<String> nickName = new ObservableField<>();

    public ObservableField<String> dateText = new ObservableField<>();

    public ObservableField<String> remarkSentence = new ObservableField<>();

    public ObservableField<String> bookName = new ObservableField<>();

    /**
     * Text that loadQrCode encodes; null or empty text produces no QR bitmap.
     */
    public ObservableField<String> shareUrl = new ObservableField<>();

    /**
     * Set to false in onViewAttached as soon as the image loads are queued, not when they finish.
     */
    public ObservableBoolean loadingVisible = new ObservableBoolean(false);

    /**
     * The palette values start as light colours. refreshColors overwrites each of them from the
     * resolve methods after the first layout and on every theme change.
     */
    public ObservableInt bgColor = new ObservableInt(Color.parseColor("#F0EEEF"));

    public ObservableInt borderColor = new ObservableInt(Color.parseColor("#BFC2C4"));

    public ObservableInt textColor = new ObservableInt(Color.parseColor("#505D66"));

    public ObservableInt hintColor = new ObservableInt(Color.parseColor("#A1A8AD"));

    public ObservableInt subTextColor = new ObservableInt(Color.parseColor("#505E66"));

    public ObservableInt titleColor = new ObservableInt(Color.parseColor("#505D66"));

    public ObservableInt sloganColor = new ObservableInt(Color.parseColor("#867E7D"));

    /**
     * The flag, logo and mask drawables stay null until the first refreshColors call.
     */
    public ObservableField<Drawable> flagIcon = new ObservableField<>();

    public ObservableField<Drawable> logoIcon = new ObservableField<>();

    /**
     * True until onViewAttached finds at least one image URL.
     */
    public ObservableBoolean emptyState = new ObservableBoolean(true);

    public ObservableField<Drawable> maskDrawable = new ObservableField<>();

    /**
     * Set by the last image's load callback: true once contentHeight plus the app name height
     * passes the limit, false otherwise.
     */
    public ObservableBoolean contentOverflow = new ObservableBoolean(false);

    /**
     * Copies the params into fields and observables and fixes the three pixel sizes from
     * resources; no views are touched here.
     */
    @SuppressLint("SimpleDateFormat")
    public ReadBookShareDialog2(NoteShareParams params) {
        super(null);
        this.shareParams = params;
        // Example: "42" gives noteId 42. "abc" throws NumberFormatException, the trace is printed,
        // and noteId keeps its default of 0.
        String noteIdString = params.getNoteId();
        if (!TextUtils.isEmpty(noteIdString)) {
            try {
                this.noteId = Integer.valueOf(noteIdString).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        this.position = params.getPositon();
        this.avatarUrl.set(params.getAvatarUrl());
        this.nickName.set(params.getNickName());
        // The timestamp is passed as a string and shown as a yyyy/MM/dd date.
        this.dateText.set(DateUtils2.formatDateWithPattern(params.getCurrentTimeMillis() + "", "yyyy/MM/dd"));
        this.remarkSentence.set(params.getRemarkSentence());
        this.shareUrl.set(params.getShareUrl());
        this.bookName.set(params.getBookName());
        this.imageUrls = params.getImgs();
        this.imageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - (ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_31) * 2);
        this.imageSpacing = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_20);
        this.qrSize = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_188);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_read_book_share;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onShareSuccess(String platformName) {
        super.onShareSuccess(platformName);
    }

    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    /**
     * Brings isNight back in line with SkinActivity.isLocalNight each time the dialog resumes, in
     * case the skin changed while the dialog was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isNight.get() != SkinActivity.isLocalNight) {
            this.isNight.set(SkinActivity.isLocalNight);
        }
    }

    /**
     * Reports no progress state to the base class.
     */
    @Override
    public boolean isProgressShown() {
        return false;
    }

    /**
     * Builds the visible card in order: view1 height, share buttons, avatar, theme selector and
     * one ImageView per image URL. It then posts onLayoutReady so sizes, colours and the QR code
     * are applied after layout.
     */
    @Override
    public void onViewAttached(View v) {
        if (this.shareParams == null) {
            return;
        }
        // status_bar_height is looked up as a platform dimen. getIdentifier returns 0 when it is
        // missing, and view1's height is then set to 0.
        int statusBarHeight = 0;
        int i = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(i);
        }
        ViewGroup.LayoutParams statusBarParams = getView().getBinding().view1.getLayoutParams();
        if (statusBarParams != null) {
            statusBarParams.height = statusBarHeight;
            getView().getBinding().view1.setLayoutParams(statusBarParams);
        }
        refreshShareButtons();
        if (TextUtils.isEmpty(this.avatarUrl.get())) {
            getView().getBinding().imageView3.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().imageView3.getContext(), getView().getBinding().imageView3, this.avatarUrl.get(), new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.drawable.ic_default_avatar));
        }
        // rb_tint is checked before the listener is attached, so this initial check does not run
        // onThemeChecked and nightMode stays 0.
        getView().getBinding().radioGroup.check(R.id.rb_tint);
        getView().getBinding().radioGroup.setOnCheckedChangeListener((group, checkedId) -> onThemeChecked(group, checkedId)
        );
        final LinearLayout imgsLayout = getView().getBinding().linearLayout4;
        final TextView appName = getView().getBinding().textView2;
        final RelativeLayout nineGridImgsLayout = getView().getBinding().nineGridImageLayout;
        // Both containers are emptied first so that attaching again does not stack a second set of
        // images. A failure here is printed and setup continues.
        try {
            nineGridImgsLayout.removeAllViews();
            imgsLayout.removeAllViews();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Resets the running height to the base qb_px_500 before the new loads start adding to it.
        this.contentHeight = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_500);
        if (this.imageUrls != null && !this.imageUrls.isEmpty()) {
            final int imageCount = this.imageUrls.size();
            Context context = imgsLayout.getContext();
            // Image views are only created when the container's context is an Activity. Otherwise
            // the list stays empty, but emptyState is still cleared below.
            if (context instanceof Activity) {
                imgsLayout.removeAllViews();
                for (int index = 0; index < imageCount; index++) {
                    String imgUrl = this.imageUrls.get(index);
                    ImageView item = new ImageView(context);
                    // Width is fixed at imageWidth, and height starts as WRAP_CONTENT (-2) until
                    // the bitmap arrives.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.imageWidth, -2);
                    if (index > 0) {
                        params.topMargin = this.imageSpacing;
                    }
                    imgsLayout.addView(item, params);
                    GlideHelper.displayBitmap(getContext(), item, imgUrl, new com.bumptech.glide.request.RequestOptions().dontAnimate().placeholder(getDrawables(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(item) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            WeakReference<View> imageViewRef = getViewRef();
                            // The target holds the view weakly; if the view has been collected,
                            // the bitmap is dropped.
                            if (imageViewRef == null || imageViewRef.get() == null) {
                                return;
                            }
                            View view = imageViewRef.get();
                            if (view instanceof ImageView) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                // A zero-height bitmap is ignored: the view keeps its earlier size
                                // and contentHeight is unchanged.
                                if (bitmapHeight == 0) {
                                    return;
                                }
                                // Keeps the bitmap's aspect ratio at the fixed width. Example:
                                // width 1000 and an 800x1200 bitmap give 1000 * 1200 / 800 = 1500
                                // px for the view, while contentHeight grows by the raw 1200.
                                int scaledHeight = (int) (layoutParams.width * 1.0f * bitmapHeight / bitmapWidth);
                                layoutParams.height = scaledHeight;
                                view.setLayoutParams(layoutParams);
                                ((ImageView) view).setImageBitmap(bitmap);
                                int bh = bitmap.getHeight();
                                contentHeight += bh;
                            } else {
                                // A target that is not an ImageView only has its background
                                // cleared.
                                view.setBackgroundResource(0);
                            }
                        }
                    });
                    // Every image gets a second load into the same view. All but the last reuse
                    // the plain resize handler, and the last gets the handler that also runs the
                    // overflow check; a single image takes the overflow handler on its second
                    // load.
                    if (index < imageCount - 1) {
                        GlideHelper.displayBitmap(getContext(), item, imgUrl, new com.bumptech.glide.request.RequestOptions().dontAnimate().placeholder(getDrawables(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(item) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                WeakReference<View> imageViewRef = getViewRef();
                                if (imageViewRef == null || imageViewRef.get() == null) {
                                    return;
                                }
                                View view = imageViewRef.get();
                                if (view instanceof ImageView) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    if (bitmapHeight == 0) {
                                        return;
                                    }
                                    int scaledHeight = (int) (layoutParams.width * 1.0f * bitmapHeight / bitmapWidth);
                                    layoutParams.height = scaledHeight;
                                    view.setLayoutParams(layoutParams);
                                    ((ImageView) view).setImageBitmap(bitmap);
                                    int bh = bitmap.getHeight();
                                    contentHeight += bh;
                                } else {
                                    view.setBackgroundResource(0);
                                }
                            }
                        });
                    } else {
                        // Handler for the last image. Besides resizing, it compares the running
                        // contentHeight, which covers only the bitmaps delivered so far, against
                        // the limit.
                        GlideHelper.displayBitmap(getContext(), item, imgUrl, new com.bumptech.glide.request.RequestOptions().dontAnimate().placeholder(getDrawables(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(item) {

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                WeakReference<View> imageViewRef = getViewRef();
                                if (imageViewRef == null || imageViewRef.get() == null) {
                                    return;
                                }
                                View view = imageViewRef.get();
                                if (view instanceof ImageView) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    if (bitmapHeight == 0) {
                                        return;
                                    }
                                    int scaledHeight = (int) (layoutParams.width * 1.0f * bitmapHeight / bitmapWidth);
                                    layoutParams.height = scaledHeight;
                                    view.setLayoutParams(layoutParams);
                                    ((ImageView) view).setImageBitmap(bitmap);
                                    int bh = bitmap.getHeight();
                                    contentHeight += bh;
                                    // Clip the image list once the content grows past 8000px
                                    if (contentHeight + appName.getHeight() > 8000) {
                                        // Example: contentHeight 8300 and an app name 100 px tall
                                        // give an overflow of 400. The list gets bottom padding
                                        // -400, so it measures 400 px shorter.
                                        final int overflow = (contentHeight + appName.getHeight()) - 8000;
                                        imgsLayout.setPadding(0, 0, 0, -overflow);
                                        contentOverflow.set(true);
                                    } else {
                                        // Under the limit the padding is reset, undoing any
                                        // earlier negative value.
                                        imgsLayout.setPadding(0, 0, 0, 0);
                                        contentOverflow.set(false);
                                    }
                                } else {
                                    view.setBackgroundResource(0);
                                }
                            }
                        });
                    }
                }
            }
            // Both flags change as soon as the loads are queued, before any bitmap arrives.
            this.loadingVisible.set(false);
            this.emptyState.set(false);
        } else {
            // No images: the empty state stays on and no loads start.
            this.emptyState.set(true);
        }
        getView().getBinding().imageView1.setOnClickListener(this::onDismissClicked);
        // Posted so that syncPanelHeight and loadQrCode read laid-out sizes rather than 0.
        getView().getBinding().frameLayout2.post(this::onLayoutReady
        );
    }

    /**
     * Decides which channel groups are visible and wires every icon and label to its channel.
     * group5 and group6 depend only on the wxApi check. group3 is shown only when isFlomoInstalled
     * is false and the tencent client passes isQQInstalled, and group1 ends up GONE in every
     * branch.
     */
    public final void refreshShareButtons() {
        if (PushSdkManager.wxApi.isWXAppInstalled()) {
            getView().getBinding().group5.setVisibility(View.VISIBLE);
            getView().getBinding().group6.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().group5.setVisibility(View.GONE);
            getView().getBinding().group6.setVisibility(View.GONE);
        }
        if (isFlomoInstalled()) {
            getView().getBinding().group1.setVisibility(View.GONE);
            getView().getBinding().group3.setVisibility(View.GONE);
        } else if (PushSdkManager.tencent != null && PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
            getView().getBinding().group3.setVisibility(View.VISIBLE);
            getView().getBinding().group1.setVisibility(View.GONE);
        } else {
            getView().getBinding().group3.setVisibility(View.GONE);
            getView().getBinding().group1.setVisibility(View.GONE);
        }
        // The icon and label of each channel lead to the same number: imageView9/textView11 give
        // 1, imageView10/textView12 give 2, imageView7/textView8 give 5, imageView2/textView3 give
        // 6, imageView6/textView7 give 4, and imageView5/textView6 give 7.
        getView().getBinding().imageView9.setOnClickListener(this::onWechatClicked);
        getView().getBinding().textView11.setOnClickListener(this::onWechatButtonClicked);
        getView().getBinding().imageView10.setOnClickListener(this::onMomentsClicked);
        getView().getBinding().textView12.setOnClickListener(this::onMomentsButtonClicked);
        getView().getBinding().imageView7.setOnClickListener(this::onSaveClicked);
        getView().getBinding().textView8.setOnClickListener(this::onSaveButtonClicked);
        getView().getBinding().imageView2.setOnClickListener(this::onFlomoButtonClicked);
        getView().getBinding().textView3.setOnClickListener(this::onFlomoClicked);
        getView().getBinding().imageView6.setOnClickListener(this::onQqClicked);
        getView().getBinding().textView7.setOnClickListener(this::onQzoneClicked);
        getView().getBinding().imageView5.setOnClickListener(this::onSystemShareClicked);
        getView().getBinding().textView6.setOnClickListener(this::onSystemShareButtonClicked);
    }

    /**
     * Tests only whether that package's data directory exists on the device.
     */
    @SuppressLint("SdCardPath")
    public final boolean isFlomoInstalled() {
        File file = new File("/data/data/com.flomo.app");
        return file.exists();
    }

    /**
     * Debounced; a failing dismiss is printed instead of propagating.
     */
    private void onDismissClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            getView().getDialog().dismiss();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Runs once, from the post queued at the end of onViewAttached.
     */
    private void onLayoutReady() {
        syncPanelHeight();
        refreshColors();
    }

    /**
     * Sets view4's height to linearLayout2's height plus qb_px_20. For example, 600 + 20 = 620 px
     * when that dimen resolves to 20 px. Called before layout, it would read a height of 0.
     */
    public final void syncPanelHeight() {
        int readBookHeight = getView().getBinding().linearLayout2.getHeight();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().view4.getLayoutParams();
        layoutParams.height = readBookHeight + ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_20);
        getView().getBinding().view4.setLayoutParams(layoutParams);
    }

    /**
     * Pushes every palette observable from the current nightMode and then rebuilds the QR code,
     * because showQrCode also chooses the QR frame from nightMode.
     */
    public final void refreshColors() {
        this.flagIcon.set(resolveFlagDrawable());
        this.logoIcon.set(resolveLogoDrawable());
        this.bgColor.set(resolveBgColor());
        this.borderColor.set(resolveBorderColor());
        this.textColor.set(resolveTextColor());
        this.hintColor.set(resolveHintColor());
        this.subTextColor.set(resolveSubTextColor());
        this.titleColor.set(resolveTitleColor());
        this.sloganColor.set(resolveSloganColor());
        this.maskDrawable.set(resolveMaskDrawable());
        loadQrCode(this.shareUrl, getView().getBinding().imageView8);
    }

    /**
     * The chain drops a null field, reads its text, skips empty text and encodes at the view's
     * current size. It drops the result when the view is null or the binding is detached, then
     * shows it on the main thread and hides the progress bar on completion or error. With no
     * subscribeOn, encoding runs synchronously on the calling thread; the lifecycle binding ties
     * the subscription to this view model.
     */
    public final void loadQrCode(ObservableField<String> shareUrl, ImageView qrCode) {
        Observable.just(shareUrl).compose(RxFilter.filterNotNull()).map(ObservableField::get).filter(ReadBookShareDialog2::hasText).map(content -> decodeQrForView(qrCode, content)).filter(imgbitmap -> isViewAlive(qrCode, imgbitmap)).filter(imgbitmap -> hasProgressBar(imgbitmap)).observeOn(AndroidSchedulers.mainThread()).doOnNext(imgbitmap -> showQrCode(qrCode, imgbitmap)).doOnError(throwable -> onQrError(throwable)).doOnCompleted(() -> onQrComplete()).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Filter step of loadQrCode: passes only non-empty text.
     */
    public static Boolean hasText(String content) {
        return Strings.isNotEmpty(content);
    }

    /**
     * Encodes the content at the ImageView's current width and height, which read 0 before layout.
     */
    private Bitmap decodeQrForView(ImageView v, String content) {
        return createQrBitmap(content, v.getWidth(), v.getHeight());
    }

    /**
     * Returns true whenever the ImageView reference exists; the bitmap argument is not examined.
     */
    public static Boolean isViewAlive(ImageView qrCode, Bitmap imgbitmap) {
        return qrCode != null;
    }

    /**
     * Ends the QR chain when getProgressBar reports the view as detached.
     */
    private Boolean hasProgressBar(Bitmap imgbitmap) {
        return getProgressBar() != null;
    }

    /**
     * Null while the view model is not attached, so callers can use it as an attach check.
     */
    @Override
    public MaterialProgressBar getProgressBar() {
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().progressBar;
    }

    /**
     * The progress bar is hidden whether encoding fails or finishes.
     */
    private void onQrError(Throwable throwable) {
        getProgressBar().setVisibility(View.GONE);
    }

    private void onQrComplete() {
        getProgressBar().setVisibility(View.GONE);
    }

    /**
     * Like every resolve method below, this returns the light variant only when nightMode is 0 and
     * the night variant for any other value.
     */
    public final Drawable resolveFlagDrawable() {
        if (this.nightMode == 0) {
            return getDrawables(R.drawable.ic_read_book_note_flag);
        }
        return getDrawables(R.drawable.ic_read_book_note_flag_night);
    }

    public final Drawable resolveLogoDrawable() {
        if (this.nightMode == 0) {
            return getDrawables(R.drawable.ic_share_logo_modela);
        }
        return getDrawables(R.drawable.ic_note_logo_night);
    }

    public final int resolveBgColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#F0EEEF");
        }
        return Color.parseColor("#313131");
    }

    public final int resolveBorderColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#BFC2C4");
        }
        return Color.parseColor("#5C646B");
    }

    /**
     * subTextColor, titleColor and textColor resolve to the same pair of values in both modes.
     */
    public final int resolveSubTextColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#505D66");
        }
        return Color.parseColor("#D3E1F0");
    }

    public final int resolveTitleColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#505D66");
        }
        return Color.parseColor("#D3E1F0");
    }

    public final int resolveTextColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#505D66");
        }
        return Color.parseColor("#D3E1F0");
    }

    public final int resolveHintColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#A1A8AD");
        }
        return Color.parseColor("#8B8F91");
    }

    /**
     * The night slogan colour is the same as the night hint colour.
     */
    public final int resolveSloganColor() {
        if (this.nightMode == 0) {
            return Color.parseColor("#867E7D");
        }
        return Color.parseColor("#8B8F91");
    }

    public final Drawable resolveMaskDrawable() {
        if (this.nightMode == 0) {
            return getDrawables(R.drawable.shape_book_note_share_masker_light);
        }
        return getDrawables(R.drawable.shape_book_note_share_masker_dark);
    }

    /**
     * rb_tint selects mode 0 and any other checked id selects mode 1. Both paths repaint through
     * refreshColors, which also regenerates the QR code.
     */
    private void onThemeChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_tint) {
            this.nightMode = 0;
            refreshColors();
        } else {
            this.nightMode = 1;
            refreshColors();
        }
    }

    /**
     * Captures and saves the card for a channel, then hands off to onShareReady. It returns at
     * once if the host activity is gone. Otherwise it shows the loading overlay and clears
     * savedFilePath before the chain starts.
     */
    public final void startShare(int type) {
        if (this.activity == null || this.activity.isDestroyed()) {
            return;
        }
        if (this.activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) this.activity).showMaterLoading(getContext(), R.string.create_image);
        }
        this.savedFilePath = "";
        // The 200 ms delay moves emission off the main thread, so capture and save run there, and
        // observeOn returns to the main thread for onShareReady. filterNotNull sits after
        // doOnNext, so the null that saveShareImage returns for channels 5 and 6 still reaches
        // onShareReady.
        Observable.just(Integer.valueOf(0)).delay(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).doOnSubscribe(ReadBookShareDialog2::prepareShare).map(this::captureContentView).map(contentBitmap -> saveShareImage(type, contentBitmap)).observeOn(AndroidSchedulers.mainThread()).doOnNext(shareFile -> onShareReady(type, shareFile)).doOnError(throwable -> onShareError(throwable)).doOnCompleted(() -> onShareComplete()).compose(RxFilter.filterNotNull()).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    /**
     * Empty hook run when the share chain is subscribed.
     */
    public static void prepareShare() {
    }

    /**
     * Draws constraintLayout1 at its current size into a new ARGB_8888 bitmap; the emitted index
     * is ignored. At 4 bytes per pixel, a 1000x8000 card needs 32,000,000 bytes. A width or height
     * of zero makes createBitmap throw, which ends in onShareError.
     */
    private Bitmap captureContentView(Integer index) {
        final int bitMapHeight = 0 + getView().getBinding().constraintLayout1.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(getView().getBinding().constraintLayout1.getWidth(), bitMapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getView().getBinding().constraintLayout1.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the capture according to the channel and returns the file to share, or null. File
     * names are noteapp_ followed by the current milliseconds and .png.
     */
    private File saveShareImage(int type, Bitmap bitmap) {
        String fileName = "noteapp_" + System.currentTimeMillis();
        // Channel 5 saves through MediaStore under Pictures/noteapp, records the path and
        // broadcasts a media scan for the URI. Channel 6 writes nothing. Both return null, which
        // onShareReady accepts for these two channels only.
        if (type == 5 || type == 6) {
            if (type != 6) {
                Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/noteapp", "image/png", fileName + ".png");
                savedFilePath = MediaStoreHelper.getFilePath(uri);
                getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }
            return null;
        } else if (type == 3) {
            savedFilePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + fileName + ".png";
            File file = new File(savedFilePath);
            Bitmaps.toPNGFile(bitmap, file, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return file;
        } else {
            if (Build.VERSION.SDK_INT > 28) {
                savedFilePath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
            } else {
                savedFilePath = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + fileName + ".png";
            }
            File file = new File(savedFilePath);
            Bitmaps.toPNGFile(bitmap, file, 100);
            // Recycling frees the large capture right after it is written.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return file;
        }
    }

    /**
     * Main-thread end of the share chain. It hides the loading overlay, rejects a missing file
     * except for channels 5 and 6, and dispatches by channel. A channel that needs an app checks
     * for it first; if it is missing, a toast is shown and the method returns before the dismiss
     * at the end, so the dialog stays open.
     */
    private void onShareReady(int type, File shareFile) {
        if (this.activity != null && !this.activity.isDestroyed()) {
            if (this.activity instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) this.activity).hideMaterLoading();
            }
            // A null file for channels 1, 2, 3, 4 or 7 means nothing was written: a failure toast
            // is shown and the dialog stays open.
            if (shareFile == null && type != 5 && type != 6) {
                ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
                return;
            }
            // Channels 5 and 6 have no file to send, so the path is blank for them.
            String shareFilePath = (shareFile == null || type == 5 || type == 6) ? "" : shareFile.getAbsolutePath();
            switch (type) {
                // Channels 1 and 2 report noteId and position to shareCallback, then send the
                // image path through ShareBuilder with createWechatCallback.
                case 1:
                    if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                        ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                        return;
                    }
                    Action2<Integer, Integer> action2 = this.shareCallback;
                    if (action2 != null) {
                        action2.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    ShareBuilder.wechat(this.activity, createWechatCallback()).image().setImagePath(shareFilePath).send();
                    break;
                case 2:
                    if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                        ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                        return;
                    }
                    Action2<Integer, Integer> action22 = this.shareCallback;
                    if (action22 != null) {
                        action22.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    ShareBuilder.wechatMoments(this.activity, createWechatCallback()).image().setImagePath(shareFilePath).send();
                    break;
                case 3:
                    if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                        ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                        return;
                    }
                    Action2<Integer, Integer> action23 = this.shareCallback;
                    if (action23 != null) {
                        action23.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    // Channel 3 hands the saved path to setFont before calling share.
                    ShareBuilder.weibo(this.activity).start().setFont(shareFilePath).share();
                    break;
                case 4:
                    if (PushSdkManager.tencent == null || !PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                        ToastHelper.showMessage(AppManager.currentActivity(), "您尚未安装QQ");
                        return;
                    }
                    Action2<Integer, Integer> action24 = this.shareCallback;
                    if (action24 != null) {
                        action24.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    ShareBuilder.qq(this.activity, createQqListener()).imageShare().setImageLocalUrl(shareFilePath).share();
                    break;
                case 5:
                    // savedFilePath still holds the MediaStore path here, because onShareComplete
                    // clears it only after this onNext has run.
                    ToastHelper.showMessage(getContext(), "保存至：" + this.savedFilePath);
                    break;
                case 6:
                    if (this.activity == null || this.activity.isDestroyed()) {
                        return;
                    }
                    Action2<Integer, Integer> action25 = this.shareCallback;
                    if (action25 != null) {
                        action25.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    // Opens a create URI whose content is the remark and the book name; %23 is a
                    // percent-encoded '#'. Example: remark "Good" and book "Dune" give
                    // content=Good%23NoteApp++%23Dune.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(this.remarkSentence.get()).append("%23").append("NoteApp++%23").append(this.bookName.get());
                    intent.setData(Uri.parse("flomo://create?content=" + stringBuilder.toString()));
                    this.activity.startActivity(intent);
                    break;
                case 7:
                    if (this.activity == null || this.activity.isDestroyed()) {
                        return;
                    }
                    Action2<Integer, Integer> action26 = this.shareCallback;
                    if (action26 != null) {
                        action26.call(Integer.valueOf(this.noteId), Integer.valueOf(this.position));
                    }
                    // Wraps the saved file in a content URI through the app's FileProvider
                    // authority. A chooser then offers it to apps that accept ACTION_SEND with an
                    // image type.
                    Uri uriForFile = FileProvider.getUriForFile(AppContext.getAppContext(), "com.elrelor.android.fileprovider", shareFile);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                    this.activity.startActivity(Intent.createChooser(shareIntent, "更多分享"));
                    break;
            }
            // Reached after every channel that did not return early, including unknown type
            // values; a failing dismiss is printed.
            try {
                getView().getDialog().dismiss();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Runs when capture or save throws: clears the path and hides the loading overlay when the
     * context implements MaterLoaingInterface.
     */
    private void onShareError(Throwable throwable) {
        this.savedFilePath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Same cleanup as onShareError, run once the chain completes.
     */
    private void onShareComplete() {
        this.savedFilePath = "";
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Encodes content as a QR bitmap using UTF-8 text, error correction level L (the lowest, about
     * 7% recovery) and no quiet-zone margin. cropMatrix then trims the result, so the bitmap can
     * be smaller than the requested width and height. Set modules become opaque black and the rest
     * transparent, and any exception returns null.
     */
    public final Bitmap createQrBitmap(String content, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = cropMatrix(writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints));
            int imageWidth = bitMatrix.getWidth();
            int imageHeight = bitMatrix.getHeight();
            int[] pixels = new int[imageWidth * imageHeight];
            // pixels is row-major, with index i * imageWidth + i2 for row i and column i2.
            // Example: with imageWidth 200, column 5 of row 3 is index 605.
            for (int i = 0; i < imageHeight; i++) {
                for (int i2 = 0; i2 < imageWidth; i2++) {
                    // Both modes write the same pixel values; they differ only in the frame that
                    // showQrCode draws around the code.
                    if (this.nightMode == 1) {
                        if (bitMatrix.get(i2, i)) {
                            // Color.BLACK is 0xFF000000, opaque black. Unset modules stay fully
                            // transparent, so the frame background set in showQrCode shows
                            // through.
                            pixels[(i * imageWidth) + i2] = Color.BLACK;
                        } else {
                            pixels[(i * imageWidth) + i2] = 0;
                        }
                    } else if (bitMatrix.get(i2, i)) {
                        pixels[(i * imageWidth) + i2] = Color.BLACK;
                    } else {
                        pixels[(i * imageWidth) + i2] = 0;
                    }
                }
            }
            Bitmap bitmap3 = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            bitmap3.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            return bitmap3;
        } catch (Exception exp) {
            return null;
        }
    }

    /**
     * Copies the region that getEnclosingRectangle reports as [left, top, width, height] into a
     * new matrix one cell larger in each dimension. Example: {10, 10, 180, 180} gives a 181x181
     * matrix filled from source cells 10 to 190 in both directions.
     */
    public static BitMatrix cropMatrix(BitMatrix bitMatrix) {
        int[] rect = bitMatrix.getEnclosingRectangle();
        int left = rect[0];
        int top = rect[1];
        int width = rect[2] + 1;
        int height = rect[3] + 1;
        BitMatrix matrix = new BitMatrix(width, height);
        matrix.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitMatrix.get(left + x, top + y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns this so the callback can be set while the dialog is being built.
     */
    public ReadBookShareDialog2 setShareCallback(Action2<Integer, Integer> callback) {
        this.shareCallback = callback;
        return this;
    }

    /**
     * Wraps a channel number in an Action0 that requests the share and then notifies
     * actionListener when called.
     */
    public final Action0 createShareAction(int channel) {
        return () -> ReadBookShareDialog2.this.onShareTypeSelected(channel);
    }

    /**
     * The listener is told after requestShare returns, even when it returned early without
     * starting a share.
     */
    private void onShareTypeSelected(int channel) {
        requestShare(channel);
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
    }

    /**
     * Each button handler below drops a click that ClickDebouncer reports as too fast, then runs
     * the share action for its channel.
     */
    private void onFlomoClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(6).call();
    }

    private void onQqClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(4).call();
    }

    /**
     * Shares through channel 4, the same channel as onQqClicked.
     */
    private void onQzoneClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(4).call();
    }

    private void onSystemShareClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(7).call();
    }

    private void onSystemShareButtonClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(7).call();
    }

    private void onWechatClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(1).call();
    }

    private void onWechatButtonClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(1).call();
    }

    private void onMomentsClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }

    private void onMomentsButtonClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }

    private void onSaveClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(5).call();
    }

    private void onSaveButtonClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(5).call();
    }

    private void onFlomoButtonClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(6).call();
    }

    /**
     * Needs the binding's context to be a live FragmentActivity; otherwise nothing happens. The
     * channel is saved in pendingShareType first. Only channel 5 checks storage permission: from
     * API 30 only READ_EXTERNAL_STORAGE is requested, and below that READ and WRITE. Missing
     * permission shows ExplainPermissionDialog, whose action runs requestStoragePermission. If the
     * permissions are already held, or for any other channel, the request goes straight to
     * startShare.
     */
    public final void requestShare(int channel) {
        Context context = null;
        try {
            // A failure while reading the context is printed; the context then stays null and the
            // instanceof check below ends the request.
            context = getView().getBinding().frameLayout2.getContext();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.pendingShareType = channel;
        if (channel == 5) {
            String[] permissions = Build.VERSION.SDK_INT >= 30 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!PermissionRequester.hasAllPermissions(activity, permissions)) {
                new ExplainPermissionDialog(activity, permissions, "存储、读取", "写入读取待保存的图片", () -> requestStoragePermission()).show();
                return;
            } else {
                startShare(this.pendingShareType);
                return;
            }
        }
        startShare(this.pendingShareType);
    }

    /**
     * Requests the same permission set as requestShare, using the same live-activity checks. The
     * PermissionRequester is kept in permissionHelper so that onDestroy can release it, and its
     * callbacks resume the share with pendingShareType.
     */
    public final void requestStoragePermission() {
        Context context = null;
        try {
            context = getView().getBinding().linearLayout2.getContext();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.permissionHelper = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> permissionStates, LinkedHashMap<String, PermissionRequester.PermissionState> goPermissionStates) {
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState rationaleState) {
            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> goPermissionStates) {
                super.onPermissionsGranted(goPermissionStates);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> goPermissionStates) {
                super.onPermissionsDenied(goPermissionStates);
                startShare(ReadBookShareDialog2.this.pendingShareType);
            }
        });
        String[] permissions = Build.VERSION.SDK_INT >= 30 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        this.permissionHelper.request(permissions);
    }

    /**
     * Slides linearLayout2 in: it becomes visible as the animation starts, and linearLayout3 is
     * hidden when the animation ends. The animation is stored in slideUpAnimation so onDestroy can
     * cancel it.
     */
    private void onExpandClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        this.slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_top);
        this.slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                getView().getBinding().linearLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getView().getBinding().linearLayout3.setVisibility(View.INVISIBLE);
            }
        });
        getView().getBinding().linearLayout2.startAnimation(this.slideUpAnimation);
    }

    /**
     * Reverse of onExpandClicked: linearLayout3 reappears at the start, and linearLayout2 is
     * removed from layout (GONE) at the end.
     */
    private void onCollapseClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Animation collapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_down);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                getView().getBinding().linearLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getView().getBinding().linearLayout2.setVisibility(View.GONE);
            }
        });
        getView().getBinding().linearLayout2.startAnimation(collapseAnimation);
    }

    public ScrollView getScrollView() {
        return getView().getBinding().scrollView;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * Each of the five share-tab getters below returns a listener for one tab handler. Those
     * handlers call requestShare without the ClickDebouncer check that the buttons use.
     */
    public View.OnClickListener getWechatClickListener() {
        return this::onWechatTabClicked;
    }

    public View.OnClickListener getMomentsClickListener() {
        return this::onMomentsTabClicked;
    }

    public View.OnClickListener getWeiboClickListener() {
        return this::onWeiboTabClicked;
    }

    public View.OnClickListener getQqClickListener() {
        return this::onQqTabClicked;
    }

    public View.OnClickListener getSaveClickListener() {
        return this::onSaveTabClicked;
    }

    public View.OnClickListener getCloseClickListener() {
        return this::onCloseClicked;
    }

    public View.OnClickListener getExpandClickListener() {
        return this::onExpandClicked;
    }

    public View.OnClickListener getCollapseClickListener() {
        return this::onCollapseClicked;
    }

    private void onWechatTabClicked(View view) {
        requestShare(1);
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
    }

    private void onMomentsTabClicked(View view) {
        requestShare(2);
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
    }

    /**
     * Unlike the other tabs, this one notifies the listener before requestShare. No button wired
     * in refreshShareButtons uses channel 3, so this handler is where it is requested.
     */
    private void onWeiboTabClicked(View view) {
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
        requestShare(3);
    }

    private void onQqTabClicked(View view) {
        requestShare(4);
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
    }

    private void onSaveTabClicked(View view) {
        requestShare(5);
        ShareActionListener actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onShareAction();
        }
    }

    /**
     * Not debounced; hides any loading overlay on the context before dismissing the dialog.
     */
    private void onCloseClicked(View v) {
        try {
            Context context = getContext();
            if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).hideMaterLoading();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        getView().getDialog().dismiss();
    }

    /**
     * Dark mode gives the QR frame no padding and a grey background. Light mode adds 2 px of
     * padding on each side with a white background, so a white border surrounds the code.
     */
    private void showQrCode(ImageView qrCode, Bitmap imgBitmap) {
        if (this.nightMode == 1) {
            getView().getBinding().frameLayout1.setPadding(0, 0, 0, 0);
            getView().getBinding().frameLayout1.setBackgroundColor(Color.parseColor("#C8CDD0"));
        } else {
            getView().getBinding().frameLayout1.setPadding(2, 2, 2, 2);
            getView().getBinding().frameLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getInstance().getResources(), imgBitmap);
        qrCode.setImageDrawable(bitmapDrawable);
    }

    /**
     * Empty: binding an image through this callback has no effect here.
     */
    @Override
    public void bindImage(ObservableField<String> observableField, ImageView imageView) {
    }

    /**
     * Releases the permission helper and cancels the stored animations before the base class
     * teardown, which runs last.
     */
    @Override
    public void onDestroy() {
        if (this.permissionHelper != null) {
            this.permissionHelper.release();
        }
        this.permissionHelper = null;
        if (this.pendingAnimation != null) {
            this.pendingAnimation.cancel();
        }
        if (this.slideUpAnimation != null) {
            this.slideUpAnimation.cancel();
        }
        this.pendingAnimation = null;
        this.slideUpAnimation = null;
        super.onDestroy();
    }
}
