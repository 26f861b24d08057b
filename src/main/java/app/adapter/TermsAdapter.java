/*
 * Shows payment terms, each with a checkbox and a more or edit icon. In readonly mode checkboxes
 * are hidden and the more icon is shown; otherwise the edit icon is shown. Checked rows are
 * tracked by position in checkedPositions. Each bind wires TermsMoreClickListener to the icon,
 * TermsCheckClickListener to the row and TermsCheckedListener to the checkbox, which updates that
 * list.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Terms;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class TermsAdapter extends RecyclerView.Adapter {

    public final ArrayList<Terms> terms = new ArrayList<>();
    public TermsListener listener;
    /**
     * Holds positions rather than Terms objects, so the entries refer to the current order of
     * terms.
     */
    public final ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Set once at construction and read on every bind.
     */
    public final boolean readonly;

    public TermsAdapter(boolean readonly) {
        this.readonly = readonly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_terms_list, parent, false);
        return new TermsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TermsViewHolder holder = (TermsViewHolder) viewHolder;
        Terms term = terms.get(position);
        holder.contentText.setText(term.getContent());
        if (readonly) {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreIcon.setImageResource(R.drawable.ic_more_black);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreIcon.setImageResource(R.drawable.ic_input_edit);
        }
        TermsMoreClickListener editListener =
                new TermsMoreClickListener(this, term, position);
        holder.moreIcon.setOnClickListener(editListener);
        TermsCheckClickListener checkListener =
                new TermsCheckClickListener(this, term, position, holder);
        holder.root.setOnClickListener(checkListener);
        TermsCheckedListener checkChangeListener =
                new TermsCheckedListener(this, position);
        // The listener is replaced before setChecked, so restoring the state cannot change the
        // entry of the row this holder showed before. The callback then fires for this position
        // with the value it already has in checkedPositions, which leaves the list unchanged.
        holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
        holder.checkBox.setChecked(checkedPositions.contains(position));
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public interface TermsListener {
    }

    public static final class TermsViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final CheckBox checkBox;
        public final TextView contentText;
        public final ImageView moreIcon;

        public TermsViewHolder(View v) {
            super(v);
            this.root = v.findViewById(R.id.terms_item);
            this.checkBox = (CheckBox) v.findViewById(R.id.terms_checkbox);
            this.contentText = (TextView) v.findViewById(R.id.terms_msg);
            this.moreIcon = (ImageView) v.findViewById(R.id.terms_more);
        }
    }
}
