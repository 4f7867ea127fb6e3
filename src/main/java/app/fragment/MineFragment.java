/*
 * Builds the personal tab in code: a ScrollView holds a vertical LinearLayout with a bound
 * MineProfile header and eight menu rows. Each row opens a page, and five of them first pass a
 * login gate. The header is refreshed on every resume, and clearState() tears down and rebuilds
 * the bound views. Static pending-pop fields let other code queue a web pop-up. setUserVisibleHint
 * decodes it from Base64, parses it and shows it in the host activity's reusable dialog.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrelor.android.R;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.ui.activity.DownloadActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.RecentlyPlayedActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.mine.MyAccountActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import app.router.WebViewHelper;
import app.user.UserSession;
import app.viewmodel.MenuItemViewModel;
import app.viewmodel.MineProfile;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.util.gson.Gsons;
import rx.functions.Action0;

/**
 * Tab 3 of MainActivity: the user's header and the menu of personal pages.
 */
public class MineFragment extends Fragment {
    /**
     * A pop-up that another page asked this tab to show (a "my" link with msg_info); it is shown
     * once, the next time the tab becomes visible.
     */
    public static boolean hasPendingPop;
    /**
     * Base64-encoded JSON for a WebPopBean. It is read only when hasPendingPop is also set, and is
     * emptied to "" once taken.
     */
    public static String pendingPopJson;

    /**
     * Bound header view model; it stays null until onCreateView has run, which onResume checks
     * for.
     */
    private MineProfile mineProfile;
    /**
     * Row models in the order they were added; cleared together with the views so a rebuild keeps
     * no stale rows.
     */
    private final List<MenuItemViewModel> menuItems = new ArrayList<>();
    private LinearLayout menuLayout;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        // Fill-viewport lets the menu stretch to full height when it is shorter than the screen.
        scrollView.setFillViewport(true);
        menuLayout = new LinearLayout(inflater.getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(menuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // menuLayout must already be assigned here, because buildViews() binds everything into it.
        buildViews();
        return scrollView;
    }

    private void buildViews() {
        // The header is bound first so it sits above the rows; the on-screen row order follows the
        // addMenu calls.
        mineProfile = ViewModelHelper.bind(menuLayout, new MineProfile());
        addMenu(R.string.mine_menu_order, R.drawable.ic_mine_order,
                () -> MyOrderActivity.launch(getActivity(), 0), true);
        addMenu(R.string.mine_menu_recent, R.drawable.ic_mine_recent,
                () -> RecentlyPlayedActivity.startFromStart(getActivity()), true);
        addMenu(R.string.mine_menu_download, R.drawable.ic_mine_download,
                () -> DownloadActivity.start(getActivity(), 0), false);
        addMenu(R.string.mine_menu_notes, R.drawable.ic_mine_notes,
                () -> MyNotesActivity.launch(getActivity(), 0), true);
        addMenu(R.string.mine_menu_account, R.drawable.ic_mine_account,
                () -> MyAccountActivity.launch(getActivity()), true);
        addMenu(R.string.mine_menu_coupon, R.drawable.ic_mine_coupon,
                () -> MyCouponActivity.launch(getActivity()), true);
        addMenu(R.string.mine_menu_feedback, R.drawable.ic_mine_feedback,
                () -> FeedBackCenterActivity.start(getActivity()), false);
        addMenu(R.string.mine_menu_setting, R.drawable.ic_mine_setting,
                () -> SettingActivity.start(getActivity()), false);
    }

    private void addMenu(int titleRes, int iconRes, Action0 open, boolean needsLogin) {
        MenuItemViewModel item = new MenuItemViewModel(titleRes, iconRes).setClickAction(() -> {
            // When showLoginIfNeeded() returns true the click stops there, so the page opens only
            // once the gate lets it through. Rows with needsLogin false skip the gate entirely.
            if (needsLogin && UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
            open.call();
        });
        // Binding adds the row's view to menuLayout, and the returned model is kept in menuItems.
        menuItems.add(ViewModelHelper.bind(menuLayout, item));
    }

    /**
     * Drops the bound header and rows and builds them again, e.g. after the day/night mode
     * changed.
     */
    public void clearState() {
        // Before onCreateView has run there is no layout to rebuild.
        if (menuLayout == null) {
            return;
        }
        // Views and list are cleared before rebuilding; otherwise the header and the eight rows
        // would be added a second time.
        menuLayout.removeAllViews();
        menuItems.clear();
        buildViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mineProfile != null) {
            // Reloads the header data each time the fragment resumes, once the views exist.
            mineProfile.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Activity activity = getActivity();
            // Only a MainActivity host is given the tab's link; other hosts are skipped.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setLinkUrl("bramevio://my");
            }
        }
        // This check runs for both true and false hints, and needs the flag set and the JSON
        // non-empty.
        if (hasPendingPop && !TextUtils.isEmpty(pendingPopJson)) {
            // Both static fields are reset before decoding and parsing, so a payload that fails is
            // dropped rather than tried again on the next hint.
            hasPendingPop = false;
            String decodedJson = WebViewHelper.decodeBase64Param(pendingPopJson);
            pendingPopJson = "";
            WebPopBean bean = Gsons.fromJson(decodedJson, WebPopBean.class);
            // If parsing yields null, no dialog is shown.
            if (bean != null) {
                showWebPop(bean);
            }
        }
    }

    private void showWebPop(WebPopBean bean) {
        // Needs a BaseActivity host that is not destroyed, because the dialog comes from that
        // activity.
        if (!(getActivity() instanceof BaseActivity) || getActivity().isDestroyed()) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // The activity's reusable dialog is used, with its content replaced by the inflated tip
        // view below.
        ReusableDialog dialog = activity.getReusDialog();
        if (dialog == null) {
            return;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvBtn = v.findViewById(R.id.tv_btn);
        tvTitle.setText(bean.getTitle());
        // An empty title or text hides its view instead of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        tvContent.setText(bean.getText());
        tvContent.setVisibility(TextUtils.isEmpty(bean.getText()) ? View.GONE : View.VISIBLE);
        // Falls back to the dialog_confirm string when the bean gives no button text.
        tvBtn.setText(TextUtils.isEmpty(bean.getBtnText()) ? getString(R.string.dialog_confirm) : bean.getBtnText());
        tvBtn.setOnClickListener(clicked -> {
            // Dismisses first, then opens the button URL only if one is present; with no URL, the
            // button just closes the dialog.
            dialog.dismissDialog();
            if (!TextUtils.isEmpty(bean.getBtnUrl())) {
                WebViewHelper.openNativeUrl(activity, bean.getBtnUrl());
            }
        });
        // The close icon only dismisses the dialog and never opens the URL.
        v.findViewById(R.id.iv_close).setOnClickListener(clicked -> dialog.dismissDialog());
        // The content is set before showDialog() so the dialog opens with the tip view in place.
        dialog.setContentView(v);
        dialog.showDialog();
    }
}
