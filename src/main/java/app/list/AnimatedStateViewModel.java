/*
 * Keeps a list item's checked flag in step with a shared ItemState property, and scales and fades
 * an item view in or out when a shared visibility property changes. The constructor runs
 * initState2 once, applying the current visibility with no animation and the current state. Both
 * bind methods skip the value present when they subscribe, handle later changes on the main
 * thread, and end with the view model's lifecycle. A click toggles checked and publishes a
 * selection while the visibility property is true; otherwise it goes to onItemClicked.
 */
package app.list;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.databinding.ObservableBoolean;

import app.event.ItemState;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;

/**
 * Description：Base state observable view model.
 */
public abstract class AnimatedStateViewModel<V extends ViewInterface> extends ThemeViewModel<V> {
  /**
   * Type 1 values are the selection notices written by notifySelection; applyState and the bound
   * subscriber ignore them, so only other types change checked.
   */
  public RxProperty<ItemState> stateProperty = new RxProperty<>();
  public ObservableBoolean checked = new ObservableBoolean(false);
  public ObservableBoolean enabled = new ObservableBoolean(true);
  public ObservableBoolean startState = new ObservableBoolean(false);
  public ObservableBoolean endState = new ObservableBoolean(false);
  public RxProperty<Boolean> visibleProperty = new RxProperty<>(false);
  public Action2<Boolean, BaseViewModel> selectionListener;
  public String bindingTag;

  public AnimatedStateViewModel() {
    this.setProgressShown(false);
    this.setRefreshEnabled(false);
    initState2();
  }

  /**
   * Returning null makes animateVisibility do nothing; subclasses must return a view for any
   * animation to run.
   */
  public View getAnimatedView() {
    return null;
  }

  public void animateVisibility(boolean visible, long duration) {
    if (!isAttach()) {
      return;
    }
    if (getAnimatedView() == null) {
      return;
    }

    // Hiding clears the check both in the local flag and in the current shared state, so a hidden
    // item never stays selected.
    if (!visible) {
      checked.set(false);
      if (stateProperty.get().isChecked()) {
        stateProperty.get().setChecked(false);
      }
    }

    ViewPropertyAnimator animator = getAnimatedView().animate();
    // Scale and alpha move together to 1 or 0; a duration of 0, as initState2 passes, snaps
    // straight to the end values.
    animator
        .scaleX(visible ? 1 : 0)
        .scaleY(visible ? 1 : 0)
        .alpha(visible ? 1 : 0)
        .setDuration(duration)
        .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            onVisibilityAnimating(animation, visible);
          }
        })
        .start();
  }

  public void onVisibilityAnimating(ValueAnimator animator, boolean visible) {
  }

  /**
   * Never clears checked: type 1 is ignored, type 0 sets it only when the state is checked, and
   * any other type sets it true. For example, type 0 unchecked leaves checked as it was, while
   * type 2 unchecked sets it true.
   */
  public void applyState(ItemState itemState) {
    if (itemState == null) {
      return;
    }

    if (itemState.getType() == 1) {
      return;
    }

    if ((itemState.getType() == 0) && !itemState.isChecked()) {
      return;
    }

    checked.set(true);
  }

  public void initState2() {
    animateVisibility(visibleProperty.get(), 0);
    applyState(stateProperty.get());
  }

  public void bindStateProperty(RxProperty<ItemState> stateProperty) {
    // distinctUntilChanged keeps a repeated equal state from setting checked again; the skip(1)
    // below ignores the value present at binding time.
    this.stateProperty = new RxProperty<>(stateProperty.asObservable().distinctUntilChanged());
    this.stateProperty
        .asObservable()
        .skip(1)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Action1<ItemState>() {
          @Override
          public void call(ItemState itemState) {
            if (itemState.getType() == 1) {
              return;
            }
            // Reads the wrapper's current value rather than the emitted item.
            checked.set(AnimatedStateViewModel.this.stateProperty.get().isChecked());
          }
        })
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.printThrowable());
  }

  /**
   * Subscribes to the field, so setVisibleProperty must assign the field before calling this;
   * later changes animate over 300 ms.
   */
  public void bindVisibleProperty(RxProperty<Boolean> visibleProperty) {
    this.visibleProperty
        .asObservable()
        .skip(1)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Action1<Boolean>() {
          @Override
          public void call(Boolean isVisible) {
            // Animate visibility.
            animateVisibility(isVisible, 300);
          }
        })
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.printThrowable());
  }

  public void notifySelection(boolean selected) {
    // Type 1 makes the state subscriber and applyState ignore this notice, so publishing it cannot
    // feed back into checked.
    ItemState selectionItem = new ItemState(1);
    selectionItem.setChecked(selected);
    stateProperty.set(selectionItem);
    if (selectionListener != null) {
      selectionListener.call(selected, this);
    }
  }

  /**
   * The field assigned here is replaced inside bindStateProperty by a distinct-until-changed
   * wrapper around the same source.
   */
  public <V extends AnimatedStateViewModel> V setStateProperty(RxProperty<ItemState> stateProperty) {
    this.stateProperty = stateProperty;
    bindStateProperty(stateProperty);
    return (V) this;
  }

  public <V extends AnimatedStateViewModel> V setVisibleProperty(RxProperty<Boolean> visibleProperty) {
    this.visibleProperty = visibleProperty;
    bindVisibleProperty(visibleProperty);
    return (V) this;
  }

  public ObservableBoolean getChecked() {
    return checked;
  }

  public ObservableBoolean getCheckedObservable() {
    return checked;
  }

  public ObservableBoolean getStartState() {
    return startState;
  }

  public ObservableBoolean getEndState() {
    return endState;
  }

  public Action2<Boolean, BaseViewModel> getSelectionListener() {
    return selectionListener;
  }

  public String getBindingTag() {
    return bindingTag;
  }

  public ObservableBoolean getEnabled() {
    return enabled;
  }

  public RxProperty<ItemState> getStateProperty() {
    return stateProperty;
  }

  public RxProperty<Boolean> getVisibleProperty() {
    return visibleProperty;
  }

  /**
   * Publishes the current checked value without toggling it.
   */
  public View.OnClickListener createCheckClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        notifySelection(checked.get());
      }
    };
  }

  /**
   * While visibleProperty is true, a click toggles checked and publishes the new value; otherwise
   * it is handed to onItemClicked.
   */
  public View.OnClickListener createClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (visibleProperty.get()) {
          checked.set(!checked.get());
          notifySelection(checked.get());
        } else {
          AnimatedStateViewModel.this.onItemClicked(v);
        }
      }
    };
  }

  public abstract void onItemClicked(View v);

  /**
   * Chainable config
   */
  public <V extends AnimatedStateViewModel> V setCheckedObservable(ObservableBoolean checked) {
    // Replaces the instance that applyState, animateVisibility, the state subscriber and the click
    // listeners read and write afterwards.
    this.checked = checked;
    return (V) this;
  }

  public <V extends AnimatedStateViewModel> V setChecked(boolean checked) {
    this.checked.set(checked);
    return (V) this;
  }

  public <V extends AnimatedStateViewModel> V setSelectionListener(Action2<Boolean, BaseViewModel> selectionListener) {
    this.selectionListener = selectionListener;
    return (V) this;
  }

  public <V extends AnimatedStateViewModel> V setBindingTag(String bindingTag) {
    this.bindingTag = bindingTag;
    return (V) this;
  }

  public <V extends AnimatedStateViewModel> V setEnabled(boolean enabled) {
    this.enabled.set(enabled);
    return (V) this;
  }

  @Override
  public void onAttach() {
    super.onAttach();
  }
}
