/*
 * Creates or wraps the item_lead_reader_list_title view tree and holds the model for it. inflate
 * builds a new tree from the layout, and bind works on a root that was already inflated. Each
 * overload ends in ViewDataBinding with the same layout id, using the default component unless one
 * is passed. setData is implemented by a subclass, and getData returns the stored mData. The views
 * sit in public final fields, so code outside the class changes them directly rather than through
 * this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lanvodor.LanvoDorTitleItem;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;

/**
 * Holds the cover, play state, spectral graph and progress bar of item_lead_reader_list_title.
 * They are bound to a LanvoDorTitleItem.
 */
public abstract class LanvoDorListTitleBinding extends ViewDataBinding {

    /**
     * The outer FrameLayout held from the layout, set once in the constructor.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final PlayStateView playState;

    @NonNull
    public final SpectralGraphView spectralGraph;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Null until setData stores an item, so getData can return null on a fresh binding.
     */
    @Bindable
    public LanvoDorTitleItem mData;

    /**
     * Each view argument goes into the field with the same name. _localFieldCount is handed
     * unchanged to ViewDataBinding.
     */
    public LanvoDorListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView coverImage, PlayStateView playState, SpectralGraphView spectralGraph, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.playState = playState;
        this.spectralGraph = spectralGraph;
        this.progressBar = progressBar;
    }

    public abstract void setData(@Nullable LanvoDorTitleItem data);

    @Nullable
    public LanvoDorTitleItem getData() {
        return mData;
    }

    @NonNull
    public static LanvoDorListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the returned root belongs to no parent until the caller adds
        // it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanvoDorListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes parent and attach flag on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanvoDorListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root during inflation. With false, root
        // is only used for the layout parameters of the returned view.
        return ViewDataBinding.<LanvoDorListTitleBinding>inflateInternal(inflater, R.layout.item_lead_reader_list_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LanvoDorListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout parameters are ignored at inflation time.
        return ViewDataBinding.<LanvoDorListTitleBinding>inflateInternal(inflater, R.layout.item_lead_reader_list_title, null, false, component);
    }

    public static LanvoDorListTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanvoDorListTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of item_lead_reader_list_title.
        return (LanvoDorListTitleBinding)bind(component, view, R.layout.item_lead_reader_list_title);
    }
}
