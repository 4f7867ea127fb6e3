/*
 * Fills each XBanner page with a user badge: the background, poster and stamp images load through
 * GlideHelper, and the stamp is pinned to one corner of the poster. loadBanner stores the page's
 * views in fields that applyStampPosition then reads, so loadBanner must run first. markPosition
 * keeps the last corner this loader applied, and the constraints are rebuilt only when a badge
 * needs a different corner.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.stx.xhb.androidx.XBanner;

import app.common.ResourceUtils;
import app.util.ScreenUtils2;

public class BadgeBannerLoader implements XBanner.XBannerAdapter {

    public Context context;

    public ConstraintLayout root;

    public ImageView posterImage;

    public ImageView backgroundImage;

    public ImageView stampImage;

    /**
     * 标记位置
     */
    public int markPosition = 4;

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        context = view.getContext();

        // Any other model leaves the page untouched, and the fields keep the previous page's
        // views.
        if (!(model instanceof UserBadgesBean)) return;

        UserBadgesBean bean = (UserBadgesBean) model;

        root = view.findViewById(R.id.cl_root);
        posterImage = view.findViewById(R.id.iv_poster);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_poster1);
        stampImage = view.findViewById(R.id.iv_stamp);

        // Each image loads without animation and shows the translucent background color until it
        // is ready.
        GlideHelper.displayDrawable(context, backgroundImage,bean.getBackgroundImage(),new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));

        GlideHelper.displayDrawable(context, posterImage,bean.getImage(),new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));

        GlideHelper.displayDrawable(context, stampImage,bean.getMarkImage(),new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));

        int location;
        // "1" to "4" pick a corner: 1 top-start, 2 top-end, 3 bottom-start, 4 bottom-end. A null
        // or empty value, or other text such as "7", falls back to 4.
        String markLocation = bean.getMarkLocation();
        if (!TextUtils.isEmpty(markLocation)){
            switch (markLocation){
                case "1":
                    location = 1;
                    break;
                case "2":
                    location = 2;
                    break;
                case "3":
                    location = 3;
                    break;
                case "4":
                default:
                    location = 4;
                    break;
            }
        }else {
            location = 4;
        }
        // Because markPosition starts at 4, a first badge with "4" or no location changes nothing.
        if (location != markPosition){
            markPosition = location;

            applyStampPosition(markPosition);
        }
    }

    /**
     * Needs root, posterImage and stampImage to have been set by loadBanner, and the stamp's
     * params must be ConstraintLayout params. The parameter shadows the field.
     */
    public final void applyStampPosition(int markPosition) {
        ConstraintSet set = new ConstraintSet();
        // Every anchor of the stamp is cleared so that an old side, such as TOP, cannot stay
        // connected beside a new BOTTOM.
        set.clone(root);
        set.clear(R.id.iv_stamp, ConstraintSet.LEFT);
        set.clear(R.id.iv_stamp, ConstraintSet.RIGHT);
        set.clear(R.id.iv_stamp, ConstraintSet.TOP);
        set.clear(R.id.iv_stamp, ConstraintSet.BOTTOM);
        set.clear(R.id.iv_stamp, ConstraintSet.BASELINE);
        set.clear(R.id.iv_stamp, ConstraintSet.START);
        set.clear(R.id.iv_stamp, ConstraintSet.END);

        int start = ScreenUtils2.dpToPxInt(5);
        int end = ScreenUtils2.dpToPxInt(5);
        int top = ScreenUtils2.dpToPxInt(6);
        int bottom = ScreenUtils2.dpToPxInt(6);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) stampImage.getLayoutParams();
        int nearSide;
        int farSide;
        // Example: 3 anchors the stamp's START and BOTTOM to the poster's, with a 5dp start margin
        // and a 6dp bottom margin. Unknown values act as 4.
        switch (markPosition) {
            case 1:
                nearSide = ConstraintSet.START;
                farSide = ConstraintSet.TOP;
                lp.setMarginStart(start);
                lp.topMargin = top;
                break;
            case 2:
                nearSide = ConstraintSet.END;
                farSide = ConstraintSet.TOP;
                lp.setMarginEnd(end);
                lp.topMargin = top;
                break;
            case 3:
                nearSide = ConstraintSet.START;
                farSide = ConstraintSet.BOTTOM;
                lp.setMarginStart(start);
                lp.bottomMargin = bottom;
                break;
            case 4:
            default:
                nearSide = ConstraintSet.END;
                farSide = ConstraintSet.BOTTOM;
                lp.setMarginEnd(end);
                lp.bottomMargin = bottom;
                break;
        }

        // Both connections target the poster's matching side, which places the stamp inside that
        // corner.
        set.connect(stampImage.getId(), nearSide, posterImage.getId(), nearSide, nearSide == ConstraintSet.START ? start : end);
        set.connect(stampImage.getId(), farSide, posterImage.getId(), farSide, farSide == ConstraintSet.TOP ? top : bottom);

        set.applyTo(root);
        stampImage.setLayoutParams(lp);
    }

}
