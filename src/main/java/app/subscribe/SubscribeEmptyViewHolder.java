/*
 * Shows the subscription tab's empty state in one of three forms chosen by the bean's emptyType.
 * Type 1 shows a tappable login image sized to the screen width. Type 2 shows the no-subscription
 * panel with a media-library button. Any other value shows the no-network panel. Types 1 and 2
 * also log a display event. The no-network panel posts a refresh event on the bus, the login image
 * opens the login or register screen, and the media-library button opens the content detail screen
 * with category ids read from app preferences.
 */
package app.subscribe;

import com.bumptech.glide.request.RequestOptions;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

/**
 * 订阅空页面的 viewHolder
 */
public class SubscribeEmptyViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout noNetworkLayout;
    public LinearLayout noBookingLayout;
    public ImageView noLoginImage;
    public TextView mediaLibText;

    public SubscribeEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        noNetworkLayout = (LinearLayout) itemView.findViewById(R.id.sub_no_network);   // 没网
        noBookingLayout = (LinearLayout) itemView.findViewById(R.id.sub_no_booking);   // 没有订阅
        noLoginImage = (ImageView) itemView.findViewById(R.id.sub_no_login);           // 没有登录
        mediaLibText = (TextView) itemView.findViewById(R.id.tv_media_lib);
    }

    //去媒资库
    private void onMediaLibClick(View view) {
        // Rapid repeat taps are ignored. The screen opens only when a level-one id is saved; the
        // class and level-two ids are passed as stored.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String classId = AppPrefs.getInstance().getString("default_class_id");
        String classOneId = AppPrefs.getInstance().getString("default_level1_id");
        String classTwoId = AppPrefs.getInstance().getString("default_level2_id");
        if (!TextUtils.isEmpty(classOneId)) {
            AllContentDetailActivity.startWithLevels(context, classId, classOneId, classTwoId);
        }
    }

    /**
     * Each branch sets the visibility of the panels it uses, and the click listeners at the end
     * are set whatever the type.
     */
    public void bind(SubscribeBean subscribeBean, int position) {
        // 空页面类别
        if (subscribeBean.getEmptyType() == 1) {
            // 没登陆
            //App埋点
            EventTracker.getInstance().trackSimpleEvent("SubNotlogDisplay");
            noBookingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);

            // The login image is shown, sized and loaded only when the bean supplies a day image
            // URL.
            if (subscribeBean.getEmptyImage() != null) {
                noLoginImage.setVisibility(View.VISIBLE);

                // 按屏幕宽度和图片宽高比计算图片尺寸
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Width takes the full screen width, and height divides it by the image scale. For
                // example, 1080 px with a scale of 2.7 gives 400 px.
                ViewGroup.LayoutParams layoutParams = noLoginImage.getLayoutParams();
                layoutParams.width=dm.widthPixels;
                layoutParams.height = (int) (layoutParams.width / Double.valueOf(subscribeBean.getImageScale()));
                noLoginImage.setLayoutParams(layoutParams);

                // 换肤控件记录日间和夜间图片
                if( noLoginImage instanceof SkinnableImageView) {
                     ((SkinnableImageView)noLoginImage)
                            .setSkinEnabled(true)
                            .setDayUrl(subscribeBean.getEmptyImage())
                            .setNightUrl(subscribeBean.getEmptyBlackImage())
                            .setLoadedUrl(SkinActivity.isLocalNight ? subscribeBean.getEmptyBlackImage() : subscribeBean.getEmptyImage());
                }
                // 是否显示夜间模式
                if (SkinActivity.isLocalNight) {
                    // 优先使用夜间图片
                    String emptyImage = (!TextUtils.isEmpty(subscribeBean.getEmptyBlackImage())) ? subscribeBean.getEmptyBlackImage() : subscribeBean.getEmptyImage();
                    // Night mode prefers the night image and falls back to the day image when it
                    // is empty; day mode does the reverse.
                    GlideHelper.displayDrawable(context, this.noLoginImage, emptyImage, new RequestOptions().dontAnimate());
                } else {
                    // 普通模式
                    String emptyImage = (!TextUtils.isEmpty(subscribeBean.getEmptyImage())) ? subscribeBean.getEmptyImage() : subscribeBean.getEmptyBlackImage();
                    GlideHelper.displayDrawable(context, this.noLoginImage, emptyImage, new RequestOptions().dontAnimate());
                }
                // The static method reference opens login from the activity AppManager reports as
                // current, not from this holder's context.
                noLoginImage.setOnClickListener(SubscribeEmptyViewHolder::onLoginClick);
            }

        } else if (subscribeBean.getEmptyType() == 2) {
            // 没有订阅
            EventTracker.getInstance().trackSimpleEvent("SubNodisplay");
            // No-subscription case: only the booking panel stays visible, and the button's look is
            // reset for this item.
            noLoginImage.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            noBookingLayout.setVisibility(View.VISIBLE);

            mediaLibText.setBackgroundResource(R.drawable.shape_media_lib_normal);
            mediaLibText.setText(R.string.btn_txt_normal_media_lib);

        } else {
            // 没网空页面
            noNetworkLayout.setVisibility(View.VISIBLE);
            noLoginImage.setVisibility(View.GONE);
            noBookingLayout.setVisibility(View.GONE);
        }
        // Set on every bind, but hidden views get no clicks, so the panel only responds in the
        // no-network case.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新空白页面的点击
                RxBus.getDefault().send(new Object(), "event_refresh_subscribe");
            }
        });
        mediaLibText.setOnClickListener(this::onMediaLibClick);
    }

    /**
     * Static so it can serve as a method reference without a holder instance.
     */
    public static void onLoginClick(View v){
        LoginOrRegisterActivity.launch(AppManager.currentActivity());
    }

}
