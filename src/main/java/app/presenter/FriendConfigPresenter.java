/*
 * Loads the friend configuration from the "other/config" endpoint and passes the outcome to the
 * view through a main-looper handler. loadFriendConfig's OkHttp callback parses data.friend_config
 * into friendConfig and hands the whole body to HomeConfigLoader. It then posts message 1 on
 * success, or message 2 carrying the exception on any failure. FriendConfigHandler holds the
 * presenter only weakly and checks the activity and view before dispatching. refreshFriendConfig
 * separately streams user equity items to the view with Rx, and onDetach cancels it, clears queued
 * messages and the weak reference, and nulls the handler.
 */
package app.presenter;

import app.util.HomeConfigLoader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.FriendConfigBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.MemberRepository;
import app.contract.FriendConfigContract;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FriendConfigPresenter extends BasePresenter<FriendConfigContract.View2> implements FriendConfigContract.Presenter {

    public Subscription subscription;
    /**
     * Written on the response callback thread before message 1 is posted, and read by the handler
     * on the main thread when it shows the config.
     */
    public FriendConfigBean friendConfig;
    /**
     * Created with the presenter so loadFriendConfig can capture it. It is null after onDetach.
     */
    public FriendConfigHandler handler = new FriendConfigHandler(this);

    /**
     * Static no-op used as the doOnCompleted hook in refreshFriendConfig.
     */
    public static void onFriendListCompleted() {
        // loading completed
    }

    private void showFriendList(List friendList) {
        if (getAliveActivity() != null) {
            // A null list becomes an empty list, so the view never receives null.
            view.showEquityItems(friendList == null ? new ArrayList<>() : friendList);
        }
    }

    /**
     * No-op doOnError hook; errors still reach the error action passed to subscribe.
     */
    public static void onFriendListError(Throwable throwable) {
    }

    @Override
    public void loadFriendConfig() {
        getActivity2();
        // Captured in a local final so the callback keeps posting to this handler even after
        // onDetach nulls the field. Those late messages are then dropped because the weak
        // reference has been cleared.
        final FriendConfigHandler handler = this.handler;
        // The display mode is sent as the sss query parameter.
        String url = "other/config" + "?sss=" + AppContext.getDisplayMode();
        NetUtils.getInstance().getRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing response or body is reported as message 2 with a NullPointerException,
                // so obj holds an Exception on every failure path.
                if (response == null) {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = new NullPointerException();
                    handler.sendMessage(message);
                    return;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = new NullPointerException();
                    handler.sendMessage(message);
                    return;
                }
                // data is kept because it is parsed twice: here for friend_config and again by
                // HomeConfigLoader.
                String data = responseBody.string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONObject throws if data or friend_config is missing, which goes to the
                    // outer catch. optString yields an empty string for absent fields.
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    JSONObject jsonObjectFriend = jsonObjectData.getJSONObject("friend_config");
                    friendConfig = new FriendConfigBean();
                    friendConfig.setOnline(jsonObjectFriend.optString("online"));
                    friendConfig.setHasBuyImg(jsonObjectFriend.optString("my_buy_image"));
                    friendConfig.setNotBuyImg(jsonObjectFriend.optString("my_not_buy_image"));
                    friendConfig.setLink(jsonObjectFriend.optString("my_image_link"));
                    try {
                        // Message 1 is posted only after loadConfig returns; a JSONException from
                        // it becomes message 2 instead.
                        HomeConfigLoader.getInstance().loadConfig(data);
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = e;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = e;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void refreshFriendConfig() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = MemberRepository.getUserEquities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showFriendList)
                .doOnCompleted(FriendConfigPresenter::onFriendListCompleted)
                .doOnError(FriendConfigPresenter::onFriendListError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        Subscription subs = subscription;
        if (subs != null && !subs.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (handler != null) {
            // With queued messages removed and the weak reference cleared, any message posted
            // later is a no-op.
            handler.removeCallbacksAndMessages(null);
            handler.clearPresenter();
        }
        handler = null;
        // Base cleanup runs after the local cleanup here.
        super.onDetach();
    }

    /**
     * Static, so it holds no implicit reference to the presenter. The WeakReference lets the
     * presenter be collected while messages are still queued.
     */
    public static class FriendConfigHandler extends Handler {
        public WeakReference<FriendConfigPresenter> presenterRef;
        public FriendConfigHandler(FriendConfigPresenter presenter) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // posts.
            super(Looper.getMainLooper());
            // With a null presenter, presenterRef stays null and every message is ignored.
            if (presenter == null) {
                return;
            }
            this.presenterRef = new WeakReference<FriendConfigPresenter>(presenter);
        }

        public void clearPresenter() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenterRef == null) {
                return;
            }
            if (msg == null) {
                return;
            }
            FriendConfigPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Messages are dropped once the activity or the view is gone.
            if (presenter.getAliveActivity() == null) {
                return;
            }
            // check view
            if (presenter.view == null) {
                return;
            }
            switch (msg.what) {
                // Success: preload the home dialog, load podcast content ids, then show the parsed
                // friendConfig.
                case 1:
                    HomeConfigLoader.preloadHomeDialog();
                    AppContext.getInstance().loadPodcastContentIds();
                    presenter.view.showFriendConfig(presenter.friendConfig);
                    break;
                // Failure still preloads the home dialog before reporting. obj is cast to
                // Exception.
                case 2:
                    HomeConfigLoader.preloadHomeDialog();
                    presenter.view.showConfigError((Exception) msg.obj);
                    break;
                // Any other what value also reports msg.obj as the error.
                default:
                    presenter.view.showConfigError((Exception) msg.obj);
                    break;
            }
        }
    }
}
