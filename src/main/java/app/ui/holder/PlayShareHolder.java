/*
 * Binds one article row in a play-share list: a cover image, a title, and an author ·
 * content-title line, with a play icon shown only for non-video media. isVideo is recomputed from
 * the English media type through CourseHelper on every bind, so a recycled row never keeps the
 * previous item's media kind.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.CourseHelper;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class PlayShareHolder extends AbstractItem<PlayDetailBean.DataBean.ArticlesBean> {
    public ImageView coverImage;
    public ImageView musicIcon;
    public ImageView playingIcon;
    public TextView titleText;
    public TextView contentNameText;
    public TextView authorText;
    public View contentLayout;
    public View bottomLayout;
    public View nameAuthorLayout;

    /**
     * Overwritten at the start of each bind, so it reflects only the item bound most recently.
     */
    public boolean isVideo = false;
    public String contentType = "0";

    @Override
    public void initView() {
        coverImage = getView().findViewById( R.id.cover_iv);
        musicIcon = getView().findViewById( R.id.music_ic);
        playingIcon = getView().findViewById( R.id.playing_iv);
        titleText = getView().findViewById( R.id.tv_title);
        contentNameText = getView().findViewById( R.id.tv_content_name);
        authorText = getView().findViewById( R.id.tv_author);
        contentLayout = getView().findViewById( R.id.ll_content);
        bottomLayout = getView().findViewById( R.id.ll_bottom);
        nameAuthorLayout = getView().findViewById( R.id.ll_name_author);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_play_share_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(PlayDetailBean.DataBean.ArticlesBean item, int position) {
        isVideo = CourseHelper.isVideoType(item.getMediaTypeEn());
        GlideHelper.displayDrawable(getContext2(), coverImage, item.getBackgroundImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.color_bg_EDEDED));
        // The icon resource is set again on each bind so a recycled row shows this icon before its
        // visibility is decided.
        musicIcon.setImageResource(R.drawable.rp_play_delta_ic);
        titleText.setText(item.getTitle());
        // For example, author "A" and content title "B" give "A · B".
        contentNameText.setText(item.getAuthor() + " · " + item.getContentTitle());
        // playingIcon is hidden in both branches; video rows hide the music icon as well.
        if (isVideo) {
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
        }
    }
}
