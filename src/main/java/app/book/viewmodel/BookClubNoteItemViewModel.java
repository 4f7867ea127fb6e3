/*
 * Backs one row of a book club note list through data binding. fromEntity and the chained setters
 * fill observable fields from a BookClubNoteEntity. onViewAttached then copies that entity into
 * the bound item layout: it sets up the image grid or a single cover, parses ids and counts, and
 * subscribes to bus events. Like, unlike and share-count refreshes all call
 * ContentApi.getShareSupport with an action code (addSupport 1, cancelSupport 2, loadShareCount
 * 3), update the counters on the main thread and broadcast a SupportBean or ShareBean on RxBus.
 * Each subscribed row picks up those broadcasts after a delay and applies them only when they name
 * its own note and carry another row's requestCode, so several rows showing one note stay in step.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.DateUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.model.bean.ShareBean;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;
import com.elrelor.android.newFramework.model.bean.SupportBean;
import com.elrelor.android.newFramework.ui.activity.ReadBookNoteDetailActivity;
import com.elrelor.android.newFramework.util.FullyGridLayoutManager;
import com.elrelor.android.view.activity.PreviewPictureActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.ReadBookShareDialog;

import app.user.UserSession;

import io.galvafen.library.R;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.card.BooleanCallback;

import app.adapter.NinePictureAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemReadBookNoteBinding;

import app.api2.ContentApi;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.util.GlideHelper;

/**
 * Implements OnPreDrawListener so that onViewAttached can register this object on the content
 * text's tree observer. onPreDraw can then read the laid-out line count before the first frame is
 * drawn.
 */
public class BookClubNoteItemViewModel extends BaseViewModel<AdapterInterface<ItemReadBookNoteBinding>> implements ViewTreeObserver.OnPreDrawListener {
    /**
     * The item layout reads these observable fields through data binding, so setting one refreshes
     * the bound view without touching the binding object.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> markText = new ObservableField<>();
    public ObservableField<String> supportCountText = new ObservableField<>();
    /**
     * Starts as the share label rather than a number. applyShareCountResult parses this text back,
     * and the label fails that parse and counts as 0.
     */
    public ObservableField<String> shareCountText = new ObservableField<>("分享");
    public ObservableField<String> timeText = new ObservableField<>();
    public ObservableBoolean hasMark = new ObservableBoolean(false);
    public ObservableBoolean isPrivate = new ObservableBoolean(false);
    public ObservableBoolean isSelf = new ObservableBoolean(false);
    public ObservableBoolean canEdit = new ObservableBoolean(false);

    public ObservableBoolean getShowSupportStrip() {
        return showSupportStrip;
    }

    public ObservableBoolean showSupportStrip = new ObservableBoolean(true);
    public ObservableBoolean clickable = new ObservableBoolean(true);
    public ObservableBoolean supported = new ObservableBoolean(false);
    public ObservableBoolean expandable = new ObservableBoolean(false);
    public ObservableBoolean showMark = new ObservableBoolean(true);
    public ObservableBoolean official = new ObservableBoolean(false);
    public ObservableBoolean showComment = new ObservableBoolean(false);
    public ObservableBoolean hasContent = new ObservableBoolean(false);
    public ObservableBoolean hasImages = new ObservableBoolean(false);
    public ObservableBoolean hasMultipleImages = new ObservableBoolean(false);
    public ObservableBoolean showReport = new ObservableBoolean(false);
    /**
     * Drawable resource resolved by getPlaceholderDrawable on every call. setPlaceholderRes
     * replaces it.
     */
    public int placeholderRes = R.drawable.ripple_default;
    public ObservableBoolean vip = new ObservableBoolean(false);
    /**
     * Note id as text. fromEntity sets it through setNoteId2, and onViewAttached overwrites it
     * from the bound entity. Each network call parses it and sends no request when it is empty,
     * unparseable or 0.
     */
    public String noteId;
    /**
     * Parsed from the entity in onViewAttached. It stays at its previous value (0 at first) when
     * that text is empty or not a number. Every broadcast bean carries it.
     */
    public int bookclubId;
    /**
     * Numeric copy of noteId, set in onViewAttached and again in applyShareCountResult. Broadcast
     * beans carry it, and receiving rows drop any bean whose note id is 0.
     */
    public int noteIdNumber;
    public int listPosition;
    /**
     * One-shot flag. onViewAttached sets it when the note has content, and onPreDraw clears it
     * after measuring, so later pre-draw passes leave the line limit alone.
     */
    public boolean needsLineCount = true;
    /**
     * Compared with "3" in onViewAttached to decide isSelf when the note belongs to the logged-in
     * user.
     */
    public String supportType;
    /**
     * Identity tag taken from hashCode() when the object is built and stamped on every bean this
     * row broadcasts. Receivers skip beans whose code equals their own, so a row never reapplies
     * its own update.
     */
    public int requestCode = hashCode();
    /**
     * The tree observer that onViewAttached added this listener to.
     */
    public ViewTreeObserver preDrawObserver;
    public BookClubNoteEntity note;
    /**
     * Left null until getEnabledCheck supplies an always-true default.
     */
    public BooleanCallback enabledCheck;
    /**
     * Receives noteId from the note-id click listener. While it is null those taps do nothing.
     */
    public Action1<String> noteIdCallback;
    /**
     * Created only when the note has more than one image. It is kept so that a later single-image
     * bind can clear it.
     */
    public NinePictureAdapter imageAdapter;
    /**
     * Image list taken from the entity in onViewAttached. onImageItemClick indexes into it, and it
     * is the same list given to the grid adapter, so adapter positions match.
     */
    public List<String> imageUrls;

