package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.ui.activity.ArtScanPhotoActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

import app.common.ResourceUtils;
import app.router.WebViewHelper;

public class ArtGalleryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fully transparent color used as the first stop of the mask gradient, so the mask fades in
     * from nothing.
     */
    public static final int TRANSPARENT = Color.parseColor("#00000000");

    /**
     * UI Components
     */
    public ImageView imageView;
    public ImageView tipIconView;
    public TextView descView;
    public TextView titleView;
    public TextView copyrightView;
    public TextView expandTextView;
    public TextView collapseTextView;
    public View maskView;
    public View maskOriginView;
    public View dontClickView;
    public View descClickView;

    /**
     * State Variables
     */
    public boolean hasCopyright;
    /**
     * Full wrapped line count of the description, measured in bind; toggleExpand only expands when
     * this is greater than 2.
     */
    public int descLineCount;
    public int expandState; // 0: collapsed, 1: expanded

    /**
     * Configuration Values
     */
    public int descTextSize;
    /**
     * Width used to measure the description in bind: the screen width minus the dp_50 dimension,
     * e.g. a 1080 px screen and a 150 px dimension give 930 px. It is read once in the
     * constructor, so it does not follow later screen size changes.
     */
    public int descMaxWidth;
    public int descMaxWidthNoCopyright;
    public int copyrightCollapsedMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_5);
    public int collapsedMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_8);
    public int expandedMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_18);


    public ArtGalleryViewHolder(View itemView) {
        super(itemView);

        // 初始化 UI 组件
        imageView = itemView.findViewById(com.elrelor.android.R.id.img);
        tipIconView = itemView.findViewById(com.elrelor.android.R.id.iv_tip);
        descView = itemView.findViewById(com.elrelor.android.R.id.tv_desc);
        titleView = itemView.findViewById(com.elrelor.android.R.id.tv_desc_title);
        copyrightView = itemView.findViewById(com.elrelor.android.R.id.tv_copyright);
        expandTextView = itemView.findViewById(com.elrelor.android.R.id.tv_controller_text);
        collapseTextView = itemView.findViewById(com.elrelor.android.R.id.tv_controller_text1);
        maskView = itemView.findViewById(com.elrelor.android.R.id.view_masker);
        maskOriginView = itemView.findViewById(com.elrelor.android.R.id.view_masker_origin);
        dontClickView = itemView.findViewById(com.elrelor.android.R.id.view_dont_click);
        descClickView = itemView.findViewById(com.elrelor.android.R.id.desc_click);

        // 初始化配置值
        descTextSize = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.font_12);
        // Both widths come from the screen width of the application context, not from the width of
        // the row itself.
        descMaxWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_50);
        descMaxWidthNoCopyright = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_55);
    }

    /**
     * ==================== Click Event Handlers ====================
     */

    private void onImageClick(ArtGalleryBean bean, View view) {
        // A tap that ClickDebouncer reports as too fast is dropped, so rapid taps do not open the
        // viewer twice; otherwise the whole bean is serialized to JSON with Gson and passed as a
        // string to ArtScanPhotoActivity.start.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // 图片点击事件 - 跳转到大图查看页面
        ArtScanPhotoActivity.start(imageView.getContext(), new Gson().toJson(bean));
    }

    /**
     * 展开和收起描述文本
     */
    private void onDescClickArea(View view) {
        // All five text-area handlers share toggleExpand, so tapping the description, either
        // overlay or either label flips the same state.
        toggleExpand();
    }

    private void onDontClickArea(View view) {
        toggleExpand();
    }

    private void onDescTextClick(View view) {
        toggleExpand();
    }

    private void onExpandTextClick(View view) {
        toggleExpand();
    }

    private void onCollapseTextClick(View view) {
        toggleExpand();
    }

    private void onCopyrightClick(ArtGalleryBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String copyrightUrl = bean.getCopyrightUrl();
        if (TextUtils.isEmpty(copyrightUrl)) {
            return;
        }
        Context context = imageView.getContext();
        // The URL only opens when the holder's context is an Activity that is not destroyed; with
        // any other context the tap does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
            WebViewHelper.openNativeUrl(activity, copyrightUrl);
        }
    }

    /**
     * ==================== Text Layout Creation Methods ====================
     */

    public final StaticLayout createStaticLayout(TextView tv, int width) {
        // Measures the TextView's full text at the given width with the legacy constructor,
        // copying paint, spacing and font padding but not the view's max lines, so the result
        // counts every wrapped line.
        return new StaticLayout(tv.getText(), 0, tv.getText().length(), tv.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(),
                tv.getLineSpacingExtra(), tv.getIncludeFontPadding(), null, width);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final StaticLayout createStaticLayoutApi23(TextView tv, int width) {
        // Builder path that also copies break strategy and hyphenation, so the measured wrapping
        // matches the view; setLineSpacing takes the extra spacing first, then the multiplier. The
        // count is capped at 100 lines unless getMaxLines() returns -1.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(),
                tv.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .setBreakStrategy(tv.getBreakStrategy())
                .setHyphenationFrequency(tv.getHyphenationFrequency())
                .setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : 100);

        // Justification mode exists only from API 26, so it is copied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(tv.getJustificationMode());
        }

        boolean isEnd = tv.getEllipsize() != null && (tv.getKeyListener() == null);
        if (isEnd) {
            builder.setEllipsize(null).setEllipsizedWidth(width);
        }

        return builder.build();
    }

    /**
     * ==================== Main Bind Method ====================
     */

    @SuppressLint("SetTextI18n")
    public void bind(ArtGalleryBean bean) {
        // A null bean clears the image click listener, loads an empty path so only the grey
        // placeholder shows, and blanks the title and description; every other view keeps whatever
        // the previous bind left.
        if (bean == null) {
            imageView.setOnClickListener(null);
            GlideHelper.displayDrawable(imageView.getContext(), imageView, "",
                    new RequestOptions()
                            .dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
            titleView.setText("");
            descView.setText("");
            return;
        }

        // 加载图片
        GlideHelper.displayDrawable(imageView.getContext(), imageView, bean.getPreviewImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

        // 处理标签图标
        if (!TextUtils.isEmpty(bean.getFlag())) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the flag is
            // empty.
            tipIconView.setVisibility(View.VISIBLE);
        } else {
            tipIconView.setVisibility(View.INVISIBLE);
        }

        // 设置标题
        titleView.setText(bean.getTitle());

        // 设置描述文本
        descView.setText(bean.getDesc());

        // 处理版权信息
        if (!TextUtils.isEmpty(bean.getCopyrightDesc())) {
            hasCopyright = true;
            copyrightView.setText("* " + bean.getCopyrightDesc());
            copyrightView.setVisibility(View.VISIBLE);
            expandTextView.setVisibility(View.VISIBLE);
        } else {
            hasCopyright = false;
            copyrightView.setVisibility(View.GONE);
            expandTextView.setVisibility(View.GONE);
        }

        // 计算文本行数
        StaticLayout layout;
        if (hasCopyright) {
            // The builder-based measurement runs above API 23, the legacy constructor otherwise.
            if (Build.VERSION.SDK_INT > 23) {
                layout = createStaticLayoutApi23(descView, descMaxWidth);
            } else {
                layout = createStaticLayout(descView, descMaxWidth);
            }
        } else {
            if (Build.VERSION.SDK_INT > 23) {
                layout = createStaticLayoutApi23(descView, descMaxWidth);
            } else {
                layout = createStaticLayout(descView, descMaxWidth);
            }
        }

        // The text was set just above and the legacy path ignores the view's max lines, so this is
        // the full wrapped count before the row collapses.
        descLineCount = layout.getLineCount();

        // 根据行数决定是否显示展开/收起文本
        if (descLineCount <= 2) {
            expandTextView.setVisibility(View.GONE);
            collapseTextView.setVisibility(View.GONE);
        } else {
            if (hasCopyright) {
                expandTextView.setVisibility(View.VISIBLE);
                collapseTextView.setVisibility(View.GONE);
            } else {
                expandTextView.setVisibility(View.GONE);
                collapseTextView.setVisibility(View.VISIBLE);
            }
        }

        // 设置默认折叠状态
        expandState = 0;
        // Every bind resets the row to collapsed, so a recycled holder never keeps a previous
        // item's expanded state.
        descView.setMaxLines(2);
        if (hasCopyright) {
            setDescBottomMargin(copyrightCollapsedMargin);
        } else {
            setDescBottomMargin(collapsedMargin);
        }

        expandTextView.setText("展开");
        collapseTextView.setText("展开");

        // 设置点击监听
        imageView.setOnClickListener(view -> this.onImageClick(bean, view));
        descClickView.setOnClickListener(this::onDescClickArea);
        dontClickView.setOnClickListener(this::onDontClickArea);
        descView.setOnClickListener(this::onDescTextClick);
        expandTextView.setOnClickListener(this::onExpandTextClick);
        collapseTextView.setOnClickListener(this::onCollapseTextClick);
        copyrightView.setOnClickListener(view -> this.onCopyrightClick(bean, view));

        // 设置渐变背景色
        int color = Color.parseColor("#D8131313");
        // The default dark mask color is used unless the bean's color string contains '#'; in that
        // case its parsed color is used and maskOriginView is shown as well.
        if (!TextUtils.isEmpty(bean.getColor()) && bean.getColor().contains("#")) {
            color = Color.parseColor(bean.getColor());
            maskOriginView.setVisibility(View.VISIBLE);
        } else {
            maskOriginView.setVisibility(View.INVISIBLE);
        }

        // With GradientDrawable's default top-to-bottom orientation, the mask runs from
        // transparent at the top to the chosen color at the bottom.
        int[] colors = new int[]{TRANSPARENT, color};
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColors(colors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        maskView.setBackground(gradient);
    }

    /**
     * ==================== Utility Methods ====================
     */

    public final void setDescBottomMargin(int marginBottom) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) descView.getLayoutParams();
        // The cast assumes the description sits in a ConstraintLayout; when the layout params are
        // null the margin is left unchanged.
        if (layoutParams != null) {
            layoutParams.bottomMargin = marginBottom;
            descView.setLayoutParams(layoutParams);
        }
    }

    public final void toggleExpand() {
        if (expandState == 0) {
            // 展开状态
            if (descLineCount > 2) {
                expandState = 1;
                descView.setMaxLines(100); // 设置足够大的值来显示所有行

                if (hasCopyright) {
                    setDescBottomMargin(expandedMargin);
                }

                expandTextView.setText("收起");
                collapseTextView.setText("收起");
            }
        } else {
            // 收起状态
            expandState = 0;
            // Collapsing resets the margin in both cases, which matches the layout bind sets up.
            descView.setMaxLines(2);

            if (hasCopyright) {
                setDescBottomMargin(copyrightCollapsedMargin);
            } else {
                setDescBottomMargin(collapsedMargin);
            }

            expandTextView.setText("展开");
            collapseTextView.setText("展开");
        }
    }
}
