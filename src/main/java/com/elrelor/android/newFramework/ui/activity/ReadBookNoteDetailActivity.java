/*
 * Shows one book-club reading note and lets the viewer like it, share it, preview its pictures and
 * open its book club page, and lets its author delete it. initWidget reads the note id from the
 * launch intent, registers event-bus listeners and asks the presenter to load the note; the
 * presenter answers through showNote, the like and share callbacks, showNoteDeleted and the error
 * callbacks. Like and share results update the cached note entity and the screen, then go out on
 * the event bus tagged with this instance's code, so this screen can ignore its own events.
 * Deletion runs through a bottom action dialog, then a confirmation dialog, then the presenter.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.NinePictureAdapter;
import app.contract.BookClubNoteContract;
import app.presenter.BookClubNotePresenter;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.exception.NoteExistException;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.ExistNoteBean;
import com.elrelor.android.newFramework.model.bean.RefreshNoteBean;
import com.elrelor.android.newFramework.model.bean.ShareBean;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;
import com.elrelor.android.newFramework.model.bean.SupportBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.FullyGridLayoutManager;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.view.activity.PreviewPictureActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.ReadBookShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 读书笔记详情页
 */
public class ReadBookNoteDetailActivity extends BaseMVPActivity<BookClubNoteContract.BookClubNotePresenterContract> implements BookClubNoteContract.BookClubNoteViewContract {

    public View rootView;
    public View systemBarView;
    public ImageView backButton;
    public CircleImageView avatarView;
    public View userInfoLayout;
    public TextView authorNameView;
    public ImageView friendVipView;
    public ShadowImageView vipImageView;
    public TextView recommendView;
    public TextView contentView;
    public View picLayout;
    public RecyclerView picsRecycler;
    public ImageView singlePicView;
    public TextView timeView;
    public View moreView;
    public View titleShowLayout;
    public TextView titleView;

    public View praiseLayout;
    public ImageView praiseIcon;
    public TextView praiseCountView;
    public View shareLayout;
    public TextView shareCountView;

    /**
     * Overlay view. showNote gives it a click listener so it consumes taps, and each presenter
     * completion or error callback hides it.
     */
    public View maskView;

    /**
     * Created in initData and replaced by a fresh adapter each time showNote lays out two or more
     * pictures. The single-picture and text-only layouts clear it.
     */
    public NinePictureAdapter picAdapter;                          // 图片适配器

    /**
     * Set by showNote and updated in place by the like and share callbacks. onPraiseClick reads
     * its isSupport flag to choose which request to send.
     */
    public BookClubNoteEntity noteEntity;                          // 读书笔记实体
    /**
     * The picture list shown last. The grid preview handlers index into it with the adapter
     * position.
     */
    public List<String> picUrls;                                   // 图片列表
    /**
     * This instance's hashCode, set in initData. It is sent with each like and share event so that
     * refreshOnSupport and refreshOnShare can drop events this screen sent itself.
     */
    public int instanceCode;                                       // 实例对象Code

    /**
     * Parsed from the intent's string extra in initWidget. It stays 0 when the extra is missing,
     * which skips loading and event registration.
     */
    public int noteId;                                             // 笔记id

    public Subscription supportSubscription;
    public Subscription deleteSubscription;
    public Subscription shareSubscription;
    public Subscription pendingSubscription;

    /**
     * Parsed from the note's book club id in showNote. If that id is empty or not a number, the
     * earlier value stays. The value goes into delete and like events.
     */
    public int bookClubId;                                       // 读书会id

