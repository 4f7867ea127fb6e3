/*
 * Renders one book-club note as a list row: author, avatar and VIP badge, privacy state, text,
 * images, book-club title, share and praise counts and creation time. The bind method picks one of
 * four layouts based on whether the note has text, images, both or neither. When there is text,
 * bind registers this holder as a pre-draw listener, and onPreDraw then measures the laid-out text
 * and decides whether to cut it to five lines and show the expand label. Share and praise taps are
 * posted on RxBus for another component to handle, and image taps open the picture preview screen.
 */
package app.ui.holder;

import app.adapter.NinePictureAdapter;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.newFramework.util.FullyGridLayoutManager;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.view.activity.PreviewPictureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * List item for a note. The pendingExpand flag is set by bind and consumed by onPreDraw, so the
 * line-count check runs once per bind. The images field is shared with the preview methods, which
 * index into it with the tapped position.
 */
@SuppressLint("NonConstantResourceId")
public class BookClubNoteViewHolder extends AbstractItem<BookClubNoteEntity> implements ViewTreeObserver.OnPreDrawListener {
    public ShadowImageView vipIcon;
    public TextView markView;
    public View wordLayout;
    public TextView contentView;
    public TextView expandView;
    public View picLayout;
    public ImageView oneImageView;
    public RecyclerView picsRecycler;
    public View titleLayout;
    public TextView titleView;
    public TextView praiseCountView;
    public TextView shareCountView;
    public TextView timeView;
    public ImageView praiseIcon;
    public View praiseLayout;
    public View shareLayout;
    public View lineView;
    public CircleImageView avatarView;
    public View userInfoLayout;
    public TextView authorView;
    public ImageView friendVipIcon;
    public View privateIcon;
    public View viewPublic;
    public View rootView;
    /**
     * Grid adapter for notes with two or more images; bind replaces it with a fresh instance each
     * time it builds the grid.
     */
    public NinePictureAdapter pictureAdapter;

    /**
     * True from bind until the first onPreDraw that follows, so only the first pre-draw after a
     * bind measures and adjusts the text.
     */
    public boolean pendingExpand = true;
    public ViewTreeObserver treeObserver;
    /**
     * Image URLs of the note currently bound; the preview callbacks read them, so they must match
     * what the grid shows.
     */
    public List<String> images;

    @Override
    public void initView() {
        // Every view lookup assumes the layout from getLayoutId; a missing id gives null and fails
        // later in bind.
        rootView = getView().findViewById(R.id.root);
        avatarView = (CircleImageView) getView().findViewById(R.id.iv_avatar);
        userInfoLayout = getView().findViewById(R.id.ll_user_info);
        authorView = (TextView) getView().findViewById(R.id.tv_author_name);
        friendVipIcon = getView().findViewById(R.id.iv_friend_vip);
        vipIcon = getView().findViewById(R.id.iv_vip);
        markView = getView().findViewById(R.id.tv_recommend);
        wordLayout = getView().findViewById(R.id.ll_word);
        contentView = getView().findViewById(R.id.tv_content);
        expandView = getView().findViewById(R.id.tv_all);
        picLayout = getView().findViewById(R.id.ll_pic);
        picsRecycler = getView().findViewById(R.id.pics);
        oneImageView = getView().findViewById(R.id.iv_one);
        timeView = getView().findViewById(R.id.tv_time);
        titleLayout = getView().findViewById(R.id.ll_title_show);
        titleView = getView().findViewById(R.id.tv_title);
        praiseLayout = getView().findViewById(R.id.ll_praise);
        praiseIcon = getView().findViewById(R.id.iv_praise);
        praiseCountView = getView().findViewById(R.id.tv_praise);
        shareLayout = getView().findViewById(R.id.ll_share);
        shareCountView = getView().findViewById(R.id.tv_share);
        lineView = getView().findViewById(R.id.view_line);
        privateIcon = getView().findViewById(R.id.iv_private);
        viewPublic = getView().findViewById(R.id.tv_public);

        // Initial adapter, so that the clear() calls in bind have an instance before any grid has
        // been built.
        pictureAdapter = new NinePictureAdapter(getContext2());
    }

