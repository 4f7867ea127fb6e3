package app.book.viewmodel;

import app.util.ScreenUtils2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.entity.RelateEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.RelateImgBinding;

import app.util.EventTracker;

/**
 * List item that shows one related image sized to the screen width and opens the image's URL when
 * tapped.
 */
public class RelateItemViewModel extends BaseViewModel<ViewInterface<RelateImgBinding>> {

    public RelateEntity entity;

    public RelateItemViewModel(RelateEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onViewAttached(View view) {
        ViewGroup.LayoutParams layoutParams = getView().getBinding().picture.getLayoutParams();
        //图片适配
        layoutParams.width = ScreenUtils2.getScreenWidth(AppManager.currentActivity())- ScreenUtils2.dpToPxInt(36);
        // Height keeps the entity's width-to-height scale. For example, a 1080px screen at density
        // 3 gives a width of 1080 - 108 = 972px, and a scale of 1.5 gives a height of 648px.
        layoutParams.height = (int) ((ScreenUtils2.getScreenWidth(AppManager.currentActivity())- ScreenUtils2.dpToPxInt(36))/Double.valueOf(entity.getScale()));
        getView().getBinding().picture.setLayoutParams(layoutParams);

        GlideHelper.displayDrawable(getContext(), getView().getBinding().picture, entity.getImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.color_bg_EDEDED));

        getView().getBinding().picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = entity.getUrl();
                // A missing or empty URL makes the tap do nothing and logs no event.
                if (url != null && !url.equals("")) {
                    WebViewHelper.openNativeUrl((Activity) getContext(), url);
                    // The event is logged only after navigation, with the URL as the record id.
                    EventTracker.getInstance().trackNamedEvent("ConDPRecClick", "RecID", url);
                }
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_relate_img;
    }
}
