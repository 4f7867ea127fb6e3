/*
 * Binds one library comment row: the author's avatar, name and VIP badge, a recommend mark, the
 * like count and state, the comment text in an expandable view, and the media type and title of
 * the article commented on. Taps are wired during bind. The like area posts a text event on an
 * RxBus, the article area opens the reader, and the comment text toggles between expanded and
 * collapsed. Both click handlers read the item stored by the latest bind, and the like handler
 * also uses the position and like state captured when bind ran.
 */
package app.lib.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.text.ExpandColorModeTextView;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.rx.bus.RxBus;

public class LibCommentViewHolder extends RecyclerView.ViewHolder {
    //================================VARIABLE======================================
    public Context context;
    /**
     * The inflated row; every lookup in initViews goes through it.
     */
    public View rootView;

    //================================VIEW======================================
    public CircleImageView avatarView; //头像
    public TextView authorNameText; //作者名字
    public FrameLayout stateLayout; //vip标识外层布局
    public ShadowImageView vipIcon; //vip标识
    public TextView recommendText; //推荐标签
    public View likeLayout; //点赞整个布局
    public ImageView likeIcon; //点赞图标
    public SkinnableTextView likeCountText; //点赞数量
    public TextView timeText; //评论时间日期
    public ExpandColorModeTextView contentText; //评论内容
    public View aboutLayout; //评论对象整个布局
    public ImageView mediaFlag; //标识音频、文章、视频
    public TextView articleNameText; //评论对象文章标题

    //================================DIMENSION======================================
    public final int sizeDp8;
    /**
     * Pixel sizes resolved once in the constructor for the media icon, using the same per-type
     * sizes as the article row.
     */
    public final int sizeDp11;
    public final int sizeDp12;
    public final int sizeDp13;
    public final int sizeDp15;

    //================================DATA======================================
    public ItemLibListEntity item;

