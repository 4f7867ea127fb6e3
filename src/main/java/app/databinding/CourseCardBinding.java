/*
 * Binds one message view model to a card layout that contains an included cover layout. It copies
 * the model's observable fields into text, colors, row visibility, a background and a click
 * listener. Each observable is registered under a local field id, and when it fires, onFieldChange
 * routes to a handler that sets that id's bit in mDirtyFlags. executeBindings then takes and
 * clears those bits, re-reads only the groups whose masks match, writes them to the views, and
 * finally runs the included header binding. Every method that reads or writes mDirtyFlags does so
 * inside synchronized (this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

/**
 * The superclass constructor receives the included cover binding and the views at indexes 3, 4 and
 * 13. The fields header, title, time and mNews used below come from the superclass.
 */
public class CourseCardBinding extends ItemNewsBinding {

    /**
     * Slot 2 of the layout holds one include of include_common_courses_cover, and its binding is
     * stored at index 12 of the 14-entry array that mapBindings fills.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2,
                new String[] {"include_common_courses_cover"},
                new int[] {12},
                new int[] {R.layout.include_common_courses_cover});
    }

    /**
     * Places the view with id R.id.view at index 13, which is passed to the superclass constructor
     * as its last view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 13);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    @NonNull
    public final android.widget.LinearLayout priceRow;

    @NonNull
    public final android.widget.TextView priceLabel;

    @NonNull
    public final android.widget.TextView titleLabel;

    @NonNull
    public final android.widget.LinearLayout badgeRow;

    @NonNull
    public final android.widget.TextView badgeLabel;

    @NonNull
    public final android.widget.LinearLayout extraRow;

    @NonNull
    public final android.widget.TextView subtitleLabel;

    @NonNull
    public final android.widget.TextView footerLabel;

    @NonNull
    public final android.view.View divider3;

    // dirty flags: bits 0-9 follow the local field ids of onFieldChange, 0x400 means invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once and fills a 14-slot array, indexes 0 to 13, which the
     * three-argument constructor casts into fields.
     */
    public CourseCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public CourseCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 10 is the number of local field ids, matching cases 0 to 9 of onFieldChange. Each
        // cast throws ClassCastException if the layout has a different view type at that index.
        super(bindingComponent, root, 10
            , (app.databinding.CoursesCoverBinding) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that inflation left for mapBindings.
        this.constraintRoot.setTag(null);
        this.priceRow = (android.widget.LinearLayout) bindings[1];
        this.priceRow.setTag(null);
        this.priceLabel = (android.widget.TextView) bindings[10];
        this.priceLabel.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[11];
        this.titleLabel.setTag(null);
        this.badgeRow = (android.widget.LinearLayout) bindings[2];
        this.badgeRow.setTag(null);
        this.badgeLabel = (android.widget.TextView) bindings[5];
        this.badgeLabel.setTag(null);
        this.extraRow = (android.widget.LinearLayout) bindings[6];
        this.extraRow.setTag(null);
        this.subtitleLabel = (android.widget.TextView) bindings[7];
        this.subtitleLabel.setTag(null);
        this.footerLabel = (android.widget.TextView) bindings[8];
        this.footerLabel.setTag(null);
        this.divider3 = (android.view.View) bindings[9];
        this.divider3.setTag(null);
        // Registers the included cover binding as a child of this binding, so its rebind requests
        // go through this binding.
        setContainedBinding(this.header);
        this.title.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before setNews is called.
        // With no model, the texts become null, visible() gets false for badgeRow and true for
        // extraRow, and the click listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x400 alone matches every group mask in
            // executeBindings.
            mDirtyFlags = 0x400L;
        }
        // The included header keeps its own flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, even when this binding's own flags are
        // clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the view model variable
        if (2 == variableId) {
            setNews((app.viewmodel.MessageItemViewModel) variable);
        }
        else {
            // Any other id is left untouched and reported as not handled by returning false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable app.viewmodel.MessageItemViewModel News) {
        // Local id 3 watches the view model itself. Registering a new model drops the listener on
        // the old one, and passing null drops it without adding one.
        updateRegistration(3, News);
        this.mNews = News;
        synchronized (this) {
            // 0x8 is part of every group mask in executeBindings, so a new model re-reads every
            // field and rebuilds the click listener.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 2 has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the id that was given to
     * updateRegistration, and the return value says whether a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onBadgeVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((app.viewmodel.MessageItemViewModel) object, fieldId);
            case 4 :
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onBadgeChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onIconChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onFooterTextChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onCoverChanged((app.databinding.CoursesCoverBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change id that ObservableField and ObservableBoolean send
     * on set, marks the flag. Any other id returns false and triggers no rebind.
     */
    public final boolean onTitleChanged(ObservableField<CharSequence> news_Title, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onBadgeVisibleChanged(androidx.databinding.ObservableBoolean news_BadgeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onNightChanged(androidx.databinding.ObservableBoolean news_Night, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Fires when the view model notifies a change under id 0. It sets the same 0x8 bit as setNews,
     * so every field is re-read.
     */
    public final boolean onViewModelChanged(app.viewmodel.MessageItemViewModel news, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onPriceChanged(ObservableField<String> news_Price, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onBadgeChanged(ObservableField<String> news_Badge, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<String> news_Subtitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onIconChanged(ObservableField<android.graphics.drawable.Drawable> news_Icon, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onFooterTextChanged(ObservableField<String> news_FooterText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
                }
        }
        return false;
    }

    /**
     * 0x200 lies outside the 0x5ff gate and outside every apply mask. A header change alone
     * therefore skips all reads here and reaches only executeBindingsOn(header).
     */
    public final boolean onCoverChanged(app.databinding.CoursesCoverBinding cover, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down to the included header binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, changes that arrive during the
        // pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a field is null: null text and drawable, false
        // flags and color 0.
        java.lang.CharSequence newsTitleGet = null;
        java.lang.String newsPriceGet = null;
        app.viewmodel.MessageItemViewModel news = this.mNews;
        int newsNightViewColorTxt333333 = 0;
        boolean newsBadgeVisibleGet = false;
        int newsNightViewColorTxtC6b178Ti = 0;
        android.graphics.drawable.Drawable newsIconGet = null;
        java.lang.String newsFooterTextGet = null;
        boolean newsBadgeHidden = false;
        int newsNightViewColorTxtA1a8adFooterLabelCol = 0;
        int newsNightViewColorTxtC6b178TitleLabelColor = 0;
        int newsNightViewColorTxtA1a8adBadgeLabelCol = 0;
        java.lang.String newsBadgeGet = null;
        int newsNightViewColorTxt333333TitleTextColor = 0;
        java.lang.String newsSubtitleGet = null;
        int newsNightViewColorTxtA1a8adPriceLabelColo = 0;
        android.view.View.OnClickListener newsCreateClickListener = null;
        boolean newsNightGet = false;
        int newsNightViewColorNewMsgSpec = 0;

        // 0x5ff is every bit except 0x200, so any change other than the header's enters the read
        // phase.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each group mask is the group's own bit plus 0x8 (new model) and 0x400 (invalidate
            // all). Example: a content change sets only 0x1, so 0x1 & 0x409 is non-zero and this
            // group is re-read, while 0x1 & 0x40a is zero and the badge group is skipped.
            if ((dirtyFlags & 0x409L) != 0) {
                ObservableField<CharSequence> newsTitle = null;
                if (news != null) {
                    // read news.content
                    newsTitle = news.content;
                }
                // Re-registering on every read keeps local id 0 attached to the current field
                // object, and a null field removes the listener.
                updateRegistration(0, newsTitle);
                if (newsTitle != null) {
                    newsTitleGet = newsTitle.get();
                }
            }
            // Without a model or field the flag stays false, so newsBadgeHidden becomes true.
            if ((dirtyFlags & 0x40aL) != 0) {
                ObservableBoolean newsBadgeVisible = null;
                if (news != null) {
                    // read news.showExtra
                    newsBadgeVisible = news.showExtra;
                }
                updateRegistration(1, newsBadgeVisible);
                if (newsBadgeVisible != null) {
                    newsBadgeVisibleGet = newsBadgeVisible.get();
                }
                // read !news.showExtra
                newsBadgeHidden = !newsBadgeVisibleGet;
            }
            if ((dirtyFlags & 0x40cL) != 0) {
                ObservableBoolean newsIsNight = null;
                if (news != null) {
                    // read news.isNight
                    newsIsNight = news.isNight;
                }
                updateRegistration(2, newsIsNight);
                if (newsIsNight != null) {
                    newsNightGet = newsIsNight.get();
                }
                if((dirtyFlags & 0x40cL) != 0) {
                    if(newsNightGet) {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                    }
                }

                // Each color is resolved from a resource through the given view's context. These
                // reads run whenever the night flag, the model or everything changes, and the same
                // resource ids are read whichever branch the flag took.
                newsNightViewColorTxt333333 = ViewDataBinding.getColorFromResource(this.title, R.color.color_txt_333333);
                newsNightViewColorNewMsgSpec = ViewDataBinding.getColorFromResource(divider3, R.color.color_new_msg_spec);
                newsNightViewColorTxtC6b178Ti = ViewDataBinding.getColorFromResource(this.time, R.color.color_txt_C6B178);
                newsNightViewColorTxtA1a8adFooterLabelCol = ViewDataBinding.getColorFromResource(footerLabel, R.color.color_txt_A1A8AD);
                newsNightViewColorTxtC6b178TitleLabelColor = ViewDataBinding.getColorFromResource(titleLabel, R.color.color_txt_C6B178);
                newsNightViewColorTxt333333TitleTextColor = ViewDataBinding.getColorFromResource(subtitleLabel, R.color.color_txt_333333);
                newsNightViewColorTxtA1a8adBadgeLabelCol = ViewDataBinding.getColorFromResource(badgeLabel, R.color.color_txt_A1A8AD);
                newsNightViewColorTxtA1a8adPriceLabelColo = ViewDataBinding.getColorFromResource(priceLabel, R.color.color_txt_A1A8AD);
            }
            // The field read here, news.title, is later shown in subtitleLabel.
            if ((dirtyFlags & 0x418L) != 0) {
                ObservableField<String> newsPrice = null;
                if (news != null) {
                    // read news.title
                    newsPrice = news.title;
                }
                updateRegistration(4, newsPrice);
                if (newsPrice != null) {
                    newsPriceGet = newsPrice.get();
                }
            }
            // news.actionInfo ends up as the text of footerLabel.
            if ((dirtyFlags & 0x428L) != 0) {
                ObservableField<String> newsBadge = null;
                if (news != null) {
                    // read news.actionInfo
                    newsBadge = news.actionInfo;
                }
                updateRegistration(5, newsBadge);
                if (newsBadge != null) {
                    newsBadgeGet = newsBadge.get();
                }
            }
            // news.summary is written to both badgeLabel and priceLabel.
            if ((dirtyFlags & 0x448L) != 0) {
                ObservableField<String> newsSubtitle = null;
                if (news != null) {
                    // read news.summary
                    newsSubtitle = news.summary;
                }
                updateRegistration(6, newsSubtitle);
                if (newsSubtitle != null) {
                    newsSubtitleGet = newsSubtitle.get();
                }
            }
            // news.background becomes the background of priceRow.
            if ((dirtyFlags & 0x488L) != 0) {
                ObservableField<Drawable> newsIcon = null;
                if (news != null) {
                    // read news.background
                    newsIcon = news.background;
                }
                updateRegistration(7, newsIcon);
                if (newsIcon != null) {
                    newsIconGet = newsIcon.get();
                }
            }
            // news.createdAt is written to both time and titleLabel.
            if ((dirtyFlags & 0x508L) != 0) {
                ObservableField<String> newsFooterText = null;
                if (news != null) {
                    // read news.createdAt
                    newsFooterText = news.createdAt;
                }
                updateRegistration(8, newsFooterText);
                if (newsFooterText != null) {
                    newsFooterTextGet = newsFooterText.get();
                }
            }
        // Only a new model or a full invalidate rebuilds the listener, so field changes keep the
        // current one. With a null model the listener stays null and the root's click handler is
        // cleared.
        if ((dirtyFlags & 0x408L) != 0) {

                if (news != null) {
                    // read news.createClickListener()
                    newsCreateClickListener = news.createClickListener();
                }
        }
        }

        // In the apply phase each block reuses its read mask, so a view is written only when its
        // inputs were re-read in this pass.
        if ((dirtyFlags & 0x408L) != 0) {

                this.constraintRoot.setOnClickListener(((newsCreateClickListener)));
        }
        if ((dirtyFlags & 0x488L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.priceRow, ((newsIconGet)));
        }
        if ((dirtyFlags & 0x448L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeLabel, newsSubtitleGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, newsSubtitleGet);
        }
        // All eight colors are applied together, including those for title and time from the
        // superclass. The divider gets its color through the library's backgroundColor adapter
        // rather than setTextColor.
        if ((dirtyFlags & 0x40cL) != 0) {

                this.badgeLabel.setTextColor(newsNightViewColorTxtA1a8adBadgeLabelCol);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.divider3, newsNightViewColorNewMsgSpec);
                this.footerLabel.setTextColor(newsNightViewColorTxtA1a8adFooterLabelCol);
                this.priceLabel.setTextColor(newsNightViewColorTxtA1a8adPriceLabelColo);
                this.subtitleLabel.setTextColor(newsNightViewColorTxt333333TitleTextColor);
                this.time.setTextColor(newsNightViewColorTxtC6b178Ti);
                this.title.setTextColor(newsNightViewColorTxt333333);
                this.titleLabel.setTextColor(newsNightViewColorTxtC6b178TitleLabelColor);
        }
        if ((dirtyFlags & 0x508L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, newsFooterTextGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, newsFooterTextGet);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

                // The two rows get opposite values. When showExtra is true, badgeRow gets true and
                // extraRow gets false; when it is false or missing, the reverse holds.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.badgeRow, newsBadgeVisibleGet);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.extraRow, newsBadgeHidden);
        }
        if ((dirtyFlags & 0x428L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, newsBadgeGet);
        }
        if ((dirtyFlags & 0x418L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, newsPriceGet);
        }
        if ((dirtyFlags & 0x409L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsTitleGet);
        }
        // Runs last so the header's pending bindings are applied in the same pass, even when none
        // of this binding's bits were set.
        executeBindingsOn(header);
    }
}
