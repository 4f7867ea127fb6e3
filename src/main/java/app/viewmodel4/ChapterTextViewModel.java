/*
 * Row for a chapter list that marks itself as selected by coloring its title and showing an icon.
 * With displayType "1", the row is selected when selectedValue equals currentValue; otherwise
 * selectedValue is read as an inclusive "first,end" range, and the row is selected when position
 * falls inside it. A selected row that has a RecyclerView also schedules a scroll that puts
 * scrollPosition at the top. The chosen color resource is kept in textColorRes so day/night
 * changes can repaint the title.
 */
package app.viewmodel4;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.common.ResourceUtils;

import app.databinding.NewChapterTextBinding;

public class ChapterTextViewModel extends BaseViewModel<ViewInterface<NewChapterTextBinding>> {

    /**
     * Starts at the unselected color and is overwritten on every attach; setDayNightModeThings
     * reads it back.
     */
    public int textColorRes = R.color.color_txt_A1A8AD;
    public ObservableField<String> text=new ObservableField<>("");
    public Action0 clickAction;
    public String selectedValue;
    public String currentValue;
    public String displayType;
    /**
     * Held only to schedule the scroll to scrollPosition.
     */
    public RecyclerView recyclerView;
    /**
     * Kept as a string and parsed on attach; a null or non-numeric value counts as not selected.
     */
    public String position;
    public int scrollPosition;
    public boolean hideDivider;
    @Override
    public void onViewAttached(View view) {
        if ("1".equals(displayType)) {
            // TextUtils.equals treats two nulls as equal, so a row with neither value set is shown
            // as selected.
            if (TextUtils.equals(selectedValue, currentValue)) {
                textColorRes = R.color.color_txt_28354A;
                getView().getBinding().icon.setVisibility(View.VISIBLE);
                if (recyclerView != null) {
                    // The scroll runs 50 ms later through the list's own message queue instead of
                    // inside the attach pass, and it is skipped if the list has no layout manager
                    // by then.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The cast assumes a LinearLayoutManager; an offset of 0 aligns the
                            // target item's top with the list's top.
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (linearLayoutManager != null)
                                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                        }
                    }, 50);

                }
            } else {
                textColorRes = R.color.color_txt_A1A8AD;
                getView().getBinding().icon.setVisibility(View.GONE);

            }
            getView().getBinding().title.setTextColor(ResourceUtils.getColor(textColorRes));
        }else {
            // 根据区间进行简单计算
            if (!TextUtils.isEmpty(selectedValue)){
                // split drops trailing empty strings, so "10,20," still yields two parts.
                String [] counts = selectedValue.split(",");
                // Example: with selectedValue "10,20", a position of "15", "10" or "20" selects
                // the row, while "21" does not; "10" alone has one part and falls through to the
                // unselected branch.
                if (counts.length == 2){
                    try{
                        int first = Integer.parseInt(counts[0]);
                        int end = Integer.parseInt(counts[1]);
                        int curPosition = Integer.parseInt(position);
                        if(curPosition >= first && curPosition <= end){
                            textColorRes = R.color.color_txt_28354A;
                            getView().getBinding().icon.setVisibility(View.VISIBLE);
                            if (recyclerView != null) {
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        if (linearLayoutManager != null)
                                            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                                    }
                                }, 50);

                            }
                        }else {
                            textColorRes = R.color.color_txt_A1A8AD;
                            getView().getBinding().icon.setVisibility(View.GONE);
                        }
                    }catch (NumberFormatException e){
                        // This also covers a null position, since Integer.parseInt throws
                        // NumberFormatException for null as well as for text like "a".
                        e.printStackTrace();
                        textColorRes = R.color.color_txt_A1A8AD;
                        getView().getBinding().icon.setVisibility(View.GONE);
                    }
                }else {
                    textColorRes = R.color.color_txt_A1A8AD;
                    getView().getBinding().icon.setVisibility(View.GONE);
                }
            }else {
                textColorRes = R.color.color_txt_A1A8AD;
                getView().getBinding().icon.setVisibility(View.GONE);
            }
            getView().getBinding().title.setTextColor(ResourceUtils.getColor(textColorRes));
        }
        // The divider is set both ways on every attach, so it is shown again once hideDivider
        // turns false.
        if (hideDivider){
            getView().getBinding().divider.setVisibility(View.GONE);
        }else {
            getView().getBinding().divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDayNightModeThings(boolean isNightModel) {
        super.setDayNightModeThings(isNightModel);
        // Repaints the title from textColorRes, the value picked on the last attach.
        getView().getBinding().title.setTextColor(ResourceUtils.getColor(textColorRes));

    }

    /**
     * The static getters return the fields as stored, with no null checks.
     */
    public static RecyclerView getRecyclerView(ChapterTextViewModel viewModel) {
        return viewModel.recyclerView;
    }

    public static int getScrollPosition(ChapterTextViewModel viewModel) {
        return viewModel.scrollPosition;
    }

    public static Action0 getClickAction(ChapterTextViewModel viewModel) {
        return viewModel.clickAction;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_new_chapter_text;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getPosition() {
        return position;
    }

    public boolean isHideDivider() {
        return hideDivider;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until setClickAction supplies an action.
                if (clickAction!= null)
                    clickAction.call();;
            }
        };
    }

    public ChapterTextViewModel setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        return this;
    }

    public ChapterTextViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public ChapterTextViewModel setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public ChapterTextViewModel setDisplayType(String displayType) {
        this.displayType = displayType;
        return this;
    }

    public ChapterTextViewModel setPosition(String position) {
        this.position = position;
        return this;
    }

    public ChapterTextViewModel setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
        return this;
    }

    public ChapterTextViewModel setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public ChapterTextViewModel setText(String text) {
        this.text.set(text);
        return this;
    }

    public ChapterTextViewModel setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        return this;
    }
}
