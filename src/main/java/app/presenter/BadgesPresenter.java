/*
 * Loads the member's badges through MemberRepository with RxJava, derives a list of title and type
 * entries from the badge groups on the io scheduler, and then shows the result or the error on the
 * main thread. A single subscription field tracks the in-flight load. Starting a new load,
 * receiving a result or error, and detaching each unsubscribe it, so only the latest load can
 * reach the view.
 */
package app.presenter;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AllBadgesBean;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;
import com.elrelor.android.newFramework.model.bean.BadgesTypeBean;

import app.api2.MemberRepository;

import app.contract.BadgesContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BadgesPresenter extends BasePresenter<BadgesContract.View> implements BadgesContract.Presenter{

    @Override
    public void loadBadges() {
        // Cancels a load still in flight so a repeated call cannot deliver two results.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // fillBadgeTypes sits before observeOn, so it runs on the io thread; showBadges and
        // showBadgesError run after it, on the main thread, and the subscribe error action then
        // prints the throwable.
        subscription = MemberRepository.getBadges()
                .subscribeOn(Schedulers.io())
                .doOnNext(BadgesPresenter::fillBadgeTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showBadges)
                .doOnError(this::showBadgesError)
                .subscribe(Actions.empty(), RxActions.printVariable("myBadges: "));
    }

    /**
     * Copies title and type from each AllBadgesBean into a new BadgesTypeBean and stores the
     * result on the same response object; an empty source gives an empty titleBeans list.
     */
    public static void fillBadgeTypes(BadgesRespBean badgesBean) {
        List<AllBadgesBean> source = badgesBean.getAllBadges();
        List<BadgesTypeBean> target = new ArrayList<>();
        for (AllBadgesBean item : source) {
            BadgesTypeBean typeBean = new BadgesTypeBean();
            typeBean.setTitle(item.getTitle());
            typeBean.setType(item.getType());
            target.add(typeBean);
        }
        badgesBean.setTitleBeans(target);
    }

    private void showBadges(BadgesRespBean badgesRespBean) {
        // The view is touched only while its activity is alive, but the subscription is released
        // in either case.
        if (getAliveActivity() != null) {
            view.showBadges(badgesRespBean);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    private void showBadgesError(Throwable throwable) {
        if (getAliveActivity() != null) {
            view.showError(throwable);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    /**
     * Shared by loadBadges, both result handlers and onDetach; null means no load is being
     * tracked.
     */
    public Subscription subscription;

    @Override
    public void onDetach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Cleared before super.onDetach so no later emission can reach a detached view.
        subscription = null;
        super.onDetach();
    }
}
