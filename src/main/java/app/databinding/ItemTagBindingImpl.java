/*
 * Binds an ArticleShareViewModel to a row holding a share icon and a title: the title text, a
 * click listener on the row, the icon drawable, and a title color chosen by the model's night
 * state. setData, invalidateAll and the observable callbacks only set bits in mDirtyFlags.
 * executeBindings later takes a snapshot of those bits, clears them, reads the model and writes
 * only the views whose masks match. The model is registered in slot 1 when it is set, and its
 * night ObservableBoolean is registered again in slot 0 on every pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel2.ArticleShareViewModel;

public class ItemTagBindingImpl extends ArticleCommonShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x4. Bit 0x1 means the night flag changed, 0x2 means the model
     * was replaced or changed, and 0x4 means a full rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView titleView;

    public ItemTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-entry view array from the root, and the next constructor reads
        // indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots used by updateRegistration: slot 0 for the night flag
        // and slot 1 for the model. bindings[1] becomes shareIcon in the superclass.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.shareIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit. 0x4 lies inside both the 0x6 and 0x7 masks, so
                // every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted as the model. Any other id returns false and changes
            // nothing.
            if (2 == variableId) {
                setData((ArticleShareViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ArticleShareViewModel ViewModel) {
        // Slot 1 routes the model's own property changes to onChangeViewModel through
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and the cast matches what was
        // registered there. A true return means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ArticleShareViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1. Any other field id returns false and leaves the flags as
            // they are.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(ArticleShareViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and the clear happen together under the lock, so a change that arrives
        // during this pass sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean Flag = null;
        ArticleShareViewModel viewModel = this.mData;
        boolean flag = false;
        Drawable iconDrawable = null;
        int colorValueFromTheme1 = 0;
        String Title = null;
        View.OnClickListener listener = null;

        // 0x7 covers every source bit, so any change rereads the night flag and recomputes the
        // color and the icon.
        if ((dirtyFlags & 0x7L) != 0) {


            // Text and listener depend only on the model, so a night-flag-only change (0x1) skips
            // them. With 0x2 or 0x4 they are reread, and a null model leaves both null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    Title = viewModel.getTextValue();
                    listener = viewModel.createShareClickListener();
                }
            }

                if (viewModel != null) {
                    Flag = viewModel.getNightState();
                }
                // Registering again each pass follows whatever night observable the model
                // currently returns. A null model or a null observable leaves flag false, which
                // picks the day color.
                updateRegistration(0, Flag);


                if (Flag != null) {
                    flag = Flag.get();
                }
            // When true, 0x10 and 0x40 are added; when false, 0x8 and 0x20. One of 0x20 or 0x40 is
            // always added, so the 0x60 test below passes whenever this block ran.
            if((dirtyFlags & 0x7L) != 0) {
                if(flag) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // flag true resolves color_txt_A1A8AD and false resolves color_txt_333333, both
                // read through titleView.
                colorValueFromTheme1 = ViewDataBinding.getColorFromResource(titleView, flag ? R.color.color_txt_A1A8AD : R.color.color_txt_333333);
        }
        // With no model the icon is null, which clears shareIcon.
        Drawable iconDrawableValue = (dirtyFlags & 0x60L) != 0 && viewModel != null ? viewModel.getIconDrawable() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            iconDrawable = iconDrawableValue;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.shareIcon, iconDrawable);
            this.titleView.setTextColor(colorValueFromTheme1);
        }
        // Example: a model swap gives 0x2, which passes both 0x7 and 0x6, so all four writes run.
        // A night flip gives 0x1 and skips the listener and title.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(listener);
            TextViewBindingAdapter.setText(this.titleView, Title);
        }
    }

}
