/*
 * Card view model for a small album tile. The constructor precomputes all display fields from an
 * AlbumEntity: image, title, author, subtitle, a video flag and a price state. Purchased albums
 * only get purchased=true. Otherwise a "free" type shows a free-subscription label, and a
 * promotion flag of "1" shows the promotion price alongside the complete price and description.
 * Any other album shows the complete price alone. A click opens the course page for the content id
 * with an empty source tag.
 */
package app.banner;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.CourseHelper;

import app.databinding.ItemAlbumChildBinding2;

/**
 * 小图卡片
 */
public class SmallAlbumViewModel extends BaseViewModel<ViewInterface<ItemAlbumChildBinding2>> {
    public ObservableField<String> smallBackground = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<Boolean> mediaType = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> completePrice = new ObservableField<>();
    public ObservableField<String> promotionDesc = new ObservableField<>();
    /**
     * For purchased albums the price fields and promotion stay null; free is never set by this
     * class.
     */
    public ObservableField<Boolean> purchased = new ObservableField<>();
    public ObservableField<Boolean> promotion = new ObservableField<>();
    public ObservableField<Boolean> free = new ObservableField<>();
    public AlbumEntity album;

    public SmallAlbumViewModel(AlbumEntity albumEntity) {
        album = albumEntity;
        smallBackground.set(albumEntity.getSmallBackgroundImg());
        title.set(albumEntity.getTitle());
        author.set(albumEntity.getAuthor());
        mediaType.set(CourseHelper.isVideoType(albumEntity.getMediaTypeEn()));
        subtitle.set(albumEntity.getSubtitle());
        // Only the exact string "1" counts as purchased; null or any other value goes to the price
        // branch.
        if ("1".equals(albumEntity.getIsPurchased())) {
            purchased.set(true);
        } else {
            purchased.set(false);

            // The type match is exact and case-sensitive; a free album leaves completePrice and
            // promotionDesc unset.
            if ("free".equals(album.getType())) {
                price.set("免费订阅");
                promotion.set(false);
            } else {
                // For example, promotion "1" with promotion price 9.9 and complete price 19.9
                // gives price "¥9.9" and completePrice "¥19.9"; without a promotion, price is
                // "¥19.9" and completePrice stays unset.
                if ("1".equals(album.getIsPromotion())) {
                    promotion.set(true);
                    promotionDesc.set(album.getPromotionDesc());
                    price.set("¥" + album.getPromotionPrice());
                    completePrice.set("¥" + album.getCompleteClassPrice());
                } else {
                    price.set("¥" + album.getCompleteClassPrice());
                    promotion.set(false);
                }
            }

        }
    }

    public static SmallAlbumViewModel create(AlbumEntity model) {
        return new SmallAlbumViewModel(model);
    }

    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener getOpenListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassBookActivity.startWithSource(getContext(), album.getContentId(), "");
            }
        };
    }

    public SmallAlbumViewModel setSmallBackground(String smallBackground) {
        this.smallBackground.set(smallBackground);
        return this;
    }

    public SmallAlbumViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public SmallAlbumViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_album_child_2;
    }

}
