/*
 * Lists grievances in a ListView or spinner by filling each row of R.layout.spinner_lv_child with
 * a seven-line summary of one GrievanceDetails. The base ArrayAdapter inflates or recycles the
 * row, and getView only replaces its text.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.djb.mob.beans.json.GrievanceDetails;
import com.tcs.djb.mseva.R;

import java.util.List;

/**
 * One row a past grievance: id, type, status, logged and closing time, description and remark.
 */
public class GrievanceAdapter extends ArrayAdapter<GrievanceDetails> {

    public GrievanceAdapter(Activity activity, List<GrievanceDetails> grievances) {
        super(activity, R.layout.spinner_lv_child, grievances);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the root of spinner_lv_child is a TextView, because
        // ArrayAdapter without a text view id fails on any other root.
        TextView row = (TextView) super.getView(position, convertView, parent);
        GrievanceDetails grievance = getItem(position);
        // A getter that returns null shows as the word null through string concatenation, e.g.
        // "Closed on: null" for an open grievance with no end time.
        row.setText("Request Id: " + grievance.getId()
                + "\nType: " + grievance.getType()
                + "\nStatus: " + grievance.getStatus()
                + "\nLogged on: " + grievance.getLogDtTime()
                + "\nClosed on: " + grievance.getEndTime()
                + "\nDescription: " + grievance.getDescription()
                + "\nRemark: " + grievance.getRemark());
        return row;
    }
}
