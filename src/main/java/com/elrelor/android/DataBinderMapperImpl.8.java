package com.elrelor.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.RippleItemBinding;
import app.databinding.ItemSwipeMenuBinding;
import app.databinding.ImageItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.NoteBookItemBinding;
import app.databinding.ThemeItemBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.PageItemBinding;
import app.databinding.ActionBarBinding;
import app.databinding.TitleBinding2;
import app.databinding.ProfileHeaderBinding3;
import app.databinding.NoteCommentBinding;
import app.databinding.ThemeItemBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.ArticleHeaderBinding;
import app.databinding.ColorBackgroundBinding;
import app.databinding.RelateListBinding;
import app.databinding.PlayerMenuBinding;
import app.databinding.ItemPreviewBinding;
import app.databinding.ChapterItemBinding3;
import app.databinding.ThemeListBinding;
import app.databinding.ImageItemBinding3;
import app.databinding.ThemedTitleBinding;
import app.databinding.ShadowCardBinding;
import app.databinding.TitleRowBinding;
import app.databinding.SelectableIconBinding;
import app.databinding.PhotoBinding;
import app.databinding.ShadowCardBinding2;
import app.databinding.TrialLockBinding;
import app.databinding.SpeakerItemBinding;
import app.databinding.AvatarBinding;
import app.databinding.CardItemBinding3;
import app.databinding.LineTabBinding;
import app.databinding.EmptyItemBinding;
import app.databinding.EditTextBinding;
import app.databinding.VipBannerBinding;
import app.databinding.VideoControlBinding;
import app.databinding.SearchItemBinding;
import app.databinding.SettingSwitchItemBinding;
import app.databinding.RecyclerContainerBinding2;
import app.databinding.FrameContainerBinding5;
import app.databinding.MusicItemBinding;
import app.databinding.RadioOptionBinding2;
import app.databinding.ArticleWebBinding;
import app.databinding.X5WebBinding;
import app.databinding.SearchItemBinding2;
import app.databinding.BannerItemBinding;
import app.databinding.TwoTextBinding;
import app.databinding.AvatarEditBinding;
import app.databinding.CommandStatusBinding;