    //================================CONSTRUCT======================================
    public LibCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        sizeDp8 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8);
        sizeDp11 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_11);
        sizeDp12 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_12);
        sizeDp13 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_13);
        sizeDp15 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_15);
        // Views must be looked up before bind is called, because bind uses every view field
        // without null checks.
        initViews();
    }

    //================================VIEW BIN======================================
    public final void initViews() {
        // The casts require iv_avatar to be a CircleImageView and tv_comment_content an
        // ExpandColorModeTextView in the inflated layout.
        avatarView = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
        authorNameText = (TextView) rootView.findViewById(R.id.tv_author_name);
        stateLayout = rootView.findViewById(R.id.fl_state);
        vipIcon = rootView.findViewById(R.id.iv_vip);
        recommendText = rootView.findViewById(R.id.tv_recommend);
        likeLayout = rootView.findViewById(R.id.ll_like_number);
        likeIcon = rootView.findViewById(R.id.iv_like);
        likeCountText = rootView.findViewById(R.id.tv_like_number);
        timeText = rootView.findViewById(R.id.tv_time);
        contentText = (ExpandColorModeTextView) rootView.findViewById(R.id.tv_comment_content);
        aboutLayout = rootView.findViewById(R.id.ll_about);
        mediaFlag = rootView.findViewById(R.id.iv_media_flag);
        articleNameText = rootView.findViewById(R.id.tv_article_name);
        likeCountText.setSeparateNightColor(true);
    }

    /**
     * Posts a like toggle request instead of changing state locally. A rapid tap, a non-Activity
     * or dying Activity, a missing item, or an empty comment or article id ends the call first.
     * The payload is six fields joined by "@": hash 12345, comment "c9", article "a7", position 3
     * and isSupported "0" give "libComment@12345@c9@a7@3@0".
     */
    private void onPraiseClick(int position, String isSupported, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (item == null) {
            return;
        }
        String id = item.getId(); //评论id
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String articleId = item.getLibraryArticleId(); //文章id
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        //libComment
        builder.append("libComment");
        builder.append("@");
        //context
        builder.append(context.hashCode());
        builder.append("@");
        //评论id
        builder.append(id);
        builder.append("@");
        //文章id
        builder.append(articleId);
        builder.append("@");
        //索引
        builder.append(position);
        builder.append("@");
        //当前点赞状态（点赞或取消点赞）
        builder.append(isSupported);
        String s = builder.toString();
        //发送点赞事件
        RxBus.getDefault().send(s, "event_lib_comment_prise");
    }

    /**
     * Opens the reader for the commented article, with the video flag true only when the item's
     * media type is "2"; the same Activity and item guards as the like click apply.
     */
    private void onAboutClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (item == null) {
            return;
        }
        //跳转文章
        LibReaderActivity.start(activity, item.getLibraryArticleId(), TextUtils.equals("2", item.getMediaType()));
    }

    //================================DATA BIND======================================
    public void bind(ItemLibListEntity libListEntity, int position) {
        // The field is assigned before the null check, so a null item also clears it and the click
        // handlers return at their item == null test.
        item = libListEntity;
        if (libListEntity == null) {
            return;
        }
        UserEntity user = libListEntity.getUser();
        //头像、作者名字
        if (user != null) {
            //头像
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                // Only a non-empty avatar URL goes to Glide; otherwise the default avatar is set
                // so a reused row does not keep a previous image.
                GlideHelper.displayDrawable(context, avatarView, user.getAvatarUrl(),
                        new RequestOptions().dontAnimate().centerCrop()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
            }
            //作者名字
            authorNameText.setText(user.getNickname());
            //vip标识
            String vipType = user.getVipType();
            // Any non-empty VIP type shows the badge container; only lixiangjia and
            // lixiangjia_trial choose an image here.
            if (!TextUtils.isEmpty(vipType)) {
                if (TextUtils.equals("lixiangjia", vipType)) {
                    vipIcon.setImageResource(R.drawable.ic_vip_flag_total);
                    vipIcon.setNotShadow(true);
                } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                    vipIcon.setImageResource(R.drawable.ic_vip_flag_not_total);
                    vipIcon.setNotShadow(true);
                }
                stateLayout.setVisibility(View.VISIBLE);
            } else {
                stateLayout.setVisibility(View.GONE);
            }
        } else {
            //头像
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            // Without a user, the name is blanked and the badge hidden so nothing carries over
            // from the row's previous bind.
            authorNameText.setText("");
            stateLayout.setVisibility(View.GONE);
        }
        //推荐标签
        if (!TextUtils.isEmpty(item.getMarkStr())) {
            recommendText.setText(item.getMarkStr());
            recommendText.setVisibility(View.VISIBLE);
        } else {
            // An empty mark hides the label and also clears its text.
            recommendText.setVisibility(View.GONE);
            recommendText.setText("");
        }
        //评论时间
        timeText.setText(item.getTime());
        //点赞数量
        String supportsCount = item.getSupportsCount();
        //点赞状态
        String isSupported = item.getIsSupported();
        //点赞数量
        likeCountText.setText(supportsCount);
        //点赞数量颜色
        likeCountText.setTextColorByRes(TextUtils.equals("1", isSupported) ? R.color.color_EC6B59_EC6B59 : R.color.color_A1A8AD_8B8F91);
        //点赞图标状态
        likeIcon.setImageResource(TextUtils.equals("1", isSupported) ? R.drawable.ic_heart_prise : R.drawable.ic_heart_unprise);
        //文章标题
        articleNameText.setText(item.getInnerText());
        //多媒体类型
        String mediaType = item.getMediaType();
        //图标
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaFlag.getLayoutParams();
        // Same per-type icon sizing as the article row: 15x15 dp for "1", 13x8 dp for "2" and
        // 11x12 dp otherwise. The cast needs mediaFlag to sit inside a LinearLayout.
        if (TextUtils.equals("1", mediaType)) {
            layoutParams.width = sizeDp15;
            layoutParams.height = sizeDp15;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) {
            layoutParams.width = sizeDp13;
            layoutParams.height = sizeDp8;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_video_e5cc89);
        } else {
            layoutParams.width = sizeDp11;
            layoutParams.height = sizeDp12;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_lib_article);
        }
        //外部内容
        String outerText = item.getOuterText();
        //设置字体颜色
        contentText.setTxtColorId(R.color.color_2E4E6F_EAECED);
        //设置收起、全部颜色
        contentText.setBtnColorId(R.color.color_E5CC89_E5CC89);
        //宽度
        contentText.setLayoutWidth(ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(82));
        //内容点击：展开、收起
        contentText.setOnClickListener(this::onContentClick);
        //设置内容
        contentText.post(() -> onOuterTextReady(outerText));
        //点赞
        likeLayout.setOnClickListener(view -> onPraiseClick(position, isSupported, view));
        //跳转多媒体内容
        aboutLayout.setOnClickListener(view -> onAboutClick(view));
    }

    /**
     * Tapping the comment body flips it between expanded and collapsed.
     */
    private void onContentClick(View view) {
        //展开、收起文字
        contentText.toggle();
    }

    /**
     * Runs from contentText.post in bind, so the text is applied in a later main-thread message,
     * after the color and width settings made during bind.
     */
    private void onOuterTextReady(String outerText) {
        contentText.setCloseText(outerText);
    }

    //================================RECYCLE======================================
    public void recycle() {

    }

    //================================RELEASE======================================
    public void release() {
    }
}
