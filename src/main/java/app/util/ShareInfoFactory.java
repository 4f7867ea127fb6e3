/*
 * Turns share parameters into a ShareInfo for a given share type. buildShareInfo first settles the
 * cover image, image list and media type used by every type, then fills type-specific fields, each
 * time preferring the mini-program value and falling back to the plain parameter through
 * firstNonEmpty. The type checks run in a fixed order: content, article (which includes the three
 * library-article types), library detail, album, broadcast, and any other type gets only a
 * headline taken from the title. buildImageList pads or trims the image list to three entries for
 * album and broadcast cards.
 */
package app.util;

import android.text.TextUtils;

import com.elrelor.android.entity.params.MiniProgramShareParams;
import com.elrelor.android.entity.params.ShareParams;

import java.util.ArrayList;
import java.util.List;

public final class ShareInfoFactory {
    /**
     * Share types are compared with equals, so any other string, or null, reaches the final
     * fallback in buildShareInfo.
     */
    public static final String CONTENT_AUDIO = "content_audio";
    public static final String CONTENT_VIDEO = "content_video";
    public static final String ARTICLE_AUDIO = "article_audio";
    public static final String ARTICLE_VIDEO = "article_video";
    public static final String LIB_ARTICLE_AUDIO = "lib_article_audio";
    public static final String LIB_ARTICLE_VIDEO = "lib_article_video";
    public static final String LIB_ARTICLE_WORD = "lib_article_word";
    public static final String LIB_DETAIL = "lib_detail";
    public static final String ALBUM = "album";
    public static final String BROADCAST = "broadcast";

    public static ShareInfo buildShareInfo(ShareParams params, String shareType) {
        // The mini-program block is optional; every read from it below is guarded so a null block
        // falls back to params alone.
        MiniProgramShareParams miniProgramShareParams = params.getMiniProgramShareParams();
        List<String> miniProgramCoverImages = miniProgramShareParams == null ? null : miniProgramShareParams.getCoverImageUrls();
        // firstImageUrl gives "" when there are no covers, which firstNonEmpty treats as empty, so
        // the plain share image is used instead.
        String shareImg = firstNonEmpty(firstImageUrl(miniProgramCoverImages), params.getShareImg());
        // A null or empty cover list falls back to params.getMiniProgramImages, which may itself
        // be null; buildImageList accepts that.
        List<String> imageUrls = miniProgramCoverImages == null || miniProgramCoverImages.isEmpty()
                ? params.getMiniProgramImages() : miniProgramCoverImages;

        ShareInfo.Builder builder = ShareInfo.builder(shareType)
                .setCoverImageUrl(shareImg)
                .setImageUrls(buildImageList(imageUrls, shareImg, shareType))
                .setMediaType(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getMediaType(), params.getMediaTypeEn()));

