package app.presenter;

import android.content.Context;

import com.fongmi.android.tv.bean.Style;

import presenter.Presenter;

/**
 * Presents videos on a screen in one style; a row's adapter keeps it, so the row knows the
 * style its videos are shown in.
 */
public class VodPresenter extends Presenter {

    public final Context context;
    public final Style style;

    public VodPresenter(Context context, Style style) {
        this.context = context;
        this.style = style;
    }
}
