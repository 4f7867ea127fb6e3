package com.elrelor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAlbumDetailBinding2;
import app.databinding.GiftBottomBinding;
import app.databinding.TipPanelBinding;
import app.databinding.IncludeHeaderLayoutBinding;
import app.databinding.ReaderActivityBinding;
import app.databinding.ReaderBindingImpl;
import app.databinding.TabBarBinding;
import app.databinding.QrScanBinding;
import app.databinding.ReaderLayoutBinding;
import app.databinding.TipBinding;
import app.databinding.ItemTagBindingImpl;
import app.databinding.ListLayoutBinding;
import app.databinding.GiftShareBinding;
import app.databinding.ShareCardBinding;
import app.databinding.ShareSheetBinding;
import app.databinding.SettingItemBinding;
import app.databinding.RecyclerPageBinding;
import app.databinding.ReaderFooterBindingImpl;
import app.databinding.RecyclerPanelBinding2;
import app.databinding.ReaderSelectPanelBinding;
import app.databinding.ItemNightOptionBindingImpl;
import app.databinding.SpeedBarBindingImpl;
import app.databinding.ItemIncludeRecyclerBinding;
import app.databinding.SearchBarBinding;
import app.databinding.IncludeRecyclerBinding2;
import app.databinding.UnlockItemBinding;
import app.databinding.SharePanelBinding;
import app.databinding.NoteDetailBinding;
import app.databinding.ProfileBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.ThemedButtonBinding;
import app.databinding.ItemActionBarBinding;
import app.databinding.CardTitleBinding;
import app.databinding.ShareSheetBinding2;
import app.databinding.ShareDialogBinding2;
import app.databinding.ItemTextCardBinding;
import app.databinding.CourseItemBinding;
import app.databinding.TodayPageBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.RecyclerPanelBinding;
import app.databinding.HeaderFooterBinding;
import app.databinding.CommentListBinding;
import app.databinding.FrameContainerBinding2;
import app.databinding.FrameContainerBinding3;
import app.databinding.FrameContainerBinding4;
import app.databinding.VideoPlayerBinding;
import app.databinding.VideoContainerBinding;
import app.databinding.VideoContainerBindingImpl;
import app.databinding.ItemVideoBinding;
import app.databinding.PagerBinding;

