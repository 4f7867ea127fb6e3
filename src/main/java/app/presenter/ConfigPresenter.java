/*
 * Fetches the app configuration over HTTP, lets HomeConfigLoader parse it and reports the outcome
 * to the view on the main thread. The network callback never touches the view; it posts message 1
 * or 2 to ConfigHandler, which runs on the main looper and holds the presenter only weakly.
 * detachView cancels the call, drops queued messages and sets the handler to null. The callback
 * rereads the handler before posting, so a response that arrives after detaching is discarded.
 */
package app.presenter;

import app.ui.UnauthorizedCallback;
import app.contract.ConfigContract;
import app.util.HomeConfigLoader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class ConfigPresenter extends BasePresenter<ConfigContract.View2> implements ConfigContract.Presenter {

    /**
     * Kept so detachView can cancel the request in flight.
     */
    public Call call;
    /**
     * Set to null by detachView; the network callback treats null as the signal to stop.
     */
    public ConfigHandler handler = new ConfigHandler(this);

    // Handler messages: 1 = config loaded, 2 = request or parsing failed.
    @Override
    public void loadConfig() {
        getActivity2();
        StringBuilder sb = new StringBuilder();
        // The query carries the current display mode: a mode X gives the path
        // "other/config?sss=X".
        String mode = "?sss=" + AppContext.getDisplayMode();
        sb.append(mode);
        String path = "other/config" + sb.toString();
        call = NetUtils.getInstance().getRequest(path, new UnauthorizedCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                e.printStackTrace();
                // Reading the field into a local once means a detachView that nulls it cannot
                // cause a null dereference between the check and the send.
                ConfigHandler h = handler;
                if (h == null) {
                    return;
                }
                Message message = h.obtainMessage();
                message.what = 2;
                h.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ConfigHandler h = handler;
                if (h == null) {
                    response.close();
                    return;
                }
                if (response == null) {
                    try {
                        Message message = h.obtainMessage();
                        message.what = 2;
                        h.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    try {
                        Message message = h.obtainMessage();
                        message.what = 2;
                        h.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // body.string() reads the whole body, so the handler is read again afterwards in
                // case detachView ran in the meantime.
                String data = body.string();

                h = handler;
                if (h == null) {
                    return;
                }
                try {
                    // A JSONException from parsing is reported as failure with message 2.
                    HomeConfigLoader.getInstance().parseConfigJson(data, false);
                    Message message = h.obtainMessage();
                    message.what = 1;
                    h.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    h = handler;
                    if (h == null) {
                        return;
                    }
                    try {
                        Message message = h.obtainMessage();
                        message.what = 2;
                        h.sendMessage(message);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        if(call != null && !call.isCanceled()){
            try {
                call.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        call = null;
        // Removing every queued message and clearing the weak reference keeps a result posted
        // before detaching from being delivered.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler.clearRef();
        }
        handler = null;
        super.detachView();
    }

    public static class ConfigHandler extends Handler {

        /**
         * Weak, so a message still queued does not keep the presenter, and through it the view,
         * reachable.
         */
        public WeakReference<ConfigPresenter> viewRef;

        public ConfigHandler(ConfigPresenter view) {
            // Bound to the main looper, so handleMessage and the view calls in it run on the main
            // thread whichever thread posts.
            super(Looper.getMainLooper());
            // A null presenter leaves viewRef null, and every message is then ignored.
            if (view == null) {
                return;
            }
            viewRef = new WeakReference<>(view);
        }

        public void clearRef() {
            if (viewRef != null) {
                viewRef.clear();
            }
        }

        @Override
        public void handleMessage(Message message) {
            // Each guard drops the message silently: no reference, a message of null, presenter
            // collected, activity gone or view detached.
            if (viewRef == null) {
                return;
            }
            if (message == null) {
                return;
            }
            ConfigPresenter presenter = viewRef.get();
            if (presenter == null) {
                return;
            }
            if (presenter.getAliveActivity() == null) {
                return;
            }
            if(presenter.view == null){
                return;
            }
            switch (message.what) {
                case 1:
                    AppContext.getInstance().loadPodcastContentIds();
                    HomeConfigLoader.preloadHomeDialog();
                    presenter.view.complete();
                    break;
                // Failure still preloads the home dialog before showing the error; any other code
                // only shows the error.
                case 2:
                    HomeConfigLoader.preloadHomeDialog();
                    presenter.view.showError();
                    break;
                default:
                    presenter.view.showError();
                    break;
            }
        }
    }

}
