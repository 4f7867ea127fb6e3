package io.galvafen.library.viewmodel.view;

import android.content.Context;

/**
 * A screen that can show a blocking loading view with a message.
 */
public interface MaterLoaingInterface {

    void showMaterLoading(Context context, String message);

    void showMaterLoading(Context context, int messageRes);

    void hideMaterLoading();

    void destroyMaterDialog();
}
