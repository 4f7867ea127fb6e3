/*
 * Card view model for a large album tile. The constructor copies the album's background image,
 * title, author and a video flag into observable fields for data binding. The click listener opens
 * the course page for the album's content id unless the album is on presale. The fluent setters
 * overwrite single display fields and return this. setAlbum replaces only the entity and leaves
 * the copied fields unchanged.
 */
package app.banner;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import app.common.CourseHelper;

import app.databinding.ItemAlbumChildBinding2;

/**
 * 大图卡片
 */
public class BigAlbumViewModel extends BaseViewModel<ViewInterface<ItemAlbumChildBinding2>> {
    public ObservableField<String> bigBackground = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    /**
     * True when CourseHelper reports the album's media type as video.
     */
    public ObservableField<Boolean> mediaType = new ObservableField<>();
    public AlbumEntity album;

    public BigAlbumViewModel(AlbumEntity albumEntity) {
        album = albumEntity;
        bigBackground.set(albumEntity.getBigBackgroundImg());
        title.set(albumEntity.getTitle());
        author.set(albumEntity.getAuthor());
        mediaType.set(CourseHelper.isVideoType(albumEntity.getMediaTypeEn()));
    }

    public static BigAlbumViewModel create(AlbumEntity model) {
        return new BigAlbumViewModel(model);
    }

    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener getOpenListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Albums whose presale value is "1" only get a notice that the content is coming
                // soon. Any other value opens the course page with an empty source tag.
                if (Strings.isEquals("1", album.getIsPresell())) {
                    ToastHelper.showMessage(getContext(), "内容即将上线");
                    return;
                }
                ClassBookActivity.startWithSource(getContext(), album.getContentId(), "");
            }
        };
    }

    public BigAlbumViewModel setBigBackground(String bigBackground) {
        this.bigBackground.set(bigBackground);
        return this;
    }

    public BigAlbumViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public BigAlbumViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_album_child;
    }

    public void setAlbum(AlbumEntity album) {
        this.album = album;
    }
}
