/*
 * Builds the rows of a library article list for the view from three kinds of LibraryRepository
 * requests: chapter articles (requestLibList), all articles of a library (queryLibItems) and an
 * article index by page (updateItemState). Each request type keeps its own Subscription field;
 * starting a request unsubscribes the previous one of that type, and onDetach unsubscribes all
 * three. Fetching and row building run on the io scheduler inside flatMap, and only the view
 * callbacks run on the main thread. The chapter builder keeps section state in fields between
 * calls, so page 1 resets that state and later pages continue from it.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.api2.LibraryRepository;
import app.common.ResourceUtils;
import app.common.TextLayoutUtils;
import app.contract.LibListContract;

import com.elrelor.android.dto.LibPage;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.entity.LibSectionEntity;
import com.elrelor.android.newFramework.base.BasePresenter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LibraryPagePresenter extends BasePresenter<LibListContract.View2> implements LibListContract.Presenter {


    public Subscription allSubscription;
    public Subscription chapterSubscription;
    public Subscription indexSubscription;

    /**
     * Section id to section title. It is filled from page 1's sections and read whenever a section
     * title row is emitted, on any page.
     */
    public final Map<String, String> sectionTitleMap = new HashMap<>();
    /**
     * Section id of the last title row emitted. An article whose section matches it gets no new
     * title row, and this holds across page boundaries.
     */
    public String sectionId = "";
    /**
     * Id of the section whose type is "1" (the lead-read section). Its articles are grouped into
     * the lead-read block on page 1 and left out of the regular list.
     */
    public String goodSectionId = "";


    @Override
    public void requestLibList(String libraryId, String chapterId, final int currentPage, final boolean isPullDown) {
        // All values are sent as strings; the page number becomes text, so page 2 is sent as "2".
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("library_id", libraryId);
        requestParams.put("chapter_id", chapterId);
        requestParams.put("page", "" + currentPage);
        // Cancels an unfinished chapter request so that a slower earlier page cannot reach the
        // view after the new one.
        if (chapterSubscription != null && !chapterSubscription.isUnsubscribed()) {
            chapterSubscription.unsubscribe();
        }
        // buildChapterItems runs on the io thread because it sits after subscribeOn and before
        // observeOn, and it writes sectionId, goodSectionId and sectionTitleMap there.
        chapterSubscription = LibraryRepository.searchLibraryArticles(requestParams)
            .subscribeOn(Schedulers.io())
            .flatMap(libPage -> buildChapterItems(currentPage,libPage))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(objects -> showChapterPage(isPullDown, objects))
            .doOnError(throwable -> onChapterError(throwable))
            .doOnCompleted(() -> onChapterCompleted())
            .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    /**
     * Turns a page of articles into list rows. Page 1 with a positive total starts with a spacer
     * holder offset by dp_13, then each non-null article becomes one row and null entries are
     * skipped. The row type comes from measured lines at a width that depends on whether isTrial
     * is "1": a title at font_13 plus a subtitle at font_12 totalling 2 or fewer lines gives
     * TypeArticle. So 1 + 1 lines stays TypeArticle, while 2 + 1 gives TypeArticleTop.
     */
    public static Observable<LibPage> buildAllArticleItems(int currentPage,LibPage page) {
        List<LibArticleEntity> tempList = page.getData();
        List<ItemLibListEntity> items = new ArrayList<>();
        if (currentPage == 1 && page.getTotal() > 0) {
            ItemLibListEntity holder = new ItemLibListEntity();
            holder.setType(ItemLibListEntity.Type.TypeHolder);
            holder.setTopPx(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_13));
            items.add(holder);
        }
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            LibArticleEntity data = tempList.get(i);
            if (data != null) {
                ItemLibListEntity item = new ItemLibListEntity();
                /**根据自定义规则计算title的行数*/
                int tempTitleFont = ResourceUtils.getDimensionPixelSize(R.dimen.font_13);
                int tempSubTitleFont = ResourceUtils.getDimensionPixelSize(R.dimen.font_12);
                int tempWidth = TextLayoutUtils.calcContentWidth(
                    TextUtils.equals("1", data.getIsTrial()));
                int tempTitleLine = TextLayoutUtils
                    .countLines(data.getTitle(), tempTitleFont, null, 0, tempWidth);
                int tempSubTitleLine = TextLayoutUtils
                    .countLines(data.getSubTitle(), tempSubTitleFont, null, 0, tempWidth);
                if ((tempTitleLine + tempSubTitleLine) <= 2) {
                    item.setType(ItemLibListEntity.Type.TypeArticle);
                } else {
                    item.setType(ItemLibListEntity.Type.TypeArticleTop);
                }
                /**根据自定义规则计算title的行数*/
                item.setArticleEntity(data);
                items.add(item);
            }
        }
        // The list returned by getData is cleared after conversion, so the page handed on carries
        // its content in items.
        page.getData().clear();

        page.setItems(items);
        return Observable.just(
            page);
    }

    private void showAllArticlesPage(boolean isPullDown, LibPage results) {
        // Updates the view only while getAliveActivity() returns an activity; results that arrive
        // after that are dropped.
        if (getAliveActivity() != null) {
            view.showMoreItems(results.getItems(), results.getCurrentPage(), results.getLastPage(),
                results.getTotal(), isPullDown, results.getEndMsg());

        }
    }

    /**
     * The error is shown only if there is an alive activity and getActivity2() returns one that is
     * not destroyed.
     */
    private void onAllArticlesError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showError();
            }
        }
    }

    public static void onAllArticlesCompleted() {
    }

    @Override
    public void queryLibItems(String libId, int currentPage, String rule, String totalRule,
        final boolean isPullDown) {
        // The all-articles request adds type "all_article", the sort order from rule and the
        // is_finish filter from totalRule.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("library_id", libId);
        requestParams.put("type", "all_article");
        requestParams.put("page", "" + currentPage);
        requestParams.put("sort", rule);
        requestParams.put("is_finish", totalRule);
        if (allSubscription != null && !allSubscription.isUnsubscribed()) {
            allSubscription.unsubscribe();
        }

        allSubscription = LibraryRepository.searchLibraryArticles(requestParams)
            .subscribeOn(Schedulers.io())
            .flatMap(libPage -> buildAllArticleItems(currentPage,libPage))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(objects -> showAllArticlesPage(isPullDown, objects))
            .doOnError(throwable -> onAllArticlesError(throwable))
            .doOnCompleted(() -> onAllArticlesCompleted())
            .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribes each request that is still running and nulls the fields, so a later request
        // starts with no previous subscription to cancel.
        if (allSubscription != null && !allSubscription.isUnsubscribed()) {
            allSubscription.unsubscribe();
        }
        if (chapterSubscription != null && !chapterSubscription.isUnsubscribed()) {
            chapterSubscription.unsubscribe();
        }
        if (indexSubscription != null && !indexSubscription.isUnsubscribed()) {
            indexSubscription.unsubscribe();
        }
        allSubscription = null;
        chapterSubscription = null;
        indexSubscription = null;
    }


    /**
     * Index pages get no spacer and no line measuring: every non-null article becomes a
     * TypeArticle row, and the page's data list is cleared once the items are set.
     */
    public static Observable<LibPage> toArticleItems(LibPage page) {
        List<LibArticleEntity> tempList = page.getData();
        List<ItemLibListEntity> items = new ArrayList<>();
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            LibArticleEntity data = tempList.get(i);
            if (data != null) {
                ItemLibListEntity item = new ItemLibListEntity();
                item.setType(ItemLibListEntity.Type.TypeArticle);
                item.setArticleEntity(data);
                items.add(item);
            }
        }
        page.getData().clear();

        page.setItems(items);
        return Observable.just(
            page);
    }

    private void showIndexPage(boolean isPullDown, LibPage results) {
        if (getAliveActivity() != null) {
            view.showRefreshedItems(results.getItems(), results.getCurrentPage(),
                results.getLastPage(), results.getTotal(), isPullDown);

        }
    }

    private void onIndexError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showError();
            }
        }
    }

    public static void onIndexCompleted() {
    }

    @Override
    public void updateItemState(int currentPage, final boolean isPullDown) {


        if (indexSubscription != null && !indexSubscription.isUnsubscribed()) {
            indexSubscription.unsubscribe();
        }

        // Fetches by page number only, and its results go to showRefreshedItems instead of
        // showMoreItems or showLibItems.
        indexSubscription = LibraryRepository.fetchLibraryArticles(currentPage)
            .subscribeOn(Schedulers.io())
            .flatMap(libPage -> toArticleItems(libPage))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(objects -> showIndexPage(isPullDown, objects))
            .doOnError(throwable -> onIndexError(throwable))
            .doOnCompleted(() -> onIndexCompleted())
            .subscribe(Actions.empty(), RxActions.printThrowable());
    }





    /**
     * Page 1 first resets the section state. When both articles and sections are present, it also
     * adds a header row, collects section titles and builds the lead-read block. Every page then
     * adds title and article rows for the remaining articles. Because sectionId, goodSectionId and
     * sectionTitleMap survive between calls, a later page knows the section titles, does not
     * repeat the title of a section that continues from the previous page, and still leaves out
     * articles of page 1's lead-read section.
     */
    private Observable<LibPage> buildChapterItems(int currentPage,LibPage page) {
        String contentDesc = page.getChapterDesc();
        List<LibSectionEntity> sections = page.getSections();
        List<LibArticleEntity> tempList = page.getData();
        List<ItemLibListEntity> items = new ArrayList<>();
        if (currentPage == 1) {  //只在第一页的时候处理头部
            sectionId = "";
            goodSectionId = "";
            sectionTitleMap.clear();
            if (!tempList.isEmpty() && sections != null && !sections.isEmpty()) {
                // The header is a description row when the chapter has a description, otherwise a
                // spacer holder offset by dp_15.
                if (!TextUtils.isEmpty(contentDesc)) {
                    ItemLibListEntity testItem = new ItemLibListEntity();
                    testItem.setType(ItemLibListEntity.Type.TypeChapterDesc);
                    testItem.setChapterDesc(contentDesc);
                    items.add(testItem);
                } else {
                    ItemLibListEntity holder = new ItemLibListEntity();
                    holder.setType(ItemLibListEntity.Type.TypeHolder);
                    holder.setTopPx(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_15));
                    items.add(holder);
                }
                //遍历章节Id和标题并保存
                int section1Index = -1;
                int size3 = sections.size();
                // Stores every section's title. When several sections have type "1", the last one
                // in the list becomes the lead-read section.
                for (int j = 0; j < size3; j++) {
                    LibSectionEntity section = sections.get(j);
                    sectionTitleMap.put(section.getLibrarySectionId(), section.getLibrarySectionTitle());
                    //type 为 "1" 的章节作为导读章节
                    if (TextUtils.equals("1", section.getType())) {
                        goodSectionId = section.getLibrarySectionId();
                        section1Index = j;
                    }
                }
                //生成导读部分
                if (section1Index >= 0) {
                    LibSectionEntity section1 = sections.get(section1Index);
                    String sId = section1.getLibrarySectionId();
                    // An empty lead-read id skips the block entirely. goodSectionId is then empty
                    // too, so no article is filtered out below.
                    if (!TextUtils.isEmpty(sId)) {
                        int size1 = tempList.size();
                        List<ItemLibListEntity> sections1 = new ArrayList<>();
                        for (int k = 0; k < size1; k++) {
                            LibArticleEntity data = tempList.get(k);
                            if (data != null) {
                                boolean equals = TextUtils.equals(sId, data.getLibrarySectionId());
                                if (equals) {
                                    ItemLibListEntity item = new ItemLibListEntity();
                                    /**根据自定义规则计算title的行数*/
                                    int tempTitleFont = ResourceUtils
                                        .getDimensionPixelSize(R.dimen.font_13);
                                    int tempSubTitleFont = ResourceUtils
                                        .getDimensionPixelSize(R.dimen.font_12);
                                    int tempWidth = TextLayoutUtils.calcContentWidth(
                                        TextUtils.equals("1", data.getIsTrial()));
                                    int tempTitleLine = TextLayoutUtils
                                        .countLines(data.getTitle(), tempTitleFont, null, 0,
                                            tempWidth);
                                    int tempSubTitleLine = TextLayoutUtils
                                        .countLines(data.getSubTitle(), tempSubTitleFont, null, 0,
                                            tempWidth);
                                    // Uses the same line rule as the regular rows: 2 or fewer
                                    // measured lines gives TypeLeadRead, more gives
                                    // TypeLeadReadTop.
                                    if ((tempTitleLine + tempSubTitleLine) <= 2) {
                                        item.setType(ItemLibListEntity.Type.TypeLeadRead);
                                    } else {
                                        item.setType(ItemLibListEntity.Type.TypeLeadReadTop);
                                    }
                                    /**根据自定义规则计算title的行数*/
                                    item.setArticleEntity(data);
                                    sections1.add(
                                        item);
                                }
                            }
                        }
                        // The block is a TypeLeadReadTitle row with the section title, followed by
                        // the matching articles. It is added only if at least one article matched.
                        if (!sections1.isEmpty()) {
                            ItemLibListEntity item = new ItemLibListEntity();
                            item.setType(ItemLibListEntity.Type.TypeLeadReadTitle);
                            item.setTitle(section1.getLibrarySectionTitle());
                            items.add(item);
                            items.addAll(sections1);
                        }
                        // Marks the block's final article row with setLeadReadLast. items is
                        // non-empty whenever sections1 is, since sections1 was just appended.
                        if (!items.isEmpty() && !sections1.isEmpty()) {
                            items.get(items.size() - 1).setLeadReadLast(true);
                        }
                        // The lead-read section is removed from the title map, since its articles
                        // never reach the title lookup below.
                        sectionTitleMap.remove(sId);
                    }
                }
            }
        }
        //列表数据生成规则 （标题 contents）（标题 contents）
        int size2 = tempList.size();
        for (int i = 0; i < size2; i++) {
            LibArticleEntity data = tempList.get(i);
            if (data != null) {
                // Articles of the lead-read section are skipped; when goodSectionId is empty, no
                // article is skipped.
                String contentId = data.getLibrarySectionId();
                /**如果goodSectionId不为空并且等于当前LibArticleEntity的章节id则说明是导读文章，跳过*/
                if (TextUtils.isEmpty(goodSectionId) || !TextUtils
                    .equals(goodSectionId, data.getLibrarySectionId())) {
                    /**提取标题*/
                    if (!TextUtils.isEmpty(contentId)) {
                        /** 1.sectionId=="",2.contentId != sectionId 都会作为一个新的标题出现 */
                        if (!TextUtils.equals(sectionId, contentId)) {
                            // Reached when the section changes. For section ids A, A, B this gives
                            // Title(A), article, article, Title(B), article; if the next page
                            // starts with B, no new Title(B) is added. The title comes from
                            // sectionTitleMap and is null for an id not stored there. Articles
                            // with an empty section id get no title and leave sectionId unchanged.
                            String cTitle = sectionTitleMap.get(contentId);
                            ItemLibListEntity item = new ItemLibListEntity();
                            item.setType(ItemLibListEntity.Type.TypeTitle);
                            item.setTitle(cTitle);
                            items.add(item);
                            sectionId = contentId;
                        }
                    }
                    //内容部分
                    ItemLibListEntity item = new ItemLibListEntity();
                    /**根据自定义规则计算title的行数*/
                    int tempTitleFont = ResourceUtils.getDimensionPixelSize(R.dimen.font_13);
                    int tempSubTitleFont = ResourceUtils.getDimensionPixelSize(R.dimen.font_12);
                    int tempWidth = TextLayoutUtils
                        .calcContentWidth(TextUtils.equals("1", data.getIsTrial()));
                    int tempTitleLine = TextLayoutUtils
                        .countLines(data.getTitle(), tempTitleFont, null, 0, tempWidth);
                    int tempSubTitleLine = TextLayoutUtils
                        .countLines(data.getSubTitle(), tempSubTitleFont, null, 0, tempWidth);
                    // Uses the same line rule as buildAllArticleItems to pick TypeArticle or
                    // TypeArticleTop.
                    if ((tempTitleLine + tempSubTitleLine) <= 2) {
                        item.setType(ItemLibListEntity.Type.TypeArticle);
                    } else {
                        item.setType(ItemLibListEntity.Type.TypeArticleTop);
                    }
                    /**根据自定义规则计算title的行数*/
                    item.setArticleEntity(data);
                    items.add(item);
                }
            }
        }
        page.setItems(items);
        return Observable.just(
            page);
    }

    /**
     * 刷新列表、显示数据
     *
     * @param isPullDown 是否是下拉刷新
     */
    private void showChapterPage(boolean isPullDown, LibPage results) {
        // Passes the page's empty message and end message along with the rows and paging values,
        // and only while an alive activity exists.
        if (getAliveActivity() != null) {
            view.showLibItems(results.getItems(), results.getCurrentPage(), results.getLastPage(),
                results.getTotal(), isPullDown,
                results.getEmptyMessage(), results.getEndMsg());

        }
    }

    private void onChapterError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showError();
            }
        }
    }

    public static void onChapterCompleted() {
    }





}
