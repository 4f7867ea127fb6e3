/*
 * Derives display text and access state for paid content from part entities, article beans and
 * sub-part beans. Label methods pick the first usable author and title through firstValidName and
 * join them with joinWithDot. Charge, purchase and listen flags are string fields that count only
 * when they equal "1" exactly. The unlock and lock checks build on the charged checks and
 * isVipType, and the share-free checks combine a nonzero free-share count with a purchase or VIP
 * condition. Null beans give "" or false, except the unlocked checks, which give true.
 */
package app.common;

import android.text.TextUtils;

import com.elrelor.android.entity.AuthorInfo;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;

public final class ArticleChargeUtils {

    /**
     * Trims each value and returns the first one that is non-empty and not the excluded literal. A
     * null array, or no match, gives "". Example: (null, "  ", " Ann ") skips the null and the
     * blank value and returns "Ann".
     */
    public static String firstValidName(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            String trimmed = trimToEmpty(value);
            if (!TextUtils.isEmpty(trimmed) && !TextUtils.equals("示例出品", trimmed)) {
                return trimmed;
            }
        }
        return "";
    }

    /**
     * Both sides are trimmed first. If one side is empty, the other is returned alone, so two
     * empty inputs give "", and equal sides are not repeated. Example: ("Ann", "Ann") gives "Ann",
     * while (" Ann ", "Tea") gives "Ann·Tea".
     */
    public static String joinWithDot(String author, String title) {
        String safeAuthor = trimToEmpty(author);
        String safeTitle = trimToEmpty(title);
        if (TextUtils.isEmpty(safeAuthor) || TextUtils.isEmpty(safeTitle)) {
            return TextUtils.isEmpty(safeAuthor) ? safeTitle : safeAuthor;
        }
        if (TextUtils.equals(safeAuthor, safeTitle)) {
            return safeAuthor;
        }
        return safeAuthor + "·" + safeTitle;
    }

    /**
     * 获取分集作者 拼接 标题
     */
    public static String getPartAuthorTitle(PartEntity entity, String articleAuthor, String articleTitle) {
        if (entity == null) {
            return "";
        }
        AuthorInfo authorInfo = entity.getAuthorInfo();
        // Author precedence is the caller's articleAuthor, then the AuthorInfo name, then the part
        // author. A null AuthorInfo contributes "", which firstValidName skips.
        String authorName = firstValidName(articleAuthor, authorInfo != null ? authorInfo.getName() : "", entity.getPartAuthor());
        // The part's own content title wins over the article title passed in.
        String contentTitle = firstValidName(entity.getContentTitle(), articleTitle);
        return joinWithDot(authorName, contentTitle);
    }

    /**
     * 获取文章作者 + 标题
     */
    public static String getArticleAuthorTitle(ArticleBean article, String articleTitle) {
        if (article == null) {
            return "";
        }
        // Author precedence here is content author, then author name, then author.
        String name = firstValidName(article.getContentAuthor(), article.getAuthorName(), article.getAuthor());
        String contentTitle = firstValidName(article.getContentTitle(), articleTitle);
        return joinWithDot(name, contentTitle);
    }

    public static String getPartPriceText(PartEntity entity) {
        if (entity == null) {
            return "";
        }
        return nullToEmpty(entity.getPartPrice());
    }

    public static String getPartChargeLabel(PartEntity entity) {
        if (entity == null) {
            return "";
        }
        return nullToEmpty(entity.getPartChargeText());
    }

    public static String getArticleChargeLabel(ArticleBean article) {
        if (article == null) {
            return "";
        }
        return nullToEmpty(article.getPartChargeText());
    }

    public static String getSubPartChargeLabel(SubPartBean subPart) {
        if (subPart == null) {
            return "";
        }
        return nullToEmpty(subPart.getPartChargeText());
    }

    /**
     * Null, empty and the exact string "0" mean no free shares. Any other text counts, so "00" or
     * "-1" give true.
     */
    public static boolean hasShareFreeCount(String count) {
        return !TextUtils.isEmpty(count) && !TextUtils.equals("0", count);
    }

    /**
     * Only the exact flag "1" marks a charge, so a null entity is treated as free.
     */
    public static boolean isPartCharged(PartEntity entity) {
        return entity != null && TextUtils.equals("1", entity.getIsPartCharge());
    }

    public static boolean isArticleCharged(ArticleBean article) {
        return article != null && TextUtils.equals("1", article.getIsPartCharge());
    }

    public static boolean isSubPartCharged(SubPartBean subPart) {
        return subPart != null && TextUtils.equals("1", subPart.getIsPartCharge());
    }

    /**
     * A null or free part is unlocked before any field is read, so the purchase check below only
     * runs on a non-null charged part. A charged part unlocks when it is bought or when its own
     * vip type passes isVipType.
     */
    public static boolean isPartUnlocked(PartEntity entity) {
        if (!isPartCharged(entity)) {
            return true;
        }
        if (TextUtils.equals("1", entity.getIsPartBuy()) || isVipType(entity.getVipType())) {
            return true;
        }
        return false;
    }

    public static boolean isArticleUnlocked(ArticleBean article) {
        if (!isArticleCharged(article)) {
            return true;
        }
        // Unlike the part check, a listen flag of "1" also unlocks a charged article.
        if (TextUtils.equals("1", article.getIsPartBuy())
                || TextUtils.equals("1", article.getIsListen())
                || isVipType(article.getVipType())) {
            return true;
        }
        return false;
    }

    public static boolean isSubPartUnlocked(SubPartBean subPart) {
        if (!isSubPartCharged(subPart)) {
            return true;
        }
        if (TextUtils.equals("1", subPart.getIsPartBuy())
                || TextUtils.equals("1", subPart.getIsListen())
                || isVipType(subPart.getVipType())) {
            return true;
        }
        return false;
    }

    /**
     * Charged is tested first, so a null bean gives false here, while the unlocked check gives
     * true for the same null.
     */
    public static boolean isPartLocked(PartEntity entity) {
        return isPartCharged(entity) && !isPartUnlocked(entity);
    }

    public static boolean isArticleLocked(ArticleBean article) {
        return isArticleCharged(article) && !isArticleUnlocked(article);
    }

    public static boolean isSubPartLocked(SubPartBean subPart) {
        return isSubPartCharged(subPart) && !isSubPartUnlocked(subPart);
    }

    /**
     * Needs a charged part with a free-share count, plus ownership from any of three sources:
     * order state "1", the caller's vip type, or the part's vip type. Example: count "2", order
     * state "0" and a part vip type accepted by isVipType give true, while count "0" gives false
     * whatever is bought.
     */
    public static boolean isShareFreePart(PartEntity entity, String partOrderState, String vipType) {
        if (!isPartCharged(entity)) {
            return false;
        }
        boolean hasFreeChance = hasShareFreeCount(entity.getShareFreeCount());
        boolean bought = TextUtils.equals("1", partOrderState) || isVipType(vipType)
                || isVipType(entity.getVipType());
        return hasFreeChance && bought;
    }

    public static boolean isShareFreeArticleAvailable(ArticleBean article) {
        if (!isArticleCharged(article)) {
            return false;
        }
        boolean hasFreeChance = hasShareFreeCount(article.getShareFreeCount());
        boolean bought = TextUtils.equals("1", article.getIsPurchased())
                || isVipType(article.getVipType());
        return hasFreeChance && bought;
    }

    /**
     * Unlike isShareFreeArticleAvailable, this skips the charged check and ignores vip types, so
     * only the purchased flag "1" and a free-share count decide.
     */
    public static boolean isShareFreeArticle(ArticleBean article) {
        if (article == null) {
            return false;
        }
        boolean hasFreeChance = hasShareFreeCount(article.getShareFreeCount());
        boolean bought = TextUtils.equals("1", article.getIsPurchased());
        return hasFreeChance && bought;
    }

    /**
     * Exact, case-sensitive match against two literals; null gives false.
     */
    public static boolean isVipType(String vipType) {
        return TextUtils.equals("lixiangjia", vipType)
                || TextUtils.equals("lixiangjia_trial", vipType);
    }

    /**
     * An empty article id falls back to the part id, and both missing gives "".
     */
    public static String getPartArticleId(PartEntity entity) {
        if (entity == null) {
            return "";
        }
        if (!TextUtils.isEmpty(entity.getArticleId())) {
            return entity.getArticleId();
        }
        return nullToEmpty(entity.getPartId());
    }

    public static String getArticleKey(ArticleBean article) {
        if (article == null) {
            return "";
        }
        if (!TextUtils.isEmpty(article.getArticleId())) {
            return article.getArticleId();
        }
        return nullToEmpty(article.getArtId());
    }

    public static String getPartLabel(PartEntity entity) {
        return getPartLabelWithTitle(entity, "");
    }

    /**
     * Passing "" as the author override lets the AuthorInfo name or the part author decide.
     */
    public static String getPartLabelWithTitle(PartEntity entity, String articleTitle) {
        return getPartAuthorTitle(entity, "", articleTitle);
    }

    public static String getArticleLabel(ArticleBean article) {
        return getArticleAuthorTitle(article, "");
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}
