/*
 * Shows page data entries as cover images, each bound by GroupHolder from item_bramevio_group.
 * Each bind sizes the image to 315dp wide at a fixed aspect ratio. It drops the left margin on the
 * first item and adds a 20dp right margin on the last. It then loads the cover through Glide and
 * makes a tap open the entry's link in the hosting Activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.PageDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import com.bumptech.glide.request.RequestOptions;

public class BramevioGroupAdapter extends BaseRecyclerAdapter<PageDataBean> {

    @Override
    public ItemBinder<PageDataBean> createItemBinder(int viewSourceId) {
        return new GroupHolder();
    }

    public class GroupHolder extends AbstractItem<PageDataBean> {

        public ImageView coverImage;
        /**
         * Read from the layout once in initView, so bind can put it back on a holder that earlier
         * showed position 0 and had its left margin set to 0.
         */
        private int defaultLeftMargin;
        @Override
        public void initView() {
            coverImage = getView().findViewById(R.id.group_iv);
            defaultLeftMargin = ((RelativeLayout.LayoutParams) coverImage.getLayoutParams()).leftMargin;
        }

        @Override
        public void bind(final PageDataBean data, final int position) {
            RelativeLayout.LayoutParams lpw = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            int img_width = ScreenUtils2.dpToPxInt(315);
            lpw.width = img_width;
            // Height is width times 0.4477612; for example a 945px width gives (int) 423.13 =
            // 423px.
            lpw.height = (int)(img_width*0.4477612f);
            // Both margins are set on every bind, not only for the edge items, because a recycled
            // holder keeps the margins from its last position.
            if(position==0){
                lpw.leftMargin =0;
            }else{
                lpw.leftMargin = defaultLeftMargin;
            }
            // With 5 items only position 4 gets the 20dp right margin, and every other position is
            // reset to 0.
            if(position==BramevioGroupAdapter.this.getDataCount()-1){
                lpw.rightMargin = ScreenUtils2.dpToPxInt(20);
            }else{
                lpw.rightMargin = 0;
            }
            coverImage.setLayoutParams(lpw);

            RequestOptions options = new RequestOptions().dontAnimate().centerCrop()
                    .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
            GlideHelper.displayDrawable(getContext2(), coverImage, data.getCoverImg(), options);

            // A new listener is set on each bind and captures the current data, so a recycled row
            // opens the link it now shows.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickDebouncer reports a fast click, so rapid repeat taps
                    // do not open the link again.
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    if(!TextUtils.isEmpty(data.getLinkUrl())){
                        Context context = getContext2();
                        // Opening needs a live Activity: a non-Activity context or a destroyed
                        // Activity ends the click without doing anything.
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                        // Any exception from opening the link is printed and swallowed, so the tap
                        // handler does not throw.
                        try {
                            WebViewHelper.openNativeUrl((Activity)context, data.getLinkUrl());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_group;
        }
    }
}
