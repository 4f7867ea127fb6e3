/*
 * Connects the item_down_loading layout to a DownloadPartViewModel. It holds a text label and a
 * nested ScheduleControlBinding for the included progress section. The bind and inflate overloads
 * all resolve to one layout id, use DataBindingUtil's default component unless given another, and
 * cast the base helper's result to this class.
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

import downloadpart.DownloadPartViewModel;

	public abstract class DownLoadingBinding extends ViewDataBinding {
	@Bindable
		public DownloadPartViewModel mData;
	
		/**
		 * This field is itself a binding rather than a view. Its child views are reached through
		 * its own fields, and its own model is held separately from mData.
		 */
		@NonNull
		public final ScheduleControlBinding progressBar;
		@NonNull
		public final TextView label;
	public DownLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ScheduleControlBinding progressBar, TextView label) {
			// The two arguments have different types, so they cannot be swapped without a compile
			// error; the count is only passed on to ViewDataBinding.
			super(_bindingComponent, _root, _localFieldCount);
				this.progressBar = progressBar;
					this.label = label;
				}
	
		static public DownLoadingBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public DownLoadingBinding bind(@NonNull View _v, @Nullable Object _extra) {
			return (DownLoadingBinding)bind(_extra, _v, R.layout.item_down_loading);
		}
	
		@NonNull
		static public DownLoadingBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public DownLoadingBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public DownLoadingBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (DownLoadingBinding)inflateInternal(_inflater, R.layout.item_down_loading, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public DownLoadingBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			// The result is detached and has no parent layout params, because the parent is null
			// and attach is false.
			return (DownLoadingBinding)inflateInternal(_inflater, R.layout.item_down_loading, null, false, _extra);
		}
	
	
		public abstract void setData(@Nullable DownloadPartViewModel d);
		
		
	
	
		@Nullable
		public DownloadPartViewModel getData() {
				// Returns mData, which is null until something sets it; reading it here does not
				// read the nested binding's model.
				return mData;
			}
	}
