/*
 * Connects the item_idle_title layout to a TitleBarViewModel and exposes an icon, a title and a
 * divider. Each static bind and inflate overload resolves to that one layout id, uses
 * DataBindingUtil's default component when none is passed, and casts the base helper's result to
 * this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.idle.TitleBarViewModel;

	public abstract class IdleTitleBinding extends ViewDataBinding {
	@Bindable
		public TitleBarViewModel mData;
	
		@NonNull
		public final ImageView icon;
		@NonNull
		public final TextView title;
		@NonNull
		public final View divider;
	/**
	 * The three views differ in type, although divider accepts any View; the count goes to
	 * ViewDataBinding unchanged, which uses it to size its observed-field table.
	 */
	public IdleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView icon, TextView title, View divider) {
			super(_bindingComponent, _root, _localFieldCount);
				this.icon = icon;
					this.title = title;
					this.divider = divider;
				}
	
		static public IdleTitleBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public IdleTitleBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// Wraps a view tree that already exists, so no new views are created.
			return (IdleTitleBinding)bind(_extra, _v, R.layout.item_idle_title);
		}
	
		@NonNull
		static public IdleTitleBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public IdleTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public IdleTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (IdleTitleBinding)inflateInternal(_inflater, R.layout.item_idle_title, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public IdleTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			// A null parent with attach false leaves the root detached and without parent layout
			// params.
			return (IdleTitleBinding)inflateInternal(_inflater, R.layout.item_idle_title, null, false, _extra);
		}
	
	
		public abstract void setData(@Nullable TitleBarViewModel d);
		
		
	
	
		@Nullable
		public TitleBarViewModel getData() {
				// Returns mData, null until it is assigned.
				return mData;
			}
	}
