/*
 * Declares the methods a float-view controller implements, plus two shared tables of activity
 * class names. A controller and its FloatViewHost can reach each other: setFloatViewHost gives the
 * controller a host, and the host's getFloatViewController returns a controller. isVideoType and
 * isPlayerActive are the only host state the contract exposes. Both tables are static, are filled
 * once when the interface's fields are initialized, and map each fully qualified class name to
 * itself, so only the presence of a name carries meaning. Members are abstract declarations only,
 * so behaviour, call order and any state live in the implementing classes.
 */
package com.elrelor.android.callback;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.hms.agent.push.PushDetailActivity;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.ui.activity.ArtFirstGuideActivity;
import com.elrelor.android.newFramework.ui.activity.ArtGalleryActivity;
import com.elrelor.android.newFramework.ui.activity.ArtScanPhotoActivity;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.ui.activity.CertPageActivity;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.CreateInvoiceActivity;
import com.elrelor.android.newFramework.ui.activity.CreateWorkOrderActivity;
import com.elrelor.android.newFramework.ui.activity.DayNightSettingActivity;
import com.elrelor.android.newFramework.ui.activity.DialogSelectConActivity;
import com.elrelor.android.newFramework.ui.activity.EditAddressActivity;
import com.elrelor.android.newFramework.ui.activity.ExchangeCodeActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackSecondActivity;
import com.elrelor.android.newFramework.ui.activity.FeedbackFollowUpActivity;
import com.elrelor.android.newFramework.ui.activity.FineCommentDetailActivity;
import com.elrelor.android.newFramework.ui.activity.GoldenWordsActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceDetailActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceManagerActivity;
import com.elrelor.android.newFramework.ui.activity.InvoicesActivity;
import com.elrelor.android.newFramework.ui.activity.LaunchActivity;
import com.elrelor.android.newFramework.ui.activity.ListenDataNewActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.MindfulnessActivity;
import com.elrelor.android.newFramework.ui.activity.MyAddressActivity;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PDFViewActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.ui.activity.PlaySettingActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.activity.RefundActivity;
import com.elrelor.android.newFramework.ui.activity.ShoppingCartActivity;
import com.elrelor.android.newFramework.ui.activity.TodaySignActivity;
import com.elrelor.android.newFramework.ui.activity.VipEquitiyActivity;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.PreviewMediaActivity;
import com.elrelor.android.view.activity.PreviewPictureActivity;
import com.elrelor.android.view.activity.QRCodeActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.ReadBookClubActivity;
import com.elrelor.android.view.activity.mine.LoginActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.LoginQuickActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.elrelor.android.view.activity.mine.RegisterSecondActivity;
import com.elrelor.android.view.activity.mine.ResetPswActivity;
import com.elrelor.android.view.activity.mine.ResetPswSecondActivity;
import com.elrelor.android.view.activity.mine.SMSCodeActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.LanvoDorActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.activity.search.SearchActivity;
import com.elrelor.android.view.activity.setting.AboutActivity;
import com.elrelor.android.view.activity.setting.AccountBindActivity;
import com.elrelor.android.view.activity.setting.FeedBackCallBackActivity;
import com.elrelor.android.view.activity.setting.FeedBackNewActivity;
import com.elrelor.android.view.activity.setting.ModifyPasswordActivity;
import com.elrelor.android.view.activity.setting.PersonalInfoActivity;
import com.elrelor.android.view.activity.setting.PushSettingActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;
import com.elrelor.android.view.activity.setting.VerifyNewPhoneActivity;
import com.elrelor.android.view.activity.setting.VerifyNewPhoneSecondActivity;
import com.elrelor.android.view.activity.setting.VerifyPasswordActivity;

import java.util.Hashtable;

import app.card.FloatLifecycle;
import app.card.FloatWindow;

public interface FloatViewController extends FloatLifecycle {

    /**
     * Implemented by whatever owns the controller and passed in through setFloatViewHost;
     * getFloatViewController lets code that holds only the host reach a controller.
     */
    interface FloatViewHost{
        boolean isVideoType();
        boolean isPlayerActive();
        FloatViewController getFloatViewController();
    }

