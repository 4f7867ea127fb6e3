/*
 * Binds one load-more TextView to a LoadMoreViewModel. It shows the model's text observable,
 * applies a resource color when the model's night flag changes, and installs a retry click
 * listener built by the model. setModel and the three change handlers set bits in mDirtyFlags: 0x1
 * for text, 0x2 for night, 0x4 for the model, and 0x8 for a full pass. executeBindings takes and
 * clears those bits, re-registers the text and night observables, and writes only the view
 * properties whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel4.LoadMoreViewModel;

import com.elrelor.android.R;

public class ItemThemeTextBinding extends ItemLoadmoreBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ItemThemeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ItemThemeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the text field, 1 the night flag, 2 the model itself.
        super(bindingComponent, root, 3
                , (TextView) bindings[0]
        );
        this.loadMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 is in every mask that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((LoadMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LoadMoreViewModel Model) {
        // Slot 2 listens to the model object, so its whole-object change reaches
        // onViewModelChanged and sets the same 0x4 bit.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slots match the updateRegistration calls in executeBindings; each handler below
                // acts only on field id 0, the whole-object change, and returns true to schedule a
                // rebind.
                return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((LoadMoreViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(LoadMoreViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onTextChanged(ObservableField<java.lang.String> text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets fresh bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        LoadMoreViewModel model = this.mModel;
        int loadMoreTextColor;
        View.OnClickListener modelCreateRetryClickListener;
        String modelTextGet;
        // 0xd (text, model, full pass) gates the text read and write; 0xe (night, model, full
        // pass) gates the color.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> modelText;
                if (model != null) {
                    modelText = model.text;
                } else {
                    modelText = null;
                }
                updateRegistration(0, modelText);
                if (modelText != null) {
                    modelTextGet = modelText.get();
                } else {
                    modelTextGet = null;
                }
            } else {
                modelTextGet = null;
            }
            long nightFlags = dirtyFlags & 0xeL;
            if (nightFlags != 0) {
                ObservableBoolean modelIsNight;
                if (model != null) {
                    modelIsNight = model.isNight;
                } else {
                    modelIsNight = null;
                }
                updateRegistration(1, modelIsNight);
                // A missing model or night flag reads as day.
                boolean modelIsNightGet = modelIsNight != null ? modelIsNight.get() : false;
                if (nightFlags != 0) {
                    if (modelIsNightGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Resolved through the view's resources on every night, model or full-pass run.
                loadMoreTextColor = getColorFromResource(loadMore, R.color.color_bg_A1A8AD);
            } else {
                loadMoreTextColor = 0;
            }
            // The listener is rebuilt only for a new model or a full pass (0xc), so text or night
            // changes keep the current one; a null model clears it.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                modelCreateRetryClickListener = model.createRetryClickListener();
            } else {
                modelCreateRetryClickListener = null;
            }
        } else {
            modelCreateRetryClickListener = null;
            loadMoreTextColor = 0;
            modelTextGet = null;
        }
        // Each write uses the mask that computed its value, so a text-only change (0x1) leaves the
        // listener and color untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.loadMore, modelTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.loadMore.setOnClickListener(modelCreateRetryClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadMore.setTextColor(loadMoreTextColor);
        }
    }
}
