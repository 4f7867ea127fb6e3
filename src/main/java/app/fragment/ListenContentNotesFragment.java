/*
 * Shows the user's content notes as a paged list that refreshes on pull, loads further pages on
 * demand and can be reloaded from the error state. Each of those actions sets currentPage and asks
 * the presenter for that page. The presenter answers through showContentNotes, which replaces or
 * appends items, switches load-more on or off, and adds an end footer or an empty-state header.
 * restoreState subscribes to a bus event that reloads page 1 when a note changes in the web view,
 * and onDestroy releases every stored subscription. initViews must run before initData2 and
 * initListeners, because both use the views it looks up.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ContentWithNote;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import app.presenter.PagePresenter;

import app.contract.ContentNoteContract;

import app.adapter.ContentNoteAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class ListenContentNotesFragment extends BaseMVPHostFragment<ContentNoteContract.Presenter> implements
  ContentNoteContract.View2 {


  /**
   * Page last requested or reported; starts at 1 and is overwritten by the page number the
   * presenter passes to showContentNotes.
   */
  public int currentPage = 1;

  /**
   * Created lazily the first time the last page is reached and reused afterwards, so removeFooter
   * and replaceFooter always refer to the same object.
   */
  public FooterViewFactory footerFactory;

  /**
   * Created lazily for an empty first page and then kept for reuse.
   */
  public EmptyViewFactory emptyFactory;
  public ContentNoteAdapter noteAdapter;

  // 自定义的状态页
  public MyStateLayout stateLayout;
  public SmartRefreshLayout refreshLayout;
  public RecyclerView listRecyclerView;

  /**
   * Pull-to-refresh always restarts from page 1; showContentNotes then replaces the list rather
   * than appending to it.
   */
  private void onRefreshNotes(RefreshLayout it) {
    this.currentPage = 1;
    this.presenter.loadContentNotes(this.currentPage);
  }

  /**
   * The page number is raised before the request, so after page 2 has shown, a load-more asks for
   * page 3.
   */
  private void onLoadMoreNotes(RefreshLayout it) {
    this.currentPage++;
    this.presenter.loadContentNotes(this.currentPage);
  }

  /**
   * Reload is skipped before the views are bound or once the host activity is finishing or
   * destroyed.
   */
  private void onReloadNotes() {
    if (this.stateLayout == null) return;
    if (this.isActivityGone()) {
      return;
    }
    this.currentPage = 1;
    this.presenter.loadContentNotes(this.currentPage);
  }

  /**
   * Only change types 1 and 3 count as a note change; for example, type 2 returns false and the
   * event is dropped. A null bean also returns false.
   */
  public static Boolean isNoteChanged(WebViewUpdateBean updateBean) {
    if (updateBean == null) return false;
    return updateBean.getChangeType() == 1
      || updateBean.getChangeType() == 3;
  }

  /**
   * Any accepted web view update reloads from page 1, whatever the bean holds.
   */
  private void onWebViewNoteUpdated(WebViewUpdateBean updateBean) {
    this.currentPage = 1;
    this.presenter.loadContentNotes(this.currentPage);
  }

  @Override
  public void initViews(View view) {
    super.initViews(view);
    this.stateLayout = (MyStateLayout) view.findViewById(R.id.state_layout);
    this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
    this.listRecyclerView = (RecyclerView) view.findViewById(R.id.list_rv);
  }

  /**
   * Sets up the refresh header and footer and the list, then requests page 1. It returns early
   * without requesting anything when there is no host activity or it is going away.
   */
  @Override
  public void initData2(Bundle savedInstanceState) {
    super.initData2(savedInstanceState);
    FragmentActivity activity = this.getActivity();
    if (activity == null) {
      return;
    }
    if (this.isActivityGone()) {
      return;
    }

    MaterialHeader materialHeader = new MaterialHeader(activity);
    materialHeader.setColorSchemeColors(this.getResources().getColor(io.galvafen.library.R.color.colorPrimary));
    this.refreshLayout.setRefreshHeader(materialHeader);
    this.refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
    // Load-more stays off until showContentNotes learns that more than one page exists.
    this.refreshLayout.setEnableLoadMore(false);
    // Shifts the refresh header down by the status bar height so it is not drawn under the status
    // bar.
    this.refreshLayout.setHeaderInsetStartPx(this.getStatusBarHeight());

    this.noteAdapter = new ContentNoteAdapter();
    this.noteAdapter.setItemClickDisabled(true);
    this.listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    this.listRecyclerView.setAdapter(this.noteAdapter);
    // The loading state shows until showContentNotes switches the layout to content.
    this.stateLayout.showLoading();
    this.presenter.loadContentNotes(this.currentPage);
  }


  public Subscription loadSubscription;
  public Subscription moreSubscription;
  public Subscription refreshSubscription;
  public Subscription scrollSubscription;
  public Subscription reloadSubscription;
  public Subscription webViewSubscription;

  /**
   * A detached fragment, with no activity, counts as gone, the same as a finishing or destroyed
   * activity.
   */
  public final boolean isActivityGone() {
    Activity parent = this.getActivity();
    if (parent == null) {
      return true;
    }
    return parent.isFinishing() || parent.isDestroyed();
  }


  /**
   * Any live earlier subscription is dropped first, so repeated calls keep just one listener.
   * Events are delivered on the main thread after null and change-type filtering. Errors are
   * printed and end the subscription.
   */
  public final void subscribeWebViewEvent() {
    if (this.webViewSubscription != null && !this.webViewSubscription.isUnsubscribed()) {
      this.webViewSubscription.unsubscribe();
    }
    this.webViewSubscription =
      RxBus.getDefault()
        .receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxFilter.filterNotNull())
        .filter(ListenContentNotesFragment::isNoteChanged)
        .doOnNext(this::onWebViewNoteUpdated)
        .subscribe(Actions.empty(),
          RxActions.printThrowable("--subWebViewEvent--"));
  }

  /**
   * Each subscription is unsubscribed only if it is still live, then set to null, before the base
   * class tears down.
   */
  @Override
  public void onDestroy() {
    if (this.loadSubscription != null && !this.loadSubscription.isUnsubscribed()) {
      this.loadSubscription.unsubscribe();
    }
    this.loadSubscription = null;

    if (this.moreSubscription != null && !this.moreSubscription.isUnsubscribed()) {
      this.moreSubscription.unsubscribe();
    }
    this.moreSubscription = null;

    if (this.refreshSubscription != null && !this.refreshSubscription.isUnsubscribed()) {
      this.refreshSubscription.unsubscribe();
    }
    this.refreshSubscription = null;

    if (this.scrollSubscription != null && !this.scrollSubscription.isUnsubscribed()) {
      this.scrollSubscription.unsubscribe();
    }
    this.scrollSubscription = null;

    if (this.reloadSubscription != null && !this.reloadSubscription.isUnsubscribed()) {
      this.reloadSubscription.unsubscribe();
    }
    this.reloadSubscription = null;

    if (this.webViewSubscription != null && !this.webViewSubscription.isUnsubscribed()) {
      this.webViewSubscription.unsubscribe();
    }
    this.webViewSubscription = null;

    super.onDestroy();
  }

  @Override
  public void initListeners() {
    super.initListeners();
    this.refreshLayout.setOnRefreshListener(this::onRefreshNotes);

    this.refreshLayout.setOnLoadMoreListener(this::onLoadMoreNotes);

    this.stateLayout.setOnReloadingListener(this::onReloadNotes);
  }

  /**
   * Called by the presenter with one page of results. Page 1 rebuilds the list, a later page
   * appends to it, and either way the refresh and load-more spinners are stopped.
   */
  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void showContentNotes(List<ContentWithNote> noteList, int currentPage, int totalPages,
                               int contentCount) {
    this.currentPage = currentPage;
    if (currentPage == 1) {
      // An empty first page removes any end footer, clears the items, shows the empty view as a
      // header and stops further paging.
      if (noteList == null || noteList.size() == 0) {
        if (this.footerFactory != null) {
          this.noteAdapter.removeFooter(this.footerFactory);
        }
        this.noteAdapter.clear();
        if (this.emptyFactory == null) {
          this.emptyFactory = new EmptyViewFactory();
        }
        this.noteAdapter.replaceHeader(this.emptyFactory);
        this.refreshLayout.setEnableLoadMore(false);
      } else {
        // Clears the items and any header or footer before the new page goes in, so a previous
        // empty view or footer does not stay on screen.
        this.noteAdapter.clearAll();
        this.noteAdapter.replaceItems(noteList);
        // With totalPages 3, page 1 enables load-more; page 3 disables it and adds the end footer.
        if (currentPage < totalPages) {
          this.refreshLayout.setEnableLoadMore(true);
        } else {
          if (this.footerFactory == null) {
            this.footerFactory = new FooterViewFactory();
          }
          this.refreshLayout.setEnableLoadMore(false);
          this.noteAdapter.replaceFooter(this.footerFactory);
        }
      }
    } else if (currentPage > 1) {
      // Later pages are added to the adapter's own item list, followed by a full rebind.
      this.noteAdapter.getItems().addAll(noteList);
      this.noteAdapter.notifyDataSetChanged();
      if (currentPage < totalPages) {
        this.refreshLayout.setEnableLoadMore(true);
      } else {
        if (this.footerFactory == null) {
          this.footerFactory = new FooterViewFactory();
        }
        this.refreshLayout.setEnableLoadMore(false);
        this.noteAdapter.replaceFooter(this.footerFactory);
      }
    }
    // A reported page of 0 runs neither branch above and leaves the list unchanged, but is stored
    // as 1 so the next refresh or load-more starts from a valid page.
    this.currentPage = currentPage == 0 ? 1 : currentPage;
    this.stateLayout.showContent();
    this.refreshLayout.finishLoadMore();
    this.refreshLayout.finishRefresh();
  }

  @Override
  public void showNoteError(Throwable it) {
  }

  @Override
  public void initObservers() {
    super.initObservers();
  }

  @Override
  public ContentNoteContract.Presenter createPresenter() {
    return new PagePresenter();
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // Stores this instance's hash code and starts listening for web view note updates.
    this.instanceHash = this.hashCode();

    this.subscribeWebViewEvent();
  }

  public int instanceHash;

  @Override
  public void complete() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_listen_content_notes;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void showError() {
    this.stateLayout.showError();
  }

  /**
   * Builds the end-of-list footer. create returns null when the fragment has no activity, and bind
   * has nothing to fill in.
   */
  public class FooterViewFactory implements BaseRecyclerAdapter.FixedView {
    @Override
    public void bind(View view) {

    }

    @Override
    public View create(ViewGroup parent) {
      FragmentActivity activity = ListenContentNotesFragment.this.getActivity();
      if (activity == null) {
        return null;
      }
      return LayoutInflater.from(activity).inflate(R.layout.item_home_footer,
        parent, false);
    }
  }

  /**
   * Builds the full-width empty-notes view that is used as a header when page 1 has no notes;
   * create returns null without an activity.
   */
  public class EmptyViewFactory implements BaseRecyclerAdapter.FixedView {
    @Override
    public void bind(View view) {
    }

    @Override
    public View create(ViewGroup parent) {
      FragmentActivity activity = ListenContentNotesFragment.this.getActivity();
      if (activity == null) {
        return null;
      }
      return LayoutInflater.from(activity).inflate(R.layout.item_notes_full_empty,
        parent, false);
    }
  }

  public static ListenContentNotesFragment newInstance() {
    return new ListenContentNotesFragment();
  }

}
