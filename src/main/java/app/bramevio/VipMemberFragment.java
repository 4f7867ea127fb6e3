/*
 * Shows the membership benefits web page and acts on one-shot signals left in preferences and in
 * static fields of MainActivity. createViewModel loads the equity link, and setEquityLink can swap
 * it later. Whenever the fragment is resumed or its visibility changes, showMemberPopup checks
 * that it is both resumed and visible. If so, it enables refresh and shows a stored member popup
 * once; otherwise it disables refresh. On becoming visible, the pending source, notice and trace
 * values are consumed and cleared, which may step the page back or report a successful payment
 * before a popup is shown.
 */
package app.bramevio;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.browser.WebViewModel2;
import app.databinding.FragmentBrowserWebViewBinding;
import app.router.WebViewHelper;
import app.util.AppPrefs;

import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.MemberJoinDialog;

import io.galvafen.library.viewmodel.ViewModelFragment;
import io.galvafen.utils.util.gson.Gsons;

public class VipMemberFragment extends ViewModelFragment<FragmentBrowserWebViewBinding, WebViewModel2> {
    /**
     * Null until set; while it is empty, getEquityLink falls back to the preference value.
     */
    public String equityLink;
    public boolean resumed;
    public boolean userVisible;
    /**
     * Creation time of the view model, which also serves as its book id.
     */
    public long lastUpdateMillis = 0;
    /**
     * The popup this fragment currently shows. It is replaced whenever a new popup appears and
     * dismissed on destroy.
     */
    public MemberJoinDialog memberDialog = null;
    public WebViewModel2 viewModel;

    public static VipMemberFragment newInstance() {
        return new VipMemberFragment();
    }

    public final String getEquityLink() {
        // A null or empty field defers to the stored preference, so callers see the current
        // preference value until a link is set.
        return TextUtils.isEmpty(this.equityLink) ? AppPrefs.getInstance().getString("VIP_VIP_EQUITY_LINK") : this.equityLink;
    }

    public final void showMemberPopup() {
        VipPopEntity vipPopEntity;
        // Both flags must be true. resumed is set in onResume and userVisible in
        // setUserVisibleHint, so the popup waits for whichever of the two happens last.
        if (this.resumed && this.userVisible) {
            Log.v("memberAp", "a5");
            WebViewModel2 webViewModel2 = this.viewModel;
            if (webViewModel2 != null) {
                Log.v("memberAp", "a6");
                webViewModel2.setRefreshEnabled(true);
            }
            // An empty stored payload means there is nothing to show.
            String string = AppPrefs.getInstance().getString("MEMBER_GROUP_POP");
            if (TextUtils.isEmpty(string)) {
                return;
            }
            Log.v("memberAp", "a7");
            try {
                // JSON that fails to parse yields null, which returns before the clear below, so
                // the stored string stays for the next check.
                vipPopEntity = Gsons.fromJson(string, VipPopEntity.class);
            } catch (Exception e) {
                Log.v("memberAp", "a8");
                e.printStackTrace();
                vipPopEntity = null;
            }
            if (vipPopEntity == null) {
                return;
            }
            Log.v("memberAp", "a9");
            // The payload is cleared before the activity check, so it is used up even if the popup
            // is not shown below.
            AppPrefs.getInstance().saveString("MEMBER_GROUP_POP", "");
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = this.memberDialog;
            // A popup still on screen is dismissed before a new one takes over the reference.
            if (dialog != null && dialog.isShowing()) {
                try {
                    this.memberDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            this.memberDialog = new MemberJoinDialog(activity, vipPopEntity);
            this.memberDialog.show();
            return;
        }
        Log.v("memberAp", "a10");
        // When the fragment is not both resumed and visible, refresh is switched off.
        WebViewModel2 webViewModel22 = this.viewModel;
        if (webViewModel22 != null) {
            Log.v("memberAp", "a11");
            webViewModel22.setRefreshEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed and released before the rest of the teardown.
        Dialog dialog = this.memberDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                this.memberDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.memberDialog = null;
        super.onDestroy();
        WebViewModel2 viewModel = getViewModel();
        if (viewModel != null && viewModel.getWebView() != null && viewModel.getWebView().canGoBack()) {
            viewModel.getWebView().goBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Resuming is one of the two triggers for the popup; becoming visible is the other.
        showMemberPopup();
    }

    public void dispatchConfigChanged() {
        WebViewModel2 webViewModel2 = this.viewModel;
        if (webViewModel2 != null) {
            webViewModel2.onConfigurationChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // A pending source of "1" is used up once: it is cleared, and then the view model
            // steps back.
            if (TextUtils.equals("1", MainActivity.pendingSource)) {
                MainActivity.pendingSource = "";
                WebViewModel2 webViewModel2 = this.viewModel;
                if (webViewModel2 != null) {
                    webViewModel2.goBack();
                }
            }
            WebPopBean webPopBean = null;
            VipPopEntity vipPopEntity = null;
            // The notice is Base64 text that is decoded and parsed as JSON. It is consumed only
            // when a view model exists; otherwise it is kept for a later visit.
            if (this.viewModel != null && !TextUtils.isEmpty(MainActivity.pendingNotice)) {
                String decodeBase64Param = WebViewHelper.decodeBase64Param(MainActivity.pendingNotice);
                MainActivity.pendingNotice = "";
                webPopBean = Gsons.fromJson(decodeBase64Param, WebPopBean.class);
            }
            if (this.viewModel != null && !TextUtils.isEmpty(MainActivity.pendingTrace)) {
                try {
                    // A trace that fails to parse is still cleared, which leaves the entity null.
                    vipPopEntity = Gsons.fromJson(MainActivity.pendingTrace, VipPopEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MainActivity.pendingTrace = "";
            }
            if (this.viewModel != null) {
                // A parsed trace is passed to the view model as a payment callback with status
                // "success" before the popup is shown.
                if (vipPopEntity != null) {
                    H5PayCallBack h5PayCallBack = new H5PayCallBack();
                    h5PayCallBack.setStatus("success");
                    this.viewModel.handlePayCallback(h5PayCallBack);
                }
                // This is called even when both values are null.
                this.viewModel.showPop(webPopBean, vipPopEntity);
            }
        }
        // Runs whether the fragment is shown or hidden, so hiding it turns refresh off.
        showMemberPopup();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewAttached(@NonNull WebViewModel2 webViewModel2) {
    }

    @Override
    @NonNull
    public WebViewModel2 createViewModel() {
        String equityLink = getEquityLink();
        String string = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
        this.lastUpdateMillis = System.currentTimeMillis();
        // Unlike the gift page, resume handling keeps the view model's default here.
        WebViewModel2 shareUrl = new WebViewModel2("", equityLink).setMaskEnabled(true).setBookId(this.lastUpdateMillis).setShareUrl(string);
        this.viewModel = shareUrl;
        return shareUrl;
    }

    public void setEquityLink(String link) {
        if (TextUtils.isEmpty(link)) {
            link = AppPrefs.getInstance().getString("VIP_VIP_EQUITY_LINK");
        }
        // Only a real change reloads the page. If no view model exists yet, createViewModel picks
        // up the new link through getEquityLink.
        if (!TextUtils.equals(this.equityLink, link)) {
            this.equityLink = link;
            WebViewModel2 webViewModel2 = this.viewModel;
            if (webViewModel2 != null) {
                webViewModel2.loadNewUrl(this.equityLink);
            }
        }
    }
}
