/*
 * View model for one item that shows search labels as tappable chips in a TagFlowLayout. The
 * factories fill tags, then build labels from the tag names in the same order, from either
 * TagsEntity lists or search-history entries. On attach it creates the inflater, installs an
 * adapter over labels, and routes chip taps by position back into tags for selectListener. Mode 1
 * highlights labels found in checkedTags, and any other mode draws every chip plainly.
 * Configuration changes reapply day/night styling to the flow layout while it is attached.
 */
package app.viewmodel2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchHistoryTagsEntity;
import com.elrelor.android.entity.TagsEntity;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import app.databinding.ItemSearchLabelBinding;

/**
 * description:搜索标签item
 */
public class SearchLabelViewModel extends BaseViewModel<ViewInterface<ItemSearchLabelBinding>> {
    /**
     * Assigned in onViewAttached, and createAdapter's getView inflates with it, so the adapter
     * works only after attach.
     */
    public LayoutInflater         inflater;
    /**
     * Shown by the adapter. Index i must name tags entry i, because taps are resolved by position
     * into tags.
     */
    public List<String>  labels   = new ArrayList<>();
    public List<TagsEntity> tags     = new ArrayList<>();
    public ObservableField<String> keyword  = new ObservableField<>();
    public Action1<TagsEntity> selectListener;
    public View.OnClickListener clickListener;
    /**
     * Only the value 1 turns on checked highlighting.
     */
    public int                 mode = 0;
    /**
     * Matched against each label with contains, so comparison uses String equals. Null or empty
     * means no chip is highlighted.
     */
    public List<String>      checkedTags;

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The tapped chip's position indexes tags directly. For example, position 2 passes the third
     * TagsEntity to the listener.
     */
    private boolean onTagClicked(View view, int position, FlowLayout parent) {
        if (null != selectListener) {
            selectListener.call(tags.get(position));
        }
        return false;
    }


    @Override
    public void onViewAttached(View view) {
        // The inflater is created before setAdapter because the adapter's getView depends on it.
        inflater = LayoutInflater.from(getContext());
        getFlowLayout().setAdapter(createAdapter());
        getFlowLayout().setOnTagClickListener((view1, position, parent) -> onTagClicked(view1, position, parent));

    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_label;
    }

    public final TagFlowLayout getFlowLayout() {
        return getView().getBinding().tagLayout;
    }

    /**
     * 工厂构造方法
     *
     * @param keyword-关键字
     * @param tags-标签
     * @param selectListener-选中标签item
     * @return SearchLabelViewModel
     */
    public static SearchLabelViewModel create(String keyword,
                                              List<TagsEntity> tags,
                                              Action1<TagsEntity> selectListener) {
        SearchLabelViewModel viewModel = new SearchLabelViewModel();
        viewModel.setSelectListener(selectListener);
        // Tags are set first and labels are then derived from the same list, keeping both lists
        // aligned.
        viewModel.setTags(tags);
        viewModel.setLabels(toNames(tags));
        viewModel.setKeyword(keyword);
        return viewModel;
    }


    /**
     * 创建历史浏览标签model
     * @param keyword          关键字
     * @param tags             标签
     * @param selectListener   选中标签
     * @return                SearchLabelViewModel
     */
    public static SearchLabelViewModel createFromHistory(String keyword,
                                                         List<SearchHistoryTagsEntity> tags,
                                                         Action1<TagsEntity> selectListener) {
        SearchLabelViewModel viewModel = new SearchLabelViewModel();
        viewModel.setSelectListener(selectListener);
        viewModel.setTags(toTagsEntities(tags));
        // Labels come from the converted list already stored, so names line up with the tags they
        // came from.
        viewModel.setLabels(toNames(viewModel.getTags()));
        viewModel.setKeyword(keyword);
        return viewModel;
    }

    /**
     * 封装entity
     * @param tags 源
     * @return List<TagsEntity>
     */
    public static List<TagsEntity> toTagsEntities(List<SearchHistoryTagsEntity> tags) {
        List<TagsEntity> tagsEntities = new ArrayList<>();
        // Only the name is copied, from getSearchWork. Other TagsEntity fields stay at their
        // defaults, and a null list throws NullPointerException.
        for (SearchHistoryTagsEntity tag : tags) {
            TagsEntity tg = new TagsEntity();
            tg.setName(tag.getSearchWork());
            tagsEntities.add(tg);
        }
        return tagsEntities;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    /**
     * 封装名称
     *
     * @param tags-源
     * @return List<String>
     */
    public static List<String> toNames(List<TagsEntity> tags) {
        List<String> labels = new ArrayList<>();
        // One name is added per tag, in order, with null names kept, so the result's index matches
        // the source index.
        for (TagsEntity tag : tags) {
            labels.add(tag.getName());
        }
        return labels;
    }

    @Override
    public void onConfigurationChanged() {
        super.onConfigurationChanged();
        // Guarded because the binding is reachable only while attached.
        if (isAttach()) {
            applyDayNightForView(getView().getBinding().tagLayout);
        }
    }

    public final TagAdapter<String> createAdapter() {
        // The adapter keeps this list instance. A later setLabels replaces the field but not the
        // list the adapter already holds.
        return new TagAdapter<String>(labels) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false and the parent only supplies layout params. The flow
                // layout adds the returned view itself.
                View tag = inflater.inflate(
                        R.layout.item_label,
                        SearchLabelViewModel.this.getView().getBinding().tagLayout,
                        false);
                LinearLayout ll_tag = (LinearLayout) tag.findViewById(R.id.ll_tag);
                SkinnableTextView skinnableTextView = (SkinnableTextView) tag.findViewById(R.id.tv_tag);
                skinnableTextView.setSeparateNightColor(true);
                // For example, with mode 1 and checkedTags ["a"], chip "a" gets the highlighted
                // colors and chip "b" the plain ones.
                if (mode == 1) {
                    //设置选中
                    if (null != checkedTags && !checkedTags.isEmpty() && checkedTags.contains(s)) {
                        ll_tag.setBackgroundResource(R.color.color_F0EBDF_49463D);
                        skinnableTextView.setTextColorByRes(R.color.color_B59E5E_CFBD8C);
                    } else {
                        ll_tag.setBackgroundResource(R.color.color_EDEDED_333333);
                        skinnableTextView.setTextColorByRes(R.color.color_28354A_8B8F91);
                    }
                } else {
                    ll_tag.setBackgroundResource(R.color.color_EDEDED_333333);
                    skinnableTextView.setTextColorByRes(R.color.color_28354A_8B8F91);
                }
                skinnableTextView.setText(s);
                return tag;
            }
        };
    }

    public ObservableField<String> getKeyword() {
        return keyword;
    }

    public SearchLabelViewModel setSelectListener(Action1<TagsEntity> selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public SearchLabelViewModel setLabels(List<String> labels) {
        this.labels = labels;
        return this;
    }

    public SearchLabelViewModel setTags(List<TagsEntity> tags) {
        this.tags = tags;
        return this;
    }

    public SearchLabelViewModel setKeyword(String keyword) {
        // Sets the observable rather than replacing it, so bound views see the new keyword.
        this.keyword.set(keyword);
        return this;
    }

    public SearchLabelViewModel setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public SearchLabelViewModel setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Read inside getView, so a change appears only when the chips are built again.
     */
    public SearchLabelViewModel setCheckedTags(List<String> checkedTags) {
        this.checkedTags = checkedTags;
        return this;
    }
}
