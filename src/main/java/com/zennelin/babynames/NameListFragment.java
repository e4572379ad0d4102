/*
 * Shows one list of names, either all or only favorites for one sex, through a NameListAdapter.
 * onCreate reads both flags from the arguments and gets the repository. onCreateView builds the
 * adapter and the click handling. Each onResume reloads the names from the repository, so changes
 * made in the details screen appear on return. Tapping a name opens SelectedNameActivity, and
 * tapping a letter header does nothing.
 */
package com.zennelin.babynames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennelin.babynames.persistence.BabyName;
import com.zennelin.babynames.repository.NameRepository;

/**
 * A fragment representing a list of Names
 */
public class NameListFragment extends Fragment {

    private static final String TAG = "NameListFragment";
    /**
     * Both flags stay false when no arguments are given.
     */
    private boolean isGirl;
    private boolean isFavorite;
    private NameListAdapter nameAdapter;

    private NameRepository repository;

    public NameListFragment() {
    }

    public static NameListFragment newInstance(boolean isGirlSelected, boolean isFavoriteSelected) {
        NameListFragment fragment = new NameListFragment();
        Bundle args = new Bundle();
        // These keys must match those read in onCreate().
        args.putBoolean("isGirlSelected", isGirlSelected);
        args.putBoolean("isFavoriteFragment", isFavoriteSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_name_list, container, false);

        // The adapter is created with the view, so getNameAdapter returns null before
        // onCreateView. onResume comes after onCreateView, so it can use the adapter.
        this.nameAdapter = new NameListAdapter(getContext(), isGirl);
        ListView list = (ListView) rootView.findViewById(R.id.all_list_view);
        list.setAdapter(nameAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's items include both names and SectionHeader rows.
                Object o = parent.getAdapter().getItem(position);

                // SectionHeader is a subclass of BabyName, so it must be rejected before the BabyName
                // check below.
                if (o instanceof NameListAdapter.SectionHeader){
                    return;
                }

                if (o instanceof BabyName) {
                    final BabyName name = (BabyName) parent.getAdapter().getItem(position);

                    // start details activity
                    Intent detailIntent = new Intent(v.getContext(), SelectedNameActivity.class);
                    // putExtra compiles here only because BabyName is Serializable or Parcelable.
                    detailIntent.putExtra("selectedName", name);
                    detailIntent.putExtra("isGirlSelected", isGirl);

                    // Started through the fragment with request code 1, so the result is delivered
                    // to this fragment rather than only to the activity.
                    NameListFragment.this.startActivityForResult(detailIntent, 1);
                }
            }
        });

        return rootView;
    }

    public NameListAdapter getNameAdapter() {
        return nameAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            NameListFragment.this.isGirl = this.getArguments().getBoolean("isGirlSelected");
            NameListFragment.this.isFavorite = this.getArguments().getBoolean("isFavoriteFragment");
        }
        // getContext() is available here because onCreate runs after the fragment is attached.
        repository = NameRepository.getInstance(getContext());
    }


    @Override
    public void onResume() {

        // Favorites and all names come from different repository queries. In both cases setNames
        // rebuilds the rows and letter headers.
        if (isFavorite) {
            getNameAdapter().setNames(repository.getFavorites(isGirl));
        } else {
            getNameAdapter().setNames(repository.getNames(isGirl));
        }

        super.onResume();
    }
}
