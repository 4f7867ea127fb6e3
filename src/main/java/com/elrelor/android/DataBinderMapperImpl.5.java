package com.elrelor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemArticleWordsShareModelABinding;
import app.databinding.ItemBottomButtonBinding2;
import app.databinding.ChapterItemBinding;
import app.databinding.VipCardBinding;
import app.databinding.DetailBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ItemCardBinding2;
import app.databinding.ItemScheduleBinding;
import app.databinding.PosterShareBinding;
import app.databinding.WebViewBinding;
import app.databinding.ItemCategoryBinding;
import app.databinding.PageContainerBinding;
import app.databinding.ProfileHeaderBinding2;
import app.databinding.SeekBarBinding;
import app.databinding.CourseScheduleBinding;
import app.databinding.ItemDotBinding;
import app.databinding.ItemProfileBinding;
import app.databinding.ItemCardBinding3;
import app.databinding.BookItemBinding;
import app.databinding.ContainerBinding;
import app.databinding.BannerDotBinding2;
import app.databinding.CouponItemBinding2;
import app.databinding.InfoBarBindingImpl;
import app.databinding.AvatarBindingImpl;
import app.databinding.ItemContainerBinding;
import app.databinding.AddressItemBinding;
import app.databinding.UpdateInfoBinding;
import app.databinding.ColumnHeadPortraitBinding2;
import app.databinding.ConstraintRootBinding;
import app.databinding.ThemedItemBinding;
import app.databinding.BookAuthorBinding;
import app.databinding.MenuAboutItemBinding;
import app.databinding.GiftBottomBinding2;
import app.databinding.HtmlTextViewBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.ClubButtonBinding;
import app.databinding.ItemClassBookDirectoryTitleBinding2;
import app.databinding.VideoPlayerBinding2;
import app.databinding.ThemedItemBinding2;
import app.databinding.BookListBinding;
import app.databinding.SelectItemBinding;
import app.databinding.PlayerItemBindingImpl;
import app.databinding.ImageViewBinding;
import app.databinding.FreeTrialHeaderBinding;
import app.databinding.VideoItemBinding2;
import app.databinding.MenuLayoutBinding;
import app.databinding.WebViewBinding2;
import app.databinding.ThemeRadioBinding;
import app.databinding.ItemVideoBinding2;
import app.databinding.CardItemBinding4;

