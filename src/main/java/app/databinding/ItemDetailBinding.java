/*
 * Binds a HotContentViewModel to a search result row: observable title, author and subtitle
 * strings fill three TextViews, an isVideo flag drives an image's visibility, hasSubtitle sets the
 * subtitle's visibility, and the model's click listener goes on the root layout. Each input has
 * one dirtyFlags bit: 0x1 title, 0x2 isNight, 0x4 the item, 0x8 author, 0x10 subtitle and 0x20
 * isVideo, with 0x40 meaning a full refresh. executeBindings takes and clears the bits under lock,
 * reads only the inputs whose masks overlap, and then applies the matching view updates with the
 * same masks.
 */
package app.databinding;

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

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.HotContentViewModel;

public class ItemDetailBinding extends SearchHotContentRowBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_cover, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public ItemDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: five tagged views plus the one from viewIds.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIds));
    }

    public ItemDetailBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The superclass receives the views at index 5, 1, 2, 4 and 3 in that order and holds them
        // in its own fields.
        super(dataBindingComponent, root, 6, (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[3]);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HotContentViewModel itemViewModel = item;
        java.lang.String itemTitleGet = null;
        java.lang.String itemAuthorGet = null;
        java.lang.String itemSubtitleGet = null;
        android.view.View.OnClickListener itemClickListener = null;
        boolean itemIsVideoGet = false;
        int subtitleVisibility = 0;
        int authorColor = 0;
        int subtitleColor = 0;
        int titleColor = 0;

        // 0x7f is the union of every input bit, so any pending change enters here.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x45 is the title bit plus the item and full-refresh bits; author (0x4c), subtitle
            // (0x54) and isVideo (0x64) follow the same pattern.
            if ((dirtyFlags & 0x45L) != 0) {
                ObservableField<String> itemTitle = null;
                // read item.title
                if (itemViewModel != null) {
                    itemTitle = itemViewModel.title;
                }
                // Slot 0 follows the title field of the current item; a null item unregisters it.
                updateRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                ObservableBoolean itemIsNight = null;
                // read item.isNight
                if (itemViewModel != null) {
                    itemIsNight = itemViewModel.isNight;
                }
                updateRegistration(1, itemIsNight);
                // A null item or a null isNight field reads as false.
                boolean itemIsNightGet = itemIsNight != null ? itemIsNight.get() : false;
                if (itemIsNightGet) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
                // All three colors are loaded from resources whenever the night group (0x46) is
                // dirty: the subtitle and title views use A1A8AD and the detail view uses 28354A.
                subtitleColor = ViewDataBinding.getColorFromResource(subtitle, R.color.color_txt_A1A8AD);
                titleColor = ViewDataBinding.getColorFromResource(detail, R.color.color_txt_28354A);
                authorColor = ViewDataBinding.getColorFromResource(title, R.color.color_txt_A1A8AD);
            }
            // hasSubtitle() and the click listener are plain method reads with no observable, so
            // they refresh only on an item change or a full refresh (0x44).
            if ((dirtyFlags & 0x44L) != 0) {
                boolean itemHasSubtitle = false;
                // read item.hasSubtitle()
                if (itemViewModel != null) {
                    itemHasSubtitle = itemViewModel.hasSubtitle();
                    itemClickListener = itemViewModel.getClickListener();
                }
                if (itemHasSubtitle) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                // A null item leaves hasSubtitle false, so the subtitle is set to GONE and takes
                // no space in the row.
                subtitleVisibility = itemHasSubtitle ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField<String> itemAuthor = null;
                // read item.author
                if (itemViewModel != null) {
                    itemAuthor = itemViewModel.author;
                }
                // Slot 3 holds the author field; its changes arrive as localFieldId 3 and set bit
                // 0x8.
                updateRegistration(3, itemAuthor);
                if (itemAuthor != null) {
                    itemAuthorGet = itemAuthor.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField<String> itemSubtitle = null;
                // read item.subtitle
                if (itemViewModel != null) {
                    itemSubtitle = itemViewModel.subtitle;
                }
                // Slot 4 holds the subtitle field; its changes arrive as localFieldId 4 and set
                // bit 0x10.
                updateRegistration(4, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> itemIsVideo = null;
                // read item.isVideo
                if (itemViewModel != null) {
                    itemIsVideo = itemViewModel.isVideo;
                }
                updateRegistration(5, itemIsVideo);
                // safeUnbox turns a null Boolean, whether from a null item, field or value, into
                // false before it reaches BaseBindingAdapter.visible.
                itemIsVideoGet = ViewDataBinding.safeUnbox(itemIsVideo != null ? itemIsVideo.get() : null);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BaseBindingAdapter.visible(this.iconImage, itemIsVideoGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.rootLayout.setOnClickListener(itemClickListener);
            BaseBindingAdapter.visibility(this.subtitle, subtitleVisibility);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // The title view shows item.author; item.title goes to the detail view further down.
            TextViewBindingAdapter.setText(this.title, itemAuthorGet);
        }
        // The colors apply together because they come from one night read. Example: a change to
        // isNight alone sets 0x2, which overlaps 0x46 but none of the text masks, so only the
        // colors are reapplied.
        if ((dirtyFlags & 0x46L) != 0) {
            this.title.setTextColor(authorColor);
            this.subtitle.setTextColor(subtitleColor);
            this.detail.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.detail, itemTitleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is present in every mask, so assigning it alone reruns every read and update.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((HotContentViewModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HotContentViewModel item) {
        // The item registers in slot 2, matching its variable id 2.
        updateRegistration(2, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits as 0 to 0x1 (title), 1 to 0x2 (isNight), 2 to 0x4 (item), 3 to 0x8
        // (author), 4 to 0x10 (subtitle) and 5 to 0x20 (isVideo); any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((HotContentViewModel) object, fieldId);
            case 3:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onNameChanged(ObservableField<String> item, int fieldId) {
        // Each handler marks its bit only for fieldId 0 and returns false otherwise, so a
        // single-property notice requests no rebind.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onNightChanged(ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onViewModelChanged(HotContentViewModel item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onSubtitleChanged(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onTitleChanged(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onVisibleChanged(ObservableField<Boolean> item, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
