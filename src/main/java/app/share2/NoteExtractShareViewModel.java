/*
 * Drives a dialog that previews a note excerpt as a card and turns that card into an image for one
 * of several share targets. switchShareContent picks a child view model from qrColorMode and binds
 * it into linearLayout1; the QR image and progress bar in that card come back through bindImage
 * and getProgressBar. A debounced tap on a target button goes through shareByType and
 * requestShareType, which asks for storage permission only for type 5. createShareBitmap then
 * captures linearLayout1 off the main thread, saveShareBitmap writes it, and handleShareResult
 * hands the result to the target and dismisses the dialog. pendingShareType and shareFilePath
 * carry state between these steps, and all of them need getView() to hold a binding.
 */
package app.share2;

import app.util.ClickDebouncer;
import app.util.MediaStoreHelper;
import app.util.PermissionRequester;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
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

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.BindingCallback;

import sdk.PushSdkManager;

import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.BaseRefreshViewModel;

import app.list.ShareHelper;

import app.databinding.DialogNoteExtractShareBinding;

import app.share.ShareBuilder;

public class NoteExtractShareViewModel extends ShareHelper<DialogInterface<DialogNoteExtractShareBinding>> implements BindingCallback {
    /**
     * Text shown by the card; the constructor and setShareParams both refresh it from the params,
     * and handleShareResult embeds it in the type 6 intent.
     */
    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    /**
     * Child view model bound into linearLayout1. switchShareContent tears it down and replaces it,
     * and getProgressBar delegates to it while it is attached.
     */
    public BaseRefreshViewModel currentViewModel;
    /**
     * Kept only so onDestroy can release it; requestStoragePermission replaces it on each call.
     */
    public PermissionRequester permissionHelper;
    /**
     * Path of the last written image. createShareBitmap resets it to "" before each run, and the
     * completion and error handlers reset it again, so it holds a value only between
     * saveShareBitmap and the end of that run.
     */
    public String shareFilePath = "";
    public Animation slideOutAnimation;
    public Animation slideInAnimation;
    /**
     * Type recorded by requestShareType before any permission dialog, so the permission callback
     * can resume the same share through getShareType.
     */
    public int pendingShareType;
    public int styleIndex = 0;
    public ShareFinishedListener shareFinishedListener;
    /**
     * Values 1 to 3 select the card built in switchShareContent, and 2 also gives the QR code a
     * grey background in createQrBitmap; 4 can be set but matches no case there.
     */
    public int qrColorMode = 1;
    public NoteShareParams shareParams8;
    /**
     * Read by onViewAttached to show shadowLayout1 and pick the default qrColorMode, so it must be
     * set before the view attaches.
     */
    public boolean articleMode;

    @SuppressLint("SimpleDateFormat")
    public NoteExtractShareViewModel(NoteShareParams shareParams) {
        super(null);
        // Seeds the night flag from the current skin; onResume re-syncs it when the skin changed
        // while paused.
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams8 = shareParams;
        remarkSentence.set(shareParams.getRemarkSentence());

        bookName.set(shareParams.getBookName());

        // TextUtils.equals treats null safely, so a missing article type yields articleMode true;
        // only the exact string "1" turns it off.
        articleMode = !TextUtils.equals("1", shareParams.getArticleType());

    }

    /**
     * Updates the bound text at once, but switchShareContent passes shareParams8 to each child it
     * creates, so the card picks up the new params only the next time that method runs.
     */
    public NoteExtractShareViewModel setShareParams(NoteShareParams shareParams) {
        this.shareParams8 = shareParams;
        remarkSentence.set(shareParams.getRemarkSentence());
        bookName.set(shareParams.getBookName());
        return this;
    }

    public NoteExtractShareViewModel setArticleMode(boolean articleMode) {
        this.articleMode = articleMode;
        return this;
    }

    public NoteExtractShareViewModel setStyleIndex(int styleIndex) {
        this.styleIndex = styleIndex;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_note_extract_share;
    }

    /**
     * Reached through BindingCallback from the child card; the field is read later, on an IO
     * thread, inside loadQrCodeAsync.
     */
    @Override
    public void bindImage(ObservableField<String> content, ImageView imageView) {
        loadQrCodeAsync(content, imageView);
    }