/**
 * Maps layout ids to binding classes. This part covers ids 101 to 150, and the binding class for
 * each id is fixed by the table below. Class names do not follow layout names
 * (item_article_words_share_modelb builds DetailBinding, for example), so when changing an entry,
 * check both the id and the class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Public constant with value 3. The method below never reads it, so changing it has no effect
     * on which binding is built here.
     */
    public static final int LAYOUT_GROUP_3 = 3;

    // Creates the binding for layout ids 101..150 after checking the view's layout tag.
    public final ViewDataBinding createBinderForLayoutTag(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Ids run without gaps from 101 to 150, in ASCII order of the layout names. For example,
        // "item_column_head_portrait_img" (149) sorts before "item_column_header" (150) because
        // '_' sorts before 'e'. Inserting a layout in the middle would change the number of every
        // later entry, so the callers' ids and these cases must stay in step.
        switch(layoutId) {
          // Every case follows one rule. A matching tag returns a new binding for the given view,
          // and any other tag throws. So a known id never falls through to the null at the end.
          case 101: {
            // The literal is the receiver of equals, so a null tag just fails the match and
            // reaches the throw below instead of raising a NullPointerException. The match is
            // exact and case-sensitive: the "layout/" prefix and the "_0" suffix must both be
            // present.
            if ("layout/item_album_child_0".equals(tag)) {
              return new ThemedItemBinding2(bindingComponent, view);
            }
            // The message gives the layout name without the "layout/" prefix and the "_0" suffix,
            // plus the tag received, so a mismatch between a view and its id shows up here.
            throw new IllegalArgumentException("The tag for item_album_child is invalid. Received: " + tag);
          }
          case 102: {
            if ("layout/item_album_child_2_0".equals(tag)) {
              return new AlbumItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_album_child_2 is invalid. Received: " + tag);
          }
          case 103: {
            if ("layout/item_album_detail_img_0".equals(tag)) {
              return new ImageViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_album_detail_img is invalid. Received: " + tag);
          }
          case 104: {
            if ("layout/item_article_web_view_0".equals(tag)) {
              return new WebViewBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_web_view is invalid. Received: " + tag);
          }
          case 105: {
            if ("layout/item_article_words_share_modela_0".equals(tag)) {
              return new ItemArticleWordsShareModelABinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modela is invalid. Received: " + tag);
          }
          // The entries for modela through modeld have names that differ by only one letter, and
          // each builds a different class. Copying one of these cases without changing both the
          // letter and the class would silently bind the wrong layout.
          case 106: {
            if ("layout/item_article_words_share_modelb_0".equals(tag)) {
              return new DetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modelb is invalid. Received: " + tag);
          }
          case 107: {
            if ("layout/item_article_words_share_modelc_0".equals(tag)) {
              return new PosterShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modelc is invalid. Received: " + tag);
          }
          case 108: {
            if ("layout/item_article_words_share_modeld_0".equals(tag)) {
              return new ProfileHeaderBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modeld is invalid. Received: " + tag);
          }
          case 109: {
            if ("layout/item_author_header_info_0".equals(tag)) {
              return new ItemProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_author_header_info is invalid. Received: " + tag);
          }
          case 110: {
            if ("layout/item_banner_dot_0".equals(tag)) {
              return new BannerDotBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_banner_dot is invalid. Received: " + tag);
          }
          case 111: {
            if ("layout/item_banner_dot_layout_0".equals(tag)) {
              return new ItemContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_banner_dot_layout is invalid. Received: " + tag);
          }
          case 112: {
            if ("layout/item_bind_phone_text_0".equals(tag)) {
              return new ConstraintRootBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bind_phone_text is invalid. Received: " + tag);
          }
          case 113: {
            if ("layout/item_book_chapter_header_0".equals(tag)) {
              return new MenuAboutItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_chapter_header is invalid. Received: " + tag);
          }
          case 114: {
            if ("layout/item_book_club_bottom_menu_0".equals(tag)) {
              return new ClubButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_club_bottom_menu is invalid. Received: " + tag);
          }
          case 115: {
            if ("layout/item_book_club_part_0".equals(tag)) {
              return new BookListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_club_part is invalid. Received: " + tag);
          }
          case 116: {
            if ("layout/item_book_diretory_audition_0".equals(tag)) {
              return new FreeTrialHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_diretory_audition is invalid. Received: " + tag);
          }
          case 117: {
            if ("layout/item_book_note_sort_0".equals(tag)) {
              return new ThemeRadioBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_note_sort is invalid. Received: " + tag);
          }
          case 118: {
            if ("layout/item_bottom_button_0".equals(tag)) {
              return new ItemBottomButtonBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bottom_button is invalid. Received: " + tag);
          }
          case 119: {
            if ("layout/item_browser_bottom_bar_0".equals(tag)) {
              return new ToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_browser_bottom_bar is invalid. Received: " + tag);
          }
          case 120: {
            if ("layout/item_browser_web_view_0".equals(tag)) {
              return new WebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_browser_web_view is invalid. Received: " + tag);
          }
          case 121: {
            if ("layout/item_bubble_seekbar_0".equals(tag)) {
              return new SeekBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bubble_seekbar is invalid. Received: " + tag);
          }
          case 122: {
            if ("layout/item_center_text_0".equals(tag)) {
              return new ItemCardBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_center_text is invalid. Received: " + tag);
          }
          case 123: {
            if ("layout/item_choose_coupon_0".equals(tag)) {
              return new CouponItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_choose_coupon is invalid. Received: " + tag);
          }
          case 124: {
            if ("layout/item_choose_no_coupon_0".equals(tag)) {
              return new AddressItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_choose_no_coupon is invalid. Received: " + tag);
          }
          case 125: {
            if ("layout/item_class_book_author_info_0".equals(tag)) {
              return new ThemedItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_author_info is invalid. Received: " + tag);
          }
          case 126: {
            if ("layout/item_class_book_bottom_menu_0".equals(tag)) {
              return new GiftBottomBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_bottom_menu is invalid. Received: " + tag);
          }
          // The layout name itself ends in "_0", and the tag then adds its own "_0". That gives
          // "item_class_book_directory_title_0_0", while the error message shows only one "_0".
          case 127: {
            if ("layout/item_class_book_directory_title_0_0".equals(tag)) {
              return new ItemClassBookDirectoryTitleBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_0 is invalid. Received: " + tag);
          }
          case 128: {
            if ("layout/item_class_book_directory_title_1_0".equals(tag)) {
              return new SelectItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_1 is invalid. Received: " + tag);
          }
          case 129: {
            if ("layout/item_class_book_directory_title_2_0".equals(tag)) {
              return new VideoItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_2 is invalid. Received: " + tag);
          }
          // Title "2a" sits between "2" and "3" because '_' sorts after 'a'. Tag "..._2_0" belongs
          // to 129 and tag "..._2a_0" belongs to 130.
          case 130: {
            if ("layout/item_class_book_directory_title_2a_0".equals(tag)) {
              return new ItemVideoBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_2a is invalid. Received: " + tag);
          }
          case 131: {
            if ("layout/item_class_book_directory_title_3_0".equals(tag)) {
              return new ChapterItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_3 is invalid. Received: " + tag);
          }
          case 132: {
            if ("layout/item_class_book_discussion_0".equals(tag)) {
              return new ItemCardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_discussion is invalid. Received: " + tag);
          }
          case 133: {
            if ("layout/item_class_book_discussion_detail_title_0".equals(tag)) {
              return new ItemCategoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_discussion_detail_title is invalid. Received: " + tag);
          }
          case 134: {
            if ("layout/item_class_book_download_0".equals(tag)) {
              return new CourseScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_download is invalid. Received: " + tag);
          }
          case 135: {
            if ("layout/item_class_book_fine_discussion_0".equals(tag)) {
              return new BookItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_fine_discussion is invalid. Received: " + tag);
          }
          case 136: {
            if ("layout/item_class_book_header_0".equals(tag)) {
              return new InfoBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_header is invalid. Received: " + tag);
          }
          case 137: {
            if ("layout/item_class_book_header_info_0".equals(tag)) {
              return new UpdateInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_header_info is invalid. Received: " + tag);
          }
          case 138: {
            if ("layout/item_class_book_profile_avatar_0".equals(tag)) {
              return new BookAuthorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_avatar is invalid. Received: " + tag);
          }
          case 139: {
            if ("layout/item_class_book_profile_text_0".equals(tag)) {
              return new HtmlTextViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_text is invalid. Received: " + tag);
          }
          case 140: {
            if ("layout/item_class_book_profile_video_0".equals(tag)) {
              return new VideoPlayerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_video is invalid. Received: " + tag);
          }
          case 141: {
            if ("layout/item_class_book_quesstion_0".equals(tag)) {
              return new PlayerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_quesstion is invalid. Received: " + tag);
          }
          case 142: {
            if ("layout/item_class_book_share_bottom_0".equals(tag)) {
              return new MenuLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_share_bottom is invalid. Received: " + tag);
          }
          case 143: {
            if ("layout/item_class_book_title_0".equals(tag)) {
              return new CardItemBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_title is invalid. Received: " + tag);
          }
          case 144: {
            if ("layout/item_class_book_title_masker_0".equals(tag)) {
              return new VipCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_title_masker is invalid. Received: " + tag);
          }
          case 145: {
            if ("layout/item_class_idle_download_0".equals(tag)) {
              return new ItemScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_idle_download is invalid. Received: " + tag);
          }
          case 146: {
            if ("layout/item_classbook_directory_0".equals(tag)) {
              return new PageContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_classbook_directory is invalid. Received: " + tag);
          }
          case 147: {
            if ("layout/item_collect_idle_0".equals(tag)) {
              return new ItemDotBinding(bindingComponent, view);
            }
            // The tags for item_column_head_portrait_group and item_column_head_portrait_img share
            // their whole prefix up to the last word. They map to ContainerBinding and
            // AvatarBindingImpl, so a swap between 148 and 149 would not be caught by any compiler
            // check, only by this tag test at runtime.
            throw new IllegalArgumentException("The tag for item_collect_idle is invalid. Received: " + tag);
          }
          case 148: {
            if ("layout/item_column_head_portrait_group_0".equals(tag)) {
              return new ContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_head_portrait_group is invalid. Received: " + tag);
          }
          case 149: {
            if ("layout/item_column_head_portrait_img_0".equals(tag)) {
              return new AvatarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_head_portrait_img is invalid. Received: " + tag);
          }
          case 150: {
            if ("layout/item_column_header_0".equals(tag)) {
              return new ColumnHeadPortraitBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_header is invalid. Received: " + tag);
          }
        }
        // Ids outside 101 to 150 are not an error here: the method returns null without looking at
        // the tag. A caller must treat null as "not handled by this range" and cannot rely on an
        // exception for an unknown id.
        return null;
    }
}
