package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of items shown as rows; {@code first} holds the items and {@code second} the presenter
 * that the rows were made for. The "progress" item shows as a loading row.
 */
public class SharedHelper extends BaseAdapter {

    public final Object first = new ArrayList<Object>();
    public final Object second;

    public SharedHelper(Object presenter) {
        second = presenter;
    }

    private ArrayList<Object> items() {
        return (ArrayList<Object>) first;
    }

    public void add(Object item) {
        items().add(item);
        notifyDataSetChanged();
    }

    public boolean remove(Object item) {
        boolean removed = items().remove(item);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Object item = getItem(position);
        if ("progress".equals(item)) return inflater.inflate(com.fongmi.android.tv.R.layout.row_progress, parent, false);
        TextView text = (TextView) inflater.inflate(2131623985, parent, false);
        text.setText(String.valueOf(item));
        return text;
    }
}
