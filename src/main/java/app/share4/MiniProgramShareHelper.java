/*
 * Turns share data into the mini-program card parameters carried by a ShareParams. A card payload
 * arrives as Base64 JSON text: parseMiniProgramCard decodes it with decodeBase64Text and parses
 * it, and applyMiniProgramCard maps the parsed card onto the share parameters, choosing a layout
 * with mapLayoutType. buildMiniProgramParams builds the same kind of parameters from fields
 * already on a ShareParams. The class holds no state.
 */
package app.share4;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.elrelor.android.entity.MiniProgramCardEntity;
import com.elrelor.android.entity.params.MiniProgramShareParams;
import com.elrelor.android.entity.params.ShareParams;

import io.galvafen.utils.util.gson.Gsons;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public final class MiniProgramShareHelper {
    public static final String LOG_TAG = "MiniProgramShare";

    public static void applyMiniProgramCard(ShareParams shareParams,
                                            MiniProgramCardEntity miniProgramCardEntity,
                                            String miniProgramPath) {
        // Returns without touching shareParams when either argument or the card's data is null, so
        // any earlier mini-program parameters stay in place.
        if (shareParams == null || miniProgramCardEntity == null || miniProgramCardEntity.getData() == null) {
            return;
        }
        MiniProgramCardEntity.Data data = miniProgramCardEntity.getData();
        String layoutType = mapLayoutType(miniProgramCardEntity.getType(), data.getMediaType());
        // The card's resolved path wins; the caller's path is used only when that is null or
        // empty.
        String pagePath = orDefault(miniProgramCardEntity.getResolvedPath(), miniProgramPath);
        // Only a library_article card, which maps to lib_article, copies its tag into the library
        // display name.
        if (TextUtils.equals("lib_article", layoutType)) {
            shareParams.setLibraryDisplayName(data.getTag());
        }
        MiniProgramShareParams params = MiniProgramShareParams.builder(layoutType)
                .path(pagePath)
                .userName(miniProgramCardEntity.getMiniProgramUserName())
                .mediaType(data.getMediaType())
                .title(data.getTitle())
                .subtitle(data.getSubtitle())
                .statusDesc(data.getStatusDesc())
                .totalSet(data.getTotalSet())
                .tag(data.getTag())
                .coverImageUrls(data.getCoverImageUrls())
                .author(data.getAuthor())
                .duration(data.getDuration())
                .comment(data.getComment())
                .build();
        shareParams.setMiniProgramShareParams(params);
        Log.d(LOG_TAG,
                "mini_program_card mapped: type=" + miniProgramCardEntity.getType()
                        + ", layoutType=" + layoutType
                        + ", hasPath=" + !TextUtils.isEmpty(pagePath));
    }

    /**
     * A value without '%' is tried raw first so that a valid payload containing '+' is not turned
     * into spaces by URL decoding. A value containing '%' is URL-decoded first, keeping any '+',
     * which covers values that arrive percent-encoded, such as %3D for '='. Decoded bytes are read
     * as UTF-8. Returns "" for empty input or when neither
     * candidate decodes.
     */
    public static String decodeBase64Text(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "";
        }
        // Candidate order decides which reading wins, because the first one that decodes is
        // returned. For "ab+c" the raw text is tried before "ab c". For "ab+c%3D" the '+' is first
        // protected as %2B, so decoding gives "ab+c=", and the raw text is the fallback.
        String[] candidates = rawValue.indexOf('%') >= 0
                ? new String[]{urlDecode(rawValue.replace("+", "%2B")), rawValue}
                : new String[]{rawValue, urlDecode(rawValue)};
        for (String candidate : candidates) {
            if (TextUtils.isEmpty(candidate)) {
                continue;
            }
            try {
                byte[] bytes = Base64.decode(candidate, Base64.DEFAULT);
                // Building a String as UTF-8 does not throw on malformed bytes; they become
                // replacement characters, so any successful Base64 decode ends the search.
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception ignore) {
                // Try next candidate.
            }
        }
        return "";
    }

    public static MiniProgramShareParams buildMiniProgramParams(ShareParams shareParams, String layoutType) {
        if (shareParams == null) {
            return null;
        }
        // Falls back to a one-item list of the share image only when the mini-program image list
        // is null or empty and a share image exists; otherwise the list, possibly null, is passed
        // on unchanged.
        List<String> coverImageUrls = shareParams.getMiniProgramImages();
        if ((coverImageUrls == null || coverImageUrls.isEmpty())
                && !TextUtils.isEmpty(shareParams.getShareImg())) {
            coverImageUrls = Collections.singletonList(shareParams.getShareImg());
        }
        String title = shareParams.getTitle();
        // For lib_detail with an author, the title becomes the author followed by a fixed suffix;
        // other layouts, or a missing author, keep the share title.
        if (TextUtils.equals("lib_detail", layoutType) && !TextUtils.isEmpty(shareParams.getAuthor())) {
            title = shareParams.getAuthor() + " · 学者数字图书馆";
        }
        // Status text prefers statusDesc and falls back to status; the tag comes from the subject
        // and the comment field from the comment count.
        return MiniProgramShareParams.builder(layoutType)
                .path(shareParams.getMiniProgramPath())
                .userName(shareParams.getMiniProgramUserName())
                .mediaType(shareParams.getMediaTypeEn())
                .title(title)
                .subtitle(shareParams.getSubtitle())
                .statusDesc(orDefault(shareParams.getStatusDesc(), shareParams.getStatus()))
                .totalSet(shareParams.getTotalSet())
                .tag(shareParams.getSubject())
                .coverImageUrls(coverImageUrls)
                .author(shareParams.getAuthor())
                .duration(shareParams.getDuration())
                .comment(shareParams.getCommentCount())
                .build();
    }

    public static String getQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        // Only the first '?' splits the URL, and a URL ending in '?' has an empty query and yields
        // "".
        int queryIndex = url.indexOf('?');
        if (queryIndex < 0 || queryIndex + 1 >= url.length()) {
            return "";
        }
        String query = url.substring(queryIndex + 1);
        String[] params = query.split("&");
        // The first pair whose key matches exactly, case included, wins. Values come back as
        // written: they are not URL-decoded, and any '#' part stays attached. Example
        // "p?a=1&b&c=": key a gives "1", keys b and c give "", and key d gives "".
        for (String param : params) {
            int separatorIndex = param.indexOf('=');
            String rawKey = separatorIndex >= 0 ? param.substring(0, separatorIndex) : param;
            if (!TextUtils.equals(key, rawKey)) {
                continue;
            }
            return separatorIndex >= 0 ? param.substring(separatorIndex + 1) : "";
        }
        return "";
    }

    public static MiniProgramCardEntity parseMiniProgramCard(String miniProgramCardBase64) {
        String decoded = decodeBase64Text(miniProgramCardBase64);
        // An empty result covers both empty input and undecodable Base64, so no JSON parse is
        // tried.
        if (TextUtils.isEmpty(decoded)) {
            return null;
        }
        try {
            return Gsons.fromJson(decoded, MiniProgramCardEntity.class);
        } catch (Exception e) {
            Log.w(LOG_TAG, "parse mini_program_card failed", e);
            return null;
        }
    }

    public static String mapLayoutType(String type, String mediaType) {
        // Only library_article, article, content, broadcast, album and library_content get their
        // own layout; library, null and any unknown type all map to other.
        if (TextUtils.equals("library", type)) {
            return "other";
        }
        if (TextUtils.equals("library_article", type)) {
            return "lib_article";
        }
        if (TextUtils.equals("article", type)) {
            return "article";
        }
        if (TextUtils.equals("content", type)) {
            return "content";
        }
        if (TextUtils.equals("broadcast", type)) {
            return "broadcast";
        }
        if (TextUtils.equals("album", type)) {
            return "album";
        }
        if (TextUtils.equals("library_content", type)) {
            return "lib_detail";
        }
        return "other";
    }

    public static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * URLDecoder turns '+' into a space and throws on a bad escape such as "%zz"; on any exception
     * the input is returned unchanged.
     */
    public static String urlDecode(String rawValue) {
        try {
            return URLDecoder.decode(rawValue, StandardCharsets.UTF_8.name());
        } catch (Exception ignore) {
            return rawValue;
        }
    }

    public static String firstOrEmpty(List<String> values) {
        return values == null || values.isEmpty() ? "" : values.get(0);
    }
}
