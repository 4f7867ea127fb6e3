/*
 * Backs one entry row with a title, subtitle, footer, icon drawable, an optional circular remote
 * image and a click callback. Chained setters fill the observable fields that the bound layout
 * reads. Image loading goes through loadImage, which runs when the view attaches and again
 * whenever showImage changes; setImageUrl loads at once only if already attached. The subtitle
 * field can be swapped for a shared one, and onResume hands that field to resumeListener so
 * outside code can refresh it on each resume.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;
import rx.functions.Action1;

import app.databinding.ItemCommonEntryBinding;

public class CommonEntryViewModel extends BaseViewModel<ViewInterface<ItemCommonEntryBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> footer = new ObservableField<>("");
    public ObservableField<Drawable> icon = new ObservableField<>();
    /**
     * Starts false, so an image URL alone shows nothing until setShowImage(true) is called.
     */
    public ObservableBoolean showImage = new ObservableBoolean(false);
    public Action0 clickAction;
    /**
     * Receives the subtitle field object itself, not its text, so the listener can set a new value
     * directly.
     */
    public Action1<ObservableField<String>> resumeListener;
    public String imageUrl;


    /**
     * Subtitle, footer and icon keep their empty defaults; the chained setters fill them later.
     */
    public CommonEntryViewModel(String title, Action0 onClickAction) {
        this.title.set(title);
        this.clickAction = onClickAction;
    }

    /**
     * Does nothing when no click action was given.
     */
    public void performClick() {
        if (clickAction != null) {
            clickAction.call();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_common_entry;
    }


    public CommonEntryViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public CommonEntryViewModel setFooter(String footer) {
        this.footer.set(footer);
        return this;
    }

    public CommonEntryViewModel setIcon(Drawable icon) {
        this.icon.set(icon);
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeListener != null) {
            resumeListener.call(subtitle);
        }
    }

    @Override
    public void onViewAttached(View view) {
        loadImage();
    }

    public final void loadImage() {
        // Each missing link (not attached, no view, no binding, no icon view) ends the call
        // quietly, so calling it before the layout exists is harmless; onViewAttached runs it
        // again later.
        if (!isAttach()) return;
        ViewInterface<ItemCommonEntryBinding> viewInterface = getView();
        if (viewInterface == null)
            return;

       ItemCommonEntryBinding binding = viewInterface.getBinding();
        if (binding == null)
            return;

        ImageView imageView = binding.icon;

        if (imageView == null)
            return;

        // Loading needs both a non-empty URL and showImage true; otherwise any earlier image is
        // cleared from the view.
        if (TextUtils.isEmpty(imageUrl) || !showImage.get()) {
            imageView.setImageBitmap(null);
            return;
        }

        // Loads with a circular crop, no animation and a flat-colour placeholder shown while
        // loading.
        GlideHelper.displayDrawable(getContext(), imageView, imageUrl, new RequestOptions()
                .dontAnimate()
                .circleCrop()
                .placeholder(R.color.color_bg_EDEDED));
    }

    /**
     * Once attached, this loads or clears right away, honouring showImage. loadImage
     * applies both conditions.
     */
    public CommonEntryViewModel setImageUrl(String imageUrl) {
        // Stored first, so a later loadImage on attach or from setShowImage uses this URL even
        // when this call finds no attached view.
        this.imageUrl = imageUrl;
        if (isAttach()) {
            ImageView imageView = getView().getBinding().icon;
            if (imageView != null) {
                if (!TextUtils.isEmpty(imageUrl) && showImage.get()) {
                    GlideHelper.displayDrawable(getContext(), imageView, imageUrl, new RequestOptions()
                            .dontAnimate()
                            .circleCrop()
                            .placeholder(R.color.color_bg_EDEDED));
                } else {
                    imageView.setImageDrawable(null);
                }
            }
        }
        return this;
    }

    public CommonEntryViewModel setShowImage(boolean showImage) {
        // Set before loadImage, because loadImage reads showImage to choose between loading and
        // clearing.
        this.showImage.set(showImage);
        loadImage();
        return this;
    }

    public CommonEntryViewModel setSubtitleField(ObservableField<String> subtitle) {
        // Replaces the field object rather than its value, so later setSubtitle calls and onResume
        // act on the new, possibly shared, field.
        this.subtitle = subtitle;
        return this;
    }

    public CommonEntryViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public ObservableField<String> getSubtitleField() {
        return subtitle;
    }

    public ObservableField<String> getFooterField() {
        return footer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ObservableBoolean getShowImage() {
        return showImage;
    }

    public Action1<ObservableField<String>> getResumeListener() {
        return resumeListener;
    }

    public CommonEntryViewModel setResumeListener(Action1<ObservableField<String>> resumeListener) {
        this.resumeListener = resumeListener;
        return this;
    }

    public ObservableField<Drawable> getIconField() {
        return icon;
    }

    public ObservableField<String> getTitleField() {
        return title;
    }
}
