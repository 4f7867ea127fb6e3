/*
 * Base for recycler sections laid out with a wrapping, centred flexbox manager instead of a
 * scrolling row. On attach, applyLayout fills in a layout manager and an item decoration only
 * where none is set yet, so a caller can supply its own first. It also installs a recycled view
 * pool when one was given, which lets several sections share view holders. Subclasses must supply
 * the decoration.
 */
package app.viewmodel2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeHorizontalRecyclerBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;

public abstract class HorizontalRecyclerViewModel<T extends BaseViewModel> extends RecyclerViewModel<T, IncludeHorizontalRecyclerBinding> {
    public RecyclerView.RecycledViewPool recycledPool;

    public HorizontalRecyclerViewModel(Context context) {
        super(context);
    }

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    @Override
    public void onAttach() {
        super.onAttach();
        applyLayout();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_horizontal_recycler;
    }

    public FlexboxLayoutManager createLayoutManager() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                // Horizontal scrolling is turned off, so items wrap onto new lines instead of
                // running off-screen.
                return false;
            }
        };
        manager.setJustifyContent(JustifyContent.CENTER);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        return manager;
    }

    public void applyLayout() {
        if (getLayoutManager() == null) {
            layoutManager(createLayoutManager());
        }

        if (getItemDecoration() == null) {
            itemDecoration(createItemDecoration());
        }
        // The pool must be set before onAttach to take effect, because applyLayout runs from there
        // and setRecycledPool does not reapply it.
        if (getRecycledPool() != null) {
            getRecyclerView().setRecycledViewPool(getRecycledPool());
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends HorizontalRecyclerViewModel> V setRecycledPool(RecyclerView.RecycledViewPool recycledPool) {
        this.recycledPool = recycledPool;
        return (V) this;
    }

    public RecyclerView.RecycledViewPool getRecycledPool() {
        return recycledPool;
    }
}