    /**
     * 打开链接
     */
    private void openLink(String url, View view) {
        // Notes without a link make the whole-row tap do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The context is cast to Activity; any exception, including a failed cast, is printed
            // and swallowed, so a bad link never crashes the list.
            WebViewHelper.openNativeUrl((Activity) getContext2(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开书房链接
     */
    private void openBookClubLink(String url, View view) {
        // Unlike openLink, this path is debounced, so repeated quick taps on the title open the
        // page only once.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) getContext2(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览图片列表
     */
    private void previewPictureList(View view, int position) {
        // Position comes from the grid adapter and indexes into images, which bind set from the
        // same list given to the adapter.
        if (images == null || images.isEmpty()) {
            return;
        }
        final String imageUrl = images.get(position);

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // The list is copied into an ArrayList because the preview call takes that type; the copy
        // leaves the holder's list untouched.
        ArrayList<String> imageList = new ArrayList<>(images);
        PreviewPictureActivity.startPreviewWithImageListOptions(
            view,
            imageList,
            position,
            true,
            true,
            true
        );
    }

    /**
     * 预览单张图片
     *
     * @param imageUrl 图片URL
     * @param view     触发视图
     */
    public static void previewSingleImage(String imageUrl, View view) {
        // Used for the single-image layout of a note that also has text; the image opens at index
        // 0.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithOptions(
            view,
            imageUrl,
            0,
            true,
            true,
            true
        );
    }

    /**
     * Grid tap handler for notes that have images but no text; it opens the same preview as
     * previewPictureList.
     */
    private void previewPictureGridItem(View view, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        final String imageUrl = images.get(position);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // 创建图片URL列表
        ArrayList<String> imageList = new ArrayList<>(images);
        PreviewPictureActivity.startPreviewWithImageListOptions(
            view,
            imageList,
            position,
            true,
            true,
            true
        );
    }

    /**
     * 预览单张图片
     *
     * @param imageUrl 图片URL
     * @param view     触发视图
     */
    public static void previewSingleImageAlt(String imageUrl, View view) {
        // Single-image tap handler for notes that have images but no text.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        PreviewPictureActivity.startPreviewWithOptions(
            view,
            imageUrl,
            0,
            true,
            true,
            true
        );
    }

    /**
     * 分享笔记
     *
     * @param note 笔记对象
     */
    public static void shareNote(BookClubNoteEntity note, int position, View view) {
        // Debounced; type 1 marks the event as a share for the RxBus subscriber. The note object
        // is changed in place, so the list's entity keeps the type and position as well.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // 发送分享事件
        note.setType(1);
        note.setPosition(position);
        RxBus.getDefault().send(note, EventConstants.EVENT_BOOK_NOTE_OPT);
    }

    /**
     * 点赞笔记
     *
     * @param note 笔记对象
     */
    public static void praiseNote(BookClubNoteEntity note, int position, View view) {
        // Same event channel as shareNote, but type 2 marks a praise. The receiver uses the
        // position to find the row.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // 发送点赞事件
        note.setType(2);
        note.setPosition(position);
        RxBus.getDefault().send(note, EventConstants.EVENT_BOOK_NOTE_OPT);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BookClubNoteEntity note, int position) {

        // Holders are recycled, so the margin is set on every bind. Only adapter position 0 gets
        // 16dp above it, and all other rows are reset to 0.
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;

            if (position == 0) {
                // 第一行 - 16dp 的上边距
                params.topMargin = ScreenUtils2.dpToPxInt(16);
            } else {
                // 其他行 - 无上边距
                params.topMargin = 0;
            }
            getView().setLayoutParams(params);
        }

        ScreenUtils2.getScreenWidth(AppContext.getInstance());
        ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_23);
        ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_14);

        authorView.setText(note.getNickName());

