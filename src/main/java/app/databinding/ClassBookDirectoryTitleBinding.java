/*
 * Connects the item_class_book_directory_title_1 layout to a ClassBookDirectoryTitleViewModel and
 * holds a check box plus two serif bold text views. The bind overloads wrap a view tree that
 * already exists, and the inflate overloads create one. Each overload resolves to this one layout
 * id and, unless handed a component, uses DataBindingUtil.getDefaultComponent(), which may be null
 * when none was registered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

	public abstract class ClassBookDirectoryTitleBinding extends ViewDataBinding {
	@Bindable
		public ClassBookDirectoryTitleViewModel mData;
	
		@NonNull
		public final CheckBox checkBox;
		@NonNull
		public final SerifBoldTextView titleText;
		@NonNull
		public final SerifBoldTextView subtitleText;
	/**
	 * titleText and subtitleText have the same type, so the compiler cannot catch them being
	 * passed in the wrong order; argument position alone decides which view each field gets.
	 */
	public ClassBookDirectoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CheckBox checkBox, SerifBoldTextView titleText, SerifBoldTextView subtitleText) {
			super(_bindingComponent, _root, _localFieldCount);
				this.checkBox = checkBox;
					this.titleText = titleText;
					this.subtitleText = subtitleText;
				}
	
		static public ClassBookDirectoryTitleBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public ClassBookDirectoryTitleBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// The layout id is fixed here, so the view passed in must be the root of that layout
			// for the binding to match it.
			return (ClassBookDirectoryTitleBinding)bind(_extra, _v, R.layout.item_class_book_directory_title_1);
		}
	
		@NonNull
		static public ClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public ClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public ClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (ClassBookDirectoryTitleBinding)inflateInternal(_inflater, R.layout.item_class_book_directory_title_1, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public ClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			// A null parent means the root is built without a parent's layout params; attach them
			// later or pass a parent through the three-argument inflate.
			return (ClassBookDirectoryTitleBinding)inflateInternal(_inflater, R.layout.item_class_book_directory_title_1, null, false, _extra);
		}
	
	
		/**
		 * No body here. What happens to the views on a null model depends on the concrete binding.
		 */
		public abstract void setData(@Nullable ClassBookDirectoryTitleViewModel d);
		
		
	
	
		@Nullable
		public ClassBookDirectoryTitleViewModel getData() {
				return mData;
			}
	}
