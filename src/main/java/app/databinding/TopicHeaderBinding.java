/*
 * Binds a SearchTopicViewModel to a topic header, giving the root layout a rounded background and
 * fixed text colours to three text views. The same dirty-bit scheme applies: setTopic sets 0x2, a
 * change to the topic's isNight sets 0x1, and invalidateAll sets 0x4. executeBindings treats any
 * of these bits, mask 0x7, as a reason to re-register isNight and re-apply all four view
 * properties.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;

public class TopicHeaderBinding extends SearchTopicBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids without binding tags to slots 4 to 6, which the constructor passes to the
     * superclass.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.topic_head_img, 4);
        sViewIdMap.put(R.id.topic_author, 5);
        sViewIdMap.put(R.id.topic_coming_status, 6);
    }
    /**
     * Taken from slot 0; it receives the background drawable on each bind.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * mapBindings fills a 7-slot array, indexes 0 to 6.
     */
    public TopicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }
    /**
     * The 2 passed up is the number of listener slots, matching localFieldId 0 and 1 in
     * onFieldChange.
     */
    public TopicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.descText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled first bind sees rootLayout assigned.
        invalidateAll();
    }

    /**
     * Bit 0x4 lies within the 0x7 mask, so an invalidation re-applies every view property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only variable id 2 is accepted; other ids return false without touching the topic.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setTopic((search.item.SearchTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the topic in slot 1 routes its own change notifications to onViewModelChanged,
     * which sets the same 0x2 bit.
     */
    @Override
    public void setTopic(@Nullable search.item.SearchTopicViewModel Topic) {
        updateRegistration(1, Topic);
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the topic's isNight and slot 1 the topic itself; any other slot returns false
     * and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((search.item.SearchTopicViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, sent on set(), marks bit 0x1; other ids are ignored.
     */
    public final boolean onNightChanged(ObservableBoolean Night, int fieldId) {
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
    public final boolean onViewModelChanged(search.item.SearchTopicViewModel ViewModel, int fieldId) {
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
     * Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
     * triggers another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topicNightGet = false;
        Drawable roomRootLayoutAndroidDrawableHomeShapeCornerDp2 = null;
        // Held as BaseViewModel because only its isNight field is read here.
        BaseViewModel topic = this.mTopic;
        ObservableBoolean topicGetNight = null;
        int topicCountColor = 0;
        int topicNameColor = 0;
        int topicShortDescColor = 0;

        // Re-registers slot 0 on the current topic's isNight so a later toggle sets bit 0x1; with
        // no topic the slot is emptied and the flag reads false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (topic != null) {
                    topicGetNight = topic.isNight;
                }
                updateRegistration(0, topicGetNight);
                topicNightGet = topicGetNight != null ? topicGetNight.get() : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(topicNightGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // the same colors and background are used in day and night mode
                topicShortDescColor = getColorFromResource(nameText, R.color.color_txt_333333);
                topicNameColor = getColorFromResource(descText, R.color.color_txt_A1A8AD);
                topicCountColor = getColorFromResource(countText, R.color.color_txt_A1A8AD);
                // Loaded through AppCompatResources with the root layout's context, so the
                // drawable resolves against that view's theme.
                roomRootLayoutAndroidDrawableHomeShapeCornerDp2 = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.home_shape_corner_dp2);
        }
        // Uses the same mask as the computation above, so the colours and drawable are always
        // loaded before they are applied.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, roomRootLayoutAndroidDrawableHomeShapeCornerDp2);
            this.countText.setTextColor(topicCountColor);
            this.descText.setTextColor(topicNameColor);
            this.nameText.setTextColor(topicShortDescColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic.isNight
        flag 1 (0x2L): topic
        flag 2 (0x4L): null
    flag mapping end*/
}
