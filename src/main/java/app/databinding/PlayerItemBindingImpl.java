/*
 * Binds a QuestionItemViewModel to a list row. It sets an avatar loaded from a URL with a
 * placeholder, a badge drawable, texts for name, comments and author, visibility and selected
 * state for like, comment and share views, two click listeners, and colors and a background tied
 * to night mode. Each of the twelve observables the model exposes gets its own slot and dirty bit,
 * and the model itself gets one more. setData, invalidateAll and the onChange callbacks only set
 * bits. executeBindings takes a snapshot of the bits, clears them, rereads and registers again
 * just the affected observables, then writes the matching views. Every group's mask includes 0x80
 * (model) and 0x2000 (full rebind), so replacing the model refreshes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.musicspecview.MusicSpectrumBar;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;

import app.book.viewmodel.QuestionItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PlayerItemBindingImpl extends ClassBookQuestionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // spec_progress is found by id at index 14 and passed to the superclass. No value is ever
        // written to it here.
        sViewsWithIds.put(R.id.spec_progress, 14);
    }

    /**
     * Bits 0x1 to 0x1000 match local field slots 0 to 12 (bit equals 1 shifted left by the slot),
     * and 0x2000 means a full rebind. Bits above that are only set in executeBindings' local copy,
     * never stored here.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ConstraintLayout rlRoot;

    public PlayerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 entries, indexes 0 to 14, all read by the next constructor or by the superclass call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public PlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the observable slot count, matching slots 0 to 12 dispatched in onFieldChange.
        super(bindingComponent, root, 13
            , (CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.elrelor.android.newFramework.widget.ShadowImageView) bindings[3]
            , (com.elrelor.android.newFramework.widget.musicspecview.MusicSpectrumBar) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.elrelor.android.newFramework.widget.text.ExpandTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            );
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.cover.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rlRoot (index 8) and mboundView0 (index 0) are held in this class, while the other views
        // live in the superclass.
        this.rlRoot = (ConstraintLayout) bindings[8];
        this.rlRoot.setTag(null);
        this.name.setTag(null);
        this.description.setTag(null);
        this.time.setTag(null);
        this.likes.setTag(null);
        this.comments.setTag(null);
        this.shares.setTag(null);
        this.author.setTag(null);
        this.tag.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask tested in executeBindings, so the next pass
                // rewrites all views.
                mDirtyFlags = 0x2000L;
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
            // Only variable id 2 is accepted. Any other id returns false.
            if (2 == variableId) {
                setData((QuestionItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable QuestionItemViewModel ViewModel) {
        // Slot 7 matches bit 0x80, which is in every group mask. Setting a new model therefore
        // rereads all twelve observables from it.
        updateRegistration(7, ViewModel);
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers and casts mirror the updateRegistration calls in executeBindings, so a
        // slot's observable always reaches the handler that sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePlaceholder((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((QuestionItemViewModel) object, fieldId);
            case 8 :
                return onChangeVisibleFlag((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeCoverUrl((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeHiddenFlag((ObservableField<Boolean>) object, fieldId);
            case 11 :
                return onChangeStateFlag((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeImageFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the model's supported observable. It sets 0x1, which only the 0x2081 group
     * tests, so just the selected state of comments and shares is rewritten.
     */
    public final boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds supportCount. It sets 0x2, which is picked up by mask 0x2082 and rewrites only
     * the comments text.
     */
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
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
    /**
     * Slot 2 holds publishTime. It sets 0x4, matched by mask 0x2084, which rewrites author's text.
     */
    public final boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds vip. It sets 0x8, matched by mask 0x2088, which changes only cover's
     * visibility.
     */
    public final boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds the placeholder drawable. It sets 0x10 inside mask 0x2290, the mask it shares
     * with the cover URL, so the avatar reloads with both current values.
     */
    public final boolean onChangePlaceholder(ObservableField<Drawable> Placeholder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds nickname3. It sets 0x20, matched by mask 0x20a0, which rewrites name's text.
     */
    public final boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds isNight. It sets 0x40, matched by mask 0x20c0, which recomputes all colors and
     * the row background.
     */
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 is the model itself. Its bit 0x80 is in every group mask, so any model property
     * change rereads every observable and rewrites every view.
     */
    public final boolean onChangeViewModel(QuestionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds hasAudio. It sets 0x100, matched by mask 0x2180, which toggles rlRoot and
     * description together.
     */
    public final boolean onChangeVisibleFlag(ObservableField<Boolean> VisibleFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds avatarUrl3. It sets 0x200 inside mask 0x2290, which reloads the avatar together
     * with the placeholder.
     */
    public final boolean onChangeCoverUrl(ObservableField<String> CoverUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 holds openFlag. It sets 0x400, matched by mask 0x2480, which toggles comments and
     * shares in opposite states.
     */
    public final boolean onChangeHiddenFlag(ObservableField<Boolean> HiddenFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 holds showAction. It sets 0x800, matched by mask 0x2880, which toggles likes.
     */
    public final boolean onChangeStateFlag(ObservableBoolean StateFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 holds playIconState. It sets 0x1000, matched by mask 0x3080, which fetches the badge
     * drawable again.
     */
    public final boolean onChangeImageFlag(ObservableBoolean ImageFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the snapshot and clearing under the lock means a change during this pass sets new
        // bits for the next pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionItemViewModel viewModel = this.mData;
        ObservableBoolean selectedObservable = null;
        ObservableField<String> titleObservable = null;
        ObservableField<String> secondaryTextObservable = null;
        ObservableBoolean loadingFlagObservable = null;
        ObservableField<Drawable> placeholderObservable = null;
        ObservableField<String> coverUrlObservable = null;
        ObservableField<String> subtitleObservable = null;
        ObservableBoolean nightModeObservable = null;
        ObservableField<Boolean> visibleFlagObservable = null;
        ObservableField<Boolean> hiddenFlagObservable = null;
        ObservableBoolean stateFlagObservable = null;
        ObservableBoolean imageFlagObservable = null;
        boolean selected = false;
        String title = null;
        String secondaryText = null;
        boolean loadingFlag = false;
        Drawable placeholder = null;
        String coverUrl = null;
        String subtitle = null;
        boolean nightMode = false;
        int rootBackgroundColor = 0;
        int rewardCountBackgroundColor = 0;
        int rewardCountTextColor = 0;
        int sharerTextColor = 0;
        int separatorBackgroundColor = 0;
        int praiseTextColor = 0;
        int responseTextColor = 0;
        int tagTextColor = 0;
        int createTimeTextColor = 0;
        int contentTextColor = 0;
        int titleTextColor = 0;
        View.OnClickListener coverListener = null;
        View.OnClickListener commentsListener = null;
        boolean visibleFlag = false;
        boolean contentVisible = false;
        boolean hiddenFlag = false;
        boolean rewardCountVisible = false;
        boolean stateFlag = false;
        boolean imageFlag = false;

        // 0x3fff covers bits 0x1 through 0x2000, so any recorded change enters this block.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each group below tests its own bit together with 0x80 and 0x2000. Observables are
            // fetched only inside their own group, so a null model leaves each value at false or
            // null.
            if ((dirtyFlags & 0x2081L) != 0) {
                    if (viewModel != null) {
                        selectedObservable = viewModel.getSupported();
                    }
                    // Registering again each pass keeps slot 0 on the observable the model returns
                    // now, so later changes still reach onChangeSelected.
                    updateRegistration(0, selectedObservable);


                    if (selectedObservable != null) {
                        selected = selectedObservable.get();
                    }
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                    if (viewModel != null) {
                        titleObservable = viewModel.getSupportCount();
                    }
                    updateRegistration(1, titleObservable);


                    if (titleObservable != null) {
                        title = titleObservable.get();
                    }
            }
            if ((dirtyFlags & 0x2084L) != 0) {
                    if (viewModel != null) {
                        secondaryTextObservable = viewModel.getPublishTime();
                    }
                    updateRegistration(2, secondaryTextObservable);


                    if (secondaryTextObservable != null) {
                        secondaryText = secondaryTextObservable.get();
                    }
            }
            if ((dirtyFlags & 0x2088L) != 0) {
                    if (viewModel != null) {
                        loadingFlagObservable = viewModel.getVip();
                    }
                    updateRegistration(3, loadingFlagObservable);


                    if (loadingFlagObservable != null) {
                        loadingFlag = loadingFlagObservable.get();
                    }
            }
            // Placeholder and cover URL share one block and one mask (0x10 | 0x200 | 0x80 | 0x2000
            // = 0x2290). A change in either rereads both.
            if ((dirtyFlags & 0x2290L) != 0) {
                    if (viewModel != null) {
                        placeholderObservable = viewModel.getPlaceHolderDrawable();
                        coverUrlObservable = viewModel.getAvatarUrl3();
                    }
                    updateRegistration(4, placeholderObservable);
                    updateRegistration(9, coverUrlObservable);


                    if (placeholderObservable != null) {
                        placeholder = placeholderObservable.get();
                    }
                    if (coverUrlObservable != null) {
                        coverUrl = coverUrlObservable.get();
                    }
            }
            if ((dirtyFlags & 0x20a0L) != 0) {
                    if (viewModel != null) {
                        subtitleObservable = viewModel.getNickname3();
                    }
                    updateRegistration(5, subtitleObservable);


                    if (subtitleObservable != null) {
                        subtitle = subtitleObservable.get();
                    }
            }
            if ((dirtyFlags & 0x20c0L) != 0) {
                    if (viewModel != null) {
                        nightModeObservable = viewModel.isNight;
                    }
                    updateRegistration(6, nightModeObservable);


                    if (nightModeObservable != null) {
                        nightMode = nightModeObservable.get();
                    }
                // marks which night or day resources are pending
                if((dirtyFlags & 0x20c0L) != 0) {
                    // Night adds the higher bit of each pair (0x8000 up to 0x2000000000) and day
                    // adds the lower one (0x4000 up to 0x1000000000). Of these pairs only
                    // 0x40000000/0x80000000 is tested later, so the background drawable is fetched
                    // in either mode.
                    if(nightMode) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // None of the resource ids below depends on nightMode. Each color is resolved
                    // through the view it is later applied to.
                    rootBackgroundColor = ViewDataBinding.getColorFromResource(rlRoot, R.color.color_bg_33CFBD8C);
                    rewardCountBackgroundColor = ViewDataBinding.getColorFromResource(shares, R.color.color_vioce_public_bg);
                    rewardCountTextColor = ViewDataBinding.getColorFromResource(shares, R.color.color_txt_505D66);
                    sharerTextColor = ViewDataBinding.getColorFromResource(author, R.color.color_txt_A1A8AD);
                    separatorBackgroundColor = ViewDataBinding.getColorFromResource(divider, R.color.color_F3F4F6);
                    praiseTextColor = ViewDataBinding.getColorFromResource(likes, R.color.color_txt_CB7136);
                    responseTextColor = ViewDataBinding.getColorFromResource(comments, R.color.color_txt_A1A8AD);
                    tagTextColor = ViewDataBinding.getColorFromResource(tag, R.color.color_txt_A1A8AD);
                    createTimeTextColor = ViewDataBinding.getColorFromResource(time, R.color.color_txt_505D66);
                    contentTextColor = ViewDataBinding.getColorFromResource(description, R.color.color_txt_333333);
                    titleTextColor = ViewDataBinding.getColorFromResource(name, R.color.color_txt_333333);
            }
            // Both listeners depend only on the model, so only 0x80 or 0x2000 refetches them.
            if ((dirtyFlags & 0x2080L) != 0) {
                    if (viewModel != null) {
                        coverListener = viewModel.getVipClickListener();
                        commentsListener = viewModel.getLikeClickListener();
                    }
            }
            if ((dirtyFlags & 0x2180L) != 0) {
                    if (viewModel != null) {
                        visibleFlagObservable = viewModel.hasAudio;
                    }
                    updateRegistration(8, visibleFlagObservable);


                    // A null observable or a null Boolean unboxes to false. That leaves rlRoot
                    // hidden and description shown.
                    visibleFlag = ViewDataBinding.safeUnbox(visibleFlagObservable != null ? visibleFlagObservable.get() : null);
                    // contentVisible is always the negation of visibleFlag, so rlRoot and
                    // description are always given opposite values.
                    contentVisible = ViewDataBinding.safeUnbox(!visibleFlag);
            }
            if ((dirtyFlags & 0x2480L) != 0) {
                    if (viewModel != null) {
                        hiddenFlagObservable = viewModel.openFlag;
                    }
                    updateRegistration(10, hiddenFlagObservable);


                    // A null hidden flag gives false, so comments is hidden and shares is
                    // shown. The two views are always in opposite states.
                    hiddenFlag = ViewDataBinding.safeUnbox(hiddenFlagObservable != null ? hiddenFlagObservable.get() : null);
                    rewardCountVisible = ViewDataBinding.safeUnbox(!hiddenFlag);
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                    if (viewModel != null) {
                        stateFlagObservable = viewModel.showAction;
                    }
                    updateRegistration(11, stateFlagObservable);


                    if (stateFlagObservable != null) {
                        stateFlag = stateFlagObservable.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModel != null) {
                        imageFlagObservable = viewModel.playIconState;
                    }
                    updateRegistration(12, imageFlagObservable);


                    if (imageFlagObservable != null) {
                        imageFlag = imageFlagObservable.get();
                    }
                // True adds 0x8000000000 and false adds 0x4000000000. Both lie in the 0xc000000000
                // test below, so the play icon is fetched whenever this group ran.
                if((dirtyFlags & 0x3080L) != 0) {
                    if(imageFlag) {
                            dirtyFlags |= 0x8000000000L;
                    } else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
        }
        // Example: a night flip gives 0x40. The pass adds 0x80000000 or 0x40000000, both inside
        // 0xc0000000, so getPlaceholderDrawable is called. A null model yields null.
        Drawable backgroundDrawableValue = (dirtyFlags & 0xc0000000L) != 0 && viewModel != null ? viewModel.getPlaceholderDrawable() : null;
        Drawable imageDrawableValue = (dirtyFlags & 0xc000000000L) != 0 && viewModel != null ? viewModel.getPlayIcon() : null;
        // Outside its group's mask each drawable stays null, but it is only written under that
        // same mask below, so a stale null is never applied.
        Drawable backgroundDrawable = (dirtyFlags & 0x20c0L) != 0 ? backgroundDrawableValue : null;
        Drawable imageDrawable = (dirtyFlags & 0x3080L) != 0 ? imageDrawableValue : null;

        // The URL and placeholder come from the same pass, so the avatar never loads a new URL
        // with an old placeholder.
        if ((dirtyFlags & 0x2290L) != 0) {
            BaseGlideBindingAdapter.loadImageUrl(this.avatar, coverUrl, placeholder);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.badge, imageDrawable);
        }
        // Cover taps go to cover and comment taps go to comments. A null model clears both
        // listeners.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.cover.setOnClickListener(coverListener);
            this.comments.setOnClickListener(commentsListener);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            // cover's visibility follows the loading flag.
            BaseBindingAdapter.visible(this.cover, loadingFlag);
        }
        // All colors and the row background are written together under the night mask, even when
        // only one of them could have changed.
        if ((dirtyFlags & 0x20c0L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, backgroundDrawable);
            BaseBindingAdapter.backgroundColor(this.rlRoot, rootBackgroundColor);
            this.name.setTextColor(titleTextColor);
            this.description.setTextColor(contentTextColor);
            this.time.setTextColor(createTimeTextColor);
            this.likes.setTextColor(praiseTextColor);
            this.comments.setTextColor(responseTextColor);
            BaseBindingAdapter.backgroundColor(this.shares, rewardCountBackgroundColor);
            this.shares.setTextColor(rewardCountTextColor);
            this.author.setTextColor(sharerTextColor);
            this.tag.setTextColor(tagTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, separatorBackgroundColor);
        }
        // Visibility of rlRoot and description comes from hasAudio alone, with description given
        // the opposite value.
        if ((dirtyFlags & 0x2180L) != 0) {
            BaseBindingAdapter.visible(this.rlRoot, visibleFlag);
            BaseBindingAdapter.visible(this.description, contentVisible);
        }
        // name's text is the nickname observable's value, or null when the model or observable is
        // null.
        if ((dirtyFlags & 0x20a0L) != 0) {
            TextViewBindingAdapter.setText(this.name, subtitle);
        }
        // likes' visibility follows showAction. A null model or observable gives false.
        if ((dirtyFlags & 0x2880L) != 0) {
            BaseBindingAdapter.visible(this.likes, stateFlag);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // One selected state drives both comments and shares.
            BaseBindingAdapter.selected(this.comments, selected);
            BaseBindingAdapter.selected(this.shares, selected);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            // The title value is shown in comments. This is the only text binding for that view.
            TextViewBindingAdapter.setText(this.comments, title);
        }
        if ((dirtyFlags & 0x2480L) != 0) {
            BaseBindingAdapter.visible(this.comments, hiddenFlag);
            BaseBindingAdapter.visible(this.shares, rewardCountVisible);
        }
        // author shows the publishTime value, and a null observable writes null text.
        if ((dirtyFlags & 0x2084L) != 0) {
            TextViewBindingAdapter.setText(this.author, secondaryText);
        }
    }

}
