/*
 * An ArrayAdapter that, for each cell, inflates the layout id given to its constructor and binds a
 * List_Item's icon, title and description into the child views with ids image, title and
 * description. The layout must contain all three ids; otherwise findViewById returns null and the
 * chained call throws.
 */
package com.eldator.manga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills each grid cell from the given layout with its item's icon, title and description.
 */
public class List_Adapter extends ArrayAdapter<List_Item> {

    /**
     * The cell layout, inflated only when no recycled view is offered.
     */
    private int resource;

    public List_Adapter(Context context, int resource, ArrayList<List_Item> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is offered. attachToRoot is false, so the parent's
        // layout params apply but the grid adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // All three fields are rebound on every call, because a recycled cell still shows its
        // previous item.
        List_Item item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(item.getImage());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());
        return convertView;
    }
}
