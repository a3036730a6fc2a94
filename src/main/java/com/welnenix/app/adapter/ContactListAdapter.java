/*
 * Shows a selectable, searchable list of contacts in a RecyclerView. originaldata holds the full
 * list and contactList the list on screen. getFilter replaces contactList with the contacts whose
 * names match, while the checkbox handler, selectAll and unselectAll change the selected flag on
 * items of whichever list is shown. Each checkbox click flips the item's flag and reports the
 * position, the new state and the current list to the listener. Selection is stored on the
 * ContactBean objects, so it survives filtering and row recycling.
 */
package com.welnenix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.models.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable {

    private final LayoutInflater layoutInflater;
    private List<ContactBean> contactList;
    private final List<ContactBean> originaldata;
    /**
     * Receives every checkbox toggle. It must be non-null, because clicks call it without a check.
     */
    private onCheckedItemSubmitListener onCheckedItemSubmitListener;
    private Filter contactFilter;

    boolean[] checkBoxState;

    public interface onCheckedItemSubmitListener {
        void onCheckboxClick(int position, boolean isSelected, List<ContactBean> mList);
    }

    public ContactListAdapter(Context context, int layoutId, List<ContactBean> data,
                              onCheckedItemSubmitListener onCheckedItemSubmitListener) {
        this.contactList = data;
        // Same list reference as contactList at start. Filtering builds a new list, so originaldata
        // keeps the full set.
        this.originaldata = data;
        this.onCheckedItemSubmitListener = onCheckedItemSubmitListener;
        checkBoxState = new boolean[data.size()];
        layoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.contact_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Every bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled checkbox acts on its current item.
        holder.isSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time. It indexes the current contactList, which may
                // be a filtered subset, so callers receive positions within that subset.
                if (!contactList.get(position).isSelected()) {
                    // The flag changes before the callback, so the listener already sees the new
                    // state in mList.
                    contactList.get(position).setSelected(true);
                    onCheckedItemSubmitListener.onCheckboxClick(position, true, contactList);
                } else if (contactList.get(position).isSelected()) {
                    contactList.get(position).setSelected(false);
                    onCheckedItemSubmitListener.onCheckboxClick(position, false, contactList);
                }
            }
        });

        ContactBean obj = contactList.get(position);

        String contactNo = obj.getPhoneNo();
        if (contactNo != null) {
            holder.contactName.setText(contactNo);
        }
        String contactName = obj.getName();
        if (contactName != null) {
            holder.contactNo.setText(contactName);
        }

        holder.isSelected.setTag(position);
        // setChecked does not fire the click listener, so restoring the state from the model on
        // bind toggles nothing. The model alone decides the checked state.
        holder.isSelected.setChecked(contactList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_number)
        protected TextView contactNo;
        @BindView(R.id.contact_name)
        protected TextView contactName;
        @BindView(R.id.cbContactSelected)
        protected CheckBox isSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query returns originaldata itself, which restores the full list.
                if (charSequence != null && charSequence.length() != 0) {
                    List<ContactBean> filterList = new ArrayList<>();

                    for (int i = 0; i < originaldata.size(); i++) {
                        String name = originaldata.get(i).getName();
                        // Case-insensitive substring match on trimmed text. A contact with a null
                        // name matches nothing.
                        if (name != null && name.trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                            filterList.add(originaldata.get(i));
                        }
                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                } else {
                    filterResults.values = originaldata;
                    filterResults.count = originaldata.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A query with no matches leaves the previous list on screen instead of an empty
                // one. An empty full list also never replaces contactList.
                if (filterResults.count != 0) {
                    contactList = (List<ContactBean>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Selects only the items of the shown list. For example, if 3 of 10 contacts match a filter,
     * only those 3 become selected, and that same list is returned.
     */
    public List<ContactBean> selectAll() {

        for (int i = 0; i < contactList.size(); i++) {
            contactList.get(i).setSelected(true);
        }
        notifyDataSetChanged();
        return contactList;
    }

    /**
     * Covers the same items as selectAll but returns nothing.
     */
    public void unselectAll() {

        for (int i = 0; i < contactList.size(); i++) {
            contactList.get(i).setSelected(false);
        }

        notifyDataSetChanged();
    }
}
