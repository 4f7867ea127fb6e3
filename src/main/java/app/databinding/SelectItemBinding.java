/*
 * Binds a directory-title view model to a row made of a checkbox, a root constraint layout, a
 * label text view and title and subtitle text views, updating only the parts whose sources
 * changed. Each observable the model exposes is registered under a local id from 0 to 6. When one
 * fires, onFieldChange sets its bit in mDirtyFlags. The later executeBindings pass snapshots and
 * clears those bits, re-reads just the dirty sources, re-registers them and pushes the values into
 * the views. The checkbox also writes its state back into the model's checked observable through
 * an inverse listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

/**
 * Every bitmask tested below includes 0x40 (model replaced) and 0x80 (full invalidation), so
 * either of those re-reads every source that the mask covers.
 */
public class SelectItemBinding extends ClassBookDirectoryTitleBinding {

	/**
	 * Null here tells mapBindings there are no included layouts and no extra id-only views to
	 * collect.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x80; every
	 * read and write of it happens inside synchronized (this).
	 */
	public long mDirtyFlags = -1L;
	/**
	 * The row's root layout, found at index 0 of the bindings array; its background colour is set
	 * on the selected-state pass.
	 */
	@NonNull
	public final ConstraintLayout mboundView0;
	/**
	 * The label at index 3; its visibility follows checkedProperty.value and its background and
	 * text colour are set on the selected-state pass.
	 */
	@NonNull
	public final TextView mboundView3;

