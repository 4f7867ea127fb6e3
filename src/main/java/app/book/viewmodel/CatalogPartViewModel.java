/*
 * Builds the item view model for one part of a course catalog. createFromPart maps a PartEntity's
 * purchase, sample, finished and media-type flags and its ids onto the PartItemViewModel2 setters.
 * All three click listeners lead to onCatalogSelected, an empty hook that a subclass can override,
 * with a one-element catalog list. The empty-state and play clicks pass needBuy true, and the
 * trial click passes false. When the catalog is not purchased, its parts are first reduced to
 * sample parts.
 */
package app.book.viewmodel;

import android.view.View;

import app.common.CourseHelper;

import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.PartEntity;

import io.galvafen.utils.util.Strings;

import java.util.Arrays;
import java.util.List;

public class CatalogPartViewModel extends PartItemViewModel2 {

    /**
     * Set through the fluent setters. catalog must be set before any click, because getCatalogs
     * dereferences it.
     */
    public PartEntity part4;
    public CatalogEntity catalog;
    public CourseInfoEntity courseInfo;
    public String sectionName;

    public CatalogPartViewModel(String sectionName) {
        this.sectionName = sectionName;
    }

    public CatalogPartViewModel setCourseInfo(CourseInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
        return this;
    }

    public CatalogPartViewModel setCatalog(CatalogEntity catalog) {
        this.catalog = catalog;
        return this;
    }

    public CatalogPartViewModel setPart4(PartEntity part4) {
        this.part4 = part4;
        return this;
    }

    /**
     * The video flag is set when the content media type is "video" or "avideo". The audio-only
     * flag is set only for "avideo" whose media type is "audio". For example, "avideo" with
     * "audio" sets both flags, while "video" with "audio" sets only the video flag.
     */
    public static CatalogPartViewModel createFromPart(PartEntity part, String sectionName) {
        CatalogPartViewModel viewModel = new CatalogPartViewModel(sectionName);
        viewModel
                .setPurchased(part.getIsPurchased())
                .setSample(part.getIsSample())
                .setVideoFlag(Strings.isEquals(part.getContentMediaTypeEn(), "video") || Strings.isEquals(part.getContentMediaTypeEn(), "avideo"))
                .setAudioOnlyFlag(Strings.isEquals(part.getContentMediaTypeEn(), "avideo") && Strings.isEquals(part.getMediaTypeEn(), "audio"))
                .setFinishedLearning(part.getIsFinishLearned())
                .setCatalogId(part.getCatalogId())
                .setCourseId(part.getContentId())
                .setPartId(part.getPartId())
                .setTitle(part.getTitle());
        return viewModel;
    }

    @Override
    public View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCatalogSelected(true, getCatalogs());
            }
        };
    }

    @Override
    public View.OnClickListener createTrialClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCatalogSelected(false, getCatalogs());
            }
        };
    }

    @Override
    public View.OnClickListener createPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCatalogSelected(true, getCatalogs());
            }
        };
    }

    /**
     * Empty here; a subclass overrides it to act on the selected catalogs and the needBuy flag.
     */
    public void onCatalogSelected(boolean needBuy, List<CatalogEntity> catalogs) {
    }

    public List<CatalogEntity> getCatalogs() {
        // A purchased catalog is returned whole, with all its parts.
        if (CourseHelper.isPurchasedFlag(catalog.getIsPurchased())) {
            return Arrays.asList(catalog);
        }
        return wrapCatalog(catalog);
    }


    public List<CatalogEntity> wrapCatalog(CatalogEntity catalog) {
        // Changes the passed catalog in place by replacing its part list with only the sample
        // parts. The stored catalog therefore stays filtered after this call.
        catalog.setPart(CourseHelper.filterSampleParts(catalog.getPart()));
        return Arrays.asList(catalog);
    }

}