    /**
     * Like every interface field, this is implicitly public static final: the reference is fixed,
     * but the Hashtable stays mutable, so any code can put or remove names at runtime and every
     * reader sees the change. Hashtable synchronizes each call, so single reads and writes from
     * different threads do not corrupt it. The double-brace form creates an anonymous Hashtable
     * subclass whose instance initializer runs the puts below once.
     */
    Hashtable<String, String> floatActivityNames = new Hashtable<String, String>() {
        {
            // Keys come from Class.getName(), so a lookup matches only the exact binary name, such
            // as com.elrelor.android.newFramework.ui.activity.MainActivity and not MainActivity
            // alone. Class literals keep entries in step with renames and moves, because a stale
            // reference fails to compile, and evaluating a literal loads the class without running
            // its static initializers. This first entry is the one class in this table from
            // outside the com.elrelor packages.
            put(PushDetailActivity.class.getName(), PushDetailActivity.class.getName());

            put(LaunchActivity.class.getName(), LaunchActivity.class.getName());
            put(MainActivity.class.getName(), MainActivity.class.getName());
            put(AudioPlayerActivity.class.getName(), AudioPlayerActivity.class.getName());
            put(BrowserActivity.class.getName(), BrowserActivity.class.getName());
            put(MyGiftGiveActivity.class.getName(), MyGiftGiveActivity.class.getName());
            put(ArtGalleryActivity.class.getName(), ArtGalleryActivity.class.getName());
            put(ArtScanPhotoActivity.class.getName(), ArtScanPhotoActivity.class.getName());
            put(ArtFirstGuideActivity.class.getName(), ArtFirstGuideActivity.class.getName());

            put(LoginOrRegisterActivity.class.getName(), LoginOrRegisterActivity.class.getName());//登录

            put(SMSCodeActivity.class.getName(), SMSCodeActivity.class.getName());//验证码
            put(LoginActivity.class.getName(), LoginActivity.class.getName());//密码登录
            put(LoginQuickActivity.class.getName(), LoginQuickActivity.class.getName());
            put(RegisterSecondActivity.class.getName(), RegisterSecondActivity.class.getName());//注册
            put(ResetPswActivity.class.getName(), ResetPswActivity.class.getName());//重置密码
            put(ResetPswSecondActivity.class.getName(), ResetPswSecondActivity.class.getName());//重置密码
            put(GoldenWordsActivity.class.getName(), GoldenWordsActivity.class.getName());//金句

            put(TodaySignActivity.class.getName(), TodaySignActivity.class.getName());

            put(VipEquitiyActivity.class.getName(), VipEquitiyActivity.class.getName()); //会员权益

            put(FeedBackCenterActivity.class.getName(), FeedBackCenterActivity.class.getName()); //意见反馈中心

            put(FeedBackChatListActivity.class.getName(), FeedBackChatListActivity.class.getName());//意见反馈聊天页

            put(FeedbackFollowUpActivity.class.getName(), FeedbackFollowUpActivity.class.getName());//意见反馈跟进

            put(FeedBackSecondActivity.class.getName(), FeedBackSecondActivity.class.getName());

            put(CreateInvoiceActivity.class.getName(), CreateInvoiceActivity.class.getName());

            put(InvoiceDetailActivity.class.getName(), InvoiceDetailActivity.class.getName());//发票详情

            put(InvoiceManagerActivity.class.getName(), InvoiceManagerActivity.class.getName());//我的发票

            put(InvoicesActivity.class.getName(), InvoicesActivity.class.getName());


            put(CreateWorkOrderActivity.class.getName(), CreateWorkOrderActivity.class.getName());

            put(DialogSelectConActivity.class.getName(), DialogSelectConActivity.class.getName());//弹层内容选择

            put(SettingActivity.class.getName(), SettingActivity.class.getName());//设置页面

            put(DayNightSettingActivity.class.getName(), DayNightSettingActivity.class.getName());//日夜切换

            put(PersonalInfoActivity.class.getName(), PersonalInfoActivity.class.getName());//个人信息

            put(MyAddressActivity.class.getName(), MyAddressActivity.class.getName());//地址

            put(EditAddressActivity.class.getName(), EditAddressActivity.class.getName());

            put(AccountBindActivity.class.getName(), AccountBindActivity.class.getName());//账号绑定

            put(PlaySettingActivity.class.getName(), PlaySettingActivity.class.getName());//播放设置

            put(PushSettingActivity.class.getName(), PushSettingActivity.class.getName());//推送设置

            put(QRCodeActivity.class.getName(), QRCodeActivity.class.getName());    //二维码

            put(ExchangeCodeActivity.class.getName(), ExchangeCodeActivity.class.getName());   //兑换码

            put(AboutActivity.class.getName(), AboutActivity.class.getName());   //关于我们


            // LoginActivity is already a key from the entry above. Hashtable.put on an existing
            // key replaces its value, and since key and value are the same string, nothing
            // changes. The same holds for DayNightSettingActivity on the next line and for the
            // repeated ResetPswActivity and ResetPswSecondActivity puts further down, so dropping
            // one copy of a repeated line leaves the table as it was.
            put(LoginActivity.class.getName(), LoginActivity.class.getName());

            put(DayNightSettingActivity.class.getName(), DayNightSettingActivity.class.getName());

            put(MyCollectionActivity.class.getName(), MyCollectionActivity.class.getName()); //我收藏的

            put(PhysicalOrderActivity.class.getName(), PhysicalOrderActivity.class.getName());

            put(PhysicalOrderDetailActivity.class.getName(), PhysicalOrderDetailActivity.class.getName());

            put(CommodityDetailActivity.class.getName(), CommodityDetailActivity.class.getName());

            put(RefundActivity.class.getName(), RefundActivity.class.getName());

            put(MyOrderActivity.class.getName(), MyOrderActivity.class.getName());

            put(ShoppingCartActivity.class.getName(), ShoppingCartActivity.class.getName());

            put(VerifyPasswordActivity.class.getName(), VerifyPasswordActivity.class.getName());

            put(VerifyNewPhoneSecondActivity.class.getName(), VerifyNewPhoneSecondActivity.class.getName());

            put(VerifyNewPhoneActivity.class.getName(), VerifyNewPhoneActivity.class.getName());

            put(ModifyPasswordActivity.class.getName(), ModifyPasswordActivity.class.getName());

            put(FeedBackNewActivity.class.getName(), FeedBackNewActivity.class.getName());

            put(FeedBackCallBackActivity.class.getName(), FeedBackCallBackActivity.class.getName());

            put(ResetPswActivity.class.getName(), ResetPswActivity.class.getName());
            put(ResetPswActivity.class.getName(), ResetPswActivity.class.getName());
            put(ResetPswSecondActivity.class.getName(), ResetPswSecondActivity.class.getName());
            put(CommentActivity.class.getName(), CommentActivity.class.getName());
            put(CommentDetailActivity.class.getName(), CommentDetailActivity.class.getName());
            put(PreviewPictureActivity.class.getName(), PreviewPictureActivity.class.getName());

            put(FineCommentDetailActivity.class.getName(), FineCommentDetailActivity.class.getName());  //精选评论

            put(ListenDataNewActivity.class.getName(), ListenDataNewActivity.class.getName());

            put(CertPageActivity.class.getName(), CertPageActivity.class.getName());//证书页面

            put(PreviewMediaActivity.class.getName(), PreviewMediaActivity.class.getName());//预览视频页面

            put(PDFViewActivity.class.getName(), PDFViewActivity.class.getName());//pdf

            put(SearchActivity.class.getName(), SearchActivity.class.getName());

            put(MindfulnessActivity.class.getName(), MindfulnessActivity.class.getName());
        }};

