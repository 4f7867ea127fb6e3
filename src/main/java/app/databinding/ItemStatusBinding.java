/*
 * Binds a status row from the view model's observable fields. getDate() fills subtitleView,
 * getTime() fills titleText, getAuthor() fills titleView and getTitle() fills badge, and
 * getExpanded() drives the visibility of container, closeButton and, negated, titleText. The
 * isNight field triggers the reapplication of colours and drawables to eight views. Each watched
 * field has its own slot and dirty bit, set by its onChange method; setViewModel sets 0x10 and
 * invalidateAll sets 0x80. executeBindings takes and clears the bits and runs each group only when
 * its own bit, 0x10 or 0x80 is set, so one field change touches only its own views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.idle.DirectoryTitleViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ItemStatusBinding extends ItemIdleDirectoryTitleBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray sparseIncludes = null;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageButton closeButton;

  public ItemStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots indexed by view; rootLayout, titleText and closeButton are kept here, and the
    // other seven views go to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sparseIncludes));
  }
  public ItemStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the count of observable slots: 0 date, 1 time, 2 author, 3 isNight, 4 view model, 5
    // title, 6 expanded.
    super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
    );
    this.container.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[5];
    this.titleText.setTag(null);
    this.closeButton = (android.widget.ImageButton) bindings[6];
    this.closeButton.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.topDivider.setTag(null);
    this.bottomDivider.setTag(null);
    this.badge.setTag(null);
    this.footer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is the full-rebind bit. It is part of every group mask in executeBindings, so this
      // one value refreshes every view.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setViewModel((DirectoryTitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DirectoryTitleViewModel ViewModel) {
    // Slot 4 watches the view model itself; 0x10 is in every group mask, so a new view model
    // rereads all of its fields.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The method names do not match the fields. The slots are assigned by the registrations in
    // executeBindings: 0 is getDate(), 1 is getTime(), 2 is getAuthor(), 3 is isNight, 5 is
    // getTitle() and 6 is getExpanded().
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeNightFlag((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModel((DirectoryTitleViewModel) object, fieldId);
      case 5 :
        return onChangeHint((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    // Slot 0, the date field: bit 0x1 reruns only the 0x91 group, which resets subtitleView's
    // text.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
    // Slot 1, the time field: bit 0x2 reruns only the 0x92 group, which resets titleText's text.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeText(ObservableField<String> Text, int fieldId) {
    // Slot 2, the author field: bit 0x4 reruns only the 0x94 group, which resets titleView's text.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeNightFlag(ObservableBoolean NightFlag, int fieldId) {
    // Slot 3, the isNight field: bit 0x8 reruns the 0x98 group, which reapplies all colours and
    // drawables.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(DirectoryTitleViewModel ViewModel, int fieldId) {
    // A whole-object notice from the view model sets 0x10, the same bit as setViewModel, so every
    // field is reread.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeHint(ObservableField<String> Hint, int fieldId) {
    // Slot 5, the getTitle() field: bit 0x20 reruns the 0xb0 group, which resets badge's text.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
    // Slot 6, the expanded field: bit 0x40 reruns the 0xd0 group, which resets visibility and
    // titleText's selected state.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and cleared in one locked step, so a field change made during this
        // pass is kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String viewModelHintGet = null;
    boolean viewModelExpandedGet = false;
    ObservableField<String> viewModelHint = null;
    ObservableField<String> viewModelDate = null;
    ObservableField<String> viewModelTime = null;
    ObservableField<String> viewModelAuthor = null;
    String viewModelDateGet = null;
    String viewModelTimeGet = null;
    String viewModelAuthorGet = null;
    ObservableBoolean viewModelExpanded = null;
    ObservableBoolean NightFlag = null;
    boolean nightFlagGet = false;
    boolean viewModelExpandedNotGet = false;
    int containerColor = 0;
    int titleTextColor = 0;
    int titleViewColor = 0;
    int subtitleViewColor = 0;
    int badgeColor = 0;
    int footerColor = 0;
    Drawable topDividerDrawable = null;
    Drawable bottomDividerDrawable = null;
    DirectoryTitleViewModel viewModel = this.viewModel;

    // 0xff covers all eight bits. For example, a time change alone gives 0x2, which enters here
    // but passes only the 0x92 test below, so in the apply phase only titleText's text is set.
    if ((dirtyFlags & 0xffL) != 0) {

      if ((dirtyFlags & 0x91L) != 0) {

          if (viewModel != null) {
              viewModelDate = viewModel.getDate();
          }
          // Re-registers slot 0 to the current date field, or to null without a view model, so
          // later changes to that field reach onChangeTitle.
          updateRegistration(0, viewModelDate);

          if (viewModelDate != null) {
              viewModelDateGet = viewModelDate.get();
          }
      }
      if ((dirtyFlags & 0x92L) != 0) {

          if (viewModel != null) {
              viewModelTime = viewModel.getTime();
          }
          updateRegistration(1, viewModelTime);

          if (viewModelTime != null) {
              viewModelTimeGet = viewModelTime.get();
          }
      }
      if ((dirtyFlags & 0x94L) != 0) {

          if (viewModel != null) {
              viewModelAuthor = viewModel.getAuthor();
          }
          updateRegistration(2, viewModelAuthor);

          if (viewModelAuthor != null) {
              viewModelAuthorGet = viewModelAuthor.get();
          }
      }
      if ((dirtyFlags & 0x98L) != 0) {

          if (viewModel != null) {
              NightFlag = viewModel.isNight;
          }
          updateRegistration(3, NightFlag);

          if (NightFlag != null) {
              nightFlagGet = NightFlag.get();
          }
          if((dirtyFlags & 0x98L) != 0) {
              if(nightFlagGet) {
                      dirtyFlags |= 0x200L;
                      dirtyFlags |= 0x800L;
                      dirtyFlags |= 0x2000L;
                      dirtyFlags |= 0x8000L;
                      dirtyFlags |= 0x20000L;
                      dirtyFlags |= 0x80000L;
                      dirtyFlags |= 0x200000L;
                      dirtyFlags |= 0x800000L;
              }
              else {
                      dirtyFlags |= 0x100L;
                      dirtyFlags |= 0x400L;
                      dirtyFlags |= 0x1000L;
                      dirtyFlags |= 0x4000L;
                      dirtyFlags |= 0x10000L;
                      dirtyFlags |= 0x40000L;
                      dirtyFlags |= 0x100000L;
                      dirtyFlags |= 0x400000L;
              }
          }

          // All eight values come from fixed resources, each resolved against its own view's
          // context, and they are applied together in the 0x98 block further down.
          subtitleViewColor = ViewDataBinding.getColorFromResource(subtitleView, R.color.color_txt_A1A8AD);
          titleViewColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_txt_A1A8AD);
          footerColor = ViewDataBinding.getColorFromResource(footer, R.color.color_bg_D3D7DA);
          badgeColor = ViewDataBinding.getColorFromResource(badge, R.color.selector_333333_b3b3b3);
          titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
          topDividerDrawable = AppCompatResources.getDrawable(topDivider.getContext(), R.drawable.shape_dot_black);
          containerColor = ViewDataBinding.getColorFromResource(container, R.color.color_bg_F3F4F6);
          bottomDividerDrawable = AppCompatResources.getDrawable(bottomDivider.getContext(), R.drawable.shape_square_f0dd71);
      }
      // Mask 0xb0 covers the title field, the view model and a full rebind. getTitle() is held
      // under the name viewModelHint and ends up as badge's text.
      if ((dirtyFlags & 0xb0L) != 0) {

          if (viewModel != null) {
              viewModelHint = viewModel.getTitle();
          }
          updateRegistration(5, viewModelHint);

          if (viewModelHint != null) {
              viewModelHintGet = viewModelHint.get();
          }
      }
      if ((dirtyFlags & 0xd0L) != 0) {

          if (viewModel != null) {
              viewModelExpanded = viewModel.getExpanded();
          }
          updateRegistration(6, viewModelExpanded);

          if (viewModelExpanded != null) {
              viewModelExpandedGet = viewModelExpanded.get();
          }
          // The negation is computed once here so that titleText always gets the opposite flag to
          // container and closeButton.
          viewModelExpandedNotGet = !viewModelExpandedGet;
      }
    }

    // When there is no view model, or the field holds null, the matching text is set to null.
    if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelDateGet);
    }
    if ((dirtyFlags & 0xb0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, viewModelHintGet);
    }
    // Applied only when isNight, the view model or a full rebind is marked; the text bits alone
    // never repaint these views.
    if ((dirtyFlags & 0x98L) != 0) {
        BaseBindingAdapter.backgroundColor(this.container, containerColor);
        this.titleText.setTextColor(titleTextColor);
        this.titleView.setTextColor(titleViewColor);
        this.subtitleView.setTextColor(subtitleViewColor);
        ViewBindingAdapter.setBackground(this.topDivider, topDividerDrawable);
        ViewBindingAdapter.setBackground(this.bottomDivider, bottomDividerDrawable);
        this.badge.setTextColor(badgeColor);
        BaseBindingAdapter.backgroundColor(this.footer, footerColor);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
            // container and closeButton take the expanded flag and titleText takes its negation.
            // titleText's selected state follows the expanded flag itself, so collapsing also
            // deselects it.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.container, viewModelExpandedGet);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.titleText, viewModelExpandedNotGet);
        this.titleText.setSelected(viewModelExpandedGet);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.closeButton, viewModelExpandedGet);
    }
    // The time field is shown in titleText, and the author field in titleView.
    if ((dirtyFlags & 0x92L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTimeGet);
    }
    if ((dirtyFlags & 0x94L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelAuthorGet);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
