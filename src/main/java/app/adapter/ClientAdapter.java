/*
 * Shows clients in a RecyclerView, one row each with the client's name and, below it, the phone or
 * else the email. Check state is kept as adapter positions in selectedPositions, not as clients,
 * and every bind reads it back. setCheckMode and toggleSelectAll change the mode or selection,
 * report the selection size to the listener when one is set, and redraw all rows. updateClients
 * swaps the data through DiffUtil, and getSelectedClients maps the stored positions back to
 * clients.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Client;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Client management list (client tab and ClientActivity) with a check mode: normal rows show a
 * more button, check mode shows checkboxes. Selected rows are tracked by position.
 */
public final class ClientAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks to the hosting screen. onSizeSelected receives the number of selected rows after
     * toggleSelectAll, or 0 when check mode starts.
     */
    public interface ClientPickerCallback {

        void onItemClicked(Client client, int position);

        void onItemLongClicked(View view, Client client, int position);

        void onCheckModeRequested();

        void onSizeSelected(int size);
    }

    public final ArrayList<Client> clients = new ArrayList<Client>();
    public ClientPickerCallback listener;
    /**
     * Boxed positions kept in the order they were added, with no duplicates from toggleSelectAll;
     * contains compares them by value.
     */
    public final ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    public boolean isSelectMode = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_management_list, parent, false);
        return new ClientViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClientViewHolder itemHolder = (ClientViewHolder) holder;
        Client client = clients.get(position);
        itemHolder.nameText.setText(client.getName());
        itemHolder.infoText.setVisibility(View.GONE);
        String info = !TextUtils.isEmpty(client.getPhone()) ? client.getPhone() : client.getEmail();
        if (!TextUtils.isEmpty(info)) {
            itemHolder.infoText.setText(info);
            itemHolder.infoText.setVisibility(View.VISIBLE);
        }
        // The listener is cleared before setChecked so that rebinding does not count as a change.
        itemHolder.checkBox.setOnCheckedChangeListener(null);
        itemHolder.checkBox.setChecked(selectedPositions.contains(position));
        itemHolder.checkBox.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        itemHolder.moreButton.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        // New listener objects are created on every bind, each capturing this row's client and
        // position.
        itemHolder.moreButton.setOnClickListener(new ClientClickListener2(this, client, position));
        itemHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener2(this, position));
        itemHolder.itemContainer.setOnClickListener(new ClientClickListener3(this, itemHolder, client, position));
        itemHolder.itemContainer.setOnLongClickListener(new ClientLongClickListener(this));
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    /** The selected clients, in the order they were checked. */
    public ArrayList<Client> getSelectedClients() {
        ArrayList<Client> selected = new ArrayList<Client>();
        for (Integer pos : selectedPositions) {
            // Positions past the end of the list, left over from a longer list, are skipped.
            if (pos < clients.size()) {
                selected.add(clients.get(pos));
            }
        }
        return selected;
    }

    /** In check mode: selects every row, or clears the selection when all rows are selected. */
    public void toggleSelectAll() {
        if (isSelectMode) {
            // For example, 3 of 5 rows selected: positions 0 to 4 not yet present are appended,
            // giving 5. A second call with all 5 selected clears the list.
            if (selectedPositions.size() != getItemCount()) {
                for (int i = 0; i < getItemCount(); i++) {
                    if (!selectedPositions.contains(i)) {
                        selectedPositions.add(i);
                    }
                }
            } else {
                selectedPositions.clear();
            }
            if (listener != null) {
                listener.onSizeSelected(selectedPositions.size());
            }
            notifyDataSetChanged();
        }
    }

    public void updateClients(List<Client> data) {
        // Null or empty data clears the list and redraws it without computing a diff.
        if (data == null || data.size() == 0) {
            clients.clear();
            notifyDataSetChanged();
            return;
        }
        // The diff compares the current contents with data before clients is replaced, then
        // dispatches the changes to this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ClientDiffCallback(clients, data));
        clients.clear();
        clients.addAll(data);
        diffResult.dispatchUpdatesTo(this);
    }

    /** A real change of mode clears the selection; entering check mode reports a count of 0. */
    public void setCheckMode(boolean checkMode) {
        // Setting the mode it already has keeps the selection and reports nothing.
        if (isSelectMode == checkMode) {
            return;
        }
        selectedPositions.clear();
        isSelectMode = checkMode;
        // Leaving check mode reports nothing to the listener.
        if (checkMode && listener != null) {
            listener.onSizeSelected(0);
        }
        notifyDataSetChanged();
    }

    public static final class ClientViewHolder extends RecyclerView.ViewHolder {

        public final View itemContainer;
        public final View moreButton;
        public final CheckBox checkBox;
        public final TextView nameText;
        public final TextView infoText;

        public ClientViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.client_manage_item);
            nameText = (TextView) itemView.findViewById(R.id.client_manage_item_name);
            infoText = (TextView) itemView.findViewById(R.id.client_manage_item_info1);
            moreButton = itemView.findViewById(R.id.client_manage_item_more);
            checkBox = (CheckBox) itemView.findViewById(R.id.client_manage_item_check);
        }
    }
}
