/*
 * Links a view and a presenter for an art gallery list. The presenter loads pages by slug and page
 * numbers, and also answers index, play-state, shuffle and current-item queries over a list the
 * caller passes in. The view receives a page with its numbers and a refresh flag, or the load
 * error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;

import java.util.List;
import java.util.Vector;

public interface ArtGalleryContract {
    interface ArtGalleryViewContract extends MvpContract.LoadingView {
        void showArtPage(List<ArtGalleryBean> data, int pageNo, int pageSize, int total, boolean refresh);

        void showLoadError(Exception e);
    }

    interface ArtGalleryPresenterContract extends MvpContract.Presenter<ArtGalleryViewContract> {
        void loadArtPage(int slug, int pageCount, int pageNum, boolean refresh);

        int indexOfArt(List<ArtGalleryBean> artList, String contentId, String articleId);

        boolean isPlaying();

        Vector<Integer> shuffledIndices(int size);

        int findCurrentIndex(List<ArtGalleryBean> artList);
    }
}
