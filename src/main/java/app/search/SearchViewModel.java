/*
 * Runs a paged keyword search and turns each response page into the rows of a list. requestSearch
 * builds the query from the keyword, tab, correction mode and source, and its pipeline passes the
 * response through resetOnFirstPage, buildResultList, toViewModel and onSearchListReady.
 * onSearchListReady adds the tabs header and insertDividers spacing before addPageData.
 * buildResultList adds synthetic rows such as section titles, an author fold, a recommendation
 * block and blank ends, while shownTypes and pageDto carry state between pages and are reset on
 * page one. Keyword changes, tab taps, login events and purchase events clear the list and search
 * the current keyword again, and loadMoreIfNeeded with markFinished controls restarts from page
 * one.
 */
package app.search;

import app.api2.SearchRequests;
import app.common.ResourceUtils;
import app.common.TextLayoutUtils;
import app.rx.LifecycleActions;
import app.util.EventTracker;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SearchResultViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.widget.BaseListViewModel;
import ui.binding2.RecyclerRefreshBinding;

import search.item.LibArticleItemViewModel;
import search.item.RecommendBroadcastViewModel;
import search.item.SearchAuthorItem;
import search.item.SearchAuthorItem2;
import search.item.SearchBlankItem;
import search.item.SearchBookItem;
import search.item.SearchBroadcastItem;
import search.item.SearchCommandCodeItem;
import search.item.SearchDanJiItem;
import search.item.SearchGoodsItem;
import search.item.SearchLibArticleItem;
import search.item.SearchMoreAuthorItem;
import search.item.SearchMoreItem;
import search.item.SearchNoneContentItem;
import search.item.SearchRecommendArticleItem;
import search.item.SearchRecommendContentModel;
import search.item.SearchRecommendGoodsModel;
import search.item.SearchRecommendHintModel;
import search.item.SearchTabsModel;
import search.item.SearchTitleModel;
import search.item.SearchTopicItem;
import search.item.SearchTopicViewModel;
import search.item.SearchBramevioViewModel;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.SearchPageDTO;
import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.SearchRecommendArticleEntity;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.adapter.v7.ListAdapter;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchViewModel extends BaseListViewModel<ViewInterface<RecyclerRefreshBinding>> {


  /**
   * Marks a recommendation entry as a see-more link in isMoreArticle, isMoreBroadcast,
   * isMoreContent and hasSeeMoreTitle; it is matched with contains, so it may sit anywhere in the
   * title.
   */
  public static final String seeMoreMarker = "查看更多";

  /**
   * Tab identifiers: searchTab holds one of these and is sent as search_tab. The tab also picks
   * the recommendation source, the recommendation title and the empty message, and an empty tab
   * given to setSearchTab falls back to allTab.
   */
  public static final String allTab = "all";
  public static final String contentTab = "content";
  public static final String libraryTab = "library";
  public static final String broadcastTab = "broadcast";
  public static final String goodsTab = "goods";
  public static final String articleTab = "article";

  /**
   * Number of author rows shown per page before the rest are folded into one more_author row. For
   * five authors the page gets a title, three author rows and one fold holding the last two.
   */
  public static final int authorLimit = 3;

  public RxProperty<KeyWordEntity> keywordProperty;
  /**
   * Section keys that already got a title, used by addSectionTitle as a set with key and value
   * equal; cleared on page one and on every reset, so a title shown on page one is not added again
   * on later pages.
   */
  public final Hashtable<String, String> shownTypes = new Hashtable<>();
  /**
   * Sent as is_correct; setCorrectOff switches it to 0 and setCorrectOn back to 1.
   */
  public int correctMode = 1;
  public String keyword;
  /**
   * Parsed from the keyword id by applyKeyword; only a positive value is sent as data_id.
   */
  public int      dataId;
  public String   clickType;
  public String   source;
  /**
   * Last response page, stored by resetOnFirstPage; onSearchListReady reads it for the header and
   * the dividers, which apply to page one only.
   */
  public SearchPageDTO pageDto;
  public String   searchTab     = allTab;
  /**
   * Read by onViewAttached to decide whether to subscribe to keywordProperty and to the login and
   * purchase event streams.
   */
  public boolean  observeKeyword = true;
  public boolean  observeEvents  = true;
  public Action1<SearchViewModel> onFinished;
  /**
   * With mixRecommend on and a source other than "1", page one starts with the tabs header; both
   * flags also feed shouldShowSection, which decides whether section titles are added.
   */
  public boolean mixRecommend = true;
  public boolean excludeRecommend = false;
  public SearchTabsModel headerViewModel;
  /**
   * Word handed to result rows for highlighting: the service's correction text when present,
   * otherwise the typed word. It is reset to empty as each page arrives.
   */
  public String correctedKeyword;
  /**
   * Called with the correction text and the typed word when a response carries a correction.
   */
  public Action2<String, String> correctionListener;
  public String targetId;
  public ExtendEntity extendEntity;
  public boolean refreshable;
  /**
   * requesting is true while a request is in flight, pendingLoad turns true once any response
   * arrives, and finished is set by markFinished; loadMoreIfNeeded reads all three.
   */
  public boolean pendingLoad = false;
  public boolean requesting = false;
  public boolean finished = false;



  public String getTargetId() {
    return targetId;
  }

  public SearchViewModel setTargetId(String targetId) {
    this.targetId = targetId;
    return this;
  }

  public String getSource() {
    return source;
  }

  public boolean isPendingLoad() {
    return pendingLoad;
  }

  public boolean isRefreshable() {
    return refreshable;
  }

  public boolean isRequesting() {
    return requesting;
  }



  public void setRefreshable(boolean refreshable) {
    this.refreshable = refreshable;
  }

  @Override
  public int getBackgroundColorRes() {
    return com.elrelor.android.R.color.color_bg_FBFBFB;
  }


  /**
   * keywordProperty is read only by subscribeKeywordChanges, which runs on attach when
   * observeKeyword is set.
   */
  public SearchViewModel(RxProperty<KeyWordEntity> keywordProperty) {
    new RxProperty<>();
    this.keywordProperty = keywordProperty;
  }

  @Override
  public int getDuration() {
    return super.getDuration();
  }

  @Override
  public boolean isLoadOnAttach() {
    // Searches here start from the keyword stream, resetWithKeyword, loadMoreIfNeeded or
    // onLoadMore.
    return false;
  }

  @Override
  public void clearListData() {
    super.clearListData();
  }

  public void setCorrectOff() {
    correctMode = 0;
  }

  public void setCorrectOn() {
    correctMode = 1;
  }

  public SearchViewModel setCorrectionListener(Action2<String, String> correctionListener) {
    this.correctionListener = correctionListener;
    return this;
  }

  public SearchViewModel setSource(String source) {
    this.source = source;
    return this;
  }

  public SearchViewModel setExcludeRecommend(boolean excludeRecommend) {
    this.excludeRecommend = excludeRecommend;
    return this;
  }

  public SearchViewModel setMixRecommend(boolean mixRecommend) {
    this.mixRecommend = mixRecommend;
    return this;
  }

  public SearchViewModel setOnFinished(Action1<SearchViewModel> onFinished) {
    this.onFinished = onFinished;
    return this;
  }

  public SearchViewModel setObserveKeyword(boolean observeKeyword) {
    this.observeKeyword = observeKeyword;
    return this;
  }

  public SearchViewModel setObserveEvents(boolean observeEvents) {
    this.observeEvents = observeEvents;
    return this;
  }

  /**
   * This method starts no search itself; a tab tap goes through onTabChanged instead. The header
   * is updated only if it has already been created.
   */
  public SearchViewModel setSearchTab(String tab) {
    if (TextUtils.isEmpty(tab)) {
      tab = allTab;
    }
    searchTab = tab;
    if (headerViewModel != null) {
      headerViewModel.setTabType(tab);
    }
    return this;
  }

  /**
   * Final step of requestSearch, on the main thread with the whole page as one list. On page one
   * in recommend mode the tabs header is put first, dividers are inserted, and an empty result
   * shows the empty view instead of adding a page.
   */
  private void onSearchListReady(List<BaseViewModel> models) {
    if (isRecommendMode() && pageDto != null && pageDto.getCurrentPage() == 1) {
      models.add(0, getHeaderViewModel());
    }
    if (!models.isEmpty()) {
      Log.v("aptx", "baseViewModel.name=" + models.get(models.size() - 1).getClass().getSimpleName());
    }
    // insertDividers returns the list unchanged for pages after the first, so only page one gets
    // spacers and dividers.
    List<BaseViewModel> finalModels = insertDividers(models, pageDto);
    if (finalModels == null || finalModels.isEmpty()) {
      showEmptyView();
    } else {
      addPageData(pageDto, finalModels);
    }
  }


  /**
   * Runs from doOnTerminate after success or error, so requesting is cleared and onFinished is
   * called in both cases.
   */
  private void onRequestFinished() {
    requesting = false;
    if (onFinished != null) {
      onFinished.call(this);
    }
  }

  /**
   * Used as a filter that never drops a page; it runs for its side effects, which must happen
   * before buildResultList. It clears the correction, remembers the page, and on page one destroys
   * old item models and forgets shown section titles.
   */
  private Boolean resetOnFirstPage(SearchPageDTO dto) {
    correctedKeyword = "";
    pageDto = dto;
    if (pageDto.getCurrentPage() == 1) {
      clearAdapter();
      shownTypes.clear();
    }
    return true;
  }

  /**
   * Turns one response page into a flat list of entities, including synthetic rows (titles, empty
   * notice, author fold, hint and blanks) that toViewModel maps to rows. Without results it
   * returns the empty notice followed by any recommendations under makeTitleEntity; with results
   * it groups items by type.
   */
  private Observable<SearchResultsEntity> buildResultList(String searchText, SearchPageDTO<SearchResultsEntity> dto) {
    boolean hasData = hasData(dto);
    List<SearchResultsEntity> finalList = new ArrayList<>();
    List<SearchResultsEntity> recommendationList = getRecommendList(dto);
    boolean hasRecommendation = !Collections.isEmpty(recommendationList);
    // Example: on the goods tab with no results and three recommended goods, the list becomes the
    // notice, the goods recommendation title, the three goods and a blank row; without
    // recommendations only the notice remains, using getEmptyMessage.
    if (!hasData) {
      SearchResultsEntity emptyModel = new SearchResultsEntity();
      emptyModel.setTitle(hasRecommendation ? noResultsWithRecommend() : getEmptyMessage());
      emptyModel.setDataType("none_content");
      emptyModel.setExtraBottom(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_200));
      finalList.add(emptyModel);
      if (hasRecommendation) {
        SearchResultsEntity titleModel = makeTitleEntity();
        finalList.add(titleModel);
        for (SearchResultsEntity model : recommendationList) {
          if (model != null) {
            finalList.add(model);
          }
        }
        SearchResultsEntity blankModel = new SearchResultsEntity();
        blankModel.setDataType("blank");
        finalList.add(blankModel);
      }
    } else if (hasData) {
      // The correction text, when present, becomes the highlight word and is reported to
      // correctionListener together with the typed word.
      if (!TextUtils.isEmpty(dto.getInputCorrectionText())) {
        correctedKeyword = dto.getInputCorrectionText();
        if (correctionListener != null) {
          correctionListener.call(dto.getInputCorrectionText(), searchText);
        }
      } else {
        correctedKeyword = searchText;
      }
      int libCount = 0;
      int authorCount = 0;
      List<SearchResultsEntity> moreAuthor = null;
      SearchResultsEntity moreAuthorModel = null;
      // The branches below add titles using shownTypes or the local counters. Any type not named
      // here, including the recommend_ types, is not added to the page.
      for (SearchResultsEntity model : dto.getData()) {
        if (model == null) {
          continue;
        }
        String modelType = model.getDataType();
        // libCount counts within this page only; the first library item of a page records its key
        // in shownTypes, and gets a title row before it only on the all tab.
        if ("library".equals(modelType)) {
          // 数字图书馆
          if (!shouldShowSection()) {
            finalList.add(model);
          } else {
            if (libCount > 0) {
              finalList.add(model);
            } else {
              if (TextUtils.equals(allTab, searchTab)) {
                SearchResultsEntity titleModel = new SearchResultsEntity();
                titleModel.setDataType("title");
                titleModel.setTitle("数字图书馆");
                finalList.add(titleModel);
              }
              shownTypes.put(modelType, modelType);
              finalList.add(model);
            }
          }
          libCount++;
        } else if ("author".equals(modelType)) {
          // 主讲人
          if (!shouldShowSection()) {
            finalList.add(model);
          } else {
            // 超过 authorLimit 个的主讲人收进查看更多
            if (authorCount >= authorLimit) {
              // The fold row is placed at the position of the fourth author and keeps a reference
              // to moreAuthor, so authors added to that list afterwards still end up inside it.
              if (moreAuthorModel == null) {
                moreAuthorModel = new SearchResultsEntity();
                moreAuthorModel.setDataType("more_author");
                moreAuthor = new ArrayList<>();
                moreAuthorModel.setLeftAuthors(moreAuthor);
                finalList.add(moreAuthorModel);
              }
              moreAuthor.add(model);
            } else {
              if (authorCount > 0) {
                finalList.add(model);
              } else {
                // 第一次出现需要添加标题
                SearchResultsEntity authorTitleModel = new SearchResultsEntity();
                authorTitleModel.setNotShowLine(true);

                authorTitleModel.setDataType("title");
                authorTitleModel.setTitle("主讲人");
                finalList.add(authorTitleModel);
                shownTypes.put(modelType, modelType);
                finalList.add(model);
              }
            }
          }
          authorCount++;
        } else {
          // Each of these types gets a section title the first time its key is seen. "article" and
          // "library_article" share the key "article", so both fall under one title.
          if ("album".equals(modelType)) {
            // 合辑
            addSectionTitle(finalList, model, modelType, "合辑");
          } else if ("broadcast".equals(modelType)) {
            // 播单
            addSectionTitle(finalList, model, modelType, "播单");
          } else if ("content".equals(modelType)) {
            // 节目
            addSectionTitle(finalList, model, modelType, "节目");
          } else if ("page".equals(modelType)) {
            // 专题
            addSectionTitle(finalList, model, modelType, "专题");
          } else if ("klx_goods".equals(modelType)) {
            // 商品
            addSectionTitle(finalList, model, modelType, "商品");
          } else if ("lxg_book".equals(modelType)) {
            // 图书
            addSectionTitle(finalList, model, modelType, "图书");
          } else if ("article".equals(modelType)) {
            // 单集
             addSectionTitle(finalList, model, "article", "单集");
          } else if ("library_article".equals(modelType)) {
            // 与单集合并入同一分组
            addSectionTitle(finalList, model, "article", "单集");
          } else if ("vip".equals(modelType)) {
            addSectionTitle(finalList, model, modelType, "会员");
          } else if ("more".equals(modelType)) {
            // "more" rows are added without a title.
            finalList.add(model);
          }
        }
      }

      // Recommend 数据
      boolean recommended = false;
      // Recommendations follow the results on every tab except library, and a blank row closes
      // them.
      if (recommendationList != null && !recommendationList.isEmpty() && !TextUtils.equals(libraryTab, searchTab)) {
        recommended = true;
        SearchResultsEntity hintModel = new SearchResultsEntity();
        hintModel.setTitle("为你推荐以下内容");
        hintModel.setDataType("recommend_hint");
        finalList.add(hintModel);
        for (SearchResultsEntity model : recommendationList) {
          if (model == null) {
            continue;
          }
          finalList.add(model);
        }
        // 加下底部
        SearchResultsEntity blankModel = new SearchResultsEntity();
        blankModel.setDataType("blank");
        finalList.add(blankModel);
      }
      // Without recommendations, a blank row ends the last page only.
      if (!recommended && dto.getCurrentPage() == dto.getLastPage()) {
        SearchResultsEntity blankModel = new SearchResultsEntity();
        blankModel.setDataType("blank");
        finalList.add(blankModel);
      }
      // On page one, a leading title row is flagged as first head only when the page carries a
      // correction, while a leading vip row is flagged in any case.
      if (dto.getCurrentPage() == 1 && !finalList.isEmpty()) {
        SearchResultsEntity head = finalList.get(0);
        if (head != null) {
          if (TextUtils.equals("title", head.getDataType())) {
            if (!TextUtils.isEmpty(dto.getInputCorrectionText())) {
              head.setFirstHead(true);
            }
          } else if (TextUtils.equals("vip", head.getDataType())) {
            head.setFirstHead(true);
          }
        }
      }
    }
    // Emitted item by item; requestSearch drops nulls, maps each entity to a view model and
    // gathers them back with toList.
    return Observable.from(finalList);
  }

  /**
   * Callback of the author fold row. It replaces the first SearchMoreAuthorItem in the adapter
   * with one author row per entity, each given the fold's keyword, and notifies the removal and
   * the insertion so only that range redraws.
   */
  private void refreshMoreAuthors(List<SearchResultsEntity> allAuthors) {
    ViewModelAdapter<ViewDataBinding> adapter = getAdapter();
    if (adapter == null) {
      return;
    }
    List<BaseViewModel> list = adapter.getData();
    if (list == null || list.isEmpty()) {
      return;
    }
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      BaseViewModel m = list.get(i);
      if (m instanceof SearchMoreAuthorItem) {
        index = i;
        break;
      }
    }
    // A fold at position 0, or no fold at all, leaves the list unchanged.
    if (index <= 0) {
      return;
    }
    BaseViewModel oldModel = list.get(index);
    if (oldModel instanceof SearchMoreAuthorItem) {
      list.remove(index);
      adapter.notifyItemRemoved(index);
      String keyword = ((SearchMoreAuthorItem) oldModel).getKeyword();
      List<SearchAuthorItem> adapterAuthors = buildTopicModels(allAuthors, keyword);
      if (adapterAuthors != null && !adapterAuthors.isEmpty()) {
        list.addAll(index, adapterAuthors);
        adapter.notifyItemRangeInserted(index, adapterAuthors.size());
      }
    }

  }

  /**
   * Maps dataType to a row view model and gives result rows correctedKeyword as highlight. Titles,
   * hints, blanks, more rows and the empty notice get no highlight.
   */
  private BaseViewModel toViewModel(SearchResultsEntity model) {
    if ("library".equals(model.getDataType())) {
      return SearchAuthorItem2.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("author".equals(model.getDataType())) {
      return SearchAuthorItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("album".equals(model.getDataType())) {
      return search.item.SearchResultViewModel.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("broadcast".equals(model.getDataType())) {
      return SearchBroadcastItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("recommend_broadcast".equals(model.getDataType())) {
      return RecommendBroadcastViewModel.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("content".equals(model.getDataType())) {
      // Content uses the imported SearchResultViewModel, while album uses the class of the same
      // simple name in search.item; typeOf separates them the same way.
      return SearchResultViewModel.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("recommend_content".equals(model.getDataType())) {
      return SearchRecommendContentModel.create(model)
        .setHighlight(correctedKeyword);
    } else if ("page".equals(model.getDataType())) {
      return SearchTopicItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("klx_goods".equals(model.getDataType())) {
      return SearchGoodsItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("recommend_goods".equals(model.getDataType())) {
      return SearchRecommendGoodsModel.create(model)
        .setHighlight(correctedKeyword);
    } else if ("lxg_book".equals(model.getDataType())) {
      return SearchBookItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("article".equals(model.getDataType())) {
      return SearchDanJiItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("recommend_article".equals(model.getDataType())) {
      return SearchRecommendArticleItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("library_article".equals(model.getDataType())) {
      return SearchLibArticleItem.fromEntity(model)
        .setHighlight(correctedKeyword);
    } else if ("vip".equals(model.getDataType())) {
      return SearchBramevioViewModel.create(model)
        .setHighlight(correctedKeyword);
    } else if ("topic".equals(model.getDataType())) {
      return SearchTopicViewModel.create(model)
        .setHighlight(correctedKeyword);
    } else if ("more".equals(model.getDataType())) {
      return SearchMoreItem.fromEntity(model);
    } else if ("more_author".equals(model.getDataType())) {
      return SearchMoreAuthorItem
        .fromEntity(model)
        .setCallback(list -> refreshMoreAuthors(list))
        .setHighlight(correctedKeyword);
    } else if ("title".equals(model.getDataType())) {
      return SearchTitleModel.create(model);
    } else if ("recommend_hint".equals(model.getDataType())) {
      return SearchRecommendHintModel.create(model);
    } else if ("none_content".equals(model.getDataType())) {
      return SearchNoneContentItem.fromEntity(model);
    } else if ("blank".equals(model.getDataType())) {
      return SearchBlankItem.fromEntity(model);
    } else {
      // Any unrecognised type is reported as a tracking event with its id and shown as a
      // SearchCommandCodeItem.
      EventTracker.getInstance().trackNamedEvent("PassCSearch", "PID", model.getId());
      return SearchCommandCodeItem.fromEntity(model);
    }
  }

  /**
   * Header tab callback: a tap on the current tab does nothing. Otherwise the page is reset, old
   * rows are destroyed and cleared, section titles are forgotten and the first page is fetched for
   * the new tab.
   */
  private void onTabChanged(String type) {
    if (TextUtils.equals(searchTab, type)) {
      return;
    }
    searchTab = type;
    headerViewModel.setTabType(searchTab);
    resetPage();
    clearAdapter();
    clearListData();
    shownTypes.clear();
    requestSearch(keyword);
  }

  /**
   * The purchase and login handlers clear the list and the shown titles, then search the same
   * keyword again.
   */
  private void onVipBuySuccess(OrderEntity orderEntity) {
    clearListData();
    shownTypes.clear();
    requestSearch(keyword);
  }

  private void onCourseBuySuccess(OrderEntity orderEntity) {
    clearListData();
    shownTypes.clear();
    requestSearch(keyword);
  }

  private void onLoginSuccess(Object obj) {
    clearListData();
    shownTypes.clear();
    requestSearch(keyword);
  }

  /**
   * applyKeyword must run before requestSearch, because the request reads keyword, dataId and
   * clickType.
   */
  private void onKeywordChanged(KeyWordEntity keyWordEntity) {
    clearListData();
    shownTypes.clear();
    applyKeyword(keyWordEntity);
    requestSearch(keyword);
  }

  /**
   * A recommended article counts as a more link when its type is "more", or when it has a link and
   * its title contains seeMoreMarker; convertArticles turns such entries into "more" rows.
   */
  public final boolean isMoreArticle(SearchRecommendArticleEntity model) {
    if (model == null) {
      return false;
    }
    if (TextUtils.equals("more", model.getDataType())) {
      return true;
    }
    if (!TextUtils.isEmpty(model.getLinkUrl()) &&
      !TextUtils.isEmpty(model.getTitle()) &&
      model.getTitle().contains(seeMoreMarker)) {
      return true;
    }
    return false;
  }

  /**
   * Same test for broadcast beans, using the broadcast title.
   */
  public final boolean isMoreBroadcast(BroadcastDataBean model) {
    if (model == null) {
      return false;
    }
    if (TextUtils.equals("more", model.getDataType())) {
      return true;
    }
    if (!TextUtils.isEmpty(model.getLinkUrl()) &&
      !TextUtils.isEmpty(model.getBroadcastTitle()) &&
      model.getBroadcastTitle().contains(seeMoreMarker)) {
      return true;
    }
    return false;
  }

  /**
   * Only the link-and-marker part of the test, without the "more" type check.
   */
  public final boolean hasSeeMoreTitle(SearchResultsEntity model) {
    if (model == null) {
      return false;
    }
    if (TextUtils.isEmpty(model.getLinkUrl()) || TextUtils.isEmpty(model.getTitle())) {
      return false;
    }
    if (!model.getTitle().contains(seeMoreMarker)) {
      return false;
    }
    return true;
  }

  public final boolean isMoreContent(SearchResultsEntity model) {
    if (model == null) {
      return false;
    }
    if (TextUtils.equals("more", model.getDataType())) {
      return true;
    }
    if (!TextUtils.isEmpty(model.getLinkUrl()) && !TextUtils.isEmpty(model.getTitle()) && model.getTitle().contains(seeMoreMarker)) {
      return true;
    }
    return false;
  }

  /**
   * Goods differ: the type must be "more", and both a title and a link are needed, where the link
   * falls back to the schema. The title marker is not checked.
   */
  public final boolean isMoreGoods(SearchResultsEntity model) {
    if (model == null) {
      return false;
    }
    String linkUrl = !TextUtils.isEmpty(model.getLinkUrl()) ? model.getLinkUrl() : model.getSchema();
    if (TextUtils.equals("more", model.getDataType()) &&
      !TextUtils.isEmpty(model.getTitle()) &&
      !TextUtils.isEmpty(linkUrl)) {
      return true;
    }
    return false;
  }

  /**
   * Starts a fresh search from page one only when no request is in flight, a keyword is set, and
   * either no response has arrived yet or markFinished was called; it returns whether it started
   * one. After the first response pendingLoad is true, so later calls return false until
   * markFinished.
   */
  public boolean loadMoreIfNeeded() {
    if (requesting) {
      return false;
    }
    if (TextUtils.isEmpty(keyword)) {
      return false;
    }
    if (!pendingLoad || finished) {
      resetPage();
      requestSearch(keyword);
      return true;
    }
    return false;
  }

  /**
   * Lets the next loadMoreIfNeeded restart from page one.
   */
  public void markFinished() {
    finished = true;
    pendingLoad = false;
  }

  /**
   * Adds model under a one-time title for modelType, using modelName as the title text; when
   * sections are off the model is added bare. Example: two album items on page one give a title
   * and then both items, while a third album on page two is added bare because shownTypes still
   * holds album.
   */
  public final void addSectionTitle(List<SearchResultsEntity> content, SearchResultsEntity model,
                               String modelType, String modelName) {

    if (!shouldShowSection()) {
      content.add(model);
      return;
    }
    if (shownTypes.containsKey(modelType)) {
      content.add(model);
    } else {
      SearchResultsEntity titleModel = new SearchResultsEntity();
      titleModel.setNotShowLine(true);
      shownTypes.put(modelType, modelType);
      titleModel.setDataType("title");
      titleModel.setTitle(modelName);
      content.add(titleModel);
      content.add(model);
    }
  }

  /**
   * Section titles show when both recommend flags are off, when the source is "1", or on the all
   * or library tab. Example: mixRecommend on, content tab and source "2" give false, so results
   * are listed without titles.
   */
  public final boolean shouldShowSection() {
    return (!mixRecommend && !excludeRecommend) || isLibrarySource() || TextUtils.equals(allTab, searchTab) || TextUtils.equals(libraryTab, searchTab);
  }

  /**
   * Page one only. It adds a leading spacer when mixRecommend is off and the list does not start
   * with the empty notice, and a spacer after the tabs header. After each item it adds a
   * type-sized divider when the next typed item has a different type.
   */
  public final List<BaseViewModel> insertDividers(List<BaseViewModel> models, SearchPageDTO pageDto) {
    if (pageDto == null || pageDto.getCurrentPage() != 1) {
      return models;
    }
    if (models == null || models.isEmpty()) {
      return models;
    }
    List<BaseViewModel> finalList = new ArrayList<>();
    if (!mixRecommend && startsWithoutHeader(models)) {
      finalList.add(createSpacerModel());
    }
    for (int i = 0; i < models.size(); i++) {
      BaseViewModel model = models.get(i);
      if (model == null) {
        continue;
      }
      finalList.add(model);
      if (needsSpacerAfter(models, i, model)) {
        finalList.add(createSpacerModel());
      }
      String type = typeOf(model);
      if (TextUtils.isEmpty(type)) {
        continue;
      }
      // Untyped rows such as titles are skipped when looking ahead, so a divider goes after the
      // last item of a group and before the next group's title. Example: with mixRecommend on,
      // [tabs, author, author, title, content] becomes tabs, spacer, author, author, dp_2 divider,
      // title, content.
      String nextType = findNextType(models, i + 1);
      if (TextUtils.isEmpty(nextType) || TextUtils.equals(type, nextType)) {
        continue;
      }
      BaseViewModel divider = createDividerModel(type);
      if (divider != null) {
        finalList.add(divider);
      }
    }
    return finalList;
  }

  /**
   * True only with mixRecommend on, for a SearchTabsModel that is not last and is not followed by
   * the empty notice.
   */
  public final boolean needsSpacerAfter(List<BaseViewModel> models, int index, BaseViewModel model) {
    if (!mixRecommend) {
      return false;
    }
    if (model == null || models == null || models.isEmpty()) {
      return false;
    }
    if (!(model instanceof SearchTabsModel)) {
      return false;
    }
    if (index >= models.size() - 1) {
      return false;
    }
    return !(models.get(index + 1) instanceof SearchNoneContentItem);
  }

  /**
   * False for an empty list, so insertDividers adds no leading spacer then.
   */
  public final boolean startsWithoutHeader(List<BaseViewModel> models) {
    if (models == null || models.isEmpty()) {
      return false;
    }
    return !(models.get(0) instanceof SearchNoneContentItem);
  }

  public final BaseViewModel createSpacerModel() {
    return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20));
  }

  /**
   * Returns the first non-null typeOf found from startIndex on, or null when none remain.
   */
  public final String findNextType(List<BaseViewModel> models, int startIndex) {
    if (models == null || models.isEmpty()) {
      return null;
    }
    for (int i = startIndex; i < models.size(); i++) {
      String type = typeOf(models.get(i));
      if (!TextUtils.isEmpty(type)) {
        return type;
      }
    }
    return null;
  }

  /**
   * Divider height by type: dp_2 for author, dp_20 for page, library_article, vip and topic, and
   * dp_5 for the other listed types. Any other type gets null, which insertDividers skips.
   */
  public final BaseViewModel createDividerModel(String type) {
    if (TextUtils.equals("author", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_2));
    }
    if (TextUtils.equals("content", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("article", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("broadcast", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("album", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("page", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20));
    }
    if (TextUtils.equals("klx_goods", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("lxg_book", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("library", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5));
    }
    if (TextUtils.equals("library_article", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20));
    }
    if (TextUtils.equals("vip", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20));
    }
    if (TextUtils.equals("topic", type)) {
      return new SpaceLineViewModel().setLineHeight(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20));
    }
    return null;
  }

  /**
   * Group key used for dividers. Result and recommended rows of one kind share a key
   * (SearchGoodsItem and SearchRecommendGoodsModel are both klx_goods), and the author fold counts
   * as author. Titles, hints, blanks and the tabs header return null. The content check comes
   * before the album check.
   */
  public final String typeOf(BaseViewModel model) {
    if (model instanceof SearchAuthorItem || model instanceof SearchMoreAuthorItem) {
      return "author";
    }
    if (model instanceof SearchResultViewModel) {
      return "content";
    }
    if (model instanceof SearchDanJiItem || model instanceof SearchRecommendArticleItem) {
      return "article";
    }
    if (model instanceof SearchBroadcastItem || model instanceof RecommendBroadcastViewModel) {
      return "broadcast";
    }
    if (model instanceof search.item.SearchResultViewModel) {
      return "album";
    }
    if (model instanceof SearchGoodsItem || model instanceof SearchRecommendGoodsModel) {
      return "klx_goods";
    }
    if (model instanceof SearchBookItem) {
      return "lxg_book";
    }
    if (model instanceof SearchTopicItem) {
      return "page";
    }
    if (model instanceof SearchAuthorItem2) {
      return "library";
    }
    if (model instanceof SearchLibArticleItem || model instanceof LibArticleItemViewModel) {
      return "article";
    }
    if (model instanceof SearchBramevioViewModel) {
      return "vip";
    }
    if (model instanceof SearchTopicViewModel) {
      return "topic";
    }
    return null;
  }

  // 播单转换
  public final List<SearchResultsEntity> convertBroadcasts(List<BroadcastDataBean> data) {
    // Builds new entities from broadcast beans, marked as recommended. Id "broadcast_42" becomes
    // id "42" and id "42" stays "42"; in both cases a missing link is built with the id carrying
    // the broadcast_ prefix once. Covers come from the content images, else from the plain images.
    List<SearchResultsEntity> models = new ArrayList<>();
    if (data == null || data.isEmpty()) {
      return models;
    }
    for (BroadcastDataBean dataBean : data) {
      if (dataBean == null) {
        continue;
      }
      String broadcastId = dataBean.getBroadcastId();
      String linkUrl = dataBean.getLinkUrl();
      if (isMoreBroadcast(dataBean)) {
        SearchResultsEntity model = new SearchResultsEntity();
        model.setRecommend(true);
        model.setDataType("more");
        model.setTitle(dataBean.getBroadcastTitle());
        model.setLinkUrl(linkUrl);
        models.add(model);
      } else {
        SearchResultsEntity model = new SearchResultsEntity();
        model.setRecommend(true);
        model.setDataType("recommend_broadcast");
        model.setTitle(dataBean.getBroadcastTitle());
        model.setSubtitle(dataBean.getDesc());
        model.setTotalSet(dataBean.getTotalSet());
        if (!TextUtils.isEmpty(broadcastId)) {
          if (broadcastId.startsWith("broadcast_")) {
            model.setId(broadcastId.substring("broadcast_".length()));
          } else {
            model.setId(broadcastId);
          }
        }
        if (TextUtils.isEmpty(linkUrl)) {
          if (!TextUtils.isEmpty(broadcastId) && !broadcastId.startsWith("broadcast_")) {
            linkUrl = "sampleapp://broadcast?broadcast_id=broadcast_" + broadcastId;
          } else if (!TextUtils.isEmpty(broadcastId)) {
            linkUrl = "sampleapp://broadcast?broadcast_id=" + broadcastId;
          }
        }
        model.setLinkUrl(linkUrl);
        List<String> images = dataBean.getContentImages();
        if (images == null || images.isEmpty()) {
          images = dataBean.getImages();
        }
        model.setCovers(images);
        models.add(model);
      }

    }
    return models;
  }

  // 节目转换
  public final List<SearchResultsEntity> convertContents(List<SearchResultsEntity> data) {
    // Changes the given entities in place and returns them in a new list. An empty share
    // description is filled from the subtitle.
    List<SearchResultsEntity> models = new ArrayList<>();
    if (data == null || data.isEmpty()) {
      return models;
    }
    for (SearchResultsEntity item : data) {
      if (item == null) {
        continue;
      }
      if (isMoreContent(item)) {
        item.setRecommend(true);
        item.setDataType("more");
        models.add(item);
      } else {
        item.setRecommend(true);
        item.setDataType("recommend_content");
        if (TextUtils.isEmpty(item.getShareDesc())) {
          item.setShareDesc(item.getSubtitle());
        }
        models.add(item);
      }

    }
    return models;
  }

  // 商品转换
  public final List<SearchResultsEntity> convertGoods(List<SearchResultsEntity> data) {
    // "more" entries become new entities holding the link or, failing that, the schema. Other
    // entries are changed in place to recommend_goods and take the background image as icon when
    // the icon is empty.
    List<SearchResultsEntity> models = new ArrayList<>();
    if (data == null || data.isEmpty()) {
      return models;
    }
    for (SearchResultsEntity item : data) {
      if (item == null) {
        continue;
      }
      if (isMoreGoods(item)) {
        SearchResultsEntity model = new SearchResultsEntity();
        model.setRecommend(true);
        model.setDataType("more");
        model.setTitle(item.getTitle());
        model.setLinkUrl(TextUtils.isEmpty(item.getLinkUrl()) ? item.getSchema() : item.getLinkUrl());
        models.add(model);
      } else {
        item.setRecommend(true);
        item.setDataType("recommend_goods");
        if (TextUtils.isEmpty(item.getIcon()) && !TextUtils.isEmpty(item.getBackgroundImg())) {
          item.setIcon(item.getBackgroundImg());
        }
        models.add(item);
      }
    }
    return models;
  }

  // 推荐单集
  public final List<SearchResultsEntity> convertArticles(List<SearchRecommendArticleEntity> data) {
    // Non-more articles get fixed values: empty author, presell "0", type "free" and audio media.
    // The subtitle is also used as share description and content name.
    List<SearchResultsEntity> models = new ArrayList<>();
    if (data == null || data.isEmpty()) {
      return models;
    }
    for (SearchRecommendArticleEntity dataBean : data) {
      if (dataBean == null) {
        continue;
      }
      if (isMoreArticle(dataBean)) {
        SearchResultsEntity model = new SearchResultsEntity();
        model.setRecommend(true);
        model.setDataType("more");
        model.setTitle(dataBean.getTitle());
        model.setLinkUrl(dataBean.getLinkUrl());
        models.add(model);
      } else {
        SearchResultsEntity model = new SearchResultsEntity();
        model.setRecommend(true);
        model.setDataType("recommend_article");
        model.setId(dataBean.getArticleId());
        model.setTitle(dataBean.getTitle());
        model.setSubtitle(dataBean.getSubtitle());
        model.setShareDesc(dataBean.getSubtitle());
        model.setIcon(dataBean.getIcon());
        model.setContentName(dataBean.getSubtitle());
        model.setAuthor("");
        model.setIsPresell("0");
        model.setType("free");
        model.setMediaTypeEn("audio");
        model.setLinkUrl(dataBean.getLinkUrl());
        models.add(model);
      }

    }
    return models;
  }

  // 推荐图书馆
  public final List<SearchResultsEntity> convertLibraries(List<SearchResultsEntity> data) {
    // Items keep their own dataType; they are only marked as recommended, so buildResultList and
    // toViewModel treat them as library rows.
    List<SearchResultsEntity> models = new ArrayList<>();
    if (data == null || data.isEmpty()) {
      return models;
    }
    for (SearchResultsEntity item : data) {
      if (item == null) {
        continue;
      }
      item.setRecommend(true);
      models.add(item);
    }
    return models;
  }

  /**
   * A null entity leaves the fields unchanged. An id of "12" gives dataId 12, while an empty,
   * non-numeric or out-of-int-range id gives 0, which requestSearch leaves out.
   */
  public final void applyKeyword(KeyWordEntity keyWordEntity) {
    if (keyWordEntity == null) {
      return;
    }
    keyword = keyWordEntity.getName();
    if (TextUtils.isEmpty(keyWordEntity.getId())) {
      dataId = 0;
    } else {
      try {
        dataId = Integer.valueOf(keyWordEntity.getId());
      } catch (NumberFormatException e) {
        e.printStackTrace();
        dataId = 0;
      }
    }
    clickType = keyWordEntity.getClickType();
  }

  private void onRequestError(Throwable throwable) {
    // Ends the load state on error; requesting is cleared separately by doOnTerminate.
    onLoadCompleted();
  }

  public final List<SearchAuthorItem> toAdapterModels(List<SearchResultsEntity> authors) {
    // Returns null, not an empty list, when there are no authors; unlike buildTopicModels it sets
    // no keyword.
    if (authors == null || authors.isEmpty()) {
      return null;
    }
    List<SearchAuthorItem> models = new ArrayList<>();
    for (int i = 0; i < authors.size(); i++) {
      SearchResultsEntity entity = authors.get(i);
      SearchAuthorItem top = SearchAuthorItem.fromEntity(entity);
      models.add(top);
    }
    return models;
  }

  // 展开主讲人的查看更多
  public final List<SearchAuthorItem> buildTopicModels(List<SearchResultsEntity> topics, String correctedKeyword) {
    // Used by refreshMoreAuthors, which has already removed the fold by then. A null result
    // therefore leaves the fold gone with nothing inserted.
    if (topics == null || topics.isEmpty()) {
      return null;
    }
    List<SearchAuthorItem> models = new ArrayList<>();
    for (int i = 0; i < topics.size(); i++) {
      SearchResultsEntity entity = topics.get(i);
      SearchAuthorItem top = SearchAuthorItem.fromEntity(entity);
      top.setKeyword(correctedKeyword);
      models.add(top);
    }
    return models;
  }


  public static Boolean isValidKeyword(KeyWordEntity keyword) {
    return keyword != null && !TextUtils.isEmpty(keyword.getName());
  }

  @Override
  public void initEmpty(ViewGroup parent) {
    super.initEmpty(parent);
    ViewModelHelper.bind(parent, this, new EmptyViewModel(com.elrelor.android.R.string.empty_search));
  }

  public final void subscribeLoginEvent() {
    // Login events are observed on the main thread and re-run the search through onLoginSuccess.
    RxBus.getDefault()
      .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(new Action1<Object>() {
        @Override
        public void call(final Object event) {
          onLoginSuccess(event);
        }
      })
      .compose(RxVMLifecycle.bindViewModel(this))
      .subscribe(Actions.empty(), RxActions.printThrowable(getClass()
        .getSimpleName() + "--subLoginSuccessEvent--"));
  }

  public void subscribeBuyEvents() {
    // Subscribes to two streams, VIP purchases and course purchases. The course stream drops null
    // orders first, and both handlers re-run the search.
    RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(new Action1<OrderEntity>() {
        @Override
        public void call(final OrderEntity orderEntity) {
          onVipBuySuccess(orderEntity);
        }
      })
      .compose(RxVMLifecycle.bindViewModel(this))
      .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

    RxBus.getDefault()
      .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(RxFilter.filterNotNull())
      .doOnNext(new Action1<OrderEntity>() {
        @Override
        public void call(final OrderEntity orderEntity) {
          onCourseBuySuccess(orderEntity);
        }
      })
      .compose(RxVMLifecycle.bindViewModel(this))
      .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
  }

  public final void requestSearch(final String searchWord) {
    // Sends one page request and runs the response through the list pipeline. The page number
    // comes from the base list; when source is set, "1" sends targetId as content_id and any other
    // value sends it as library_id.
    requesting = true;
    HashMap<String, String> params = new HashMap<>();
    params.put("keyword", searchWord);
    params.put("page", getCurrentPage() + "");
    params.put("is_correct", correctMode + "");
    params.put("search_tab", searchTab);
    if (dataId > 0) {
      params.put("data_id", dataId + "");
    }
    if (!TextUtils.isEmpty(clickType)) {
      params.put("click_type", clickType);
    }

    if (!TextUtils.isEmpty(source)) {
      params.put("source", source);
      if (!TextUtils.equals("1", source)) {
        params.put("library_id", targetId);
      } else {
        params.put("content_id", targetId);
      }
    }
    // Order matters: measurement runs on the io thread, and doOnTerminate clears requesting before
    // the hop to the main thread. There, resetOnFirstPage must precede buildResultList because it
    // clears the correctedKeyword and shownTypes that building reads. toList then hands the whole
    // page to onSearchListReady at once.
    SearchRequests.searchPaged(params)
      .subscribeOn(Schedulers.io())
      .doOnNext(new Action1<SearchPageDTO<SearchResultsEntity>>() {
        @Override
        public void call(SearchPageDTO<SearchResultsEntity> dto) {
          // Set for any response, even an empty one, so loadMoreIfNeeded stops restarting until
          // markFinished.
          pendingLoad = true;
          finished = false;
          if (dto != null && dto.getData() != null && !dto.getData().isEmpty()) {
            for (SearchResultsEntity searchResultsEntity : dto.getData()) {
              // The content width depends on whether isTrial is "1". Example: one title line and
              // two subtitle lines total 3, which gives style 1.
              if (TextUtils.equals("library_article", searchResultsEntity.getDataType())) {
                int titleSize = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.font_13);
                int subtitleSize = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.font_12);
                int contentWidth = TextLayoutUtils.calcContentWidth(TextUtils.equals("1", searchResultsEntity.getIsTrial()));
                int titleLines = TextLayoutUtils.countLines(searchResultsEntity.getTitle(), titleSize, null, 0.0F, contentWidth);
                int subtitleLines = TextLayoutUtils.countLines(searchResultsEntity.getSubtitle(), subtitleSize, null, 0.0F, contentWidth);
                int countLines = titleLines + subtitleLines;
                // 标题和副标题总行数不超过2行用样式0，否则用样式1
                if (countLines <= 2) {
                  searchResultsEntity.setLibArticleType(0);
                } else {
                  searchResultsEntity.setLibArticleType(1);
                }
              }
            }
          }
        }
      })
      .doOnTerminate(() -> onRequestFinished())
      .observeOn(AndroidSchedulers.mainThread())
      .filter(dto -> resetOnFirstPage(dto))
      .flatMap(dto -> buildResultList(searchWord, dto))
      .filter(new Func1<SearchResultsEntity, Boolean>() {
        @Override
        public Boolean call(SearchResultsEntity entity) {
          // Drops nulls before toViewModel, which reads dataType.
          return entity != null;
        }
      })
      .map(entity -> toViewModel(entity))
      .toList()
      .doOnNext(models -> onSearchListReady(models))
      .doOnCompleted(() -> onLoadCompleted())
      .doOnError(throwable -> onRequestError(throwable))
      .compose(RxVMLifecycle.bindViewModel(this))
      .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getKeywordData--"));
  }

  /**
   * Returns to the state before any search without sending a request; the keyword is kept.
   */
  public void resetSearch() {
    clearListData();
    shownTypes.clear();
    pendingLoad = false;
    requesting = false;
    finished = false;
    resetPage();
  }

  /**
   * Same reset as resetSearch. A null entity also clears the keyword fields; otherwise the keyword
   * is applied and searched at once when loadImmediately is set and the name is not empty.
   */
  public void resetWithKeyword(KeyWordEntity keyWordEntity, boolean loadImmediately) {
    clearListData();
    shownTypes.clear();
    pendingLoad = false;
    requesting = false;
    finished = false;
    resetPage();
    if (keyWordEntity == null) {
      keyword = "";
      dataId = 0;
      clickType = null;
      return;
    }
    applyKeyword(keyWordEntity);
    if (loadImmediately && !TextUtils.isEmpty(keyword)) {
      requestSearch(keyword);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Destroys the current item models after this view model.
    clearAdapter();
    clearListData();
    shownTypes.clear();
  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    // As in loadMoreIfNeeded: a tab that has no keyword yet has nothing to search.
    if (!TextUtils.isEmpty(keyword)) {
      requestSearch(keyword);
    }
  }

  @Override
  public void onViewAttached(View rootView) {
    //禁止刷新
    getSwipeRefreshLayout().setEnabled(false);
    // Subscriptions are made here, so events are handled only after the view attaches.
    if (observeEvents) {
      subscribeLoginEvent();
      subscribeBuyEvents();
    }
    if (observeKeyword) {
      subscribeKeywordChanges();
    }

  }

  /**
   * Calls onDestroy on each current item model; this method does not remove them from the
   * adapter's list.
   */
  public final void clearAdapter() {
    ListAdapter adapter = getAdapter();
    if (adapter == null) {
      return;
    }
    List<BaseViewModel> list = adapter.getData();
    if (list == null || list.isEmpty()) {
      return;
    }
    for (BaseViewModel model : list) {
      if (model == null) {
        continue;
      }
      model.onDestroy();
    }
  }

  public final void subscribeKeywordChanges() {
    // Only keywords with a non-empty name reach onKeywordChanged; errors and completion are passed
    // to LifecycleActions.
    keywordProperty.asObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .filter(new Func1<KeyWordEntity, Boolean>() {
        @Override
        public Boolean call(final KeyWordEntity keyword) {
          return isValidKeyword(keyword);
        }
      })
      .doOnNext(new Action1<KeyWordEntity>() {
        @Override
        public void call(final KeyWordEntity s) {
          onKeywordChanged(s);
        }
      })
      .doOnError(LifecycleActions.errorAction(this))
      .doOnCompleted(LifecycleActions.completeAction(this))
      .compose(RxVMLifecycle.bindViewModel(this))
      .subscribe(Actions.empty(), RxActions.printThrowable("--asObservable--"));
  }

  public final SearchTabsModel getHeaderViewModel() {
    // Created once with the tab callback, then synced to searchTab on every call, so a tab set
    // through setSearchTab shows on the next first page.
    if (headerViewModel == null) {
      headerViewModel = new SearchTabsModel().setCallback(tabType -> onTabChanged(tabType));
    }
    headerViewModel.setTabType(searchTab);
    return headerViewModel;
  }

  public final List<SearchResultsEntity> getRecommendList(SearchPageDTO<SearchResultsEntity> dto) {
    // Picks the recommendation source by tab: the all tab, the content tab and any other tab use
    // recommended contents. A null page gives an empty list.
    if (dto == null) {
      return new ArrayList<>();
    }
    if (TextUtils.equals(broadcastTab, searchTab)) {
      return convertBroadcasts(dto.getRecommendBroadcasts());
    }
    if (TextUtils.equals(libraryTab, searchTab)) {
      return convertLibraries(dto.getRecommendLibraries());
    }
    if (TextUtils.equals(goodsTab, searchTab)) {
      return convertGoods(dto.getRecommendGoods());
    }
    if (TextUtils.equals(articleTab, searchTab)) {
      return convertArticles(dto.getRecommendArticles());
    }
    return convertContents(dto.getRecommendContents());
  }

  public final boolean isLibrarySource() {
    // Source "1" turns off recommend mode and forces section titles.
    return TextUtils.equals("1", source);
  }

  public final String noResultsWithRecommend() {
    // Notice text for an empty result that has recommendations; getEmptyMessage is used when there
    // are none.
    return "没有相关搜索结果\n为你推荐以下内容";
  }

  public final String noResultsRecommendText() {
    return "没有相关搜索结果\n为你推荐以下内容";
  }

  public final boolean isNormalSource() {
    // True for source "1" or "2".
    return TextUtils.equals("1", source) || TextUtils.equals("2", source);
  }

  // 无结果时推荐区的标题
  public final String getRecommendTitle() {
    // Title above the recommendations when there are no results; the all tab and unknown tabs get
    // the content title.
    if (TextUtils.equals(contentTab, searchTab)) {
      return "热门节目";
    } else if (TextUtils.equals(libraryTab, searchTab)) {
      return "全部图书馆";
    } else if (TextUtils.equals(broadcastTab, searchTab)) {
      return "推荐播单";
    } else if (TextUtils.equals(goodsTab, searchTab)) {
      return "热销商品";
    } else if (TextUtils.equals(articleTab, searchTab)) {
      return "热播单集";
    }
    return "热门节目";
  }

  public final boolean isRecommendMode() {
    // Decides whether onSearchListReady puts the tabs header first on page one.
    return mixRecommend && !isLibrarySource();
  }

  public final SearchResultsEntity makeTitleEntity() {
    SearchResultsEntity entity = new SearchResultsEntity();
    entity.setNotShowLine(true);
    entity.setDataType("title");
    entity.setTitle(getRecommendTitle());
    return entity;
  }

  public final boolean hasData(SearchPageDTO<SearchResultsEntity> dto) {
    return dto != null && !Collections.isEmpty(dto.getData());
  }

  public final boolean isContentTab() {
    // True whenever sections are shown; otherwise true only on the content, broadcast, goods and
    // article tabs.
    if (shouldShowSection()) {
      return true;
    }
    return TextUtils.equals(contentTab, searchTab) ||
      TextUtils.equals(broadcastTab, searchTab) ||
      TextUtils.equals(goodsTab, searchTab) ||
      TextUtils.equals(articleTab, searchTab);
  }

  public final String getEmptyMessage() {
    // Text of the empty notice when there are no recommendations, chosen by tab, with a general
    // text for the all tab and any other value.
    if (TextUtils.equals(contentTab, searchTab)) {
      return "没有相关节目搜索结果";
    } else if (TextUtils.equals(libraryTab, searchTab)) {
      return "没有相关数字图书馆搜索结果";
    } else if (TextUtils.equals(broadcastTab, searchTab)) {
      return "没有相关播单搜索结果";
    } else if (TextUtils.equals(goodsTab, searchTab)) {
      return "没有相关商品搜索结果";
    } else if (TextUtils.equals(articleTab, searchTab)) {
      return "没有相关单集搜索结果";
    } else {
      return "没有相关搜索结果";
    }
  }

}
