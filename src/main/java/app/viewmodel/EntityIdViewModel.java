package app.viewmodel;

import android.view.View;

import app.book.viewmodel.PartItemViewModel2;

/**
 * PartItemViewModel2 with an attached long id. The overrides only delegate to super.
 */
public class EntityIdViewModel extends PartItemViewModel2 {

    /**
     * Stays 0 until setEntityId is called.
     */
    private long entityId;

    public long getEntityId() {
        return entityId;
    }

    public EntityIdViewModel setEntityId(long entityId) {
        this.entityId = entityId;
        return this;
    }

    @Override public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    @Override public void setShown(boolean shown) {
        super.setShown(shown);
    }

    @Override public View.OnClickListener getOnClickListener() {
        return super.getOnClickListener();
    }
}
