/*
 * Lets one class bind three different search-related layouts, or act as a holder built from a
 * presenter, by typing every field as Object and recording in kind which constructor ran. Kind 0
 * holds a search view, a mic, lists and a title in a linear layout; kind 1 holds an edit text and
 * text views in a relative layout; kind 2 holds image views and a recycler in a linear layout.
 * Readers must cast each field to the type its kind stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.X_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomEditText;
import com.fongmi.android.tv.ui.custom.CustomMic;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.fongmi.android.tv.ui.custom.CustomSearchView;

import listener.Listener;
import presenter.Presenter;
import state.StateHolder;

public final class SearchBinding implements ViewBinding {

    public Object searchView;
    public final Object container;
    public final Object footer;
    public Object results;
    public Object title;
    public final Object mic;
    public final Object list;
    public Object root;
    public final int kind;

    public SearchBinding(RelativeLayout root, TextView title, ImageView container, TextView list, TextView footer, TextView results, TextView searchView, CustomEditText mic) {
        this.kind = 1;
        this.root = root;
        this.title = title;
        this.container = container;
        this.list = list;
        this.footer = footer;
        this.results = results;
        this.searchView = searchView;
        this.mic = mic;
    }

    public SearchBinding(LinearLayout root, LinearLayout container, ImageView title, ImageView list, ImageView footer, CustomRecyclerView results, ImageView searchView, ImageView mic) {
        this.kind = 2;
        this.root = root;
        this.container = container;
        this.title = title;
        this.list = list;
        this.footer = footer;
        this.results = results;
        this.searchView = searchView;
        this.mic = mic;
    }

    public SearchBinding(LinearLayout root, TextView title, RecyclerView list, CustomSearchView searchView, CustomMic mic, LinearLayout container, RecyclerView footer, RecyclerView results) {
        this.kind = 0;
        this.root = root;
        this.title = title;
        this.list = list;
        this.searchView = searchView;
        this.mic = mic;
        this.container = container;
        this.footer = footer;
        this.results = results;
    }

    /**
     * Kind 3 fills only list, mic, container and footer, and passes this binding to the two helper
     * objects it creates.
     */
    public SearchBinding(Presenter container) {
        this.kind = 3;
        this.list = new X_2(this, 12);
        this.mic = new Listener(this);
        this.container = container;
        // The holder's four reference slots are cleared and it is marked inactive before it is
        // stored as footer.
        StateHolder state = new StateHolder(17, false);
        state.current = null;
        state.pending = null;
        state.previous = null;
        state.target = null;
        state.setActive(false);
        this.footer = state;
    }

    @Override
    public View getRoot() {
        // Casts root to the type the matching constructor stored: kind 1 received a
        // RelativeLayout, while kinds 0 and 2 received a LinearLayout.
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
