/*
 * Connects the item_common_switch layout to a CommonSwitchViewModel through two views: a
 * SwitchButton from the com.suke.widget library and its text label. The static bind and inflate
 * overloads resolve to one layout id. They use DataBindingUtil's default component when no
 * component is given and cast the base helper's result back to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import app.viewmodel2.CommonSwitchViewModel;

	public abstract class CommonSwitchBinding extends ViewDataBinding {
	@Bindable
		public CommonSwitchViewModel mData;
	
		@NonNull
		public final SwitchButton switchButton;
		@NonNull
		public final TextView label;
	/**
	 * The field count goes to ViewDataBinding, which sizes its table of observed fields from it.
	 * The two views have different types, so a swapped argument fails to compile.
	 */
	public CommonSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
		, SwitchButton switchButton, TextView label) {
			super(_bindingComponent, _root, _localFieldCount);
				this.switchButton = switchButton;
					this.label = label;
				}
	
		static public CommonSwitchBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public CommonSwitchBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// The cast assumes the binding made for this layout id is a CommonSwitchBinding.
			return (CommonSwitchBinding)bind(_extra, _v, R.layout.item_common_switch);
		}
	
		@NonNull
		static public CommonSwitchBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public CommonSwitchBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			// Example: inflate(inflater, parent, false) uses parent only for layout params; the
			// returned root is not a child of parent.
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public CommonSwitchBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (CommonSwitchBinding)inflateInternal(_inflater, R.layout.item_common_switch, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public CommonSwitchBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			return (CommonSwitchBinding)inflateInternal(_inflater, R.layout.item_common_switch, null, false, _extra);
		}
	
	
		/**
		 * Abstract; the concrete binding decides how a null or new model reaches switchButton and
		 * label.
		 */
		public abstract void setData(@Nullable CommonSwitchViewModel d);
		
		
	
	
		@Nullable
		public CommonSwitchViewModel getData() {
				return mData;
			}
	}
