/*
 * Shows recharge rules as a dialog list. fetchRules, started by the constructor, shows a loading
 * item and fetches the rules after a 200 ms delay on the io scheduler. It keeps the rules whose
 * type is "android" and, on the main thread, appends each one to rules and calls showRules.
 * showRules rebuilds the adapter from the whole rules list each time. Each complete rule becomes a
 * swipe-down item, a formatted title label, numbered detail lines and a spacer. An empty result or
 * an error leaves an empty-state item whose retry runs fetchRules again.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.RulesEntity;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import app.viewmodel2.LoadingViewModel;
import app.viewmodel2.RuleTextViewModel;
import app.viewmodel2.TextItemViewModel;
import app.viewmodel2.SpaceLineViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.book.viewmodel.SwipeDownViewModel;

public class RechargeRulesDialog extends BaseCommonDialog {
    /**
     * Rules gathered by the current fetch; it is cleared when a fetch starts and read in full by
     * showRules each time a rule is added.
     */
    public List<RulesEntity> rules = new ArrayList<>();

    public RechargeRulesDialog(@NonNull Context context) {
        super(context);
        fetchRules();
    }

    /**
     * Replaces everything in the list with the single empty-state item.
     */
    public void showEmptyState() {
        getAdapter().clear();
        getAdapter().add(createEmptyViewModel());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * True when at least one rule is non-null and has a non-empty title and non-empty details, the
     * same test the second filter in showRules applies to a single rule.
     */
    private boolean hasValidRule() {
        for (RulesEntity entity : rules) {
            if (entity != null && Strings.isNotEmpty(entity.getTitle())
                    && Collections.isNotEmpty(entity.getDetails())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The immediate schedulers keep this work on the calling thread. It is called once per
     * received rule and redraws every rule so far, so with three rules the list is built three
     * times and only the last pass shows all three.
     */
    public final void showRules() {
        if (Collections.isEmpty(rules)) {
            showEmptyState();
            return;
        }
        getAdapter().clear();
        Observable.from(rules)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .filter(new Func1<RulesEntity, Boolean>() {
                    @Override
                    public Boolean call(RulesEntity rulesEntity) {
                        return rulesEntity != null;
                    }
                })
                .filter(new Func1<RulesEntity, Boolean>() {
                    @Override
                    public Boolean call(RulesEntity rulesEntity) {
                        boolean isAllow = Strings.isNotEmpty(rulesEntity.getTitle())
                                && Collections.isNotEmpty(rulesEntity.getDetails());
                        if (!isAllow && !hasValidRule()) showEmptyState();
                        return isAllow;
                    }
                })
                .flatMap(new Func1<RulesEntity, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(RulesEntity entity) {
                        return detailsToViewModels(entity);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        getAdapter().addAll(viewModels);
                        getAdapter().add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.dp_20)));
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this.getViewModel()))
                .subscribe(Actions.empty(), RxActions.printVariable("--addRulesVModel--"));
    }

    /**
     * Builds one rule's items in detail order, or emits nothing when details is empty. Example for
     * title T with details a and b: swipe-down item, label for T, RuleTextViewModel(1, a),
     * RuleTextViewModel(2, b). Numbering starts at 1 because the index is shifted by one.
     */
    public final Observable<List<BaseViewModel>> detailsToViewModels(RulesEntity entity) {
        List<String> details = entity.getDetails();
        if (Collections.isEmpty(details)) {
            return Observable.empty();
        }
        Observable.from(details);
        return Observable.range(0, details.size())
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, Integer>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels, Integer integer) {
                        // Only the first detail adds the swipe-down item, which dismisses the
                        // dialog, and the title label, so every rule block starts with both.
                        if (integer == 0) {
                            baseViewModels.add(new SwipeDownViewModel(new Action0() {
                                @Override
                                public void call() {
                                    dismiss();
                                }
                            }));
                            baseViewModels.add(createLabelItem(entity.getTitle()));
                        }
                        baseViewModels.add(new RuleTextViewModel(integer + 1, details.get(integer)));
                    }
                });
    }

    /**
     * Builds a left-aligned, full-width title item with dp_20 padding on both sides, a dp_16 top
     * margin, dp_24 bottom and end margins, the font_13 size and the color_txt_333333 text color.
     */
    public final TextItemViewModel createHeaderItem(String title) {
        return new TextItemViewModel
                .Builder<BaseViewModel>()
                .setEllipsizedText(title)
                .setGravity(Gravity.START)
                .setPaddingStart(getDimensionPixelOffsets(R.dimen.dp_20))
                .setPaddingEnd(getDimensionPixelOffsets(R.dimen.dp_20))
                .setMarginBottom(getViewModel().getDimensionPixelOffsets(R.dimen.dp_24))
                .setMarginEnd(getViewModel().getDimensionPixelOffsets(R.dimen.dp_24))
                .setMarginTop(getViewModel().getDimensionPixelOffsets(R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(R.color.color_txt_333333)
                .setTextSize(getViewModel().getDimensionPixelSizes(R.dimen.font_13))
                .build();
    }

    /**
     * Formats the title into the menu_comment_label string and shows it bold and full width, with
     * a dp_10 start margin and a dp_16 top margin.
     */
    public final TextItemViewModel createLabelItem(String title) {
        return new TextItemViewModel
                .Builder<BaseViewModel>()
                .setEllipsizedText(getViewModel().getStringFormatArgs(R.string.menu_comment_label, title))
                .setMarginStart(getViewModel().getDimensionPixelOffsets(R.dimen.dp_10))
                .setMarginTop(getViewModel().getDimensionPixelOffsets(R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(R.color.color_txt_333333)
                .setFakeBold(true)
                .setTextSize(getViewModel().getDimensionPixelSizes(R.dimen.font_13))
                .build();
    }

    /**
     * Empty-state item pushed down by the dp_300 offset on a transparent background; its retry
     * action starts a fresh fetchRules.
     */
    public BaseViewModel createEmptyViewModel() {
        return new app.viewmodel2.EmptyViewModel(R.string.hint_empty_data)
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_300))
                .setBackgroundColor(R.color.transparent)
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        fetchRules();
                    }
                });
    }

    /**
     * Each call restarts the whole load: the loading item and the cleared rules come first, then
     * results arrive one rule at a time.
     */
    public final void fetchRules() {
        // The delay applies before the list is flattened. "android".equals returns false for a
        // null type, so such entries are dropped rather than failing.
        MemberRepository
                .getRules()
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<RulesEntity>, Observable<RulesEntity>>() {
                    @Override
                    public Observable<RulesEntity> call(List<RulesEntity> rulesEntities) {
                        return Observable.from(rulesEntities);
                    }
                })
                .filter(new Func1<RulesEntity, Boolean>() {
                    @Override
                    public Boolean call(RulesEntity rulesEntity) {
                        return "android".equals(rulesEntity.getType());
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getAdapter().clear();
                        rules.clear();
                        getAdapter().add(new LoadingViewModel(getDimensionPixelOffsets(R.dimen.dp_300)));
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<RulesEntity>() {
                    @Override
                    public void call(RulesEntity entity) {
                        rules.add(entity);
                        showRules();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (Collections.isEmpty(rules)) showEmptyState();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showEmptyState();
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }
}
