/*
 * Decides which purchase or membership prompt to show when content cannot be played, and builds
 * that prompt inside the current activity's reusable dialog. callDialog is the entry point and
 * only acts while the live flag is set: the constructor sets it through onInit, and destroy clears
 * it. excuteOpenBuyTip reads flags from the ArticleBean and hands them to the private
 * executeCommonDialog, which checks the activity's state and then picks the first matching branch:
 * book purchase, VIP-only prompt, broadcast-list prompt, VIP-or-buy prompt, locked paid-part
 * trial, or single-item purchase. The view builders wire buttons that require login first, then
 * start a PayController payment or open the stored vip_link, and dismiss the dialog.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.DialogViewCallback;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;

import app.ui.PayResultHandler;

import app.common.ArticleChargeUtils;

import app.router2.PayController;

public class DialogCallbackImpl implements DialogViewCallback {
    /**
     * Set to true by onInit and to false by destroy. callDialog returns at once while it is false,
     * and isDestroed reports its negation.
     */
    private boolean isNotDestroed;

    public DialogCallbackImpl(){
        super();
        // Calling onInit here makes a new instance accept callDialog right away, without a
        // separate init call.
        onInit();
    }

    private void excuteOpenBuyTip(ArticleBean currentArticleBean, int playType){
        if(currentArticleBean == null){
            return;
        }
        String contentId = currentArticleBean.getContentId();
        String IsVipOnly = currentArticleBean.getIsVipOnly();
        String IsVipFree = currentArticleBean.getIsVipFree();
        boolean playtotal = currentArticleBean.isPlayTotal();
        boolean broadcastList = currentArticleBean.isBroadcastList();
        boolean permissionForCast = currentArticleBean.isPermissionForCast();
        // The current activity may be null or a non-Activity holder; executeCommonDialog then
        // returns at its instanceof check without showing anything.
        Activity curr = AppContext.getInstance().getCurrentActivity();
        // The broadcast-list flag counts only for beans that are playTotal. For example,
        // broadcastList true with playTotal false becomes false, so the broadcast prompt branch in
        // executeCommonDialog is skipped.
        if(broadcastList && !playtotal){
            broadcastList = false;
        }
        executeCommonDialog(curr,playType,contentId,IsVipOnly,IsVipFree,
                currentArticleBean.getIsListenAll(),currentArticleBean.getContentType(),broadcastList,
                permissionForCast,currentArticleBean);
    }

    /**
     * Prefers the bean's own title. Otherwise it borrows the currently playing article's title,
     * but only when the two share a non-empty articleId or a non-empty artId. For example, an
     * untitled bean with an empty articleId whose artId equals the current article's artId gets
     * the current title; every other case returns "".
     */
    private String getCurrentContentTitle(ArticleBean clickPaidPartBean) {
        if (clickPaidPartBean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(clickPaidPartBean.getContentTitle())) {
            return clickPaidPartBean.getContentTitle();
        }
        ArticleBean currentArticleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (currentArticleBean == null) {
            return "";
        }
        boolean isSame = (!TextUtils.isEmpty(clickPaidPartBean.getArticleId()) && TextUtils.equals(clickPaidPartBean.getArticleId(), currentArticleBean.getArticleId())) ||
                (!TextUtils.isEmpty(clickPaidPartBean.getArtId()) && TextUtils.equals(clickPaidPartBean.getArtId(), currentArticleBean.getArtId()));
        if (isSame) {
            return currentArticleBean.getContentTitle();
        }
        return "";
    }

    /**
     * Builds the centered trial dialog for a locked paid part. The buy button starts the paid-part
     * payment and then dismisses the dialog; the close icon only dismisses.
     */
    private View getPaidPartTrialBuyView(Activity act, ReusableDialog dialog, ArticleBean bean) {
        View paidTrialBuyView = LayoutInflater.from(act).inflate(R.layout.dialog_paid_part_trial_buy_tip, null);
        TextView tvBuy = paidTrialBuyView.findViewById(R.id.tv_buy);
        View ivClose = paidTrialBuyView.findViewById(R.id.iv_close);
        tvBuy.setOnClickListener(view -> {
            // When showLoginIfNeeded returns true, the handler returns without paying or
            // dismissing. Only a false result continues to the purchase. The same pattern guards
            // each button below.
            boolean isLogin = UserSession.getInstance().showLoginIfNeeded();
            if (isLogin) {
                return;
            }
            showPaidPartBuyDialog(act, bean);
            try {
                dialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        ivClose.setOnClickListener(view -> {
            dialog.dismissDialog();
        });
        return paidTrialBuyView;
    }

    /**
     * Builds the two-choice prompt: buy this item by contentId, or open membership. playtype 3
     * selects the audio background and any other value selects the video background; the
     * membership label is the same in both cases.
     */
    private View getViewDoulbe(Activity act, ReusableDialog dialog, int playtype,String contentId) {
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_listen_common_double, null);
        View llpopmain = view.findViewById(R.id.ll_pop_main);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvVip = (TextView) view.findViewById(R.id.tv_vip);
        View ivClose = view.findViewById(R.id.iv_close);
        tvContent.setText("单独购买节目");
        if (playtype == 3) {
            tvVip.setText("开通会员");
            llpopmain.setBackgroundResource(R.drawable.cab_buy_content_vip_audio);
        } else {
            tvVip.setText("开通会员");
            llpopmain.setBackgroundResource(R.drawable.cab_buy_content_vip_video);
        }
        tvContent.setOnClickListener(view2 -> {
            boolean isLogin = UserSession.getInstance().showLoginIfNeeded();
            if (isLogin) {
                return;
            }
            // With an empty contentId no purchase starts, but the dialog is still dismissed below.
            if (!TextUtils.isEmpty(contentId)) {
                PayController.getInstance(act).buyCourseWithoutCloseContext(act, contentId);
            }
            try {
                dialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        tvVip.setOnClickListener(view1 -> {
            boolean isLogin = UserSession.getInstance().showLoginIfNeeded();
            if (isLogin) {
                return;
            }
            // The membership page address comes from the vip_link preference. If it is empty
            // nothing opens, yet the dialog still closes.
            String link = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(link)) {
                WebViewHelper.openNativeUrl(act, link);
            }
            try {
                dialog.dismissDialog();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        ivClose.setOnClickListener(view1 -> dialog.dismissDialog());
        return view;
    }

    /**
     * type picks the background and behaviour. Types 1 (VIP-only) and 2 (broadcast) show a visible
     * membership button. Type 4 hides that button and makes the whole panel start a purchase of
     * contentId. Any other type keeps the layout's default background and leaves the panel without
     * a click action.
     */
    private View getViewSingle(Activity act, ReusableDialog dialog, String contentType, int type,String contentId) {
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_listen_common_tip, null);
        View llpopmain = view.findViewById(R.id.ll_pop_main);
        TextView tvRenew = (TextView) view.findViewById(R.id.tv_renew);
        View ivClose = view.findViewById(R.id.iv_close);
        if (type == 1) {
            llpopmain.setBackgroundResource(R.drawable.cab_buy_content_vip_alone);
            tvRenew.setText("开通会员");
            tvRenew.setVisibility(View.VISIBLE);
            llpopmain.setOnClickListener(null);
        } else if (type == 2) {
            llpopmain.setBackgroundResource(R.drawable.cab_buy_content_broadcast);
            tvRenew.setText("开通会员");
            tvRenew.setVisibility(View.VISIBLE);
            llpopmain.setOnClickListener(null);

        }else if(type == 4){
            llpopmain.setBackgroundResource(R.drawable.cab_buy_content_alone);
            tvRenew.setText("购买节目");
            tvRenew.setVisibility(View.GONE);
            llpopmain.setOnClickListener(v->{
                if (!TextUtils.isEmpty(contentId)) {
                    PayController.getInstance(act).buyCourseWithoutCloseContext(act, contentId);
                }
                try {
                    dialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }else {
            llpopmain.setOnClickListener(null);

        }
        tvRenew.setOnClickListener(view13 -> {
            boolean isLogin = UserSession.getInstance().showLoginIfNeeded();
            if (isLogin) {
                return;
            }
            // Only types 1 and 2 open the membership page from this button; for any other type a
            // click just dismisses after the login check.
            if (type == 1 || type == 2) {
                //点击开通
                String link = AppPrefs.getInstance().getString("vip_link");
                if (!TextUtils.isEmpty(link)) {
                    WebViewHelper.openNativeUrl(act, link);
                }
            }
            try {
                dialog.dismissDialog();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        ivClose.setOnClickListener(view12 -> dialog.dismissDialog());
        return view;
    }

    /**
     * Starts a paid-part purchase without its own dialog view. It sends goods type "26" and
     * isNotClose "1", takes the content id from ArticleChargeUtils.getArticleKey, and builds the
     * subtitle from the bean and the title resolved by getCurrentContentTitle.
     */
    private void showPaidPartBuyDialog(Activity activity, ArticleBean currentArticleBean) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        if (currentArticleBean == null) {
            return;
        }
        PayfeeParams params = new PayfeeParams();
        params.setIsNotClose("1").setGoodsType("26").setContentId(ArticleChargeUtils.getArticleKey(currentArticleBean))
        .setPaidPartPaySubtitle(ArticleChargeUtils.getArticleAuthorTitle(currentArticleBean, getCurrentContentTitle(currentArticleBean)));
        PayController.getInstance(activity).payFee(params,getPayCallback(activity));
    }

    @Override
    public void callDialog(ArticleBean currentArticleBean, int playType) {
        if(currentArticleBean == null ) return;
        if( !isNotDestroed) return;
        excuteOpenBuyTip(currentArticleBean,playType);
    }

    /**
     * IsListenAll is passed as "", which is not "1". If no earlier branch returns, the final
     * listen-all step therefore runs, with a null bean for the locked-article check.
     */
    public void executeCommonDialog(Context act, int playtype, String id, String IsVipOnly, String IsVipFree,
                                     String contentType,  boolean broadcastList, boolean permissionForCast) {
        executeCommonDialog(act,playtype,id,IsVipOnly,IsVipFree,"",contentType,broadcastList,permissionForCast,null);
    }

    //有声书购买弹窗
    public void showBookBuyDialog(Activity activity, String id, String contentType){
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        PayfeeParams params = new PayfeeParams();
        params.setIsNotClose("1").setContentId(id);
        if (TextUtils.equals("0", contentType)) {
            //节目
            params.setContentId(id).setGoodsType("1");
        } else {
            //书
            params.setLibraryId(id).setGoodsType("24");
        }
        PayController.getInstance(activity).payFee(params,getPayCallback(activity));
    }

    /**
     * Same as the shorter overload but with the caller's IsListenAll; no bean is passed.
     */
    public void executeCommonDialog(Context act, int playtype, String id, String IsVipOnly,
                                    String IsVipFree, String IsListenAll, String contentType,
                                     boolean broadcastList, boolean permissionForCast) {
        executeCommonDialog(act,playtype,id,IsVipOnly,IsVipFree,IsListenAll,contentType,broadcastList,permissionForCast,null);
    }

    private void executeCommonDialog(Context act, int playtype, String id, String IsVipOnly, String IsVipFree,
                                    String IsListenAll, String contentType,
                                     boolean broadcastList, boolean permissionForCast,ArticleBean currentArticleBean) {

        boolean isVip = false;
        // Requires a live Activity. A non-Activity context, or an activity that is finishing or
        // destroyed, shows nothing.
        if( !(act instanceof Activity)){
            return;
        }
        Activity tempAct = (Activity) act;
        if(tempAct.isFinishing() || tempAct.isDestroyed()){
            return;
        }
        boolean isResumed = true;
        ReusableDialog reusableDialog = null;
        // Only these three base activity types supply a resumed state and a reusable dialog. Any
        // other Activity leaves reusableDialog null and returns below, so no prompt appears.
        if (tempAct instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) tempAct;
            isResumed = base.isResume();
            reusableDialog = base.getReusDialog();
        }else if( tempAct instanceof BaseCommonVMActivity){
            BaseCommonVMActivity base = (BaseCommonVMActivity) tempAct;
            isResumed = !base.isPaused();
            reusableDialog = base.getReusDialog();
        }else if(tempAct instanceof BasePlayerVMActivity){
            BasePlayerVMActivity base = (BasePlayerVMActivity) tempAct;
            isResumed = !base.isPaused();
            reusableDialog = base.getReusDialog();
        }
        if( !isResumed )return;
        if(reusableDialog == null){
            return;
        }
        // contentType "1" skips all VIP checks and goes straight to the book payment. It uses
        // AppManager.currentActivity() rather than act, and showBookBuyDialog then takes its
        // non-"0" book path.
        if (TextUtils.equals("1", contentType)) {
            //书
            try {
                if (tempAct.isDestroyed()) {
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
            showBookBuyDialog(AppManager.currentActivity(), id, contentType);
            return;
        }
        UserSession session = UserSession.getInstance();
        UserAuthEntity userAuthEntity = session.getUserAuth().get();

        // A user counts as VIP when the auth entity exists and has a non-empty vip type. On
        // VIP-only content a VIP falls through to the later checks, while a non-VIP gets the type
        // 1 prompt.
        if (TextUtils.equals("1", IsVipOnly)) {

            if (userAuthEntity != null && !TextUtils.isEmpty(userAuthEntity.getVipType()))
                isVip = true;
            if (!isVip) {
                try {
                    if (tempAct.isDestroyed()) {
                        return;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }
                reusableDialog.setContentView(getViewSingle(tempAct,reusableDialog,contentType,1,""));
                reusableDialog.showDialog();
                return;
            }
        }

        // A broadcast-list bean without cast permission gets the type 2 prompt, whatever the
        // user's VIP status.
        if (broadcastList && !permissionForCast) {
            try {
                if (tempAct.isDestroyed()) {
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
            reusableDialog.setContentView(getViewSingle(tempAct,reusableDialog,contentType,2,""));
            reusableDialog.showDialog();
            return;
        }
        // On VIP-free content, a non-VIP is offered either membership or a single purchase of id;
        // a VIP continues to the listen-all check.
        if (TextUtils.equals("1", IsVipFree)) {

            if (userAuthEntity != null && !TextUtils.isEmpty(userAuthEntity.getVipType()))
                isVip = true;

            if (!isVip) {
                try {
                    if (tempAct.isDestroyed()) {
                        return;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }
                reusableDialog.setContentView(getViewDoulbe(tempAct,reusableDialog,playtype,id));
                reusableDialog.showDialog();
                return;
            }
        }

        // When IsListenAll is "1", nothing is shown. Otherwise a locked article gets the centered
        // trial view, and any other article gets the type 4 single-purchase prompt.
        if(!TextUtils.equals("1",IsListenAll)){
            try {
                if (tempAct.isDestroyed()) {
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
            if (ArticleChargeUtils.isArticleLocked(currentArticleBean)) {
                reusableDialog.setFullScreenGravity(Gravity.CENTER);
                reusableDialog.setContentView(getPaidPartTrialBuyView(tempAct, reusableDialog, currentArticleBean));
                reusableDialog.showDialog();
                return;
            }
            reusableDialog.setContentView(getViewSingle(tempAct,reusableDialog,contentType,4,id));
            reusableDialog.showDialog();
        }
    }

    /**
     * Each override only delegates to super, so payment outcomes are handled entirely by
     * PayResultHandler's own behaviour for the given context.
     */
    private PayResultHandler getPayCallback(Context context) {
        PayResultHandler payResultHandler = new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String title, PayEntity data) {
                super.onPaySuccess(title, data);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
        return payResultHandler;
    }

    @Override
    public void destroy() {
        // After this, callDialog ignores requests until onInit sets the flag again.
        this.isNotDestroed = false;
    }

    @Override
    public boolean isDestroed() {
        return !isNotDestroed;
    }

    @Override
    public void onInit() {
        this.isNotDestroed = true;
    }
}
