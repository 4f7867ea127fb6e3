/*
 * Registers a caller's action to run when the shared RxBus posts a login-success event.
 */
package app.event;

import com.elrelor.android.bean.EventConstants;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginEventSubscriber {

    public static void subscribeLogin(Action1<Object> doOnNextAction){
        // The event is received on an io thread and delivered on the main thread, and the filter
        // drops it unless UserSession reports logged in at that moment, so doOnNextAction runs
        // only then; errors go to RxActions.printThrowable with the given tag.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Object, Boolean>() {  // 过滤
                    @Override
                    public Boolean call(Object o) {
                        return UserSession.getInstance().getLoggedIn().get();
                    }
                })
                .doOnNext(doOnNextAction)  // 处理
                .subscribe(Actions.empty(), RxActions.printThrowable("--subscribeLogin--")); // 执行
    }
}
