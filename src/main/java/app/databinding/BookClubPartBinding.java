/*
 * Connects the item_book_club_part layout to a BookClubPartViewModel and keeps typed references to
 * its five views, including a RecyclerView for a nested list. The constructor receives views that
 * have already been located. Static bind wraps an existing view tree and static inflate builds a
 * new one. Both paths resolve to the same layout id and fall back to DataBindingUtil's default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import app.book.viewmodel.BookClubPartViewModel;

	public abstract class BookClubPartBinding extends ViewDataBinding {
	@Bindable
		public BookClubPartViewModel mData;
	
		@NonNull
		public final LinearLayout container;
		@NonNull
		public final TextView title;
		@NonNull
		public final RecyclerView list;
		@NonNull
		public final ImageView cover;
		@NonNull
		public final TextView subtitle;
	/**
	 * Views arrive by position, and title and subtitle share the TextView type, so swapping those
	 * two arguments would compile but wire each field to the other view.
	 */
	public BookClubPartBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout container, TextView title, RecyclerView list, ImageView cover, TextView subtitle) {
			super(_bindingComponent, _root, _localFieldCount);
				this.container = container;
					this.title = title;
					this.list = list;
					this.cover = cover;
					this.subtitle = subtitle;
				}
	
		static public BookClubPartBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public BookClubPartBinding bind(@NonNull View _v, @Nullable Object _extra) {
			return (BookClubPartBinding)bind(_extra, _v, R.layout.item_book_club_part);
		}
	
		@NonNull
		static public BookClubPartBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public BookClubPartBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public BookClubPartBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			// Example: inflate(inflater, parent, false) reaches here with the default component.
			// The item takes parent's layout params without being added to it, which is what a
			// RecyclerView adapter needs when it creates rows.
			return (BookClubPartBinding)inflateInternal(_inflater, R.layout.item_book_club_part, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public BookClubPartBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			return (BookClubPartBinding)inflateInternal(_inflater, R.layout.item_book_club_part, null, false, _extra);
		}
	
	
		/**
		 * Abstract, so the concrete binding decides how the model reaches the views. mData is
		 * public and can also be written directly, which bypasses this method entirely.
		 */
		public abstract void setData(@Nullable BookClubPartViewModel d);
		
		
	
	
		@Nullable
		public BookClubPartViewModel getData() {
				// Returns whatever mData holds, which is null before any assignment.
				return mData;
			}
	}
