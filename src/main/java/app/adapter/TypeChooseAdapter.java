/*
 * ListView adapter over a list of client names, with one selected row. getView reuses convert
 * views and caches a TypeViewHolder in each view's tag. A null entry shows all clients and an
 * empty one shows unknown client. The row at selectedPosition is marked with a check, a highlight
 * and a grey background.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

public final class TypeChooseAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as given, and every lookup reads from it.
     */
    public final List<String> items;

    public int selectedPosition = 0;

    public TypeChooseAdapter(List<String> data) {
        items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TypeViewHolder holder;
        // A new view gets its holder stored as the tag, and recycled views read it back, which
        // avoids repeated findViewById calls.
        if (view == null) {
            view = InstallerVersionExtractor.inflateLayout(viewGroup, R.layout.item_type_choose_list, viewGroup, false);
            holder = new TypeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TypeViewHolder) view.getTag();
        }
        // A null entry stands for all clients, an empty one for an unnamed client
        if (items.get(i) == null) {
            holder.textView.setText(R.string.all_client);
        } else if (TextUtils.isEmpty(items.get(i))) {
            holder.textView.setText(R.string.unknown_client);
        } else {
            holder.textView.setText(items.get(i));
        }
        // These are reset first because the convert view may have belonged to the selected row.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.highlight.setVisibility(View.INVISIBLE);
        holder.root.setBackgroundDrawable(null);
        if (i == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.highlight.setVisibility(View.VISIBLE);
            holder.root.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        return view;
    }

    public static final class TypeViewHolder {
        public final View root;
        public final TextView textView;
        public final View highlight;
        public final ImageView checkIcon;

        public TypeViewHolder(View v) {
            root = v.findViewById(R.id.input_type_item);
            textView = (TextView) v.findViewById(R.id.input_type_text);
            highlight = v.findViewById(R.id.input_type_check_highlight);
            checkIcon = (ImageView) v.findViewById(R.id.input_type_check);
        }
    }
}
