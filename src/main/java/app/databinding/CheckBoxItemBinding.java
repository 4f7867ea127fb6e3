/*
 * Binds a BottomChooseViewModel to a row made of a check box, two LinearLayouts and two TextViews.
 * Each observable the row reads is registered under a local field id, and its change sets one bit
 * of dirtyFlags: 1 text, 2 editable, 4 checked, 8 isNight, 16 the model itself, 32 visible, with
 * 64 meaning a full rebind. executeBindings later takes and clears these bits, recomputes only the
 * values whose mask matches, and pushes them into the views. Check box changes flow the other way
 * through checkedListener into the model's checked field.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.BottomChooseViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CheckBoxItemBinding extends CommonBottomChooseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	@Nullable
	public static final SparseIntArray sparseIntArray = null;

	@NonNull
	public final LinearLayout containerOne;

	@NonNull
	public final LinearLayout containerTwo;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView subtitleView;

	/**
	 * Pending-change bits read and cleared by executeBindings; every access here is made under the
	 * instance lock.
	 */
	public long dirtyFlags;

	public CheckBoxItemBinding(@Nullable final DataBindingComponent comp, @NonNull final View rootView){
		// Gathers the five bound views from rootView into an array that the next constructor
		// unpacks by index.
		this(comp, rootView, ViewDataBinding.mapBindings(comp, rootView, 5, includedLayouts, sparseIntArray));
	}

	public CheckBoxItemBinding(DataBindingComponent comp, View rootView, Object[] objs) {
		// Slot 2 is the check box, owned by the superclass; 6 is the number of observables this
		// binding can register, matching local ids 0 to 5 in onFieldChange.
		super(comp, rootView, 6, (CheckBox) objs[2]                 );
		dirtyFlags = -1L;
		checkBox.setTag(null);
		containerOne = (LinearLayout) objs[0];
		containerOne.setTag(null);
		containerTwo = (LinearLayout) objs[1];
		containerTwo.setTag(null);
		titleView = (TextView) objs[3];
		titleView.setTag(null);
		subtitleView = (TextView) objs[4];
		subtitleView.setTag(null);
		setRootTag(rootView);
		// Replaces the -1 set above with bit 64 and schedules the first pass, so every view is
		// bound once.
		invalidateAll();
	}

	// Writes the check box state back into the view model
	public InverseBindingListener checkedListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean checked = checkBox.isChecked();
			BottomChooseViewModel data2 = CheckBoxItemBinding.this.mModel;

			// Both the model and its checked field must be non-null before the new state is
			// written; with either missing, the change is not recorded.
			int msg = 0;
			if ((data2) != null) {
				msg = 1;
			}

			if (msg != 0) {
				ObservableBoolean checkedField = data2.checked;

				int detail = 0;
				if ((checkedField) != null) {
					detail = 1;
				}
				if (detail != 0) {
					checkedField.set(checked);
				}
			}
		}
	};

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 64 is part of every mask in executeBindings, so this alone makes each value
			// recompute, and it is also the only bit that attaches checkedListener.
			dirtyFlags = 64L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object object) {
		boolean msg = true;
		// Only variable id 2 is known here; any other id returns false and leaves the model
		// unchanged.
		if (2 == variableId) {
			setModel((BottomChooseViewModel) object);
		} else {
			msg = false;
		}
		return msg;
	}

	@Override
	public void setModel(@Nullable BottomChooseViewModel mModel) {
		// Registering under local id 4 routes later notifications from the model through
		// onFieldChange to onViewModelChanged; bit 16 then makes every model-derived value reload,
		// which also re-registers the nested fields of the new model.
		updateRegistration(4, mModel);
		this.mModel = mModel;
		synchronized (this) {
			dirtyFlags |= 16L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration, so these cases must stay in step
		// with the ids used in setModel and executeBindings.
		switch (localFieldId) {
			case 0:
				return onTitleChanged((ObservableField<String>) object, fieldId);

			case 1:
				return onEnabledChanged((ObservableBoolean) object, fieldId);

			case 2:
				return onCheckedChanged((ObservableBoolean) object, fieldId);

			case 3:
				return onNightChanged((ObservableBoolean) object, fieldId);

			case 4:
				return onViewModelChanged((BottomChooseViewModel) object, fieldId);

			case 5:
				return onVisibleChanged((ObservableBoolean) object, fieldId);

		}
		return false;
	}

	public final boolean onTitleChanged(ObservableField<String> field, int fieldId) {
		// Only fieldId 0, a change of the whole observable, sets bit 1; any other id is ignored
		// and reported as unhandled.
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;

		}
		return false;
	}

	public final boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 2L;
				}
				return true;

		}
		return false;
	}

	public final boolean onCheckedChanged(ObservableBoolean field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 4L;
				}
				return true;

		}
		return false;
	}

	public final boolean onNightChanged(ObservableBoolean field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 8L;
				}
				return true;

		}
		return false;
	}

	public final boolean onViewModelChanged(BottomChooseViewModel mModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 16L;
				}
				return true;

		}
		return false;
	}

	public final boolean onVisibleChanged(ObservableBoolean field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 32L;
				}
				return true;

		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Flags are copied and cleared under the lock, so a change arriving while views are
			// being updated sets fresh bits and leads to another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		BottomChooseViewModel viewModel = this.mModel;
		String msg;
		android.view.View.OnClickListener clickListener;
		android.view.View.OnClickListener clickListener1;
		int containerColor;
		int titleColor;
		int subtitleTextColor;
		int subtitleBackgroundColor;
		Drawable checkDrawable;
		boolean visible;
		boolean enabled;
		boolean checked;

		if((dirtyFlags & 127L) != 0L){
			// 81 is 64+16+1: the text is re-read on a full rebind, a model swap or a text change.
			// A text change alone gives dirtyFlags 1, which passes 127 and 81 but none of the
			// other masks, so only the subtitle text is updated below.
			if((dirtyFlags & 81L) != 0L){
				ObservableField<String> textField = viewModel != null ? viewModel.text : null;
				// Re-registering moves the observer to the current model's field when the model
				// has been replaced, or drops it when the field is null.
				updateRegistration(0, textField);
				msg = textField != null ? textField.get() : null;
			} else{
				msg = null;
			}

			if((dirtyFlags & 82L) != 0L){
				ObservableBoolean enabledField = viewModel != null ? viewModel.editable : null;
				updateRegistration(1, enabledField);
				enabled = enabledField != null ? enabledField.get() : false;
			} else{
				enabled = false;
			}

			// Listeners depend only on the model, so they reload on bit 64 or 16 and stay null
			// when no model is set.
			if((dirtyFlags & 80L) != 0L && viewModel != null){
				clickListener = viewModel.getConfirmClickListener();
				clickListener1 = viewModel.getCheckClickListener();
			} else{
				clickListener = null;
				clickListener1 = null;
			}

			if((dirtyFlags & 84L) != 0L){
				ObservableBoolean checkedField = viewModel != null ? viewModel.checked : null;
				updateRegistration(2, checkedField);
				checked = checkedField != null ? checkedField.get() : false;
			} else{
				checked = false;
			}

			if((dirtyFlags & 88L) != 0L){
				ObservableBoolean nightField = viewModel != null ? viewModel.isNight : null;
				updateRegistration(3, nightField);
				boolean isNight = nightField != null ? nightField.get() : false;
				if ((dirtyFlags & 88L) != 0L) {
					// Records which branch of the theme-dependent expressions was taken
					if (isNight) {
						dirtyFlags |= 256L;
						dirtyFlags |= 1024L;
						dirtyFlags |= 4096L;
						dirtyFlags |= 16384L;
						dirtyFlags |= 65536L;
					} else {
						dirtyFlags |= 128L;
						dirtyFlags |= 512L;
						dirtyFlags |= 2048L;
						dirtyFlags |= 8192L;
						dirtyFlags |= 32768L;
					}
				}
				containerColor = ViewDataBinding.getColorFromResource(containerTwo, R.color.color_bg_FFFFFF);
				titleColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.color_txt_333333);
				subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, R.color.color_txt_FFFFFF);
				checkDrawable = AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.selector_checked);
				subtitleBackgroundColor = ViewDataBinding.getColorFromResource(this.subtitleView, R.color.color_bg_28354A);
			} else{
				containerColor = 0;
				subtitleBackgroundColor = 0;
				titleColor = 0;
				subtitleTextColor = 0;
				checkDrawable = null;
			}

			if((dirtyFlags & 112L) != 0L){
				ObservableBoolean visibleField = viewModel != null ? viewModel.visible : null;
				updateRegistration(5, visibleField);
				visible = visibleField != null ? visibleField.get() : false;
			} else{
				visible = false;
			}
		} else{
			enabled = false;
			msg = null;
			checked = false;
			visible = false;
			containerColor = 0;
			subtitleBackgroundColor = 0;
			titleColor = 0;
			subtitleTextColor = 0;
			checkDrawable = null;
			clickListener1 = null;
			clickListener = null;
		}

		if ((dirtyFlags & 84L) != 0L) {
			CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
		}

		if ((dirtyFlags & 88L) != 0L) {
			TextViewBindingAdapter.setDrawableRight(this.checkBox, checkDrawable);
			BaseBindingAdapter.backgroundColor(this.containerTwo, containerColor);
			this.titleView.setTextColor(titleColor);
			BaseBindingAdapter.backgroundColor(this.subtitleView, subtitleBackgroundColor);
			this.subtitleView.setTextColor(subtitleTextColor);
		}

		if((dirtyFlags & 82L) != 0L){
			this.checkBox.setEnabled(enabled);
		}

		if((dirtyFlags & 80L) != 0L){
			this.checkBox.setOnClickListener(clickListener1);
			this.subtitleView.setOnClickListener(clickListener);
		}

		// The inverse listener is the same object for the binding's lifetime, so it is attached
		// only on a full rebind.
		if ((dirtyFlags & 64L) != 0L) {
			CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
		}

		if ((dirtyFlags & 112L) != 0L) {
			BaseBindingAdapter.visible(this.containerTwo, visible);
		}

		if((dirtyFlags & 81L) != 0L){
			TextViewBindingAdapter.setText(this.subtitleView, msg);
		}

	}

}
