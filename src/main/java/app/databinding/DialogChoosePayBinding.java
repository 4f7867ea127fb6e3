/*
 * Connects the item_dialog_choose_pay layout to a PayWayViewModel and exposes thirty-three views
 * of a payment-choice dialog as typed fields. These are rows and icons for each payment method,
 * price and discount texts, agreement and help texts, dividers and a WebView. The constructor only
 * stores the views it is given. The static bind and inflate overloads pass this layout id to
 * ViewDataBinding's helpers, using DataBindingUtil's default component unless a caller supplies
 * one. All view fields are final and annotated non-null, so code that uses them can skip null
 * checks once the binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.share2.PayWayViewModel;

	public abstract class DialogChoosePayBinding extends ViewDataBinding {
	@Bindable
		public PayWayViewModel mData;
	
		/**
		 * payRoot, wechatRow, bottomRow, headerRow and footerRow are all RelativeLayout, and each
		 * is told apart only by its argument position.
		 */
		@NonNull
		public final RelativeLayout payRoot;
		@NonNull
		public final TextView titleText;
		@NonNull
		public final TextView cancelText;
		@NonNull
		public final SerifRegularTextView tipText;
		@NonNull
		public final ImageView closeIcon;
		@NonNull
		public final LinearLayout methodContainer;
		@NonNull
		public final TextView methodTitle;
		@NonNull
		public final ConstraintLayout contentLayout;
		@NonNull
		public final ImageView wechatIcon;
		@NonNull
		public final ImageView alipayIcon;
		@NonNull
		public final RelativeLayout wechatRow;
		@NonNull
		public final LinearLayout alipayRow;
		@NonNull
		public final LinearLayout balanceRow;
		@NonNull
		public final LinearLayout couponRow;
		@NonNull
		public final LinearLayout extraRow;
		@NonNull
		public final RelativeLayout bottomRow;
		@NonNull
		public final TextView priceText;
		@NonNull
		public final TextView originalPriceText;
		/**
		 * dividerLine and bottomDivider are plain Views, the loosest type among these fields, so
		 * any view object fits their parameters.
		 */
		@NonNull
		public final View dividerLine;
		@NonNull
		public final RelativeLayout headerRow;
		@NonNull
		public final ImageView iconLeft;
		@NonNull
		public final ImageView iconRight;
		@NonNull
		public final RelativeLayout footerRow;
		@NonNull
		public final TextView amountText;
		@NonNull
		public final TextView discountText;
		@NonNull
		public final TextView payButtonText;
		@NonNull
		public final TextView payTipText;
		@NonNull
		public final TextView agreementText;
		@NonNull
		public final TextView policyText;
		@NonNull
		public final TextView refundText;
		@NonNull
		public final TextView helpText;
		@NonNull
		public final View bottomDivider;
		@NonNull
		public final WebView webView;
	/**
	 * The thirty-three arguments map one to one onto the fields in the order they are assigned
	 * below. Thirteen are TextView, five ImageView, five LinearLayout and five RelativeLayout.
	 * Within each of those groups the compiler cannot catch a swap. For example, exchanging
	 * priceText and originalPriceText would still compile and show each price in the other view.
	 * Any change to the layout's views must keep the caller's argument order and this parameter
	 * list in step.
	 */
	public DialogChoosePayBinding(Object _bindingComponent, View _root, int _localFieldCount
		, RelativeLayout payRoot, TextView titleText, TextView cancelText, SerifRegularTextView tipText
		, ImageView closeIcon, LinearLayout methodContainer, TextView methodTitle, ConstraintLayout contentLayout
		, ImageView wechatIcon, ImageView alipayIcon, RelativeLayout wechatRow, LinearLayout alipayRow
		, LinearLayout balanceRow, LinearLayout couponRow, LinearLayout extraRow, RelativeLayout bottomRow
		, TextView priceText, TextView originalPriceText, View dividerLine, RelativeLayout headerRow
		, ImageView iconLeft, ImageView iconRight, RelativeLayout footerRow, TextView amountText
		, TextView discountText, TextView payButtonText, TextView payTipText, TextView agreementText
		, TextView policyText, TextView refundText, TextView helpText, View bottomDivider
		, WebView webView) {
			// The base constructor must run first; Java requires it before any field assignment,
			// and it records the root view and sizes the observed-field table from the count.
			super(_bindingComponent, _root, _localFieldCount);
				this.payRoot = payRoot;
					this.titleText = titleText;
					this.cancelText = cancelText;
					this.tipText = tipText;
					this.closeIcon = closeIcon;
					this.methodContainer = methodContainer;
					this.methodTitle = methodTitle;
					this.contentLayout = contentLayout;
					this.wechatIcon = wechatIcon;
					this.alipayIcon = alipayIcon;
					this.wechatRow = wechatRow;
					this.alipayRow = alipayRow;
					this.balanceRow = balanceRow;
					this.couponRow = couponRow;
					this.extraRow = extraRow;
					this.bottomRow = bottomRow;
					this.priceText = priceText;
					this.originalPriceText = originalPriceText;
					this.dividerLine = dividerLine;
					this.headerRow = headerRow;
					this.iconLeft = iconLeft;
					this.iconRight = iconRight;
					this.footerRow = footerRow;
					this.amountText = amountText;
					this.discountText = discountText;
					this.payButtonText = payButtonText;
					this.payTipText = payTipText;
					this.agreementText = agreementText;
					this.policyText = policyText;
					this.refundText = refundText;
					this.helpText = helpText;
					this.bottomDivider = bottomDivider;
					this.webView = webView;
				}
	
		static public DialogChoosePayBinding bind(@NonNull View _v) {
			return bind(_v, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		static public DialogChoosePayBinding bind(@NonNull View _v, @Nullable Object _extra) {
			// Wraps an existing view tree, such as a dialog's content view that was inflated
			// elsewhere, under this layout id.
			return (DialogChoosePayBinding)bind(_extra, _v, R.layout.item_dialog_choose_pay);
		}
	
		@NonNull
		static public DialogChoosePayBinding inflate(@NonNull LayoutInflater _inflater) {
			return inflate(_inflater, DataBindingUtil.getDefaultComponent());
		}
	
		@NonNull
		static public DialogChoosePayBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
			// Example: inflate(inflater, container, false) picks up the default component, then
			// reaches the four-argument form, which inflates without attaching.
			return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
		}
	
		@Deprecated
		@NonNull
		static public DialogChoosePayBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
			@Nullable Object _extra) {
			return (DialogChoosePayBinding)inflateInternal(_inflater, R.layout.item_dialog_choose_pay, _root, _attachToRoot, _extra);
		}
	
		@Deprecated
		@NonNull
		static public DialogChoosePayBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _extra) {
			// A null parent and a false attach flag mean the dialog root has no parent layout
			// params until it is placed in a container.
			return (DialogChoosePayBinding)inflateInternal(_inflater, R.layout.item_dialog_choose_pay, null, false, _extra);
		}
	
	
		/**
		 * Abstract; the concrete binding decides how the payment model reaches the views and what
		 * a null model clears.
		 */
		public abstract void setData(@Nullable PayWayViewModel d);
		
		
	
	
		@Nullable
		public PayWayViewModel getData() {
				// Returns the stored model, null until something assigns it.
				return mData;
			}
	}
