/*
 * Keeps a book club header (top notice, title, subtitle and a square image banner) in step with a
 * shared RxProperty holding the club's detail entity. When the view attaches, onViewAttached sizes
 * the banner to a square as wide as the screen, then subscribeEntity listens to the property. Each
 * non-null entity arrives on the main thread and goes through bindEntity, which sets the
 * observable fields and passes the image list to setBannerImages. The banner draws each page
 * through loadBannerImage with Glide.
 */
package app.book.viewmodel;

import app.util.ScreenUtils2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.databinding.ReadBookClubHeaderBinding;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.stx.xhb.androidx.XBanner;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BookClubHeaderViewModel extends BaseViewModel<ViewInterface<ReadBookClubHeaderBinding>> {
    /**
     * Source of entities; the constructor replaces this default instance with the caller's
     * property, so a null argument means subscribeEntity never subscribes.
     */
    public RxProperty<BookClubDetailEntity> bookClubProperty = new RxProperty<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> topMsg = new ObservableField<>("");
    /**
     * Measured once in the constructor and used for both banner dimensions.
     */
    public final int screenWidth;
    public ObservableBoolean topMsgVisible = new ObservableBoolean(false);

    public BookClubHeaderViewModel(RxProperty<BookClubDetailEntity> bookClubProperty) {
        this.bookClubProperty = bookClubProperty;
        screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_read_book_club_header;
    }

    @Override
    public int getPlaceHolderRes() {
        return R.color.color_FF457AA4;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewAttached(View view) {
        RelativeLayout banner = getView().getBinding().banner;
        // With no layout params yet, the banner keeps its layout size; otherwise a 1080-pixel-wide
        // screen gives a 1080 x 1080 banner.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        if (params != null) {
            params.width = params.height = screenWidth;
            banner.setLayoutParams(params);
        }

        // 订阅
        subscribeEntity();
    }

    public final void subscribeEntity() {
        if (bookClubProperty != null) {
            // Entities are observed on the main thread because bindEntity writes to the binding;
            // null values are filtered out, and errors are only printed under the given tag.
            bookClubProperty.asObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .doOnNext(this::bindEntity)
                    .compose(RxVMLifecycle.bindViewModel(BookClubHeaderViewModel.this))
                    .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
        }
    }

    private void bindEntity(BookClubDetailEntity entity) {
        // An empty or null notice hides the row and resets the text to "", so a notice from an
        // earlier entity does not stay behind.
        if (!TextUtils.isEmpty(entity.getTopMsg())) {
            topMsg.set(entity.getTopMsg());
            topMsgVisible.set(true);
        } else {
            topMsgVisible.set(false);
            topMsg.set("");
        }
        String title = entity.getTitle();
        this.title.set(title);
        this.subtitle.set(entity.getSubtitle());

        setBannerImages(entity.getImages(), getView().getBinding().banner);
    }

    public final void setBannerImages(List<String> images, XBanner banner) {
        // Autoplay runs only with two or more images, e.g. 3 images give true, while 1 image or a
        // null list gives false.
        boolean isAutoPlay = images != null && images.size() > 1;
        banner.setAutoPlayAble(isAutoPlay);
        // The page loader is registered before setData hands over the image list.
        banner.loadImage(this::loadBannerImage);
        banner.setData(R.layout.item_commodity_detail_banner, images, null);
    }

    private void loadBannerImage(XBanner banner, Object model, View marketContentView, int position) {
        // Each page layout must contain item_commodity_image; the model is cast to String because
        // the banner data is the entity's List<String>.
        ImageView imageView = marketContentView.findViewById(R.id.item_commodity_image);
        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                .load((String) model)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .apply(new RequestOptions()
                        .placeholder(getDrawables(R.color.color_bg_EDEDED)))
                .into(imageView);
    }
}
