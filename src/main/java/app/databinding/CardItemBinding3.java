/*
 * Binds a CourseHeaderViewModel2 to a ten-view card. The card has a cover image with a
 * placeholder, two text views, a badge driven by the view model's free flag, a text view fed by
 * its tag field, a click target and a margin taken from its progress value. The view model arrives
 * through setVariable or setViewModel, which registers it and marks it dirty. Each observable read
 * from it is registered under its own local id, so a later change comes back through onFieldChange
 * as one bit of mDirtyFlags. executeBindings takes and clears those bits, re-reads only the groups
 * whose masks they hit, then pushes the values into the views. Bit 0x400 means rebind everything
 * and bit 0x80 means the view model itself changed, and every group mask contains both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

/**
 * Bits 0 to 9 of mDirtyFlags match the local field ids dispatched in onFieldChange: 0 cover url, 1
 * title, 2 free, 3 placeholder, 4 category, 5 purchased, 6 subtitle, 7 view model, 8 tag, 9
 * progress. Bit 10 (0x400) is the full-rebind flag written by invalidateAll.
 */
public class CardItemBinding3 extends ItemReaderCourseHeaderBinding  {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-only views to
     * resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Its background is set to the shape_square_9b8500 drawable whenever the purchased group is
     * rebound.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    /**
     * Shows the subtitle text in color_txt_A1A8AD.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    /**
     * Receives the view model's action click listener and a background color; with a null view
     * model it gets a null listener.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView4;
    /**
     * Shows the view model's tag text.
     */
    @NonNull
    public final android.widget.TextView mboundView7;

