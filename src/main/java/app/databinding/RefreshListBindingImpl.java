/*
 * Binds a swipe-to-refresh list layout whose views are found by id and handed to the superclass,
 * with a SwipeRefreshViewModel as its variable. sViewsWithIds maps eight view ids to array indices
 * 1 to 8. mapBindings fills a nine-element array with the root at index 0, and the constructor
 * passes the mapped views to the superclass. setModel only stores the model, a slot 0 change sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears the bits without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.viewmodel2.SwipeRefreshViewModel;

public class RefreshListBindingImpl extends IncludeSwNestedScrollBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The table is filled once when the class loads, before any constructor passes it to
     * mapBindings. The swipe layout id is read from another module's resource class.
     */
    static
    {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(io.galvafen.library.R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.sc_root, 3);
        sViewsWithIds.put(R.id.ns_view, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.fly_empty, 7);
        sViewsWithIds.put(R.id.footer, 8);
    }

    @NonNull
    public final LinearLayout mRoot;

    public long mDirtyFlags = -1L;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 9 is one root plus the eight id-mapped views, which matches indices 0 to 8 read in the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 1 is the observer-slot count, so only slot 0 exists for onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[7], (LinearLayout) bindings[8],
                (LinearLayout) bindings[1], (LinearLayout) bindings[5],
                (MaterialProgressBar) bindings[6], (NestedScrollView) bindings[4],
                (PercentFrameLayout) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // setRootTag lets this binding be found from the root view. invalidateAll then leaves bit
        // 0x2 set, which executeBindings clears on its first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
                if (mDirtyFlags != 0)
                {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only variable id 2 is handled, and a value of another type fails the cast. Other ids
        // return false.
        if (2 == variableId)
        {
            setModel((SwipeRefreshViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SwipeRefreshViewModel Model)
    {
        this.model = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModel((SwipeRefreshViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(SwipeRefreshViewModel ViewModel, int fieldId)
    {
            if (fieldId == 0)
            {
            synchronized (this)
            {
            mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
        mDirtyFlags = 0;
        }
    }
}
