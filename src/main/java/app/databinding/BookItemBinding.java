/*
 * Binds an inflated layout to a FineCommentItemViewModel. The constructors pull the views out of
 * the hierarchy, setModel stores the model and listens to it, and executeBindings copies the
 * model's observable values, click listeners and resource colors onto the views. Fourteen
 * observable slots feed one dirtyFlags mask: slot n sets bit 1 << n through onFieldChange and its
 * handlers, and bit 14 stands for a full rebind. executeBindings takes and clears that mask under
 * the object's lock. It re-reads and re-registers only the observables whose own bit, the model
 * bit or the full-rebind bit is set, then writes each view under the same mask it was read under.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;

import app.book.viewmodel.FineCommentItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class BookItemBinding extends ClassBookFineDiscussionBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIds;
    /**
     * Pending-change mask. Bits 0–13 are set by the onChange handlers for slots 0–13, bit 14
     * (16384) by invalidateAll, and 256 also by setModel. It is only touched inside synchronized
     * (this), and executeBindings resets it to 0 after copying it.
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public BookItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 views, indices 0 to 10, which the
        // three-argument constructor casts by position.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, includedLayouts, sparseIds));
    }

    public BookItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // 14 is the number of observable slots, matching cases 0 to 13 in onFieldChange. Each cast
        // assumes the view at that index has the named type, so reordering the layout shows up
        // here as a ClassCastException.
        super(component, root, 14, (CircleImageView) objects[1], (ImageView) objects[3], (ShadowImageView) objects[4], (TextView) objects[2], (ExpandTextView) objects[8], (TextView) objects[6], (TextView) objects[5], (TextView) objects[7], (View) objects[10]);
        // All ones only briefly: invalidateAll at the end replaces the mask with 16384 before any
        // binding runs.
        this.dirtyFlags = -1L;
        // Clears the binding tag each view carried from inflation, now that it has been placed in
        // objects.
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) objects[9];
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.likeCountText.setTag(null);
        this.replyCountText.setTag(null);
        this.divider.setTag(null);
        // Tags root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with every read and write mask satisfied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like every other access to dirtyFlags, so a bit set by a handler is seen here.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is bit 14, which every mask in executeBindings includes; for example, 16384 &
            // 0x4101 != 0. So every value is recomputed and every view rewritten. The mask is
            // replaced rather than ORed because the full rebind covers anything already pending.
            this.dirtyFlags = 16384;
        }
        // Asks the library to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // library to request a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeShowFirst((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFirstText((ObservableField) object, fieldId);
            case 3:
                return onChangeThirdText((ObservableField) object, fieldId);
            case 4:
                return onChangeShowSecond((ObservableBoolean) object, fieldId);
            case 5:
                return onChangePlaceholder((ObservableField) object, fieldId);
            case 6:
                return onChangeSecondText((ObservableField) object, fieldId);
            case 7:
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModel((FineCommentItemViewModel) object, fieldId);
            case 9:
                return onChangeTitleText((ObservableField) object, fieldId);
            case 10:
                return onChangeBadgeText((ObservableField) object, fieldId);
            case 11:
                return onChangeHighlight((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeImageUrl((ObservableField) object, fieldId);
            case 13:
                return onChangeBadgeVisible((ObservableBoolean) object, fieldId);
        }

        // Only slots 0–13 are ever registered by this class, so any other id falls through to
        // false.
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-value change of an observable.
     * Other ids return false and leave the flags alone. Slot 0 is registered in executeBindings
     * with viewModel.isVip(), slot 1 with isFriendVip(), and so on by slot number.
     */
    public final boolean onChangeShowFirst(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeSelected(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeFirstText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeThirdText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeShowSecond(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangePlaceholder(ObservableField<Drawable> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeSecondText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeNight(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 256 is part of every read mask, so a whole-model notification re-reads all the model's
     * observables and both click listeners.
     */
    public final boolean onChangeViewModel(FineCommentItemViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeTitleText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    public final boolean onChangeBadgeText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 13 holds the state registered from getSupported(); its bit 8192 (0x2000) combines with
     * the model and full-rebind bits into the 0x6100 mask.
     */
    public final boolean onChangeBadgeVisible(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 12 holds the avatar URL field; bit 4096 (0x1000) shares the 0x5120 mask with slot 5.
     */
    public final boolean onChangeImageUrl(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 11 holds the state from getVisible(); bit 2048 (0x800) is tested through the 0x4900
     * mask.
     */
    public final boolean onChangeHighlight(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets a fresh bit and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once. A null model leaves every observable null, and the branches below turn that
        // into false, null or 0 while dropping each slot's registration.
        FineCommentItemViewModel viewModel = this.mModel;
        boolean markShown;
        int firstTextColor;
        int titleTextBackgroundColor;
        String nickname;
        View.OnClickListener vipBuyClickListener;
        View.OnClickListener supportClickListener;
        int timeTextColor;
        String secondText;
        boolean visible;
        String timeText;
        Drawable placeHolderDrawable;
        int titleTextColor;
        int dividerColor;
        String thirdText;
        boolean friendVip;
        String firstText;
        Drawable supportCountBackground;
        String avatarUrl;
        int secondTextColor;
        int thirdTextColor;
        boolean isVip;
        int supportCountTextColor;
        // 0x7fff covers bits 0–14, every bit the field can hold. When none is set, the else branch
        // leaves all values at their defaults.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask is the slot's own bit plus 0x100 (model) and 0x4000 (full rebind). For
            // example, 0x4101 is slot 0, so an isVip change alone, a new model or invalidateAll
            // each cause a re-read.
            if ((dirtyFlags & 0x4101L) != 0) {
                ObservableBoolean isVipState;
                if (viewModel != null) {
                    isVipState = viewModel.isVip();
                } else {
                    isVipState = null;
                }
                // Re-registering on every read keeps slot 0 tied to the model's current
                // observable; passing null unregisters the previous one.
                updateRegistration(0, isVipState);
                if (isVipState != null) {
                    isVip = isVipState.get();
                } else {
                    isVip = false;
                }
            } else {
                isVip = false;
            }
            if ((dirtyFlags & 0x4102L) != 0) {
                ObservableBoolean friendVipState;
                if (viewModel != null) {
                    friendVipState = viewModel.isFriendVip();
                } else {
                    friendVipState = null;
                }
                updateRegistration(1, friendVipState);
                if (friendVipState != null) {
                    friendVip = friendVipState.get();
                } else {
                    friendVip = false;
                }
            } else {
                friendVip = false;
            }
            if ((dirtyFlags & 0x4104L) != 0) {
                ObservableField<String> timeTextField;
                if (viewModel != null) {
                    timeTextField = viewModel.getTimeText();
                } else {
                    timeTextField = null;
                }
                updateRegistration(2, timeTextField);
                if (timeTextField != null) {
                    timeText = timeTextField.get();
                } else {
                    timeText = null;
                }
            } else {
                timeText = null;
            }
            if ((dirtyFlags & 0x4108L) != 0) {
                ObservableField<String> thirdTextField;
                if (viewModel != null) {
                    thirdTextField = viewModel.getInnerText();
                } else {
                    thirdTextField = null;
                }
                updateRegistration(3, thirdTextField);
                if (thirdTextField != null) {
                    thirdText = thirdTextField.get();
                } else {
                    thirdText = null;
                }
            } else {
                thirdText = null;
            }
            if ((dirtyFlags & 0x4110L) != 0) {
                ObservableBoolean markShownState;
                if (viewModel != null) {
                    markShownState = viewModel.getMarkShown();
                } else {
                    markShownState = null;
                }
                updateRegistration(4, markShownState);
                if (markShownState != null) {
                    markShown = markShownState.get();
                } else {
                    markShown = false;
                }
            } else {
                markShown = false;
            }
            // 0x5120 joins slots 5 (0x20) and 12 (0x1000) because the placeholder and the avatar
            // URL are both arguments of one loadImageUrl call. A change to either reloads the
            // image with both.
            if ((dirtyFlags & 0x5120L) != 0) {
                ObservableField<Drawable> placeHolderDrawable2;
                ObservableField<String> avatarUrlField;
                if (viewModel != null) {
                    placeHolderDrawable2 = viewModel.getPlaceHolderDrawable();
                    avatarUrlField = viewModel.avatarUrl;
                } else {
                    placeHolderDrawable2 = null;
                    avatarUrlField = null;
                }
                updateRegistration(5, placeHolderDrawable2);
                updateRegistration(12, avatarUrlField);
                if (placeHolderDrawable2 != null) {
                    placeHolderDrawable = placeHolderDrawable2.get();
                } else {
                    placeHolderDrawable = null;
                }
                if (avatarUrlField != null) {
                    avatarUrl = avatarUrlField.get();
                } else {
                    avatarUrl = null;
                }
            } else {
                placeHolderDrawable = null;
                avatarUrl = null;
            }
            if ((dirtyFlags & 0x4140L) != 0) {
                ObservableField<String> nicknameField;
                if (viewModel != null) {
                    nicknameField = viewModel.nickname;
                } else {
                    nicknameField = null;
                }
                updateRegistration(6, nicknameField);
                if (nicknameField != null) {
                    nickname = nicknameField.get();
                } else {
                    nickname = null;
                }
            } else {
                nickname = null;
            }
            // 0x4180 is night slot 7 (0x80) plus the model and full-rebind bits. The same value
            // later guards the color writes and the root background.
            long nightDirty = dirtyFlags & 0x4180L;
            if (nightDirty != 0) {
                ObservableBoolean nightState;
                if (viewModel != null) {
                    nightState = viewModel.isNight;
                } else {
                    nightState = null;
                }
                updateRegistration(7, nightState);
                boolean night;
                if (nightState != null) {
                    night = nightState.get();
                } else {
                    night = false;
                }
                if (nightDirty != 0) {
                    // mark the night-mode dependent expressions as dirty
                    long dirtyFlags2;
                    // Bits 15 and up exist only in this local copy, never in the field, so they
                    // last for this pass alone. By day, bit 31 (2147483648) is added; at night,
                    // bit 32 (4294967296) is added instead.
                    if (night) {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L;
                        dirtyFlags2 = 4294967296L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L;
                        dirtyFlags2 = 2147483648L;
                    }
                    dirtyFlags |= dirtyFlags2;
                }
                // Each color is resolved from one fixed resource with the target view's context,
                // giving the same result for either night value.
                titleTextBackgroundColor = getColorFromResource(this.titleText, R.color.color_bg_F3F4F6);
                thirdTextColor = getColorFromResource(this.replyCountText, R.color.color_txt_A1A8AD);
                dividerColor = getColorFromResource(this.divider, R.color.color_F3F4F6);
                timeTextColor = getColorFromResource(night ? this.timeText : this.timeText, R.color.color_txt_A1A8AD);
                supportCountTextColor = getColorFromResource(this.likeCountText, R.color.color_txt_FFFFFF);
                TextView textView;
                if (night) {
                    textView = this.titleText;
                } else {
                    textView = this.titleText;
                }
                titleTextColor = getColorFromResource(textView, R.color.color_txt_A1A8AD);
                secondTextColor = getColorFromResource(this.contentText, R.color.color_txt_333333);
                firstTextColor = getColorFromResource(this.nameText, R.color.color_txt_333333);
            } else {
                secondTextColor = 0;
                timeTextColor = 0;
                firstTextColor = 0;
                titleTextBackgroundColor = 0;
                titleTextColor = 0;
                thirdTextColor = 0;
                dividerColor = 0;
                supportCountTextColor = 0;
            }
            // Listeners aren't observable, so they refresh only on the model or full-rebind bit.
            // With a null model both stay null, and the listeners are cleared from the views
            // below.
            if ((dirtyFlags & 0x4100L) != 0 && viewModel != null) {
                vipBuyClickListener = viewModel.getVipBuyClickListener();
                supportClickListener = viewModel.getSupportClickListener();
            } else {
                vipBuyClickListener = null;
                supportClickListener = null;
            }
            if ((dirtyFlags & 0x4300L) != 0) {
                ObservableField<String> firstTextField;
                if (viewModel != null) {
                    firstTextField = viewModel.getMarkText();
                } else {
                    firstTextField = null;
                }
                // Slot 9 holds getMarkText(); its text goes to titleText under the 0x4300 mask.
                updateRegistration(9, firstTextField);
                if (firstTextField != null) {
                    firstText = firstTextField.get();
                } else {
                    firstText = null;
                }
            } else {
                firstText = null;
            }
            if ((dirtyFlags & 0x4500L) != 0) {
                ObservableField<String> secondTextField;
                if (viewModel != null) {
                    secondTextField = viewModel.getSupportsCountText();
                } else {
                    secondTextField = null;
                }
                // Slot 10 holds getSupportsCountText(); its text goes to likeCountText under the
                // 0x4500 mask.
                updateRegistration(10, secondTextField);
                if (secondTextField != null) {
                    secondText = secondTextField.get();
                } else {
                    secondText = null;
                }
            } else {
                secondText = null;
            }
            if ((dirtyFlags & 0x4900L) != 0) {
                ObservableBoolean visibleState;
                if (viewModel != null) {
                    visibleState = viewModel.getVisible();
                } else {
                    visibleState = null;
                }
                updateRegistration(11, visibleState);
                if (visibleState != null) {
                    visible = visibleState.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            long highlightDirty = dirtyFlags & 0x6100L;
            if (highlightDirty != 0) {
                ObservableBoolean highlightState;
                if (viewModel != null) {
                    highlightState = viewModel.getSupported();
                } else {
                    highlightState = null;
                }
                updateRegistration(13, highlightState);
                // A null state counts as not highlighted.
                boolean highlight = highlightState != null ? highlightState.get() : false;
                if (highlightDirty != 0) {
                    // 17179869184 is 1 << 34 and 8589934592 is 1 << 33; like the night bits, these
                    // live only for this pass.
                    dirtyFlags |= highlight ? 17179869184L : 8589934592L;
                }
                // The background drawable is reloaded from one fixed resource whenever this mask
                // passes, whatever highlight holds.
                supportCountBackground = AppCompatResources.getDrawable(this.likeCountText.getContext(), R.drawable.shape_square_cfbd8c);
            } else {
                supportCountBackground = null;
            }
        } else {
            // Reached when no bit is pending. Every value takes its default, and since each view
            // write below needs one of bits 0–14, no view is touched.
            avatarUrl = null;
            vipBuyClickListener = null;
            supportClickListener = null;
            placeHolderDrawable = null;
            supportCountTextColor = 0;
            isVip = false;
            markShown = false;
            titleTextColor = 0;
            secondTextColor = 0;
            timeTextColor = 0;
            firstTextColor = 0;
            titleTextBackgroundColor = 0;
            thirdText = null;
            secondText = null;
            supportCountBackground = null;
            timeText = null;
            friendVip = false;
            firstText = null;
            dividerColor = 0;
            thirdTextColor = 0;
            visible = false;
            nickname = null;
        }
        Drawable placeholderDrawable = null;
        // 0x6000000 is 0x2000000 | 0x4000000, and the night branch sets one of the two: 0x4000000
        // at night, 0x2000000 by day. So the placeholder is fetched whenever the night block ran
        // with a non-null model.
        if ((dirtyFlags & 0x6000000L) != 0 && viewModel != null) {
            placeholderDrawable = viewModel.getPlaceholder();
        }
        long nightFlags = dirtyFlags & 0x4180L;
        // Outside a night pass, any fetched drawable is discarded; it is applied only together
        // with the colors below.
        if (nightFlags == 0) {
            placeholderDrawable = null;
        }
        if ((dirtyFlags & 0x5120L) != 0) {
            // Each write below uses the same mask as its read above, so the defaults assigned when
            // a read was skipped never reach a view.
            BaseGlideBindingAdapter.loadImageUrl(this.avatarImage, avatarUrl, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            BaseBindingAdapter.visible(this.badgeImage, isVip);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            // Both listeners are set together because they come from the same 0x4100 branch; a
            // null model clears both.
            this.coverImage.setOnClickListener(vipBuyClickListener);
            this.timeText.setOnClickListener(supportClickListener);
        }
        if ((dirtyFlags & 0x4110L) != 0) {
            BaseBindingAdapter.visible(this.coverImage, markShown);
        }
        // The root background, the two background colors and all six text colors are rewritten
        // together whenever the night slot, the model or a full rebind is pending.
        if (nightFlags != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, placeholderDrawable);
            BaseBindingAdapter.backgroundColor(this.titleText, titleTextBackgroundColor);
            this.titleText.setTextColor(titleTextColor);
            this.nameText.setTextColor(firstTextColor);
            this.contentText.setTextColor(secondTextColor);
            this.timeText.setTextColor(timeTextColor);
            this.likeCountText.setTextColor(supportCountTextColor);
            this.replyCountText.setTextColor(thirdTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
        }
        if ((dirtyFlags & 0x4300L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, firstText);
        }
        if ((dirtyFlags & 0x4140L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nickname);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            BaseBindingAdapter.selected(this.timeText, friendVip);
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeText);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingAdapter.setBackground(this.likeCountText, supportCountBackground);
        }
        if ((dirtyFlags & 0x4500L) != 0) {
            TextViewBindingAdapter.setText(this.likeCountText, secondText);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            BaseBindingAdapter.visible(this.likeCountText, visible);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountText, thirdText);
        }
    }

    static {
        sparseIds = null;
        includedLayouts = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 belongs to this binding; false tells the caller nothing was set.
        if (2 != variableId) {
            return false;
        }
        setModel((FineCommentItemViewModel) variable);
        return true;
    }

    @Override
    public void setModel(@Nullable FineCommentItemViewModel Model) {
        // Slot 8 listens to the model itself, so its fieldId-0 notifications reach
        // onChangeViewModel. Passing null drops the previous model's listener.
        updateRegistration(8, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 256 is in every read mask, so the next pass re-reads everything from the new
            // model and re-registers slots 0–7 and 9–13.
            this.dirtyFlags |= 256;
        }
        // Notifies this binding's own observers of variable 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
