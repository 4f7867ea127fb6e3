/*
 * Shows one benefit row: cover image, title, subtitle, a flag for type "2" items, an
 * ended-activity label, and a tap that logs the benefit ID and opens its link. The holder is built
 * with the list's total count so that bind can give only the last row a bottom margin.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.ui.list.AbstractItem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.model.bean.WelfareContentsBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

public class WelfareItemHolder extends AbstractItem<WelfareContentsBean.WelfareBean> {
    public LinearLayout layoutRoot;
    public ImageView coverView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView actEndView;
    public View flagView;
    public int itemCount;

    /**
     * total must equal the list's item count for the bottom margin to land on the last row.
     */
    public WelfareItemHolder(int total) {
        this.itemCount = total;
    }

    @Override
    public int getLayoutId() {
        return com.elrelor.android.R.layout.item_welfare_list;
    }

    /**
     * Double taps are dropped first. The click is then logged before the link is checked, so a tap
     * on an item with no link is still recorded. The holder's context must be an Activity for the
     * cast.
     */
    private void onBenefitClick(final WelfareContentsBean.WelfareBean data, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        EventTracker.getInstance().trackWelfareItemClick(data.getBenefitsId());
        // 跳转链接
        final String url = data.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) this.getContext2(), url);
    }

    @Override
    public void initView() {
        layoutRoot = getView().findViewById(R.id.layout);
        flagView = getView().findViewById(com.elrelor.android.R.id.iv_bramevio_flag);
        coverView = getView().findViewById(com.elrelor.android.R.id.cover);
        titleView = getView().findViewById(com.elrelor.android.R.id.tv_title);
        subTitleView = getView().findViewById(com.elrelor.android.R.id.tv_subTitle);
        actEndView = getView().findViewById(com.elrelor.android.R.id.tv_act_end);
    }

    @Override
    public void bind(WelfareContentsBean.WelfareBean data, int position) {
        // The transparent placeholder leaves the cover empty while the image loads.
        GlideHelper.displayDrawable(getContext2(), coverView, data.getImage(),
                new RequestOptions().placeholder(com.elrelor.android.R.color.transparent));
        titleView.setText(data.getTitle());
        subTitleView.setText(data.getSubTitle());

        if (TextUtils.equals("2", data.getType())) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", data.getIsActEnd())) {
            actEndView.setVisibility(View.VISIBLE);
        } else {
            actEndView.setVisibility(View.GONE);
        }

        // The root view's parent must be a FrameLayout for this cast to succeed.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutRoot.getLayoutParams();

        // 仅最后一项设置底部间距
        if (position == itemCount - 1) {
            lp.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_30);
        } else {
            lp.bottomMargin = 0;
        }
        layoutRoot.setLayoutParams(lp);

        layoutRoot.setOnClickListener(view -> onBenefitClick(data, view));
    }
}
