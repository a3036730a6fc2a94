/*
 * Shows a list of referral entries, one row per element of the list given to the constructor, with
 * contact name, number and points. The adapter keeps the caller's list reference rather than its
 * own list, so outside changes appear once the caller notifies the adapter. onCreateViewHolder
 * inflates each row, ViewHolder binds its fields with ButterKnife, and onBindViewHolder fills
 * them.
 */
package com.welnenix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.models.ReferAndEarnDetails;

import java.util.ArrayList;

public class ReferAdapter extends RecyclerView.Adapter<ReferAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    ArrayList<ReferAndEarnDetails> detailedList;

    public ReferAdapter(Context context, ArrayList<ReferAndEarnDetails> referDetailsList) {
        this.detailedList = referDetailsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ReferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_referred_contacts, parent, false);
        return new ReferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferAdapter.ViewHolder holder, final int position) {
        holder.contactName.setText(detailedList.get(position).getReferAndDetails().get(position).getName());
        holder.contactNo.setText(detailedList.get(position).getReferAndDetails().get(position).getMobileNumber());
        // Points come from the outer entry itself, while the name and number above come from that
        // entry's inner details list.
        holder.points.setText(detailedList.get(position).getSmsPoint());

        // Name and number are filled but then made invisible, so only the points are seen;
        // invisible views still keep their space in the row.
        holder.contactName.setVisibility(View.INVISIBLE);
        holder.contactNo.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // The row count follows the outer list's size, not the size of any inner details list.
        return detailedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_name)
        protected TextView contactName;

        @BindView(R.id.contact_number)
        protected TextView contactNo;

        @BindView(R.id.contact_points)
        protected TextView points;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
