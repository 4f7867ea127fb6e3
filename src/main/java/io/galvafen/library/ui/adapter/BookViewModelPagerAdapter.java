package io.galvafen.library.ui.adapter;

import io.galvafen.library.viewmodel.BaseViewModel;

/**
 * The pages of a book's pager (see {@link ViewModelPagerAdapter}).
 */
public class BookViewModelPagerAdapter extends ViewModelPagerAdapter {

    public BookViewModelPagerAdapter(BaseViewModel parent) {
        super(parent);
    }
}