    /**
     * Requires a non-null entity, which is dereferenced at once. The vip flag ends up true exactly
     * when the vip type is non-empty. Example: user type "2" with mark "x" gives hasMark true but
     * showMark false. User type "7" sets official. Avatar, bookclubId and noteIdNumber are not set
     * here; onViewAttached fills them later.
     */
    public static BookClubNoteItemViewModel fromEntity(BookClubNoteEntity entity) {
        boolean vipFlag1 = TextUtils.isEmpty(entity.getVipType());
        boolean vipFlag2 = !TextUtils.isEmpty(entity.getVipType());
        boolean vip = !vipFlag1 && vipFlag2;
        BookClubNoteItemViewModel vm = new BookClubNoteItemViewModel()
            .setNote(entity)
            .setNickname(entity.getNickName())
            .setNoteId2(entity.getNoteId())
            .setCreatedTime(entity.getCreatedAt())
            .setSupportCount2(entity.getSupportCount())
            .setSupported(Strings.isEquals(entity.getIsSupport(), "1"))
            .setHasMark(!TextUtils.isEmpty(entity.getMark()))
            .setMarkText(Strings.isNotEmpty(entity.getMark()) ? entity.getMark() : "")
            .setShowMark(!"2".equals(entity.getUserType()) && !TextUtils.isEmpty(entity.getMark()))
            .setOfficial("7".equals(entity.getUserType()))
            .setVip(vip);
        return vm;
    }

    /**
     * Like the other setters here, it writes straight into its field and returns this so calls can
     * be chained, as fromEntity does.
     */
    public BookClubNoteItemViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    public ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    public BookClubNoteItemViewModel setNickname(String nickname) {
        this.nickname.set(nickname);
        return this;
    }

    public ObservableField<String> getNickname() {
        return nickname;
    }

    public BookClubNoteItemViewModel setPlaceholderRes(int res) {
        this.placeholderRes = res;
        return this;
    }

    public BookClubNoteItemViewModel setClickable(boolean clickable) {
        this.clickable.set(clickable);
        return this;
    }

    public ObservableBoolean getClickable() {
        return clickable;
    }

    /**
     * Resolves placeholderRes through the base class's getDrawables each time it is called.
     */
    public Drawable getPlaceholderDrawable() {
        return getDrawables(placeholderRes);
    }

    public ObservableField<String> getTimeText() {
        return timeText;
    }

    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    public BookClubNoteItemViewModel setListPosition(int position) {
        this.listPosition = position;
        return this;
    }

    public int getListPosition() {
        return listPosition;
    }

    public BookClubNoteItemViewModel setNoteIdCallback(Action1<String> callback) {
        noteIdCallback = callback;
        return this;
    }

    public ObservableBoolean getSupported() {
        return supported;
    }

