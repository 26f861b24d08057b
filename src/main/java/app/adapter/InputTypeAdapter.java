/*
 * Supplies rows for a list of input types whose labels are string resource ids. Row views are
 * reused through convertView, with a holder stored as the view tag. The row at selectedIndex, 0 by
 * default, shows a check icon, a highlight and a grey rounded background.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InputTypeAdapter extends BaseAdapter {

	public final int[] items;
	public int selectedIndex = 0;

	public InputTypeAdapter(int[] items) {
		super();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InputTypeViewHolder holder;
		if (convertView == null) {
			convertView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_type_choose_list, parent, false);
			holder = new InputTypeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (InputTypeViewHolder) convertView.getTag();
		}
		// Every row is first reset to the unselected look, because a reused view may still carry
		// the selected look of another row.
		holder.checkIcon.setVisibility(View.INVISIBLE);
		holder.highlightView.setVisibility(View.INVISIBLE);
		holder.itemView.setBackgroundDrawable(null);
		int textId = items[position];
		holder.textView.setText(textId);

		if (position == selectedIndex) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.highlightView.setVisibility(View.VISIBLE);
			holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
		}
		return convertView;
	}

	public static final class InputTypeViewHolder {

		public final View itemView;
		public final TextView textView;
		public final ImageView checkIcon;
		public final View highlightView;

		public InputTypeViewHolder(View itemView) {
			// This is the input_type_item child, not the inflated root, so the background change
			// lands on that child.
			this.itemView = itemView.findViewById(R.id.input_type_item);
			textView = (TextView) itemView.findViewById(R.id.input_type_text);
			checkIcon = (ImageView) itemView.findViewById(R.id.input_type_check);
			highlightView = itemView.findViewById(R.id.input_type_check_highlight);
		}
	}

}
