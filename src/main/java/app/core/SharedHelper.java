package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.leanback.widget.A_2;

import java.util.ArrayList;
import java.util.List;

import actions.ActionModeWrapper;
import actions.CompatActionMode;

import collection.SimpleMap;

/**
 * A list of items shown as rows; {@code first} holds the items and {@code second} the presenter
 * that the rows were made for. The "progress" item shows as a loading row.
 */
public class SharedHelper extends BaseAdapter {

    /**
     * Typed Object so both roles can use it; items() is where it is cast back to a list.
     */
    public final Object first = new ArrayList<Object>();
    public final Object second;
    /** Action-mode role: the platform callback. */
    public Object third;
    /** Action-mode role: the context the wrappers are made with. */
    public Object fourth;

    public SharedHelper(Object presenter) {
        second = presenter;
    }

    /**
     * The action-mode role: hands the app's action modes to a platform ActionMode.Callback.
     * first keeps the mode wrappers made so far and second the menu wrappers (a SimpleMap).
     */
    public SharedHelper(Context context, ActionMode.Callback callback) {
        // In this role second is a SimpleMap, not a presenter, and first holds only
        // ActionModeWrappers, since getActionMode casts every item to one.
        second = new SimpleMap();
        third = callback;
        fourth = context;
    }

    /**
     * The wrapper of an action mode; a mode keeps the wrapper made for it first, so the callback
     * sees the same ActionMode on every call.
     */
    public ActionModeWrapper getActionMode(CompatActionMode mode) {
        // Matched by identity, not equals; this method never drops a wrapper, so a mode gets the
        // same one each time.
        for (Object wrapper : items()) {
            if (((ActionModeWrapper) wrapper).mode == mode) return (ActionModeWrapper) wrapper;
        }
        // fourth is set only by the action-mode constructor; with the presenter constructor it is
        // null.
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) fourth, mode);
        items().add(wrapper);
        return wrapper;
    }

    private ArrayList<Object> items() {
        return (ArrayList<Object>) first;
    }

    public void add(Object item) {
        items().add(item);
        notifyDataSetChanged();
    }

    public void replaceAll(List<?> list) {
        items().clear();
        items().addAll(list);
        notifyDataSetChanged();
    }

    public void addAllAt(int index, List<?> list) {
        // index may equal the size, which appends; a larger one makes ArrayList throw.
        items().addAll(index, list);
        notifyDataSetChanged();
    }

    public boolean remove(Object item) {
        boolean removed = items().remove(item);
        // The view is told only when something was actually removed.
        if (removed) notifyDataSetChanged();
        return removed;
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Object item = getItem(position);
        // Each call inflates a new view and convertView isn't used; only an item equal to
        // "progress" gets the loading row.
        if ("progress".equals(item)) return inflater.inflate(com.fongmi.android.tv.R.layout.row_progress, parent, false);
        TextView text = (TextView) inflater.inflate(2131623985, parent, false);
        // A row (A_2) shows the items of its adapter side by side, by their text.
        if (item instanceof A_2) {
            Adapter row = ((A_2) item).adapter;
            StringBuilder names = new StringBuilder();
            // Example: a row holding "A" and "B" shows "A  |  B"; the separator goes before every
            // item but the first.
            for (int i = 0; i < row.getCount(); i++) names.append(i == 0 ? "" : "  |  ").append(row.getItem(i));
            text.setText(names);
            return text;
        }
        // Anything else shows its toString; a null item shows "null".
        text.setText(String.valueOf(item));
        return text;
    }
}
