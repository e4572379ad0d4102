/*
 * Hosts two tabs of names for one sex: all names and favorites. onCreate reads the sex flag from
 * the arguments and creates both child list fragments. onCreateView then colors the activity's
 * toolbar, drawer header and this view's tabs to match that flag. onViewCreated puts the two
 * fragments into a pager tied to the tabs. The lifecycle order matters: isGirl and both fragments
 * must exist before the later two callbacks use them.
 */
package com.zennelin.babynames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class NameFragment extends Fragment {

    private static final String TAG = "NameFragment";
    /**
     * Stays false when the fragment is created without arguments.
     */
    private boolean isGirl;
    NameListFragment allFragment;
    NameListFragment favoritesFragment;

    public NameFragment() {
    }

    public static NameFragment newInstance(boolean isGirlSelected) {
        NameFragment fragment = new NameFragment();
        Bundle args = new Bundle();
        // The key "isGirlSelected" must match the one read back in onCreate().
        args.putBoolean("isGirlSelected", isGirlSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_name, container, false);


        // style nav drawer
        Activity act = this.getActivity();
        // getActivity() is null while the fragment is detached, and theming is then skipped.
        if (act != null) {
            Toolbar toolbar = (Toolbar) act.findViewById(R.id.toolbar);
            NavigationView nav =  (NavigationView) act.findViewById(R.id.navigation_view);
            // Index 0 is the drawer's first header view, which is the one the theme is applied to.
            View headerView = nav.getHeaderView(0);
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_header);
            MainActivity.applyTheme(isGirl, headerView, toolbar, tabLayout, getResources());
        }

        // Without this call, onCreateOptionsMenu below would never run for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null if the menu has no menuSearch item, so setVisible needs that item
        // to be present.
        MenuItem item = menu.findItem(R.id.menuSearch);
        item.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.tab_container);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_header);
        // The tabs take their labels from the pager adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);

        // Tab order follows the order of the calls below: "all" is at index 0 and favorites at
        // index 1. Both fragments are created in onCreate().
        NamePagerAdapter adapter = new NamePagerAdapter(getChildFragmentManager());
        adapter.addFragment(allFragment, getResources().getString(R.string.all));
        adapter.addFragment(favoritesFragment, getResources().getString(R.string.favorite));
        pager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            NameFragment.this.isGirl = this.getArguments().getBoolean("isGirlSelected");
        }
        // The second argument selects the list: false gives all names and true gives favorites.
        allFragment = NameListFragment.newInstance(isGirl, false);
        favoritesFragment = NameListFragment.newInstance(isGirl, true);
    }


    @Override
    public void onResume() {
        // Logging only; it has no effect on behavior.
        Log.d(TAG, "############# onResume NameFragment");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "############# onActivityResult NameFragment");
        super.onActivityResult(requestCode, resultCode, data);
    }
}