    /**
     * A second table in the same style, under the same public, mutable, shared rules. None of its
     * six names is also a key in floatActivityNames, so a given activity class name is found in at
     * most one of the two tables; adding a class to both would end that.
     */
    Hashtable<String, String> readerActivityNames = new Hashtable<String, String>() {
        {
            put(ClassBookActivity.class.getName(), ClassBookActivity.class.getName());
            put(ReadBookClubActivity.class.getName(), ReadBookClubActivity.class.getName());
            put(ReaderActivity.class.getName(), ReaderActivity.class.getName());
            put(PlayTableDetailActivity.class.getName(), PlayTableDetailActivity.class.getName());
            put(AlbumDetailActivity.class.getName(), AlbumDetailActivity.class.getName());
            put(LanvoDorActivity.class.getName(), LanvoDorActivity.class.getName());
        }};

    /**
     * Returns a FragmentActivity rather than a plain Activity, so callers get its support fragment
     * manager and lifecycle through this one accessor.
     */
    FragmentActivity getActivity();

    /**
     * The interface fixes no order among bindView, initWidget, initData, setListeners and
     * setupToolbar, and none of them returns a value to signal success. Each implementation
     * decides which must run first, so check the implementing class before reordering these calls.
     */
    void bindView(View view);

    void initData();

    void refreshData();

    /**
     * Takes an int, unlike View.setAlpha's float from 0 to 1, so the accepted range and how it
     * maps onto the view are set by the implementation.
     */
    void setFloatAlpha(int alpha);

    /**
     * FloatWindow is from the app.card package, the same package as the parent FloatLifecycle
     * interface.
     */
    FloatWindow getFloatDelegate();

    void setListeners();

    void showFloatView();

    void pausePlayback();

    void setupToolbar();

    void refreshFloat();

    /**
     * The contract does not tie this result to showFloatView and hideFloatView; whether it
     * reflects those calls depends on the implementation.
     */
    boolean isFloatShowing();

    void onViewClick(View v);

    void releaseFloat();

    void initWidget();

    /**
     * Returns void, unlike View.onTouchEvent and Activity.dispatchTouchEvent, so it cannot report
     * whether it consumed the event. The caller keeps its own dispatch decision whatever this
     * method does.
     */
    void handleTouchEvent(MotionEvent ev);

    void hideFloatView();

    /**
     * Takes the nested FloatViewHost type declared above, so any class implementing that interface
     * can be passed in, whether or not it is an activity.
     */
    void setFloatViewHost(FloatViewHost host);

    void onPlayerStateUpdate(UpdataPlayerStateMsg msg);

    /**
     * This method, onDetachedFromWindow and onWindowFocusChanged(boolean) match the signatures of
     * the same-named Activity callbacks, so a host activity can call each one from its own
     * override with the arguments it received.
     */
    void onAttachedToWindow();

    void setPlayerVisible(boolean visible);

    void onDetachedFromWindow();

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(@NonNull Configuration newConfig);

}
