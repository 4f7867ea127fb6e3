/*
 * Holds the views of the item_reader_video layout, a thumbnail, three icons, a duration label and
 * an included video section kept as VideoBaseCommonBinding, together with one bindable
 * ReaderVideoViewModel. Instances come from inflateFrom or bindFrom, and the model is supplied
 * through setData and read back through getData.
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
import app.reader.ReaderVideoViewModel;

public abstract class ItemReaderVideoBinding extends ViewDataBinding{
    @NonNull
    public final ImageView thumbnail;
    /**
     * A nested binding, not a View: the included video layout's views are reached through its
     * fields, and its root through videoView.getRoot().
     */
    @NonNull
    public final VideoBaseCommonBinding videoView;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView durationText;
    /**
     * Null until a model is set; getData returns it unchanged.
     */
    @Bindable
    public ReaderVideoViewModel mData;

    public ItemReaderVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView thumbnail, VideoBaseCommonBinding videoView, ImageView iconOne,
        ImageView iconTwo, ImageView iconThree, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.videoView = videoView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.durationText = durationText;
    }

    /**
     * Null clears the model; getData returns mData, so the implementation must write the argument
     * there.
     */
    public abstract void setData(@Nullable ReaderVideoViewModel data);

    @Nullable
    public ReaderVideoViewModel getData() {
        return mData;
    }

    /**
     * root and attachToRoot behave as in LayoutInflater.inflate; the default component is filled
     * in.
     */
    @NonNull
    public static ItemReaderVideoBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent layout parameters.
     */
    @NonNull
    public static ItemReaderVideoBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; bindingComponent is passed unchanged to inflateInternal and may be null.
     */
    @Deprecated
    @NonNull
    public static ItemReaderVideoBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_reader_video, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemReaderVideoBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_reader_video, null, false, bindingComponent);
    }

    /**
     * For a view tree already inflated from item_reader_video.
     */
    public static ItemReaderVideoBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReaderVideoBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // bind resolves the binding for this layout's id; the cast assumes the view came from that
        // layout.
        return (ItemReaderVideoBinding)bind(bindingComponent, view, R.layout.item_reader_video);
    }
}
