/*
 * Demo screen with one button per share target: each click builds a share request through
 * ShareBuilder and sends it, and the results show up as toasts. The inherited onCreate calls
 * setContentLayout, findViews, initQqListener, bindListeners and initData in that order. So the
 * buttons exist before listeners are attached, and qqListener exists before shareToQq or
 * shareToQzone pass it on. QQ and Qzone requests report through qqListener, and most others
 * through shareListener. Weibo reports through this activity as its callback. qqListener in turn
 * forwards into shareListener.
 */
package com.cyrimex.api.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.cyrimex.api.share.ShareEntryActivity;

import io.galvafen.utils.common.ToastHelper;

import com.elrelor.android.R;
import share.ShareListenerAdapter;

import app.share.ShareBuilder;

/**
 * description: 发送给朋友案例
 */
public class ShareDemoActivityShare extends ShareEntryActivity implements View.OnClickListener {
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public Button qqButton;
    public Button qzoneButton;
    public Button sinaButton;
    public Button alipayButton;
    public Button wechatSessionButton;
    public Button wechatMomentsButton;
    public Button doubanButton;

    /**
     * Builds an explicit intent with no extras; the caller still has to start it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ShareDemoActivityShare.class);
        return intent;
    }

    @Override
    public void bindListeners() {
        // Replaces whatever shareListener held. qqListener, built earlier in onCreate, reads
        // shareListener when a callback fires rather than capturing it, so its QQ results still
        // reach these toasts.
        shareListener = new ShareListenerAdapter() {
            @Override
            public void onFinish() {
                ToastHelper.showMessage(ShareDemoActivityShare.this, "成功结束");
            }

            @Override
            public void onFailure() {
                ToastHelper.showMessage(ShareDemoActivityShare.this, "分享失败");
            }

            @Override
            public void onCancel() {
                ToastHelper.showMessage(ShareDemoActivityShare.this, "分享取消");
            }

            @Override
            public void onSuccess() {
                ToastHelper.showMessage(ShareDemoActivityShare.this, "分享成功");
            }
        };
        // Relies on findViews having run first, which the inherited onCreate ensures; called
        // earlier, these fields are null and this throws NullPointerException.
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        wechatSessionButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        doubanButton.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        // Each cast assumes the id in the layout set by setContentLayout is a Button: a missing id
        // leaves the field null, and another view type throws ClassCastException.
        qqButton = (Button) findViewById(R.id.sharedemo_activity_qq_button);
        qzoneButton = (Button) findViewById(R.id.sharedemo_activity_qzone_button);
        sinaButton = (Button) findViewById(R.id.sharedemo_activity_sina_button);
        alipayButton = (Button) findViewById(R.id.sharedemo_activity_alipay_button);
        wechatSessionButton = (Button) findViewById(R.id.sharedemo_activity_wechat_session_button);
        wechatMomentsButton = (Button) findViewById(R.id.sharedemo_activity_wechat_moments_button);
        doubanButton = (Button) findViewById(R.id.sharedemo_activity_douban_button);
    }

    public final void shareToAlipay() {
        ShareBuilder.alipay(this, shareListener)
                .asImage().setTitle("分享title")
                .setDescription("分享description")
                .setUrl("https://img.alicdn.com/tps/TB17ghmIFXXXXXAXFXXXXXXXXXX.png").share();
    }

    public final void shareToDouban() {
    }

    public final void shareToQq() {
        // Passes qqListener rather than shareListener because the base class hands QQ results to
        // the Tencent SDK in onActivityResult together with qqListener.
        ShareBuilder.qq(this, qqListener)
                .linkShare().setTargetUrl("http://baidu.com")
                .setTitle("分享title").setSummary("分享summary").setImageUrl("http://qzonestyle.gtimg.cn/qzone/vas/opensns/res/img/fenxiangxiaoxidaoQQ-dingxiangfenxiang-02.png").share();
    }

    public final void shareToQzone() {
        ShareBuilder.qzone(this, qqListener)
                .setTitle("分享title")
                .setUrl("http://baidu.com")
                .setSummary("这个梗概是可选的，最多600个字符")
                .addImageUrl("http://qzonestyle.gtimg.cn/qzone/vas/opensns/res/img/fenxiangxiaoxidaoQQ-dingxiangfenxiang-02.png").share();
    }

    public final void shareToSina() {
        // Takes no listener. The base class's onNewIntent passes this activity as the Weibo
        // callback, and its onComplete, onError and onCancel forward to shareListener.
        ShareBuilder.weibo(this)
                .pause().setStyle("分享title")
                .setLabel("http://share-demo.example/")
                .setText("分享description")
                .setColor("http://qzonestyle.gtimg.cn/qzone/vas/opensns/res/img/fenxiangxiaoxidaoQQ-dingxiangfenxiang-02.png")
                .setTag("分享内容").share();
    }

    public final void shareToWechatMoments() {
        ShareBuilder.wechatMoments(this, shareListener)
                .webpage().setWebpageUrl("https://www.baidu.com/")
                .setTitle("分享title")
                .setDescription("分享description")
                .setImageResource(R.drawable.share_thumb).send();
    }

    public final void shareToWechatSession() {
        ShareBuilder.wechat(this, shareListener)
                .webpage().setWebpageUrl("https://www.baidu.com")
                .setTitle("我是title")
                .setDescription("我是description")
                .setImageUrl("http://img1.imgtn.bdimg.com/it/u=3478562145,228338662&fm=21&gp=0.jpg").send();
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the button fields, so only the views found in findViews
        // start a share; any other view only logs.
        if (v == qqButton) {
            Log.d("qq share", "clicked");
            shareToQq();
        } else if (v == qzoneButton) {
            Log.d("qqzone share", "clicked");
            shareToQzone();
        } else if (v == sinaButton) {
            Log.d("sina share", "clicked");
            shareToSina();
        } else if (v == alipayButton) {
            Log.d("alipay share", "clicked");
            shareToAlipay();
        } else if (v == wechatSessionButton) {
            Log.d("wechat session share", "clicked");
            shareToWechatSession();
        } else if (v == wechatMomentsButton) {
            Log.d("wecaht moments share", "clicked");
            shareToWechatMoments();
        } else if (v == doubanButton) {
            Log.d("douban share", "clicked");
            shareToDouban();
        } else {
            Log.d("nothing match", "nothing will continue");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.share_demo_activity_share);
    }
}
