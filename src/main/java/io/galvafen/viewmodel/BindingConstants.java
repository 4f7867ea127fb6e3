package io.galvafen.viewmodel;

/**
 * The layouts the shared bindings inflate.
 */
public final class BindingConstants {

    public static final class ViewIds {
        public static final int frame_layout = R.layout.frame_layout;
        public static final int tab_horizontal_layout = R.layout.tab_horizontal_layout;
        public static final int view_pager = R.layout.view_pager;
        public static final int web_view = R.layout.web_view;
    }
}
