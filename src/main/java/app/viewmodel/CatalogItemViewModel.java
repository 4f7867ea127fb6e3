/*
 * Directory title row that also stores a catalog entity along with a number, title and id for the
 * list holding it to read back. fromCatalog fills the inherited badge, description and position
 * from the entity and stores the entity itself. The number, title and id fields are left unset by
 * fromCatalog and must be set through their own setters.
 */
package app.viewmodel;

import android.view.View;

import com.elrelor.android.entity.CatalogEntity;

import io.galvafen.utils.R;

import app.card.TextProvider;

import app.common.ResourceUtils;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

/**
 * Directory title row that also carries catalog data. For TextProvider it returns the binding tag.
 */
public class CatalogItemViewModel extends ClassBookDirectoryTitleViewModel implements TextProvider {

    private CatalogEntity catalog;
    private String number;
    private String title4;
    private long id;

    public CatalogItemViewModel setCatalogTitle(String catalogTitle) {
        this.title4 = catalogTitle;
        return this;
    }

    public CatalogItemViewModel setCatalog(CatalogEntity catalog) {
        this.catalog = catalog;
        return this;
    }

    public CatalogItemViewModel setCatalogNumber(String catalogNumber) {
        this.number = catalogNumber;
        return this;
    }

    public CatalogItemViewModel setCatalogId(long entityId) {
        this.id = entityId;
        return this;
    }

    @Override public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    /**
     * Returns the inherited binding tag rather than any catalog text, so text lookups see whatever
     * tag the row was bound with.
     */
    @Override public String getText() {
        return getBindingTag();
    }

    /**
     * The cast is needed because the chain ends in setters inherited from the parent. The entity's
     * number becomes the badge and its title the description, and the position offset comes from
     * the dp_49 dimension. A null entity throws at getCatalogNumber.
     */
    public static CatalogItemViewModel fromCatalog(CatalogEntity catalogEntity) {
        return (CatalogItemViewModel) new CatalogItemViewModel()
                .setCatalog(catalogEntity)
                .setBadge(catalogEntity.getCatalogNumber())
                .setDescription(catalogEntity.getCatalogTitle())
                .setPosition(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_49));
    }

    public String getCatalogTitle() {
        return title4;
    }

    public CatalogEntity getCatalog() {
        return catalog;
    }

    public String getCatalogNumber() {
        return number;
    }

    public long getCatalogId() {
        return id;
    }

}
