/*
 * Binds a ReaderEntranceViewModel to a card made of an image icon, two text views, a content
 * layout and an outer shadow layout. Setters and observable callbacks only OR bits into dirtyFlags
 * under the object lock and request a rebind. executeBindings takes and clears those bits,
 * re-reads the entrance fields whose groups are dirty, re-registers listeners on them and pushes
 * the values to the views. The slots are 0 tagText, 1 subtitleText, 2 titleText, 3 the placeholder
 * drawable field, 4 isNight and 5 the entrance. Bit 64 forces every group.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.image.ImageBindingAdapter;
import app.viewmodel4.ReaderEntranceViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ShadowCardBinding extends ReaderClassEntranceBinding {
    /**
     * Both static tables are null and are passed to mapBindings, so no included layouts or id-only
     * views are collected.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 stand for slots 0 to 5, and 64 stands for full invalidation; the
     * field is read and changed only under the object lock.
     */
    public long dirtyFlags;
    /**
     * contentLayout is bindings[1]; it receives the background color and the entrance click
     * listener.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * label is bindings[4] and shows the subtitle. It hides the parent class's label field, which
     * this class reaches as super.label.
     */
    @NonNull
    public final TextView label;
    /**
     * cardLayout is bindings[0]; this class only clears its tag.
     */
    @NonNull
    public final ShadowLayout cardLayout;

    public ShadowCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array, covering indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    public ShadowCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observable slots 0 to 5. bindings[2] and bindings[3] go to the parent
        // constructor, and icon is the parent's field.
        super(bindingComponent, root, 6, (ImageView) bindings[2], (SerifBoldTextView) bindings[3]);
        // The -1 is replaced by invalidateAll's 64 at the end of this constructor.
        this.dirtyFlags = -1L;
        this.icon.setTag((Object) null);
        this.cardLayout = (ShadowLayout) bindings[0];
        this.cardLayout.setTag((Object) null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag((Object) null);
        this.label = (TextView) bindings[4];
        this.label.setTag((Object) null);
        this.label.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 64 lies in every group mask, so this one bit refreshes
            // every view.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false, and a value of the wrong type
        // for id 2 fails at the cast.
        if (2 == variableId) {
            this.setEntrance((ReaderEntranceViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setEntrance(@Nullable ReaderEntranceViewModel Entrance) {
        // Slot 5 watches the entrance itself, so its whole-object notifications reach
        // onChangeViewModel.
        this.updateRegistration(5, Entrance);
        this.mEntrance = Entrance;
        synchronized (this) {
            // Bit 32 lies in every group mask, so a new entrance re-reads every field and
            // re-registers slots 0 to 4 on the next pass.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot from updateRegistration to its bit: slot 0 to 1, 1 to 2, 2 to 4, 3 to 8,
        // 4 to 16 and 5 to 32.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitleModel((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeDescriptionModel((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeSubtitleModel((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangePlaceholderModel((ObservableField<Drawable>) object, fieldId);
            case 4:
                return this.onChangeNightModel((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeViewModel((ReaderEntranceViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTitleModel(ObservableField<String> TitleModel, int fieldId) {
        // Only fieldId 0, the whole-object notification that ObservableField and ObservableBoolean
        // send on set, marks the slot dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeDescriptionModel(ObservableField<String> DescriptionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeSubtitleModel(ObservableField<String> SubtitleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePlaceholderModel(ObservableField<Drawable> PlaceholderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeNightModel(ObservableBoolean NightModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModel(ReaderEntranceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        int androidxDatabindingDataBinderGetColorFromResourceContentLayoutResColorBgFBFBFBResColorBgFBF = 0;
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so changes made during the pass set new
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener entranceOnClick = null;
        ReaderEntranceViewModel entrance = this.mEntrance;
        boolean entranceNightModel = false;
        ObservableBoolean entranceNightModelField = null;
        ObservableField<String> entranceTagModel = null;
        ObservableField<Drawable> entrancePlaceholderModel = null;
        ObservableField<String> entranceSubtitleModel = null;
        ObservableField<String> entranceTitleModel = null;
        int androidxDatabindingDataBinderGetColorFromResourceLabelResColorTxt333333LabelResColorTxt333 = 0;
        String entranceSubtitleModelGet = null;
        String entranceTitleModelGet = null;
        Drawable hHorizontalImageObjectEntrancePlaceholderModelImageObjectEntranc = null;
        String entranceDescriptionModelGet = null;
        int androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxt333333TitleLabelResColorTxt = 0;
        // 127 is the union of all seven bits; the locals above keep null, 0 or false for any group
        // that is skipped.
        if ((dirtyFlags & 127L) != 0L) {
            // Group 105 is 64 | 32 | 8 | 1. tagText and the placeholder feed the same image call,
            // so a change to either re-reads both. Example: the placeholder changes, bit 8 is set,
            // 105 matches and 98, 100 and 112 do not, so only the image is rebound.
            if ((dirtyFlags & 105L) != 0L) {
                if (entrance != null) {
                    entranceTagModel = entrance.tagText;
                    entrancePlaceholderModel = entrance.getPlaceHolderDrawable();
                }

                // Null registrations drop whatever slots 0 and 3 watched before, so an old
                // entrance's fields stop triggering rebinds.
                this.updateRegistration(0, entranceTagModel);
                this.updateRegistration(3, entrancePlaceholderModel);
                if (entranceTagModel != null) {
                    entranceDescriptionModelGet = entranceTagModel.get();
                }

                if (entrancePlaceholderModel != null) {
                    hHorizontalImageObjectEntrancePlaceholderModelImageObjectEntranc = entrancePlaceholderModel.get();
                }
            }

            // Group 98 is 64 | 32 | 2 and drives this.label's text.
            if ((dirtyFlags & 98L) != 0L) {
                if (entrance != null) {
                    entranceSubtitleModel = entrance.subtitleText;
                }

                this.updateRegistration(1, entranceSubtitleModel);
                if (entranceSubtitleModel != null) {
                    entranceSubtitleModelGet = entranceSubtitleModel.get();
                }
            }

            // Group 100 is 64 | 32 | 4 and drives the text of super.label.
            if ((dirtyFlags & 100L) != 0L) {
                if (entrance != null) {
                    entranceTitleModel = entrance.titleText;
                }

                this.updateRegistration(2, entranceTitleModel);
                if (entranceTitleModel != null) {
                    entranceTitleModelGet = entranceTitleModel.get();
                }
            }

            // Group 112 is 64 | 32 | 16 and covers isNight and all three colors.
            if ((dirtyFlags & 112L) != 0L) {
                if (entrance != null) {
                    entranceNightModelField = entrance.isNight;
                }

                this.updateRegistration(4, entranceNightModelField);
                if (entranceNightModelField != null) {
                    entranceNightModel = entranceNightModelField.get();
                }

                if ((dirtyFlags & 112L) != 0L) {
                    if (entranceNightModel) {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                    }
                }

                // getColorFromResource resolves each color through the given view's context. The
                // colors are fetched every time this group is dirty, whatever night value was
                // read.
                androidxDatabindingDataBinderGetColorFromResourceLabelResColorTxt333333LabelResColorTxt333 = ViewDataBinding.getColorFromResource(this.label, R.color.color_txt_333333);
                androidxDatabindingDataBinderGetColorFromResourceContentLayoutResColorBgFBFBFBResColorBgFBF = ViewDataBinding.getColorFromResource(this.contentLayout, R.color.color_bg_FBFBFB);
                androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxt333333TitleLabelResColorTxt = ViewDataBinding.getColorFromResource(this.label, R.color.color_txt_333333);
            }

            // Group 96 matches only full invalidation or a new entrance; a null entrance gives a
            // null listener.
            if ((dirtyFlags & 96L) != 0L) {
                if (entrance != null) {
                    entranceOnClick = entrance.createEntranceClickListener();
                }
            }
        }

        if ((dirtyFlags & 105L) != 0L) {
            // The image call receives tagText's string and the placeholder drawable; both are null
            // when the entrance or its fields are missing.
            ImageBindingAdapter.bindImageLink(this.icon, entranceDescriptionModelGet, hHorizontalImageObjectEntrancePlaceholderModelImageObjectEntranc);
        }

        // All three color writes share mask 112, the same mask under which their locals were
        // computed.
        if ((dirtyFlags & 112L) != 0L) {
            BaseBindingAdapter.backgroundColor(this.contentLayout, androidxDatabindingDataBinderGetColorFromResourceContentLayoutResColorBgFBFBFBResColorBgFBF);
            this.label.setTextColor(androidxDatabindingDataBinderGetColorFromResourceLabelResColorTxt333333LabelResColorTxt333);
            // super.label is the parent class's field and is not the same field as this.label.
            super.label.setTextColor(androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxt333333TitleLabelResColorTxt);
        }

        if ((dirtyFlags & 96L) != 0L) {
            this.contentLayout.setOnClickListener(entranceOnClick);
        }

        if ((dirtyFlags & 98L) != 0L) {
            TextViewBindingAdapter.setText(this.label, entranceSubtitleModelGet);
        }

        if ((dirtyFlags & 100L) != 0L) {
            TextViewBindingAdapter.setText(super.label, entranceTitleModelGet);
        }

    }

    static {
        // Both tables stay null; they exist only to be passed to mapBindings.
        includes = null;
        viewIds = null;
    }
}
