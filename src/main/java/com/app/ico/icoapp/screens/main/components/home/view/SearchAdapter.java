/*
 * An ArrayAdapter for autocomplete suggestions whose filter searches a separate source list set by
 * setIcoNames and returns names that contain the typed text, ignoring case. Empty input yields
 * every name, and no match yields a single "No results" entry that HomeView treats specially.
 * publishResults replaces the adapter's shown items with the filtered list.
 */
package com.app.ico.icoapp.screens.main.components.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<String> implements Filterable {
    private ArrayList<String> icoNames, filteredIcoNames;
    public SearchAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.icoNames = new ArrayList<>();
        this.filteredIcoNames = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setIcoNames(ArrayList<String> names) {
        // Keeps the caller's list object, so later changes to it affect filtering.
        icoNames = names;
    }

    Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if(constraint != null && constraint.length() != 0) {
                ArrayList<String> newValues = new ArrayList<>();
                for(int i=0; i<icoNames.size();i++) {
                    final String name = icoNames.get(i);
                    // For example, typing "COIN" matches "Bitcoin" because both sides are
                    // lowercased.
                    if(name.toLowerCase().contains(constraint.toString().toLowerCase()))
                        newValues.add(name);
                }
                // This placeholder must equal the string HomeView checks before searching.
                if(newValues.size() == 0)
                    newValues.add("No results");

                filterResults.values = newValues;
                filterResults.count = newValues.size();
            }
            else {
                ArrayList<String> newValues = new ArrayList<>(icoNames);
                filterResults.values = newValues;
                filterResults.count = newValues.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering off the main thread and this method on it, so the shown
            // items change only here.
            clear();
            addAll((ArrayList<String>) results.values);
            notifyDataSetChanged();
        }
    };
}