    /**
     * mapBindings walks root and collects the ten bound views into an array indexed 0 to 9, which
     * the array constructor then consumes.
     */
    public CardItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its expected view type, so a view of another type at one of these
     * indexes throws ClassCastException.
     */
    public CardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[6]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[9]
            );
        // Clears the tag on each bound view once mapBindings has used it to locate that view.
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.badge.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // setRootTag links this binding to root so it can be looked up from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x400 alone. Every group mask in executeBindings contains
     * 0x400, so the next pass re-reads and re-applies every value. During construction this also
     * overwrites the all-ones field initializer.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings, reading it under the
     * same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted and routed to setViewModel; any other id returns false and
     * stores nothing. A non-null value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.reader.CourseHeaderViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(7, ...) moves the property listener from the previous view model to this
     * one, so its whole-object changes reach onChangeViewModel. Setting 0x80 dirties every group,
     * because each mask in executeBindings includes 0x80. With a null view model the next pass
     * writes null texts and image url, false for the badge flag, a zero margin and a null click
     * listener.
     */
    @Override
    public void setViewModel(@Nullable app.reader.CourseHeaderViewModel2 ViewModel) {
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change by the local id the observable was registered under in executeBindings or
     * setViewModel; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePlaceholder((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModel((app.reader.CourseHeaderViewModel2) object, fieldId);
            case 8 :
                return onChangeButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeMargin((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own bit only for fieldId 0, the notification the Observable
     * types send when their value is set; any other id returns false and leaves the flags alone.
     * Example: a new title arrives as onChangeTitle(obs, 0) and sets 0x2. The next pass then hits
     * only the 0x482 group, so only subtitleView's text is rewritten.
     */
    public final boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlaceholder(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x80 reaches as far as setViewModel does: every group is re-read on the next pass.
     */
    public final boolean onChangeViewModel(app.reader.CourseHeaderViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonText(androidx.databinding.ObservableField<java.lang.String> ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMargin(androidx.databinding.ObservableInt Margin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are gathered group by group in the first half and written to views in the second.
     * Each group is read only when its mask meets a dirty bit, and its views are written under the
     * same mask, so views outside the dirty groups keep their current state.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works against one view model
        // reference.
        app.reader.CourseHeaderViewModel2 contentViewModel = viewModel;
        // Locals start at null, false or 0; these defaults are what reach the views when the view
        // model or one of its observables is null.
        androidx.databinding.ObservableField<java.lang.String> imageUrl = null;
        java.lang.String imageUrlGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> contentViewModelPlaceHolderDrawable = null;
        android.graphics.drawable.Drawable contentViewModelPlaceHolderDrawableGet = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        java.lang.String titleGet = null;
        androidx.databinding.ObservableBoolean visible = null;
        boolean visibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> label = null;
        java.lang.String labelGet = null;
        androidx.databinding.ObservableBoolean selected = null;
        boolean selectedGet = false;
        int viewModelColorTxtA1A8AD = 0;
        int viewModelColorTxt333333 = 0;
        int viewModelColorF0F0F0272829 = 0;
        int viewModelColorTxt28354A = 0;
        int viewModelColorBgFBFBFB = 0;
        int selectedGetColorTxt333333 = 0;
        android.graphics.drawable.Drawable drawableBgColorAccentShapeSquare9b8500 = null;
        androidx.databinding.ObservableField<java.lang.String> subtitle = null;
        java.lang.String subtitleGet = null;
        boolean subtitleGetIsNotEmptySubtitleGet = false;
        android.view.View.OnClickListener actionCommand = null;
        androidx.databinding.ObservableField<java.lang.String> buttonText = null;
        java.lang.String buttonTextGet = null;
        androidx.databinding.ObservableInt margin = null;
        int marginGet = 0;

        // 0x7ff covers bits 0 to 10, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Cover url (0x1) and placeholder (0x8) share one group because the image adapter
            // takes both in one call; a change to either re-reads both.
            if ((dirtyFlags & 0x489L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.coverUrl
                    imageUrl = contentViewModel.coverUrl;
                    // read contentViewModel.placeHolderDrawable
                    contentViewModelPlaceHolderDrawable = contentViewModel.getPlaceHolderDrawable();
                }
                // Registering even a null value detaches the listener from an observable that is
                // no longer current and attaches it to the new one under the same id.
                updateRegistration(0, imageUrl);
                updateRegistration(3, contentViewModelPlaceHolderDrawable);

                if (imageUrl != null) {
                    // read contentViewModel.coverUrl.get()
                    imageUrlGet = imageUrl.get();
                }
                if (contentViewModelPlaceHolderDrawable != null) {
                    // read contentViewModel.placeHolderDrawable.get()
                    contentViewModelPlaceHolderDrawableGet = contentViewModelPlaceHolderDrawable.get();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.title
                    title = contentViewModel.title;
                }
                updateRegistration(1, title);

                if (title != null) {
                    // read contentViewModel.title.get()
                    titleGet = title.get();
                }
            }
            // visible holds the view model's free observable, whose value drives the badge.
            if ((dirtyFlags & 0x484L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.free
                    visible = contentViewModel.free;
                }
                updateRegistration(2, visible);

                if (visible != null) {
                    // read contentViewModel.free.get()
                    visibleGet = visible.get();
                }
            }
            // label holds the category observable, which titleView shows.
            if ((dirtyFlags & 0x490L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.category
                    label = contentViewModel.category;
                }
                updateRegistration(4, label);

                if (label != null) {
                    // read contentViewModel.category.get()
                    labelGet = label.get();
                }
            }
            // selected holds the purchased observable.
            if ((dirtyFlags & 0x4a0L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.selected
                    selected = contentViewModel.purchased;
                }
                updateRegistration(5, selected);

                if (selected != null) {
                    // read contentViewModel.selected.get()
                    selectedGet = selected.get();
                }

                if((dirtyFlags & 0x4a0L) != 0) {
                    if(selectedGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // These colors and the square drawable are fixed resources, resolved again each
                // time this group is dirty; none of them depends on selectedGet.
                viewModelColorTxtA1A8AD = getColorFromResource(mboundView3, R.color.color_txt_A1A8AD);
                viewModelColorTxt333333 = getColorFromResource(subtitleView, R.color.color_txt_333333);
                viewModelColorF0F0F0272829 = getColorFromResource(mboundView4, R.color.color_F0F0F0_272829);
                viewModelColorTxt28354A = getColorFromResource(titleView, R.color.color_txt_28354A);
                viewModelColorBgFBFBFB = getColorFromResource(container, R.color.color_bg_FBFBFB);
                // both branches resolve the same color
                selectedGetColorTxt333333 = ((selectedGet) ? (getColorFromResource(mboundView7, R.color.color_txt_333333)) : (getColorFromResource(mboundView7, R.color.color_txt_333333)));
                drawableBgColorAccentShapeSquare9b8500 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shape_square_9b8500);
            }
            // subtitleGetIsNotEmptySubtitleGet decides whether mboundView1 is shown. With a null
            // view model subtitleGet stays null and is still passed to Strings.isNotEmpty.
            if ((dirtyFlags & 0x4c0L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.subtitle
                    subtitle = contentViewModel.subtitle;
                }
                updateRegistration(6, subtitle);

                if (subtitle != null) {
                    // read contentViewModel.subtitle.get()
                    subtitleGet = subtitle.get();
                }

                // read Strings.isNotEmpty(contentViewModel.subtitle.get())
                subtitleGetIsNotEmptySubtitleGet = Strings.isNotEmpty(new String[]{subtitleGet});
            }
            // The 0x480 mask holds only the view model and full-rebind bits, so a new listener is
            // created only when the view model is set, changes as a whole, or everything is
            // invalidated.
            if ((dirtyFlags & 0x480L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.clickListener
                    actionCommand = contentViewModel.createActionClickListener();
                }
            }
            // buttonText holds the view model's tag observable, which mboundView7 shows.
            if ((dirtyFlags & 0x580L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.tag
                    buttonText = contentViewModel.tag;
                }
                updateRegistration(8, buttonText);

                if (buttonText != null) {
                    // read contentViewModel.tag.get()
                    buttonTextGet = buttonText.get();
                }
            }
            // margin holds the view model's progress observable; its int becomes subtitleView's
            // first margin argument.
            if ((dirtyFlags & 0x680L) != 0) {

                if (contentViewModel != null) {
                    // read contentViewModel.progress
                    margin = contentViewModel.progress;
                }
                updateRegistration(9, margin);

                if (margin != null) {
                    // read contentViewModel.progress.get()
                    marginGet = margin.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x480L) != 0) {

                // A null actionCommand removes any earlier click listener from mboundView4.
                this.mboundView4.setOnClickListener(actionCommand);
        }
        if ((dirtyFlags & 0x489L) != 0) {

                // The cover url and placeholder are handed over together; both are null when the
                // view model or its observables are absent.
                ImageBindingAdapter.bindImageLink(this.avatar, imageUrlGet, contentViewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

                BaseBindingAdapter.backgroundColor(this.container, viewModelColorBgFBFBFB);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, drawableBgColorAccentShapeSquare9b8500);
                this.mboundView3.setTextColor(viewModelColorTxtA1A8AD);
                BaseBindingAdapter.backgroundColor(this.mboundView4, viewModelColorF0F0F0272829);
                this.mboundView7.setTextColor(selectedGetColorTxt333333);
                this.titleView.setTextColor(viewModelColorTxt28354A);
                this.subtitleView.setTextColor(viewModelColorTxt333333);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

                // mboundView1's visibility and mboundView3's text both follow the subtitle group
                // (0x40).
                BaseBindingAdapter.visible(this.mboundView1, subtitleGetIsNotEmptySubtitleGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, subtitleGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, buttonTextGet);
        }
        if ((dirtyFlags & 0x484L) != 0) {

                BaseBindingAdapter.visible(this.badge, visibleGet);
            }
        if ((dirtyFlags & 0x490L) != 0) {

                // titleView shows the category value, while subtitleView below shows the title
                // value.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelGet);
        }
        if ((dirtyFlags & 0x482L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, titleGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

                // Passes the progress value as the first of four margin arguments with the other
                // three at 0; a null view model passes 0.
                BaseBindingAdapter.setMargin(this.subtitleView, marginGet, 0, 0, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
