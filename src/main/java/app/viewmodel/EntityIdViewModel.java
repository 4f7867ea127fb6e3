/*
 * Part row that carries an entity id and can share an observable spacing value with its list; its
 * remaining overrides only delegate to the parent.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableInt;

import app.book.viewmodel.PartItemViewModel2;

public class EntityIdViewModel extends PartItemViewModel2 {

    /**
     * Kept for callers to read back; no code in this class uses it.
     */
    private long entityId;

    public long getEntityId() {
        return entityId;
    }

    public EntityIdViewModel setEntityId(long entityId) {
        this.entityId = entityId;
        return this;
    }

    /**
     * Shares the list's spacing field, so the row's offset follows edit mode.
     */
    public EntityIdViewModel setVisibilityObservable(ObservableInt spacing) {
        // Replaces the inherited loading field with the caller's own instance, so any later change
        // the caller makes to that ObservableInt is seen by this row directly.
        this.loading = spacing;
        return this;
    }

    @Override public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    @Override public void applyNightMode(boolean shown) {
        super.applyNightMode(shown);
    }

    @Override public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }
}