    /**
     * The entity is read by onViewAttached, the content, vip and share listeners and the bus
     * handlers. It must be set before the view attaches or before a content or vip click arrives,
     * because those paths dereference it without a check.
     */
    public BookClubNoteItemViewModel setNote(BookClubNoteEntity note) {
        this.note = note;
        return this;
    }

    public ObservableBoolean getExpandable() {
        return expandable;
    }

    public ObservableField<String> getSupportCountText() {
        return supportCountText;
    }

    public final BookClubNoteItemViewModel setOfficial(boolean official) {
        this.official.set(official);
        return this;
    }

    public BookClubNoteItemViewModel setSupported(boolean supported) {
        this.supported.set(supported);
        return this;
    }

    public String getNoteId() {
        return noteId;
    }

    /**
     * The text is shown as given, not parsed. Example: "12" shows "12", while "0" or null shows
     * the like label.
     */
    public BookClubNoteItemViewModel setSupportCount2(String supportCount) {
        this.supportCountText.set("0".equals(supportCount) || supportCount == null ? "赞" : supportCount);
        return this;
    }

    public ObservableField<String> getMarkText() {
        return markText;
    }

    public BookClubNoteItemViewModel setNoteId2(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public ObservableField<String> getShareCountText() {
        return shareCountText;
    }

    public BookClubNoteItemViewModel setMarkText(String markText) {
        this.markText.set(markText);
        return this;
    }

    public ObservableBoolean getVip() {
        return vip;
    }

    public BookClubNoteItemViewModel setVip(boolean vip) {
        this.vip.set(vip);
        return this;
    }

    public ObservableBoolean getShowComment() {
        return showComment;
    }

    public BookClubNoteItemViewModel setShowComment(boolean showComment) {
        this.showComment.set(showComment);
        return this;
    }

    public ObservableBoolean getShowMark() {
        return showMark;
    }

    public BookClubNoteItemViewModel setShowMark(boolean showMark) {
        this.showMark.set(showMark);
        return this;
    }

    public BookClubNoteItemViewModel setShowSupportStrip(boolean showSupportStrip) {
        this.showSupportStrip.set(showSupportStrip);
        return this;
    }

    public ObservableBoolean getHasMark() {
        return hasMark;
    }

    public BookClubNoteItemViewModel setHasMark(boolean hasMark) {
        this.hasMark.set(hasMark);
        return this;
    }

    public String getSupportType() {
        return supportType;
    }

    public BookClubNoteItemViewModel setSupportType(String supportType) {
        this.supportType = supportType;
        return this;
    }

    /**
     * Layout inflated for this row. Its binding type exposes the name, shadow, list, cover and
     * summary views that onViewAttached and onPreDraw use.
     */
    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_read_book_note;
    }

