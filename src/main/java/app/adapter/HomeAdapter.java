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
import app.home.ClassifyViewHolder;
import app.home.EmptyHolder;
import app.home.HomeTitleViewHolder;
import app.home.MultiContentViewHolder;

/**
 * The home feed: the module cards of the home page, then the recommendations, then the pages of
 * the item list. With nothing loaded for page one it shows a single empty row. Titles, categories
 * and content cards get their holders; the other module types are still rows of no height.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EMPTY = -1;

    public interface CategoryListener {
        void onCategoryChanged(String categoryId);
    }

    public final Context context;
    public final RecyclerView.RecycledViewPool recycledViewPool;
    public CategoryListener categoryListener;
    public LinkProvider linkProvider;

    private List<HomePageBean> items = new ArrayList<>();
    private List<HomePageBean> recommendItems = new ArrayList<>();
    private final List<HomePageBean> extraItems = new ArrayList<>();
    private boolean empty;

    private int savedPosition = RecyclerView.NO_POSITION;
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

    public List<HomePageBean> getItems() {
        return items;
    }

    public List<HomePageBean> getExtraItems() {
        return extraItems;
    }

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

    public void showEmptyState() {
        empty = true;
        extraItems.clear();
        notifyDataSetChanged();
    }

    public void saveScrollState(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        savedPosition = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(savedPosition);
        savedOffset = first == null ? 0 : first.getTop() - recyclerView.getPaddingTop();
    }

    public void restoreScrollState(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        if (recyclerView == null || layoutManager == null || savedPosition == RecyclerView.NO_POSITION
                || savedPosition >= getItemCount()) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
    }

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
        return empty ? TYPE_EMPTY : getItem(position).getType().ordinal();
    }

    @Override
    public long getItemId(int position) {
        return empty ? TYPE_EMPTY : System.identityHashCode(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HomePageBean.Type.TypeFooter.ordinal()) {
            return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_footer, parent, false));
        }
        if (viewType == HomePageBean.Type.TypeNewTitle.ordinal()) {
            return new HomeTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false));
        }
        if (viewType == HomePageBean.Type.TypeClassify.ordinal()) {
            return new ClassifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_classify, parent, false));
        }
        if (viewType == HomePageBean.Type.TypeSingleContent.ordinal() || viewType == HomePageBean.Type.TypeMultiContents.ordinal()) {
            return new MultiContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_multi_content, parent, false));
        }
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new EmptyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeTitleViewHolder) {
            ((HomeTitleViewHolder) holder).bind(getItem(position), position);
        } else if (holder instanceof MultiContentViewHolder) {
            ((MultiContentViewHolder) holder).bind(getItem(position), position);
        } else if (holder instanceof ClassifyViewHolder) {
            ((ClassifyViewHolder) holder).bindClassify(getItem(position), recycledViewPool);
        }
    }
}
