/*
 * Fetches the first page of available entities for a media id and turns a clicked entity plus a
 * list into a play request on the player queue. loadAvailableList runs the request on the io
 * scheduler after a 500 ms delay and shows a loading indicator when subscribed, if the view
 * model's context supports one. It then passes the page data to the caller's action on the main
 * thread and hides the indicator on completion or error. addAvailableEntity makes sure the clicked
 * entity is in the list, and dispatchPlayback builds sequence params keyed by that entity's id
 * before joining the queue.
 */
package app.media3;

import android.content.Context;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;

import app.api2.AvailableApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.EventTracker2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.database.PlayerQueueHelper;

/**
 * 可请求获取 AvailableEntity 的工具方法
 */
public class AvailableMediaHelper {
  /**
   * A null page is dropped by filterNotNull, so the action is not called, but completion still
   * hides the indicator. Only the page is checked for null, not the list returned by getData.
   * Errors hide the indicator in doOnError and are then logged by printThrowable. The subscription
   * is tied to the view model's lifecycle.
   */
  public static void loadAvailableList(final BaseViewModel viewModel,
                                       String mediaId,
                                       Action1<List<AvailableEntity>> action) {
    // Only page 1 is requested, so entities on later pages never reach the action.
    AvailableApi.getAvailablePage(mediaId, 1, null)
        .delay(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            // With a null view model the request still runs, but no loading indicator is shown or
            // hidden.
            if (viewModel != null) {
              Context context = viewModel.getContext();
              if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).showMaterLoading(viewModel.getContext(), R.string.loading);
              }
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxFilter.filterNotNull())
        .map(new Func1<PageDTO<AvailableEntity>, List<AvailableEntity>>() {
          @Override
          public List<AvailableEntity> call(PageDTO<AvailableEntity> pageDTO) {
            return pageDTO.getData();
          }
        })
        .doOnNext(action)
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            if (viewModel != null) {
              Context context = viewModel.getContext();
              if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).hideMaterLoading();
              }
            }
          }
        })
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (viewModel != null) {
              Context context = viewModel.getContext();
              if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).hideMaterLoading();
              }
            }
          }
        })
        .compose(RxVMLifecycle.bindViewModel(viewModel))
        .subscribe(Actions.empty(),
            RxActions.printThrowable("AvailableMediaHelper--getAvailableList--"));
  }

  /**
   * 组建 availableParams 对象
   */
  public static AvailableParams buildAvailableParams(boolean isSequence, String mediaId, List<AvailableEntity> availableList) {
    // Every params object built here has the FM flag set to true, whatever the isSequence argument
    // is.
    return AvailableParams.toAvailableParams(mediaId, isSequence, availableList).setmIsFm(true);
  }

  /**
   * 将 availableEntity 组建成 params 并实现播放
   */
  public static void addAvailableEntity(AvailableEntity availableEntity,
                                        List<AvailableEntity> availableList) {
    // A null entity is ignored, so nothing plays.
    if (availableEntity == null) {
      return;
    }
    // 如果播放队列为空
    if (Collections.isEmpty(availableList)) {
      // With an empty list, playback uses a one-element list holding only the clicked entity.
      dispatchPlayback(availableEntity, Arrays.asList(availableEntity));
      return;
    }
    // 以当前点击 availableEntity 为首音频
    int index = AvailableMediaHelper.indexOfAvailableEntity(availableEntity, availableList);
    // The clicked entity is inserted at index 0 only when it is absent, which changes the caller's
    // list in place, so that list must support add. An entity already in the list keeps its
    // position.
    if (index == -1) {
      availableList.add(0, availableEntity);
    }
    AvailableMediaHelper.dispatchPlayback(availableEntity, availableList);
  }

  /**
   * 判断当前 availableEntity 是否在 availableList 中，返回其位置，不在则返回 -1
   */
  public static int indexOfAvailableEntity(AvailableEntity availableEntity, List<AvailableEntity> availableList) {
    // Entries match only when both the type id and the id are equal. The first match wins, so with
    // duplicates the lowest index is returned.
    for (int i = 0; i < availableList.size(); i++) {
      AvailableEntity nowAvailableEntity = availableList.get(i);
      if (Strings.isEquals(nowAvailableEntity.getAvailableTypeId(), availableEntity.getAvailableTypeId())
          && Strings.isEquals(nowAvailableEntity.getId(), availableEntity.getId())) {
        return i;
      }
    }
    return -1;
  }


  /**
   * 执行点击播放操作
   */
  public static void dispatchPlayback(AvailableEntity availableEntity, List<AvailableEntity> availableList) {
    EventTracker2.getInstance().noop();
    // isSequence is always true here, and the params are keyed by the clicked entity's id.
    AvailableParams availableParams = buildAvailableParams(true, availableEntity.getId(), availableList);
    PlayerQueueHelper.getInstance().joinAvailableQueue(availableParams, availableEntity);
  }

}
