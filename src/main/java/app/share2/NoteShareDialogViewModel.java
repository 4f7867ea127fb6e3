/*
 * Backs a dialog that shows a note card, turns the card's scroll view into a PNG and passes that
 * image to a share target chosen by an integer type. The constructor copies NoteShareParams and
 * the current user's session values into observable fields for data binding. onViewAttached then
 * builds a QR code from shareUrl and shows it. A button click goes through requestShare to
 * createShareBitmap, which captures the scroll view after a short delay, writes it with saveBitmap
 * and, back on the main thread, routes the result through onShareBitmapSaved. savedPath is shared
 * state that is set while saving, read for the type 5 message and cleared when the chain ends.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import app.common.EventTracker2;
import app.common.KeyValue;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.params.NoteShareParams;

import app.databinding.DialogNotesShareBinding;

import dialog.BaseDialogViewModel;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.devilsen.czxing.code.BarcodeWriter;
import me.devilsen.czxing.util.BarCodeUtil;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.user.UserSession;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sdk.PushSdkManager;

import app.share.ShareBuilder;

import util.FileUtils;
import app.util.PermissionRequester;

/**
 * Share types: 1 WeChat, 2 WeChat moments, 3 Weibo, 4 QQ, 5 save to gallery.
 */
public class NoteShareDialogViewModel extends BaseDialogViewModel<DialogInterface<DialogNotesShareBinding>> {
  /**
   * Created only for type 5 in requestShare, and released and cleared in onDestroy.
   */
  public PermissionRequester permissionRequester;
  public ObservableField<String> remarkSentence = new ObservableField<>();
  public ObservableField<String> partTitle = new ObservableField<>();
  public ObservableField<String> backgroundImg = new ObservableField<>();
  public ObservableField<String> bookName = new ObservableField<>();
  public ObservableField<String> author = new ObservableField<>();
  public ObservableField<String> nickname = new ObservableField<>();
  public ObservableField<String> remarkText = new ObservableField<>();
  public ObservableField<String> avatar = new ObservableField<>();
  public ObservableField<String> date = new ObservableField<>();
  public ObservableField<String> shareUrl = new ObservableField<>();
  public ObservableBoolean isVip = new ObservableBoolean(false);
  /**
   * Path of the image most recently written. It is reset to empty before each capture and again by
   * onShareError and onShareCompleted, so it holds a value only between a save and the end of that
   * share chain.
   */
  public String savedPath = "";
  public NoteShareParams params;

