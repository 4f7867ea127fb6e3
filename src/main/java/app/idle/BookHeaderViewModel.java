/*
 * Fills the book header's author, content type and cover image from each non-null entity on the
 * shared availableEntityProperty. Tapping the cover opens a full-screen preview. The subscription
 * starts on attach, after the title font is applied, and updates run on the main thread.
 */
package app.idle;

import app.util.FontManager;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.view.activity.PreviewPictureActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.IdleBookHeaderBinding;

import app.list.ThemeViewModel;

public class BookHeaderViewModel extends ThemeViewModel<ViewInterface<IdleBookHeaderBinding>> {


    public ObservableField<String> coverImageUrl = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> contentType = new ObservableField<>("");

    /**
     * Fixed starting alpha values; nothing in this class changes them.
     */
    public ObservableFloat topAlpha = new ObservableFloat(0.24f);
    public ObservableFloat bottomAlpha = new ObservableFloat(0.12f);
    //音频实体
    public RxProperty<AvailableEntity> availableEntityProperty = new RxProperty<>();

    /**
     * Shares the caller's property, so entity updates pushed by the owner reach this header.
     */
    public BookHeaderViewModel(RxProperty<AvailableEntity> availableEntityProperty){
        this.availableEntityProperty = availableEntityProperty;
    }

    public BookHeaderViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }


    @Override
    public void onViewAttached(View view) {
        // Applies the default serif font to the title view on each attach, then starts the entity
        // subscription.
        FontManager.applySourceHanSerifDefault(getView().getBinding().title);
        subscribeAvailable();
    }

    /**
     * Empty override: progress values passed here are ignored.
     */
    @Override
    public void setProgressValue(int percentage) {

    }

    public BookHeaderViewModel setContentType(String contentType) {
        this.contentType.set(contentType);
        return this;
    }



    public BookHeaderViewModel setCoverImage(String coverImageUrl) {
        this.coverImageUrl.set(coverImageUrl);
        return this;
    }

    /**
     * A null entity is skipped; otherwise all three fields are overwritten from it on the main
     * thread. Errors print with the class name in the tag.
     */
    public final void subscribeAvailable() {
        availableEntityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AvailableEntity, Boolean>() {
                    @Override
                    public Boolean call(AvailableEntity availableEntity) {
                        return availableEntity != null;
                    }
                })
                .doOnNext(new Action1<AvailableEntity>() {
                    @Override
                    public void call(AvailableEntity availableEntity) {
                        setAuthor(availableEntity.getAuthor());
                        setContentType(availableEntity.getContentTypeTrans());
                        setCoverImage(availableEntity.getBackgroundImg());
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subAvailableRxProperty--"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_book_header;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    /**
     * Returns a new listener per call. With an empty cover URL the tap does nothing; otherwise the
     * preview opens at index 0 from the tapped view.
     */
    public View.OnClickListener getPreviewClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Strings.isNotEmpty(coverImageUrl.get())){
                    PreviewPictureActivity.startPreview(v,coverImageUrl.get(),0);
                }
            }
        };
    }
}