    /**
     * Bottom-sheet dialog holding the delete action; getActionDialog builds or reuses it.
     */
    public ReusableDialog actionDialog;
    /**
     * Confirmation dialog for deletion, created once by showDeleteConfirm and then reused.
     */
    public ReusableDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_book_note_detail;
    }

    /**
     * Passes the id as a String extra, which initWidget parses back with Integer.valueOf.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
     */
    public static void launch(Context context, String noteId) {
        Intent intent = new Intent(context, ReadBookNoteDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("noteId", noteId);
        context.startActivity(intent);
    }

    @Override
    public void processLogic() {
        super.processLogic();

    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadBookNoteDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the placeholder view under the transparent status bar to the status bar height.
        // systemBarView must already be bound by initViews, or this line throws.
        ViewGroup.LayoutParams layoutParams = systemBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();

        // Serves as an identity tag on outgoing bus events; see refreshOnSupport.
        instanceCode = hashCode();

        picAdapter = new NinePictureAdapter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        rootView = (View) findViewById(R.id.root);
        systemBarView = (View) findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back);
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        userInfoLayout = (View) findViewById(R.id.ll_user_info);
        authorNameView = (TextView) findViewById(R.id.tv_author_name);
        friendVipView = (ImageView) findViewById(R.id.iv_friend_vip);
        vipImageView = (ShadowImageView) findViewById(R.id.iv_vip);
        recommendView = (TextView) findViewById(R.id.tv_recommend);
        contentView = (TextView) findViewById(R.id.tv_content);
        picLayout = (View) findViewById(R.id.ll_pic);
        picsRecycler = (RecyclerView) findViewById(R.id.pics);
        singlePicView = (ImageView) findViewById(R.id.iv_one);
        timeView = (TextView) findViewById(R.id.tv_time);
        moreView = (View) findViewById(R.id.iv_more);
        titleShowLayout = (View) findViewById(R.id.ll_title_show);
        titleView = (TextView) findViewById(R.id.tv_title);
        praiseLayout = (View) findViewById(R.id.ll_praise);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseCountView = (TextView) findViewById(R.id.tv_praise);
        shareLayout = (View) findViewById(R.id.ll_share);
        shareCountView = (TextView) findViewById(R.id.tv_share);
        maskView = (View) findViewById(R.id.view_masker);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Example: the extra "42" gives noteId 42. A missing or empty extra leaves 0, and the
        // method returns before any subscription or load.
        String noteIdStr = intent.getStringExtra("noteId");
        noteId = 0;
        if (!TextUtils.isEmpty(noteIdStr)) {
            noteId = Integer.valueOf(noteIdStr);
        }

        if (noteId <= 0) {
            return;
        }
        
        // subscribeEvents drops any earlier subscriptions first, so running this path again does
        // not register duplicate listeners.
        subscribeEvents();                // 注册事件
        // The result comes back through showNote, or through showNoteLoadError on failure.
        mPresenter.loadNote(noteId);      // 更新笔记数据
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showNote(BookClubNoteEntity noteEntity) {
        // All rendering runs in one try block. An exception at any step is printed, and the
        // remaining steps do not run, including the click listeners attached at the end.
        this.noteEntity = noteEntity;

        try {

            // A book club id that is not a number is printed and leaves the previous bookClubId
            // value in place.
            String bookclubId = noteEntity.getBookclubId();
            if (!TextUtils.isEmpty(bookclubId)) {
                try {
                    this.bookClubId = Integer.valueOf(bookclubId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            authorNameView.setText(this.noteEntity.getNickName());
            GlideHelper.displayDrawable(this, avatarView, this.noteEntity.getAvatarUrl(),
                    new RequestOptions()
                            .dontAnimate()
                            .circleCrop()
                            .placeholder(R.drawable.ic_default_avatar),
                    new GlideHelper.DrawableViewTarget<CircleImageView>(avatarView));

            // 设置vip图标
            if (!TextUtils.isEmpty(this.noteEntity.getVipType())) {
                // Only the two listed vip type strings set an icon. Any other non-empty value
                // leaves the icon as it was.
                String vipType = this.noteEntity.getVipType();
                if (TextUtils.equals("lixiangjia", vipType)) {
                    vipImageView.setImageResource(R.drawable.ic_vip_flag_total);
                    vipImageView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                    vipImageView.setImageResource(R.drawable.ic_vip_flag_not_total);
                    vipImageView.setVisibility(View.VISIBLE);
                }
            } else {
                vipImageView.setVisibility(View.GONE);
            }

            // The more button leads to deletion. It shows only when a user is logged in and the
            // session's user id equals the note's author id; otherwise it is hidden and its
            // listener removed.
            if (UserSession.isLoggedIn()
                    && !TextUtils.isEmpty(this.noteEntity.getUserId())
                    && UserSession.getInstance() != null
                    && UserSession.getInstance().getUserId() != null
                    && TextUtils.equals(this.noteEntity.getUserId(), UserSession.getInstance().getUserId().get())) {
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(v);
                    }
                });
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
                moreView.setOnClickListener(null);
            }

            // 设置书评摘要
            String mark = this.noteEntity.getMark();
            if (!TextUtils.isEmpty(mark)) {
                recommendView.setText(mark);
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recommendView.setVisibility(View.GONE);
            }

            // 设置评论内容
            String content = this.noteEntity.getContent();
            picUrls = this.noteEntity.getImages();
            // Four cases follow, based on whether content is non-empty and whether picUrls has
            // entries: neither, both, text only, pictures only. In the two picture cases, two or
            // more pictures use a three-column grid and exactly one uses singlePicView.
            if (TextUtils.isEmpty(content) && (picUrls == null || picUrls.isEmpty())) {
                contentView.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                picsRecycler.removeAllViews();
                singlePicView.setImageBitmap(null);
            } else if (!TextUtils.isEmpty(content) && picUrls != null && !picUrls.isEmpty()) {
                contentView.setText(content);

                // 九宫格图片
                if (picUrls.size() > 1) {
                    // A new layout manager and adapter are set on every call, so a reload after a
                    // like or share rebuilds the grid from the new list.
                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayout.VERTICAL, false);
                    picsRecycler.setLayoutManager(layoutManager);
                    picAdapter = new NinePictureAdapter(this);
                    picsRecycler.setAdapter(picAdapter);
                    picAdapter.setList(picUrls);
                    picAdapter.setOnItemClickListener((view, position) -> previewGridPicture(view, position));

                    singlePicView.setImageBitmap(null);

                    picsRecycler.setVisibility(View.VISIBLE);
                    singlePicView.setOnClickListener(null);
                    singlePicView.setVisibility(View.GONE);
                } else {
                    // 单张图片
                    String path = picUrls.get(0);
                    // The path is captured in a local, so the click listener previews this picture
                    // even if a later showNote replaces picUrls.
                    GlideHelper.displayDrawable(this, singlePicView, path,
                            new RequestOptions()
                                    .dontAnimate()
                                    .centerCrop()
                                    .placeholder(R.color.color_bg_EDEDED));

                    picsRecycler.setVisibility(View.GONE);
                    if (picAdapter != null) {
                        picAdapter.clear();
                    }

                    singlePicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            previewSinglePic(path, v);
                        }
                    });
                    singlePicView.setVisibility(View.VISIBLE);
                }

                contentView.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(content) && (picUrls == null || picUrls.isEmpty())) {
                // Text only: the picture area is hidden and any grid contents are cleared.
                contentView.setText(content);
                contentView.setVisibility(View.VISIBLE);

                picLayout.setVisibility(View.GONE);
                singlePicView.setImageBitmap(null);
                if (picAdapter != null) {
                    picAdapter.clear();
                }
            } else if (TextUtils.isEmpty(content) && picUrls != null && !picUrls.isEmpty()) {
                // 九宫格图片
                if (picUrls.size() > 1) {
                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayout.VERTICAL, false);
                    picsRecycler.setLayoutManager(layoutManager);
                    picAdapter = new NinePictureAdapter(this);
                    picsRecycler.setAdapter(picAdapter);
                    picAdapter.setList(picUrls);
                    picAdapter.setOnItemClickListener((view, position) -> previewGridPictureNoText(view, position));

                    singlePicView.setImageBitmap(null);

                    picsRecycler.setVisibility(View.VISIBLE);
                    singlePicView.setOnClickListener(null);
                    singlePicView.setVisibility(View.GONE);
                } else {
                    // 单张图片
                    GlideHelper.displayDrawable(this, singlePicView, picUrls.get(0),
                            new RequestOptions()
                                    .dontAnimate()
                                    .centerCrop()
                                    .placeholder(R.color.color_bg_EDEDED));

                    picsRecycler.setVisibility(View.GONE);
                    if (picAdapter != null) {
                        picAdapter.clear();
                    }

                    String path = picUrls.get(0);
                    singlePicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            previewSinglePicNoText(path, v);
                        }
                    });
                    singlePicView.setVisibility(View.VISIBLE);
                }

                // Pictures only: the text is blanked and hidden while the picture area stays
                // visible.
                contentView.setText("");
                contentView.setVisibility(View.GONE);
                picLayout.setVisibility(View.VISIBLE);
            }

            // 关联的专辑标题
            titleView.setText(this.noteEntity.getBookclubTitle());

            int createdAt = 0;                    // 发布时间
            String createdAtStr = this.noteEntity.getCreatedAt();
            if (!TextUtils.isEmpty(createdAtStr)) {
                try {
                    createdAt = Integer.valueOf(createdAtStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // createdAt is in seconds. Appending "000" as text turns it into milliseconds for the
            // formatter. Example: "1234" parses to 1234 and becomes "1234000". An empty or
            // non-numeric value leaves 0, which is formatted from "0000".
            String timeStr = DateUtils2.formatDateWithPattern(createdAt + "000", "MM/dd HH:mm");
            timeView.setText(timeStr);

            // Share and like counts fall back to 0 when empty or not numeric. A count of 0 or less
            // shows the plain label instead of a number.
            int shareCount = 0;                   // 分享数
            String shareStr = noteEntity.getShareCount();
            if (!TextUtils.isEmpty(shareStr)) {
                try {
                    shareCount = Integer.valueOf(shareStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            int supportCount = 0;                   // 点赞数
            String supportStr = noteEntity.getSupportCount();
            if (!TextUtils.isEmpty(supportStr)) {
                try {
                    supportCount = Integer.valueOf(supportStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 设置分享数量
            if (shareCount <= 0) {
                shareCountView.setText("分享");
            } else {
                shareCountView.setText(shareCount + "");
            }

            // 设置点赞数量
            if (supportCount <= 0) {
                praiseCountView.setText("点赞");
            } else {
                praiseCountView.setText(supportCount + "");
            }

            // 设置是否点赞
            if (TextUtils.equals("1", noteEntity.getIsSupport())) {                // 已点赞
                // isSupport "1" marks the note as liked by the viewer; any other value shows the
                // unliked icon.
                praiseIcon.setImageResource(R.drawable.ic_like_dn_true);
            } else {
                praiseIcon.setImageResource(R.drawable.ic_like_dn_false);
            }

            // These listeners are attached on every showNote call, and each replaces the previous
            // one on the same view.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick(v);
                }
            });

            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPraiseClick(v);
                }
            });

            // The URL is read once here, so a title click opens the link from this load.
            final String bookClubUrl = noteEntity.getBookClubUrl();
            titleShowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBookClubUrl(bookClubUrl, v);
                }
            });

            // Setting a listener makes the mask clickable, so taps on it go to onMaskClick instead
            // of the views underneath.
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMaskClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 拦截遮罩层的点击
    public static void onMaskClick(View view) {

    }

    @Override
    public void showNoteLoadError(Throwable throwable, int noteId) {
        // Only NoteExistException is handled. Other load failures leave the page as it is.
        if (throwable instanceof NoteExistException) {

            // 发送通知，告知笔记不存在
            RxBus.getDefault().send(
                    new ExistNoteBean().setNoteId(noteId),
                    EventConstants.EVENT_BOOKCLUB_NOTE_UNEXIST);

            // 显示toast，提醒用户，然后退出读书笔记详情界面
            ToastUtil.showToastReusing(throwable.getMessage());

            // The finish is posted 500 ms later on the mask view's handler. The page may be
            // finishing or destroyed by then, hence finishIfAlive.
            maskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishIfAlive();                // 结束界面
                }
            }, 500);
        }
    }

    private void finishIfAlive() {
        // Calls finish only on an activity that is neither finishing nor destroyed, since it runs
        // from a delayed callback.
        if (!isFinishing() && !isDestroyed()) {
            ReadBookNoteDetailActivity.this.finish();
        }
    }

    private void onMoreClick(View view) {
        // Returns early when ClickDebouncer.isFastClick is true. Most click handlers in this page
        // use the same guard.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (noteEntity == null) {
            return;
        }

        // Uses the id from the loaded entity, not the intent's noteId field. An empty or
        // non-positive id opens no dialog.
        String noteIdStr = noteEntity.getNoteId();
        int noteId = 0;
        if (!TextUtils.isEmpty(noteIdStr)) {
            noteId = Integer.valueOf(noteIdStr);
        }

        if (noteId <= 0) {
            return;
        }

        showDeleteDialog(noteId);
    }

    private void previewGridPicture(View v, int position) {
        if (picUrls == null || picUrls.isEmpty()) {
            return;
        }

        // position comes from the grid adapter. The list is copied into a new ArrayList, so the
        // preview gets its own list object.
        String path = picUrls.get(position);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithImageListOptions(
                v,
                new ArrayList<>(picUrls),
                position,
                true,
                true,
                true);
    }

    /**
     * Used by the single-picture click listener when the note also has text.
     */
    public static void previewSinglePic(String path, View v) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithOptions(
                v,
                path,
                0,
                true,
                true,
                true);
    }

    /**
     * Used by the grid click listener when the note has pictures but no text. It runs the same
     * steps as previewGridPicture.
     */
    private void previewGridPictureNoText(View v, int position) {
        if (picUrls == null || picUrls.isEmpty()) {
            return;
        }

        String path = picUrls.get(position);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithImageListOptions(
                v,
                new ArrayList<>(picUrls),
                position,
                true,
                true,
                true);
    }

    /**
     * Used by the single-picture click listener when the note has no text.
     */
    public static void previewSinglePicNoText(String path, View v) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithOptions(
                v,
                path,
                0,
                true,
                true,
                true);
    }

    private void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // showShareDialog itself returns early on a null entity or an unset noteId.
        showShareDialog(noteEntity);
    }

    private void onPraiseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Toggles based on the cached isSupport, which showAddSupport and showRemoveSupport keep
        // current. The listener exists only after showNote, so noteEntity is set by then.
        if (TextUtils.equals("1", noteEntity.getIsSupport())) {                // 移除点赞
            // Both requests send the noteId field parsed from the intent, not the entity's id
            // string.
            mPresenter.removeSupport(noteId);
        } else {                                                             // 添加点赞
            mPresenter.addSupport(noteId);
        }
    }

    private void openBookClubUrl(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // An empty URL does nothing. Exceptions thrown while opening it are printed and swallowed.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            WebViewHelper.openNativeUrl(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 界面恢复时，重新显示仍在使用的对话框
    @Override
    public void onResume() {
        super.onResume();
        // When the user returns to the page, dialogs still marked as showing are shown again.
        restoreDialogs();
    }

    // 恢复其他弹窗
    public void restoreDialogs() {
        // 重新显示操作对话框
        try {
            // Each dialog is restored in its own try block, so a failure with the action dialog
            // does not stop the confirm dialog from being restored.
            if (actionDialog != null && actionDialog.isDialogShowing()) {

                actionDialog.reshowDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 重新显示删除确认对话框及遮罩
        try {
            if (tipDialog != null && tipDialog.isDialogShowing()) {
                try {
                    // The mask stays down with the restored confirm dialog, which can be closed
                    // without deleting; the dialog itself already takes the page's input.
                    maskView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tipDialog.reshowDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoteDeleted(int noteId) {
        // The page does not finish here. It finishes when its own delete event comes back through
        // deleteSubscription about one second later, in finishOnNoteDeleted.
        maskView.setVisibility(View.GONE);

        ToastUtil.showToastReusing("删除成功");

        // 发送通知，刷新数据
        RxBus.getDefault().send(
                new RefreshNoteBean().setBookClubId(bookClubId)
                        .setNoteId(noteId),
                EventConstants.EVENT_DELETE_NOTE_DETAIL);
    }

    @Override
    public void showDeleteNoteError(int noteId) {
        // No toast or retry follows; the note stays on screen.
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void complete() {
        // Generic presenter completion callback; like showError, it only hides the mask.
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        maskView.setVisibility(View.GONE);
    }

    @Override
    public BookClubNoteContract.BookClubNotePresenterContract bindPresenter() {
        return new BookClubNotePresenter();
    }

    // 注册事件
    public final void subscribeEvents() {
        //接受读书笔记删除
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            // An earlier subscription is ended first, so repeated calls keep one listener per
            // event type.
            deleteSubscription.unsubscribe();
        }

        // Delete events are delayed 1000 ms and then handled on the main thread. The filter drops
        // null events, and finishOnNoteDeleted closes the page only for this noteId. An error is
        // printed and, as in RxJava, ends the subscription.
        deleteSubscription = RxBus.getDefault().receiveEvent(RefreshNoteBean.class, EventConstants.EVENT_DELETE_NOTE_DETAIL)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(refreshNoteBean -> {
                    return isValidRefresh(refreshNoteBean);
                })
                .doOnNext(refreshNoteBean -> {
                    finishOnNoteDeleted(refreshNoteBean);
                })
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--eventDeleteNoteDetail--"));


        // 注册点赞事件
        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }

        // Like events from any sender are delayed 1000 ms. refreshOnSupport reloads the note only
        // for events about this note that another instance sent.
        supportSubscription = RxBus.getDefault().receiveEvent(SupportBean.class, EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(supportBean -> {
                    return isValidSupport(supportBean);
                })
                .doOnNext(supportBean -> {
                    refreshOnSupport(supportBean);
                })
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--eventSupportBookclubNote--"));

        // 注册分享计数广播
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }

        // Share events use an 800 ms delay and the same null filter and reload rules as like
        // events.
        shareSubscription = RxBus.getDefault().receiveEvent(ShareBean.class, EventConstants.EVENT_SHARE_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(shareBean -> {
                    return isValidShare(shareBean);
                })
                .doOnNext(shareBean -> {
                    refreshOnShare(shareBean);
                })
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--eventShareBookclubNote--"));

    }

    private void refreshOnSupport(SupportBean bean) {
        // Events carrying this instance's code came from showAddSupport or showRemoveSupport here.
        // The screen already shows their result, so no reload happens.
        if (bean.getCode() == instanceCode) {
            return;
        }

        if (bean.getNoteId() != noteId) {
            return;
        }

        // The reload goes back through showNote, which redraws counts and the liked icon from the
        // loaded data.
        mPresenter.loadNote(noteId);
    }

    public static Boolean isValidSupport(SupportBean bean) {
        return bean != null;
    }

    // 删除Note成功之后，结束界面
    private void finishOnNoteDeleted(RefreshNoteBean bean) {
        // Matches on note id only, not on the instance code, so this page's own delete event also
        // finishes it.
        if (bean.getNoteId() != noteId) {
            return;
        }

        if (!isFinishing() && !isDestroyed()) {
            ReadBookNoteDetailActivity.this.finish();
        }
    }

    public static Boolean isValidRefresh(RefreshNoteBean bean) {
        return bean != null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAddSupport(ShareSupportReportBean bean) {
        // The hint dialog is shown before the null checks, so it appears even when the entity is
        // missing.
        try {
            new CommonHintDialog(this)
                    .setShowClose(false)
                    .setShowCancel(true)
                    .setHintRes(R.string.hint_commit_supports_sec)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noteEntity == null) {
            return;
        }

        String id = noteEntity.getNoteId();
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) {
            return;
        }

        int supportCount = 0;                        // 点赞计数
        String supportCountStr = bean.getSupportCount();
        if (!TextUtils.isEmpty(supportCountStr)) {
            // The count from the response. An empty value gives 0, while a non-numeric one makes
            // Integer.valueOf throw.
            supportCount = Integer.valueOf(supportCountStr);
        }

        int action = 0;                              // 动作，点赞数不为空、不为0且与原数量不相等时判定为1，否则保持为0
        String newSupportCount = bean.getSupportCount();
        // Example: cached "5" and response "6" give action 1 and isSupport "1". Cached "5" and
        // response "5" give 0, and so does a response of "0" or an empty string.
        if (TextUtils.isEmpty(newSupportCount) || TextUtils.equals("0", newSupportCount)) {
            action = 0;
        } else {            // 不为空，且不为0
            if (TextUtils.equals(noteEntity.getSupportCount(), bean.getSupportCount())) {
                action = 0;
            } else {
                action = 1;
            }
        }

        noteEntity.setIsSupport(action != 0 ? "1" : "0");
        noteEntity.setSupportCount(supportCount + "");                 // 设置数量

        // 设置点赞数量
        praiseCountView.setText(supportCount + "");
        // The count is shown as a number here even when it is 0, and the liked icon is set
        // whatever the action. The broadcast carries instanceCode, so this page's like
        // subscription skips it; it also carries action 1, support true and the new total.
        praiseIcon.setImageResource(R.drawable.ic_like_dn_true);

        // 发送点赞通知
        RxBus.getDefault().send(
                new SupportBean().setBookClubId(bookClubId)
                        .setNoteId(noteId)
                        .setCode(instanceCode)
                        .setAction(1)
                        .setSupport(true)                            // 已点赞
                        .setSupportCount(supportCount),              // 点赞总数
                EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showRemoveSupport(ShareSupportReportBean bean) {
        // Unlike showAddSupport, no hint dialog is shown. A missing entity, or an id that is empty
        // or "0", stops before any update.
        if (noteEntity == null) {
            return;
        }

        String id = noteEntity.getNoteId();
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) {
            return;
        }

        int count = 0;                            // 点赞计数
        String str = bean.getSupportCount();
        if (!TextUtils.isEmpty(str)) {
            // An empty count gives 0, which the view then shows as the plain label.
            count = Integer.valueOf(str);
        }

        noteEntity.setSupportCount(count + "");
        noteEntity.setIsSupport("0");

        // 设置点赞数量
        if (count <= 0) {
            praiseCountView.setText("点赞");
        } else {
            praiseCountView.setText(count + "");
        }

        noteEntity.setIsSupport("0");
        // The broadcast is tagged with instanceCode and carries action 0, support false and the
        // new total.
        praiseIcon.setImageResource(R.drawable.ic_like_dn_false);

        // 发送取消点赞提醒
        RxBus.getDefault().send(
                new SupportBean().setBookClubId(bookClubId)
                        .setNoteId(noteId)
                        .setCode(instanceCode)
                        .setAction(0)
                        .setSupport(false)
                        .setSupportCount(count),
                EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showShareSupport(ShareSupportReportBean bean) {
        // As in showAddSupport, the hint dialog is shown before the checks.
        try {
            new CommonHintDialog(this)
                    .setShowClose(false)
                    .setShowCancel(true)
                    .setHintRes(R.string.hint_commit_share_sec)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noteEntity == null) {
            return;
        }

        String id = noteEntity.getNoteId();
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) {
            return;
        }

        int shareCount = 0;                        // 分享计数
        String str = bean.getShareCount();
        if (!TextUtils.isEmpty(str)) {
            shareCount = Integer.valueOf(str);
        }

        noteEntity.setShareCount(shareCount + "");

        // 设置分享数量
        if (shareCount <= 0) {
            shareCountView.setText("分享");
        } else {
            shareCountView.setText(shareCount + "");
        }

        String bookClubIdStr = noteEntity.getBookclubId();

        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) {
            return;
        }

        // This local bookClubId is parsed from the entity and is separate from the field. An
        // unparsable value is printed and leaves 0.
        int bookClubId = 0;                        // 读书会id
        if (!TextUtils.isEmpty(bookClubIdStr)) {
            try {
                bookClubId = Integer.valueOf(bookClubIdStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Broadcasts only when the entity's id string equals the intent's noteId as text. For
        // example, entity "42" matches field 42, while "042" does not.
        if (!TextUtils.equals(id, noteId + "")) {
            return;
        }

        // The event carries instanceCode, so refreshOnShare in this page skips it.
        noteEntity.setShareCount(shareCount + "");                 // 设置数量

        // 发送分享通知
        RxBus.getDefault().send(
                new ShareBean().setBookClubId(bookClubId)
                        .setNoteId(noteId)
                        .setCode(instanceCode)
                        .setAction(1)
                        .setShareCount(shareCount),
                EventConstants.EVENT_SHARE_BOOKCLUB_NOTE);
    }

    public static Boolean isValidShare(ShareBean bean) {
        return bean != null;
    }

    private void refreshOnShare(ShareBean bean) {
        if (bean.getCode() == instanceCode) {
            return;
        }

        if (bean.getNoteId() != noteId) {
            return;
        }

        // Same reload path as refreshOnSupport.
        mPresenter.loadNote(noteId);
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and cleared, and each bus subscription is ended, before
        // super.onDestroy, so delayed bus events no longer reach this page.
        if (actionDialog != null && actionDialog.isDialogShowing()) {
            try {
                actionDialog.dismissAndClear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        actionDialog = null;

        if (tipDialog != null && tipDialog.isDialogShowing()) {
            try {
                tipDialog.dismissAndClear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipDialog = null;

        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        deleteSubscription = null;

        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }
        supportSubscription = null;

        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        pendingSubscription = null;

        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;

        super.onDestroy();
    }

    // 弹出分享对话框
    public final void showShareDialog(BookClubNoteEntity entity) {
        if (entity == null) {
            return;
        }

        int noteId = this.noteId;            // 笔记id
        // A noteId of 0 means the intent carried no usable id.
        if (this.noteId == 0) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        String createdAtStr = entity.getCreatedAt();
        long createdAt = 0;
        if (!TextUtils.isEmpty(createdAtStr)) {
            createdAt = Long.valueOf(createdAtStr);
        }

        NoteShareParams params = new NoteShareParams();
        params.setNoteId(noteId + "");
        params.setRemarkSentence(entity.getContent());
        params.setShareUrl(entity.getShareUrl());
        params.setBookName(entity.getBookclubTitle());
        params.setImgs(entity.getImages());
        params.setAvatarUrl(entity.getAvatarUrl());
        params.setNickName(entity.getNickName());
        // createdAt is in seconds and is multiplied as a long into milliseconds. For example, 1234
        // becomes 1234000, and a large second count cannot overflow the way an int product could.
        params.setCurrentTimeMillis(createdAt * 1000);

        // The dialog reports back through onShareDialogAction with an action and a share channel.
        new ReadBookShareDialog(this, params, (integer, integer2) -> onShareDialogAction(integer, integer2)).show();
    }

    private void onShareDialogAction(Integer action, Integer shareChannel) {
        // Only a positive action is passed to the presenter to be counted as a share.
        if (action != null && action > 0) {
            mPresenter.shareSupport(action);                // 触发分享计数
        }
    }

    public void showDeleteDialog(int noteId) {
        // Each call rebuilds the content view with the given id, so the delete button targets the
        // note that was current when the dialog opened.
        ReusableDialog dialog = getActionDialog(this);
        View view = buildDeleteDialogView(this, dialog, noteId);
        dialog.setContentView(view);
        dialog.showDialog();
    }

    // 初始化对话框
    public ReusableDialog getActionDialog(Activity activity) {
        // A dialog that is showing is dismissed and reused. Otherwise a new bottom-sheet style
        // dialog replaces any hidden one.
        if (actionDialog != null && actionDialog.isDialogShowing()) {
            actionDialog.dismissDialog();
        } else {
            actionDialog = new ReusableDialog(activity,
                    0,
                    false,
                    R.style.customDialog,
                    R.style.Animation_Design_BottomSheetDialog);
        }

        return actionDialog;
    }

    // 创建删除对话框
    public final View buildDeleteDialogView(Activity activity, ReusableDialog dialog,
                                       int noteId) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_del, null);
        View action = (View) view.findViewById(R.id.tv_action);
        View cancel = (View) view.findViewById(R.id.tv_cancel);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete action opens the confirmation step rather than deleting directly.
                deleteNoteAndDismiss(noteId, dialog, v);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnCancel(dialog, v);
            }
        });

        return view;
    }

    // 弹出删除确认框并关闭当前对话框
    private void deleteNoteAndDismiss(int noteId, ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The confirm dialog opens before this action dialog is dismissed. A dismiss failure is
        // printed and does not undo the confirm dialog.
        showDeleteConfirm(noteId);

        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消删除笔记
    public static void dismissOnCancel(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDeleteConfirm(int noteId) {
        if (isDestroyed()) {
            return;
        }

        // Created once and reused. The content view is rebuilt below on every call.
        if (tipDialog == null) {
            tipDialog = new ReusableDialog(this,
                    0,
                    false);
        }

        try {
            // A confirm dialog already on screen is dismissed first, so the new content is shown
            // fresh.
            if (tipDialog.isDialogShowing()) {
                tipDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = buildConfirmTipView(this, tipDialog, noteId);
        tipDialog.setContentView(view);
        // Touching outside also closes it, in addition to the close icon and root view listeners
        // set in buildConfirmTipView.
        tipDialog.setCancelableOnTouchOutside(true);
        tipDialog.showDialog();
    }

    // 创建删除确认框
    public final View buildConfirmTipView(Activity activity, ReusableDialog dialog,
                                     int noteId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_single_btn_tip, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView btn = (TextView) view.findViewById(R.id.tv_btn);
        View close = (View) view.findViewById(R.id.iv_close);
        View root = (View) view.findViewById(R.id.view_root);

        title.setText("确认删除当前笔记？操作将无法撤回");
        btn.setText("确认删除");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnClose(dialog, v);
            }
        });

        // Tapping the root area closes the dialog, just like the close icon.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnRootClick(dialog, v);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteNote(noteId, dialog, v);
            }
        });

        return view;
    }

    // 关闭对话框
    public static void dismissOnClose(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    // 点击根布局关闭对话框
    public static void dismissOnRootClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    // 确认删除笔记
    private void confirmDeleteNote(int noteId, ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // A non-positive id does nothing and leaves the dialog open.
        if (noteId <= 0) {
            return;
        }

        // The result arrives through showNoteDeleted or showDeleteNoteError, and both hide the mask.
        mPresenter.deleteNote(noteId);
        // The dialog is dismissed right after the request is sent, without waiting for the result.
        dialog.dismissDialog();
    }
}
