/*
 * Runs the main screen: a drawer choice puts a NameFragment for girls or boys into content_frame
 * and records that sex in isGirl, which the search and the details launch then read. Expanding the
 * search action builds a FilteredNameAdapter over that sex's names from NameRepository and swaps
 * the frame for the result list. Collapsing the action swaps them back. Tapping a result opens
 * SelectedNameActivity, and any return from it reloads the adapter's names. The static helpers
 * give the sex's colour to views or as a hex string.
 */
package com.zennelin.babynames;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennelin.babynames.persistence.BabyName;
import com.zennelin.babynames.repository.NameRepository;

/**
 * The start: a toolbar, a drawer to pick girls or boys, and that sex's NameFragment. The
 * toolbar's menuSearch lists the shown sex's names through FilteredNameAdapter.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The sex now shown, written only by showNames; the search expansion, the result tap and
     * onActivityResult all read it.
     */
    private boolean isGirl;
    private DrawerLayout drawer;
    private ListView searchList;
    /**
     * Null until the search action first expands, then rebuilt on every expansion.
     */
    private FilteredNameAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // Without syncState the toolbar's drawer icon would not match the drawer's current open or
        // closed state.
        toggle.syncState();

        NavigationView nav = (NavigationView) findViewById(R.id.navigation_view);
        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Any item other than nav_girls, nav_boys included, selects boys.
                showNames(item.getItemId() == R.id.nav_girls);
                drawer.closeDrawers();
                return true;
            }
        });

        searchList = (ListView) findViewById(R.id.search_list);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent detailIntent = new Intent(v.getContext(), SelectedNameActivity.class);
                // The details screen reads this back with getSerializableExtra, so the adapter's
                // items must be BabyName instances.
                detailIntent.putExtra("selectedName", (BabyName) parent.getAdapter().getItem(position));
                detailIntent.putExtra("isGirlSelected", isGirl);
                // Request code 1 is not checked on return; onActivityResult reloads for any code
                // and any result.
                startActivityForResult(detailIntent, 1);
            }
        });

        // Every onCreate, a recreated one too, starts on the girls' names.
        showNames(true);
    }

    private void showNames(boolean isGirlSelected) {
        isGirl = isGirlSelected;
        // replace keeps a single NameFragment in the frame; the commit runs later on the main
        // looper, not before this method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, NameFragment.newInstance(isGirlSelected))
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch stays hidden until NameFragment shows it.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.menuSearch);
        ((SearchView) item.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False leaves submit to the SearchView's own handling, since filtering already
                // follows each change of text.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The filter publishes its rows asynchronously, so the list updates after this
                // call returns.
                searchAdapter.getFilter().filter(text);
                return true;
            }
        });
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // A fresh list is taken on each expansion, so a sex switched since the last search
                // is used.
                searchAdapter = new FilteredNameAdapter(MainActivity.this, NameRepository.getInstance(MainActivity.this).getNames(isGirl));
                searchList.setAdapter(searchAdapter);
                showSearch(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                showSearch(false);
                return true;
            }
        });
        return true;
    }

    private void showSearch(boolean searching) {
        searchList.setVisibility(searching ? View.VISIBLE : View.GONE);
        // Exactly one of the result list and the fragment frame is visible at a time.
        findViewById(R.id.content_frame).setVisibility(searching ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs whatever requestCode or resultCode arrives, so a return without a change
        // reloads too; before the first search there is no adapter to reload.
        super.onActivityResult(requestCode, resultCode, data);
        // A star set or cleared on the details screen shows in the results.
        if (searchAdapter != null) {
            searchAdapter.updateNames(NameRepository.getInstance(this).getNames(isGirl));
        }
    }

    /**
     * Header, toolbar and tabs all get the one colour from themeColor.
     */
    static void applyTheme(boolean isGirl, View headerView, Toolbar toolbar, TabLayout tabLayout, Resources resources) {
        int color = themeColor(isGirl, resources);
        headerView.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);
        tabLayout.setBackgroundColor(color);
    }

    static String getThemeColor(boolean isGirl, Context context) {
        // Masking with 0xFFFFFF drops the alpha byte, so %06X always prints six digits, e.g.
        // 0xFF123456 gives "#123456".
        return String.format("#%06X", 0xFFFFFF & themeColor(isGirl, context.getResources()));
    }

    private static int themeColor(boolean isGirl, Resources resources) {
        // true picks R.color.girl, false R.color.boy.
        return resources.getColor(isGirl ? R.color.girl : R.color.boy);
    }
}
