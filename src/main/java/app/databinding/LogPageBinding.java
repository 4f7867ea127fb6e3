/*
 * Binds a page with a NestedScrollView root to a DebugViewModel set as variable id 2. The model
 * supplies a string for the app-name text and a flag that drives the text colors. setAboutLogo and
 * the three change callbacks each set one bit of dirtyFlags under the lock, and a rebind follows.
 * executeBindings then snapshots and clears those bits, reads the model's isNight and versionText
 * observables, re-registers them in local slots 0 and 2, and writes only the parts whose bits were
 * set. Slot 1 holds the model itself, so a whole-model change refreshes both parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.DebugViewModel;

public class LogPageBinding extends AboutLogoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_logo, 4);
        viewIdMap.put(R.id.ll_logs, 5);
        viewIdMap.put(androidx.media.R.id.line1, 6);
        viewIdMap.put(R.id.btn_start, 7);
        viewIdMap.put(R.id.btn_stop, 8);
        viewIdMap.put(R.id.btn_export, 9);
        viewIdMap.put(R.id.btn_clear, 10);
        viewIdMap.put(R.id.line2, 11);
        viewIdMap.put(R.id.single_log_start, 12);
        viewIdMap.put(R.id.single_share_start, 13);
        viewIdMap.put(R.id.single_log_close, 14);
        viewIdMap.put(R.id.single_share_close, 15);
        viewIdMap.put(R.id.single_clear_web, 16);
        viewIdMap.put(R.id.tv_explain, 17);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    public LogPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 entries, one per view index from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }
    public LogPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots used by onFieldChange and
        // updateRegistration: 0 for the night flag, 1 for the view model and 2 for the versionText
        // field.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            );
        // Clears the binding tags on the four tagged views, now that mapBindings has located them.
        this.versionText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.sloganText.setTag(null);
        this.appNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8. Every mask in executeBindings (0xf, 0xb and 0xe) includes it,
                // so the next pass recomputes both the colors and the text.
                dirtyFlags = 0x8L;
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
        // Id 2 is the only accepted variable. Any other id returns false.
        if (2 == variableId) {
            setAboutLogo((DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutLogo(@Nullable DebugViewModel mAboutLogo) {
        // Moves the slot-1 listener from the previous model to this one, so a later whole-object
        // change on the model reaches onThemeChanged.
        updateRegistration(1, mAboutLogo);
        this.mAboutLogo = mAboutLogo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot given to updateRegistration. Each handler sets its own bit only for
        // field id 0, and a true result lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onThemeChanged((app.viewmodel4.DebugViewModel) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean NightObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onThemeChanged(app.viewmodel4.DebugViewModel ThemeObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The shared bits are copied and cleared under the lock. A change that arrives mid-pass
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.viewmodel4.DebugViewModel viewModel = mAboutLogo;
        ObservableField<String> titleObj = null;
        ObservableBoolean nightObj = null;
        java.lang.String titleGet = null;
        boolean night = false;
        int versionTextColor = 0;
        int sloganTextColor = 0;
        int appNameTextColor = 0;

        // 0xf covers bits 0 to 3, and with none of them set nothing is read. 0xb selects the
        // night, model or invalidate bits, and 0xe selects the model, title or invalidate bits.
        // Example: a title-only change gives 0x4; 0x4 & 0xb is 0, so the colors are skipped, while
        // 0x4 & 0xe is 4, so the text is re-read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    nightObj = viewModel.isNight;
                }
                // Registering again on each pass moves the slot-0 listener to the current model's
                // flag. A null model passes null for this slot.
                updateRegistration(0, nightObj);


                if (nightObj != null) {
                    // read nightObj.get()
                    night = nightObj.get();
                }
                // both night branches resolve to the same text color
                if(night) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // Each color comes from the same resource whatever night holds, and is resolved
                // through the target view's context.
                appNameTextColor = getColorFromResource(this.appNameText, R.color.color_txt_333333);
                versionTextColor = getColorFromResource(this.versionText, R.color.color_txt_333333);
                sloganTextColor = getColorFromResource(this.sloganText, R.color.color_txt_333333);
            }
            if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleObj = viewModel.versionText;
                    }
                    // Puts the model's versionText field in slot 2, so its changes reach
                    // onTitleChanged.
                    updateRegistration(2, titleObj);


                if (titleObj != null) {
                    // read viewModel.title.get()
                    titleGet = titleObj.get();
                }
            }
        }
        // The colors are written only under the same mask that computed them. The zero defaults
        // above are therefore never applied.
        if ((dirtyFlags & 0xbL) != 0) {
            this.versionText.setTextColor(versionTextColor);
            this.sloganText.setTextColor(sloganTextColor);
            this.appNameText.setTextColor(appNameTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the model or the field is null, titleGet stays null and null is passed to the
            // text adapter.
            TextViewBindingAdapter.setText(this.appNameText, titleGet);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mAboutLogo.isNight
        flag 1 (0x2L): mAboutLogo
        flag 2 (0x4L): mAboutLogo.title
        flag 3 (0x8L): null
        flags 4-9 (0x10L-0x200L): mAboutLogo.isNight branches
    flag mapping end*/
}