/**
 * Each case pairs one layout id with one expected tag and one binding class. When adding a layout,
 * keep all three in step, because a mismatch only shows up at run time as an exception or a wrong
 * binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is a compile-time constant, so other classes that read it get the value copied in and
   * must be rebuilt if it changes.
   */
  public static final int BINDING_CONSTANT = 6;

  // Layout ids 251 to 300: checks the view's tag and creates the matching binding.
  public final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
      // Only the layout id picks the case, and the tag is checked after that. So a view whose tag
      // belongs to another id in this range still fails for this id instead of being bound under
      // its own tag.
      switch(layoutId) {
        // This is the lowest id handled here. Ids below it reach the default branch.
        case  251: {
          // The literal is the receiver of equals, so a null or non-String tag gives false instead
          // of a NullPointerException and falls through to the throw. The match is exact, suffix
          // included. For example, a tag of "layout/item_note_extract_share_modelb_1" is rejected
          // for id 251.
          if ("layout/item_note_extract_share_modelb_0".equals(tag)) {
            // The binding is built only after the tag matches, so this path never passes a view
            // from another layout to its constructor.
            return new ProfileHeaderBinding3(bindingComponent, view);
          }
          // Throwing here lets a caller tell "known id, wrong tag" apart from "unknown id", which
          // returns null. String concatenation prints a null tag as "null" in the message.
          throw new IllegalArgumentException("The tag for item_note_extract_share_modelb is invalid. Received: " + tag);
        }
        // Every case below follows the same pattern. The tag is "layout/" plus the layout name
        // plus "_0". The message names the layout without the prefix and suffix.
        case  252: {
          if ("layout/item_note_extract_share_modelc_0".equals(tag)) {
            return new ArticleHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_note_extract_share_modelc is invalid. Received: " + tag);
        }
        case  253: {
          if ("layout/item_pre_daily_0".equals(tag)) {
            return new ItemPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_daily is invalid. Received: " + tag);
        }
        case  254: {
          if ("layout/item_pre_daily_title_0".equals(tag)) {
            return new ThemedTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_daily_title is invalid. Received: " + tag);
        }
        case  255: {
          if ("layout/item_preview_picture_0".equals(tag)) {
            return new PhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_picture is invalid. Received: " + tag);
        }
        case  256: {
          if ("layout/item_profile_avatar_0".equals(tag)) {
            return new AvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_avatar is invalid. Received: " + tag);
        }
        case  257: {
          if ("layout/item_profile_input_0".equals(tag)) {
            return new EditTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_input is invalid. Received: " + tag);
        }
        case  258: {
          if ("layout/item_push_switch_0".equals(tag)) {
            return new SettingSwitchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_push_switch is invalid. Received: " + tag);
        }
        case  259: {
          if ("layout/item_question_sort_0".equals(tag)) {
            return new RadioOptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_question_sort is invalid. Received: " + tag);
        }
        case  260: {
          if ("layout/item_read_book_club_header_0".equals(tag)) {
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_club_header is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/item_read_book_club_title_0".equals(tag)) {
            return new RippleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_club_title is invalid. Received: " + tag);
        }
        case  262: {
          if ("layout/item_read_book_note_0".equals(tag)) {
            return new NoteBookItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_note is invalid. Received: " + tag);
        }
        case  263: {
          if ("layout/item_reader_book_notes_header_0".equals(tag)) {
            return new PageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_book_notes_header is invalid. Received: " + tag);
        }
        case  264: {
          if ("layout/item_reader_bottom_menu_0".equals(tag)) {
            return new NoteCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_bottom_menu is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/item_reader_bottom_progress_0".equals(tag)) {
            return new ColorBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_bottom_progress is invalid. Received: " + tag);
        }
        case  266: {
          if ("layout/item_reader_chapter_title_0".equals(tag)) {
            return new ChapterItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_chapter_title is invalid. Received: " + tag);
        }
        case  267: {
          if ("layout/item_reader_class_entrance_0".equals(tag)) {
            return new ShadowCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_class_entrance is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/item_reader_class_entrance_video_0".equals(tag)) {
            return new ShadowCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_class_entrance_video is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/item_reader_course_header_0".equals(tag)) {
            return new CardItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_course_header is invalid. Received: " + tag);
        }
        case  270: {
          if ("layout/item_reader_list_title_0".equals(tag)) {
            return new VipBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_list_title is invalid. Received: " + tag);
        }
        case  271: {
          if ("layout/item_reader_media_nodes_0".equals(tag)) {
            return new RecyclerContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_media_nodes is invalid. Received: " + tag);
        }
        case  272: {
          if ("layout/item_reader_native_web_0".equals(tag)) {
            return new ArticleWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_native_web is invalid. Received: " + tag);
        }
        case  273: {
          if ("layout/item_reader_note_chapter_0".equals(tag)) {
            return new TwoTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_note_chapter is invalid. Received: " + tag);
        }
        case  274: {
          if ("layout/item_reader_notes_content_0".equals(tag)) {
            return new ItemSwipeMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_content is invalid. Received: " + tag);
        }
        case  275: {
          if ("layout/item_reader_notes_detail_0".equals(tag)) {
            return new ThemeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/item_reader_notes_detail_bottom_0".equals(tag)) {
            return new ActionBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail_bottom is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/item_reader_notes_detail_original_0".equals(tag)) {
            // This builds ThemeItemBindingImpl, a different class from the ThemeItemBinding built
            // for 275. Code that casts the result must use the class for the id it passed.
            return new ThemeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail_original is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/item_reader_relate_list_0".equals(tag)) {
            return new RelateListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_relate_list is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/item_reader_related_data_0".equals(tag)) {
            return new ThemeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_related_data is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/item_reader_select_title_0".equals(tag)) {
            return new TitleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_select_title is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/item_reader_trial_lock_0".equals(tag)) {
            return new TrialLockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_trial_lock is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/item_reader_underline_0".equals(tag)) {
            return new LineTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_underline is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/item_reader_video_0".equals(tag)) {
            return new VideoControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_video is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/item_reader_web_view_0".equals(tag)) {
            return new FrameContainerBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_web_view is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/item_reader_x5_web_0".equals(tag)) {
            return new X5WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_x5_web is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/item_register_avatar_0".equals(tag)) {
            return new AvatarEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_register_avatar is invalid. Received: " + tag);
        }
        case  287: {
          if ("layout/item_relate_img_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_img is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/item_relate_list_model_0".equals(tag)) {
            return new RecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_list_model is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/item_relate_title_0".equals(tag)) {
            return new TitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_title is invalid. Received: " + tag);
        }
        case  290: {
          if ("layout/item_rule_text_0".equals(tag)) {
            // This builds TitleBindingImpl, which is not the TitleBinding2 built for 289, so the
            // two ids are not interchangeable for a caller expecting one type.
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rule_text is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/item_schedule_control_0".equals(tag)) {
            return new PlayerMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_control is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/item_search_ad_0".equals(tag)) {
            return new ImageItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ad is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/item_search_all_header_right_0".equals(tag)) {
            return new SelectableIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_all_header_right is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/item_search_author_0".equals(tag)) {
            return new SpeakerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_author is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/item_search_blank_0".equals(tag)) {
            return new EmptyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_blank is invalid. Received: " + tag);
        }
        case  296: {
          if ("layout/item_search_book_0".equals(tag)) {
            return new SearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_book is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/item_search_broadcast_0".equals(tag)) {
            return new MusicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_broadcast is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/item_search_class_book_0".equals(tag)) {
            return new SearchItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_class_book is invalid. Received: " + tag);
        }
        case  299: {
          if ("layout/item_search_command_code_0".equals(tag)) {
            return new CommandStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_command_code is invalid. Received: " + tag);
        }
        // This is the highest id handled here. Ids above it reach the default branch.
        case  300: {
          if ("layout/item_search_dan_ji_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_dan_ji is invalid. Received: " + tag);
        }
        // Ids outside 251 to 300 give null, not an exception, so the caller has to handle a null
        // result. Adding a case for a new id changes that id from null to either a binding or an
        // exception.
        default:
          return null;
      }
  }
}
