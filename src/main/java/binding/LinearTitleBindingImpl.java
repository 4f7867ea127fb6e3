/*
 * Concrete binding for the linear title layout, exposed through the content title binding type. It
 * locates the title bar, the container and a linear root once, in the constructor. Binding
 * afterwards only clears a dirty flag, because the layout has no variables. invalidateAll and
 * hasPendingBindings set and read that flag.
 */
package binding;

public class LinearTitleBindingImpl extends ContentTitleBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Here the title bar takes slot 1 and the container slot 2, the reverse of the frame title
        // mapping. The constructor below reads the slots to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrelor.android.R.id.title_bar, 1);
        sViewsWithIds.put(com.elrelor.android.R.id.container, 2);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public LinearTitleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Three slots: the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LinearTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The container comes from slot 2 and the title bar from slot 1, following the id map
        // above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.aries.ui.view.title.TitleBarView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared so setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // The layout has no expressions, so executing only clears the flag.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the binding dirty and requests a rebind; the constructor relies on this for its
        // first pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so any variable is accepted and has no effect.
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
