/*
 * Hosts the expandable list of toilettes, backed directly by the application's list object, so
 * loads and re-sorts appear without the data being handed over again.
 */
package com.ralvarex.android.toilettes.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.List;

public class ToiletteListFragment extends Fragment {

    private ExpandableListAdapter listAdapter;

    private ExpandableListView expListView;

    private List<Toilette> listDataHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_fragment, container, false);
        // preparing list data
        listDataHeader = ((ToiletteApplication) getActivity().getApplication()).getToilettes();

        // get the listview
        expListView = (ExpandableListView) rootView.findViewById(R.id.listView);

        // preparing list adapter
        listAdapter = new ExpandableListAdapter((ToiletteActivity) getActivity(), inflater,
                listDataHeader);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        LinearLayout progressBarContainer = (LinearLayout) rootView.findViewById(R.id.progressBarContainer);
        // While the shared list is empty, as it is before the loader finishes, the progress bar
        // container is shown in place of the list.
        expListView.setEmptyView(progressBarContainer);
        return rootView;
    }

    /**
     * Unregisters the adapter, which registered itself in its constructor, so the application
     * stops calling a list whose view is gone.
     */
    @Override
    public void onDestroyView() {
        ((ToiletteApplication) getActivity().getApplication()).removeToiletteListener(listAdapter);
        super.onDestroyView();
    }

}
