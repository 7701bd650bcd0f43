/*
 * Supplies one grid cell per ChannelItem, showing the item's name and bitmap. getView inflates a
 * row only when no recycled view is passed in. It then caches the row's TextView and ImageView in
 * a ViewHolder and stores that holder as the row's tag. When a row is reused, the holder is read
 * back from that tag, so every later call depends on the tag set at inflation.
 */
package com.norrerex.tvbangladesh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<ChannelItem> {


    Context context;
    int layoutResId;
    ArrayList<ChannelItem> items = new ArrayList<>();

    public ChannelAdapter(Context context, int layoutResourceId, ArrayList<ChannelItem> objects) {
        super(context, layoutResourceId, objects);

        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //init the view
        View row = convertView;

        ViewHolder viewHolder;

        // The inflater is taken by casting context to Activity, so the adapter must be built with
        // an Activity context; MainActivity passes itself.
        if ( convertView == null ) {

            //inflate the row using the activity's inflater
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            // Passing parent with attachToRoot false gives the row the grid's layout params
            // without adding it to the grid, which the GridView does itself.
            row = inflater.inflate(layoutResId, parent, false);

            viewHolder = new ViewHolder();

            //find the row's label and icon views
            viewHolder.label = row.findViewById(R.id.item_text);
            viewHolder.icon = row.findViewById(R.id.item_image);

            row.setTag(viewHolder);
        }
        else {

            viewHolder = (ViewHolder) row.getTag();

        }

        // Reads the same list handed to ArrayAdapter in the constructor, so the positions the grid
        // asks for stay within its size.
        ChannelItem item = items.get(position);

        viewHolder.label.setText(item.getName());
        viewHolder.icon.setImageBitmap(item.getImage());

        return row;
    }

    static class ViewHolder{

        TextView label;
        ImageView icon;
    }
}