        GlideHelper.displayDrawable(getContext2(), avatarView,
            note.getAvatarUrl(),
            new RequestOptions().dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.ic_default_avatar),
            new GlideHelper.DrawableViewTarget<>(avatarView));

        // Only the values "lixiangjia" and "lixiangjia_trial" pick a badge image, and an empty VIP
        // type hides the badge.
        if (!TextUtils.isEmpty(note.getVipType())) {
            String vipType = note.getVipType();
            if (TextUtils.equals("lixiangjia", vipType)) {
                vipIcon.setImageResource(R.drawable.ic_vip_flag_total);
                vipIcon.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                vipIcon.setImageResource(R.drawable.ic_vip_flag_not_total);
                vipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // Only the exact string "0" shows the public label; null or any other value shows the
        // private icon instead.
        if (TextUtils.equals("0", note.getIsPrivate())) {
            viewPublic.setVisibility(View.VISIBLE);
            privateIcon.setVisibility(View.GONE);
        } else {
            privateIcon.setVisibility(View.VISIBLE);
            viewPublic.setVisibility(View.GONE);
        }

        String dsc = note.getMark();

        if (!TextUtils.isEmpty(dsc)) {
            markView.setText(dsc);
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }

        // Re-armed on every bind so that the next pre-draw measures the new text rather than the
        // text of the previously bound note.
        pendingExpand = true;

        //重置
        pictureAdapter.clear();
        String content = note.getContent();
        images = note.getImages();
        // First case: the note has both text and images.
        if (!TextUtils.isEmpty(content) && images != null && !images.isEmpty()) {

            //文字和图片
            contentView.setVisibility(View.INVISIBLE);
            contentView.setMaxLines(6);
            treeObserver = contentView.getViewTreeObserver();
            treeObserver.addOnPreDrawListener(this);
            contentView.setText(content);

            // Two or more images use a three-column grid with a new adapter; exactly one image
            // uses the single ImageView, and the grid is hidden and cleared.
            if (images.size() > 1) {
                FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext2(), 3, GridLayoutManager.VERTICAL, false);
                picsRecycler.setLayoutManager(manager);
                pictureAdapter = new NinePictureAdapter(getContext2());
                picsRecycler.setAdapter(pictureAdapter);
                pictureAdapter.setList(images);
                pictureAdapter.setOnItemClickListener(this::previewPictureList);
                // The single-image view is cleared and its click listener removed, because a
                // recycled holder may still hold them from a one-image note.
                oneImageView.setImageBitmap(null);
                picsRecycler.setVisibility(View.VISIBLE);
                oneImageView.setOnClickListener(null);
                oneImageView.setVisibility(View.GONE);

            } else {
                GlideHelper.displayDrawable(getContext2(), oneImageView, images.get(0), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
                picsRecycler.setVisibility(View.GONE);
                if (pictureAdapter != null) {
                    pictureAdapter.clear();
                }
                final String imageUrl = images.get(0);
                oneImageView.setOnClickListener(v -> previewSingleImage(imageUrl, v));
                oneImageView.setVisibility(View.VISIBLE);
            }

            wordLayout.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(content) && (images == null || images.isEmpty())) {
            //纯文字
            contentView.setVisibility(View.INVISIBLE);
            contentView.setMaxLines(6);
            treeObserver = contentView.getViewTreeObserver();
            treeObserver.addOnPreDrawListener(this);
            contentView.setText(content);

            wordLayout.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);

            if (pictureAdapter != null) {
                pictureAdapter.clear();
            }
            oneImageView.setImageBitmap(null);
        } else if (TextUtils.isEmpty(content) && images != null && !images.isEmpty()) {
            //纯图片
            //图片加载
            if (images.size() > 1) {
                FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext2(), 3, GridLayoutManager.VERTICAL, false);
                picsRecycler.setLayoutManager(manager);
                pictureAdapter = new NinePictureAdapter(getContext2());
                picsRecycler.setAdapter(pictureAdapter);
                pictureAdapter.setList(images);
                pictureAdapter.setOnItemClickListener(this::previewPictureGridItem);
                oneImageView.setImageBitmap(null);
                picsRecycler.setVisibility(View.VISIBLE);
                oneImageView.setOnClickListener(null);
                oneImageView.setVisibility(View.GONE);

            } else {
                final String imageUrl = images.get(0);
                GlideHelper.displayDrawable(getContext2(), oneImageView, imageUrl, new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
                picsRecycler.setVisibility(View.GONE);
                if (pictureAdapter != null) {
                    pictureAdapter.clear();
                }
                oneImageView.setOnClickListener(v -> previewSingleImageAlt(imageUrl, v));
                oneImageView.setVisibility(View.VISIBLE);
            }
            contentView.setText("");
            wordLayout.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
        } else {
            //无文字无图片
            wordLayout.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            pictureAdapter.clear();
            oneImageView.setImageBitmap(null);
        }

        String bookClubTitle = note.getBookclubTitle();
        titleView.setText(bookClubTitle);

        String shareCount = note.getShareCount();
        String praiseCount = note.getSupportCount();

        // Counts arrive as strings. Empty, non-numeric or non-positive values stay 0 and show the
        // label text instead of a number; for example "abc" throws, is caught, leaves 0 and shows
        // "分享".
        int numShare = 0;
        int numPraise = 0;
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                numShare = Integer.valueOf(shareCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(praiseCount)) {
            try {
                numPraise = Integer.valueOf(praiseCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (numShare <= 0) {
            shareCountView.setText("分享");
        } else {
            shareCountView.setText(numShare + "");
        }
        if (numPraise <= 0) {
            praiseCountView.setText("点赞");
        } else {
            praiseCountView.setText(numPraise + "");
        }

        // Only "1" shows the praised icon; any other value, including null, shows the unpraised
        // one.
        if (TextUtils.equals("1", note.getIsSupport())) {
            //已点赞
            praiseIcon.setImageResource(R.drawable.ic_like_dn_true);
        } else {
            //未点赞
            praiseIcon.setImageResource(R.drawable.ic_like_dn_false);
        }

        // createdAt is in seconds. Appending "000" turns it into milliseconds for the formatter,
        // for example "1700000000" becomes "1700000000000"; a missing or bad value formats 0.
        String time = note.getCreatedAt();
        //时间戳秒时间
        int sec = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                sec = Integer.valueOf(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        timeView.setText(DateUtils2.formatDateWithPattern(sec + "000", "MM/dd HH:mm"));

        // The lambdas capture this bind's note and position, and rebinding replaces them, so taps
        // always act on the note currently shown.
        shareLayout.setOnClickListener(v -> shareNote(note, position, v));
        praiseLayout.setOnClickListener(v -> praiseNote(note, position, v));

        //打开链接
        String linkUrl = note.getLinkUrl();
        // A tap on the whole row opens the note's link, while a tap on the title area opens the
        // book-club page through the debounced path.
        getView().setOnClickListener(v -> openLink(linkUrl, v));
        String bookclubUrl = note.getBookClubUrl();
        titleLayout.setOnClickListener(v -> openBookClubLink(bookclubUrl, v));
    }

    @Override
    public boolean onPreDraw() {
        // Runs for the first pre-draw after bind. With max lines at 6, more than 5 laid-out lines
        // cuts the text to five and shows the expand label. For example, 7 lines gives maxLines 5
        // with the label shown, and 3 lines keeps 6 with the label hidden.
        if (pendingExpand) {
            pendingExpand = false;
            int lineCount = contentView.getLineCount();
            if (lineCount > 5) {
                contentView.setMaxLines(5);
                expandView.setVisibility(View.VISIBLE);
            } else {
                contentView.setMaxLines(6);
                expandView.setVisibility(View.GONE);
            }
            contentView.setVisibility(View.VISIBLE);
        }
        // Returning true lets the current frame draw.
        return true;
    }

    /**
     * 计算最多前5行文本的结束位置
     */
    public final int getLineEndForLines(String text, TextPaint paint, int lineWidth) {
        // Null or empty text returns offset 0 without building a layout.
        if (null == text || "".equals(text)) return 0;
        StaticLayout staticLayout = new StaticLayout(text, paint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false);
        int counts = staticLayout.getLineCount();
        if (counts >= 5) counts = 5;

        return staticLayout.getLineEnd(counts - 1);
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Returns true exactly when UserSession's showLoginIfNeeded returns false.
     */
    public final boolean isGuest() {
        UserSession session = UserSession.getInstance();
        return !session.showLoginIfNeeded();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_read_book_note;
    }
}
