/*
 * Asks a view to show a dialog for one ArticleBean at a list position, and adds the init, destroy
 * and destroyed-state methods of ObjectLifecycleListener.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import com.elrelor.android.newFramework.model.bean.ArticleBean;

public interface DialogViewCallback extends ObjectLifecycleListener {
    void callDialog(ArticleBean item, int position);
}
