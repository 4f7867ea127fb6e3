package app.idle2;

/**
 * The page of one available type: a refresh loads its first page and load more the pages after it.
 */
public class TextViewModelBuilder extends AvailableListViewModel {

    public TextViewModelBuilder(String typeId) {
        super(typeId);
    }

    @Override
    public void onRefresh() {
        resetPage();
        loadMoreAvailable();
    }
}
