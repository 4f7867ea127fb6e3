/*
 * One page of the daily recommendation carousel. It holds a RecommendedEntity and sizes its image
 * from the screen width when the view attaches. A click routes to a screen chosen by the entity's
 * type code, then logs a click event with the type, content id and 1-based position. The provider
 * value is the target for every type: an id for the in-app screens and a URL for external links.
 * position is set by the owning carousel before display.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.RecommendedEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.IdleBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Systems;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.common.EventTracker2;
import app.common.KeyValue;

import app.databinding.ItemDailyRecommendationChildBinding;

import app.list.ThemeViewModel;

import app.router.WebViewHelper;

/**
 * 推荐
 */

public class DailyRecommendationItemViewModel extends ThemeViewModel<AdapterInterface<ItemDailyRecommendationChildBinding>> {
    /**
     * IntDef marks the accepted codes for dispatchClick; getType() returns a boxed number at
     * runtime, so an unlisted code reaches the switch and matches no case.
     */
    public static final int TYPE_CLASS_BOOK = 1;
    public static final int TYPE_READER = 2;
    public static final int TYPE_IDLE_BOOK = 3;
    public static final int TYPE_ALBUM_DETAIL = 4;
    public static final int TYPE_EXTERNAL = 5;

    @IntDef(value = {TYPE_CLASS_BOOK, TYPE_READER, TYPE_IDLE_BOOK, TYPE_ALBUM_DETAIL, TYPE_EXTERNAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    public RecommendedEntity recommended;
    public ObservableInt width = new ObservableInt();
    public ObservableInt height = new ObservableInt();
    public ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * Zero-based index in the carousel; the click event reports position + 1.
     */
    public int position;

    public DailyRecommendationItemViewModel(RecommendedEntity entity) {
        recommended = entity;
    }

    public void dispatchClick(@ItemType int type, View view) {
        // A code with no case opens nothing, but the click is still tracked by the caller.
        switch (type) {
            case TYPE_EXTERNAL:
                // 外部原生链接
                Context context = getContext();
                // External links need a live Activity: a non-Activity context or a destroyed
                // Activity skips navigation, and any exception from opening the URL is printed,
                // not thrown.
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl(activity, recommended.getProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_CLASS_BOOK:
                ClassBookActivity.startWithSource(getContext(), recommended.getProvider(), "轮播图");
                break;
            case TYPE_READER:
                ReaderActivity.startReaderPlayNow(getContext(), null, recommended.getProvider(), null, false);
                break;
            case TYPE_IDLE_BOOK:
                AvailableParams paramIdle = new AvailableParams();
                paramIdle.setId(recommended.getProvider());
                paramIdle.setPlayIntroNow(false);
                // The clicked view is passed along, and the intro is set not to play immediately.
                IdleBookActivity.launch(getContext(), paramIdle, view);
                break;
            case TYPE_ALBUM_DETAIL:
                AlbumDetailActivity.launch(getContext(), recommended.getProvider());
                break;
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Width is 335/375 of the screen width and height keeps a 335:198 ratio, using integer
        // division at each step; for example, a 1080 px screen gives width 964 and height 569.
        int widthByScreen = Systems.getScreenWidth(getContext()) * 335 / 375;

        int height = widthByScreen * 198 / 335;
        setWidth(widthByScreen);
        setHeight(height);
        setImageUrl(recommended.getImage());
    }

    public RecommendedEntity getRecommended() {
        return recommended;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_daily_recommendation_child;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entity or type ends the click with no navigation and no event.
                if (recommended == null || recommended.getType() == null) {
                    return;
                }
                // Navigation runs before tracking, and the event is sent even when the external
                // branch returned early.
                dispatchClick(recommended.getType(), v);

                EventTracker2.sendEventWithContext(getContext(), "轮播图点击",
                        new KeyValue("类型", recommended.getType().intValue()),
                        new KeyValue("内容ID", recommended.getProvider()),
                        new KeyValue("位置", position + 1));
            }

        };
    }


    public DailyRecommendationItemViewModel setImageUrl(String imageUrl) {
        this.imageUrl.set(imageUrl);
        return this;
    }

    public DailyRecommendationItemViewModel setHeight(int height) {
        this.height.set(height);
        return this;
    }

    public DailyRecommendationItemViewModel setWidth(int width) {
        this.width.set(width);
        return this;
    }

    public DailyRecommendationItemViewModel setPosition(int position) {
        this.position = position;
        return this;
    }
}
