/*
 * A list-row view model for a "mark as read" toggle. It takes two RxProperty streams, the article
 * details and a finished Boolean. Each non-empty value rewrites finishFlag, then refreshStatus
 * derives `finished`, the status text, and the row's text colour and background from that flag.
 * Clicks pass through several guards before onToggleListener is called. setDetailsProperty and
 * setFinishProperty must both be called before the view attaches, because subscribeData
 * dereferences both without a null check. onDestroy unsubscribes the streams and drops them.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.LibArticleDetailsEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.common.EmptyUtils;
import app.databinding.ItemLibFinishBinding;
import app.list.ThemeViewModel;
import app.user.UserSession;
import app.util.ClickDebouncer;

public class FinishItemViewModel extends ThemeViewModel<ViewInterface<ItemLibFinishBinding>> {
    public String title;
    public String subtitle;
    /**
     * These four colour resource ids default to transparent and are read only by the drawable
     * getters at the end of the class. refreshStatus uses its own fixed colour and drawable
     * resources instead.
     */
    @ColorRes
    public int normalBgRes = R.color.transparent;
    @ColorRes
    public int normalTextRes = R.color.transparent;
    @ColorRes
    public int finishedBgRes = R.color.transparent;
    @ColorRes
    public int finishedTextRes = R.color.transparent;
    public ObservableBoolean visible = new ObservableBoolean(true);
    /**
     * refreshStatus overwrites this from finishFlag, so a value set through setFinished lasts only
     * until the next refreshStatus call.
     */
    public ObservableBoolean finished = new ObservableBoolean(false);

    public ObservableField<String> statusText = new ObservableField<>();

    public Action1<Boolean> onToggleListener;
    public RxProperty<Boolean> finishProperty;
    public RxProperty<LibArticleDetailsEntity> detailsProperty;
    /**
     * finishFlag "1" means finished; any other value, including null, means not finished.
     * subscribeFlag is "1" when the details report a subscription and "" otherwise.
     */
    public String finishFlag, subscribeFlag;

    public FinishItemViewModel(){
        setRefreshEnabled(false);
    }

    /**
     * The first guard means the row can only be marked, not unmarked, so the listener is only ever
     * called with false. The debounce check runs only after the finished and login checks have
     * passed.
     */
    private void onToggleClicked(View v){
        if(finished.get()) return;
        if(UserSession.getInstance().showLoginIfNeeded()) return;
        if(ClickDebouncer.isFastClick()) return;
        if(onToggleListener == null) return;
        onToggleListener.call(finished.get());
    }

    private void bindDetails(LibArticleDetailsEntity entity){
        // Example: with subData present and getIsSub() == "1" this yields "1"; with subData null,
        // or isSub "0", it yields "".
        subscribeFlag = entity.getSubData() != null && TextUtils.equals("1", entity.getSubData().getIsSub()) ?
                entity.getSubData().getIsSub() : "";
        finishFlag = entity.getIsFinish();
        refreshStatus();
    }

    private void bindFinishState(Boolean isFinish){
        // Maps true to "1" and false to "0". A null Boolean would throw on unboxing; subscribeData
        // passes values through isFinishNotNull before they reach here.
        finishFlag = isFinish ? "1" : "0";
        refreshStatus();
    }

    /**
     * Needs an attached view, because it writes straight to the binding. It is called on attach
     * and after each stream value.
     */
    public final void refreshStatus() {
        finished.set(TextUtils.equals("1", finishFlag));
        if(!finished.get()){
            statusText.set("标记读完");
        }else {
            statusText.set("已读完");
        }
        // A finished row gets the dark text colour on the light background; an unfinished row gets
        // the gold text colour on the dark background.
        if(finished.get()){ // 已读完
            getView().getBinding().name.setTextColorRes(R.color.color_2E4E6F_A5C2E2);
            getView().getBinding().listContainer.setBackgroundResource(R.drawable.shape_cab_d3e1f0_conner2_lib);
        }else {
            getView().getBinding().name.setTextColorRes(R.color.color_E5CC89_E5CC89);
            getView().getBinding().listContainer.setBackgroundResource(R.drawable.shape_cab_2e4e6f_conner2_lib);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return super.isRefreshEnabled();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released and both fields nulled before super.onDestroy(). Calling
        // subscribeData after this point would throw.
        if(detailsProperty != null && !detailsProperty.isUnsubscribed())
            detailsProperty.unsubscribe();
        if(finishProperty != null && !finishProperty.isUnsubscribed())
            finishProperty.unsubscribe();
        detailsProperty = null;
        finishProperty = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        getView().getBinding().name.setNightColorFromAttrs(true);
        // Runs before subscribeData so the row first reflects any flag given through
        // setFinishFlag, before stream values arrive.
        refreshStatus();
        subscribeData();
    }

    /**
     * 业务数据订阅
     */
    public final void subscribeData() {
        // Values are observed on the main thread because bindDetails ends in binding writes. The
        // real work happens in doOnNext; the subscriber's onNext is empty and only errors are
        // printed, tagged with the class and stream name.
        detailsProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 过滤data实体为空的情况
                .filter(FinishItemViewModel::isDetailsNotNull)
                .doOnNext(this::bindDetails)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--"+ "subReaderDetailEntity--"));
        // The two streams both write finishFlag, so whichever emits last decides the displayed
        // state.
        finishProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 过滤data实体为空的情况
                .filter(FinishItemViewModel::isFinishNotNull)
                .doOnNext(this::bindFinishState)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--"+ "isFinishBoolean--"));
    }

    /**
     * 阅读详情数据是否不为空
     */
    public static Boolean isDetailsNotNull(LibArticleDetailsEntity detailsResultEntity) {
        return !EmptyUtils.isEmptyObject(detailsResultEntity);
    }

    /**
     * 读完状态是否不为空
     */
    public static Boolean isFinishNotNull(Boolean boo) {
        return !EmptyUtils.isEmptyObject(boo);
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    public View.OnClickListener getToggleClickListener() {
        // Returns a new lambda on every call.
        return v -> onToggleClicked(v);
    }

    public FinishItemViewModel setOnToggleListener(Action1<Boolean> onToggleListener) {
        this.onToggleListener = onToggleListener;
        return this;
    }

    public FinishItemViewModel setFinishProperty(RxProperty<Boolean> finishProperty) {
        this.finishProperty = finishProperty;
        return this;
    }

    public FinishItemViewModel setDetailsProperty(RxProperty<LibArticleDetailsEntity> detailsProperty) {
        this.detailsProperty = detailsProperty;
        return this;
    }

    public FinishItemViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    /**
     * Does not call refreshStatus itself; the flag takes effect at the next refresh, for example
     * in onViewAttached.
     */
    public FinishItemViewModel setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
        return this;
    }

    public FinishItemViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public FinishItemViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public FinishItemViewModel setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
        return this;
    }

    public FinishItemViewModel setNormalTextRes(int normalTextRes) {
        this.normalTextRes = normalTextRes;
        return this;
    }

    public FinishItemViewModel setFinishedBgRes(int finishedBgRes) {
        this.finishedBgRes = finishedBgRes;
        return this;
    }

    public FinishItemViewModel setFinishedTextRes(int finishedTextRes) {
        this.finishedTextRes = finishedTextRes;
        return this;
    }

    public FinishItemViewModel setFinished(boolean finished) {
        this.finished.set(finished);
        return this;
    }

    public FinishItemViewModel setSubscribeFlag(String subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
        return this;
    }

    /**
     * Each getter resolves its resource id on every call, so a setter that runs before binding
     * decides what the getter returns.
     */
    public Drawable getNormalBackground(){
        return getDrawables(normalBgRes);
    }

    public Drawable getNormalTextDrawable(){
        return getDrawables(normalTextRes);
    }

    public Drawable getFinishedBackground(){
        return getDrawables(finishedBgRes);
    }

    public Drawable getFinishedTextDrawable(){
        return getDrawables(finishedTextRes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_finish;
    }
}
