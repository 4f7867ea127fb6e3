/*
 * Binds the include_book_audio_info layout, exposing its cover image, title, subtitle and
 * separator views as fields and holding an AudioInfoViewModel as the bindable variable. Callers
 * either inflate a fresh tree or bind a root view that already exists. Both routes end in the data
 * binding library with this layout id, and the default binding component is filled in when none is
 * given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.audio.AudioInfoViewModel;

public abstract class IncludeBookAudioInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Plain View rather than a text or image view, so only generic view properties apply to it.
     */
    @NonNull
    public final View separator;
    @Bindable
    public AudioInfoViewModel viewModel;

    public IncludeBookAudioInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView coverImage, TextView titleText, TextView subtitleText,
        View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separator = separator;
    }

    /**
     * Abstract: the concrete binding decides how the model is stored and applied; getViewModel
     * just returns the field.
     */
    public abstract void setViewModel(@Nullable AudioInfoViewModel viewModel);

    @Nullable
    public AudioInfoViewModel getViewModel() {
        return viewModel;
    }

    public static IncludeBookAudioInfoBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of a tree inflated from
        // include_book_audio_info.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeBookAudioInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeBookAudioInfoBinding)bind(component, view, R.layout.include_book_audio_info);
    }

    @NonNull
    public static IncludeBookAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBookAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must be non-null for the tree to be added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeBookAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id resolving to a subclass of this type.
        return (IncludeBookAudioInfoBinding)inflateInternal(inflater, R.layout.include_book_audio_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeBookAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (IncludeBookAudioInfoBinding)inflateInternal(inflater, R.layout.include_book_audio_info, null, false, component);
    }
}
