/*
 * Login-gated page whose onViewAttached is empty, so nothing is added to its list on attach.
 */
package account.security;

import android.view.View;

import io.galvafen.library.viewmodel.view.ActivityInterface;

import app.widget.BaseLoginPageViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 占位页面
 */

public class PlaceholderPage extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

	@Override
	public void onViewAttached(View view) {

	}
}
