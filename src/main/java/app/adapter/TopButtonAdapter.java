/*
 * Lays out one row of QuestionTopBtnBean buttons, scaled so they share the screen width minus side
 * padding. The constructor fixes the usable width. getItemCount recomputes button width, height
 * and spacing whenever the item count changes, and onBindViewHolder applies those sizes to each
 * holder before binding it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.QuestionTopBtnBean;

import app.common.EmptyUtils;
import app.ui.holder.QuestionTopBtnHolder;
import app.util.ScreenUtils2;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

// 顶部按钮，按屏幕可用宽度等比缩放
public class TopButtonAdapter extends ViewsMatchAdapter<QuestionTopBtnHolder> {
    public final List<QuestionTopBtnBean> items;
    public Context context;
    /**
     * Screen width minus the padding on both sides. The buttons and gaps are scaled to fill this
     * width.
     */
    public final int itemWidth;

    public TopButtonAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        int padding = ScreenUtils2.dpToPxInt(14);//区域内边距
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());//屏幕宽度
        this.screenWidth = screenWidth;
        itemWidth = screenWidth - padding * 2;
    }

    /**
     * Item count at the last size calculation. Sizes are recomputed only when the current count
     * differs from it, and a count of 0 never triggers a recalculation.
     */
    public int lastCount;
    public int buttonWidth, buttonHeight, buttonSpacing;
    public final int screenWidth;


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int dataSize = items.size();
        if (dataSize > 0 && dataSize != lastCount) {
            try {
                //按钮宽80、间距10，按可用宽度等比缩放
                int btnWidth = 80;
                int blankWidth = 10;
                // Example with itemWidth 1000 and 4 buttons: the base row is 4*80 + 3*10 = 350 and
                // the scale is about 2.857. Spacing becomes 28 and width becomes 228. The int
                // casts truncate, so the row totals 996 and never exceeds itemWidth.
                float scale = itemWidth * 1.0f / (btnWidth * dataSize + (dataSize - 1) * blankWidth);
                //缩放后宽度和空白间距
                blankWidth = (int) (blankWidth * scale);
                btnWidth = (int) (btnWidth * scale);

                buttonWidth = btnWidth;
                float height = 86 * 1.0f;
                // Height keeps the 80 to 86 base ratio: a width of 228 gives 86*228/80 = 245.1,
                // which truncates to 245.
                buttonHeight = (int) (height * buttonWidth * 1.0f / 80);
                buttonSpacing = blankWidth;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lastCount = dataSize;
        return dataSize;
    }

    @NonNull
    @Override
    public QuestionTopBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_big_classes, parent, false);
        return new QuestionTopBtnHolder(rootView);
    }

    public void addItems(List<QuestionTopBtnBean> qustionModel) {
        if (qustionModel != null && !qustionModel.isEmpty()) {
            items.addAll(qustionModel);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionTopBtnHolder holder, int position) {
        if (EmptyUtils.isEmptyCollection(items)) {
            return;
        }
        QuestionTopBtnBean dataBean = items.get(position);
        // Calling getItemCount here recomputes the sizes if the count has changed, before they are
        // applied.
        int itemCount = getItemCount();
        holder.setWidth(buttonWidth);
        holder.setHeight(buttonHeight);
        holder.setMarginEnd(buttonSpacing);
        holder.bind(dataBean, position, itemCount);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuestionTopBtnHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Null or empty input is ignored and the current buttons stay. Use clear to empty the row.
     */
    public void setItems(List<QuestionTopBtnBean> subBold) {
        if (subBold != null && !subBold.isEmpty()) {
            items.clear();
            items.addAll(subBold);
            notifyDataSetChanged();
        }
    }
}
