package com.elrelor.android;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Nested lookup tables of DataBinderMapperImpl. They map layout names to layout
 * resource ids and binding variable ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * A public compile-time constant. Java copies its value into every class that reads it, so
   * changing it means recompiling those readers too.
   */
  public static final int BASE_LAYOUT_ID = 1;

  /**
   * Table from binding variable id to variable name. It lives in its own nested class, so the
   * table is built only when this class is first used, not when the outer mapper loads.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 5 equals the five entries put below, so the backing arrays never grow while
     * filling. A get for an id not listed here returns null rather than throwing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all". The other names take ids 1 to 4 in alphabetical order, with no gaps.
      // Each id must keep pointing at the same name its users expect, because renumbering one side
      // without the other silently returns a different name instead of failing.
      sKeys.put(0, "_all");
      // The keys are put in ascending order, so each put lands at the end of SparseArray's sorted
      // key array and shifts nothing already stored.
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "listener");
      sKeys.put(4, "vh");
    }
  }

  /**
   * Table from layout key to layout resource id. It is nested for the same reason as
   * InnerBrLookup: it is only built on first use of this class.
   */
  public static class LayoutIds {
    /**
     * 342 is exactly the number of puts below. HashMap rounds the capacity up to 512 and resizes
     * only once it holds more than 512 × 0.75 = 384 entries. Filling the table therefore never
     * rehashes, and 42 more entries fit before the first resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(342);

    static {
      // The alphabetical order of these puts has no effect on lookups. All keys are distinct. A
      // repeated key would silently overwrite the earlier id and leave the map holding fewer than
      // 342 entries.
      sKeys.put("layout/activity_album_detail_0", R.layout.activity_album_detail);
      sKeys.put("layout/activity_album_detail_out_0", R.layout.activity_album_detail_out);
      sKeys.put("layout/activity_browser_web_view_0", R.layout.activity_browser_web_view);
      sKeys.put("layout/activity_feed_back_call_back_0", R.layout.activity_feed_back_call_back);
      sKeys.put("layout/activity_lead_reader_0", R.layout.activity_lead_reader);
      sKeys.put("layout/activity_lib_reader_0", R.layout.activity_lib_reader);
      sKeys.put("layout/activity_preview_media_0", R.layout.activity_preview_media);
      sKeys.put("layout/activity_qr_0", R.layout.activity_qr);
      sKeys.put("layout/activity_reader_0", R.layout.activity_reader);
      sKeys.put("layout/album_masker_view_0", R.layout.album_masker_view);
      sKeys.put("layout/article_common_share_0", R.layout.article_common_share);
      sKeys.put("layout/class_book_directory_player_recycler_0", R.layout.class_book_directory_player_recycler);
      sKeys.put("layout/dialog_article_card_share_0", R.layout.dialog_article_card_share);
      sKeys.put("layout/dialog_article_share_image_0", R.layout.dialog_article_share_image);
      sKeys.put("layout/dialog_article_words_share_0", R.layout.dialog_article_words_share);
      sKeys.put("layout/dialog_change_reader_theme_0", R.layout.dialog_change_reader_theme);
      sKeys.put("layout/dialog_choose_chapter_0", R.layout.dialog_choose_chapter);
      sKeys.put("layout/dialog_class_book_share_0", R.layout.dialog_class_book_share);
      sKeys.put("layout/dialog_class_share_0", R.layout.dialog_class_share);
      sKeys.put("layout/dialog_class_share_img_0", R.layout.dialog_class_share_img);
      sKeys.put("layout/dialog_common_hint_0", R.layout.dialog_common_hint);
      sKeys.put("layout/dialog_control_param_player_0", R.layout.dialog_control_param_player);
      sKeys.put("layout/dialog_down_apk_0", R.layout.dialog_down_apk);
      sKeys.put("layout/dialog_exchange_0", R.layout.dialog_exchange);
      sKeys.put("layout/dialog_gift_result_0", R.layout.dialog_gift_result);
      sKeys.put("layout/dialog_listen_to_buy_0", R.layout.dialog_listen_to_buy);
      sKeys.put("layout/dialog_note_extract_share_0", R.layout.dialog_note_extract_share);
      sKeys.put("layout/dialog_notes_detail_0", R.layout.dialog_notes_detail);
      sKeys.put("layout/dialog_notes_share_0", R.layout.dialog_notes_share);
      sKeys.put("layout/dialog_notes_share_new_0", R.layout.dialog_notes_share_new);
      sKeys.put("layout/dialog_one_button_center_0", R.layout.dialog_one_button_center);
      sKeys.put("layout/dialog_one_button_com_center_0", R.layout.dialog_one_button_com_center);
      sKeys.put("layout/dialog_popup_window_annotation_0", R.layout.dialog_popup_window_annotation);
      sKeys.put("layout/dialog_poster_share_0", R.layout.dialog_poster_share);
      sKeys.put("layout/dialog_read_book_share_0", R.layout.dialog_read_book_share);
      sKeys.put("layout/dialog_reader_text_common_0", R.layout.dialog_reader_text_common);
      sKeys.put("layout/dialog_review_reminder_0", R.layout.dialog_review_reminder);
      sKeys.put("layout/dialog_sign_share_0", R.layout.dialog_sign_share);
      sKeys.put("layout/dialog_two_button_center_0", R.layout.dialog_two_button_center);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/fragment_browser_web_view_0", R.layout.fragment_browser_web_view);
      sKeys.put("layout/fragment_class_book_comment_0", R.layout.fragment_class_book_comment);
      sKeys.put("layout/fragment_common_0", R.layout.fragment_common);
      sKeys.put("layout/fragment_main_subscribe_0", R.layout.fragment_main_subscribe);
      sKeys.put("layout/fragment_vistopiaer_0", R.layout.fragment_vistopiaer);
      sKeys.put("layout/include_base_common_new_video_0", R.layout.include_base_common_new_video);
      sKeys.put("layout/include_base_common_single_url_video_0", R.layout.include_base_common_single_url_video);
      sKeys.put("layout/include_base_lib_common_new_video_0", R.layout.include_base_lib_common_new_video);
      sKeys.put("layout/include_book_audio_info_0", R.layout.include_book_audio_info);
      sKeys.put("layout/include_book_viewpager_0", R.layout.include_book_viewpager);
      sKeys.put("layout/include_class_book_antistop_header_0", R.layout.include_class_book_antistop_header);
      sKeys.put("layout/include_class_book_child_0", R.layout.include_class_book_child);
      sKeys.put("layout/include_comment_last_top_tab_0", R.layout.include_comment_last_top_tab);
      sKeys.put("layout/include_comment_top_tab_0", R.layout.include_comment_top_tab);
      sKeys.put("layout/include_comment_wrap_top_tab_0", R.layout.include_comment_wrap_top_tab);
      sKeys.put("layout/include_common_book_info_0", R.layout.include_common_book_info);
      sKeys.put("layout/include_common_bottom_choose_0", R.layout.include_common_bottom_choose);
      sKeys.put("layout/include_common_close_btn_0", R.layout.include_common_close_btn);
      sKeys.put("layout/include_common_comment_edit_0", R.layout.include_common_comment_edit);
      sKeys.put("layout/include_common_courses_cover_0", R.layout.include_common_courses_cover);
      sKeys.put("layout/include_common_empty_0", R.layout.include_common_empty);
      sKeys.put("layout/include_common_empty_view_0", R.layout.include_common_empty_view);
      sKeys.put("layout/include_common_layout_empty_view_0", R.layout.include_common_layout_empty_view);
      sKeys.put("layout/include_common_learning_process_0", R.layout.include_common_learning_process);
      sKeys.put("layout/include_common_line_0", R.layout.include_common_line);
      sKeys.put("layout/include_common_share_child_0", R.layout.include_common_share_child);
      sKeys.put("layout/include_common_square_d8d8d8_0", R.layout.include_common_square_d8d8d8);
      sKeys.put("layout/include_common_tag_title_0", R.layout.include_common_tag_title);
      sKeys.put("layout/include_common_text_0", R.layout.include_common_text);
      sKeys.put("layout/include_common_title_0", R.layout.include_common_title);
      sKeys.put("layout/include_common_top_tab_0", R.layout.include_common_top_tab);
      sKeys.put("layout/include_common_wrap_top_tab_0", R.layout.include_common_wrap_top_tab);
      sKeys.put("layout/include_coordinator_collapsing_0", R.layout.include_coordinator_collapsing);
      sKeys.put("layout/include_dot_indicator_0", R.layout.include_dot_indicator);
      sKeys.put("layout/include_height_match_parent_recycler_0", R.layout.include_height_match_parent_recycler);
      sKeys.put("layout/include_loading_vmodel_0", R.layout.include_loading_vmodel);
      sKeys.put("layout/include_mine_class_book_0", R.layout.include_mine_class_book);
      sKeys.put("layout/include_net_work_error_toast_0", R.layout.include_net_work_error_toast);
      sKeys.put("layout/include_new_color_status_0", R.layout.include_new_color_status);
      sKeys.put("layout/include_player_recycler_0", R.layout.include_player_recycler);
      sKeys.put("layout/include_question_edit_0", R.layout.include_question_edit);
      sKeys.put("layout/include_question_top_tab_0", R.layout.include_question_top_tab);
      sKeys.put("layout/include_scrollable_layout_0", R.layout.include_scrollable_layout);
      sKeys.put("layout/include_search_title_0", R.layout.include_search_title);
      sKeys.put("layout/include_search_top_tab_0", R.layout.include_search_top_tab);
      sKeys.put("layout/include_shadow_view_0", R.layout.include_shadow_view);
      sKeys.put("layout/include_space_line_0", R.layout.include_space_line);
      sKeys.put("layout/include_status_0", R.layout.include_status);
      sKeys.put("layout/include_subscribe_on_login_view_0", R.layout.include_subscribe_on_login_view);
      sKeys.put("layout/include_subscribe_pre_sale_enter_0", R.layout.include_subscribe_pre_sale_enter);
      sKeys.put("layout/include_sw_nested_scroll_0", R.layout.include_sw_nested_scroll);
      sKeys.put("layout/include_sw_scrollable_layout_0", R.layout.include_sw_scrollable_layout);
      sKeys.put("layout/include_top_banner_notice_0", R.layout.include_top_banner_notice);
      sKeys.put("layout/include_topic_question_edit_0", R.layout.include_topic_question_edit);
      sKeys.put("layout/include_view_all_class_0", R.layout.include_view_all_class);
      sKeys.put("layout/include_view_more_0", R.layout.include_view_more);
      sKeys.put("layout/include_viewpager_0", R.layout.include_viewpager);
      sKeys.put("layout/include_viewpager2_media_0", R.layout.include_viewpager2_media);
      sKeys.put("layout/item_about_logo_0", R.layout.item_about_logo);
      sKeys.put("layout/item_album_bottom_0", R.layout.item_album_bottom);
      sKeys.put("layout/item_album_child_0", R.layout.item_album_child);
      sKeys.put("layout/item_album_child_2_0", R.layout.item_album_child_2);
      sKeys.put("layout/item_album_detail_img_0", R.layout.item_album_detail_img);
      sKeys.put("layout/item_article_web_view_0", R.layout.item_article_web_view);
      sKeys.put("layout/item_article_words_share_modela_0", R.layout.item_article_words_share_modela);
      sKeys.put("layout/item_article_words_share_modelb_0", R.layout.item_article_words_share_modelb);
      sKeys.put("layout/item_article_words_share_modelc_0", R.layout.item_article_words_share_modelc);
      sKeys.put("layout/item_article_words_share_modeld_0", R.layout.item_article_words_share_modeld);
      sKeys.put("layout/item_author_header_info_0", R.layout.item_author_header_info);
      sKeys.put("layout/item_banner_dot_0", R.layout.item_banner_dot);
      sKeys.put("layout/item_banner_dot_layout_0", R.layout.item_banner_dot_layout);
      sKeys.put("layout/item_bind_phone_text_0", R.layout.item_bind_phone_text);
      sKeys.put("layout/item_book_chapter_header_0", R.layout.item_book_chapter_header);
      sKeys.put("layout/item_book_club_bottom_menu_0", R.layout.item_book_club_bottom_menu);
      sKeys.put("layout/item_book_club_part_0", R.layout.item_book_club_part);
      sKeys.put("layout/item_book_diretory_audition_0", R.layout.item_book_diretory_audition);
      sKeys.put("layout/item_book_note_sort_0", R.layout.item_book_note_sort);
      sKeys.put("layout/item_bottom_button_0", R.layout.item_bottom_button);
      sKeys.put("layout/item_browser_bottom_bar_0", R.layout.item_browser_bottom_bar);
      sKeys.put("layout/item_browser_web_view_0", R.layout.item_browser_web_view);
      sKeys.put("layout/item_bubble_seekbar_0", R.layout.item_bubble_seekbar);
      sKeys.put("layout/item_center_text_0", R.layout.item_center_text);
      sKeys.put("layout/item_choose_coupon_0", R.layout.item_choose_coupon);
      sKeys.put("layout/item_choose_no_coupon_0", R.layout.item_choose_no_coupon);
      sKeys.put("layout/item_class_book_author_info_0", R.layout.item_class_book_author_info);
      sKeys.put("layout/item_class_book_bottom_menu_0", R.layout.item_class_book_bottom_menu);
      // This layout name already ends in "_0", so the key carries "_0" twice. The suffix is always
      // appended in full and never merged with a name that happens to end the same way.
      sKeys.put("layout/item_class_book_directory_title_0_0", R.layout.item_class_book_directory_title_0);
      sKeys.put("layout/item_class_book_directory_title_1_0", R.layout.item_class_book_directory_title_1);
      sKeys.put("layout/item_class_book_directory_title_2_0", R.layout.item_class_book_directory_title_2);
      sKeys.put("layout/item_class_book_directory_title_2a_0", R.layout.item_class_book_directory_title_2a);
      sKeys.put("layout/item_class_book_directory_title_3_0", R.layout.item_class_book_directory_title_3);
      sKeys.put("layout/item_class_book_discussion_0", R.layout.item_class_book_discussion);
      sKeys.put("layout/item_class_book_discussion_detail_title_0", R.layout.item_class_book_discussion_detail_title);
      sKeys.put("layout/item_class_book_download_0", R.layout.item_class_book_download);
      sKeys.put("layout/item_class_book_fine_discussion_0", R.layout.item_class_book_fine_discussion);
      sKeys.put("layout/item_class_book_header_0", R.layout.item_class_book_header);
      sKeys.put("layout/item_class_book_header_info_0", R.layout.item_class_book_header_info);
      sKeys.put("layout/item_class_book_profile_avatar_0", R.layout.item_class_book_profile_avatar);
      sKeys.put("layout/item_class_book_profile_text_0", R.layout.item_class_book_profile_text);
      sKeys.put("layout/item_class_book_profile_video_0", R.layout.item_class_book_profile_video);
      sKeys.put("layout/item_class_book_quesstion_0", R.layout.item_class_book_quesstion);
      sKeys.put("layout/item_class_book_share_bottom_0", R.layout.item_class_book_share_bottom);
      sKeys.put("layout/item_class_book_title_0", R.layout.item_class_book_title);
      sKeys.put("layout/item_class_book_title_masker_0", R.layout.item_class_book_title_masker);
      sKeys.put("layout/item_class_idle_download_0", R.layout.item_class_idle_download);
      sKeys.put("layout/item_classbook_directory_0", R.layout.item_classbook_directory);
      sKeys.put("layout/item_collect_idle_0", R.layout.item_collect_idle);
      sKeys.put("layout/item_column_head_portrait_group_0", R.layout.item_column_head_portrait_group);
      sKeys.put("layout/item_column_head_portrait_img_0", R.layout.item_column_head_portrait_img);
      sKeys.put("layout/item_column_header_0", R.layout.item_column_header);
      sKeys.put("layout/item_comment_sort_0", R.layout.item_comment_sort);
      sKeys.put("layout/item_common_entry_0", R.layout.item_common_entry);
      sKeys.put("layout/item_common_help_0", R.layout.item_common_help);
      sKeys.put("layout/item_common_switch_0", R.layout.item_common_switch);
      sKeys.put("layout/item_common_theme_title_0", R.layout.item_common_theme_title);
      sKeys.put("layout/item_common_title_0", R.layout.item_common_title);
      sKeys.put("layout/item_country_code_0", R.layout.item_country_code);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_coupon_goods_0", R.layout.item_coupon_goods);
      sKeys.put("layout/item_coupon_group_0", R.layout.item_coupon_group);
      sKeys.put("layout/item_course_and_note_0", R.layout.item_course_and_note);
      sKeys.put("layout/item_course_player_title2_0", R.layout.item_course_player_title2);
      sKeys.put("layout/item_credits_change_info_0", R.layout.item_credits_change_info);
      sKeys.put("layout/item_daily_recommendation_child_0", R.layout.item_daily_recommendation_child);
      sKeys.put("layout/item_dialog_ad_0", R.layout.item_dialog_ad);
      sKeys.put("layout/item_dialog_buy_book_0", R.layout.item_dialog_buy_book);
      sKeys.put("layout/item_dialog_choose_pay_0", R.layout.item_dialog_choose_pay);
      sKeys.put("layout/item_dialog_recharge_bottom_0", R.layout.item_dialog_recharge_bottom);
      sKeys.put("layout/item_dialog_recharge_header_0", R.layout.item_dialog_recharge_header);
      sKeys.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
      sKeys.put("layout/item_dialog_select_bottom_0", R.layout.item_dialog_select_bottom);
      sKeys.put("layout/item_dialog_select_common_bottom_0", R.layout.item_dialog_select_common_bottom);
      sKeys.put("layout/item_dialog_tips_0", R.layout.item_dialog_tips);
      sKeys.put("layout/item_dialog_update_image_0", R.layout.item_dialog_update_image);
      sKeys.put("layout/item_directory_function_0", R.layout.item_directory_function);
      sKeys.put("layout/item_diretory_audition_child_0", R.layout.item_diretory_audition_child);
      sKeys.put("layout/item_discussion_detail_0", R.layout.item_discussion_detail);
      sKeys.put("layout/item_divider_0", R.layout.item_divider);
      sKeys.put("layout/item_double_text_switch_0", R.layout.item_double_text_switch);
      sKeys.put("layout/item_down_loading_0", R.layout.item_down_loading);
      sKeys.put("layout/item_download_total_0", R.layout.item_download_total);
      sKeys.put("layout/item_feed_0", R.layout.item_feed);
      sKeys.put("layout/item_feed_back_camera_0", R.layout.item_feed_back_camera);
      sKeys.put("layout/item_feed_back_content_0", R.layout.item_feed_back_content);
      sKeys.put("layout/item_feed_back_img_0", R.layout.item_feed_back_img);
      sKeys.put("layout/item_feed_back_order_0", R.layout.item_feed_back_order);
      sKeys.put("layout/item_feedback_detail_0", R.layout.item_feedback_detail);
      sKeys.put("layout/item_feedback_reply_img_0", R.layout.item_feedback_reply_img);
      sKeys.put("layout/item_feedback_reply_text_0", R.layout.item_feedback_reply_text);
      sKeys.put("layout/item_feedback_tab_0", R.layout.item_feedback_tab);
      sKeys.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
      sKeys.put("layout/item_full_screen_0", R.layout.item_full_screen);
      sKeys.put("layout/item_gategory_class_book_0", R.layout.item_gategory_class_book);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_hint_audition_0", R.layout.item_hint_audition);
      sKeys.put("layout/item_home_learn_card_0", R.layout.item_home_learn_card);
      sKeys.put("layout/item_home_learn_card_child_0", R.layout.item_home_learn_card_child);
      sKeys.put("layout/item_idle_0", R.layout.item_idle);
      sKeys.put("layout/item_idle_book_0", R.layout.item_idle_book);
      sKeys.put("layout/item_idle_book_bottom_bar_0", R.layout.item_idle_book_bottom_bar);
      sKeys.put("layout/item_idle_book_header_0", R.layout.item_idle_book_header);
      sKeys.put("layout/item_idle_book_header_info_0", R.layout.item_idle_book_header_info);
      sKeys.put("layout/item_idle_date_0", R.layout.item_idle_date);
      sKeys.put("layout/item_idle_directory_title_0", R.layout.item_idle_directory_title);
      sKeys.put("layout/item_idle_player_0", R.layout.item_idle_player);
      sKeys.put("layout/item_idle_title_0", R.layout.item_idle_title);
      sKeys.put("layout/item_idle_today_header_0", R.layout.item_idle_today_header);
      sKeys.put("layout/item_idle_today_header_child_0", R.layout.item_idle_today_header_child);
      sKeys.put("layout/item_keyword_bottom_menu_0", R.layout.item_keyword_bottom_menu);
      sKeys.put("layout/item_label_0", R.layout.item_label);
      sKeys.put("layout/item_lead_reader_bottom_menu_0", R.layout.item_lead_reader_bottom_menu);
      sKeys.put("layout/item_lead_reader_course_header_0", R.layout.item_lead_reader_course_header);
      sKeys.put("layout/item_lead_reader_list_title_0", R.layout.item_lead_reader_list_title);
      sKeys.put("layout/item_lead_reader_web_view_0", R.layout.item_lead_reader_web_view);
      sKeys.put("layout/item_learn_status_0", R.layout.item_learn_status);
      sKeys.put("layout/item_learning_child_0", R.layout.item_learning_child);
      sKeys.put("layout/item_lib_finish_0", R.layout.item_lib_finish);
      sKeys.put("layout/item_lib_reader_bottom_menu_0", R.layout.item_lib_reader_bottom_menu);
      sKeys.put("layout/item_lib_reader_course_header_0", R.layout.item_lib_reader_course_header);
      sKeys.put("layout/item_lib_reader_title_0", R.layout.item_lib_reader_title);
      sKeys.put("layout/item_lib_reader_video_0", R.layout.item_lib_reader_video);
      sKeys.put("layout/item_lib_reader_web_view_0", R.layout.item_lib_reader_web_view);
      sKeys.put("layout/item_loadmore_0", R.layout.item_loadmore);
      sKeys.put("layout/item_login_bottom_0", R.layout.item_login_bottom);
      sKeys.put("layout/item_login_input_0", R.layout.item_login_input);
      sKeys.put("layout/item_login_input_second_0", R.layout.item_login_input_second);
      sKeys.put("layout/item_login_title_0", R.layout.item_login_title);
      sKeys.put("layout/item_login_toolbar_0", R.layout.item_login_toolbar);
      sKeys.put("layout/item_main_bottom_0", R.layout.item_main_bottom);
      sKeys.put("layout/item_message_title_0", R.layout.item_message_title);
      sKeys.put("layout/item_mine_account_record_0", R.layout.item_mine_account_record);
      sKeys.put("layout/item_mine_header_0", R.layout.item_mine_header);
      sKeys.put("layout/item_mine_line_0", R.layout.item_mine_line);
      sKeys.put("layout/item_mine_menu_child_0", R.layout.item_mine_menu_child);
      sKeys.put("layout/item_mine_pay_amount_0", R.layout.item_mine_pay_amount);
      sKeys.put("layout/item_mine_recharge_amount_0", R.layout.item_mine_recharge_amount);
      sKeys.put("layout/item_mine_recharge_record_0", R.layout.item_mine_recharge_record);
      sKeys.put("layout/item_mini_player_0", R.layout.item_mini_player);
      sKeys.put("layout/item_mini_video_play_0", R.layout.item_mini_video_play);
      sKeys.put("layout/item_more_bottom_share_0", R.layout.item_more_bottom_share);
      sKeys.put("layout/item_more_collection_0", R.layout.item_more_collection);
      sKeys.put("layout/item_more_download_0", R.layout.item_more_download);
      sKeys.put("layout/item_more_share_0", R.layout.item_more_share);
      sKeys.put("layout/item_multi_note_0", R.layout.item_multi_note);
      sKeys.put("layout/item_my_account_header_0", R.layout.item_my_account_header);
      sKeys.put("layout/item_my_gift_0", R.layout.item_my_gift);
      sKeys.put("layout/item_my_gift_receive_0", R.layout.item_my_gift_receive);
      sKeys.put("layout/item_new_chapter_text_0", R.layout.item_new_chapter_text);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      sKeys.put("layout/item_note_extract_share_modela_0", R.layout.item_note_extract_share_modela);
      sKeys.put("layout/item_note_extract_share_modelb_0", R.layout.item_note_extract_share_modelb);
      sKeys.put("layout/item_note_extract_share_modelc_0", R.layout.item_note_extract_share_modelc);
      sKeys.put("layout/item_pre_daily_0", R.layout.item_pre_daily);
      sKeys.put("layout/item_pre_daily_title_0", R.layout.item_pre_daily_title);
      sKeys.put("layout/item_preview_picture_0", R.layout.item_preview_picture);
      sKeys.put("layout/item_profile_avatar_0", R.layout.item_profile_avatar);
      sKeys.put("layout/item_profile_input_0", R.layout.item_profile_input);
      sKeys.put("layout/item_push_switch_0", R.layout.item_push_switch);
      sKeys.put("layout/item_question_sort_0", R.layout.item_question_sort);
      sKeys.put("layout/item_read_book_club_header_0", R.layout.item_read_book_club_header);
      sKeys.put("layout/item_read_book_club_title_0", R.layout.item_read_book_club_title);
      sKeys.put("layout/item_read_book_note_0", R.layout.item_read_book_note);
      sKeys.put("layout/item_reader_book_notes_header_0", R.layout.item_reader_book_notes_header);
      sKeys.put("layout/item_reader_bottom_menu_0", R.layout.item_reader_bottom_menu);
      sKeys.put("layout/item_reader_bottom_progress_0", R.layout.item_reader_bottom_progress);
      sKeys.put("layout/item_reader_chapter_title_0", R.layout.item_reader_chapter_title);
      sKeys.put("layout/item_reader_class_entrance_0", R.layout.item_reader_class_entrance);
      sKeys.put("layout/item_reader_class_entrance_video_0", R.layout.item_reader_class_entrance_video);
      sKeys.put("layout/item_reader_course_header_0", R.layout.item_reader_course_header);
      sKeys.put("layout/item_reader_list_title_0", R.layout.item_reader_list_title);
      sKeys.put("layout/item_reader_media_nodes_0", R.layout.item_reader_media_nodes);
      sKeys.put("layout/item_reader_native_web_0", R.layout.item_reader_native_web);
      sKeys.put("layout/item_reader_note_chapter_0", R.layout.item_reader_note_chapter);
      sKeys.put("layout/item_reader_notes_content_0", R.layout.item_reader_notes_content);
      sKeys.put("layout/item_reader_notes_detail_0", R.layout.item_reader_notes_detail);
      sKeys.put("layout/item_reader_notes_detail_bottom_0", R.layout.item_reader_notes_detail_bottom);
      sKeys.put("layout/item_reader_notes_detail_original_0", R.layout.item_reader_notes_detail_original);
      sKeys.put("layout/item_reader_relate_list_0", R.layout.item_reader_relate_list);
      sKeys.put("layout/item_reader_related_data_0", R.layout.item_reader_related_data);
      sKeys.put("layout/item_reader_select_title_0", R.layout.item_reader_select_title);
      sKeys.put("layout/item_reader_trial_lock_0", R.layout.item_reader_trial_lock);
      sKeys.put("layout/item_reader_underline_0", R.layout.item_reader_underline);
      sKeys.put("layout/item_reader_video_0", R.layout.item_reader_video);
      sKeys.put("layout/item_reader_web_view_0", R.layout.item_reader_web_view);
      sKeys.put("layout/item_reader_x5_web_0", R.layout.item_reader_x5_web);
      sKeys.put("layout/item_register_avatar_0", R.layout.item_register_avatar);
      sKeys.put("layout/item_relate_img_0", R.layout.item_relate_img);
      sKeys.put("layout/item_relate_list_model_0", R.layout.item_relate_list_model);
      sKeys.put("layout/item_relate_title_0", R.layout.item_relate_title);
      sKeys.put("layout/item_rule_text_0", R.layout.item_rule_text);
      sKeys.put("layout/item_schedule_control_0", R.layout.item_schedule_control);
      sKeys.put("layout/item_search_ad_0", R.layout.item_search_ad);
      sKeys.put("layout/item_search_all_header_right_0", R.layout.item_search_all_header_right);
      sKeys.put("layout/item_search_author_0", R.layout.item_search_author);
      sKeys.put("layout/item_search_blank_0", R.layout.item_search_blank);
      sKeys.put("layout/item_search_book_0", R.layout.item_search_book);
      sKeys.put("layout/item_search_broadcast_0", R.layout.item_search_broadcast);
      sKeys.put("layout/item_search_class_book_0", R.layout.item_search_class_book);
      sKeys.put("layout/item_search_command_code_0", R.layout.item_search_command_code);
      sKeys.put("layout/item_search_dan_ji_0", R.layout.item_search_dan_ji);
      sKeys.put("layout/item_search_goods_0", R.layout.item_search_goods);
      sKeys.put("layout/item_search_he_ji_0", R.layout.item_search_he_ji);
      sKeys.put("layout/item_search_header_0", R.layout.item_search_header);
      sKeys.put("layout/item_search_hint_0", R.layout.item_search_hint);
      sKeys.put("layout/item_search_hot_content_row_0", R.layout.item_search_hot_content_row);
      sKeys.put("layout/item_search_hot_content_title_0", R.layout.item_search_hot_content_title);
      sKeys.put("layout/item_search_label_0", R.layout.item_search_label);
      sKeys.put("layout/item_search_lib_article_0", R.layout.item_search_lib_article);
      sKeys.put("layout/item_search_lib_article_top_0", R.layout.item_search_lib_article_top);
      sKeys.put("layout/item_search_lib_author_0", R.layout.item_search_lib_author);
      sKeys.put("layout/item_search_more_0", R.layout.item_search_more);
      sKeys.put("layout/item_search_more_author_0", R.layout.item_search_more_author);
      sKeys.put("layout/item_search_none_content_0", R.layout.item_search_none_content);
      sKeys.put("layout/item_search_recommend_article_0", R.layout.item_search_recommend_article);
      sKeys.put("layout/item_search_recommend_broadcast_0", R.layout.item_search_recommend_broadcast);
      sKeys.put("layout/item_search_recommend_content_0", R.layout.item_search_recommend_content);
      sKeys.put("layout/item_search_recommend_goods_0", R.layout.item_search_recommend_goods);
      sKeys.put("layout/item_search_recommend_hint_0", R.layout.item_search_recommend_hint);
      sKeys.put("layout/item_search_tabs_0", R.layout.item_search_tabs);
      sKeys.put("layout/item_search_title_0", R.layout.item_search_title);
      sKeys.put("layout/item_search_topic_0", R.layout.item_search_topic);
      sKeys.put("layout/item_search_bramevio_0", R.layout.item_search_bramevio);
      sKeys.put("layout/item_search_zhuan_ti_0", R.layout.item_search_zhuan_ti);
      sKeys.put("layout/item_select_txt_pic_0", R.layout.item_select_txt_pic);
      sKeys.put("layout/item_share_extracta_0", R.layout.item_share_extracta);
      sKeys.put("layout/item_share_extractbc_0", R.layout.item_share_extractbc);
      sKeys.put("layout/item_share_notea_0", R.layout.item_share_notea);
      sKeys.put("layout/item_share_notebc_0", R.layout.item_share_notebc);
      sKeys.put("layout/item_sms_code_0", R.layout.item_sms_code);
      sKeys.put("layout/item_subscribe_pre_sale_0", R.layout.item_subscribe_pre_sale);
      sKeys.put("layout/item_swipe_down_0", R.layout.item_swipe_down);
      sKeys.put("layout/item_text_and_img_0", R.layout.item_text_and_img);
      sKeys.put("layout/item_third_login_0", R.layout.item_third_login);
      sKeys.put("layout/item_today_header_0", R.layout.item_today_header);
      sKeys.put("layout/item_toolbar_0", R.layout.item_toolbar);
      sKeys.put("layout/item_total_credits_0", R.layout.item_total_credits);
      sKeys.put("layout/item_update_dialog_bottom_0", R.layout.item_update_dialog_bottom);
      sKeys.put("layout/item_update_version_0", R.layout.item_update_version);
      sKeys.put("layout/item_video_child_0", R.layout.item_video_child);
      sKeys.put("layout/x_fragment_main_common_0", R.layout.x_fragment_main_common);
      sKeys.put("layout/x_rv_common_0", R.layout.x_rv_common);
      sKeys.put("layout/x_rv_web_0", R.layout.x_rv_web);
    }
  }
}
