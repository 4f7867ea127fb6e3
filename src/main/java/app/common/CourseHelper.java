/*
 * Static helpers for course and catalog data. They copy course-level fields from a detail, info or
 * reader entity onto catalog entries, build playback parameters, filter sample parts and interpret
 * the server's string codes. Every attach method follows one pattern: a null or empty list gives a
 * new empty list. Otherwise each entry is changed in place and added to the result, so the
 * returned list holds the same objects as the input. Type and flag checks are exact string
 * comparisons done through the Strings helper.
 */
package app.common;

import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import com.elrelor.android.R;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.params.CourseParams;

import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.text.SpanTextBuilder;

public class CourseHelper {
    /**
     * Changes every entry through copyDetailToCatalog. detail is dereferenced once per entry, so
     * it must be non-null whenever the list has entries.
     */
    public static List<CatalogEntity> attachDetailToCatalogs(CourseDetailEntity detail, List<CatalogEntity> filterParts) {
        List<CatalogEntity> results = new ArrayList<>();
        if (Collections.isEmpty(filterParts)) {
            return results;
        }
        for (CatalogEntity entity : filterParts) {
            copyDetailToCatalog(detail, entity);
            results.add(entity);
        }

        return results;
    }

    /**
     * Same shape as attachDetailToCatalogs, but the source is a course info entity.
     */
    public static List<CatalogEntity> attachInfoToCatalogs(CourseInfoEntity ci, List<CatalogEntity> partList) {
        List<CatalogEntity> results = new ArrayList<>();
        if (Collections.isEmpty(partList)) {
            return results;
        }
        for (CatalogEntity entity : partList) {
            copyInfoToCatalog(ci, entity);
            results.add(entity);
        }

        return results;
    }

    /**
     * Same shape again, with a reader detail as the source of the copied fields.
     */
    public static List<CatalogEntity> attachReaderToCatalogs(ReaderDetailEntity reader, List<CatalogEntity> partList) {
        List<CatalogEntity> results = new ArrayList<>();
        if (Collections.isEmpty(partList)) {
            return results;
        }
        for (CatalogEntity ce : partList) {
            copyReaderToCatalog(reader, ce);
            results.add(ce);
        }

        return results;
    }

    /**
     * Overwrites six course-level fields on the entry. The course id comes from getContentId and
     * the image from the small background image.
     */
    public static void copyDetailToCatalog(CourseDetailEntity detail, CatalogEntity entity) {
        entity.setCourseName(detail.getTitle());
        entity.setCourseId(detail.getContentId());
        entity.setCourseTimeTotal(detail.getCourseTimeTotal());
        entity.setAuthor(detail.getAuthor());
        entity.setBackgroundImg(detail.getSmallBackgroundImg());
        entity.setResidueTimeTrans(detail.getResidueTimeTrans());
    }

    /**
     * Here the course id comes from the info's getId and the image from the full background image.
     */
    public static void copyInfoToCatalog(CourseInfoEntity ci, CatalogEntity entity) {
        entity.setCourseName(ci.getTitle());
        entity.setCourseId(ci.getId());
        entity.setCourseTimeTotal(ci.getCourseTimeTotal());
        entity.setAuthor(ci.getAuthor());
        entity.setBackgroundImg(ci.getBackgroundImg());
        entity.setResidueTimeTrans(ci.getResidueTimeTrans());
    }

    /**
     * Uses the reader's content id and full background image.
     */
    public static void copyReaderToCatalog(ReaderDetailEntity reader, CatalogEntity entity) {
        entity.setCourseName(reader.getTitle());
        entity.setCourseId(reader.getContentId());
        entity.setCourseTimeTotal(reader.getCourseTimeTotal());
        entity.setAuthor(reader.getAuthor());
        entity.setBackgroundImg(reader.getBackgroundImg());
        entity.setResidueTimeTrans(reader.getResidueTimeTrans());
    }

    /**
     * Always sets play-intro-now to true, so parameters built from a course detail always request
     * the intro.
     */
    public static CourseParams buildCourseParams(CourseDetailEntity cd) {
        CourseParams params = new CourseParams();
        return params
                .setCatalogId(cd.getCatalogId())
                .setPartId(cd.getPartId())
                .setPlayIntroNow(true);
    }

    /**
     * Unlike buildCourseParams, the intro flag here follows localRun.
     */
    public static CourseParams buildPartParams(boolean localRun, PartEntity pe) {
        CourseParams params = new CourseParams();
        params.setPlayIntroNow(localRun);
        params.setPartId(pe.getPartId());
        params.setCatalogId(pe.getCatalogId());

        return params;
    }

