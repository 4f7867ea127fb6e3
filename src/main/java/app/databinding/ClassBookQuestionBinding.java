/*
 * Connects the item_class_book_quesstion layout to a QuestionItemViewModel and exposes thirteen
 * views for one question row. These include a round avatar, a badge, a shadowed cover, a
 * MusicSpectrumBar, an ExpandTextView description, seven plain text views and a divider.
 * Construction only stores the views it is given. The static bind and inflate overloads all pass
 * this layout id to ViewDataBinding's helpers and cast the returned binding to this class.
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
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.musicspecview.MusicSpectrumBar;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;

import app.book.viewmodel.QuestionItemViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

	public abstract class ClassBookQuestionBinding extends ViewDataBinding {
	@Bindable
		public QuestionItemViewModel mData;
	
		@NonNull
		public final CircleImageView avatar;
		@NonNull
		public final ImageView badge;
		@NonNull
		public final ShadowImageView cover;
		@NonNull
		public final MusicSpectrumBar spectrum;
		@NonNull
		public final TextView name;
		@NonNull
		public final ExpandTextView description;
		@NonNull
		public final TextView time;
		@NonNull
		public final TextView likes;
		@NonNull
		public final TextView comments;
		@NonNull
		public final TextView shares;
		@NonNull
		public final TextView author;
		@NonNull
		public final TextView tag;
		/**
		 * divider is typed as a plain View, so any view object would satisfy this parameter.
		 */
		@NonNull
		public final View divider;
	/**
	 * Seven parameters share the TextView type (name, time, likes, comments, shares, author, tag),
	 * so an argument out of order compiles and silently shows text in the wrong view. Only the
	 * order of arguments matches each field to its view.
	 */
	public ClassBookQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CircleImageView avatar, ImageView badge, ShadowImageView cover, MusicSpectrumBar spectrum
		, TextView name, ExpandTextView description, TextView time, TextView likes
		, TextView comments, TextView shares, TextView author, TextView tag, View divider) {
			super(_bindingComponent, _root, _localFieldCount);
				this.avatar = avatar;
					this.badge = badge;
					this.cover = cover;
					this.spectrum = spectrum;
					this.name = name;
					this.description = description;
					this.time = time;
					this.likes = likes;
					this.comments = comments;
					this.shares = shares;
					this.author = author;
					this.tag = tag;
					this.divider = divider;
				}
	
		static public ClassBookQuestionBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public ClassBookQuestionBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// Wraps views that already exist instead of inflating, for example a row view that was
			// inflated elsewhere.
			return (ClassBookQuestionBinding)bind(_extra, _v, R.layout.item_class_book_quesstion);
		}
	
		@NonNull
		static public ClassBookQuestionBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public ClassBookQuestionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			// Example: inflate(inflater, parent, true) inflates the row and adds it to parent;
			// passing false returns it detached but sized with parent's layout params.
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public ClassBookQuestionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (ClassBookQuestionBinding)inflateInternal(_inflater, R.layout.item_class_book_quesstion, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public ClassBookQuestionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			return (ClassBookQuestionBinding)inflateInternal(_inflater, R.layout.item_class_book_quesstion, null, false, _extra);
		}
	
	
		/**
		 * Abstract; the concrete binding defines the effect of a null model on these views.
		 */
		public abstract void setData(@Nullable QuestionItemViewModel d);
		
		
	
	
		@Nullable
		public QuestionItemViewModel getData() {
				// Returns the stored field, null until something assigns it.
				return mData;
			}
	}
