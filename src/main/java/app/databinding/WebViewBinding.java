/*
 * Binds a browser layout's views to a WebViewModel and colours them. The constructor maps the
 * inflated view tree into slots, casts them into fields and marks everything dirty. Setting the
 * view model, or a change to its isNight observable, raises bits in dirtyFlags. A later
 * executeBindings takes and clears those bits, reads isNight, and applies one text colour and two
 * background colours. Every read and write of dirtyFlags after its initializer is synchronized on
 * this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

import app.browser.WebViewModel;

public class WebViewBinding extends BrowserWebViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to the slot indexes that mapBindings fills: slots 4 to 6 are found by id, and
     * the constructor casts the other slots by position.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.refresh, 4);
        viewIdMap.put(R.id.web_view, 5);
        viewIdMap.put(R.id.progress, 6);
    }
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.TextView textView;

    // Bit mask of bindings that still have to be executed
    public long dirtyFlags = -1;

    public WebViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 through 6, which the other constructor reads, so a smaller
        // count would make those casts fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers, matching ids 0 and 1
        // used with updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (com.elrelor.android.newFramework.widget.SmartHorizontalWebView) bindings[5]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // The tags left on the views by layout mapping are cleared, and setRootTag then ties the
        // root view to this binding.
        this.frameLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        this.contentContainer.setTag(null);
        this.overlayView.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so that the first executeBindings applies the colours even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because any set bit passes the 0x7 mask checks in
                // executeBindings, so 0x4 alone forces a full rebind.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows the value
        // was ignored.
        if (2 == variableId) {
            setViewModel((WebViewModel) variable);
        } 
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebViewModel ViewModel) {
        // Registering slot 1 makes changes on this view model arrive in onFieldChange with
        // localFieldId 1, and passing null drops the old listener.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model so that executeBindings re-reads isNight from it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the isNight observable and 1
        // is the view model. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((WebViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onIsNightChanged(ObservableBoolean ViewModelIsNight, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(WebViewModel ViewModel, int fieldId) {
        // Same rule as for isNight, but the change sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that bits set while the views are being
            // updated stay for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanIsNight = false;
        int colorFromResourceTextViewColorTxtA1a8Ad = 0;
        ObservableBoolean ViewModelIsNight = null;
        int colorFromResourceOverlayViewColorBgD3d7Da = 0;
        BaseViewModel ViewModel = viewModel;
        int colorFromResourceContentContainerColorBgFfffff = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.isNight
                    ViewModelIsNight = ViewModel.isNight;
                }
                // Re-registering slot 0 on every pass moves the listener to the current isNight,
                // or removes it when the view model or its field is null.
                updateRegistration(0, ViewModelIsNight);


                // With no view model or no isNight, the value stays false.
                if (ViewModelIsNight != null) {
                    // read ViewModel.isNight.get()
                    javaLangBooleanIsNight = ViewModelIsNight.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangBooleanIsNight) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read ViewModel.isNight.get() ? @color/color_txt_A1A8AD : @color/color_txt_A1A8AD
                colorFromResourceTextViewColorTxtA1a8Ad = ViewDataBinding.getColorFromResource(textView, javaLangBooleanIsNight ? R.color.color_txt_A1A8AD : R.color.color_txt_A1A8AD);
                // read ViewModel.isNight.get() ? @color/color_bg_D3D7DA : @color/color_bg_D3D7DA
                colorFromResourceOverlayViewColorBgD3d7Da = ViewDataBinding.getColorFromResource(overlayView, javaLangBooleanIsNight ? R.color.color_bg_D3D7DA : R.color.color_bg_D3D7DA);
                // read ViewModel.isNight.get() ? @color/color_bg_FFFFFF : @color/color_bg_FFFFFF
                colorFromResourceContentContainerColorBgFfffff = ViewDataBinding.getColorFromResource(contentContainer, javaLangBooleanIsNight ? R.color.color_bg_FFFFFF : R.color.color_bg_FFFFFF);
        }
        // Example: if only isNight toggled, the flags hold 0x1, and 0x1 & 0x7 is nonzero, so all
        // three colours are applied again.
        if ((dirtyFlags & 0x7L) != 0) {

            // ViewModel.isNight.get() ? @color/color_txt_A1A8AD : @color/color_txt_A1A8AD
            this.textView.setTextColor(colorFromResourceTextViewColorTxtA1a8Ad);
            BaseBindingAdapter.backgroundColor(this.contentContainer, colorFromResourceContentContainerColorBgFfffff);
            BaseBindingAdapter.backgroundColor(this.overlayView, colorFromResourceOverlayViewColorBgD3d7Da);
        }
    }
}
