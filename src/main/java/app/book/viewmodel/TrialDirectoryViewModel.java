/*
 * Lists a course's trial articles as a recycler page. When the view attaches, it sets the audio
 * flag from the first article's media type and adds one item view model per article, each given
 * this page's course detail and click callback. Because of this, setCourseDetail and
 * setOnItemClick must be called before the view attaches.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.common.CourseHelper;
import app.databinding.ItemBookDirectoryAuditionBinding;
import app.list.RecyclerPageViewModel;

import com.elrelor.android.R;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.TrialArticlesEntity;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action5;

public class TrialDirectoryViewModel extends RecyclerPageViewModel<ViewInterface<ItemBookDirectoryAuditionBinding>> {
    public List<TrialArticlesEntity> trialArticles = new ArrayList<>();
    public CourseDetailEntity courseDetail;
    public Action5<String, String, ObservableBoolean, PartEntity, String> onItemClick;
    public ObservableBoolean isAudioType = new ObservableBoolean();
    public CatalogEntity catalog;
    public PartEntity part;

    /**
     * Keeps the caller's list as given; it must be non-empty before the view attaches.
     */
    public TrialDirectoryViewModel(List<TrialArticlesEntity> articles) {
        this.trialArticles = articles;
    }


    @Override
    public void onViewAttached(View rootView) {
        // The first article decides the media type for the whole list, and an empty list makes
        // get(0) throw.
        isAudioType.set(CourseHelper.isVideoLike(trialArticles.get(0).getContentMediaTypeEn()));
        for (int i = 0; i < trialArticles.size(); i++) {
            // Items receive the courseDetail and onItemClick values current at attach time; later
            // setter calls do not reach items already added.
            getAdapter().add(new TrialArticleItemViewModel(trialArticles.get(i)).setCourseDetail(courseDetail).setPartCallback(onItemClick));
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setupViews() {
        // The article items are rendered inside rootLayout.
        ViewModelHelper.bind(getView().getBinding().rootLayout, this, getBindingTag());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book_diretory_audition;
    }

    public TrialDirectoryViewModel setCourseDetail(CourseDetailEntity courseDetail) {
        this.courseDetail = courseDetail;
        return this;
    }

    public TrialDirectoryViewModel setOnItemClick(Action5<String, String, ObservableBoolean, PartEntity, String> onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }
}
