/*
 * Defines an item in the reader's list that only supplies the bottom progress layout. It binds no
 * data of its own and does nothing when its view attaches.
 */
package app.reader;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ReaderBottomProgressBinding;

import app.list.ThemeViewModel;

/**
 * 阅读页底部进度
 */
public class ReaderBottomProgressItem extends ThemeViewModel<ViewInterface<ReaderBottomProgressBinding>> {

    public ReaderBottomProgressItem() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_bottom_progress;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
