/*
 * List item for a topic card. initView sizes the cover to the screen width minus side margins at a
 * fixed aspect ratio. bind loads the rounded cover, title, participant count and optional tag.
 * Taps record a tracking event and then open the topic link in a live Activity.
 */
package app.ui.holder;

import app.util.ScreenUtils2;
import app.util.EventTracker;
import app.image2.RoundedCornersTransformation2;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ThematicBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class ThematicHolder extends AbstractItem<ThematicBean> {
    public LinearLayout layout;
    public ImageView coverView;
    public TextView nameView;
    public LinearLayout discountLayout;
    public TextView discountView;
    public TextView visitView;

    @Override
    public int getLayoutId() {
        return R.layout.item_thematic_list;
    }

    @Override
    public void initView() {
        layout = getView().findViewById(R.id.thematic_layout);
        coverView = getView().findViewById(R.id.thematic_cover);
        nameView = getView().findViewById(R.id.thematic_name);
        discountLayout = getView().findViewById(R.id.thematic_discount);
        discountView = getView().findViewById(R.id.thematic_discount_tv);
        visitView = getView().findViewById(R.id.thematic_visit_tv);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)coverView.getLayoutParams();
        // Width is the screen width minus twice dp_20, and height is that width times 0.4477612;
        // e.g. a 1080 px screen with dp_20 at 60 px gives 960 by 429.
        int screenWidth = (int)(ScreenUtils2.getScreenWidth(AppContext.getApp()) - 2*AppContext.getApp().getResources().getDimension(io.galvafen.utils.R.dimen.dp_20));
        lp.width = screenWidth;
        lp.height = (int)(screenWidth * 0.4477612f);
        coverView.setLayoutParams(lp);
    }

    @Override
    public void bind(final ThematicBean bean, int position) {
        // The transformation uses a 2 dp radius converted to pixels, with per-corner flags then
        // set through setSquareCorners.
        RoundedCornersTransformation2 transformation2 = new RoundedCornersTransformation2(getContext2(), ScreenUtils2.dpToPxInt(2));
        transformation2.setSquareCorners(true, true, false, false);
        GlideHelper.displayBitmap(
                getContext2(), coverView, bean.getCoverImg(),
                new RequestOptions().placeholder(R.color.transparent).transform(transformation2)
        );
        nameView.setText(bean.getTitle());
        visitView.setText(bean.getPv() + "人参与");
        // The discount tag is hidden when the tag is empty or the literal text "null", and shown
        // otherwise.
        if(bean.getTag().equals("")||bean.getTag().equals("null")){
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountView.setText(bean.getTag());
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the link check, so taps are counted even without a link.
                // Any exception inside is caught and printed, so a failing tap does not crash the
                // list.
                try {
                    EventTracker.getInstance().trackHpTopicClick(bean.getId());
                    if (TextUtils.isEmpty(bean.getLinkUrl())) {
                        return;
                    }
                    Context context = ThematicHolder.contextOf(ThematicHolder.this);
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        return;
                    }
                    WebViewHelper.openNativeUrl(activity, bean.getLinkUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static accessor the anonymous click listener uses to reach getContext2 of the enclosing
     * holder.
     */
    public static Context contextOf(ThematicHolder holder) {
        return holder.getContext2();
    }

}
