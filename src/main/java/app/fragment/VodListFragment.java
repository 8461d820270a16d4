package app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;

import java.util.ArrayList;
import java.util.List;

import app.core.SharedHelper;

/**
 * A plain list of videos, one per row (a page of the collect screen). Videos can be added
 * before its view exists; the view shows them when it is made.
 */
public class VodListFragment extends Fragment {

    public final PageState pageState = new PageState();
    public final SharedHelper adapter = new SharedHelper(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new grid each time the view is made, always over the same adapter, so the videos
        // outlive any one view.
        CustomVerticalGridView gridView = new CustomVerticalGridView(inflater.getContext(), null);
        gridView.setAdapter(adapter);
        return gridView;
    }

    public void addVods(List<Vod> list) {
        // Inserting at the current size appends; the size is read just before, so the index is
        // never past the end.
        adapter.addAllAt(((ArrayList) adapter.first).size(), list);
    }
}
