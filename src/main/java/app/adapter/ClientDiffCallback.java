/*
 * DiffUtil callback for two Client lists. It treats entries with equal create times as the same
 * client and takes the sizes from the lists it was given. The constructor stores both references
 * without copying them, so the lists must stay unchanged until the diff has been worked out.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.Client;

import java.util.ArrayList;
import java.util.List;

public final class ClientDiffCallback extends DiffUtil.Callback {
    public final List<Client> oldList;
    public final List<Client> newList;

    public ClientDiffCallback(ArrayList<Client> clientList, List<Client> clientList2) {
        super();
        this.oldList = clientList;
        this.newList = clientList2;

    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Client oldClient = this.oldList.get(oldItemPosition);
        Client newClient = this.newList.get(newItemPosition);

        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Client oldClient = this.oldList.get(oldItemPosition);
        Client newClient = this.newList.get(newItemPosition);

        return oldClient.getCreateTime() == newClient.getCreateTime();

    }


    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }


    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