        // Content items format the author as a lecturer line and take the status from three
        // sources in order: mini-program status, then statusDesc, then status.
        if (isContentType(shareType)) {
            return builder
                    .setAuthor(formatLecturer(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getAuthor(), params.getAuthor())))
                    .setTitle(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(), params.getTitle()))
                    .setTag(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTag(), params.getSubject()))
                    .setStatusDesc(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getStatusDesc(),
                            firstNonEmpty(params.getStatusDesc(), params.getStatus())))
                    .setSubtitleText(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(),
                            params.getSubtitle()))
                    .build();
        }
        // Title prefers book name, then mini-program subtitle, then title, while display title
        // prefers part title over title; with no mini-program block, partTitle "Ch 2" and bookName
        // "B" give displayTitle "Ch 2" and title "B".
        if (isArticle(shareType)) {
            builder
                    .setAuthor(formatLecturer(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getAuthor(), params.getAuthor())))
                    .setDisplayTitle(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(),
                            firstNonEmpty(params.getPartTitle(), params.getTitle())))
                    .setTitle(firstNonEmpty(params.getBookName(),
                            firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getTitle())))
                    .setTag(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTag(), params.getSubject()))
                    .setSubtitleText(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getSubtitle()))
                    .setDuration(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getDuration(), params.getDuration()))
                    .setCommentCount(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getComment(), params.getCommentCount()));
            // Library articles overwrite displayTitle without the part title and add the library
            // display name; since the builder is shared, these later setters win.
            if (isLibraryArticle(shareType)) {
                builder.setDisplayTitle(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(), params.getTitle()))
                        .setSubtitleText(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getSubtitle()))
                        .setLibraryDisplayName(params.getLibraryDisplayName());
            }
            return builder.build();
        }
        // Here the author is not passed through formatLecturer, and the mini-program subtitle goes
        // into tag.
        if (LIB_DETAIL.equals(shareType)) {
            return builder
                    .setHeadline(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(), params.getTitle()))
                    .setAuthor(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getAuthor(), params.getAuthor()))
                    .setTag(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getSubtitle()))
                    .setShareTip(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getStatusDesc(), params.getShareTip()))
                    .build();
        }
        if (ALBUM.equals(shareType)) {
            return builder
                    .setHeadline(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(), params.getTitle()))
                    .setSubtitleText(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTag(), params.getSubject()))
                    .setSubtitle(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getSubtitle()))
                    .build();
        }
        // The episode count feeds only the share tip; totalSet "12" gives "共12集", and an empty or
        // missing count leaves the tip null.
        if (BROADCAST.equals(shareType)) {
            String totalSet = firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTotalSet(), params.getTotalSet());
            return builder
                    .setHeadline(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getTitle(), params.getTitle()))
                    .setShareTip(TextUtils.isEmpty(totalSet) ? null : "共" + totalSet + "集")
                    .setSubtitle(firstNonEmpty(miniProgramShareParams == null ? null : miniProgramShareParams.getSubtitle(), params.getSubject()))
                    .build();
        }
        // Fallback for other types: only a headline, on top of the shared cover, images and media
        // type.
        return builder
                .setHeadline(params.getTitle())
                .build();
    }

    public static boolean isContentType(String shareType) {
        return CONTENT_AUDIO.equals(shareType) || CONTENT_VIDEO.equals(shareType);
    }

    public static boolean isArticle(String shareType) {
        // Includes the library-article types, so buildShareInfo handles them inside the article
        // branch.
        return ARTICLE_AUDIO.equals(shareType) || ARTICLE_VIDEO.equals(shareType) || isLibraryArticle(shareType);
    }

    public static boolean isLibraryArticle(String shareType) {
        return LIB_ARTICLE_AUDIO.equals(shareType) || LIB_ARTICLE_VIDEO.equals(shareType) || LIB_ARTICLE_WORD.equals(shareType);
    }

    /**
     * Null and empty entries are dropped first, whatever the share type.
     */
    public static List<String> buildImageList(List<String> miniProgramImages, String shareImg, String shareType) {
        List<String> imageUrls = new ArrayList<>();
        if (miniProgramImages != null) {
            for (String imageUrl : miniProgramImages) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageUrls.add(imageUrl);
                }
            }
        }
        // Other types get the filtered list as is, with no padding and no share image added.
        if (!ALBUM.equals(shareType) && !BROADCAST.equals(shareType)) {
            return imageUrls;
        }
        // Album and broadcast end with three images or none: more than three keep the first three
        // in a new list, [a, b] becomes [a, b, b], [a] becomes [a, a, a], and no images fall back
        // to three copies of shareImg, or stay empty when shareImg is empty.
        if (imageUrls.size() >= 3) {
            return new ArrayList<>(imageUrls.subList(0, 3));
        }
        if (imageUrls.size() == 2) {
            imageUrls.add(imageUrls.get(1));
        } else if (imageUrls.size() == 1) {
            imageUrls.add(imageUrls.get(0));
            imageUrls.add(imageUrls.get(0));
        } else if (!TextUtils.isEmpty(shareImg)) {
            imageUrls.add(shareImg);
            imageUrls.add(shareImg);
            imageUrls.add(shareImg);
        }
        return imageUrls;
    }

    public static String formatLecturer(String author) {
        // Returns null for an empty author so the field stays unset rather than showing the prefix
        // alone; "X" gives "主讲 X".
        return TextUtils.isEmpty(author) ? null : "主讲 " + author;
    }

    public static String firstNonEmpty(String first, String second) {
        // The second value is returned even when it is null or empty, so a nested chain yields its
        // last source whenever every earlier one is null or empty.
        return TextUtils.isEmpty(first) ? second : first;
    }

    public static String firstImageUrl(List<String> imageUrls) {
        // Returns "" rather than null for a missing or empty list.
        return imageUrls == null || imageUrls.isEmpty() ? "" : imageUrls.get(0);
    }
}
