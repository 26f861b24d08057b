/*
 * Backs a single-choice list of strings for an AdapterView. The row at selectedIndex is marked
 * with a check icon, a highlight and a grey rounded background. Items come either from a list of
 * strings or from string resource ids resolved through the app's resources. Either setter replaces
 * all contents and then refreshes the attached view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class ChooseListAdapter2 extends BaseAdapter
{
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Index of the marked row; the default 0 marks the first item. An index outside the list marks
     * no row. Changing this field alone redraws nothing: rows pick it up on their next getView
     * call.
     */
    public int selectedIndex = 0;

    public final void setItems(List<String> list)
    {
        items.clear();
        // A null or empty list leaves the adapter empty, but it is still refreshed.
        if (list != null && list.size() > 0)
        {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setItemsFromResIds(int[] resIds)
    {
        items.clear();
        if (resIds.length > 0)
        {
            for (int i = 0; i < resIds.length; i++)
            {
                // Each string is resolved once, at this call. Text stored here does not follow a
                // later resource change until this method runs again.
                items.add(App.instance.getResources().getString(resIds[i]));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The row id is simply the position, so ids shift whenever the items are replaced.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        ChooseItemViewHolder holder;
        // Recycles convertView. A newly inflated row stores its holder in the view tag, and a
        // reused row reads the holder back from the tag.
        if (view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_choose_list, parent, false);
            holder = new ChooseItemViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ChooseItemViewHolder) view.getTag();
        }
        // Every selection mark is cleared first, because a reused view may come from the row that
        // was selected before.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.checkHighlight.setVisibility(View.INVISIBLE);
        holder.rowView.setBackgroundDrawable(null);
        String text = items.get(position);
        holder.labelText.setText(text);
        if (position == selectedIndex)
        {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkHighlight.setVisibility(View.VISIBLE);
            holder.rowView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        return view;
    }

    public static final class ChooseItemViewHolder
    {
        public final View rowView;
        public final TextView labelText;
        public final ImageView checkIcon;
        public final View checkHighlight;

        public ChooseItemViewHolder(View itemView)
        {
            rowView = itemView.findViewById(R.id.input_type_item);
            labelText = itemView.findViewById(R.id.input_type_text);
            checkIcon = itemView.findViewById(R.id.input_type_check);
            checkHighlight = itemView.findViewById(R.id.input_type_check_highlight);
        }
    }
}
