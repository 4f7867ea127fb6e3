/*
 * Builds ShareParams for a share request described by an H5ShareEntity. buildShareParams fills the
 * common fields, then applies the share record and the mini-program card, in that order.
 * buildPosterParams starts from that result and adds poster fields. canSharePoster decides whether
 * the poster path applies, and the remaining helpers pick fallback values.
 */
package app.share4;

import android.text.TextUtils;

import com.elrelor.android.entity.H5ShareEntity;
import com.elrelor.android.entity.params.ShareParams;

public class ShareHelper {

    public static void applyShareRecord(ShareParams shareParams, H5ShareEntity shareEntity) {
        if (shareParams == null || shareEntity == null) {
            return;
        }
        // The record is set only when type and data id are both non-empty.
        if (TextUtils.isEmpty(shareEntity.getType()) || TextUtils.isEmpty(shareEntity.getDataId())) {
            return;
        }
        shareParams.setShareRecord(shareEntity.getType(), shareEntity.getDataId());
    }

    /**
     * shareEntity must not be null, because it is read directly here and in buildShareParams.
     */
    public static ShareParams buildPosterParams(H5ShareEntity shareEntity) {
        // Each poster field takes the first non-empty candidate, so the background comes from the
        // small background, then the share image, then the image URL. The give option shows when
        // the free count is non-empty and not exactly the text "0": "3" shows it, while "" or "0"
        // hide it.
        ShareParams shareParams = buildShareParams(shareEntity)
                .setBackgroundImg(firstNonEmpty(shareEntity.getSmallBackgroundImg(),
                        shareEntity.getShareImg(),
                        shareEntity.getImgUrl()))
                .setBookName(firstNonEmpty(shareEntity.getBannerTitle(), shareEntity.getShareTitle()))
                .setPartTitle(firstNonEmpty(shareEntity.getTitle(), shareEntity.getShareTitle()))
                .setAuthor(shareEntity.getPartAuthor())
                .setCardProfile(firstNonEmpty(shareEntity.getPosterShareDesc(), shareEntity.getShareDesc()))
                .setDuration(shareEntity.getDurationStr())
                .setShareFreeCount(shareEntity.getShareFreeCount())
                .setShowGive(!TextUtils.isEmpty(shareEntity.getShareFreeCount()) && !TextUtils.equals("0", shareEntity.getShareFreeCount()))
                .setPosterShareColor(shareEntity.getPosterShareColor())
                .setPosterShareColorBlack(shareEntity.getPosterShareColorBlack());
        // Part id is set only for a non-empty data id; otherwise the ShareParams default stays.
        if (!TextUtils.isEmpty(shareEntity.getDataId())) {
            shareParams.setPartId(shareEntity.getDataId());
        }
        return shareParams;
    }

    public static ShareParams buildShareParams(H5ShareEntity shareEntity) {
        // The title here prefers the share title over the page title, the reverse of the poster's
        // part title.
        ShareParams shareParams = new ShareParams()
                .setComefrom("页面分享")
                .setShareImg(shareEntity.getShareImg())
                .setShareUrl(shareEntity.getShareUrl())
                .setShareType(shareEntity.getShareType())
                .setTitle(firstNonEmpty(shareEntity.getShareTitle(), shareEntity.getTitle()))
                .setSubject(shareEntity.getShareDesc())
                .setPosterImageUrl(getBase64ImageUrl(shareEntity));
        applyShareRecord(shareParams, shareEntity);
        MiniProgramShareHelper.applyMiniProgramCard(shareParams,
                shareEntity.getMiniProgramCard(),
                shareEntity.getMiniProgramPath());
        return shareParams;
    }

    public static boolean canSharePoster(H5ShareEntity shareEntity) {
        // Needs haveImg to be exactly "1" and no article poster; a null entity gives false.
        return shareEntity != null
                && TextUtils.equals("1", shareEntity.getHaveImg())
                && !isArticlePoster(shareEntity);
    }

    public static boolean isArticlePoster(H5ShareEntity shareEntity) {
        return shareEntity != null && TextUtils.equals("1", shareEntity.getArticlePoster());
    }

    public static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static String getBase64ImageUrl(H5ShareEntity shareEntity) {
        // Without Base64 data the plain image URL is returned, which may itself be empty; a null
        // entity gives "".
        if (shareEntity == null || TextUtils.isEmpty(shareEntity.getBase64Img())) {
            return shareEntity == null ? "" : shareEntity.getImgUrl();
        }
        String base64Image = shareEntity.getBase64Img().trim();
        // Trimmed data already in data: URI form is returned as is. Bare data gets a PNG data URI
        // prefix, so " abc " becomes "data:image/png;base64,abc".
        if (base64Image.startsWith("data:")) {
            return base64Image;
        }
        return "data:image/png;base64," + base64Image;
    }
}
