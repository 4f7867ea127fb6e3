/*
 * Overrides the share actions of ShareDialogViewModel3 for each platform, using the share fields
 * inherited from it (params, activity, title, url and image). Each action builds and sends its
 * share and then calls recordShare. The copy-link option is turned off.
 */
package app.share2;

import android.text.TextUtils;

import com.elrelor.android.entity.params.ShareParams;

import io.galvafen.library.helper.AppManager;

import rx.functions.Action0;

import app.share.ShareBuilder;

public class ShareActionViewModel extends ShareDialogViewModel3 {
  public ShareActionViewModel(ShareParams shareParams) {
    super(shareParams);
  }

  @Override
  public Action0 createQqAction() {
    return new Action0() {
      @Override
      public void call() {
        // An empty share type sends an article share carrying only the title. Any other type sends
        // a link share with the target URL, title and image.
        if (TextUtils.isEmpty(shareParams.getShareType())){
          ShareBuilder.qq(activity, createQqListener()).articleShare().setTitle(title).share();
        }else{
          ShareBuilder.qq(activity, createQqListener()).linkShare().setTargetUrl(shareUrl).setTitle(title).setImageUrl(shareImg).share();
        }
       recordShare();
      }
    };
  }

  @Override
  public Action0 createWechatAction() {
    return new Action0() {
      @Override
      public void call() {
        // WeChat and Moments send plain text holding only the title. They use AppManager's current
        // activity rather than the inherited activity field.
        ShareBuilder.wechat(AppManager.currentActivity(), createWechatCallback())
            .text()
            .setText(title)
            .send();
        recordShare();
      }
    };
  }

  @Override
  public Action0 createMomentsAction() {
    return new Action0() {
      @Override
      public void call() {
        ShareBuilder.wechatMoments(AppManager.currentActivity(), createWechatCallback())
            .text()
            .setText(title)
            .send();
        recordShare();
      }
    };
  }

  @Override
  public Action0 createWeiboAction() {
    return new Action0() {
      @Override
      public void call() {
        // Weibo uses the inherited activity and passes the title as the tag.
        ShareBuilder.weibo(activity)
            .pause()
            .setTag(title)
            .share();
        recordShare();
      }
    };
  }

  @Override
  public boolean isCopyLinkEnabled() {
    // Returning false removes the copy-link option for this share dialog.
    return false;
  }

  @Override
  public void onShareFinished() {
    super.onShareFinished();
  }


}