    /**
     * Wraps the whole filter string in a single background-colour span that uses the highlight
     * colour resource.
     */
    public static SpanTextBuilder highlightText(String filter) {
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        BackgroundColorSpan span = new BackgroundColorSpan(ResourceUtils.getColor(R.color.color_bg_F0DD71));
        return spanTextBuilder.append(filter, span);
    }

    /**
     * Keeps, in their original order, only the parts whose sample flag is exactly "1". Null or
     * empty input gives an empty list.
     */
    public static List<PartEntity> filterSampleParts(List<PartEntity> partList) {
        List<PartEntity> results = new ArrayList<>();
        if (Collections.isEmpty(partList)) {
            return results;
        }
        for (PartEntity part : partList) {
            if (!isSampleFlag(part.getIsSample())) {
                continue;
            }
            results.add(part);
        }
        return results;
    }

    /**
     * True for "course" or "content". res stays false and serves only as the fallback.
     */
    public static boolean isCourseType(String contentType) {
        boolean res = false;

        if (Strings.isEquals("course", contentType)) {
            return true;
        }
        if (Strings.isEquals("content", contentType)) {
            return true;
        }

        return res;
    }

    /**
     * A null order or an empty playType gives false. playType "1" also requires the order's good
     * type to be "24", while playType "0" has no such requirement. In either matching case, an
     * empty partId accepts any order; otherwise partId must equal the order's content id. For
     * example, playType "0" with partId "p7" and order content id "p7" gives true, and playType
     * "1" with good type "10" gives false.
     */
    public static boolean checkOrderMatch(String playType, String partId, OrderEntity order, boolean checkSpecific, boolean goodTypeFilter) {
        if (order == null) return false;
        String flag = order.getGoodType();
        boolean valid = false;
        if (TextUtils.isEmpty(playType)) return valid;
        String orderBussinessId = order.getContentId();
        if (TextUtils.equals("1", playType) && TextUtils.equals("24", flag)) {
            valid = TextUtils.isEmpty(partId) || TextUtils.equals(partId, orderBussinessId);
        } else if (TextUtils.equals("0", playType)) {
            valid = TextUtils.isEmpty(partId) || TextUtils.equals(partId, orderBussinessId);
        }
        return valid;
    }

    public static boolean isAudioType(String contentType) {
        return Strings.isEquals("audio", contentType);
    }

    /**
     * True only for exactly "available". AuditionHelper treats this status as a reason to refuse a
     * preview.
     */
    public static boolean isAvailableStatus(String status) {
        boolean res = false;

        if (Strings.isEquals("available", status)) {
            return true;
        }

        return res;
    }

    public static boolean isCatalogType(String type) {
        boolean res = false;

        if (Strings.isEquals("catalog", type)) {
            return true;
        }

        return res;
    }

    public static boolean isTagType(String type) {
        boolean res = false;

        if (Strings.isEquals("tag", type)) {
            return true;
        }

        return res;
    }

    /**
     * Delegates to checkOrderMatch with both boolean arguments false.
     */
    public static boolean isOrderValid(String playType, String partId, OrderEntity order) {
        return checkOrderMatch(playType, partId, order, false, false);
    }

    public static boolean isFlagSet(String flag) {
        boolean res = false;

        if (Strings.isEquals("1", flag)) {
            return true;
        }

        return res;
    }

    public static boolean isVideoType(String fileType) {
        return Strings.isEquals("video", fileType);
    }

    /**
     * Exact match against "1", so null, "0" or "true" all give false.
     */
    public static boolean isPurchasedFlag(String isPurchased) {
        boolean res = false;

        if (Strings.isEquals("1", isPurchased)) {
            return true;
        }

        return res;
    }

    /**
     * Same "1" rule; filterSampleParts relies on it.
     */
    public static boolean isSampleFlag(String isSample) {
        boolean res = false;

        if (Strings.isEquals("1", isSample)) {
            return true;
        }

        return res;
    }

    /**
     * Accepts "avideo" as well as "video", unlike isVideoType.
     */
    public static boolean isVideoLike(String fileType) {
        return Strings.isEquals("video", fileType) || Strings.isEquals("avideo", fileType);
    }

    /**
     * True only for the exact string "2".
     */
    public static boolean isType2(String value) {
        return Strings.isEquals("2", value);
    }

}
