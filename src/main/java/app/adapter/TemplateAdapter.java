package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.FileUtils;
import app.dialog3.DataManager;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.TemplateActivityCallback;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter showing template previews; the last cell is a
 * placeholder holder.
 */
public final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Preview cells use positions 0..pageIds.size()-1. The extra cell at index pageIds.size()
     * takes VIEW_TYPE_ADD.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    // Sentinel footer-cell position — adapter renders one extra cell
    // at the end
    private static final int VIEW_TYPE_ADD = 1;

    /**
     * Holds the template preview card — thumbnail, VIP/selection
     * overlays and dev-only debug-id label.
     */
    public static final class TemplateHolder extends RecyclerView.ViewHolder {

        public final View pageView;
        public final View loadingBar;
        public final ImageView pageImage;
        public final View vipBadge;
        public final View selectBorder;
        public final TextView debugIdText;

        public TemplateHolder(@NonNull View itemView) {
            super(itemView);
            pageView = itemView.findViewById(R.id.template_page);
            loadingBar = itemView.findViewById(R.id.template_loading_bar);
            pageImage = itemView.findViewById(R.id.template_page_container);
            vipBadge = itemView.findViewById(R.id.template_page_vip);
            selectBorder = itemView.findViewById(R.id.template_page_select);
            debugIdText = itemView.findViewById(R.id.template_page_debug_id);
        }
    }

    /**
     * Holds the trailing holder cell.  No bindable fields.
     */
    public static final class TemplateAddHolder extends RecyclerView.ViewHolder {
        public TemplateAddHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Pieces the caller binds into the adapter — callback fired on
     * pick and the invoice whose field values are rendered into
     * each thumbnail.
     */
    public TemplateSelectListener listener;
    public Invoice invoice;
    public final ArrayList<Integer> pageIds = new ArrayList<>();
    /**
     * -1 means nothing is selected. When a tap refreshes the previous cell, any value outside
     * 0..pageIds.size()-1 is ignored.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemViewType(int position) {
        // With 3 page ids the count is 4, so only position 3 is the holder cell. With an empty
        // list it is position 0.
        return position == getItemCount() - 1 ? VIEW_TYPE_ADD : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The one extra is the trailing holder cell, so the count is never below 1, even when
        // pageIds is empty.
        return pageIds.size() + 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_template_holder, parent, false);
            return new TemplateAddHolder(view);
        } else {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_template_list, parent, false);
            return new TemplateHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder cell has no fields and no pageIds entry at its position, so reading pageIds
        // here would go out of range.
        if (getItemViewType(position) != VIEW_TYPE_NORMAL) return;
        if (holder instanceof TemplateHolder h) {
            int pageId = pageIds.get(position);
            // Reset first, because a recycled holder may still show the spinner from an earlier
            // cell whose load never finished.
            h.loadingBar.setVisibility(View.GONE);
            // The tag records which position this holder now shows. The refresh task compares it
            // before painting, so it must be set before the task is queued.
            h.itemView.setTag(position);
            TemplateStyle style = DataManager.getInstance().styles.get(pageId);
            // With no style for this id, the badge keeps whatever visibility the recycled holder
            // had.
            if (style != null) {
                h.vipBadge.setVisibility(style.vip ? View.VISIBLE : View.GONE);
            }
            File cover = FileUtils.getCoverFile(pageId);
            if (cover.exists()) {
                // Cache hit: load the thumbnail straight into the
                // image view, no work off the main thread
                Glide.with(h.itemView.getContext()).load(cover).centerCrop().into(h.pageImage);
                h.loadingBar.setVisibility(View.GONE);
            } else {
                // Cache miss: run the loader on the app executor so the
                // first paint does not block the main thread
                h.loadingBar.setVisibility(View.VISIBLE);
                Glide.with(h.itemView.getContext()).clear(h.pageImage);
                h.pageImage.setImageDrawable(null);
                App.instance.executor.execute(
                        new TemplateLoadTask(this, h, pageId, holder, position));
            }
            // Both branches run on every bind because holders are recycled. A holder reused from
            // the selected cell would otherwise keep its border.
            if (selectedPosition == position) {
                h.selectBorder.setVisibility(View.VISIBLE);
            } else {
                h.selectBorder.setVisibility(View.GONE);
            }
            h.pageView.setOnClickListener(v -> {
                // Rebind the previously selected cell so its border is cleared. The range check
                // skips -1 and the trailing holder index.
                if (selectedPosition >= 0 && selectedPosition < pageIds.size()) {
                    notifyItemChanged(selectedPosition);
                }
                // This is the position captured when the cell was bound, not one looked up at tap
                // time.
                selectedPosition = position;
                if (listener != null) {
                    ((TemplateActivityCallback) listener).activity.currentTemplateId = pageId;
                }
                // Shown directly on this holder rather than through a rebind of this cell.
                h.selectBorder.setVisibility(View.VISIBLE);
            });
            // The debug label is hidden and emptied on every bind, so a recycled holder never
            // shows stale text.
            h.debugIdText.setVisibility(View.GONE);
            h.debugIdText.setText("");
        }
    }

    /**
     * {@link Runnable} that creates the cover file on the app
     * executor, then re-enters the UI thread to refresh the holder.
     * Holder swaps are guarded by the {@code position} tag check so
     * a scrolled list does not paint the wrong cell.
     */
    private static final class TemplateLoadTask implements Runnable {
        private final TemplateAdapter adapter;
        private final TemplateHolder holder;
        private final int pageId;
        private final RecyclerView.ViewHolder viewHolder;
        private final int position;

        TemplateLoadTask(TemplateAdapter adapter,
                         TemplateHolder holder,
                         int pageId,
                         RecyclerView.ViewHolder viewHolder,
                         int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.pageId = pageId;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void run() {
            // Runs on the executor thread. Only the cover file is created here; all view changes
            // are posted back to the UI thread.
            Context ctx = holder.itemView.getContext();
            FileUtils.createCoverIfMissing(pageId, ctx, adapter.invoice);
            // Posted whether or not a file was produced, since the refresh checks exists() again
            // before loading.
            holder.itemView.post(new PreviewRefreshTask(this));
        }

        /**
         * {@link Runnable} run on the UI thread after cover
         * generation.  Holder repaint is gated by the
         * {@code position} tag check because the same recycled
         * holder may now represent a different cell.
         */
        private static final class PreviewRefreshTask implements Runnable {
            private final TemplateLoadTask task;

            PreviewRefreshTask(TemplateLoadTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                Object tag = task.viewHolder.itemView.getTag();
                // Drops the result if the holder was rebound meanwhile. For example, a task for
                // position 2 that finishes after the holder now shows position 9 paints nothing,
                // and the newer bind paints that cell itself.
                if (tag == null || !(tag instanceof Integer)) return;
                if (task.position != (int) tag) return;

                // Everything OK - bind the freshly-rendered cover
                File cover = FileUtils.getCoverFile(task.pageId);
                if (cover.exists()) {
                    Glide.with(task.holder.itemView.getContext())
                            .load(cover).centerCrop().into(task.holder.pageImage);
                }
                // The spinner is hidden even when no cover exists, so a failed creation does not
                // leave it spinning.
                task.holder.loadingBar.setVisibility(View.GONE);
            }
        }
    }

    /** Receiver for the user's pick — fires when the cell is tapped. */
    public interface TemplateSelectListener {
    }
}
