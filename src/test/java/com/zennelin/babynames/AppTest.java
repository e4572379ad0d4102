/*
 * Drives the app under Robolectric from its launcher intent and checks it against a fixed name
 * database: tabs and colours, sorted lists with letter headers, favorites per sex, the details
 * screen, search, and a fresh copy of the names when the stored version name changes. Helpers read
 * list rows as names, tap rows and capture the next started intent, and flip the star on a details
 * screen while checking its image. newStart runs before each test, and tests call it again to
 * mimic a relaunch after changing stored data.
 */
package com.zennelin.babynames;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelin.babynames.persistence.BabyName;
import com.zennelin.babynames.repository.NameRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does, each from MainActivity's start as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric gives each test new app files, and the repository is built anew as on a new
     * start. The last start's connections are closed first, as a new process would not have them.
     * Room's disk work runs on the calling thread, so no background transaction is cut off by the
     * close and left holding the database's lock.
     */
    @Before
    public void newStart() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }
        });
        // getActiveDatabases is not public, so it is reached by reflection; if it is absent, every
        // test fails in setup with NoSuchMethodException.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        for (Object db : (List<?>) active.invoke(null)) {
            ((SQLiteDatabase) db).close();
        }
        // Clearing the static field named instance makes the next getInstance build a new
        // repository; the name here must match NameRepository's field.
        Field instance = NameRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Checks that the launcher intent names MainActivity, then setup() takes it through create,
     * start, post-create, resume and visible.
     */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Header rows are BabyName items too, whose name is the letter, so they appear in the result
     * as "A", "E" and so on.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((BabyName) list.getAdapter().getItem(i)).getName());
        }
        return rows;
    }

    private static ListView allList(Activity activity) {
        return (ListView) activity.findViewById(R.id.all_list_view);
    }

    private static ListView favoritesList(MainActivity activity) {
        // Reads the favorites list straight from the NameFragment in content_frame, so that
        // fragment's commit must already have run.
        NameFragment shown = (NameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return (ListView) shown.favoritesFragment.getView();
    }

    private static boolean starShown(ListView list, String name) {
        int row = rows(list).indexOf(name);
        // Builds a new row view from the adapter rather than reading the on-screen child, so it
        // shows the adapter's current data.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.list_item_name_fav_imgview).getVisibility() == View.VISIBLE;
    }

    private static Intent tap(Activity activity, ListView list, int row) {
        // The row is passed as both position and id; the result is null when the click started
        // nothing, as for a header row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the details for the intent, checks the star before, taps it and checks it after. */
    private static SelectedNameActivity toggleOnDetails(Intent details, boolean wasFavorite) {
        SelectedNameActivity detail = Robolectric.buildActivity(SelectedNameActivity.class, details).setup().get();
        ImageButton star = (ImageButton) detail.findViewById(R.id.selected_name_fav);
        // Index 0 is the empty star and 1 the filled one; with wasFavorite false the image must go
        // from 0 to 1.
        int[] stars = {android.R.drawable.btn_star_big_off, android.R.drawable.btn_star_big_on};
        assertEquals(stars[wasFavorite ? 1 : 0], shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(stars[wasFavorite ? 0 : 1], shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        return detail;
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    @Test
    public void startDecryptsNamesAndShowsGirlsTabs() {
        MainActivity activity = launch().get();

        // The first launch leaves the names database file in place.
        assertTrue(app.getDatabasePath("names").exists());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_header);
        assertEquals(2, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Favorites", tabs.getTabAt(1).getText());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(color(R.color.girl), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void allTabListsSortedNamesUnderLetterHeaders() {
        MainActivity activity = launch().get();
        ListView list = allList(activity);

        // Élodie sorts as if it began with E, so it follows the E header and comes before Emma,
        // since l comes before m.
        assertEquals(Arrays.asList("A", "Alex", "Amelie", "Anna", "E", "Élodie", "Emma", "H", "Hanna",
                "J", "Johanna", "K", "Kim", "L", "Lara", "Lena", "R", "Robin", "S", "Sophie"), rows(list));
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(color(R.color.girl), header.getCurrentTextColor());
        // Tapping a letter header row starts no activity.
        assertNull(tap(activity, list, 0));
        assertFalse(starShown(list, "Anna"));
    }

    @Test
    public void pickingBoysShowsBoysInBoysColour() {
        MainActivity activity = launch().get();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.nav_boys, 0);
        // Idling runs the pending fragment commit, so the boys' list is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = allList(activity);
        // Ömer sorts as if it began with O, between Olaf and Oskar.
        assertEquals(Arrays.asList("A", "Alex", "B", "Ben", "Bruno", "E", "Emil", "Émile", "J", "Jonas",
                "K", "Kim", "O", "Olaf", "Ömer", "Oskar", "P", "Paul", "R", "Robin"), rows(list));
        int boy = color(R.color.boy);
        assertEquals(boy, ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor());
        assertEquals(boy, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(boy, ((ColorDrawable) activity.findViewById(R.id.tab_header).getBackground()).getColor());
        assertEquals(boy, ((ColorDrawable) nav.getHeaderView(0).getBackground()).getColor());
    }

    @Test
    public void favoritesTabListsStoredFavoritesOfThatSexOnly() throws Exception {
        NameRepository repository = NameRepository.getInstance(app);
        for (BabyName name : Arrays.asList(new BabyName("Lena", "F"), new BabyName("Ben", "M"))) {
            name.setFavorite(true);
            // The second argument is true only for the "F" name, so Lena is stored as a girl's
            // favorite and Ben as a boy's.
            repository.toggleFavorite(name, name.getSex().equals("F"));
        }
        // Dropping the repository makes the launch read the favorites back from storage.
        newStart();

        MainActivity activity = launch().get();
        // Ben is a boys' favorite, so the girls' favorites show only the L header and Lena.
        assertEquals(Arrays.asList("L", "Lena"), rows(favoritesList(activity)));
        assertTrue(starShown(allList(activity), "Lena"));
    }

    @Test
    public void detailsShowMeaningsAndMarkThenUnmarkFavorite() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ListView list = allList(activity);

        Intent details = tap(activity, list, rows(list).indexOf("Anna"));
        assertEquals(SelectedNameActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("isGirlSelected", false));
        SelectedNameActivity detail = toggleOnDetails(details, false);
        assertEquals("Anna", ((TextView) detail.findViewById(R.id.selected_name)).getText().toString());
        assertEquals("die Begnadete\ndie Anmutige", ((TextView) detail.findViewById(R.id.selected_name_meanings)).getText().toString());
        // The main screen is paused and resumed before the star and the favorites tab are checked
        // again.
        controller.pause().resume();
        assertTrue(starShown(list, "Anna"));
        assertEquals(Arrays.asList("A", "Anna"), rows(favoritesList(activity)));

        toggleOnDetails(tap(activity, list, rows(list).indexOf("Anna")), true);
        controller.pause().resume();
        assertFalse(starShown(list, "Anna"));
        // With the last favorite gone, not even a header row remains.
        assertEquals(0, favoritesList(activity).getAdapter().getCount());

        newStart();
        // A fresh repository still finds no girls' favorites, so the unmark reached storage.
        assertEquals(0, NameRepository.getInstance(app).getFavorites(true).size());
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, idling the main looper, until the count matches; on
     * timeout it returns whatever rows exist, so the assertion shows the mismatch.
     */
    private static List<String> rowsOnceFiltered(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rows(list);
    }

    @Test
    public void searchFindsShownSexNamesAndShowsNewStar() throws Exception {
        MainActivity activity = launch().get();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuSearch);
        assertTrue(item.isVisible());
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        ListView results = (ListView) activity.findViewById(R.id.search_list);

        search.setQuery("an", false);
        // Anna matches "an" despite its capital, and Hanna and Johanna match in the middle, so the
        // match ignores case and is not limited to the start; the results carry no header rows.
        assertEquals(Arrays.asList("Anna", "Hanna", "Johanna"), rowsOnceFiltered(results, 3));

        Intent details = tap(activity, results, 0);
        toggleOnDetails(details, false);
        // Hands the result back as the system would, which triggers onActivityResult and the
        // reload that shows the new star.
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, null);
        assertTrue(starShown(results, "Anna"));

        search.setQuery("", false);
        // An empty query returns every girl's name without headers: the 20 rows of the girls' list
        // less its 8 letter headers leave 12.
        assertEquals(12, rowsOnceFiltered(results, 12).size());
    }

    @Test
    public void newVersionCopiesNamesAgainAndKeepsFavorites() throws Exception {
        BabyName ben = new BabyName("Ben", "M");
        ben.setFavorite(true);
        NameRepository.getInstance(app).toggleFavorite(ben, false);
        // With this stored VERSION_NAME the next start keeps the database as it is, so the row
        // deleted below stays gone and the total drops from 21 to 20.
        app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit().putString("VERSION_NAME", "1.0.0.3").commit();
        SQLiteDatabase names = SQLiteDatabase.openDatabase(app.getDatabasePath("names").getPath(), null, 0);
        // Deletes Ben's row directly in SQLite, bypassing the repository.
        names.delete("Name", "NAME = ?", new String[] {"Ben"});
        names.close();

        newStart();
        assertEquals(20, NameRepository.getInstance(app).getTotal());

        // With this other stored value the next start copies the names again, bringing the total
        // back to 21.
        app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit().putString("VERSION_NAME", "1.0.0.2").commit();
        newStart();
        NameRepository repository = NameRepository.getInstance(app);
        assertEquals(21, repository.getTotal());
        assertEquals(Arrays.asList(ben), repository.getFavorites(false));
        // The copy keeps Ben as a boys' favorite, with his favorite flag still set.
        assertTrue(repository.getFavorites(false).get(0).isFavorite());
    }

    @Test
    public void totalCountsEveryRowOfNamesDatabase() {
        // 21 equals 12 girls' names plus 12 boys' names less the three, Alex, Kim and Robin, that
        // appear in both lists.
        assertEquals(21, NameRepository.getInstance(app).getTotal());
    }
}
