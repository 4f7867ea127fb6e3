/*
 * Binds a layout that has no variables and no observables; it only captures a FrameLayout root and
 * a TextView found by its R.id.test id. executeBindings has nothing to push into the views and
 * just clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class FrameContainerBinding3 extends MainSubscribeFragmentBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	@Nullable
	public static final SparseIntArray sparseIntArray = new SparseIntArray();

	public long dirtyFlags;

	@NonNull
	public final FrameLayout frameRoot;

	static {
		// The id map puts the view with R.id.test into slot 1, which the constructor passes to the
		// superclass as its TextView.
		sparseIntArray.put(R.id.test, 1);
	}

	public FrameContainerBinding3(@Nullable final DataBindingComponent comp, @NonNull final View rootView){
		this(comp, rootView, ViewDataBinding.mapBindings(comp, rootView, 2, includedLayouts, sparseIntArray));
	}

	public FrameContainerBinding3(DataBindingComponent comp, View rootView, Object[] objs) {
		// 0 observables are declared, consistent with onFieldChange never handling a change.
		super(comp, rootView, 0, (TextView) objs[1]         );
		dirtyFlags = -1L;
		frameRoot = (FrameLayout) objs[0];
		frameRoot.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The single bit 1 marks a pass as pending; hasPendingBindings stays true until
			// executeBindings clears it.
			dirtyFlags = 0x1L;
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
		// Returns true for any id without storing a value.
		boolean msg = true;

		return msg;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

}
