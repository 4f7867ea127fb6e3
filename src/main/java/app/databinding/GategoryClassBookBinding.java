/*
 * Connects the item_gategory_class_book layout to a CourseItemViewModel and exposes ten views for
 * one course entry. These are two image views, a serif bold subtitle, six text views and a
 * divider. The constructor stores views that were found elsewhere. The bind overloads wrap an
 * existing tree and the inflate overloads build one, all resolving to the same layout id and
 * falling back to DataBindingUtil's default component.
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
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.CourseItemViewModel;

	public abstract class GategoryClassBookBinding extends ViewDataBinding {
	@Bindable
		public CourseItemViewModel mData;
	
		@NonNull
		public final ImageView icon;
		@NonNull
		public final TextView title;
		@NonNull
		public final SerifBoldTextView subtitle;
		@NonNull
		public final TextView priceText;
		@NonNull
		public final TextView countText;
		@NonNull
		public final TextView tagText;
		@NonNull
		public final TextView authorText;
		@NonNull
		public final View divider;
		@NonNull
		public final ImageView cover;
		@NonNull
		public final TextView statusText;
	/**
	 * Six parameters are TextView (title, priceText, countText, tagText, authorText, statusText)
	 * and two are ImageView (icon, cover). Argument position alone decides which view lands in
	 * which field, and a swap within either group still compiles.
	 */
	public GategoryClassBookBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView icon, TextView title, SerifBoldTextView subtitle, TextView priceText
		, TextView countText, TextView tagText, TextView authorText, View divider
		, ImageView cover, TextView statusText) {
			super(_bindingComponent, _root, _localFieldCount);
				this.icon = icon;
					this.title = title;
					this.subtitle = subtitle;
					this.priceText = priceText;
					this.countText = countText;
					this.tagText = tagText;
					this.authorText = authorText;
					this.divider = divider;
					this.cover = cover;
					this.statusText = statusText;
				}
	
		static public GategoryClassBookBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public GategoryClassBookBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// The layout id is fixed, so the view passed in should be the root of that layout.
			return (GategoryClassBookBinding)bind(_extra, _v, R.layout.item_gategory_class_book);
		}
	
		@NonNull
		static public GategoryClassBookBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public GategoryClassBookBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			// Example: inflate(inflater, parent, false) inflates with parent's layout params and
			// leaves the view detached, as adapter rows require.
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public GategoryClassBookBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (GategoryClassBookBinding)inflateInternal(_inflater, R.layout.item_gategory_class_book, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public GategoryClassBookBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			return (GategoryClassBookBinding)inflateInternal(_inflater, R.layout.item_gategory_class_book, null, false, _extra);
		}
	
	
		/**
		 * Abstract; how the course model is shown, and what a null model does, is decided by the
		 * concrete binding.
		 */
		public abstract void setData(@Nullable CourseItemViewModel d);
		
		
	
	
		@Nullable
		public CourseItemViewModel getData() {
				// Returns mData as stored, null until it is assigned.
				return mData;
			}
	}
