/*
 * Connects the item_mini_video_play layout to a MiniVideoViewModel and holds no child view fields,
 * only the model. inflate creates the tree and bind wraps an existing one. Both pass the layout id
 * to ViewDataBinding. A concrete subclass supplies setData, and getData reads mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.player.MiniVideoViewModel;

import com.elrelor.android.R;

public abstract class MiniVideoPlayBinding extends ViewDataBinding {

    /**
     * Null until setData assigns a model, so getData may return null.
     */
    @Bindable
    public MiniVideoViewModel mData;

    /**
     * Takes no views; _localFieldCount is passed straight to ViewDataBinding.
     */
    public MiniVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable MiniVideoViewModel data);

    @Nullable
    public MiniVideoViewModel getData() {
        return mData;
    }

    @NonNull
    public static MiniVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the root has no parent afterwards.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiniVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes the caller's parent and attach flag through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MiniVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MiniVideoPlayBinding>inflateInternal(inflater, R.layout.item_mini_video_play, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MiniVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout parameters are ignored until the view is added to
        // a container.
        return ViewDataBinding.<MiniVideoPlayBinding>inflateInternal(inflater, R.layout.item_mini_video_play, null, false, component);
    }

    public static MiniVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MiniVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The downcast holds only when the view is the root of item_mini_video_play.
        return (MiniVideoPlayBinding)bind(component, view, R.layout.item_mini_video_play);
    }
}
