/*
 * Connects the article_common_share layout to an ArticleShareViewModel and exposes the layout's
 * single image view, shareIcon, as a typed field. Every bind and inflate overload ends in a
 * ViewDataBinding helper with this layout id fixed. Each uses DataBindingUtil's default component
 * unless the caller passes its own, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.ArticleShareViewModel;

	public abstract class ArticleCommonShareBinding extends ViewDataBinding {
	@Bindable
		public ArticleShareViewModel mData;
	
		@NonNull
		public final ImageView shareIcon;
	public ArticleCommonShareBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView shareIcon) {
			// The local field count goes to ViewDataBinding unchanged, which sizes its table of
			// observed fields from it; the view is stored only after the base is built.
			super(_bindingComponent, _root, _localFieldCount);
				this.shareIcon = shareIcon;
				}
	
		static public ArticleCommonShareBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public ArticleCommonShareBinding bind(@NonNull View _v, @Nullable Object _extra) {
			return (ArticleCommonShareBinding)bind(_extra, _v, R.layout.article_common_share);
		}
	
		@NonNull
		static public ArticleCommonShareBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public ArticleCommonShareBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public ArticleCommonShareBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (ArticleCommonShareBinding)inflateInternal(_inflater, R.layout.article_common_share, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public ArticleCommonShareBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			// The parent is null and attach is false, so the inflated root gets no parent layout
			// params and comes back detached.
			return (ArticleCommonShareBinding)inflateInternal(_inflater, R.layout.article_common_share, null, false, _extra);
		}
	
	
		public abstract void setData(@Nullable ArticleShareViewModel d);
		
		
	
	
		@Nullable
		public ArticleShareViewModel getData() {
				// This only reads the field back. It stays null until something assigns it, so
				// callers must handle a null model.
				return mData;
			}
	}
