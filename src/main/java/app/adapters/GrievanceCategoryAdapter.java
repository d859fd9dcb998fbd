/*
 * Supplies GrievanceCatModel items to a spinner and shows getCatName() both in the closed spinner
 * and in its drop-down list. The layout passed in must have a TextView root, since both views are
 * cast from what ArrayAdapter inflates.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.djb.mob.beans.dynamicdata.GrievanceCatModel;

import java.util.List;

/**
 * Spinner items of grievance categories or subcategories, each shown by its name.
 */
public class GrievanceCategoryAdapter extends ArrayAdapter<GrievanceCatModel> {

    public GrievanceCategoryAdapter(Activity activity, int layout, List<GrievanceCatModel> categories) {
        super(activity, layout, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) super.getView(position, convertView, parent);
        // The base class would show toString(); the name replaces it here, and getDropDownView
        // does the same so the open list matches the closed spinner.
        item.setText(getItem(position).getCatName());
        return item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) super.getDropDownView(position, convertView, parent);
        item.setText(getItem(position).getCatName());
        return item;
    }
}
