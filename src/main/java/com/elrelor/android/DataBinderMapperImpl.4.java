package com.elrelor.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.TitleBinding;
import app.databinding.ShopItemBinding;
import app.databinding.StatusBarBinding;
import app.databinding.TipPopupBinding;
import app.databinding.TitleTextBinding;
import app.databinding.MarginFrameBinding;
import app.databinding.PageStateBinding;
import app.databinding.ItemBinding;
import app.databinding.QuestionItemBinding;
import app.databinding.ItemBinding2;
import app.databinding.RecordVoiceBinding;
import app.databinding.RecordInputBinding;
import app.databinding.CommonBookInfoBinding;
import app.databinding.ButtonItemBinding;
import app.databinding.DayNightTextBinding;
import app.databinding.ClickMarginTextBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.ContentBindingImpl;
import app.databinding.ScrollHeaderBindingImpl;
import app.databinding.TabItemBindingImpl;
import app.databinding.ImageButtonBinding;
import app.databinding.TextViewBinding;
import app.databinding.EditTextPanelBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.CommentEditBinding;
import app.databinding.TitleBinding3;
import app.databinding.TabTitleBinding;
import app.databinding.TabPagerBinding;
import app.databinding.ThumbnailPairBinding;
import app.databinding.SwipeRefreshPageBinding;
import app.databinding.SingleViewBinding;
import app.databinding.LogPageBinding;
import app.databinding.ThemedItemBindingImpl;
import app.databinding.MagicIndicatorBinding;
import app.databinding.MarginItemBinding;
import app.databinding.PriceTitleBinding;
import app.databinding.ItemIconTextBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.StatusBarBinding3;
import app.databinding.NightTextBinding4;
import app.databinding.LoadingBinding;
import app.databinding.ClickableTextBinding3;
import app.databinding.CommonCoursesBinding;
import app.databinding.ProcessMenuBinding;
import app.databinding.CourseCardBinding2;
import app.databinding.CornerButtonBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.NightThemeBindingImpl;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.RefreshListBindingImpl;

