package app.fragment;

import com.fongmi.android.tv.bean.Result;

/**
 * Where a paged list stands: the page last asked for, and whether the site has more.
 */
public class PageState {

    public int page = 1;
    public boolean hasMore = true;

    /**
     * Takes the page number the site reports, when it reports one. A site that gives no page
     * count has more while it still sends videos.
     */
    public void update(Result result) {
        // A page of 0 or less means none was reported, so the last known page is kept.
        if (result.getPage() > 0) {
            page = result.getPage();
        }
        // Example: page 3 of a 3-page count ends the list; with no count, an empty page ends it.
        hasMore = result.getPageCount() > 0 ? page < result.getPageCount() : !result.getList().isEmpty();
    }
}
