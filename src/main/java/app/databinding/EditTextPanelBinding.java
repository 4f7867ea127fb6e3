/*
 * Binds a search title bar to a SearchTitleViewModel: a text input, a clear icon, a back label and
 * a framed container. Changes to the model reference, or to its text, isNight and hasText
 * observables, set bits in mDirtyFlags. executeBindings later takes and clears those bits and
 * updates only the views whose masks match. The input is two-way: model.text fills the input, and
 * inputListener writes typed text back into model.text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel2.SearchTitleViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class EditTextPanelBinding extends IncludeSearchTitleBinding {

    @Nullable
    public static final IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update bits: 0x1 model.text, 0x2 model.isNight, 0x4 the model reference, 0x8
     * model.hasText, 0x10 a full refresh. Every access locks this object, so callbacks and
     * setModel can set bits while executeBindings clears them.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final FrameLayout mContainer;

    public EditTextPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array with the tagged views, which the next constructor reads
        // by index: 0 root, 1 label, 2 container, 3 input, 4 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }

    public EditTextPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves four observable slots, matching the registration ids 0 to 3 used in
        // setModel and executeBindings.
        super(bindingComponent, root, 4
                , (EditText) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
        );
        // Tags are cleared once the views are found. setRootTag then ties this binding to the root
        // view, and invalidateAll queues the first full bind.
        this.searchInput.setTag(null);
        this.searchIcon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (FrameLayout) bindings[2];
        this.mContainer.setTag(null);
        this.searchLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for a full pass, since every mask tested in executeBindings
            // (0x14, 0x15, 0x16, 0x1c) includes it.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Slot 0 callback for model.text: it marks 0x1 so that only the input text block reruns.
     * Returning true asks for a rebind, while other field ids return false and ask for none.
     */
    public final boolean onTitleChanged(ObservableField<String> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final boolean onNightChanged(ObservableBoolean model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final boolean onViewModelChanged(SearchTitleViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 3 is registered with model.hasText in executeBindings, so this sets 0x8, which drives
     * only the clear icon's visibility.
     */
    public final boolean onVisibleChanged(ObservableBoolean model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setModel((SearchTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot localFieldId to its handler: 0 text, 1 isNight, 2
        // model, 3 hasText.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((SearchTitleViewModel) object, fieldId);
            case 3:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Inverse half of the two-way text binding. executeBindings passes it to setTextWatcher, so
     * each edit of the input copies the text into model.text. If the model or its text field is
     * null, the edit is dropped. Writing model.text fires onTitleChanged and a rebind, but setText
     * leaves the input alone when its text already matches, so the round trip does not loop.
     */
    public InverseBindingListener inputListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of model.text.get()
            String textGet = TextViewBindingAdapter.getTextString(searchInput);
            final SearchTitleViewModel model = EditTextPanelBinding.this.mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.text != null
            boolean model2 = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model2 = (model.text) != (null);
                if (model2) {

                    model.text.set(((String) (textGet)));
                }
            }
        }
    };


    @Override
    public void setModel(@Nullable SearchTitleViewModel model) {
        // Moving slot 2 to the new model stops updates from the old one. 0x4 lies in every mask,
        // so every block that reads the model reruns.
        updateRegistration(2, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so changes that arrive during the view
            // updates set new bits for a later pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SearchTitleViewModel model = this.mModel;
        View.OnClickListener modelClearClickListener = null;
        boolean hasTextModelGet = false;
        Drawable shapeSquareCorners50DpDrawable = null;
        boolean nightModelGet = false;
        int editTextColor = 0;
        String modelHint = null;
        ObservableField<String> titleModel = null;
        TextViewBindingAdapter.AfterTextChanged modelTextWatcher = null;
        ObservableBoolean nightModel = null;
        View.OnClickListener modelBackClickListener = null;
        ObservableBoolean hasTextModel = null;
        int backTextColor = 0;
        String titleModelGet = null;

        // Example: if only model.text changed, dirtyFlags is 0x1. 0x1 & 0x15 is nonzero, but 0x14,
        // 0x16 and 0x1c give zero, so only the input text is reread and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {

                if (model != null) {
                    // read model.getClearClickListener()
                    modelClearClickListener = model.getClearClickListener();
                    // read model.getHint()
                    modelHint = model.getHint();
                    // read model.getTextWatcher()
                    modelTextWatcher = model.getTextWatcher();
                    // read model::getBackClickListener
                    modelBackClickListener = model.getBackClickListener();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    // read model.text
                    titleModel = model.text;
                }
                // Each pass moves the slot 0 listener to the current model's text field, or
                // removes it when the model is null.
                updateRegistration(0, titleModel);

                if (titleModel != null) {
                    // read model.text.get()
                    titleModelGet = titleModel.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (model != null) {
                    // read model.isNight
                    nightModel = model.isNight;
                }
                updateRegistration(1, nightModel);

                if (nightModel != null) {
                    // read model.isNight.get()
                    nightModelGet = nightModel.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (nightModelGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // The background and both text colors come from fixed resources. isNight is still
                // read and observed, so a change to it reruns this block.
                shapeSquareCorners50DpDrawable = AppCompatResources.getDrawable(this.mContainer.getContext(), R.drawable.shape_square_corners_f5f5f5_dp50);
                editTextColor = ViewDataBinding.getColorFromResource(this.searchInput, R.color.color_txt_333333);
                backTextColor = ViewDataBinding.getColorFromResource(this.searchLabel, R.color.color_txt_333333);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.hasText
                    hasTextModel = model.hasText;
                }
                updateRegistration(3, hasTextModel);

                if (hasTextModel != null) {
                    // read model.hasText.get()
                    hasTextModelGet = hasTextModel.get();
                }
            }
        }
        // With no model, the hint, watcher and click listeners are all null, which clears any set
        // in an earlier pass; inputListener is attached either way.
        if ((dirtyFlags & 0x14L) != 0) {
            this.searchInput.setHint(modelHint);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) modelTextWatcher, inputListener);
            this.searchIcon.setOnClickListener(modelClearClickListener);
            this.searchLabel.setOnClickListener(modelBackClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, titleModelGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.searchInput.setTextColor(editTextColor);
            ViewBindingAdapter.setBackground(this.mContainer, shapeSquareCorners50DpDrawable);
            this.searchLabel.setTextColor(backTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Passes model.hasText to BaseBindingAdapter.visible for the clear icon; the value is
            // false when the model or field is null.
            BaseBindingAdapter.visible(this.searchIcon, hasTextModelGet);
        }
    }
}
