/*
 * Shows a bottom-sheet filter for a class list: picking a class, sort order or purchased state
 * reloads page 1 from ContentApi and updates the "view N items" label, and confirming hands the
 * choices back through OnFilterSelectedListener. onViewReady finds the views and applies the
 * starting radio checks, initData copies ids from the incoming ClassSelectedBean, and setPresenter
 * wires the listeners and preselects classes in the FlowLayout from those ids. Class ids,
 * sortType, purchasedType and classIdValue are shared by the handlers and the request. hideLoading
 * cancels the pending request and drops the activity reference, after which the close and confirm
 * clicks do nothing.
 */
package app.ui;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.span.CloseDialogFragment;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.model.bean.ClassSelectedBean;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;
import com.elrelor.android.newFramework.widget.FlowLayout;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import app.api2.ContentApi;
import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import bottomsheet.BaseBottomSheetFragment;

import io.galvafen.library.rx.RxActions;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ClassFilterDialog implements BottomDialogView {

    public CloseDialogFragment callback;
    public ImageView closeView;
    public RadioGroup sortGroup;
    public RadioGroup purchasedGroup;
    public TextView watchOutView;
    public View blankView;
    public View mainLayout;

    public List<ClassifiBean> classList;
    public FlowLayout flowLayout;
    public ClassSelectedBean selectedBean;
    public String oneClassId;
    public String subClassId;
    public ClassifiBean currentClass;
    public int sortType;
    public int purchasedType;
    public WeakReference<FragmentActivity> activityRef;
    public Subscription subscription;
    public int classIdValue;
    public ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    public OnFilterSelectedListener filterListener;
    /**
     * Starts true; onViewReady sets it false before checking the radio buttons, so a change event
     * seen while it is false only stores the value and skips loading, and each handler then sets
     * it back to true so later user changes reload.
     */
    public boolean ignoreCheckEvents = true;

    public ClassFilterDialog(FragmentActivity activity, CloseDialogFragment callback
            , List<ClassifiBean> classList, ClassSelectedBean selectedBean
            , int type, int purchasedType) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.classList = classList;
        this.selectedBean = selectedBean;
        this.sortType = type;
        this.purchasedType = purchasedType;

    }

    /**
     * Parses subClassId into classIdValue and reloads the count for it. A top-level class (parent
     * id empty or "0") uses its own id for both ids: parent "0", id "12" gives oneClassId =
     * subClassId = "12". Otherwise parent "3", id "12" gives oneClassId "3", subClassId "12". A
     * null class keeps the previous ids.
     */
    private void selectClass(ClassifiBean t) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        currentClass = t;
        if (currentClass != null) {
            currentClass.getSubClasses();
            if (TextUtils.isEmpty(currentClass.getParentId()) || TextUtils.equals("0", currentClass.getParentId())) {
                oneClassId = currentClass.getClassId();
                subClassId = currentClass.getClassId();
            } else {
                oneClassId = currentClass.getParentId();
                subClassId = currentClass.getClassId();
            }
        }
        // An empty or "0" id is not parsed, and a parse failure is only printed, so in both cases
        // classIdValue keeps its previous value and may still trigger a reload below.
        if (!TextUtils.isEmpty(subClassId) && !TextUtils.equals("0", subClassId)) {
            try {
                classIdValue = Integer.valueOf(subClassId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Zero means no class has been resolved yet, so no request is made.
        if (classIdValue == 0) {
            return;
        }

        loadContents(classIdValue);
    }


    /**
     * Asks the host to close only while the activity is still alive. After hideLoading() the reference
     * is null and the click does nothing.
     */
    private void onCloseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (this.activityRef != null
                && this.activityRef.get() != null
                && !this.activityRef.get().isDestroyed()) {
            if (callback != null) {
                callback.onPageSelected(2);
            }
        }
    }


    /**
     * Builds a new ClassSelectedBean from the current fields for the listener even when the
     * activity is already destroyed; only the close request through the callback is skipped in
     * that case.
     */
    private void onConfirmClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (this.activityRef == null
                || this.activityRef.get() == null) {
            return;
        }
        // Held in a local so the later isDestroyed check works on the same instance as the null
        // check above.
        final FragmentActivity activity = this.activityRef.get();
        if (filterListener != null) {
            ClassSelectedBean classSelectedBean = new ClassSelectedBean();
            classSelectedBean.setOneClassId(oneClassId);
            classSelectedBean.setSubClassId(subClassId);
            classSelectedBean.setSort(sortType);
            classSelectedBean.setIsPurchased(purchasedType);
            filterListener.onSelected(classSelectedBean);
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (callback != null) {
            callback.onPageSelected(2);
        }
    }

    /**
     * new_rb maps to 1 and hot_rb to 2; any other id leaves sortType unchanged. A reload needs a
     * resolved classIdValue.
     */
    private void onSortChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.new_rb) {
            sortType = 1;
        } else if (checkedId == R.id.hot_rb) {
            sortType = 2;
        }
        if (ignoreCheckEvents) {
            if (classIdValue == 0) return;
            loadContents(classIdValue);
        }
        ignoreCheckEvents = true;
    }

    /**
     * purchased_rb maps to 0 and un_purchased_rb to 1, using the same reload rule as the sort
     * group.
     */
    private void onPurchasedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.purchased_rb) {
            purchasedType = 0;
        } else if (checkedId == R.id.un_purchased_rb) {
            purchasedType = 1;
        }
        if (ignoreCheckEvents) {
            if (classIdValue == 0) return;
            loadContents(classIdValue);
        }
        ignoreCheckEvents = true;
    }

    public static void onLoadCompleted() {
    }

    /**
     * Skips the update when the label's context is not an Activity or is destroyed. A total of 150
     * shows the "99+" form, while 42 shows 42.
     */
    private void updateCountText(@NonNull PageDTO pageDTO) {
        int total = pageDTO.getTotal();
        Context context = watchOutView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        if (total > 99) {
            watchOutView.setText("查看 " + "99+ 个内容");
        } else {
            watchOutView.setText("查看 " + total + " 个内容");
        }

    }

    public static void onLoadError(Throwable t) {
    }

    @SuppressLint("SetTextI18n")
    public final void loadContents(int classId) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = ContentApi.getBookPage(classId, sortType, 1, purchasedType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountText)
                .doOnCompleted(ClassFilterDialog::onLoadCompleted)
                .doOnError(ClassFilterDialog::onLoadError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void hideLoading() {
        // Cancels the request so no late result updates a view that is going away.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
        }
        activityRef = null;
    }


    /**
     * Receives the confirmed class ids, sort and purchased type.
     */
    public interface OnFilterSelectedListener {
        void onSelected(ClassSelectedBean selectedBean);
    }

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public void onDialogShown() {
        // This and the other non-empty overrides below pass this dialog to
        // BottomDialogBehaviorUtil and add no logic of their own.
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction fragmentTransaction, @Nullable String s) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onBackPressed() {
        BottomDialogBehaviorUtil.onStop(this);
    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String s) {

    }

    @Override
    public void setTitle(String str) {
        BottomDialogBehaviorUtil.setDialogTag(this, str);
    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    @Override
    public boolean isDialogShowing() {
        return BottomDialogBehaviorUtil.canDismiss(this);
    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {

    }

    @Override
    public void onStop() {

    }



    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    @Override
    public void restoreState(@NonNull Bundle bundle) {

    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String s) {

    }

    /**
     * Relies on onViewReady having filled the view fields, and preselects from oneClassId and
     * subClassId, so initData must already have run for the incoming selection to appear. Class
     * selection is wired only when the list is non-empty.
     */
    @Override
    public void setPresenter(BaseBottomSheetFragment fragment) {
        if (classList != null && !classList.isEmpty()) {
            flowLayout.setClassifies(classList, this::selectClass);
            flowLayout.selectClassId(oneClassId, subClassId, true);
        }
        closeView.setOnClickListener(this::onCloseClick);
        watchOutView.setOnClickListener(this::onConfirmClick);

        sortGroup.setOnCheckedChangeListener(this::onSortChanged);
        purchasedGroup.setOnCheckedChangeListener(this::onPurchasedChanged);
    }

    @Override
    public void initData() {
        // Ids are taken only when the first-level id is present; otherwise the fields keep their
        // current values.
        if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getOneClassId())) {
            oneClassId = selectedBean.getOneClassId();
            subClassId = selectedBean.getSubClassId();
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager fragmentManager) {
        // 初始化视图
        blankView = view.findViewById(R.id.view_blank);
        mainLayout = view.findViewById(R.id.ll_mian);
        closeView = view.findViewById(R.id.iv_close);
        sortGroup = view.findViewById(R.id.sort_rg);
        purchasedGroup = view.findViewById(R.id.purchased_rg);
        flowLayout = view.findViewById(R.id.flow);
        watchOutView = view.findViewById(R.id.tv_watch_out);
        // The checks below trigger the change handlers only if they are already attached; with
        // this flag false, the first event stores its value without loading.
        ignoreCheckEvents = false;
        // Any sortType other than 2 is shown as "new", and any purchasedType other than 1 as
        // "purchased".
        if (sortType == 2) {
            sortGroup.check(R.id.hot_rb);
        } else {
            sortGroup.check(R.id.new_rb);
        }
        if (purchasedType == 1) {
            purchasedGroup.check(R.id.un_purchased_rb);
        } else {
            purchasedGroup.check(R.id.purchased_rb);
        }
        mainLayout.getLayoutParams();
    }

}
