/*
 * Feeds a RecyclerView from three bean lists read as one flat sequence: module items first, then
 * recommendations, then extra items. When the empty flag is set, a single row replaces them all.
 * setPresenterItems and setRecommendItems swap in a list and clear that flag, while showEmptyState
 * sets it and empties extraItems. A row's view type is its bean type's ordinal, which
 * onCreateViewHolder turns back into the enum to pick a holder and layout. onBindViewHolder then
 * routes the bean to that holder's bind method by class. saveScrollState and restoreScrollState
 * keep the first visible row and its offset in fields, so a caller can return to that row after a
 * reload.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

import app.card.LinkProvider;
import app.card.TabSelectListener;
import app.home.AlbumCardViewHolder;
import app.home.ArticleCardHolder;
import app.home.ArticleCardViewHolder;
import app.home.BannerViewHolder;
import app.home.ClassifyViewHolder;
import app.home.DigitalLibraryHolder;
import app.home.DiscussionViewHolder;
import app.home.EmptyHolder;
import app.home.FineChoiceViewHolder;
import app.home.GoldenWordViewHolder;
import app.home.HomeAlbumViewHolder2;
import app.home.HomeAlbumViewHolder;
import app.home.HomeBroadcastViewHolder;
import app.home.HomeGroupViewHolder;
import app.home.HomeSingleViewHolder;
import app.home.HomeTipViewHolder;
import app.home.HomeTitleViewHolder;
import app.home.HomeTodayBookViewHolder;
import app.home.HomeTodayViewHolder;
import app.home.HomeUpdateViewHolder;
import app.home.HotVenueHolder;
import app.home.LeadReadViewHolder;
import app.home.MemberPrizeViewHolder;
import app.home.MultiContentViewHolder;
import app.home.PromotionViewHolder2;
import app.home.SingleContentViewHolder;
import app.home.SingleViewHolder2;
import app.home.SpeakerListViewHolder;
import app.home.SpeakerViewHolder;
import app.home.TrailViewHolder;
import app.home.VenueListHolder;

/**
 * The home feed: the module cards of the home page, then the recommendations, then the pages of
 * the item list. With nothing loaded for page one it shows a single empty row. Each module type
 * gets the holder that binds it; the types without one are rows of no height.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it can never equal a bean type ordinal, since ordinals start at zero; it also
     * serves as the item id of the empty row.
     */
    public static final int TYPE_EMPTY = -1;

    public interface CategoryListener {
        void onCategoryChanged(String categoryId);
    }

    public final Context context;
    /**
     * Passed to the bind call of each holder that takes a pool: ClassifyViewHolder,
     * VenueListHolder, SpeakerViewHolder, HomeAlbumViewHolder, HomeGroupViewHolder,
     * SpeakerListViewHolder and HotVenueHolder.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    public CategoryListener categoryListener;
    public LinkProvider linkProvider;
    /**
     * Of the holders here, only MemberPrizeViewHolder receives this listener, and it gets it at
     * bind time, so a change affects only rows bound afterwards.
     */
    public TabSelectListener tabSelectListener;

    /**
     * Set to the caller's list itself, not a copy; later changes the caller makes to it are seen
     * by getItem at once, but the RecyclerView learns of them only through a notify call.
     */
    private List<HomePageBean> items = new ArrayList<>();
    /**
     * Same ownership as items: the setter keeps the caller's list reference.
     */
    private List<HomePageBean> recommendItems = new ArrayList<>();
    /**
     * Final and never replaced; getExtraItems hands out this live list, so whatever callers add
     * through it lands here, and showEmptyState clears it.
     */
    private final List<HomePageBean> extraItems = new ArrayList<>();
    /**
     * While true the three lists are ignored: getItemCount is 1 and position 0 reports TYPE_EMPTY,
     * whatever the lists hold.
     */
    private boolean empty;

    /**
     * NO_POSITION until saveScrollState finds a visible row; restoreScrollState does nothing while
     * it stays so.
     */
    private int savedPosition = RecyclerView.NO_POSITION;
    /**
     * Pixel distance of that row's top below the padded top edge; negative when the row is partly
     * scrolled off.
     */
    private int savedOffset;

    public HomeAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.recycledViewPool = recycledViewPool;
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setLinkProvider(LinkProvider linkProvider) {
        this.linkProvider = linkProvider;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public List<HomePageBean> getItems() {
        return items;
    }

    public List<HomePageBean> getExtraItems() {
        return extraItems;
    }

    /**
     * A null list becomes an empty one. extraItems is left as it is, so rows added there stay
     * after the module items are replaced.
     */
    public void setPresenterItems(List<HomePageBean> list) {
        items = list == null ? new ArrayList<>() : list;
        empty = false;
        notifyDataSetChanged();
    }

    public void setRecommendItems(List<HomePageBean> list) {
        recommendItems = list == null ? new ArrayList<>() : list;
        empty = false;
        notifyDataSetChanged();
    }

    /**
     * Keeps items and recommendItems, so a later call to either setter clears the flag and brings
     * the kept lists back. For example, with 5 items and 2 recommendations, showEmptyState and
     * then setRecommendItems(null) gives 5 rows. extraItems is cleared here, so no old extra rows
     * return.
     */
    public void showEmptyState() {
        empty = true;
        extraItems.clear();
        notifyDataSetChanged();
    }

    public void saveScrollState(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        // Returns NO_POSITION when no row is laid out; findViewByPosition then yields null and the
        // offset falls back to 0.
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(savedPosition);
        // Example: a first row whose top is at 30 with 40 of padding gives -10, meaning 10 pixels
        // of it are hidden above the padding.
        savedOffset = first == null ? 0 : first.getTop() - recyclerView.getPaddingTop();
    }

    public void restoreScrollState(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // Skips a position the data no longer reaches, such as a saved 12 after the list shrank to
        // 10 rows. savedPosition is not reset, so each call restores the same row again.
        if (recyclerView == null || layoutManager == null || savedPosition == RecyclerView.NO_POSITION
                || savedPosition >= getItemCount()) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
    }

    /**
     * Walks the three lists in order, subtracting each size. With 3 items and 2 recommendations,
     * position 6 becomes 6-3=3, which is not below 2, so the result is extraItems.get(1). A
     * position at or past the total throws IndexOutOfBoundsException, and the empty flag is not
     * checked here.
     */
    public HomePageBean getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        position -= items.size();
        if (position < recommendItems.size()) {
            return recommendItems.get(position);
        }
        return extraItems.get(position - recommendItems.size());
    }

    @Override
    public int getItemCount() {
        if (empty) {
            return 1;
        }
        return items.size() + recommendItems.size() + extraItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is used as the type so onCreateViewHolder can index Type.values() with it.
        // The empty check comes first because position 0 need not exist in the lists.
        return empty ? TYPE_EMPTY : getItem(position).getType().ordinal();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow object identity: the same bean object keeps its id across reloads, while a
        // new object with equal content gets a different one.
        return empty ? TYPE_EMPTY : System.identityHashCode(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty state is a zero-height row, so nothing is drawn for it.
            return new EmptyHolder(noHeightRow(parent));
        }
        // Some types share a holder, such as TypeTitle with TypeNewTitle and TypeCardBroadcast
        // with TypeCardTopicBroadcast. The default branch gives any other type a zero-height
        // EmptyHolder, so such rows keep their position but take no space and skip binding.
        switch (HomePageBean.Type.values()[viewType]) {
            case TypeFooter:
                return new HomeTipViewHolder(inflate(parent, R.layout.item_home_tip));
            case TypeNewTitle:
            case TypeTitle:
                return new HomeTitleViewHolder(inflate(parent, R.layout.item_home_title));
            case TypeBanner:
                return new BannerViewHolder(inflate(parent, R.layout.item_home_banner));
            case TypeClassify:
                return new ClassifyViewHolder(inflate(parent, R.layout.item_home_classify));
            case TypeSingleContent:
            case TypeMultiContents:
                return new MultiContentViewHolder(inflate(parent, R.layout.item_home_multi_content));
            case TypeVenue:
                return new VenueListHolder(inflate(parent, R.layout.item_home_venue));
            case TypeRank:
                return new SpeakerViewHolder(inflate(parent, R.layout.item_home_rank));
            case TypeAlbum:
                return new HomeAlbumViewHolder(inflate(parent, R.layout.item_home_album));
            case TypeGroup:
                return new HomeGroupViewHolder(inflate(parent, R.layout.item_home_group));
            case TypeSpeaker:
                return new SpeakerListViewHolder(inflate(parent, R.layout.item_home_speaker));
            case TypeHots:
                return new HotVenueHolder(inflate(parent, R.layout.item_home_hot));
            case TypeCardListenerDiscuss:
                return new DiscussionViewHolder(inflate(parent, R.layout.item_home_discussion));
            case TypeLastUpdate:
                return new HomeUpdateViewHolder(inflate(parent, R.layout.item_home_update));
            case TypeTrailNew:
                return new TrailViewHolder(inflate(parent, R.layout.item_home_trail));
            case TypePromotion:
                return new PromotionViewHolder2(inflate(parent, R.layout.item_home_promotion));
            case TypeCardGold:
                return new GoldenWordViewHolder(inflate(parent, R.layout.item_home_gold));
            case TypeCardLeadRead:
                return new LeadReadViewHolder(inflate(parent, R.layout.item_home_lead_read));
            case TypeTodySingle:
                return new HomeTodayBookViewHolder(inflate(parent, R.layout.item_home_today_book));
            case TypeFixedAlbum:
                return new AlbumCardViewHolder(inflate(parent, R.layout.item_home_album_card));
            case TypeSingleAlbum:
                return new HomeAlbumViewHolder2(inflate(parent, R.layout.item_home_album_single));
            case TypeCardBroadcast:
            case TypeCardTopicBroadcast:
                return new HomeBroadcastViewHolder(inflate(parent, R.layout.item_home_broadcast));
            case TypeDigitalLibrary:
                return new DigitalLibraryHolder(inflate(parent, R.layout.item_home_digital_library));
            case TypeFineContentArticle:
                return new FineChoiceViewHolder(inflate(parent, R.layout.item_home_fine_choice));
            case TypeMultiArts:
                return new ArticleCardHolder(inflate(parent, R.layout.item_home_multi_arts));
            case TypeSingleArticle:
                return new ArticleCardViewHolder(inflate(parent, R.layout.item_home_article_card));
            case TypeHomeToday:
                return new HomeTodayViewHolder(inflate(parent, R.layout.item_home_today));
            case TypeCardMemberPrize:
                return new MemberPrizeViewHolder(inflate(parent, R.layout.item_home_member_prize));
            case TypeSingleBook:
                return new HomeSingleViewHolder(inflate(parent, R.layout.item_home_single_book));
            case TypeSingleAudio:
                return new SingleViewHolder2(inflate(parent, R.layout.item_home_single_audio));
            case TypeSingleVideo:
                return new SingleContentViewHolder(inflate(parent, R.layout.item_home_single_video));
            default:
                return new EmptyHolder(noHeightRow(parent));
        }
    }

    /**
     * Passing parent with attachToRoot false keeps the layout's own LayoutParams and leaves
     * attaching the view to the RecyclerView.
     */
    private static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    private static View noHeightRow(ViewGroup parent) {
        View view = new View(parent.getContext());
        // RecyclerView.LayoutParams are set explicitly because a view built in code has none; the
        // width fills the parent and the height is 0.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checked before getItem, so the placeholder row of the empty state and the zero-height
        // rows of unknown types never read from the lists.
        if (holder instanceof EmptyHolder) {
            return;
        }
        HomePageBean item = getItem(position);
        // Dispatch goes by holder class, mirroring onCreateViewHolder, so both types that share a
        // holder reach the same bind. Most holders get the bean and its flat adapter position.
        // Holders with nested lists get the shared pool instead, and SpeakerViewHolder also gets
        // two zeros. DigitalLibraryHolder, HomeUpdateViewHolder and HomeTipViewHolder get only the
        // bean.
        if (holder instanceof HomeTitleViewHolder) {
            ((HomeTitleViewHolder) holder).bind(item, position);
        } else if (holder instanceof MultiContentViewHolder) {
            ((MultiContentViewHolder) holder).bind(item, position);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind(item, position);
        } else if (holder instanceof ClassifyViewHolder) {
            ((ClassifyViewHolder) holder).bindClassify(item, recycledViewPool);
        } else if (holder instanceof VenueListHolder) {
            ((VenueListHolder) holder).bind(item, recycledViewPool);
        } else if (holder instanceof SpeakerViewHolder) {
            ((SpeakerViewHolder) holder).bindSpeakers(item, 0, 0, recycledViewPool);
        } else if (holder instanceof HomeAlbumViewHolder) {
            ((HomeAlbumViewHolder) holder).bind(item, recycledViewPool);
        } else if (holder instanceof HomeGroupViewHolder) {
            ((HomeGroupViewHolder) holder).bind(item, recycledViewPool);
        } else if (holder instanceof SpeakerListViewHolder) {
            ((SpeakerListViewHolder) holder).bindData(item, recycledViewPool);
        } else if (holder instanceof HotVenueHolder) {
            ((HotVenueHolder) holder).bindData(item, recycledViewPool);
        } else if (holder instanceof DiscussionViewHolder) {
            ((DiscussionViewHolder) holder).bindDiscussions(item, position);
        } else if (holder instanceof HomeUpdateViewHolder) {
            ((HomeUpdateViewHolder) holder).bind(item);
        } else if (holder instanceof TrailViewHolder) {
            ((TrailViewHolder) holder).bind(item, position);
        } else if (holder instanceof PromotionViewHolder2) {
            ((PromotionViewHolder2) holder).bind(item, position);
        } else if (holder instanceof GoldenWordViewHolder) {
            ((GoldenWordViewHolder) holder).bind(item, position);
        } else if (holder instanceof LeadReadViewHolder) {
            ((LeadReadViewHolder) holder).bindData(item, position);
        } else if (holder instanceof HomeTodayBookViewHolder) {
            ((HomeTodayBookViewHolder) holder).bindData(item, position);
        } else if (holder instanceof AlbumCardViewHolder) {
            ((AlbumCardViewHolder) holder).bind(item, position);
        } else if (holder instanceof HomeAlbumViewHolder2) {
            ((HomeAlbumViewHolder2) holder).bindData(item, position);
        } else if (holder instanceof HomeBroadcastViewHolder) {
            ((HomeBroadcastViewHolder) holder).bind(item, position);
        } else if (holder instanceof DigitalLibraryHolder) {
            ((DigitalLibraryHolder) holder).bind(item);
        } else if (holder instanceof FineChoiceViewHolder) {
            ((FineChoiceViewHolder) holder).bind(item, position);
        } else if (holder instanceof ArticleCardHolder) {
            ((ArticleCardHolder) holder).bind(item, position);
        } else if (holder instanceof ArticleCardViewHolder) {
            ((ArticleCardViewHolder) holder).bind(item, position);
        } else if (holder instanceof HomeTodayViewHolder) {
            ((HomeTodayViewHolder) holder).bind(item, position);
        } else if (holder instanceof MemberPrizeViewHolder) {
            ((MemberPrizeViewHolder) holder).bind(item, position, tabSelectListener);
        } else if (holder instanceof HomeSingleViewHolder) {
            ((HomeSingleViewHolder) holder).bind(item, position);
        } else if (holder instanceof SingleViewHolder2) {
            ((SingleViewHolder2) holder).bind(item, position);
        } else if (holder instanceof SingleContentViewHolder) {
            ((SingleContentViewHolder) holder).bind(item, position);
        } else if (holder instanceof HomeTipViewHolder) {
            ((HomeTipViewHolder) holder).bind(item);
        }
    }
}
