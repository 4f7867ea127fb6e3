/*
 * Shows a horizontal row of tag chips built from a list of TagsContentEntity. On each attach it
 * sets 8dp side padding and calls loadTags. loadTags skips null tags and tags without a name,
 * builds one TextItemViewModel per remaining tag through createTagItem, and replaces the adapter
 * contents in one pass on the main thread. tagClickAction is copied into each item when that item
 * is built, so it must be set before the view is attached.
 */
package app.book.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.spacing.SpacingDecoration;
import app.viewmodel2.HorizontalRecyclerViewModel;
import app.viewmodel2.TextItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.entity.TagsContentEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TagListViewModel extends HorizontalRecyclerViewModel {
    public List<TagsContentEntity> tags;
    /**
     * Passed to each item as its trimmed setting.
     */
    public boolean selectable;
    public Action2<String, TagsContentEntity> tagClickAction;

    public TagListViewModel(Context context, boolean selectable, List<TagsContentEntity> tags) {
        super(context);
        this.selectable = selectable;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        int margin = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_8);
        return new SpacingDecoration().setLeft(margin).setBottom(margin * 2).setRight(margin);
    }

    public void loadTags() {
        paddingRight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_8));
        paddingLeft(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_8));
        // Any tags entry that is null or has an empty name never becomes an item, so the adapter
        // can hold fewer items than the list has entries.
        Observable.from(tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TagsContentEntity, Boolean>() {
                    @Override
                    public Boolean call(TagsContentEntity o) {
                        return o != null;
                    }
                }).filter(new Func1<TagsContentEntity, Boolean>() {
            @Override
            public Boolean call(TagsContentEntity o) {
                return Strings.isNotEmpty(o.getName());
            }
        }).map(new Func1<TagsContentEntity, TextItemViewModel>() {
            @Override
            public TextItemViewModel call(TagsContentEntity tagsContentEntity) {
                return createTagItem(tagsContentEntity);
            }
        }).toList().doOnNext(new Action1<List<TextItemViewModel>>() {
            @Override
            public void call(List<TextItemViewModel> textItemViewModels) {
                getAdapter().clear();
                getAdapter().addAll(textItemViewModels);
                getAdapter().notifyDataSetChanged();
            }
        }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addItemViewModel--"));

    }


    /**
     * Each chip shows the tag's name, carries the entity as its data, and gets 4dp start and top
     * margins and 30dp end and bottom margins. The click action is the one held at the moment this
     * runs.
     */
    public TextItemViewModel createTagItem(TagsContentEntity entity) {
        return new TextItemViewModel.Builder<>()
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_13))
                .setTextColor(R.color.color_txt_333333)
                .setEllipsizedText(entity.getName())
                .setData(entity)
                .setTrimmed(selectable)
                .setBackgroundColor(R.drawable.ripple_white)
                .setStrokeColor(R.drawable.ripple_222222)
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_13))
                .setTintColor(R.color.color_txt_999999)
                .setMarginBottom(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30))
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30))
                .setMarginStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_4))
                .setClickAction(tagClickAction)
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_4))
                .build();
    }


    /**
     * Runs super first and then reloads. Because every attach reloads, the items from an earlier
     * load are cleared and rebuilt rather than added to.
     */
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadTags();
    }

    /**
     * Returns this so it can be chained. Items that have already been built keep the action they
     * were given.
     */
    public TagListViewModel setTagClickAction(Action2<String, TagsContentEntity> tagClickAction) {
        this.tagClickAction = tagClickAction;
        return this;
    }
}
