package app.presenter;

import android.content.Context;

import com.fongmi.android.tv.bean.Style;

import presenter.Presenter;

/**
 * Presents videos on a screen in one style; a row's adapter keeps it as the presenter its rows
 * were made for.
 */
public class VodPresenter extends Presenter {

    public VodPresenter(Context context, Style style) {
    }
}
