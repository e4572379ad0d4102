/*
 * Shows a searchable subset of names in a list, keeping the full list in allNames and the shown
 * rows in filteredNames. getFilter lazily creates one NameFilter. Its performFiltering scans
 * allNames and builds copies of the matches. publishResults then swaps those in as filteredNames
 * and refreshes the list. updateNames replaces the full list and swaps updated instances into the
 * rows already shown, so favorite changes appear without filtering again.
 */
package com.zennelin.babynames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelin.babynames.persistence.BabyName;

import java.util.ArrayList;
import java.util.List;

class FilteredNameAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private List<BabyName> filteredNames;
    /**
     * Volatile because performFiltering reads it on the Filter's worker thread, while updateNames
     * assigns it on the caller's thread.
     */
    private volatile List<BabyName> allNames;
    private NameFilter filter;


    public FilteredNameAdapter(Context context, List<BabyName> names) {
        super();

        this.context = context;
        // Both lists start as separate copies, so later changes to the caller's list don't alter
        // what the adapter holds.
        filteredNames = new ArrayList<>(names);
        allNames = new ArrayList<>(names);
    }

    public void updateNames(List<BabyName> names) {
        allNames = new ArrayList<>(names);

        // replace shown names with their updated instances
        for (BabyName oldName: filteredNames) {
            // Matching uses contains and indexOf, so BabyName.equals decides what counts as the
            // same name. A shown name missing from the new list keeps its old instance. set()
            // changes no list size, so the for-each loop over filteredNames may write into it.
            if (names.contains(oldName)) {
                BabyName newName = names.get(names.indexOf(oldName));
                filteredNames.set(filteredNames.indexOf(oldName), newName);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredNames.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return filteredNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Reuses the recycled row when the ListView passes one in, and inflates a new one
        // otherwise.
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_name, parent, false);
        }
        BabyName name = (BabyName) getItem(position);
        final TextView nameView = (TextView)view.findViewById(R.id.list_item_name);
        final ImageView favView = (ImageView) view.findViewById(R.id.list_item_name_fav_imgview);

        nameView.setText(name.getName());
        if (name.isFavorite()) {
            favView.setVisibility(View.VISIBLE);
            favView.setImageResource(android.R.drawable.btn_star_big_on);
        } else {
            // INVISIBLE rather than GONE keeps the star's space, so names without it stay aligned.
            favView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private class NameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // An empty or null query shows every name, and results point at allNames itself rather
            // than at a copy.
            if (constraint == null || constraint.length() <= 0) {
                results.count = allNames.size();
                results.values = allNames;
            } else {

                ArrayList<BabyName> filteredNames = new ArrayList<>();
                for (BabyName name : allNames) {

                    // A case-insensitive substring test: for example, "an" matches both "Anna" and
                    // "Johann".
                    if (name.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        // copy each matching name
                        BabyName namedCopy = new BabyName(name.getName(), name.getSex());
                        // The copy is given the name, sex, German meanings and favorite flag of
                        // the original.
                        namedCopy.setMeaningsGer(name.getMeaningsGer());
                        namedCopy.setFavorite(name.isFavorite());
                        filteredNames.add(namedCopy);
                    }
                }
                results.count = filteredNames.size();
                results.values = filteredNames;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Filter calls this on the UI thread, so replacing the list and notifying here is in
            // step with getView. The cast holds because both branches of performFiltering return
            // an ArrayList.
            filteredNames = (ArrayList<BabyName>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