/**
 * Maps internal layout ids 51 to 100 to their generated binding classes. Each id accepts exactly
 * one root tag, so an id and its tag string must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static final int BASE_ID = 2;

    public static final int ID_262 = 262;

    public static final int ID_316 = 316;

    public static final int ID_268 = 268;

    public static final int ID_270 = 270;

    public static final int ID_272 = 272;

    public static final int ID_274 = 274;

    public static final int ID_278 = 278;

    public static final int ID_234 = 234;

    /**
     * Creates the binding for the given internal layout id, after checking that the view's tag
     * matches that layout.
     */
    public final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
            Object tag) {
        // The cases run without gaps from 51 to 100. Any id outside that range falls through to
        // the null return below rather than throwing.
        switch(internalId) {
            // The binding class names do not follow the layout names. For example, id 51 checks a
            // class_book_antistop_header tag but builds CommonCoursesBinding. The pairing exists
            // only in this switch, so re-sort or rename cases by their tag string, not by class
            // name.
            case  51: {
                // The literal is the receiver of equals, so a null tag compares false and reaches
                // the throw instead of causing a NullPointerException. Only the "_0" suffix is
                // accepted; a tag for the same layout with any other suffix is rejected.
                if ("layout/include_class_book_antistop_header_0".equals(tag)) {
                    // The view is passed to the binding constructor only after its tag has
                    // matched, so a binding is never built over a view from a different layout.
                    return new CommonCoursesBinding(component, view);
                }
                // A mismatched or null tag ends the call here with the received value in the
                // message. It never falls through to the next case or to the null return, so
                // callers see an exception rather than null for a known id with a wrong tag.
                throw new IllegalArgumentException("The tag for include_class_book_antistop_header is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/include_class_book_child_0".equals(tag)) {
                    return new MenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_class_book_child is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/include_comment_last_top_tab_0".equals(tag)) {
                    return new TitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_last_top_tab is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/include_comment_top_tab_0".equals(tag)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_top_tab is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/include_comment_wrap_top_tab_0".equals(tag)) {
                    return new QuestionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_wrap_top_tab is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/include_common_book_info_0".equals(tag)) {
                    return new CommonBookInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_book_info is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/include_common_bottom_choose_0".equals(tag)) {
                    return new CheckBoxItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_bottom_choose is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/include_common_close_btn_0".equals(tag)) {
                    return new ImageButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_close_btn is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/include_common_comment_edit_0".equals(tag)) {
                    return new CommentEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_comment_edit is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/include_common_courses_cover_0".equals(tag)) {
                    return new ThumbnailPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_courses_cover is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/include_common_empty_0".equals(tag)) {
                    // ThemedItemBindingImpl is built here, the only case that uses that class.
                    return new ThemedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_empty is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/include_common_empty_view_0".equals(tag)) {
                    return new ItemIconTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_empty_view is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/include_common_layout_empty_view_0".equals(tag)) {
                    return new NightTextBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_layout_empty_view is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/include_common_learning_process_0".equals(tag)) {
                    return new ProcessMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_learning_process is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/include_common_line_0".equals(tag)) {
                    return new NightThemeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_line is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/include_common_share_child_0".equals(tag)) {
                    return new ShopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_share_child is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/include_common_square_d8d8d8_0".equals(tag)) {
                    return new MarginFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_square_d8d8d8 is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/include_common_tag_title_0".equals(tag)) {
                    return new ItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_tag_title is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/include_common_text_0".equals(tag)) {
                    return new ButtonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_text is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/include_common_title_0".equals(tag)) {
                    return new ContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_title is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/include_common_top_tab_0".equals(tag)) {
                    return new TextViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_top_tab is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/include_common_wrap_top_tab_0".equals(tag)) {
                    return new TitleBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_wrap_top_tab is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/include_coordinator_collapsing_0".equals(tag)) {
                    return new SwipeRefreshPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_coordinator_collapsing is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/include_dot_indicator_0".equals(tag)) {
                    return new MagicIndicatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_dot_indicator is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/include_height_match_parent_recycler_0".equals(tag)) {
                    return new RecyclerViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_height_match_parent_recycler is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/include_loading_vmodel_0".equals(tag)) {
                    return new LoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_loading_vmodel is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/include_mine_class_book_0".equals(tag)) {
                    return new CourseCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_mine_class_book is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/include_net_work_error_toast_0".equals(tag)) {
                    // FrameContainerBindingImpl, built for the network error toast layout, appears
                    // only in this case.
                    return new FrameContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_net_work_error_toast is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/include_new_color_status_0".equals(tag)) {
                    return new StatusBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_new_color_status is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/include_player_recycler_0".equals(tag)) {
                    return new PageStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_player_recycler is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/include_question_edit_0".equals(tag)) {
                    return new RecordVoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_question_edit is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/include_question_top_tab_0".equals(tag)) {
                    return new DayNightTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_question_top_tab is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/include_scrollable_layout_0".equals(tag)) {
                    return new ScrollHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_scrollable_layout is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/include_search_title_0".equals(tag)) {
                    return new EditTextPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_search_title is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/include_search_top_tab_0".equals(tag)) {
                    return new TabTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_search_top_tab is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/include_shadow_view_0".equals(tag)) {
                    return new SingleViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_shadow_view is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/include_space_line_0".equals(tag)) {
                    return new MarginItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_space_line is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/include_status_0".equals(tag)) {
                    return new StatusBarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_status is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/include_subscribe_on_login_view_0".equals(tag)) {
                    return new ClickableTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_subscribe_on_login_view is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/include_subscribe_pre_sale_enter_0".equals(tag)) {
                    return new CornerButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_subscribe_pre_sale_enter is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/include_sw_nested_scroll_0".equals(tag)) {
                    return new RefreshListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sw_nested_scroll is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/include_sw_scrollable_layout_0".equals(tag)) {
                    return new TipPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sw_scrollable_layout is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/include_top_banner_notice_0".equals(tag)) {
                    return new ItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_top_banner_notice is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/include_topic_question_edit_0".equals(tag)) {
                    return new RecordInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_topic_question_edit is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/include_view_all_class_0".equals(tag)) {
                    return new ClickMarginTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_view_all_class is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/include_view_more_0".equals(tag)) {
                    return new TabItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_view_more is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/include_viewpager_0".equals(tag)) {
                    return new TabPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_viewpager is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/include_viewpager2_media_0".equals(tag)) {
                    return new ViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_viewpager2_media is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/item_about_logo_0".equals(tag)) {
                    return new LogPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_about_logo is invalid. Received: " + tag);
            }
            case  100: {
                if ("layout/item_album_bottom_0".equals(tag)) {
                    return new PriceTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_album_bottom is invalid. Received: " + tag);
            }
        }
        // Null is returned only for ids that no case lists. Callers must treat it as "not handled
        // by this mapper", which is distinct from the exception thrown for a listed id with a
        // wrong tag.
        return null;
    }
}
