/*
 * Fills an album row from an AlbumBean with up to three stacked cover images, a podcast badge, an
 * optional discount tag, a title and a description. The constructor looks up every view once, and
 * bind sets each view again on every call, so a recycled row does not show values from its
 * previous album. bind reads the bean without a null check, so callers must pass a non-null
 * AlbumBean.
 */
package app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class AlbumHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout albumLayout;
    public ImageView cover3Image;
    public ImageView cover2Image;
    public ImageView cover1Image;
    public ImageView podcastIcon;
    public TextView titleText;
    public TextView descText;
    public LinearLayout discountLayout;
    public TextView discountText;

    public AlbumHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        albumLayout = itemView.findViewById(R.id.home_album_layout);
        cover3Image = itemView.findViewById(R.id.home_album_cover3);
        cover2Image = itemView.findViewById(R.id.home_album_cover2);
        cover1Image = itemView.findViewById(R.id.home_album_cover1);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon1);
        titleText = itemView.findViewById(R.id.home_album_title);
        descText = itemView.findViewById(R.id.home_album_desc);
        discountLayout = itemView.findViewById(R.id.home_album_discount);
        discountText = itemView.findViewById(R.id.home_album_discount_tv);
    }

    /**
     * Cover 1 is always loaded, while covers 2 and 3 load only when their URL is non-null. The
     * podcast badge shows only when getIsPodcast() equals the string "1" exactly, so null or any
     * other value hides it.
     */
    public void bind(AlbumBean bean, int position) {
        //封面图
        GlideHelper.displayDrawable(context, cover1Image, bean.getCoverImg1(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        //podcast标签
        podcastIcon.setVisibility(TextUtils.equals("1", bean.getIsPodcast()) ? View.VISIBLE : View.GONE);
        //第二张图
        if (bean.getCoverImg2() != null) {
            GlideHelper.displayDrawable(context, cover2Image, bean.getCoverImg2(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        } else {
            // Clearing cancels any pending Glide load for this view and drops its image, so a
            // recycled row does not keep the previous album's second cover.
            Glide.with(cover2Image).clear(cover2Image);
        }
        //第三张图
        if (bean.getCoverImg3() != null) {
            GlideHelper.displayDrawable(context, cover3Image, bean.getCoverImg3(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        } else {
            Glide.with(cover3Image).clear(cover3Image);
        }
        //标签
        String tag = bean.getTag();
        // A tag made only of whitespace, such as "  ", is empty after trim and hides the discount
        // layout. isEmpty runs first, so trim is never called on null.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tag.trim())) {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText(tag);
        } else {
            // The text is cleared as well as hidden, so a recycled row keeps no leftover tag from
            // the previous album.
            discountText.setText("");
            discountLayout.setVisibility(View.GONE);
        }
        //标题
        titleText.setText(bean.getName());
        //描述
        descText.setMaxLines(2);
        descText.setText(bean.getRecomReason());
    }
}
