/*
 * Lists the current user's downloaded items, with a summary header of their count and total size
 * on disk, and supports an edit mode for selecting items and deleting them. reloadBooks is the
 * single refresh path: it runs on resume, after a deletion, and whenever a bus string event on
 * channel 4 or a download-state event arrives. Selection events on channel 3 recompute the
 * selected count and size, update the delete label and keep the select-all box in step.
 * restoreState supplies the repository and user id that reloadBooks and onDestroy rely on. On
 * destroy, the stored records have their edit and selection flags cleared.
 */
package app.fragment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import app.util.ClickDebouncer;
import app.util.DownloadSyncer;
import app.util.FileCacheUtils2;

import app.user.UserSession;

import app.db.ArticleRepository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import app.ui.list.BaseFragment;
import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.DownloadRecordAdapter;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LocalBookFragment extends BaseFragment {
  public LinearLayout bottomMenu;
  public CheckBox selectCheckBox;
  public TextView deleteTextView;
  public MyStateLayout stateLayout;
  public OnChangeListener changeListener;
  public boolean editMode;
  public DownloadRecordAdapter bookAdapter;
  public RecyclerView bookRecyclerView;
  public ArticleRepository downloadDao;
  public String userId;
  /**
   * Recomputed from scratch by updateSelection on each selection event, together with
   * selectedSize, which is in bytes.
   */
  public int selectedCount = 0;
  public long selectedSize = 0;

  public static DownloadRecordAdapter getAdapter(LocalBookFragment f) {
    return f.bookAdapter;
  }

  public static LocalBookFragment newInstance() {
    return new LocalBookFragment();
  }

  /**
   * Select-all handler. It ignores fast repeat taps and empty lists; otherwise it puts every item
   * into edit state, sets each item's selection to match the box, and rebinds the whole list.
   */
  public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      if (LocalBookFragment.getAdapter(LocalBookFragment.this).getDataCount() == 0) {
        return;
      }
      for (DownloadRecordBean item : LocalBookFragment.getAdapter(LocalBookFragment.this).getItems()) {
        item.setIsEdit(true);
        item.setIsSelect(isChecked);
      }
      LocalBookFragment.getAdapter(LocalBookFragment.this).notifyDataSetChanged();
    }
  };

  /**
   * Deletes each selected item's stored records and its book folder, using the user id held in
   * that item, and does this synchronously on the calling thread. It then reloads the list and
   * tells the change listener. Fast repeat taps and an empty list do nothing.
   */
  private void deleteSelected(View it) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (this.bookAdapter.getDataCount() == 0) {
      return;
    }
    for (DownloadRecordBean item : this.bookAdapter.getItems()) {
      if (item.getIsSelect()) {
        this.downloadDao.deleteLocalArticleAndDownloads(item.getUserId(), item.getContentId());
        FileCacheUtils2.deleteFile(FileCacheUtils2.getBookDir(item.getUserId(), item.getContentId()));
      }
    }
    this.reloadBooks();

    if (this.changeListener != null) {
      this.changeListener.onChange();
    }
  }

  /**
   * Totals the part sizes of the selected items; selected sizes of 1024 and 2048 give selectedSize
   * 3072, and the formatted size is shown after the delete label.
   */
  private void updateSelection(Boolean it) throws Exception {
    this.selectedCount = 0;
    this.selectedSize = 0;
    for (DownloadRecordBean item : this.bookAdapter.getItems()) {
      if (item.getIsSelect()) {
        this.selectedSize += item.getPartSize();
        this.selectedCount++;
      }
    }
    if (this.selectedSize == 0) {
      this.deleteTextView.setText("删除 ");
    } else {
      this.deleteTextView.setText("删除 " + FileCacheUtils2.formatFileSize(this.selectedSize));
    }
    // When every item is selected the box is checked. This includes an empty list, where 0 equals
    // 0, and the handler then returns early because there are no items.
    if (this.selectedCount == this.bookAdapter.getDataCount()) {
      this.selectCheckBox.setChecked(true);
    } else {
      // The listener is detached while unchecking; otherwise unchecking the box would run the
      // select-all handler and clear every item's selection.
      this.selectCheckBox.setOnCheckedChangeListener(null);
      this.selectCheckBox.setChecked(false);
      this.selectCheckBox.setOnCheckedChangeListener(this.checkChangeListener);
    }
  }

  @Override
  public void initViews(View view) {
    super.initViews(view);
    this.stateLayout = (MyStateLayout) view.findViewById(R.id.local_state_layout);
    this.bookRecyclerView = (RecyclerView) view.findViewById(R.id.local_book_rv);
    this.bottomMenu = (LinearLayout) view.findViewById(R.id.local_bottom_menu);
    this.selectCheckBox = (CheckBox) view.findViewById(R.id.local_select_cb);
    this.deleteTextView = (TextView) view.findViewById(R.id.local_del_tv);
  }

  @Override
  public void initData2(Bundle savedInstanceState) {
    super.initData2(savedInstanceState);
    this.bookAdapter = new DownloadRecordAdapter();
    // each row opens its course itself (LocalBookViewHolder), so the adapter keeps its click off the rows
    this.bookAdapter.setItemClickDisabled(true);
    this.bookRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    this.bookRecyclerView.setAdapter(this.bookAdapter);
    this.stateLayout.showLoading();
    // Starts the download sync; the list is filled later by reloadBooks in onResume, not here.
    DownloadSyncer.startSync();
  }

  @Override
  public void initObservers() {
    super.initObservers();
    // Both bus subscriptions end with the fragment's lifecycle through AutoDispose and are also
    // registered with the base class's disposables.
    Disposable changeSubscription = RxBus.getInstance()
      .toObservable(3, Boolean.class)
      .observeOn(AndroidSchedulers.mainThread())
      .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe(this::updateSelection);
    Disposable localBookSubscription = RxBus.getInstance()
      .toObservable(4, String.class)
      .observeOn(AndroidSchedulers.mainThread())
      .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe(this::onEventString);
    this.addDisposable(changeSubscription);
    this.addDisposable(localBookSubscription);

    // Any live earlier download-state subscription is dropped so that only one stays active.
    // Events come on the main thread, each reloads the list, and errors are printed.
    if (this.downloadSubscription != null && !this.downloadSubscription.isUnsubscribed()) {
      this.downloadSubscription.unsubscribe();
    }
    this.downloadSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
      .receiveEvent(Object.class, "event_update_download_state")
      .subscribeOn(Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext(this::onEventObject)
      .subscribe(Actions.empty(),
        RxActions.printThrowable(""));
  }

  public Subscription downloadSubscription;


  public BookTotalFooter totalFooter;

  /**
   * Lazily creates one shared header instance, so replaceHeader and removeHeader in reloadBooks
   * act on the same object.
   */
  public final BookTotalFooter getTotalFooter() {
    if (this.totalFooter == null) {
      this.totalFooter = new BookTotalFooter();
    }
    return this.totalFooter;
  }

  /**
   * Reads a copy of the user's records and sizes each item's folder on the calling thread. On a
   * null or empty result the empty state is shown, the summary header is dropped and the adapter
   * items and the delete label are cleared.
   */
  public final void reloadBooks() {
    List<DownloadRecordBean> bookList = this.downloadDao.copyDownloadRecords(this.userId);

    if (bookList == null || bookList.size() == 0) {
      this.stateLayout.showEmpty("没有已下载的内容");

      this.bookAdapter.replaceItems(new ArrayList<DownloadRecordBean>());
      this.bookAdapter.removeHeader(this.getTotalFooter());
      this.deleteTextView.setText("删除 ");

    } else {
      long totalSize = 0;
      for (DownloadRecordBean record : bookList) {
        // The total comes from measuring each item's folder on disk under the current user id, not
        // from the records' stored part sizes.
        totalSize += FileCacheUtils2.getFolderSize(new File(FileCacheUtils2.getBookDir(this.userId, record.getContentId())));
      }

      // The totals are set before the header is placed, so the header's bind shows the new values.
      this.getTotalFooter().setTotal(bookList.size(), FileCacheUtils2.formatFileSize(totalSize));

      this.bookAdapter.replaceItems(bookList);
      this.bookAdapter.replaceHeader(this.getTotalFooter());
      this.stateLayout.showContent();
    }
  }

  /**
   * Shows or hides the bottom menu and the floating player controls, and marks each listed item as
   * in or out of edit state. The select-all box is enabled only when there are items.
   */
  public void setEditMode(boolean mode) {
    this.editMode = mode;
    if (mode) {
      this.bottomMenu.setVisibility(View.VISIBLE);
      this.updateFloatView(true);
    } else {
      this.bottomMenu.setVisibility(View.GONE);
      this.updateFloatView(false);
    }
    if (this.bookAdapter.getDataCount() != 0) {
      for (DownloadRecordBean item : this.bookAdapter.getItems()) {
        item.setIsEdit(mode);
      }
      this.bookAdapter.notifyDataSetChanged();
      this.selectCheckBox.setEnabled(true);
    } else {
      this.selectCheckBox.setEnabled(false);
    }
  }

  /**
   * Does nothing unless the host is a live BaseActivity with a float view controller. Showing sets
   * up the toolbar; hiding hides the float view.
   */
  public final void updateFloatView(boolean visible) {
    Activity parent = this.getActivity();
    if (!(parent instanceof BaseActivity)) {
      return;
    }
    if (parent.isFinishing() || parent.isDestroyed()) {
      return;
    }
    FloatViewController controller = ((BaseActivity) parent).getFloatViewController();
    if (controller == null) return;
    controller.setPlayerVisible(visible);
    if (visible) controller.setupToolbar();
    else controller.hideFloatView();
  }

  /**
   * Ends the download-state subscription, then saves a fresh copy of the records with selection
   * and edit state cleared. Errors while saving are printed and do not stop the base teardown.
   */
  @Override
  public void onDestroy() {
    if (this.downloadSubscription != null && !this.downloadSubscription.isUnsubscribed()) {
      this.downloadSubscription.unsubscribe();
    }
    this.downloadSubscription = null;
    // reset edit and selection state of the stored records
    List<DownloadRecordBean> copyItems = this.downloadDao.copyDownloadRecords(this.userId);
    if (copyItems != null) {
      try {
        // An empty copy is not saved back.
        if (!copyItems.isEmpty()) {
          Iterator<DownloadRecordBean> iterator = copyItems.iterator();
          while (iterator.hasNext()) {
            DownloadRecordBean record = iterator.next();
            record.setIsSelect(false);
            record.setIsEdit(false);
          }
          this.downloadDao.saveDownloadRecords(copyItems);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.reloadBooks();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // When the fragment becomes visible, the float view is reapplied from the current edit mode,
      // because another page may have changed it.
      this.updateFloatView(this.editMode);
    }
  }

  @Override
  public void initListeners() {
    super.initListeners();

    this.selectCheckBox.setOnCheckedChangeListener(this.checkChangeListener);

    this.deleteTextView.setOnClickListener(this::deleteSelected);
  }

  private void onEventString(String it) throws Exception {
    this.reloadBooks();
  }

  private void onEventObject(Object e) {
    this.reloadBooks();
  }


  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // These two fields must be set before reloadBooks or onDestroy read records; the user id is
    // read from the session when the state is restored.
    this.downloadDao = ArticleRepository.getInstance();
    this.userId = UserSession.getInstance().getUserRecordId().get();
    AppContext.logAudioPlay("\n" + System.currentTimeMillis() + "\n");
    AppContext.logAudioPlay("GET_SHOW_LOCAL\n");

  }

  /**
   * Summary header. create keeps the TextView that bind writes to, so bind must follow create.
   * setTotal only stores values, which are shown at the next bind.
   */
  public class BookTotalFooter implements BaseRecyclerAdapter.FixedView {
    public TextView totalView;
    public int totalCount;
    public String totalSize;

    @Override
    public View create(ViewGroup parent) {
      View view = LayoutInflater.from(LocalBookFragment.this.getActivity())
        .inflate(R.layout.item_local_book_total, parent, false);
      this.totalView = (TextView) view.findViewById(R.id.local_book_total);
      return view;
    }

    public void setTotal(int count, String size) {
      this.totalCount = count;
      this.totalSize = size;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(View view) {
      this.totalView.setText("共计" + this.totalCount + "个节目，总计" + this.totalSize);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_local_book;
  }

  public void setChangeListener(OnChangeListener listener) {
    this.changeListener = listener;
  }

  /**
   * Called after a deletion so the host can react to the changed set of downloads.
   */
  public interface OnChangeListener {
    void onChange();
  }
}
