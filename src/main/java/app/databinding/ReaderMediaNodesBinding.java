/*
 * Ties the layout R.layout.item_reader_media_nodes to a VideoListViewModel, held under the name
 * mediaNodes, through AndroidX data binding. Unlike the other bindings here, it exposes no plain
 * view. Its one child reference is an IncludeRecyclerBinding, a binding object, so the views in
 * that part of the layout are reached through it. The factories inflate the layout or bind an
 * existing view and forward to ViewDataBinding with this layout id; the setter for the model is
 * abstract.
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

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;

import app.reader.VideoListViewModel;

public abstract class ReaderMediaNodesBinding extends ViewDataBinding {
    /**
     * Holds a binding object rather than a view; the part of the layout it covers is reached
     * through that object's own fields.
     */
    @NonNull
    public final IncludeRecyclerBinding recyclerLayout;
    @Bindable
    public VideoListViewModel mediaNodes;

    /**
     * Stores the nested binding exactly as given, without any null check.
     */
    public ReaderMediaNodesBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeRecyclerBinding recyclerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerLayout = recyclerLayout;
    }

    @NonNull
    public static ReaderMediaNodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderMediaNodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReaderMediaNodesBinding>inflateInternal(inflater, R.layout.item_reader_media_nodes, null, false, component);
    }

    @NonNull
    public static ReaderMediaNodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderMediaNodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderMediaNodesBinding>inflateInternal(inflater, R.layout.item_reader_media_nodes, root, attachToRoot, component);
    }

    public static ReaderMediaNodesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderMediaNodesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReaderMediaNodesBinding)bind(component, view, R.layout.item_reader_media_nodes);
    }

    @Nullable
    public VideoListViewModel getMediaNodes() {
        // Returns null until a model is set.
        return mediaNodes;
    }

    public abstract void setMediaNodes(@Nullable VideoListViewModel mediaNodes);
}
