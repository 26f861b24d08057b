/*
 * Offers six date-format choices. Each row shows one fixed sample date rendered with the pattern
 * at the same index of InvoiceManager.dateFormats. The sample date is built once in the
 * constructor and reused for every bind. Binding resets the check icon, highlight and background,
 * then marks only the row at selectedPosition. selectedPosition starts at 0, so the first format
 * appears chosen. Clicks go to a RankItemClickListener with the adapter, the index and the holder.
 */
package app.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.InvoiceManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.Calendar;

public final class DateFormatAdapter extends RecyclerView.Adapter<DateFormatAdapter.DateViewHolder> {

    /**
     * Built once and never changed, so every row formats the same date.
     */
    public final Calendar calendar;
    public int selectedPosition = 0;
    public DateFormatListener listener;

    public DateFormatAdapter() {
        InvoiceManager.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        // December 31 of the current year, used as the sample date for every format
        date.set(start.get(1), 11, 31);
        calendar = date;
    }

    @Override
    public int getItemCount() {
        // Fixed at six, so dateFormats must hold at least six patterns or binding index 5 fails.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int i) {
        holder.checkIcon.setVisibility(View.INVISIBLE);
        View highlight = holder.checkHighlight;
        highlight.setVisibility(View.INVISIBLE);
        holder.itemView.setBackgroundDrawable(null);


        // Because 31 cannot be a month, the sample shows which field is the day; for example, a
        // pattern such as MM/dd/yyyy gives 12/31 followed by the current year.
        CharSequence formatted = DateFormat.format(InvoiceManager.dateFormats[i], calendar);
        InvoiceManager.getInstance().getPrimaryBusiness().getDateFormat();
        String item = formatted.toString();
        holder.label.setText(item);
        // Only the chosen format gets the check icon, the highlight and the grey background.
        if (i == this.selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            highlight.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);

        }

        // The listener gets this row's index, which is the index into dateFormats.
        holder.itemView.setOnClickListener(new RankItemClickListener(this, i, holder));
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_choose_list, parent, false);
        return new DateViewHolder(view);
    }

    public interface DateFormatListener {
        void onItemSelected(int position);
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final ImageView checkIcon;
        public final View checkHighlight;


        public DateViewHolder(View view) {
            super(view);
            View item = view.findViewById(R.id.input_type_item);
            View text = item.findViewById(R.id.input_type_text);
            label = (TextView) text;
            View check = item.findViewById(R.id.input_type_check);
            checkIcon = (ImageView) check;
            checkHighlight = item.findViewById(R.id.input_type_check_highlight);
        }
    }

}
