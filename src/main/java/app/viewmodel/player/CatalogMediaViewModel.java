/*
 * Wraps a CatalogMediaEntity so it can sit in a list as a ClassBookDirectoryTitleViewModel. The
 * constructor only stores the given entity in media.
 */
package app.viewmodel.player;

import com.elrelor.android.model.boxstore.course.CatalogMediaEntity;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

/**
 * 课时资源
 */
public class CatalogMediaViewModel extends ClassBookDirectoryTitleViewModel{

    public CatalogMediaEntity media;

    public CatalogMediaViewModel(CatalogMediaEntity media) {
        this.media = media;
    }
}
