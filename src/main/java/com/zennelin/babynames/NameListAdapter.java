/*
 * Shows names grouped by first letter, with letter header rows mixed in and support for
 * fast-scroll section lookup. setNames copies the given names and calls buildSections to collect
 * one SectionHeader per distinct, accent-stripped first letter. It then adds those headers to the
 * items and sorts everything by BabyName's natural ordering. getView picks one of two row layouts
 * by item type. The SectionIndexer methods map section indexes to rows through the sections array.
 */
package com.zennelin.babynames;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zennelin.babynames.persistence.BabyName;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NameListAdapter extends BaseAdapter implements SectionIndexer {


    private final Context context;
    private final List<BabyName> items;
    private final boolean isGirl;

    /**
     * Index in this array is the section number used by getPositionForSection and getSections.
     */
    private SectionHeader[] sections;
    /**
     * Each value is the index of the first name with that letter in the list passed to
     * buildSections, not the row in items.
     */
    private Map<SectionHeader, Integer> letterPositions;

    public NameListAdapter(Context context, boolean isGirl) {
        super();

        this.context = context;
        this.isGirl = isGirl;
        items = new ArrayList<>();
    }

    private void buildSections(List<BabyName> names) {
        letterPositions = new TreeMap<>();

        for (int i = 0, size = names.size(); i < size; i++) {
            // Each name must be non-empty; an empty name makes substring(0, 1) throw.
            String firstLetter = names.get(i).getName().substring(0, 1).toUpperCase();
            // NFD splits an accented letter into its base letter plus combining marks, and the
            // regex removes the non-ASCII marks. For example, "É" becomes "E" and groups with
            // names starting with "E".
            String normalized = Normalizer.normalize(firstLetter, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

            SectionHeader section = new SectionHeader(normalized);

            // The TreeMap compares keys with compareTo, so only the first name for each letter is
            // recorded.
            if ( letterPositions.containsKey(section) ) {
                continue;
            }

            letterPositions.put(section, i);
        }

        // The TreeMap keeps its keys in BabyName's natural ordering, which is the same ordering used
        // to sort items.
        Set<SectionHeader> headers = letterPositions.keySet();
        sections = new SectionHeader[headers.size()];
        headers.toArray(sections);
    }

    public void setNames(List<BabyName> names) {
        // Clearing first makes each call replace the rows rather than append to them.
        items.clear();
        items.addAll(names);
        buildSections(names);
        // Headers join the names here, so they are sorted alongside them. The row count is names
        // plus headers: for example, "Anna", "Ava" and "Ben" give five rows.
        items.addAll(letterPositions.keySet());
        // Their place among the names depends on how BabyName's compareTo orders a header against
        // a name.
        Collections.sort(items);

        notifyDataSetChanged();
    }

    public SectionHeader[] getSectionHeaders() {
        return sections;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof SectionHeader ? 1 : 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the row of that letter's header among the sorted items.
        return items.indexOf(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return getSectionHeaders();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final int viewType = getItemViewType(position);
        // getViewTypeCount returns 2, so the ListView only passes a convertView of the same type.
        // That is why reusing it without a layout check is sound.
        if (viewType == 0){
            view = convertView;

            if(convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.list_item_name, parent, false);
            }
            BabyName name = (BabyName) getItem(position);
            final TextView nameView = (TextView) view.findViewById(R.id.list_item_name);
            final ImageView favView = (ImageView) view.findViewById(R.id.list_item_name_fav_imgview);
            nameView.setText(name.getName());

            // set favorite icon
            if (name.isFavorite()) {
                favView.setVisibility(View.VISIBLE);
                favView.setImageResource(android.R.drawable.btn_star_big_on);
            } else {
                favView.setVisibility(View.INVISIBLE);
            }

        } else { // SectionHeader
            view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.list_item_letter_name, parent, false);
            }
            SectionHeader section = (SectionHeader) getItem(position);

            final TextView letterNameView = (TextView) view.findViewById(R.id.list_item_letter_name);
            letterNameView.setText(section.getName());
            // The header color is looked up and parsed again on every bind.
            String color = MainActivity.getThemeColor(isGirl, view.getContext());
            letterNameView.setTextColor(Color.parseColor(color));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types: name rows and letter section headers
        return 2;
    }

    /**
     * Headers subclass BabyName so they can sit in the same sorted list as the names.
     */
    public static class SectionHeader extends BabyName {

        /**
         * Private, so only code inside NameListAdapter, such as buildSections, can create headers.
         */
        private SectionHeader(String name) {
            super(name, "B");
        }

        @Override
        public String toString() {
            // The fast-scroll overlay displays each object from getSections as text, so this
            // returns the bare letter.
            return getName();
        }
    }
}
