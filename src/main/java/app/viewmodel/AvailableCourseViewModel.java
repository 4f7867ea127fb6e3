/*
 * Item view model for one available course row: createFromEntity copies an AvailableEntity into
 * observable fields that the item layout binds, and the row can switch into a selection mode in
 * which the checkbox and the cover image animate in opposite directions. On each attach it
 * subscribes to collection-status events on the RxBus. An event for this course that carries no
 * collection entity checks the row and, half a second later, runs collectAction. Clicks reach
 * selectAction with false from the row and true from createSelectListener.
 */
package app.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Strings;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.CollectIdleItemBinding;

import app.list.AnimatedStateViewModel;

import app.event.CollectionEvent;

public class AvailableCourseViewModel extends AnimatedStateViewModel<AdapterInterface<CollectIdleItemBinding>> {
    public ObservableField<String> author = new ObservableField<>("王小明");
    public ObservableField<String> duration = new ObservableField<>("时长05:00");
    public ObservableField<String> date = new ObservableField<>("2017.01.22");
    public ObservableField<String> coverImage = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Matched against the content id of collection-status events; createFromEntity fills it from
     * getContentId, while the binding tag uses the entity's separate getId.
     */
    public String courseId;
    /**
     * Runs 500 ms after a matching collection event; when null, the event only checks the row.
     */
    public Action0 collectAction;
    /**
     * Receives the entity, a flag that is false for a row click and true for the select listener,
     * and the clicked view.
     */
    public Action3<AvailableEntity, Boolean, View> selectAction;
    public AvailableEntity entity;

    public AvailableCourseViewModel(AvailableEntity entity) {
        this.entity = entity;
    }

    public static AvailableCourseViewModel createFromEntity(AvailableEntity entity) {
        // Chains the setters so every bound field is filled before the model is handed out; the
        // cast turns the value returned by setBindingTag back into this type.
        return (AvailableCourseViewModel) new AvailableCourseViewModel(entity)
                .setCourseId(entity.getContentId())
                .setAuthor(entity.getAuthor())
                .setTitle(entity.getTitle())
                .setCoverImage(entity.getSmallBackgroundImg())
                .setDate(entity.getCreateYmdPoint())
                .setDuration3(entity.getTimeTrans())
                .setBindingTag(entity.getId())
                ;
    }

    @Override
    public void animateVisibility(boolean visible, long duration) {
        // After the base animation, the cover does the reverse of the checkbox: showing (visible
        // true) shrinks and fades it to 0, hiding grows it back to 1, over the same duration.
        super.animateVisibility(visible, duration);
        ViewPropertyAnimator animator = getCoverImageView().animate();
        animator.alpha(visible ? 0 : 1)
                .scaleX(visible ? 0 : 1)
                .scaleY(visible ? 0 : 1)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The checkbox is removed from layout only once the hiding animation
                        // finishes, so it stays on screen while the cover grows back.
                        if (!visible) {
                            getAnimatedView().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The checkbox is made visible as soon as the showing animation begins.
                        if (visible) {
                            getAnimatedView().setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    @Override
    public void onItemClicked(View view) {
        if (selectAction != null) {
            selectAction.call(entity, false, view);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collect_idle;
    }

    @Override
    public void onViewAttached(View view) {
        // Each attach starts a new subscription; bindViewModel ties it to this model's lifecycle.
        subscribeCollectionStatus();
    }

    public void subscribeCollectionStatus() {
        RxBus.getDefault().receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        // Only events of favorite type "available" whose content id equals
                        // courseId pass.
                        return Strings.isEquals("available", event.getFavoriteType())
                                && Strings.isEquals(courseId, event.getContentId());
                    }
                })
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        // Events that carry a collection entity are dropped; only the bare status
                        // event marks this row.
                        return event.getCollectionEntity() == null;
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent event) {
                        // The check and the notification run on the main thread first, so the row
                        // shows its checked state before collectAction runs.
                        setChecked(true);
                        notifySelection(true);
                    }
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        // delay without a scheduler emits on RxJava's computation scheduler, so
                        // this check and collectAction run off the main thread, and collectAction
                        // is read as it stands 500 ms after the event.
                        return collectAction != null;
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent event) {
                        collectAction.call();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionBus--"));
    }

    /**
     * Unlike onItemClicked, this listener passes true as the flag to selectAction.
     */
    public View.OnClickListener createSelectListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAction != null) {
                    selectAction.call(entity, true, view);
                }
            }
        };
    }

    @Override
    public View getAnimatedView() {
        // The checkbox is the view that animateVisibility shows and hides; this needs an attached
        // view and binding.
        return getView().getBinding().checkBox;
    }

    public ImageView getCoverImageView() {
        return getView().getBinding().coverImage;
    }

    @Override
    public ObservableBoolean getChecked() {
        return super.getChecked();
    }

    @Override
    public void notifySelection(boolean checked) {
        super.notifySelection(checked);
    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    @Override
    public View.OnClickListener createClickListener() {
        return super.createClickListener();
    }

    /**
     * Each setter returns this so createFromEntity can chain them; setDuration3 writes the
     * duration field.
     */
    public AvailableCourseViewModel setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public AvailableCourseViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public AvailableCourseViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public AvailableCourseViewModel setCoverImage(String coverImage) {
        this.coverImage.set(coverImage);
        return this;
    }

    public AvailableCourseViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }

    public AvailableCourseViewModel setDuration3(String duration) {
        this.duration.set(duration);
        return this;
    }

    public AvailableCourseViewModel setCollectAction(Action0 collectAction) {
        this.collectAction = collectAction;
        return this;
    }

    public AvailableCourseViewModel setSelectAction(Action3<AvailableEntity, Boolean, View> selectAction) {
        this.selectAction = selectAction;
        return this;
    }
}