	public SelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings gathers five views from root into an array indexed 0 to 4, which the other
		// constructor unpacks by position.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	public SelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 7 is the number of local observable ids (0 to 6) the base class must track; indices
		// 4, 1 and 2 become checkBox, titleText and subtitleText.
		super(bindingComponent, root, 7
				, (android.widget.CheckBox) bindings[4]
				, (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
				, (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
		);
		// Tags are cleared so the binding tags from the layout are not left on the views, and
		// setRootTag then links root to this binding.
		this.checkBox.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		// Ensures the first executeBindings pass fills every view and attaches the checkbox's
		// inverse listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment rather than OR loses nothing, because 0x80 is part of every mask
			// executeBindings tests.
			mDirtyFlags = 0x80L;
		}
		// Schedules an executeBindings pass rather than running it now.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any dirty bit is still waiting for a pass.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Variable id 2 is the data variable; for any other id it returns false, so the caller
		// knows the variable was not taken.
		if (2 == variableId) {
			setData((ClassBookDirectoryTitleViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setData(@Nullable ClassBookDirectoryTitleViewModel ViewModel) {
		// Registers a listener on the new model as local id 6, replacing the previous one, so
		// later model notifications reach onChangeViewModel.
		updateRegistration(6, ViewModel);
		this.mData = ViewModel;
		synchronized (this) {
			// Bit 0x40 is in every mask except the bare 0x80 listener check, so a new model
			// re-reads all sources.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id passed to updateRegistration, and each case maps it to its own
		// dirty bit, from 0x1 for id 0 up to 0x40 for id 6.
		switch (localFieldId) {
			case 0:
				return onChangeTextObservable((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeVisibleObservable((ObservableField<Boolean>) object, fieldId);
			case 2:
				return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
			case 3:
				return onChangeCheckedObservable((ObservableBoolean) object, fieldId);
			case 4:
				return onChangeMarginObservable((ObservableInt) object, fieldId);
			case 5:
				return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
			case 6:
				return onChangeViewModel((ClassBookDirectoryTitleViewModel) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeTextObservable(ObservableField<String> TextObservable, int fieldId) {
		// Only field id 0, which these observables use for a change of their whole value, marks
		// the bit; any other id returns false and causes no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeVisibleObservable(ObservableField<Boolean> VisibleObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeEnabledObservable(ObservableBoolean EnabledObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeCheckedObservable(ObservableBoolean CheckedObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeMarginObservable(ObservableInt MarginObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSelectedObservable(ObservableBoolean SelectedObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * A notification for a single property of the model, under a nonzero id, is ignored; only id 0
	 * marks the whole model dirty.
	 */
	public final boolean onChangeViewModel(ClassBookDirectoryTitleViewModel ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock means a change arriving during this pass sets fresh bits and
			// leads to another pass instead of being lost.
			mDirtyFlags = 0;
		}
		java.lang.String textObservableText = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxVisibleObservableGet = false;
		androidx.databinding.ObservableField<java.lang.String> textObservable = null;
		androidx.databinding.ObservableBoolean enabledObservable = null;
		boolean enabledObservableEnabledGet = false;
		androidx.databinding.ObservableBoolean checkedObservable = null;
		boolean checkedObservableCheckedGet = false;
		androidx.databinding.ObservableInt marginObservable = null;
		int marginObservableMarginGet = 0;
		boolean selectedObservableSelectedGet = false;
		android.view.View.OnClickListener viewModelCheckClickListener = null;
		app.book.viewmodel.ClassBookDirectoryTitleViewModel viewModel = mData;
		io.galvafen.library.rx.RxProperty<java.lang.Boolean> viewModelCheckedProperty = null;
		androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckedPropertyValue = null;
		java.lang.Boolean viewModelCheckedPropertyValueGet = null;
		int subtitleTextAndroidColorColorTxt333333 = 0;
		androidx.databinding.ObservableBoolean selectedObservable = null;
		android.graphics.drawable.Drawable labelTextViewAndroidDrawableDrawableSquareStrokeB3b3b3 = null;
		int rootLayoutAndroidColorColorBgFbfbfbRootLayout = 0;
		int labelTextViewAndroidColorColorTxtA1A8AD = 0;
		android.graphics.drawable.Drawable titleTextAndroidDrawableDrawableSquare9b8500 = null;

		// 0xff covers bits 0 to 7, so when none is set no source is read at all.
		if ((dirtyFlags & 0xffL) != 0) {


			// For example, 0xc1 is description's own bit 0x1 plus 0x40 and 0x80, so description is
			// re-read when it changed, when the model changed, or on full invalidation.
			if ((dirtyFlags & 0xc1L) != 0) {

						if (viewModel != null) {
							// read viewModel.description
							textObservable = viewModel.getDescription();
						}
				// Registering on every pass follows whichever observable the current model
				// returns; passing null drops the old listener when there is no model.
				updateRegistration(0, textObservable);


				if (textObservable != null) {
					// read viewModel.description.get()
					textObservableText = textObservable.get();
				}
			}
			if ((dirtyFlags & 0xc4L) != 0) {

						if (viewModel != null) {
							// read viewModel.enabled
							enabledObservable = viewModel.getEnabled();
						}
				updateRegistration(2, enabledObservable);


				if (enabledObservable != null) {
					// read viewModel.enabled.get()
					enabledObservableEnabledGet = enabledObservable.get();
				}
			}
			if ((dirtyFlags & 0xc8L) != 0) {

						if (viewModel != null) {
							// read viewModel.checked
							checkedObservable = viewModel.getChecked();
						}
				updateRegistration(3, checkedObservable);


				if (checkedObservable != null) {
					// read viewModel.checked.get()
					checkedObservableCheckedGet = checkedObservable.get();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {

						// The margin value comes from the model's position observable.
						if (viewModel != null) {
							// read viewModel.position
							marginObservable = viewModel.getPosition();
						}
				updateRegistration(4, marginObservable);


				if (marginObservable != null) {
					// read viewModel.position.get()
					marginObservableMarginGet = marginObservable.get();
				}
			}
			if ((dirtyFlags & 0xe0L) != 0) {

						// Selection is read from getCheckedObservable, which is separate from the
						// getChecked observable that drives the checkbox.
						if (viewModel != null) {
							// read viewModel.selected
							selectedObservable = viewModel.getCheckedObservable();
						}
				updateRegistration(5, selectedObservable);


				if (selectedObservable != null) {
					// read viewModel.selected.get()
					selectedObservableSelectedGet = selectedObservable.get();
				}

				if ((dirtyFlags & 0xe0L) != 0) {
					if (selectedObservableSelectedGet) {
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x2000L;
						dirtyFlags |= 0x8000L;
				dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x1000L;
						dirtyFlags |= 0x4000L;
				dirtyFlags |= 0x10000L;
					}
				}


						// the same resources are used whether or not the item is selected
						labelTextViewAndroidColorColorTxtA1A8AD = getColorFromResource(mboundView3, R.color.color_txt_A1A8AD);
						// Colours are resolved through each target view's own context.
						subtitleTextAndroidColorColorTxt333333 = getColorFromResource(subtitleText, R.color.color_txt_333333);
						labelTextViewAndroidDrawableDrawableSquareStrokeB3b3b3 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.shape_square_stroke_b3b3b3);
						titleTextAndroidDrawableDrawableSquare9b8500 = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), R.drawable.shape_square_9b8500);
						rootLayoutAndroidColorColorBgFbfbfbRootLayout = getColorFromResource(mboundView0, R.color.color_bg_FBFBFB);
			}
			// Two lookups are needed, checkedProperty and then its value, and the listener is
			// registered on the inner observable field under id 1.
			if ((dirtyFlags & 0xc2L) != 0) {

						if (viewModel != null) {
							// read viewModel.checkedProperty
							viewModelCheckedProperty = viewModel.getCheckedProperty();
						}
						if (viewModelCheckedProperty != null) {
							// read viewModel.checkedProperty.value
							viewModelCheckedPropertyValue = viewModelCheckedProperty.getValue();
						}
				updateRegistration(1, viewModelCheckedPropertyValue);


				if (viewModelCheckedPropertyValue != null) {
					// read viewModel.checkedProperty.value.get()
					viewModelCheckedPropertyValueGet = viewModelCheckedPropertyValue.get();
				}
				// safeUnbox turns a null Boolean into false, so a missing model, property or value
				// yields false for the label's visibility.
				androidxDatabindingViewDataBindingSafeUnboxVisibleObservableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedPropertyValueGet);
			}

					// A new click listener is created only when the model changes or on full
					// invalidation, not on individual field changes.
					if ((dirtyFlags & 0xc0L) != 0) {
								if (viewModel != null) {
									// read viewModel.checkClickListener
									viewModelCheckClickListener = viewModel.createCheckClickListener();
								}
					}
		}
		// batch finished
		if ((dirtyFlags & 0xc8L) != 0) {
			// The checkbox adapter changes the checked state only when it differs, so a write-back
			// from the inverse listener does not start a loop.
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedObservableCheckedGet);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			this.checkBox.setEnabled(enabledObservableEnabledGet);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			this.checkBox.setOnClickListener(viewModelCheckClickListener);
		}
		if ((dirtyFlags & 0x80L) != 0) {
			// Runs only on full invalidation, attaching checkBoxandroidCheckedAttrChanged with no
			// separate change listener.
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			// Applies the root colour, label background and text colour, title background and
			// subtitle colour loaded on the selection pass.
			io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mboundView0, rootLayoutAndroidColorColorBgFbfbfbRootLayout);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, labelTextViewAndroidDrawableDrawableSquareStrokeB3b3b3);
			this.mboundView3.setTextColor(labelTextViewAndroidColorColorTxtA1A8AD);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, titleTextAndroidDrawableDrawableSquare9b8500);
			this.subtitleText.setTextColor(subtitleTextAndroidColorColorTxt333333);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVisibleObservableGet);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			// Position becomes the title's left margin only; the top, right and bottom margins are
			// 0.
			io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setMargin(this.titleText, marginObservableMarginGet, 0, 0, 0);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			// A missing model or description passes null text to the subtitle.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, textObservableText);
		}
	}

	// Inverse binding: writes the checkbox state back to viewModel.checked
	public InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// For example, ticking the box reads true, sets checked to true, and the resulting 0x8
			// pass sets the checkbox to the value it already has.
			boolean isCheckBoxChecked = checkBox.isChecked();
			// localize variables for thread safety
			// viewModel
			app.book.viewmodel.ClassBookDirectoryTitleViewModel viewModel = mData;
			// viewModel.checked
			androidx.databinding.ObservableBoolean viewModelChecked = null;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			// When the model or its checked observable is null, the tap is not written anywhere.
			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelChecked = viewModel.getChecked();

				if (viewModelChecked != null) {
					viewModelChecked.set(((boolean) (isCheckBoxChecked)));
				}
			}
		}
	};
	/* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.checkedProperty.value
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel.checked
        flag 4 (0x10L): viewModel.position
        flag 5 (0x20L): viewModel.selected
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null (invalidateAll)
        flags 8-17 (0x100L-0x20000L): viewModel.selected ? true : false
    flag mapping end*/
}
