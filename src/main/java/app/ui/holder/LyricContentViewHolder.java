/*
 * Binds a featured-content card. The card shows the first sentence's image at the full screen
 * width minus side padding, with a height scaled from that sentence's width and height values. It
 * also shows the sentence's text. bind resizes the image view first, then decodes the image at
 * exactly that size. The text is set only when the sentence has an image URL.
 */
package app.ui.holder;

import app.util.ScreenUtils2;
import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 热门精选 - 内容列表
 */
@SuppressLint("NonConstantResourceId")
public class LyricContentViewHolder extends RecyclerView.ViewHolder {
    public ImageView contentImageView;
    public TextView introView;

    /**
     * Screen width minus twice the qb_px_30 padding, computed once per holder when it is built.
     */
    public int contentWidth;

    public LyricContentViewHolder(View itemView) {
        super(itemView);
        contentWidth = ScreenUtils2.getScreenWidth(itemView.getContext()) - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_30) * 2;
        contentImageView = itemView.findViewById(R.id.iv_content);
        introView = itemView.findViewById(R.id.tv_introduce);
    }

    public void bind(LyricContentBean item, int position) {
        List<SentencesBean> sentences = item.getSentences();
        // With no sentences, bind returns before touching any view, so a recycled holder keeps its
        // previous image and text.
        if (sentences == null || sentences.isEmpty()) return;
        SentencesBean sentencesBean = sentences.get(0);

        final int realHeight = sentencesBean.getHeightValue();
        final int realWidth = sentencesBean.getWidthValue();
        // A width of 0 or less skips resizing, which avoids dividing by zero, and the view keeps
        // its previous size.
        if (realWidth > 0) {
            ViewGroup.LayoutParams params = contentImageView.getLayoutParams();
            int realContentWidth = contentWidth;
            // The height keeps the source aspect ratio. A 600×400 source with contentWidth 1000
            // gives 1.0F * 400 / 600 * 1000 = 666.67, which the cast truncates to 666.
            int realContentHeight = (int) (1.0F * realHeight / realWidth * realContentWidth);
            // The params are reassigned only when the size changed, because setLayoutParams
            // requests a new layout.
            if (params.width != realContentWidth || params.height != realContentHeight) {
                params.width = realContentWidth;
                params.height = realContentHeight;
                contentImageView.setLayoutParams(params);
            }
        }

        if (!TextUtils.isEmpty(sentencesBean.getUrl())) {
            final int realContentWidth = contentWidth;
            // A null params object, or a height of 0 or less such as MATCH_PARENT or WRAP_CONTENT,
            // falls back to a square of contentWidth.
            final int realContentHeight = contentImageView.getLayoutParams() == null ? realContentWidth : contentImageView.getLayoutParams().height > 0 ? contentImageView.getLayoutParams().height : realContentWidth;
            // override decodes the bitmap at the view's size. PREFER_RGB_565 uses two bytes per
            // pixel instead of the four used by ARGB_8888.
            com.bumptech.glide.Glide.with(contentImageView).asBitmap().load(sentencesBean.getUrl())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(realContentWidth, realContentHeight)
                            .fitCenter()
                            .placeholder(R.color.color_bg_EDEDED)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(contentImageView);
            introView.setText(sentencesBean.getSentence());
        }
    }
}
