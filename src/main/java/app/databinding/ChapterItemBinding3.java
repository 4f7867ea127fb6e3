/*
 * Binds one chapter row of a reader list to a ReaderChapterTitleItem, driving the play and pause
 * buttons, the loading container, the paid tag, the lock and free icons, the comment count and
 * several text colours from the item's observable fields. Each observable is registered under a
 * local id, and a change to it sets one bit in mDirtyFlags through onFieldChange. executeBindings
 * takes a snapshot of those bits, clears them, and recomputes and applies only the values whose
 * mask overlaps the snapshot. Bit 0x1000 stands for a full rebind, and every mask includes it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.R;

import app.reader.ReaderChapterTitleItem;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

public class ChapterItemBinding3 extends ReaderChapterTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 14);
        sViewsWithIds.put(R.id.ll_chapter_info, 15);
    }

    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows the value to the full-rebind bit 0x1000.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageButton pauseButton;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView paidTag;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView freeIcon;
    @NonNull
    public final TextView labelText;

    public ChapterItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the root at 0, the tagged views at 1 to 13 and the two id-mapped
        // views at 14 and 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ChapterItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable ids, 0 to 11, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 12
            , (View) bindings[14]
            , (FlexboxLayout) bindings[15]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[12]
            );
        // Clearing each view's layout tag marks it as already mapped, so the tag cannot be
        // mistaken for a binding tag later.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (ImageButton) bindings[1];
        this.playButton.setTag(null);
        this.commentIcon = (ImageView) bindings[10];
        this.commentIcon.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.backgroundView = (View) bindings[13];
        this.backgroundView.setTag(null);
        this.pauseButton = (ImageButton) bindings[2];
        this.pauseButton.setTag(null);
        this.infoLayout = (LinearLayout) bindings[4];
        this.infoLayout.setTag(null);
        this.paidTag = (TextView) bindings[5];
        this.paidTag.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.lockIcon = (ImageView) bindings[7];
        this.lockIcon.setTag(null);
        this.freeIcon = (ImageView) bindings[8];
        this.freeIcon.setTag(null);
        this.labelText = (TextView) bindings[9];
        this.labelText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values even if no observable ever
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, leaving only the full-rebind bit, which matches
                // every mask in executeBindings.
                mDirtyFlags = 0x1000L;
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
        // Only variable id 2 (item) is accepted; any other id returns false so the caller knows it
        // was not applied.
        if (2 == variableId) {
            setItem((ReaderChapterTitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ReaderChapterTitleItem Item) {
        // Observes the item itself under local id 4, so a whole-object change on it reaches
        // onChangeViewModel and sets bit 0x10.
        updateRegistration(4, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x10 is part of every item-dependent mask, so a new item makes every field be
            // read again and re-registered from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id maps to one observable: 0 buffering, 1 title, 2 night state, 3 statusText,
        // 4 the item, 5 timeText, 6 progressVisible, 7 commentCount, 8 lockVisible, 9 playing, 10
        // visible, 11 payVisible. Any unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIsPaid((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((ReaderChapterTitleItem) object, fieldId);
            case 5 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeIsLocked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeFreeFlag((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeIsCommentOpen((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks a bit; any other property id
        // returns false and triggers no rebind. The remaining onChange methods follow the same
        // pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeName(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsPaid(ObservableBoolean IsPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ReaderChapterTitleItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsLocked(ObservableBoolean IsLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFreeFlag(ObservableBoolean FreeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsCommentOpen(ObservableBoolean IsCommentOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the same lock, so a change that arrives during the bind sets a
        // fresh bit and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReaderChapterTitleItem viewModel = item;
        Drawable playDrawable;
        boolean notPlaying;
        boolean notFree;
        String titleValue;
        int dividerColor;
        int commentColor;
        Drawable commentDrawable;
        String labelValue;
        boolean tagVisible;
        boolean infoVisible;
        boolean hasCommentCount;
        Drawable loadingDrawable;
        View.OnClickListener playListener;
        boolean isPlaying;
        boolean isFree;
        int titleColor;
        Drawable pauseDrawable;
        Drawable tagDrawable;
        int tagColor;
        boolean subtitleVisible;
        int labelColor;
        ObservableBoolean loadingFlag;
        boolean isLoading;
        String commentCount;
        View.OnClickListener pauseListener;
        String tagValue;
        // Mask 0x1fff covers bits 0x1 to 0x1000, so this block is skipped only when nothing
        // relevant is dirty, and then every value takes its neutral default.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // 0x1011 means buffering, item or full rebind; re-registering under id 0 moves the
            // observer to the current item's buffering flag, or drops it when the item is null.
            if ((dirtyFlags & 0x1011L) != 0L) {
                if (viewModel != null) {
                    loadingFlag = viewModel.buffering;
                } else {
                    loadingFlag = null;
                }
                updateRegistration(0, loadingFlag);
                isLoading = loadingFlag != null ? loadingFlag.get() : false;
            } else {
                isLoading = false;
                loadingFlag = null;
            }
            if ((dirtyFlags & 0x1012L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // 0x1014 reacts to night state, item or full rebind; every colour and drawable below
            // is resolved again together in this branch.
            long nightDirty = dirtyFlags & 0x1014L;
            if (nightDirty != 0L) {
                ObservableBoolean nightFlag;
                if (viewModel != null) {
                    nightFlag = viewModel.getNightState();
                } else {
                    nightFlag = null;
                }
                updateRegistration(2, nightFlag);
                boolean isNight;
                if (nightFlag != null) {
                    isNight = nightFlag.get();
                } else {
                    isNight = false;
                }
                if (nightDirty != 0L) {
                    // mark which side of each night-mode choice was evaluated
                    if (isNight) {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L | 0x400000L | 0x1000000L | 0x40000000L
                                | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x200000L | 0x800000L | 0x20000000L
                                | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L;
                    }
                }
                loadingDrawable = AppCompatResources.getDrawable(container.getContext(), R.drawable.shape_loading_bg);
                playDrawable = AppCompatResources.getDrawable(playButton.getContext(), R.drawable.ic_play_small);
                dividerColor = ViewDataBinding.getColorFromResource(backgroundView, R.color.color_DDDDDD_444444);
                commentColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                // Only the paid tag's text colour and background switch on isNight; the other
                // resources are read again each time but use the same resource whichever way it
                // goes.
                tagColor = ViewDataBinding.getColorFromResource(paidTag,
                        isNight ? R.color.color_txt_6E97BC : R.color.color_txt_2E4E6F);
                pauseDrawable = AppCompatResources.getDrawable(pauseButton.getContext(), R.drawable.ic_article_pause_new);
                titleColor = ViewDataBinding.getColorFromResource(title, R.color.color_bg_CFBD8C);
                tagDrawable = isNight
                        ? AppCompatResources.getDrawable(paidTag.getContext(), R.drawable.bg_paid_part_tag_night)
                        : AppCompatResources.getDrawable(paidTag.getContext(), R.drawable.bg_paid_part_tag);
                if (isNight) {
                    labelColor = ViewDataBinding.getColorFromResource(labelText, R.color.color_txt_A1A8AD);
                } else {
                    labelColor = ViewDataBinding.getColorFromResource(labelText, R.color.color_txt_A1A8AD);
                }
                commentDrawable = AppCompatResources.getDrawable(commentIcon.getContext(), R.drawable.book_chapter_comment);
            } else {
                labelColor = 0;
                commentDrawable = null;
                pauseDrawable = null;
                titleColor = 0;
                dividerColor = 0;
                playDrawable = null;
                loadingDrawable = null;
                tagDrawable = null;
                commentColor = 0;
                tagColor = 0;
            }
            if ((dirtyFlags & 0x1018L) != 0L) {
                ObservableField<String> tagField;
                if (viewModel != null) {
                    tagField = viewModel.statusText;
                } else {
                    tagField = null;
                }
                updateRegistration(3, tagField);
                if (tagField != null) {
                    tagValue = tagField.get();
                } else {
                    tagValue = null;
                }
            } else {
                tagValue = null;
            }
            if ((dirtyFlags & 0x1030L) != 0L) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.timeText;
                } else {
                    labelField = null;
                }
                updateRegistration(5, labelField);
                if (labelField != null) {
                    labelValue = labelField.get();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }
            if ((dirtyFlags & 0x1010L) != 0L && viewModel != null) {
                playListener = viewModel.createPlayClickListener();
                pauseListener = viewModel.createPauseClickListener();
            } else {
                playListener = null;
                pauseListener = null;
            }
            if ((dirtyFlags & 0x1050L) != 0L) {
                ObservableBoolean subtitleFlag;
                if (viewModel != null) {
                    subtitleFlag = viewModel.progressVisible;
                } else {
                    subtitleFlag = null;
                }
                updateRegistration(6, subtitleFlag);
                if (subtitleFlag != null) {
                    subtitleVisible = subtitleFlag.get();
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
            }
            // Mask 0x1090 means commentCount, item or full rebind. A null or missing field leaves
            // commentCount null, and hasCommentCount comes from Strings.isNotEmpty on that value.
            long commentCountDirty = dirtyFlags & 0x1090L;
            if (commentCountDirty != 0L) {
                ObservableField<String> commentCountField;
                if (viewModel != null) {
                    commentCountField = viewModel.commentCount;
                } else {
                    commentCountField = null;
                }
                updateRegistration(7, commentCountField);
                if (commentCountField != null) {
                    commentCount = commentCountField.get();
                } else {
                    commentCount = null;
                }
                hasCommentCount = Strings.isNotEmpty(new String[]{commentCount});
                if (commentCountDirty != 0L) {
                    if (hasCommentCount) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                commentCount = null;
                hasCommentCount = false;
            }
            // lockVisible under id 8; isFree and notFree are each other's opposite when dirty, and
            // both are false otherwise.
            if ((dirtyFlags & 0x1110L) != 0L) {
                ObservableBoolean freeFlag;
                if (viewModel != null) {
                    freeFlag = viewModel.lockVisible;
                } else {
                    freeFlag = null;
                }
                updateRegistration(8, freeFlag);
                if (freeFlag != null) {
                    isFree = freeFlag.get();
                } else {
                    isFree = false;
                }
                notFree = !isFree;
            } else {
                isFree = false;
                notFree = false;
            }
            // 0x1211 means buffering, playing, item or full rebind; a buffering change is included
            // because the button visibilities below depend on both flags.
            long playingDirty = dirtyFlags & 0x1211L;
            if (playingDirty != 0L) {
                ObservableBoolean playingFlag;
                if (viewModel != null) {
                    playingFlag = viewModel.playing;
                } else {
                    playingFlag = null;
                }
                updateRegistration(9, playingFlag);
                if (playingFlag != null) {
                    isPlaying = playingFlag.get();
                } else {
                    isPlaying = false;
                }
                if (playingDirty != 0L) {
                    dirtyFlags |= isPlaying ? 0x10000000L : 0x8000000L;
                }
                notPlaying = !isPlaying;
                if ((dirtyFlags & 0x1211L) != 0L) {
                    dirtyFlags |= notPlaying ? 0x100000L : 0x80000L;
                }
            } else {
                isPlaying = false;
                notPlaying = false;
            }
            if ((dirtyFlags & 0x1410L) != 0L) {
                ObservableBoolean infoFlag;
                if (viewModel != null) {
                    infoFlag = viewModel.visible;
                } else {
                    infoFlag = null;
                }
                updateRegistration(10, infoFlag);
                if (infoFlag != null) {
                    infoVisible = infoFlag.get();
                } else {
                    infoVisible = false;
                }
            } else {
                infoVisible = false;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableBoolean tagFlag;
                if (viewModel != null) {
                    tagFlag = viewModel.payVisible;
                } else {
                    tagFlag = null;
                }
                updateRegistration(11, tagFlag);
                if (tagFlag != null) {
                    tagVisible = tagFlag.get();
                } else {
                    tagVisible = false;
                }
            } else {
                tagVisible = false;
            }
        } else {
            labelColor = 0;
            dividerColor = 0;
            isPlaying = false;
            hasCommentCount = false;
            pauseDrawable = null;
            commentColor = 0;
            commentDrawable = null;
            playDrawable = null;
            commentCount = null;
            tagColor = 0;
            loadingDrawable = null;
            tagDrawable = null;
            isFree = false;
            notFree = false;
            subtitleVisible = false;
            tagVisible = false;
            infoVisible = false;
            playListener = null;
            pauseListener = null;
            titleColor = 0;
            isLoading = false;
            loadingFlag = null;
            notPlaying = false;
            tagValue = null;
            labelValue = null;
            titleValue = null;
        }
        boolean notLoading;
        // Reads buffering again because the earlier block may have left loadingFlag null when only
        // playing changed. notLoading is true only when a buffering flag exists and is false.
        if ((dirtyFlags & 0x10100000L) != 0L) {
            if (viewModel != null) {
                loadingFlag = viewModel.buffering;
            }
            updateRegistration(0, loadingFlag);
            if (loadingFlag != null) {
                isLoading = loadingFlag.get();
            }
            notLoading = !isLoading;
        } else {
            notLoading = false;
        }
        // Stays false unless the count was non-empty; then it is the opposite of
        // Strings.isEqualsZero on the count.
        boolean commentNotZero = (dirtyFlags & 0x4000000L) != 0L ? !Strings.isEqualsZero(commentCount) : false;
        long playDirty = dirtyFlags & 0x1211L;
        boolean pauseVisible;
        boolean playVisible;
        if (playDirty != 0L) {
            pauseVisible = isPlaying ? notLoading : false;
            playVisible = notPlaying ? notLoading : false;
        } else {
            pauseVisible = false;
            playVisible = false;
        }
        long commentDirty = dirtyFlags & 0x1090L;
        boolean commentVisible;
        if (commentDirty != 0L) {
            // The comment icon and the count text show only for a non-empty count for which
            // Strings.isEqualsZero is false; a null count hides both.
            commentVisible = hasCommentCount ? commentNotZero : false;
        } else {
            commentVisible = false;
        }
        // Applies all the colours and drawables from the night-state branch in one step, under the
        // same 0x1014 mask that computed them.
        if ((dirtyFlags & 0x1014L) != 0L) {
            ViewBindingAdapter.setBackground(container, loadingDrawable);
            ViewBindingAdapter.setBackground(playButton, playDrawable);
            ImageViewBindingAdapter.setImageDrawable(commentIcon, commentDrawable);
            titleText.setTextColor(commentColor);
            BaseBindingAdapter.backgroundColor(backgroundView, dividerColor);
            ViewBindingAdapter.setBackground(pauseButton, pauseDrawable);
            ViewBindingAdapter.setBackground(paidTag, tagDrawable);
            paidTag.setTextColor(tagColor);
            labelText.setTextColor(labelColor);
            title.setTextColor(titleColor);
        }
        // Listeners come from the item's factory methods and are replaced only when the item
        // changes; a null item sets null listeners. The container and the pause button share the
        // pause listener.
        if ((dirtyFlags & 0x1010L) != 0L) {
            container.setOnClickListener(pauseListener);
            playButton.setOnClickListener(playListener);
            pauseButton.setOnClickListener(pauseListener);
        }
        if ((dirtyFlags & 0x1011L) != 0L) {
            BaseBindingAdapter.visible(container, isLoading);
        }
        if (playDirty != 0L) {
            BaseBindingAdapter.visible(playButton, playVisible);
            BaseBindingAdapter.visible(pauseButton, pauseVisible);
        }
        if (commentDirty != 0L) {
            BaseBindingAdapter.visible(commentIcon, commentVisible);
            // The count string goes into titleText, and the same commentVisible value drives both
            // the icon and this text.
            TextViewBindingAdapter.setText(titleText, commentCount);
            BaseBindingAdapter.visible(titleText, commentVisible);
        }
        if ((dirtyFlags & 0x1410L) != 0L) {
            BaseBindingAdapter.visible(infoLayout, infoVisible);
        }
        if ((dirtyFlags & 0x1018L) != 0L) {
            // Both views get the statusText value, while their visibility comes from different
            // flags: payVisible for paidTag and progressVisible for subtitleText.
            TextViewBindingAdapter.setText(paidTag, tagValue);
            TextViewBindingAdapter.setText(subtitleText, tagValue);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            BaseBindingAdapter.visible(paidTag, tagVisible);
        }
        if ((dirtyFlags & 0x1050L) != 0L) {
            BaseBindingAdapter.visible(subtitleText, subtitleVisible);
        }
        if ((dirtyFlags & 0x1110L) != 0L) {
            // lockIcon and freeIcon take opposite values when dirty: lockVisible true shows
            // freeIcon and hides lockIcon, and false does the reverse.
            BaseBindingAdapter.visible(lockIcon, notFree);
            BaseBindingAdapter.visible(freeIcon, isFree);
        }
        if ((dirtyFlags & 0x1030L) != 0L) {
            TextViewBindingAdapter.setText(labelText, labelValue);
        }
        if ((dirtyFlags & 0x1012L) != 0L) {
            // The item's title field goes into the title view from the superclass; a null item or
            // field gives null text.
            TextViewBindingAdapter.setText(title, titleValue);
        }
    }
}