/**
 * Maps an integer layout id plus the tag of the root view to a newly constructed binding. The id
 * alone picks the binding class and the tag only confirms that the view matches that id, so the
 * case number, the tag string and the class must be kept in step whenever a case is added or
 * renumbered.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This and the constants below are compile-time constants, so Java copies their values into any
   * class that reads them. Changing one here has no effect on those classes until they are
   * recompiled as well.
   */
  public static final int BASE_LAYOUT_ID = 1;

  public static final int LAYOUT_ID_4 = 4;

  public static final int LAYOUT_ID_6 = 6;

  public static final int LAYOUT_ID_8 = 8;

  /**
   * Values 1, 4, 6, 8 and 26 fall inside the switch in bindLayoutById. This value and those of the
   * four constants after it lie outside 1 to 50, so passing any of them there returns null rather
   * than a binding.
   */
  public static final int LAYOUT_ID_168 = 168;

  public static final int LAYOUT_ID_172 = 172;

  public static final int LAYOUT_ID_174 = 174;

  /**
   * Declaration order carries no meaning here. 331 sitting between 174 and 176 changes nothing,
   * since each constant is read by name.
   */
  public static final int LAYOUT_ID_331 = 331;

  public static final int LAYOUT_ID_176 = 176;

  public static final int LAYOUT_ID_178 = 178;

  /**
   * LAYOUT_ID_26 equals case 26, which builds UnlockItemBinding only when the tag is exactly
   * "layout/dialog_listen_to_buy_0".
   */
  public static final int LAYOUT_ID_26 = 26;

  // Creates the binding for layout ids 1 to 50 after checking the view's tag.
  public final ViewDataBinding bindLayoutById(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case either returns or throws, so none falls through to the next even without a break.
    // Ids below 1 or above 50 match no case and reach the null return at the end. The method is
    // final, so a subclass cannot change this mapping, and component and view go unchanged to the
    // chosen binding's constructor.
    switch(layoutId) {
      // Cases 1, 4, 6 and 8 are also named by BASE_LAYOUT_ID, LAYOUT_ID_4, LAYOUT_ID_6 and
      // LAYOUT_ID_8 above. Renumbering one of these cases without changing its constant would make
      // that constant select a different binding.
      case  1: {
        // The literal is the receiver of equals, so a null tag is just unequal and leads to the
        // exception below instead of a NullPointerException. The match is exact: a tag with
        // another suffix or a different letter case is rejected.
        if ("layout/activity_album_detail_0".equals(tag)) {
          return new ActivityAlbumDetailBinding2(component, view);
        }
        // A known id with a wrong tag fails loudly, while an unknown id returns null after the
        // switch. The message names the layout and echoes the received tag, which prints as "null"
        // when the view has no tag.
        throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_album_detail_out_0".equals(tag)) {
          // The class built here depends only on the case number, not on the layout name in the
          // tag, and the two names need not agree, as with activity_album_detail_out and
          // GiftBottomBinding.
          return new GiftBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_detail_out is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_browser_web_view_0".equals(tag)) {
          return new TipPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_browser_web_view is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_feed_back_call_back_0".equals(tag)) {
          return new IncludeHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back_call_back is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_lead_reader_0".equals(tag)) {
          return new ReaderActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_reader is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_lib_reader_0".equals(tag)) {
          return new ReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lib_reader is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_preview_media_0".equals(tag)) {
          return new TabBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_media is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_qr_0".equals(tag)) {
          return new QrScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_reader_0".equals(tag)) {
          return new ReaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/album_masker_view_0".equals(tag)) {
          return new TipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for album_masker_view is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/article_common_share_0".equals(tag)) {
          return new ItemTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_common_share is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/class_book_directory_player_recycler_0".equals(tag)) {
          return new ListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for class_book_directory_player_recycler is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_article_card_share_0".equals(tag)) {
          return new GiftShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_card_share is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dialog_article_share_image_0".equals(tag)) {
          return new ShareCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_share_image is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_article_words_share_0".equals(tag)) {
          return new ShareSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_words_share is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_change_reader_theme_0".equals(tag)) {
          return new SettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_reader_theme is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/dialog_choose_chapter_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_chapter is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/dialog_class_book_share_0".equals(tag)) {
          return new ReaderFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_book_share is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dialog_class_share_0".equals(tag)) {
          return new RecyclerPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_share is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_class_share_img_0".equals(tag)) {
          return new ReaderSelectPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_share_img is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/dialog_common_hint_0".equals(tag)) {
          return new ItemNightOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_hint is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/dialog_control_param_player_0".equals(tag)) {
          return new SpeedBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_control_param_player is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_down_apk_0".equals(tag)) {
          return new ItemIncludeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_apk is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_exchange_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_gift_result_0".equals(tag)) {
          return new IncludeRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_result is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_listen_to_buy_0".equals(tag)) {
          return new UnlockItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_listen_to_buy is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/dialog_note_extract_share_0".equals(tag)) {
          return new SharePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_note_extract_share is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/dialog_notes_detail_0".equals(tag)) {
          return new NoteDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_detail is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/dialog_notes_share_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_share is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/dialog_notes_share_new_0".equals(tag)) {
          return new ShareDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_share_new is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/dialog_one_button_center_0".equals(tag)) {
          return new ThemedButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button_center is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/dialog_one_button_com_center_0".equals(tag)) {
          return new ItemActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button_com_center is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/dialog_popup_window_annotation_0".equals(tag)) {
          return new CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_window_annotation is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/dialog_poster_share_0".equals(tag)) {
          return new ShareSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_poster_share is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/dialog_read_book_share_0".equals(tag)) {
          return new ShareDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_read_book_share is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/dialog_reader_text_common_0".equals(tag)) {
          return new ItemTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_text_common is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dialog_review_reminder_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_review_reminder is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dialog_sign_share_0".equals(tag)) {
          return new TodayPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_share is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dialog_two_button_center_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_button_center is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_browser_web_view_0".equals(tag)) {
          return new HeaderFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browser_web_view is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_class_book_comment_0".equals(tag)) {
          return new CommentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_book_comment is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_common_0".equals(tag)) {
          return new FrameContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_main_subscribe_0".equals(tag)) {
          return new FrameContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_subscribe is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_vistopiaer_0".equals(tag)) {
          return new FrameContainerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vistopiaer is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/include_base_common_new_video_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_common_new_video is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/include_base_common_single_url_video_0".equals(tag)) {
          return new VideoContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_common_single_url_video is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/include_base_lib_common_new_video_0".equals(tag)) {
          // Cases 47 and 48 build two distinct classes, VideoContainerBinding and
          // VideoContainerBindingImpl. Swapping the constructors between them would still pass the
          // tag check, because the check looks only at the tag, but would hand callers the other
          // type.
          return new VideoContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_lib_common_new_video is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/include_book_audio_info_0".equals(tag)) {
          return new ItemVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_book_audio_info is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/include_book_viewpager_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_book_viewpager is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. Callers must read null as "this mapper has no entry
    // for the id", not as a tag mismatch, because a mismatch always throws instead.
    return null;
  }
}