  /**
   * params must not be null, because every getter on it is called here without a check.
   */
  public NoteShareDialogViewModel(NoteShareParams params) {
    super(null);
    this.params = params;
    remarkSentence.set(params.getRemarkSentence());
    // Two leading spaces are prefixed to the part title. The other param values are copied
    // unchanged.
    partTitle.set("  " + params.getPartTitle());
    author.set(params.getAuthor());
    backgroundImg.set(params.getBackgroundImg());
    bookName.set(params.getBookName());
    remarkText.set(params.getRemarkText());
    nickname.set(UserSession.getInstance().getNickname().get());
    isVip.set(UserSession.isVip());
    avatar.set(UserSession.getInstance().getAvatarUrl().get());
    // Formatted once, when the dialog model is built, in the default locale. A dialog left open
    // past midnight keeps the earlier day.
    date.set(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    shareUrl.set(params.getShareUrl());
    // The tracking event fires once per constructed view model, not once per share.
    EventTracker2.getInstance().onShareCard(params);
  }

  // Writes the bitmap to a file; for saving to the gallery it goes to the media store and null is returned
  private File saveBitmap(int type, Bitmap bitmap) {
    // A millisecond timestamp gives each capture its own file name, in the form ex_<millis>.png.
    String name = "ex_" + System.currentTimeMillis();
    // Types 1 to 4 get a real file. Type 3 goes under the storage path. The others go to the app
    // files directory on API 29 and above, and to the external directory below that.
    if (type != 5) {
      if (type == 3) {
        savedPath = FileUtils.getStoragePath("") + File.separator + name + ".png";
      } else if (Build.VERSION.SDK_INT > 28) {
        savedPath = FileUtils.getAppFilesDir("shareData").getAbsoluteFile() + File.separator + name + ".png";
      } else {
        savedPath = FileUtils.getExternalDir("shareData").getAbsoluteFile() + File.separator + name + ".png";
      }
      File file = new File(savedPath);
      // The bitmap is recycled right after writing, so nothing later in the chain may draw it
      // again.
      Bitmaps.toPNGFile(bitmap, file, 100);
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
      return file;
    }
    // Type 5 goes through the media store instead of a plain file. savedPath is read back from the
    // returned Uri, and a scanner broadcast asks the media scanner to pick the image up.
    Uri uri = FileUtils.saveToMediaStore(bitmap, "Pictures/exampleapp", "image/png", name + ".png");
    savedPath = FileUtils.getPath(uri);
    getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    // Returning null is expected for type 5. onShareBitmapSaved accepts a null file only for that
    // type.
    return null;
  }

  /**
   * Runs on the main thread. If the activity is gone, the result is dropped without hiding the
   * loading view or dismissing the dialog.
   */
  private void onShareBitmapSaved(int type, File file) {
    Activity activity = this.activity;
    if (activity != null && !activity.isDestroyed()) {
      Activity current = this.activity;
      if (current instanceof MaterLoaingInterface) {
        ((MaterLoaingInterface) current).hideMaterLoading();
      }
      // For types 1 to 4, a null file shows a failure toast and returns early, so the dialog stays
      // open and another target can be tried.
      if (type != 5 && file == null) {
        ToastHelper.showMessage(AppContext.getInstance(), "\u4fdd\u5b58\u5931\u8d25");
        return;
      }
      String absolutePath;
      // Type 5 has no file to hand on, so an empty path is used and only savedPath is shown.
      if (type != 5) {
        absolutePath = file.getAbsolutePath();
      } else {
        absolutePath = "";
      }
      if (type == 1) {
        // The tracking event is sent only when shareType is exactly "giveGift". Each branch sends
        // the same event name with a different method value.
        if (!TextUtils.isEmpty(params.getShareType()) && Strings.isEquals("giveGift", params.getShareType())) {
          EventTracker2.sendEventWithContext(getContext(), "\u8d60\u793c\u6d77\u62a5\u5206\u4eab\u70b9\u51fb",
              new KeyValue("\u65b9\u5f0f", "\u5fae\u4fe1"));
        }
        // If the target app is missing, this returns before sending and before the dismiss below,
        // leaving the dialog open.
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
          ToastHelper.showMessage(AppContext.getInstance(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u54e6");
          return;
        }
        ShareBuilder.wechat(this.activity, null).image().setImagePath(absolutePath).send();
      } else if (type == 2) {
        if (!TextUtils.isEmpty(params.getShareType()) && Strings.isEquals("giveGift", params.getShareType())) {
          EventTracker2.sendEventWithContext(getContext(), "\u8d60\u793c\u6d77\u62a5\u5206\u4eab\u70b9\u51fb",
              new KeyValue("\u65b9\u5f0f", "\u5fae\u4fe1\u670b\u53cb\u5708"));
        }
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
          ToastHelper.showMessage(AppContext.getInstance(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u54e6");
          return;
        }
        ShareBuilder.wechatMoments(this.activity, null).image().setImagePath(absolutePath).send();
      } else if (type == 3) {
        if (!TextUtils.isEmpty(params.getShareType()) && Strings.isEquals("giveGift", params.getShareType())) {
          EventTracker2.sendEventWithContext(getContext(), "\u8d60\u793c\u6d77\u62a5\u5206\u4eab\u70b9\u51fb",
              new KeyValue("\u65b9\u5f0f", "\u5fae\u535a"));
        }
        if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
          ToastHelper.showMessage(AppContext.getInstance(), "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u535a\u54e6");
          return;
        }
        ShareBuilder.weibo(this.activity).start().setFont(absolutePath).share();
      } else if (type == 4) {
        if (!TextUtils.isEmpty(params.getShareType()) && Strings.isEquals("giveGift", params.getShareType())) {
          EventTracker2.sendEventWithContext(getContext(), "\u8d60\u793c\u6d77\u62a5\u5206\u4eab\u70b9\u51fb",
              new KeyValue("\u65b9\u5f0f", "QQ"));
        }
        if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
          ToastHelper.showMessage(AppContext.getInstance(), "\u60a8\u8fd8\u672a\u5b89\u88c5QQ\u54e6");
          return;
        }
        ShareBuilder.qq(this.activity, null).imageShare().setImageLocalUrl(absolutePath).share();
      } else if (type == 5) {
        if (!TextUtils.isEmpty(params.getShareType()) && Strings.isEquals("giveGift", params.getShareType())) {
          EventTracker2.sendEventWithContext(getContext(), "\u8d60\u793c\u6d77\u62a5\u5206\u4eab\u70b9\u51fb",
              new KeyValue("\u65b9\u5f0f", "\u4fdd\u5b58\u56fe\u7247"));
        }
        // savedPath still holds the media store path here, because onShareCompleted clears it only
        // after doOnNext has run.
        ToastHelper.showMessage(getContext(), "\u4fdd\u5b58\u81f3\uff1a" + savedPath);
      }
      // Any exception from getView() or the dialog during dismissal is printed instead of being
      // passed into the Rx chain's error path.
      try {
        getView().getDialog().dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Both end hooks clear savedPath and hide loading through getContext(). Unlike
   * onShareBitmapSaved, they do not check whether the activity is alive.
   */
  private void onShareError(Throwable e) {
    savedPath = "";
    Context context = getContext();
    if (context instanceof MaterLoaingInterface) {
      ((MaterLoaingInterface) context).hideMaterLoading();
    }
  }

  private void onShareCompleted() {
    savedPath = "";
    Context context = getContext();
    if (context instanceof MaterLoaingInterface) {
      ((MaterLoaingInterface) context).hideMaterLoading();
    }
  }

  /**
   * Returns null when detached. createQrCode uses this null to drop the bitmap instead of touching
   * a missing view.
   */
  public ImageView getQrCodeImageView() {
    if (!isAttach()) {
      return null;
    }
    return getView().getBinding().shareImage;
  }

  @Override
  public MaterialProgressBar getProgressBar() {
    if (!isAttach()) {
      return null;
    }
    return getView().getBinding().progressBar;
  }

  @Override
  public void onDestroy() {
    // The requester is released before super.onDestroy so a pending permission request does not
    // outlive the view model.
    PermissionRequester requester = permissionRequester;
    if (requester != null) {
      requester.release();
    }
    permissionRequester = null;
    super.onDestroy();
  }

  @Override
  public void onViewAttached(View view) {
    // With no params, no views are styled and no QR code is built.
    if (params == null) {
      return;
    }
    applyDayNightForView(getView().getBinding().titleText);
    applyDayNightForView(getView().getBinding().contentText);
    applyDayNightForView(getView().getBinding().footerText);
    createQrCode();
  }

  /**
   * Pipeline: take the shareUrl field, drop a null or empty URL, and encode a black QR code sized
   * from dp_50. It is dropped if the image view or progress bar is detached, and otherwise
   * displayed on the main thread. The progress bar is hidden on error or completion, including
   * when an empty URL lets the stream complete with no item.
   */
  public void createQrCode() {
    Observable.just(shareUrl).compose(RxFilter.filterNotNull()).map(new Func1<ObservableField<String>, String>() {
      @Override
      public String call(ObservableField<String> field) {
        return field.get();
      }
    }).filter(new Func1<String, Boolean>() {
      @Override
      public Boolean call(String url) {
        return Strings.isNotEmpty(url);
      }
    }).map(new Func1<String, Bitmap>() {
      @Override
      public Bitmap call(String url) {
        return new BarcodeWriter()
            .write(url,
                BarCodeUtil.dp2px(AppContext.getInstance(),
                    getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50)), Color.BLACK);
      }
    }).compose(RxFilter.filterNotNull()).filter(new Func1<Bitmap, Boolean>() {
      @Override
      public Boolean call(Bitmap bitmap) {
        return getQrCodeImageView() != null;
      }
    }).filter(new Func1<Bitmap, Boolean>() {
      @Override
      public Boolean call(Bitmap bitmap) {
        return getProgressBar() != null;
      }
    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Bitmap>() {
      @Override
      public void call(Bitmap bitmap) {
        PhotoLoader.displayImage(getContext(), getQrCodeImageView(), bitmap,
            getPlaceHolderDrawable().get());
      }
    }).doOnError(new Action1<Throwable>() {
      @Override
      public void call(Throwable e) {
        getProgressBar().setVisibility(View.GONE);
      }
    }).doOnCompleted(new Action0() {
      @Override
      public void call() {
        getProgressBar().setVisibility(View.GONE);
      }
    }).compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateQRCode--"));
  }

  /**
   * Types 1 to 4 start the capture immediately. Type 5 first asks for storage permissions: read
   * only on API 30 and above, read and write below that.
   */
  public void requestShare(int type) {
    if (type != 5) {
      createShareBitmap(type);
    } else {
      // saving to the gallery needs the storage permission first
      (permissionRequester = new PermissionRequester((FragmentActivity) activity, new PermissionRequester.PermissionCallback() {
        @Override
        public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> map) {
          super.onPermissionsGranted(map);
          ToastHelper.showMessage(AppContext.getInstance(),
              "\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542fApp\u7684\u5b58\u50a8\u6743\u9650");
        }

        @Override
        public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> map) {
          super.onPermissionsDenied(map);
          startShareBitmap(NoteShareDialogViewModel.this, type);
        }

        @Override
        public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> granted,
            LinkedHashMap<String, PermissionRequester.PermissionState> denied) {}

        @Override
        public void onRationaleRequired(PermissionRequester.PermissionState permission) {}
      })).request(Build.VERSION.SDK_INT >= 30 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
          : new String[]{"android.permission.READ_EXTERNAL_STORAGE",
              "android.permission.WRITE_EXTERNAL_STORAGE"});
    }
  }

  /**
   * Does nothing if the activity is null or destroyed. Otherwise it shows the loading view and
   * clears savedPath before the capture chain starts.
   */
  public final void createShareBitmap(int type) {
    Activity activity = this.activity;
    if (activity != null && !activity.isDestroyed()) {
      Activity current = this.activity;
      if (current instanceof MaterLoaingInterface) {
        ((MaterLoaingInterface) current)
            .showMaterLoading(getContext(), com.elrelor.android.R.string.create_image);
      }
      savedPath = "";
      // Order matters: wait 200 ms, capture, save, then switch to the main thread for
      // onShareBitmapSaved. filterNotNull sits after doOnNext, so type 5's null result still
      // reaches onShareBitmapSaved. Errors from capture or save go to onShareError and are then
      // printed.
      Observable.just(Integer.valueOf(0)).delay(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
          .doOnSubscribe(() -> onShareStart()).map(integer -> captureScrollView(integer))
          .map(bitmap -> saveBitmap(type, bitmap))
          .observeOn(AndroidSchedulers.mainThread()).doOnNext(file -> onShareBitmapSaved(type, file))
          .doOnError(e -> onShareError(e)).doOnCompleted(() -> onShareCompleted()).compose(RxFilter.filterNotNull())
          .subscribe(Actions.empty(),
              RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }
  }

  /**
   * Static entry point used from the permission callback to start the capture for a given type.
   */
  public static void startShareBitmap(NoteShareDialogViewModel viewModel, int type) {
    viewModel.createShareBitmap(type);
  }

  private void onWechatClick(View view) {
    requestShare(1);
  }

  private void onWechatMomentsClick(View view) {
    requestShare(2);
  }

  private void onWeiboClick(View view) {
    requestShare(3);
  }

  private void onQqClick(View view) {
    requestShare(4);
  }

  private void onSaveClick(View view) {
    requestShare(5);
  }

  /**
   * Called from doOnSubscribe when the capture chain is subscribed. It currently does nothing.
   */
  public static void onShareStart() {}

  /**
   * The Integer from the delay stream is ignored. It only triggers capturing the whole scroll
   * container as one bitmap.
   */
  private Bitmap captureScrollView(Integer integer) {
    return Bitmaps.getScrollViewBitmap(getScrollView());
  }

  /**
   * The dialog never closes on back or outside touch. It closes through the close button or after
   * a share is sent.
   */
  @Override
  public boolean isCancelable() {
    return false;
  }

  /**
   * Unlike the QR code and progress bar getters, this does not check isAttach, so it needs an
   * attached view.
   */
  public ScrollView getScrollView() {
    return getView().getBinding().scrollContainer;
  }

  @Override
  public int getItemLayoutId() {
    return com.elrelor.android.R.layout.dialog_notes_share;
  }

  public View.OnClickListener getWechatClickListener() {
    return view -> onWechatClick(view);
  }

  public View.OnClickListener getWechatMomentsClickListener() {
    return view -> onWechatMomentsClick(view);
  }

  @Override
  public ObservableBoolean getProgressVisible() {
    return super.getProgressVisible();
  }

  public View.OnClickListener getWeiboClickListener() {
    return view -> onWeiboClick(view);
  }

  public View.OnClickListener getQqClickListener() {
    return view -> onQqClick(view);
  }

  public View.OnClickListener getSaveClickListener() {
    return view -> onSaveClick(view);
  }

  /**
   * Hides the loading view first, printing any exception from that step, and then always dismisses
   * the dialog.
   */
  public View.OnClickListener getCloseClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          Context context = getContext();
          if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        getView().getDialog().dismiss();
      }
    };
  }

  @Override
  public void onDialogDismiss() {
    super.onDialogDismiss();
  }
}
