/*
 * Wraps a list of albums in a single GiftResultViewModel row of the common dialog's adapter. The
 * row's jump action dismisses the dialog, and the row is added once, from the constructor.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

import app.share2.GiftResultViewModel;

public class DialogGiftResult extends BaseCommonDialog {

    public List<AlbumEntity> albums = new ArrayList<>();

    public DialogGiftResult(@NonNull Context context, List<AlbumEntity> list) {
        super(context);
        // The caller's list replaces the empty default without copying, so later changes made by
        // the caller show through getAlbums and the row.
        this.albums = list;
        addAlbumItems();
    }

    /**
     * 添加专辑列表
     */
    public final void addAlbumItems() {
        if (getViewModel().getRootView() == null) {  //根布局为空时不添加数据
            return;
        }
        // One row holds the whole album list, and the refresh below makes it appear.
        getAdapter().add(
                new GiftResultViewModel()
                        .setOnJumpListener(createDismissAction())
                        .setAlbums(albums)
        );
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }

    public List<AlbumEntity> getAlbums() {
        return albums;
    }

    public final Action0 createDismissAction() {
        return new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        };
    }
}
