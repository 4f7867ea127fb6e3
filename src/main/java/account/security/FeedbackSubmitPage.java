/*
 * Page for submitting feedback. On attach it lists the passed-in content as a text item when it is
 * non-empty, followed by a FeedbackSubmitModel item, and the footer holds a full-width commit
 * button. A click passes content and the current rating to footerItem.startSubmit. Its callback
 * hides the host's loading dialog, shows the returned message as a toast and, on success, finishes
 * the activity after about two seconds. rating starts at 1 and changes through the listener
 * returned by createRatingListener.
 */
package account.security;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.common.ToastHelper;

import app.feedback.FeedbackSubmitModel;
import app.feedback.OrderTextModel;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TextItemViewModel;

import rx.Observable;
import rx.functions.Action1;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

public class FeedbackSubmitPage extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Created in onViewAttached and added to the adapter; the commit button's click handler calls
     * startSubmit on this same instance.
     */
    public FeedbackSubmitModel footerItem;
    // data
    public String content;
    /**
     * Sent with every submit; it holds the last value given to a createRatingListener listener.
     */
    public int rating = 1;
    /**
     * Set to true only once a submit has succeeded; after that, clicks return early, so no second
     * submit starts while the delayed finish is pending.
     */
    public boolean submitting = false;

    /**
     * content may be null or empty, in which case onViewAttached adds no text item.
     */
    public FeedbackSubmitPage(String content) {
        this.content = content;
    }

    @Override
    public void initFooter(ViewGroup parent) {
        super.initFooter(parent);
        setLoadMoreEnabled(false);
        // The button is bound into the footer with this page as its owner, outside the scrolling
        // list.
        ViewModelHelper.bind(parent, this, createSubmitButton());
    }

    @Override
    public void initHeader(ViewGroup headParent) {
        super.initHeader(headParent);
        setLoadMoreEnabled(false);
        ViewModelHelper.bind(headParent, this, new StatusBarViewModel2());
        ViewModelHelper.bind(headParent, this, new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(((Activity) getView().getContext())))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("\u610f\u89c1\u53cd\u9988")
                        .setColorRes(com.elrelor.android.R.color.black))
                .setIconRes(com.elrelor.android.R.color.white).build()
        );
        // Thin divider under the title bar: px_1 high, black at 12% alpha.
        ViewModelHelper.bind(headParent, this, new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(com.elrelor.android.R.dimen.px_1))
                .setLeftDrawableRes(com.elrelor.android.R.color.black)
                .setAlpha(.12f));
    }

    public final TextItemViewModel createSubmitButton() {
        return new TextItemViewModel.Builder<>()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_14))
                .setEllipsizedText(getStrings(com.elrelor.android.R.string.menu_commit))
                .setTextColor(com.elrelor.android.R.color.white)
                .setTextSize(getDimensionPixelOffsets(R.dimen.font_13))
                .setBackgroundColor(com.elrelor.android.R.color.color_bg_28354A)
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_14))
                .setClickAction((s, id) -> {
                    // Blocks any click after a successful submit.
                    if (submitting) return;
                    footerItem.startSubmit(content, rating, (success, message) -> {
                        Context context = getContext();
                        // Only a host that implements MaterLoaingInterface has a loading dialog to
                        // hide; any other context skips this step.
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                        // finishAfterDelay only schedules the finish, so the toast below is still
                        // shown before the activity closes.
                        if (success) finishAfterDelay();
                        ToastHelper.showMessage(getContext(), message);
                    });
                })
                .build();
    }

    public final void finishAfterDelay() {
        submitting = true;
        // interval(1 s).take(2) emits at 1 s and 2 s and then completes, so the completion action
        // runs about two seconds after this call; the emitted values and errors are ignored.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(2)
                .subscribe(aLong -> {
                    //do nothing
                }, throwable -> {
                    //do nothing
                }, () -> {
                    // Skips finishing if the page has detached during the wait.
                    if (isAttach()) {
                        ((Activity) getView().getContext()).finish();
                    }
                });

    }

    @Override
    public void onViewAttached(View view) {
        footerItem = new FeedbackSubmitModel();
        // Both null and "" skip the text item, so the submit model can end up as the only row.
        if (content != null && !content.equals("")) {
            getAdapter().add(new OrderTextModel(content));
        }
        // Added after the optional text item, so it always comes last in the list.
        getAdapter().add(footerItem);
        finishLoading();
    }

    /**
     * Each listener returned here writes the emitted value into rating, which the next click
     * passes to startSubmit. A null Integer would throw when unboxed.
     */
    public Action1<Integer> createRatingListener() {
        return new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                rating = integer;
            }
        };
    }
}
