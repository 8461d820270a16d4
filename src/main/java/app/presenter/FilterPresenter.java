package app.presenter;

import presenter.Presenter;

/**
 * Presents the values of a category's filters.
 */
public class FilterPresenter extends Presenter {
}
