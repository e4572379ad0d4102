/*
 * Checks NameListAdapter on its own, with no activity. Given an unsorted list through setNames, it
 * sorts the names, puts a header row before each first letter, groups accented initials under
 * their base letter, and maps each fast-scroll section to its header's position.
 */
package com.zennelin.babynames;

import com.zennelin.babynames.persistence.BabyName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NameListAdapterTest {

    /**
     * Every name is given sex "F", the constructor's second argument is true, and the list is
     * passed unsorted so the adapter must do the sorting.
     */
    private static NameListAdapter adapterOf(String... names) {
        List<BabyName> list = new ArrayList<>();
        for (String name : names) {
            list.add(new BabyName(name, "F"));
        }
        NameListAdapter adapter = new NameListAdapter(RuntimeEnvironment.getApplication(), true);
        adapter.setNames(list);
        return adapter;
    }

    @Test
    public void fastScrollJumpsToTheLettersHeaderRow() {
        NameListAdapter adapter = adapterOf("Ben", "Anna");

        assertEquals("[A, B]", Arrays.toString(adapter.getSections()));
        assertEquals(0, adapter.getPositionForSection(0));
        // The rows become A, Anna, B, Ben, so section 1 (B) maps to position 2, its header row.
        assertEquals(2, adapter.getPositionForSection(1));
    }

    @Test
    public void accentedNamesSortUnderTheirBaseLetter() {
        NameListAdapter adapter = adapterOf("Zoe", "Ömer", "Olaf", "Anna", "Emil", "Émile", "Otto", "Paul", "Ben", "Oskar");

        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(((BabyName) adapter.getItem(i)).getName()).append(' ');
        }
        // Emil comes before Émile because the accent is ignored and the shorter name sorts first,
        // and Ömer falls between Olaf and Oskar.
        assertEquals("A Anna B Ben E Emil Émile O Olaf Ömer Oskar Otto P Paul Z Zoe ", rows.toString());
    }
}
