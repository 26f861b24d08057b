/*
 * Shows template thumbnails for the style ids in selectedItems, which callers fill. Each id looks
 * up a TemplateStyle in DataManager's styles. The row at selectedPosition shows a select marker,
 * VIP styles show a badge, and the cover loads from the style's cover file through Glide when that
 * file exists. When it is missing, an ImageLoadTask on the app executor renders it from the sample
 * invoice built in the constructor and loads it afterwards. Clicks go to TemplateClickListener,
 * which moves the selection.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;

import app.dialog3.FileUtils;
import app.dialog3.DataManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;

public final class TemplateAdapter2 extends RecyclerView.Adapter<TemplateAdapter2.TemplateViewHolder> {

    /**
     * Holds style ids, not positions; the item count follows its size.
     */
    public final ArrayList<Integer> selectedItems = new ArrayList<>();
    public TemplateListener listener;
    /**
     * -1 matches no row, so no marker is shown until a template is tapped.
     */
    public int selectedPosition = -1;
    /**
     * Replaced in the constructor by InvoiceManager's template invoice; ImageLoadTask reads this
     * field to render covers.
     */
    public Invoice invoice = new Invoice();

    public TemplateAdapter2() {
        invoice = InvoiceManager.getInstance().buildTemplateInvoice();
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }

    @Override
    public void onBindViewHolder(TemplateAdapter2.TemplateViewHolder holder, int i) {
        // The id read here, not the index i, selects both the style entry and its cover file.
        int style = selectedItems.get(i).intValue();
        TemplateStyle info = (TemplateStyle) DataManager.getInstance().styles.get(style);
        // Both visibility branches are set so that a recycled row does not keep the marker or
        // badge from its previous style.
        if (selectedPosition == i) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        if (info.vip) {
            ImageView item_vip = holder.vipBadge;
            item_vip.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }

        File coverFile = FileUtils.getCoverFile(style);
        if (coverFile.exists()) {
            Glide.with(holder.itemView.getContext()).load(coverFile).centerCrop().into(holder.image);
        } else {
            // Cover is rendered in the background and shown once it exists
            App app = App.instance;
            // Passing i lets the task skip the load if this holder is rebound to another row
            // before the cover is ready.
            app.executor.execute(new ImageLoadTask(this, holder, style, i));
        }

        holder.itemView.setOnClickListener(
              new TemplateClickListener(this, info, i, holder)
        );
    }

    @Override
    public TemplateAdapter2.TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_back_list, parent, false);
        return new TemplateViewHolder(view);
    }

    /**
     * It has no methods; TemplateClickListener casts it to EditTemplatePageCallback.
     */
    public interface TemplateListener {
    }

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final ImageView vipBadge;
        public final ImageView image;
        public final View selectView;


        public TemplateViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_img);
            vipBadge = (ImageView) view.findViewById(R.id.item_vip);
            selectView = view.findViewById(R.id.item_select);
        }
    }

}
