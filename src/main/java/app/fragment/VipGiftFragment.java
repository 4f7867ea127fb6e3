/*
 * Shows a membership gift page with a description, an image that has a day and a night variant,
 * and a button that opens a purchase prompt. initData2 parses a bean from the "data" JSON
 * argument, keeps both image URLs and loads the one matching SkinActivity.isLocalNight. onResume
 * loads the other variant when that flag differs from lastNightMode. Each loaded bitmap resizes
 * the container to the image's aspect ratio and becomes its background. The debounced gift button
 * calls showBuyDialog, which fills the activity's reusable dialog with the view built by
 * createBuyTipView.
 */
package app.fragment;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseFragment;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import com.bumptech.glide.request.transition.Transition;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;

public class VipGiftFragment extends BaseFragment {

	public NestedScrollView scrollView;
	public TextView descView;
	public View imageContainer;
	public TextView selectGiftView;
	/**
	 * Night flag recorded at the last image switch; it starts false and is updated only in
	 * onResume and restoreState.
	 */
	public boolean lastNightMode;
	/**
	 * Both URLs are kept from the bean so onResume can switch variants without parsing the
	 * arguments again; they stay null if no bean was parsed.
	 */
	public String imageUrl;
	public String blackImageUrl;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gift;
	}

	/**
	 * Taps that ClickDebouncer reports as too fast are dropped, so rapid taps open the dialog at
	 * most once per allowed interval.
	 */
	private void onGiftClick(View view) {
		if (ClickDebouncer.isFastClick()) {
			return;
		}
		showBuyDialog();
	}

	@Override
	public void initViews(View rootView) {
		super.initViews(rootView);
		scrollView = rootView.findViewById(R.id.ns_view);
		descView = rootView.findViewById(R.id.tv_desc);
		imageContainer = rootView.findViewById(R.id.fl_img);
		selectGiftView = rootView.findViewById(R.id.tv_select_gift);
	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		super.initData2(savedInstanceState);
		// Missing arguments or an empty "data" string lead to a null bean, and the early return
		// then also skips attaching the gift click listener.
		String data = getArguments() == null ? "" : getArguments().getString("data");
		BramevioBean bean = TextUtils.isEmpty(data) ? null : Gsons.fromJson(data, BramevioBean.class);
		if (bean == null) {
			return;
		}
		descView.setText(bean.getDesc());
		imageUrl = bean.getImage();
		blackImageUrl = bean.getBlackImage();
		String imgUrl = SkinActivity.isLocalNight ? blackImageUrl : imageUrl;
		GlideHelper.displayBitmap(getContext(), imageContainer, imgUrl,
				new RequestOptions()
						.dontAnimate()
						.placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)),
				new GlideHelper.BitmapViewTarget<View>(imageContainer) {

					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						// The target holds the view weakly, so a result that arrives after the
						// view is collected is ignored.
						WeakReference<View> viewRef = getViewRef();
						if (viewRef == null || viewRef.get() == null) {
							return;
						}
						View imageView = viewRef.get();
						// The view's context is cast to Activity, and a result that arrives after
						// that activity is destroyed is dropped before any layout change.
						Activity activity = (Activity) imageView.getContext();
						if (activity == null || activity.isDestroyed()) {
							return;
						}
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
						int imageWidth = resource.getWidth();
						int imageHeight = resource.getHeight();
						if (imageHeight == 0) {
							return;
						}
						// Float math keeps the fraction and avoids int overflow of the product,
						// e.g. width 1000 with a 750x1500 bitmap gives height 1000*1500/750 =
						// 2000.
						layoutParams.height = (int) ((1.0f * layoutParams.width * imageHeight) / imageWidth);
						imageView.setLayoutParams(layoutParams);
						//加载进去后，背景图片不恢复成默认图片
						if (imageContainer == null) {
							return;
						}
						// Wrapping the bitmap with application resources lets the drawable scale
						// by the device density.
						imageContainer.setBackground(new BitmapDrawable(AppContext.getInstance().getResources(), resource));
					}
				});
		// Bound only after a bean was parsed, so the button stays inert for empty data.
		selectGiftView.setOnClickListener(this::onGiftClick);
	}


	public static VipGiftFragment newInstance() {
		return new VipGiftFragment();
	}


	@Override
	public void initObservers() {
		super.initObservers();
	}

	/**
	 * The host must be a BaseActivity; if it offers no reusable dialog nothing is shown, otherwise
	 * its content is replaced on every call.
	 */
	public final void showBuyDialog() {
		final BaseActivity activity = (BaseActivity) getActivity();
		final ReusableDialog tipDialog = activity.getReusDialog();
		if (tipDialog == null) {
			return;
		}

		View view = createBuyTipView(activity, tipDialog);
		tipDialog.setContentView(view);
		tipDialog.showDialog();
	}

	public final View createBuyTipView(final BaseActivity activity, final ReusableDialog dialog) {
		// Inflated without a parent, so the root's own layout attributes are not applied; the
		// dialog takes the view through setContentView.
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_tip, null);
		TextView tvTitle = view.findViewById(R.id.tv_title);
		TextView tvRenew = view.findViewById(R.id.tv_renew);
		View ivClose = view.findViewById(R.id.iv_close);
		tvTitle.setText(R.string.text_vistopiaer_exclusive_tip);
		tvRenew.setText(R.string.text_vistopiaer_go_to_open);
		// Line spacing is reset to none, and the title's top margin is set to 30dp converted to
		// pixels.
		tvTitle.setLineSpacing(0.0f, 1.0f);
		RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
		relativeLayoutParams.topMargin = ScreenUtils2.dpToPxInt(30);
		tvTitle.setLayoutParams(relativeLayoutParams);
		tvRenew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no stored "vip_link" the button only closes the dialog; otherwise the link
				// is opened and a fixed source URL is saved before closing.
				String url = AppPrefs.getInstance().getString("vip_link");
				if (!TextUtils.isEmpty(url)) {
					WebViewHelper.openNativeUrl(activity, url);
					AppPrefs.getInstance().saveString("source_url", "exampleapp://member.example?status=0");
				}
				dialog.dismissDialog();
			}
		});

		// The clicked view is passed along but dismissDialog only closes the dialog.
		ivClose.setOnClickListener((v) -> dismissDialog(dialog, v));


		return view;
	}

	public static void dismissDialog(ReusableDialog tipDialog, View v) {
		tipDialog.dismissDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
		// lastNightMode is updated even when the chosen URL is empty, so an empty URL is not
		// retried on each resume.
		if (lastNightMode != SkinActivity.isLocalNight) {
			String imgUrl = SkinActivity.isLocalNight ? blackImageUrl : imageUrl;
			if (!TextUtils.isEmpty(imgUrl)) {
				GlideHelper.displayBitmap(getContext(), imageContainer, imgUrl,
						new RequestOptions()
								.dontAnimate()
								.placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)),
						new GlideHelper.BitmapViewTarget<View>(imageContainer) {

							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								WeakReference<View> viewRef = getViewRef();
								if (viewRef == null || viewRef.get() == null) {
									return;
								}
								View imageView = viewRef.get();
								Activity activity = (Activity) imageView.getContext();
								if (activity == null || activity.isDestroyed()) {
									return;
								}
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
								int imageWidth = resource.getWidth();
								int imageHeight = resource.getHeight();
								if (imageHeight == 0) {
									return;
								}
								layoutParams.height = (int) ((1.0f * layoutParams.width * imageHeight) / imageWidth);
								imageView.setLayoutParams(layoutParams);
								//加载进去后，背景图片不恢复成默认图片
								if (imageContainer == null) {
									return;
								}
								imageContainer.setBackground(new BitmapDrawable(AppContext.getInstance().getResources(), resource));
							}
						});
			}
			lastNightMode = SkinActivity.isLocalNight;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The scroll position resets to the top on every visibility change, shown or hidden, once
		// initViews has set the view.
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// Recording the current flag here means the next onResume loads nothing unless night mode
		// changes afterwards.
		lastNightMode = SkinActivity.isLocalNight;
	}
}
