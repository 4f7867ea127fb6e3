package login;

import com.tencent.tauth.IUiListener;

/**
 * QQ 登录回调对象
 */
public interface QqUiListener extends IUiListener {
}