    // Crops the matrix to its enclosing rectangle, dropping the blank border.
    public static BitMatrix trimMatrix(BitMatrix matrix) {
        int[] rect = matrix.getEnclosingRectangle();
        int resWidth = rect[2] + 1;
        int resHeight = rect[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Offsets by the rectangle's left and top, so result cell (0,0) reads the source
                // cell at the rectangle's upper-left corner.
                if (matrix.get(i + rect[0], j + rect[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * Each image and text pair maps to one share type; isFastClick drops repeated taps, and
     * calling the action runs shareByType at once instead of handing it elsewhere.
     */
    private void onWeChatFriendClick(View v) {
      if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(1).call();
    }
    private void onWeChatFriendTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(1).call();
    }
    private void onSystemShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 7 ends in the system chooser inside handleShareResult, using a FileProvider URI for
        // the written file.
        createShareAction(7).call();
    }
    private void onSystemShareTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(7).call();
    }
    private void onWeChatMomentClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }

    private void onWeChatMomentTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(2).call();
    }

    private void onSaveImageClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 5 is the only one that passes through the storage permission check in
        // requestShareType.
        createShareAction(5).call();
    }

    private void onSaveImageTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(5).call();
    }

    private void onFlomoShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Type 6 writes no file; saveShareBitmap returns null and handleShareResult opens an
        // intent built from the text fields.
        createShareAction(6).call();
    }private void onFlomoShareTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(6).call();
    }

    private void onQqShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(4).call();
    }
    private void onQqShareTextClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        createShareAction(4).call();
    }

    /**
     * Unlike the share buttons, the style handlers are not debounced.
     */
    private void onStyleOneSelected(View v) {
        shareByType(1);
    }

    private void onStyleTwoSelected(View v) {
        shareByType(2);
    }

    /**
     * Notifies the listener before requesting the share, whereas shareByType notifies after the
     * request has started.
     */
    private void onStyleThreeSelected(View v) {
        if (shareFinishedListener != null) {
            shareFinishedListener.onShareFinished();
        }
        requestShareType(3);
    }

    private void onStyleFourSelected(View v) {
        shareByType(4);
    }

    private void onStyleFiveSelected(View v) {
        shareByType(5);
    }

    /**
     * Each color handler sets the mode and then rebuilds the card, which also recreates the child
     * view model.
     */
    private void onQrColorOneSelected(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        qrColorMode = 1;
        switchShareContent();
    }

    private void onQrColorTwoSelected(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        qrColorMode = 2;
        switchShareContent();
    }

    private void onQrColorThreeSelected(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        qrColorMode = 3;
        switchShareContent();
    }

    private void onQrColorFourSelected(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        qrColorMode = 4;
        switchShareContent();
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    /**
     * Filter step in loadQrCodeAsync: the bitmap passes only while getProgressBar is non-null,
     * which needs both this and the current child to be attached; otherwise the QR image is
     * dropped without being shown.
     */
    private Boolean hasLoadingBar(Bitmap b) {
        return getProgressBar() != null;
    }

    /**
     * Wraps the bitmap with the application's resources so the drawable gets the app's display
     * density.
     */
    public static void setQrBitmap(ImageView iv, Bitmap b) {
        iv.setImageDrawable(new BitmapDrawable(AppContext.getInstance().getResources(), b));
    }

    private void onShowAnimationClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Stored in a field so onDestroy can cancel it if the dialog closes mid-animation.
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_top);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getView().getBinding().linearLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps linearLayout3's space in the layout, so the sliding panel does
                // not make the content jump.
                getView().getBinding().linearLayout3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getView().getBinding().linearLayout2.startAnimation(slideInAnimation);
    }

    private void onHideAnimationClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Held only in a local, so onDestroy has no reference to cancel this one.
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_slide_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                getView().getBinding().linearLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE removes linearLayout2 from layout once it has slid away, while the show
                // path restores it at animation start.
                getView().getBinding().linearLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getView().getBinding().linearLayout2.startAnimation(slideDown);
    }

    /**
     * The share is started first; the listener is told afterwards, while the capture still runs
     * asynchronously.
     */
    private void shareByType(int type) {
        requestShareType(type);
        if (shareFinishedListener != null) {
            shareFinishedListener.onShareFinished();
        }
    }

    /**
     * The Integer is the 0 emitted by Observable.just and is ignored. A view with zero width or
     * height makes Bitmap.createBitmap throw IllegalArgumentException, which reaches
     * onShareBitmapError.
     */
    private Bitmap captureShareView(Integer placeholder) {
        View mFocusView = getView().getBinding().linearLayout1;
        int height = mFocusView.getHeight();
        final Bitmap bitmap = Bitmap.createBitmap(
                mFocusView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getView().getBinding().linearLayout1.draw(canvas);
        return bitmap;
    }

    /**
     * Chooses where the captured image goes by share type and returns the written file, or null
     * for types 5 and 6.
     */
    private File saveShareBitmap(int type, Bitmap b) {
        String imageName = "exampleapp_" + System.currentTimeMillis();
        // Type 6 writes nothing; type 5 goes through MediaStoreHelper into the shared Pictures
        // folder and returns null, since its path lives in shareFilePath.
        if (type == 5 || type == 6) {
            if (type != 6) {
                Uri resultUri = MediaStoreHelper.saveBitmap(b, "Pictures" + "/exampleapp", "image/png", imageName + ".png");
                shareFilePath = MediaStoreHelper.getFilePath(resultUri);
                // The scan broadcast asks the media scanner to index the new image so galleries
                // list it.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
            }
            return null;
        }
        // Type 3 writes to the app's external files directory; other types use a shareData folder,
        // internal storage above Android P and the external cache otherwise.
        if (type == 3) {
            shareFilePath = MediaStoreHelper.getExternalFilesDir("") + File.separator + imageName + ".png";
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                shareFilePath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + imageName + ".png";
            } else {
                shareFilePath = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator + imageName + ".png";
            }
        }
        File resultFile = new File(shareFilePath);
        // Writes a PNG at quality 100, then recycles the capture, since nothing after this step
        // reads the bitmap.
        Bitmaps.toPNGFile(b, resultFile, 100);
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
        return resultFile;
    }

    /**
     * Runs on the main thread after the save and routes the result to the chosen target, then
     * closes the dialog.
     */
    private void handleShareResult(int type, File resultFile) {
        // The activity can be gone after the delayed background work, so nothing touches the UI in
        // that case.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
        // A null file means failure for every type except 5 and 6, which return null by design.
        if (resultFile == null && (type != 5 && type != 6)) {
            ToastHelper.showMessage(AppContext.getInstance(), "保存失败");
            return;
        }
        // targetPath stays empty for types 5 and 6, so only file-backed targets get a path.
        String targetPath = "";
        if (resultFile != null && type != 5 && type != 6) {
            targetPath = resultFile.getAbsolutePath();
        }
        switch (type) {
            case 7:
                if (activity != null && !activity.isDestroyed()) {
                    // The authority string must match a FileProvider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(AppContext.getAppContext(), "com.elrelor.android.fileprovider", resultFile);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    activity.startActivity(Intent.createChooser(intent, "更多分享"));
                    break;
                }
                return;
            case 6:
                if (activity != null && !activity.isDestroyed()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The view intent's URI embeds the remark sentence and book name taken from
                    // the bound fields.
                    intent.setData(Uri.parse("flomo://create?content=" + remarkSentence.get() + "%23exampleapp++%23" + bookName.get()));
                    activity.startActivity(intent);
                    break;
                }
                return;
            case 5:
                // shareFilePath still holds the saved path here because doOnNext runs before the
                // completion handler resets it.
                ToastHelper.showMessage(getContext(), "保存至：" + shareFilePath);
                break;
            case 4:
                // Each not-installed branch shows a toast and returns, skipping the dismiss at the
                // end, so the dialog stays open for another choice.
                if (PushSdkManager.tencent == null || !PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                    ToastHelper.showMessage(AppManager.currentActivity(), "您尚未安装QQ");
                    return;
                } else {
                    ShareBuilder.qq(activity, createQqListener()).imageShare().setImageLocalUrl(targetPath).share();
                }
                break;
            case 3:
                if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微博哦");
                    return;
                } else {
                    ShareBuilder.weibo(activity).start().setFont(targetPath).share();
                }
                break;
            case 2:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                } else {
                    ShareBuilder.wechatMoments(activity, createWechatCallback()).image().setImagePath(targetPath).send();
                }
                break;
            case 1:
                if (!PushSdkManager.wxApi.isWXAppInstalled()) {
                    ToastHelper.showMessage(AppContext.getInstance(), "您还未安装微信哦");
                    return;
                } else {
                    ShareBuilder.wechat(activity, createWechatCallback()).image().setImagePath(targetPath).send();
                }
                break;
            default:
                break;
        }
        // Dismiss is wrapped because the view or dialog may already be gone by the time the result
        // arrives.
        try {
            this.getView().getDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both terminal handlers clear shareFilePath and hide the loading indicator that
     * createShareBitmap showed.
     */
    private void onShareBitmapError(Throwable e) {
        shareFilePath = "";
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onShareBitmapCompleted() {
        shareFilePath = "";
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Without params there is nothing to render, so buttons and card are left untouched.
        if (shareParams8 == null) {
            return;
        }
        getView().getBinding().shadowLayout1.setVisibility(articleMode ? View.VISIBLE : View.GONE);
        updateShareButtons();
        // Article mode starts on card 1 and other content on card 2; switchShareContent then
        // builds that card.
        qrColorMode = articleMode ? 1 : 2;
        switchShareContent();
    }

    /**
     * Sizes dividerView to the button panel's current height plus a fixed offset: if linearLayout2
     * measures 300 px and the dimension resolves to 20 px, the divider becomes 320 px. Called from
     * onRefresh, so it needs the panel already laid out.
     */
    public final void adjustCardHeight() {
        int buttonContainerHeight = getView().getBinding().linearLayout2.getHeight();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().dividerView.getLayoutParams();
        layoutParams.height = buttonContainerHeight + ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_20);
        getView().getBinding().dividerView.setLayoutParams(layoutParams);
    }

    /**
     * Encodes at the target view's current width and height, so the QR bitmap matches the space it
     * will fill.
     */
    private Bitmap createQrFromText(ImageView targetView, String textToEncode) {

        return createQrBitmap(textToEncode, targetView.getWidth(), targetView.getHeight());
    }

    /**
     * Encodes the text as a QR code, trims its border and paints it into an ARGB bitmap; any
     * exception is logged and yields null, which loadQrCodeAsync filters out.
     */
    public final Bitmap createQrBitmap(String content, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level L gives the fewest modules for a given text, and margin 0 drops the quiet
            // zone; padding from scaling to the requested size is then cut by trimMatrix.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            bitMatrix = trimMatrix(bitMatrix);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            // Pixels are stored row by row: with w = 25, the cell at x = 3, y = 2 lands at index 2
            // * 25 + 3 = 53.
            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Dark modules are always opaque black; mode 2 paints light cells grey to
                    // match its card, and every other mode paints them white.
                    if (qrColorMode == 2) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xFF000000;
                        } else {
                            pixels[y * w + x] = Color.parseColor("#EAECED");
                        }
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xFF000000;
                        } else {
                            pixels[y * w + x] = 0xFFFFFFFF;
                        }
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            Log.v("aptx", "e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the field on an IO thread, drops null or empty text, builds the QR bitmap at the
     * view's size, and sets it on the main thread only while the view and progress bar exist. The
     * progress bar is hidden on error or completion, and the subscription is tied to this view
     * model through RxVMLifecycle.
     */
    public final void loadQrCodeAsync(ObservableField<String> content, ImageView imageView) {
        Observable.just(content)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .map(ObservableField::get)
                .filter(NoteExtractShareViewModel::isNotEmpty)
                .map(text -> createQrFromText(imageView, text))
                .compose(RxFilter.filterNotNull())
                .filter(bitmap -> isViewAvailable(imageView, bitmap))
                .filter(bitmap -> hasLoadingBar(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bitmap -> setQrBitmap(imageView, bitmap))
                .doOnError(this::onQrLoadError)
                .doOnCompleted(this::onQrLoadCompleted)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(NoteExtractShareViewModel.this.getClass().getSimpleName() + "--onCreateQRCode--"));
    }

    /**
     * Starts a share of the given type once the host activity is usable; type 5 first needs
     * storage permission, all other types go straight to createShareBitmap.
     */
    public final void requestShareType(int type) {
        Context context = null;
        try {
            // A missing view or binding throws here; the catch leaves context null and the type
            // check below returns.
            context = getView().getBinding().group5.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed())
            return;

        // Stored before any dialog so the permission flow can later resume this same type.
        pendingShareType = type;
        if (type == 5) {
            // From Android R on, only READ_EXTERNAL_STORAGE is checked, because the image is saved
            // through MediaStore; older versions need both read and write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String[] readPermissions = new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (!PermissionRequester.hasAllPermissions(fragmentActivity, readPermissions)) {
                    // When permission is missing, an explanation dialog is shown first, and
                    // requestStoragePermission runs from its callback.
                    new ExplainPermissionDialog(fragmentActivity, readPermissions, "存储、读取", "写入读取待保存的图片",
                            NoteExtractShareViewModel.this::requestStoragePermission).show();
                } else {
                    createShareBitmap(pendingShareType);
                }
            } else {
                String[] readWritePermissions = new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                if (!PermissionRequester.hasAllPermissions(fragmentActivity, readWritePermissions)) {
                    new ExplainPermissionDialog(fragmentActivity, readWritePermissions, "存储、读取", "写入读取待保存的图片",
                            NoteExtractShareViewModel.this::requestStoragePermission).show();
                } else {
                    createShareBitmap(pendingShareType);
                }
            }
            return;
        }
        createShareBitmap(type);
    }

    /**
     * Asks the system for storage permission through a fresh PermissionRequester tied to the host
     * FragmentActivity, and returns early when the view, binding or activity is unusable.
     */
    public final void requestStoragePermission() {
        Context context = null;
        try {
            context = getView().getBinding().linearLayout2.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed())
            return;

        permissionHelper = new PermissionRequester(fragmentActivity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                super.onPermissionsGranted(permissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                super.onPermissionsDenied(permissions);
                startShareBitmap(NoteExtractShareViewModel.this, getShareType(NoteExtractShareViewModel.this));
            }

            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {

            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permission) {
            }
        });
        String[] permissions;
        // Requests the same permission set per Android version that requestShareType checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        permissionHelper.request(permissions);
    }

    /**
     * Shows each target's button group only when its app is detected, then wires every image and
     * text button to its share type.
     */
    public final void updateShareButtons() {
        if (PushSdkManager.wxApi.isWXAppInstalled()) {
            getView().getBinding().group5.setVisibility(View.VISIBLE);
            getView().getBinding().group6.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().group5.setVisibility(View.GONE);
            getView().getBinding().group6.setVisibility(View.GONE);
        }
        // group1 and group3 share one slot: group1 wins when isFlomoInstalled holds, group3 needs
        // the QQ check to pass, and neither shows otherwise.
        if (isFlomoInstalled()) {
            getView().getBinding().group1.setVisibility(View.VISIBLE);
            getView().getBinding().group3.setVisibility(View.GONE);
        } else {
            if (PushSdkManager.tencent != null && PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                getView().getBinding().group3.setVisibility(View.VISIBLE);
                getView().getBinding().group1.setVisibility(View.GONE);
            } else {
                getView().getBinding().group3.setVisibility(View.GONE);
                getView().getBinding().group1.setVisibility(View.GONE);
            }
        }

        // Image and text listeners in each pair call different handlers that share one type, so
        // both parts of a button act alike.
        getView().getBinding().image14.setOnClickListener(v -> onWeChatFriendClick(v));
        getView().getBinding().textView8.setOnClickListener(v -> onWeChatFriendTextClick(v));

        getView().getBinding().image15.setOnClickListener(v -> onWeChatMomentClick(v));
        getView().getBinding().textView9.setOnClickListener(v -> onWeChatMomentTextClick(v));

        getView().getBinding().image13.setOnClickListener(v -> onSaveImageClick(v));
        getView().getBinding().textView7.setOnClickListener(v -> onSaveImageTextClick(v));

        getView().getBinding().image10.setOnClickListener(v -> onFlomoShareClick(v));
        getView().getBinding().textView2.setOnClickListener(v -> onFlomoShareTextClick(v));

        getView().getBinding().image12.setOnClickListener(v -> onQqShareClick(v));
        getView().getBinding().textView6.setOnClickListener(v -> onQqShareTextClick(v));

        getView().getBinding().image11.setOnClickListener(v -> onSystemShareClick(v));
        getView().getBinding().textView5.setOnClickListener(v -> onSystemShareTextClick(v));
    }

    /**
     * Static bridges let the anonymous permission callback reach this instance's createShareBitmap
     * and pendingShareType.
     */
    public static void startShareBitmap(NoteExtractShareViewModel vm, int type) {
        vm.createShareBitmap(type);
    }

    public static int getShareType(NoteExtractShareViewModel vm) {
        return vm.pendingShareType;
    }

    /**
     * No-op hook attached with doOnSubscribe in createShareBitmap.
     */
    public static void onQrLoadStarted() {
    }

    /**
     * Returns Boolean so it fits the Rx filter step in loadQrCodeAsync.
     */
    public static Boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Checks only the view; the bitmap argument exists to fit the filter signature.
     */
    public static Boolean isViewAvailable(ImageView view, Bitmap b) {
        return view != null;
    }

    /**
     * Both QR handlers hide the progress bar on the main thread once loading ends, whether or not
     * it succeeded.
     */
    private void onQrLoadError(Throwable throwable) {
        getProgressBar().setVisibility(View.GONE);
    }

    private void onQrLoadCompleted() {
        getProgressBar().setVisibility(View.GONE);
    }

    /**
     * Wraps the share in an Action0 so a click handler can hold it and run it with call().
     */
    public final Action0 createShareAction(int type) {
        return () -> shareByType(type);
    }


    // Detects the flomo app through its private data directory.
    @SuppressLint("SdCardPath")
    public final boolean isFlomoInstalled() {
        return new File("/data/data/com.flomo.app").exists();
    }

    /**
     * Shows a loading indicator, then after 200 ms captures linearLayout1 and saves it in the
     * background, and handles the result on the main thread.
     */
    public final void createShareBitmap(int type) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), R.string.create_image);
        }
        shareFilePath = "";
        // delay without a scheduler runs on RxJava's computation scheduler, so capture and save
        // happen off the main thread; subscribeOn affects only the subscription.
        Observable.just(0)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(NoteExtractShareViewModel::onQrLoadStarted)
                .map(this::captureShareView)
                .map(bitmap -> saveShareBitmap(type, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(resultFile -> handleShareResult(type, resultFile))
                .doOnError(this::onShareBitmapError)
                .doOnCompleted(this::onShareBitmapCompleted)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(), RxActions.printThrowable(NoteExtractShareViewModel.this.getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    /**
     * Each factory returns a new listener per call for the layout to bind.
     */
    public View.OnClickListener qrColorTwoListener() {
        return (v) -> {
            onQrColorTwoSelected(v);
        };
    }

    public View.OnClickListener qrColorThreeListener() {
        return (v) -> {
            onQrColorThreeSelected(v);
        };
    }

    public View.OnClickListener qrColorFourListener() {
        return (v) -> {
            onQrColorFourSelected(v);
        };
    }


    /**
     * Notified by the style handlers around their share request, before or after depending on the
     * handler.
     */
    public interface ShareFinishedListener {
        void onShareFinished();
    }


    public void setShareFinishedListener(ShareFinishedListener listener) {
        this.shareFinishedListener = listener;
    }

    public ScrollView getScrollView() {
        return getView().getBinding().scrollContainer;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public View.OnClickListener showAnimationListener() {
        return v -> onShowAnimationClick(v);
    }

    public View.OnClickListener hideAnimationListener() {
        return v -> onHideAnimationClick(v);
    }

    /**
     * Hides any loading indicator first so it does not outlive the dialog; a failure there is
     * logged and the dismiss still runs.
     */
    public View.OnClickListener dismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).hideMaterLoading();
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                getView().getDialog().dismiss();

            }
        };
    }

    public View.OnClickListener styleOneListener() {
        return (v) -> {
            onStyleOneSelected(v);
        };
    }

    public View.OnClickListener styleTwoListener() {
        return (v) -> {
            onStyleTwoSelected(v);
        };
    }

    public View.OnClickListener styleThreeListener() {
        return (v) -> {
            onStyleThreeSelected(v);
        };
    }

    public View.OnClickListener styleFourListener() {
        return (v) -> {
            onStyleFourSelected(v);
        };
    }

    public View.OnClickListener styleFiveListener() {
        return (v) -> {
            onStyleFiveSelected(v);
        };
    }

    public View.OnClickListener qrColorOneListener() {
        return (v) -> {
            onQrColorOneSelected(v);
        };
    }

    /**
     * Recomputes the divider height whenever a refresh is requested.
     */
    @Override
    public void onRefresh() {
        adjustCardHeight();
    }

    @Override
    public void onDialogDismiss() {
        super.onDialogDismiss();
    }

    public boolean isArticleMode() {
        return articleMode;
    }

    /**
     * Marks the chosen card in both indicator rows and replaces the child view model in
     * linearLayout1; a mode with no case, such as 4, changes nothing.
     */
    public void switchShareContent() {
        switch (qrColorMode) {
            case 1:
                Log.v("sharetext", "a3");
                getView().getBinding().image7.setVisibility(View.VISIBLE);
                getView().getBinding().image8.setVisibility(View.GONE);
                getView().getBinding().image9.setVisibility(View.GONE);

                getView().getBinding().image4.setVisibility(View.VISIBLE);
                getView().getBinding().image5.setVisibility(View.GONE);
                getView().getBinding().image6.setVisibility(View.GONE);
                // The old child is torn down in order: its views are removed, it is destroyed,
                // then its lifecycle binding is dropped before the new one is bound.
                if (currentViewModel != null && currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this, currentViewModel);
                }
                Log.v("sharetext", "a4");
                // Each switch creates a new card from shareParams8 and its share type, passing
                // this as callback so QR requests come back through bindImage.
                currentViewModel = new NoteExtractShareViewModel2(shareParams8).setMode(shareParams8.getShareTypeInt()).
                        setCallback(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, currentViewModel);
                break;
            case 2:
                Log.v("sharetext", "a5");
                getView().getBinding().image7.setVisibility(View.GONE);
                getView().getBinding().image8.setVisibility(View.VISIBLE);
                getView().getBinding().image9.setVisibility(View.GONE);

                getView().getBinding().image4.setVisibility(View.GONE);
                getView().getBinding().image5.setVisibility(View.VISIBLE);
                getView().getBinding().image6.setVisibility(View.GONE);
                if (currentViewModel != null && currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this, currentViewModel);
                }
                Log.v("sharetext", "a6");
                // Cards B and C get this as share helper instead of a BindingCallback.
                currentViewModel = new NoteShareModelBViewModel(shareParams8).setModelType(shareParams8.getShareTypeInt()).
                        setShareHelper(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, currentViewModel);

                break;
            case 3:
                Log.v("sharetext", "a7");
                getView().getBinding().image7.setVisibility(View.GONE);
                getView().getBinding().image8.setVisibility(View.GONE);
                getView().getBinding().image9.setVisibility(View.VISIBLE);

                getView().getBinding().image4.setVisibility(View.GONE);
                getView().getBinding().image5.setVisibility(View.GONE);
                getView().getBinding().image6.setVisibility(View.VISIBLE);
                if (currentViewModel != null && currentViewModel.isAttach()) {
                    getView().getBinding().linearLayout1.removeAllViews();
                    currentViewModel.onDestroy();
                    ViewModelHelper.unBindLifecycle(this, currentViewModel);
                }
                Log.v("sharetext", "a8");
                currentViewModel = new NoteShareModelCViewModel(shareParams8).setModelType(shareParams8.getShareTypeInt()).
                        setShareHelper(this);
                ViewModelHelper.bind(getView().getBinding().linearLayout1, this, currentViewModel);
                break;
        }

    }

    /**
     * Returns the child card's progress bar only when both this and the child are attached, and
     * null otherwise; hasLoadingBar and the QR handlers depend on that.
     */
    @Override
    public MaterialProgressBar getProgressBar() {
        if (!isAttach()) {
            return null;
        }
        if (currentViewModel != null && currentViewModel.isAttach()) {
            return currentViewModel.getProgressBar();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Releases the permission helper and cancels any running slide-in animation before the
        // base class tears down the view model.
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        if (slideOutAnimation != null) {
            slideOutAnimation.cancel();
        }
        if (slideInAnimation != null) {
            slideInAnimation.cancel();
        }
        slideOutAnimation = null;
        slideInAnimation = null;
        super.onDestroy();

    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the skin flag on resume so a night-mode change made elsewhere shows up when the
        // dialog returns.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }
}
