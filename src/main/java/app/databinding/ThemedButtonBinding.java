/*
 * Binds a OneButtonDialogViewModel to a dialog made of a button, a text view, an ImageView and two
 * LinearLayouts. Local field ids 0 to 3 register message, buttonText, isNight and the model, and
 * their changes set dirtyFlags bits 1, 2, 4 and 8; bit 16 requests a full rebind. executeBindings
 * takes and clears the bits, reloads only the values whose mask matches, then sets texts, colors,
 * backgrounds and click listeners on the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

import app.share2.OneButtonDialogViewModel;

import com.elrelor.android.R;

public class ThemedButtonBinding extends OneButtonCenterDialogBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	@Nullable
	public static final SparseIntArray sparseIntArray = null;

	@NonNull
	public final LinearLayout topContainer;

	@NonNull
	public final LinearLayout bottomContainer;

	@NonNull
	public final ImageView iconView;

	public long dirtyFlags;

	public ThemedButtonBinding(@Nullable final DataBindingComponent comp, @NonNull final View rootView){
		// Gathers five views from rootView into an array that the next constructor unpacks by
		// index.
		this(comp, rootView, ViewDataBinding.mapBindings(comp, rootView, 5, includedLayouts, sparseIntArray));
	}

	public ThemedButtonBinding(final DataBindingComponent comp, final View rootView, final Object[] objs) {
		// Slot 3 is the button and slot 2 the text view, both owned by the superclass; 4 is the
		// count of observables, matching local ids 0 to 3.
		super(comp, rootView, 4, (Button) objs[3], (TextView) objs[2]         );
		dirtyFlags = -1L;
		button.setTag(null);
		topContainer = (LinearLayout) objs[0];
		topContainer.setTag(null);
		bottomContainer = (LinearLayout) objs[1];
		bottomContainer.setTag(null);
		iconView = (ImageView) objs[4];
		iconView.setTag(null);
		textView.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 16 is in every mask of executeBindings, so this makes each value recompute on
			// the next pass.
			dirtyFlags = 16L;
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
		// Only variable id 2 is known; any other id returns false and leaves the model unchanged.
		if (2 == variableId) {
			setModel((OneButtonDialogViewModel) object);
		} else {
			msg = false;
		}
		return msg;
	}

	@Override
	public void setModel(@Nullable OneButtonDialogViewModel mModel) {
		// Local id 3 makes notifications from the model arrive in onViewModelChanged, and bit 8
		// reloads all model-derived values, re-registering the message, buttonText and isNight
		// fields of the new model.
		updateRegistration(3, mModel);
		this.mModel = mModel;
		synchronized (this) {
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// These cases must match the local ids given to updateRegistration in setModel and
		// executeBindings.
		switch (localFieldId) {
			case 0:
				return onTitleChanged((ObservableField<String>) object, fieldId);

			case 1:
				return onSubtitleChanged((ObservableField<String>) object, fieldId);

			case 2:
				return onNightChanged((ObservableBoolean) object, fieldId);

			case 3:
				return onViewModelChanged((OneButtonDialogViewModel) object, fieldId);

		}
		return false;
	}

	public final boolean onTitleChanged(ObservableField<String> field, int fieldId) {
		// Only fieldId 0, a change of the whole observable, sets bit 1; other ids are reported as
		// unhandled.
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;

		}
		return false;
	}

	public final boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 2L;
				}
				return true;

		}
		return false;
	}

	public final boolean onNightChanged(ObservableBoolean field, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 4L;
				}
				return true;

		}
		return false;
	}

	public final boolean onViewModelChanged(OneButtonDialogViewModel mModel, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 8L;
				}
				return true;

		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change arriving during the update sets
			// fresh bits and triggers another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		OneButtonDialogViewModel viewModel = this.mModel;
		String msg;
		String msg1;
		android.view.View.OnClickListener clickListener;
		android.view.View.OnClickListener clickListener1;
		int textColor;
		int buttonTextColor;
		Drawable buttonBackground;
		Drawable containerBackground;

		if((31L & dirtyFlags) != 0L){
			// 25 is 16+8+1: the message reloads on a full rebind, a model swap or a message
			// change. A buttonText change alone gives dirtyFlags 2, which passes only 31 and 26,
			// so just the button text is reset below.
			if((dirtyFlags & 25L) != 0L){
				ObservableField<String> titleField = viewModel != null ? viewModel.message : null;
				// Re-registering moves the observer to the current model's field after a model
				// swap, or drops it when the field is null.
				updateRegistration(0, titleField);
				msg = titleField != null ? titleField.get() : null;
			} else{
				msg = null;
			}

			if((dirtyFlags & 26L) != 0L){
				ObservableField<String> subTitleField = viewModel != null ? viewModel.buttonText : null;
				updateRegistration(1, subTitleField);
				msg1 = subTitleField != null ? subTitleField.get() : null;
			} else{
				msg1 = null;
			}

			// Listeners depend only on the model, so they reload on bit 16 or 8 and stay null
			// without a model.
			if((dirtyFlags & 24L) != 0L && viewModel != null){
				clickListener = viewModel.getBothClickListener();
				clickListener1 = viewModel.getPositiveClickListener();
			} else{
				clickListener = null;
				clickListener1 = null;
			}

			if((dirtyFlags & 28L) != 0L){
				ObservableBoolean nightField = viewModel != null ? viewModel.isNight : null;
				updateRegistration(2, nightField);
				boolean isNight = nightField != null ? nightField.get() : false;
				if((dirtyFlags & 28L) != 0L){
					// Records which branch of the theme-dependent expressions was taken
					if(isNight){
						dirtyFlags |= 64L;
						dirtyFlags |= 256L;
						dirtyFlags |= 1024L;
						dirtyFlags |= 4096L;
					} else{
						dirtyFlags |= 32L;
						dirtyFlags |= 128L;
						dirtyFlags |= 512L;
						dirtyFlags |= 2048L;
					}
				}
				containerBackground = AppCompatResources.getDrawable(bottomContainer.getContext(), R.drawable.shape_corner_ffffff_dp4);
				buttonTextColor = ViewDataBinding.getColorFromResource(button, R.color.color_txt_FFFFFF);
				textColor = ViewDataBinding.getColorFromResource(this.textView, R.color.color_txt_333333);
				buttonBackground = AppCompatResources.getDrawable(button.getContext(), R.drawable.shape_corner_2e4e6f_dp100);
			} else{
				buttonBackground = null;
				containerBackground = null;
				textColor = 0;
				buttonTextColor = 0;
			}
		} else{
			buttonBackground = null;
			containerBackground = null;
			clickListener1 = null;
			msg = null;
			msg1 = null;
			clickListener = null;
			textColor = 0;
			buttonTextColor = 0;
		}

		if((26L & dirtyFlags) != 0L){
			TextViewBindingAdapter.setText(this.button, msg1);
		}

		if((28L & dirtyFlags) != 0L){
			this.button.setTextColor(buttonTextColor);
			ViewBindingAdapter.setBackground(this.button, buttonBackground);
			ViewBindingAdapter.setBackground(this.bottomContainer, containerBackground);
			this.textView.setTextColor(textColor);
		}

		if((24L & dirtyFlags) != 0L){
			this.button.setOnClickListener(clickListener1);
			this.iconView.setOnClickListener(clickListener);
		}

		if((dirtyFlags & 25L) != 0L){
			TextViewBindingAdapter.setText(this.textView, msg);
		}

	}

}
