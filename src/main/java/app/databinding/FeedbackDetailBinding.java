/*
 * Connects the item_feedback_detail layout to a FeedbackDetailModel and holds an EditText and two
 * TextViews from it. Instances come from inflate, which builds the tree, or from bind, which wraps
 * an already inflated root. Both paths end in ViewDataBinding, using either the default component
 * or one the caller gives. setData, written by a subclass, supplies the model, and getData reads
 * mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackDetailModel;

import com.elrelor.android.R;

public abstract class FeedbackDetailBinding extends ViewDataBinding {

    /**
     * Final and public, so callers can read or listen to the edit field directly without going
     * through the model.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    /**
     * Only setData is expected to assign this. Until then getData returns null.
     */
    @Bindable
    public FeedbackDetailModel mData;

    /**
     * Stores each view once; _localFieldCount goes straight to ViewDataBinding.
     */
    public FeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputField, TextView titleText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    public abstract void setData(@Nullable FeedbackDetailModel data);

    @Nullable
    public FeedbackDetailModel getData() {
        return mData;
    }

    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the caller must attach the root it returns.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; parent and attach flag are passed through to the
        // four-argument overload unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FeedbackDetailBinding>inflateInternal(inflater, R.layout.item_feedback_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false the root's layout parameters are not applied
        // during inflation.
        return ViewDataBinding.<FeedbackDetailBinding>inflateInternal(inflater, R.layout.item_feedback_detail, null, false, component);
    }

    public static FeedbackDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of item_feedback_detail.
        return (FeedbackDetailBinding)bind(component, view, R.layout.item_feedback_detail);
    }
}
