/*
 * Keeps a header row in step with a TodayHeaderViewModel. Setting the header, or a change in one
 * of its observable fields, sets bits in mDirtyFlags and requests a rebind; executeBindings then
 * reads only the model parts whose bits are set and pushes text, colors, visibility and click
 * listeners into the views. Each observable it reads is re-registered under a fixed local field
 * id, and onFieldChange maps those ids back to bits, so later changes cause a partial rebind. The
 * flag word is read and cleared under the object's lock, so changes made during a pass are applied
 * in the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.banner.TodayHeaderViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class NightThemeBinding extends TodayHeaderBinding {

    /**
     * Both null: no included layouts and no id-only views, so mapBindings collects just the eight
     * tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout; its click listener and visibility come from the header.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40. Bits
     * 0x1, 0x2, 0x8, 0x10 and 0x20 each mark one observable field, 0x4 marks the header itself,
     * and 0x40 marks a full refresh.
     */
    public long mDirtyFlags = -1L;

    public NightThemeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the eight tagged views in an array indexed by binding tag, and the
        // other constructor splits them between the parent class and this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public NightThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots and matches ids 0 to 5 in onFieldChange.
        // Array entries 0 to 3 become the parent's view fields, and entries 4 to 7 are kept here.
        super(bindingComponent, root, 6
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags removes markers that were needed only to find the views while mapping.
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[4];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[7];
        this.mboundView5.setTag(null);
        this.moreText.setTag(null);
        // Tags the root with this binding so the data binding library can find it again from the
        // view.
        setRootTag(root);
        // Schedules a first pass, so the views get their initial values even before any header is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is in every mask used by executeBindings, so this
            // alone makes every branch run.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, because the layout has no included
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id returns false, so the caller
        // can tell the value was ignored.
        if (2 == variableId) {
            setHeader((TodayHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(@Nullable TodayHeaderViewModel Header) {
        // Registers a listener on the header object as local field 2, so a change notified on the
        // header reaches onChangeReadingViewModel and sets the same 0x4 bit as this setter.
        updateRegistration(2, Header);
        this.mHeader = Header;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the header variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 night flag, 1 header.selected, 2
        // header, 3 subtitle, 4 title, 5 expanded. A true return makes the library schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNightField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEnabledField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeReadingViewModel((TodayHeaderViewModel) object, fieldId);
            case 3:
                return onChangeSubtitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeFlagField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeNightField(androidx.databinding.ObservableBoolean Night, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean or ObservableField reports
        // when set, counts; other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabledField(androidx.databinding.ObservableField<java.lang.Boolean> Enabled, int fieldId) {
        // Registered on header.selected, so this feeds the 0x2 bit that drives the root layout's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeReadingViewModel(TodayHeaderViewModel ReadingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleField(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlagField(androidx.databinding.ObservableField<java.lang.Boolean> Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change that arrives after this point
            // sets a new bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerSubtitle = null;
        boolean headerNight = false;
        java.lang.Boolean headerSelected = null;
        android.view.View.OnClickListener headerSendChooseTodayClickListener = null;
        boolean headerSelectedBoolean = false;
        boolean HeaderExpandedBoolean = false;
        android.view.View.OnClickListener headerOpenCalendarClickListener = null;
        // Read once, so the whole pass uses the same header even if setHeader runs while it is in
        // progress.
        TodayHeaderViewModel header = this.mHeader;
        java.lang.Boolean headerExpanded = null;
        java.lang.String headerTitle = null;
        boolean InstanceBaseBooleanBooleanCollapsed = false;
        int colorFromResourceInt9i333333 = 0;
        ObservableField<java.lang.String> headerSubtitleDefined = null;
        ObservableBoolean headerNightDefined = null;
        int colorFromResourceInt9iA1a8AdHeader1 = 0;
        int colorFromResourceInt9iA1a8AdHeader2 = 0;
        int colorFromResourceInt9iA1a8AdHeader3 = 0;
        ObservableField<java.lang.String> headerTitleDefined = null;
        ObservableField<java.lang.Boolean> headerSelectedDefined = null;
        ObservableField<java.lang.Boolean> headerExpandedDefined = null;
        int colorFromResourceInt9iA1a8AdHeader4 = 0;


        // Example: after setHeader on clear flags, dirtyFlags is 0x4, which is in every mask
        // below, so every branch runs. If only the title field fires, dirtyFlags is 0x10, and only
        // the 0x54 branch matches, so just titleText is updated.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is a full refresh, the header, or the night flag. In this branch the colors are
            // resolved again from resources through each target view.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (header != null) {
                        // read header.isNight
                        headerNightDefined = header.isNight;
                    }
                    // Re-registers on whichever ObservableBoolean the header holds now; with no
                    // header this passes null, which drops the listener left by an earlier header.
                    updateRegistration(0, headerNightDefined);


                    // With no header or no night field, headerNight stays false.
                    if (headerNightDefined != null) {
                        // read header.isNight.get()
                        headerNight = headerNightDefined.get();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(headerNight) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read @color/color_txt_333333
                    colorFromResourceInt9i333333 = getColorFromResource(titleText, R.color.color_txt_333333);
                    // read @color/color_bg_A1A8AD
                    colorFromResourceInt9iA1a8AdHeader1 = getColorFromResource(divider, R.color.color_bg_A1A8AD);
                    // read @color/color_txt_A1A8AD
                    colorFromResourceInt9iA1a8AdHeader2 = getColorFromResource(mboundView2, R.color.color_txt_A1A8AD);
                    // read @color/color_txt_A1A8AD
                    colorFromResourceInt9iA1a8AdHeader3 = getColorFromResource(mboundView5, R.color.color_txt_A1A8AD);
                    // read @color/color_txt_A1A8AD
                    colorFromResourceInt9iA1a8AdHeader4 = getColorFromResource(moreText, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (header != null) {
                        // read header.selected
                        headerSelectedDefined = header.selected;
                    }
                    // Same pattern for header.selected under local id 1.
                    updateRegistration(1, headerSelectedDefined);


                    if (headerSelectedDefined != null) {
                        // read header.selected.get()
                        headerSelected = headerSelectedDefined.get();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset selected value hands
                    // false to the root layout's visibility.
                    headerSelectedBoolean = ViewDataBinding.safeUnbox(headerSelected);
            }
            // The listeners depend only on the header reference. They are read through getters and
            // not registered, so a listener swapped inside the header takes effect only after a
            // new header is set or a full refresh runs.
            if ((dirtyFlags & 0x44L) != 0) {



                    if (header != null) {
                        // read header.send.choose.today.click.listener
                        headerSendChooseTodayClickListener = header.getSendChooseTodayClickListener();
                        // read header.open.calendar.click.listener
                        headerOpenCalendarClickListener = header.getOpenCalendarClickListener();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    // The header's wordEn field supplies the subtitle, which is shown in moreText
                    // below.
                    if (header != null) {
                        // read header.subtitle
                        headerSubtitleDefined = header.wordEn;
                    }
                    updateRegistration(3, headerSubtitleDefined);


                    if (headerSubtitleDefined != null) {
                        // read header.subtitle.get()
                        headerSubtitle = headerSubtitleDefined.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    // The header's word field supplies the title text.
                    if (header != null) {
                        // read header.title
                        headerTitleDefined = header.word;
                    }
                    updateRegistration(4, headerTitleDefined);


                    if (headerTitleDefined != null) {
                        // read header.title.get()
                        headerTitle = headerTitleDefined.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (header != null) {
                        // read header.expanded
                        headerExpandedDefined = header.expanded;
                    }
                    updateRegistration(5, headerExpandedDefined);


                    if (headerExpandedDefined != null) {
                        // read header.expanded.get()
                        headerExpanded = headerExpandedDefined.get();
                    }
                    // Example: if expanded is unset, get() returns null, which unboxes to false,
                    // and collapsed becomes true; the divider therefore always gets the opposite
                    // flag from the two text views.
                    HeaderExpandedBoolean = ViewDataBinding.safeUnbox(headerExpanded);
                    // collapsed is the inverse of expanded
                    InstanceBaseBooleanBooleanCollapsed = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!HeaderExpandedBoolean));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4cL) != 0) {

            // Subtitle goes to moreText and is null when there is no header.
            TextViewBindingAdapter.setText(moreText, headerSubtitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Runs on every night-flag, header or full refresh and applies the colors resolved
            // above.
            moreText.setTextColor(colorFromResourceInt9iA1a8AdHeader4);
            BaseBindingAdapter.backgroundColor(divider, colorFromResourceInt9iA1a8AdHeader1);
            titleText.setTextColor(colorFromResourceInt9i333333);
            mboundView2.setTextColor(colorFromResourceInt9iA1a8AdHeader2);
            mboundView5.setTextColor(colorFromResourceInt9iA1a8AdHeader3);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The divider takes the collapsed flag, while mboundView2 and mboundView5 take the
            // expanded flag.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(divider, InstanceBaseBooleanBooleanCollapsed);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(mboundView2, HeaderExpandedBoolean);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(mboundView5, HeaderExpandedBoolean);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // With no header both listeners are null, which clears any earlier click handling on
            // the two layouts.
            mboundView0.setOnClickListener(headerSendChooseTodayClickListener);
            mboundView4.setOnClickListener(headerOpenCalendarClickListener);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // The root layout's visibility follows header.selected.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(mboundView0, headerSelectedBoolean);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The header's word field is shown in titleText and is null when there is no header.
            TextViewBindingAdapter.setText(titleText, headerTitle);
        }

    }
}