    /**
     * Default avatar drawable reported to the base view model as the placeholder resource.
     */
    @Override
    public int getPlaceHolderRes() {
        return com.elrelor.android.R.drawable.ic_default_avatar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * createdAt is read as whole seconds in decimal text. Empty text, text that fails to parse
     * (including values beyond int range) and 0 all show the "00/00 00:00" placeholder.
     */
    public BookClubNoteItemViewModel setCreatedTime(String createdAt) {
        if (TextUtils.isEmpty(createdAt)) {
            timeText.set("00/00 00:00");
            return this;
        }
        int time = 0;
        try {
            time = Integer.valueOf(createdAt);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (time == 0) {
            timeText.set("00/00 00:00");
            return this;
        }
        // The 1000L makes the multiplication long. An int product would overflow for any time
        // above 2147483 seconds. Example: "1000" becomes 1000000 milliseconds before formatting
        // with "MM/dd HH:mm".
        String date = DateUtils2.formatDateWithPattern(time * 1000L + "", "MM/dd HH:mm");
        timeText.set(date);
        return this;
    }

    /**
     * Reads the id from the entity rather than the noteId field. It ignores empty or "0" ids, and
     * opens the detail screen only from a live Activity context. Repeated taps are dropped
     * whenever ClickDebouncer.isFastClick() returns true.
     */
    public View.OnClickListener getContentClickListener() {
        return (v)-> {
            if (ClickDebouncer.isFastClick()) { return; }
            String noteId = note.getNoteId();
            if (TextUtils.isEmpty(noteId) || TextUtils.equals("0", noteId)) { return; }
            Context context = getContext();
            if (!(context instanceof Activity)) { return;}
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
            ReadBookNoteDetailActivity.launch(activity, noteId);
        };
    }

    public View.OnClickListener getNoteIdClickListener() {
        return (v)->{
            if (ClickDebouncer.isFastClick()) { return; }
            if (TextUtils.isEmpty(noteId)) { return; }
            // Copied to a local so the null check and the call use the same reference.
            Action1<String> callback = noteIdCallback;
            if (callback == null) {
                return;
            }
            callback.call(noteId);
        };
    }

    /**
     * Lazily installs a check that always returns true. Assigning enabledCheck before the first
     * call replaces that default.
     */
    public final BooleanCallback getEnabledCheck() {
        if (enabledCheck == null) {
            enabledCheck = () -> true;
        }
        return enabledCheck;
    }

    /**
     * Users who are not logged in are sent to login and nothing else happens. Otherwise the
     * current supported flag picks unlike or like. That flag therefore has to match the server:
     * fromEntity sets it from isSupport "1", and the result handlers and bus events keep it
     * updated.
     */
    public View.OnClickListener getSupportClickListener() {
        return (view) -> {
            if (ClickDebouncer.isFastClick()) { return; }
            if (!UserSession.isLoggedIn()) {
                LoginOrRegisterActivity.launch(getContext());
                return;
            }
            if (supported.get()) {
                cancelSupport();
            } else {
                addSupport();
            }
        };
    }

    /**
     * A parse failure also leaves noteId2 at 0, so 0 is the single skip signal. Example: noteId
     * "15" sends action 3 for note 15, while "x" or "0" sends nothing.
     */
    public final void loadShareCount() {
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        int noteId2 = 0;
        try {
            noteId2 = Integer.valueOf(this.noteId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (noteId2 == 0) {
            return;
        }
        // The request runs on the io scheduler and its results are handled on the main thread. The
        // loading indicator is hidden on either error or completion. Because doOnSubscribe sits
        // below subscribeOn, the indicator is shown on the thread that calls subscribe. Passing an
        // error action to subscribe keeps a failed request from surfacing as an unhandled error.
        ContentApi.getShareSupport(noteId2, 3)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showShareCountLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::applyShareCountResult)
            .doOnError(this::hideShareCountLoadingOnError)
            .doOnCompleted(this::hideShareCountLoading)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Shows loading only when the context implements MaterLoaingInterface. Any other context gets
     * no indicator, and the matching hide methods then do nothing.
     */
    private void showShareCountLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * The old count is parsed from the label on screen, so a label counts as 0. A zero result
     * shows the share label again. Example: screen "4" with server "5" shows "5". Screen "4" with
     * server "abc" stays "4". A screen label with server null ends at 0 and keeps the label.
     */
    private void applyShareCountResult(ShareSupportReportBean result) {
        int oldShareCount = 0;
        try {
            oldShareCount = Integer.valueOf(shareCountText.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // keeps the displayed count when the result can't be parsed
        int newShareCount = oldShareCount;
        try {
            newShareCount = Integer.valueOf(result.getShareCount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        shareCountText.set(newShareCount == 0 ? "分享" : newShareCount + "");

        // Refreshes noteIdNumber from noteId before broadcasting. It keeps its previous value when
        // noteId does not parse.
        try {
            noteIdNumber = Integer.valueOf(this.noteId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Other rows for the same note pick this up in subscribeEvents after 800 ms. This row
        // ignores it because the code matches its requestCode.
        RxBus.getDefault().send(new ShareBean()
                .setBookClubId(bookclubId)
                .setNoteId(noteIdNumber)
                .setCode(requestCode)
                .setShareCount(newShareCount)
            , EventConstants.EVENT_SHARE_BOOKCLUB_NOTE);
    }

    private void hideShareCountLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideShareCountLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Opens the share dialog for the bound entity. openShareDialog itself returns when that entity
     * is null.
     */
    public View.OnClickListener getShareClickListener() {
        return (view) -> {
            if (ClickDebouncer.isFastClick()) { return; }
            openShareDialog(note);
        };
    }

    /**
     * Click callback from the multi-image grid adapter.
     */
    private void onImageItemClick(View view, int position) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        // An empty URL at the tapped position cancels the preview.
        String item = imageUrls.get(position);
        if (TextUtils.isEmpty(item)) { return; }
        // The ArrayList constructor copies imageUrls, so the preview gets its own list, opened at
        // the tapped position.
        ArrayList<String> realImgs = new ArrayList<>(imageUrls);
        PreviewPictureActivity.startPreviewWithImageListOptions(
            view,
            realImgs,
            position,
            true,
            true,
            true);
    }

    /**
     * Opens the preview for the single-cover case at index 0. It passes the same three boolean
     * options as the grid path.
     */
    public static void previewSingleImage(String imageUrl, View view) {
        // 校验图片URL是否有效
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // 打开预览界面
        PreviewPictureActivity.startPreviewWithOptions(
            view,
            imageUrl,
            0,
            true,
            true,
            true);
    }


    /**
     * Maps each of the two recognised vip types to a URL stored in AppPrefs under its own key. Any
     * other type leaves the URL empty, and the tap opens nothing.
     */
    public View.OnClickListener getVipClickListener() {
        return (v) -> {
            if (ClickDebouncer.isFastClick()) { return; }
            String vipType = note.getVipType();
            String webUrl = "";
            if (TextUtils.equals("lixiangjia", vipType)) {
                webUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                webUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
            // The Activity cast sits inside the try, so a non-Activity context or an opening
            // failure is only printed.
            if (!TextUtils.isEmpty(webUrl)) {
                try {
                    WebViewHelper.openNativeUrl((Activity) getContext(), webUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Uses the same id guard as addSupport, and sends action 2.
     */
    public final void cancelSupport() {
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        int noteId2 = 0;
        try {
            noteId2 = Integer.valueOf(this.noteId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (noteId2 == 0) {
            return;
        }
        // Same threading, loading and lifecycle chain as loadShareCount.
        ContentApi.getShareSupport(noteId2, 2)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(this::showUnsupportLoading)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::applyUnsupportResult)
        .doOnError(this::hideUnsupportLoadingOnError)
        .doOnCompleted(this::hideUnsupportLoading)
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    private void showUnsupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * This marks the note unsupported and broadcasts action 0 with the server's count, or the
     * count on screen when that doesn't parse.
     */
    private void applyUnsupportResult(ShareSupportReportBean result) {
        supported.set(false);
        String supportCountString = result.getSupportCount();
        int count = 0;
        try {
            count = Integer.valueOf(supportCountText.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            count = Integer.valueOf(supportCountString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A zero count shows the like label. The label on screen fails to parse, so a label on
        // screen plus an unparseable server count ends at 0 and still shows the label.
        supportCountText.set(count == 0 ? "点赞" : count + "");

        // noteIdNumber here is whatever onViewAttached or applyShareCountResult last parsed.
        // Receivers drop the bean while it is 0.
        RxBus.getDefault().send(new SupportBean()
                .setBookClubId(bookclubId)
                .setNoteId(noteIdNumber)
                .setCode(requestCode)
                .setAction(0)
                .setSupport(false)
                .setSupportCount(count)
            , EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
    }

    private void hideUnsupportLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideUnsupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }


    /**
     * Sends action 1 through the same chain as the other requests. Its second doOnNext is a no-op
     * that receives each result after applySupportResult has run.
     */
    public void addSupport() {
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        int noteId2 = 0;
        try {
            noteId2 = Integer.valueOf(this.noteId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (noteId2 == 0) {
            return;
        }
        ContentApi.getShareSupport(noteId2, 1)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showSupportLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::applySupportResult)
            .doOnNext(BookClubNoteItemViewModel::ignoreSupportResult)
            .doOnError(this::hideSupportLoadingOnError)
            .doOnCompleted(this::hideSupportLoading)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Same context check as the other show-loading methods.
     */
    private void showSupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * Sets supported before touching the count. Example: screen "3" with server "4" shows "4", and
     * server "x" keeps 3.
     */
    private void applySupportResult(ShareSupportReportBean result) {
        supported.set(true);
        String supportCountString = result.getSupportCount();
        int count = 0;
        try {
            count = Integer.valueOf(supportCountText.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            count = Integer.valueOf(supportCountString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        supportCountText.set(count == 0 ? "点赞" : count + "");

        // The hint dialog is created inside a try, so a failure to build or show it is only
        // printed and the broadcast below still happens.
        try {
            new CommonHintDialog(getContext())
                .setShowClose(false)
                .setShowCancel(true)
                .setHintRes(com.elrelor.android.R.string.hint_commit_supports_sec)
                .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Action 1 tells receiving rows to mark the note supported and show this count.
        RxBus.getDefault().send(new SupportBean()
                .setBookClubId(bookclubId)
                .setNoteId(noteIdNumber)
                .setCode(requestCode)
                .setAction(1)
                .setSupport(true)
                .setSupportCount(count)
            , EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
    }

    private void hideSupportLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    public static void ignoreSupportResult(ShareSupportReportBean result) {
        // 不处理点赞结果
    }

    private void hideSupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Called at the end of onViewAttached. It opens two bus subscriptions bound to this view
     * model's lifecycle. Events are delayed (1000 ms for support, 800 ms for share), moved to the
     * main thread and filtered for null before they are applied.
     */
    public final void subscribeEvents() {
        //笔记点赞事件
        RxBus.getDefault()
                .receiveEvent(SupportBean.class, EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)//延迟点赞事件的处理
                .observeOn(AndroidSchedulers.mainThread())
                .filter(support -> isValidSupportEvent(support))
                .doOnNext(support -> {
                    // Three skips apply: a bean whose note id is 0, a bean from this row (same
                    // requestCode), and a bean for another note, compared as text. Example: bean
                    // id 42 matches noteId "42", but it would not match "042".
                    final int code = support.getCode();
                    if (support.getNoteId() == 0) return;//无需处理该事件
                    if (code == requestCode) return;//无需处理该事件
                    if (!TextUtils.equals(support.getNoteId() + "", noteId)) return;//无需处理该事件

                    int action = support.getAction();
                    /**
                     *  0 取消点赞
                     *  1 点赞
                     */
                    int supportCount = support.getSupportCount();
                    //更新点赞/取消点赞按钮
                    if (note == null) return;
                    // Action 1 shows the count as given, even 0. Any other action counts as an
                    // unlike, where a count of zero or below shows the label. The state is also
                    // written back into the entity so a later onViewAttached rebind shows the same
                    // values.
                    if (action == 1) {
                        supported.set(true);
                        supportCountText.set(supportCount + "");
                        note.setIsSupport("1");
                    } else {
                        supported.set(false);
                        supportCountText.set(supportCount <= 0 ? "点赞" : supportCount + "");
                        note.setIsSupport("0");
                    }
                    note.setSupportCount(supportCount + "");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventSupportBookclubNote--"));
        // Share updates use the same skip rules as support events, with an 800 ms delay.
        RxBus.getDefault()
                .receiveEvent(ShareBean.class, EventConstants.EVENT_SHARE_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(800, TimeUnit.MILLISECONDS)//延迟分享事件的处理
                .observeOn(AndroidSchedulers.mainThread())
                .filter(shareBean -> isValidShareEvent(shareBean))
                .doOnNext(shareBean -> {
                    final int code = shareBean.getCode();
                    if (shareBean.getNoteId() == 0) return;//无需处理该事件
                    if (code == requestCode) return;//无需处理该事件
                    if (!TextUtils.equals(shareBean.getNoteId() + "", noteId)) return;//无需处理该事件
                    int shareCount = shareBean.getShareCount();

                    //更新分享文案/数字
                    if (note == null) return;
                    // Writes the count into the entity so a rebind through onViewAttached keeps
                    // it. A zero count shows the share label.
                    note.setShareCount(shareCount + "");
                    shareCountText.set(shareCount == 0 ? "分享" : shareCount + "");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventShareBookclubNote--"));
    }

    /**
     * These two filter predicates only reject null beans. They return a boxed Boolean for the Rx
     * filter.
     */
    public static Boolean isValidSupportEvent(SupportBean support) {
        return support != null;
    }

    public static Boolean isValidShareEvent(ShareBean shareBean) {
        return shareBean != null;
    }

    /**
     * Always returns true, so the current frame is drawn either way.
     */
    @Override
    public boolean onPreDraw() {
        // Unregistering first makes this a one-shot callback for each registration made in
        // onViewAttached.
        ViewTreeObserver observer = getView().getBinding().name.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        //笔记显示收起的内容,6行以下暂时不收起,否则显示展开的内容
        if (needsLineCount) {
            needsLineCount = false;//一次性,回收后如果需要重建
            int lines = getView().getBinding().name.getLineCount();
            if (null == expandable) return true;

            if (!isAttach()) return true;

            // Example: 7 measured lines clamp to 5 and show the expand control. 6 lines also clamp
            // to 5. 4 lines keep a limit of 6 with no control. The text becomes visible only after
            // this limit is set.
            if (lines > 5) {
                //显示5行数据
                getView().getBinding().name.setMaxLines(5);
                //文本内容超过5行时,显示展开收起按钮
                expandable.set(true);
            } else {
                getView().getBinding().name.setMaxLines(6);
                expandable.set(false);
            }
            getView().getBinding().name.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Requires note to be set. Ownership is decided by comparing the entity's user id with the
     * session's record id. For the owner, canEdit is true, isSelf holds only when supportType is
     * "3", and isPrivate comes from comparing the entity's private value with "0". For any other
     * user, canEdit and isSelf are false.
     */
    @Override
    public void onViewAttached(View view) {
        String name = note.getContent();
        String userId = note.getUserId();
        if (!TextUtils.isEmpty(userId) && UserSession.getInstance() != null &&
            UserSession.getInstance().getUserRecordId() != null &&
            TextUtils.equals(userId, UserSession.getInstance().getUserRecordId().get())) {
            isSelf.set(TextUtils.equals("3", supportType));

            String isPrivate = note.getIsPrivate();
            canEdit.set(true);
            this.isPrivate.set(TextUtils.equals("0", isPrivate));
        } else {
            isSelf.set(false);
            canEdit.set(false);
        }

        // On a parse failure, bookclubId keeps its previous value.
        String bookclubIdString = note.getBookclubId();
        if (!TextUtils.isEmpty(bookclubIdString)) {
            try {
                bookclubId = Integer.valueOf(bookclubIdString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Overwrites noteId from the entity, so the id field, the click listeners and the event
        // filters all track the bound note.
        noteId = note.getNoteId();
        if (!TextUtils.isEmpty(noteId)) {
            try {
                noteIdNumber = Integer.valueOf(noteId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        avatarUrl.set(note.getAvatarUrl());
        // The text is hidden and limited to 6 lines before it is set. The pre-draw listener is
        // added before setText, so the first pre-draw after layout measures it and then reveals
        // it.
        if (!TextUtils.isEmpty(name)) {
            //笔记显示收起的内容,6行以下暂时不收起,否则显示展开的内容

            needsLineCount = true;
            getView().getBinding().name.setVisibility(View.INVISIBLE);

            getView().getBinding().name.setMaxLines(6);

            preDrawObserver = getView().getBinding().name.getViewTreeObserver();
            preDrawObserver.addOnPreDrawListener(this);

            getView().getBinding().name.setText(name);
        }

        // Other vip types leave the shadow view's image and shadow setting unchanged.
        String vipType = note.getVipType();
        if (TextUtils.equals("lixiangjia", vipType)) {
            getView().getBinding().shadow.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_total);
            getView().getBinding().shadow.setNotShadow(true);
        } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
            getView().getBinding().shadow.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_not_total);
            getView().getBinding().shadow.setNotShadow(true);
        }

        // More than one image uses a 3-column grid with a new adapter on each bind and a cleared
        // cover. Exactly one image loads into the cover, hides the grid and clears any earlier
        // adapter. A null or empty list leaves both views untouched.
        imageUrls = note.getImages();
        RecyclerView list = getView().getBinding().list;
        ImageView cover = getView().getBinding().cover;
        //处理图片
        if (imageUrls != null && !imageUrls.isEmpty()) {
            if (imageUrls.size() > 1) {
                list.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                imageAdapter = new NinePictureAdapter(getContext());
                list.setAdapter(imageAdapter);
                imageAdapter.setList(imageUrls);
                imageAdapter.setOnItemClickListener(this::onImageItemClick);

                cover.setImageBitmap(null);
                cover.setOnClickListener(null);
            } else {
                // The single URL is captured by the cover's click lambda, which previews it.
                String realImgUrl = imageUrls.get(0);

                RequestOptions imageOptions = new RequestOptions().dontAnimate()
                        .centerCrop()
                        .placeholder(com.elrelor.android.R.color.color_bg_EDEDED);
                GlideHelper.displayDrawable(getContext(), cover, realImgUrl, imageOptions);
                list.setVisibility(View.GONE);
                if (imageAdapter != null){
                    imageAdapter.clear();
                }
                cover.setOnClickListener((v)-> previewSingleImage(realImgUrl, v));
            }
        }

        // Empty text, the label or "0" shows the like label. Anything else is parsed. Example:
        // "12" shows "12", while "abc" shows "0".
        String supportCount = note.getSupportCount();
        if (TextUtils.isEmpty(supportCount) || TextUtils.equals("点赞", supportCount) || TextUtils.equals("0", supportCount)) {
            supportCountText.set("点赞");
        } else {
            int supportCount2 = 0;
            try {
                supportCount2 = Integer.valueOf(supportCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            supportCountText.set(supportCount2 + "");
        }
        // Same rules as the support count, using the share label.
        String shareCount = note.getShareCount();
        if (TextUtils.isEmpty(shareCount) || TextUtils.equals("分享", shareCount) || TextUtils.equals("0", shareCount)) {
            shareCountText.set("分享");
        } else {
            int shareCount2 = 0;
            try {
                shareCount2 = Integer.valueOf(shareCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareCountText.set(shareCount2 + "");
        }

        if (!TextUtils.isEmpty(note.getCreatedAt())) {
            String createdAt = note.getCreatedAt();
            int time = 0;
            try {
                time = Integer.valueOf(createdAt);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Appending "000" to the seconds text turns it into milliseconds without arithmetic.
            // Example: "1234" becomes "1234000". Text that fails to parse gives "0000".
            String date = DateUtils2.formatDateWithPattern(time + "000", "MM/dd HH:mm");
            timeText.set(date);
            getView().getBinding().summary.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the summary's space in the layout, unlike GONE.
            getView().getBinding().summary.setVisibility(View.INVISIBLE);
        }


        // These flags follow the same content text and image list used above: none, at least one,
        // or more than one image.
        hasContent.set(!TextUtils.isEmpty(name));
        hasImages.set(imageUrls != null && !imageUrls.isEmpty());
        hasMultipleImages.set(imageUrls != null && !imageUrls.isEmpty() && imageUrls.size() > 1);

        // Runs last, after noteId is refreshed from the entity, because the event handlers compare
        // incoming ids against that field.
        subscribeEvents();
    }

    /**
     * Re-notifies showMark after a theme change so the bindings that read it are evaluated again.
     */
    @Override
    public void setDayNightModeThings(boolean nightMode) {
        super.setDayNightModeThings(nightMode);
        BaseObservable showMark = this.showMark;
        if (showMark != null) {
            showMark.notifyChange();
        }
    }

    /**
     * Callback passed to the share dialog. It ignores both arguments and reloads the share count,
     * which refreshes the label and broadcasts the new count.
     */
    private void onShareCompleted(Integer result, Integer error) {
        loadShareCount();
    }

    /**
     * Returns without a dialog when the entity is null, the context is not an Activity, or the
     * Activity is destroyed. The note id comes from the noteId field, and every other share value
     * comes from the entity.
     */
    public final void openShareDialog(BookClubNoteEntity bookClubNoteEntity) {
        if (bookClubNoteEntity == null) {
            return;
        }
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity.isDestroyed()) {
            return;
        }
        String time = bookClubNoteEntity.getCreatedAt();
        long date = 0L;
        if (!TextUtils.isEmpty(time)) {
            // Created time is read as whole seconds, and an empty value leaves it at 0.
            date = Long.valueOf(time);
        }
        NoteShareParams noteShareParams = new NoteShareParams();
        noteShareParams.setNoteId(noteId);
        noteShareParams.setRemarkSentence(bookClubNoteEntity.getContent());
        noteShareParams.setShareUrl(bookClubNoteEntity.getShareUrl());
        noteShareParams.setBookName(bookClubNoteEntity.getBookclubTitle());

        noteShareParams.setImgs(bookClubNoteEntity.getImages());
        noteShareParams.setAvatarUrl(bookClubNoteEntity.getAvatarUrl());
        noteShareParams.setNickName(bookClubNoteEntity.getNickName());
        // Converted to milliseconds as a long. Example: 1000 seconds gives 1000000.
        noteShareParams.setCurrentTimeMillis(date * 1000);
        new ReadBookShareDialog(activity, noteShareParams, this::onShareCompleted).show();
    }
}
