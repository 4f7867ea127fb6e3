/*
 * Supplies the home tab bar's title views and underline indicator. The count comes from the
 * fragment's pager adapter, while titles, icons and colors come from its tabs list by index. Each
 * title gets a TabTitleChangeListener that recolors it as selection changes. The indicator is a
 * TabLineIndicator that uses measureTextWidth to size its line to the selected title.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.entity.HomeTabBean;
import com.elrelor.android.newFramework.widget.LinePagerMultiIndicator;
import com.elrelor.android.skinviews.SkinnableSRTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.common.ResourceUtils;

public class HomeTabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Host fragment whose tabs, viewPager and tabIndicator this adapter, TabLineIndicator and
     * TabTitleChangeListener read.
     */
    public final HomeFragment2 fragment;

    public HomeTabNavigatorAdapter(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return HomeFragment2.getPagerAdapter(this.fragment).getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(fragment.viewPager.getContext());
        titleView.setContentView(R.layout.item_home_tab_title_layout);

        SkinnableSRTextView text = titleView.findViewById(R.id.tv_title);
        ImageView imageView = titleView.findViewById(R.id.iv_flag);

        HomeTabBean bean = (HomeTabBean) HomeFragment2.getTabs(fragment).get(index);
        String logoUrl = bean.getImage();

        // Without an image URL the flag icon is hidden and its image cleared.
        if (TextUtils.isEmpty(logoUrl)) {
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(0);
        } else {
            // original width, fixed height
            Glide.with(imageView.getContext())
                    .load(logoUrl)
                    .override(Integer.MIN_VALUE, fragment.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20))
                    .apply(new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)))
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        text.setText(bean.getTitle());
        String color = bean.getColor();
        String darkColor = bean.getDarkColor();

        // Sets the unselected gray pair here; the listener swaps colors as the tab is selected or
        // deselected.
        text.setNightColorFromAttrs(true);
        text.setDayNightColors(Color.parseColor("#A1A8AD"), Color.parseColor("#8B8F91"));
        titleView.setOnPagerTitleChangeListener(new TabTitleChangeListener(this, text, color, darkColor));

        // Clicking selects the tab's page with a smooth scroll.
        titleView.setOnClickListener(view -> onTabClicked(index, view));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The indicator gets the fragment's gradients, a 3 dp line and an x offset of 15;
        // TabLineIndicator resets its width on each page selection.
        LinePagerMultiIndicator bindIndicator = new TabLineIndicator(this, context);
        HomeFragment2.applyIndicatorStyle(fragment, bindIndicator);
        bindIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        bindIndicator.setMode(2);
        bindIndicator.setXOffset(15);
        return bindIndicator;
    }

    private void onTabClicked(final int index, View view) {
        fragment.viewPager.setCurrentItem(index, true);
    }

    /**
     * Returns the drawn width in pixels of text at a size given in sp, or 0 for null text; for
     * example, with a font scale of 2, 20 sp becomes a 40 px text size before measuring.
     */
    public float measureTextWidth(Context context,
                                  String text,
                                  float textSizeSp,
                                  @Nullable Typeface typeface) {
        if (text == null) {
            return 0;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSizeSp,
                context.getResources().getDisplayMetrics()
        );
        paint.setTextSize(textSizePx);

        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint.measureText(text);
    }
}
