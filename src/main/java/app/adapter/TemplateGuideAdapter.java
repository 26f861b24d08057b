/*
 * Places template previews between a leading and a trailing empty cell. Positions 1 to
 * guideIds.size() show guideIds[position − 1]. Each preview shows a VIP badge from its DataManager
 * style and its cover file. If the cover is missing, a GuideLoadTask creates it on
 * App.instance.executor and posts a GuideRefreshTask back to the cell's view. Each cell's tag
 * stores its guide index, so the refresh can skip a holder that was bound to another index in the
 * meantime. Taps only pass the template id to the listener; no selection is kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.FileUtils;
import app.dialog3.DataManager;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;

/** Template picker for the guide screen, with a holder cell at each end. */
public final class TemplateGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Normal preview cells occupy positions 1..N (1..last-1)
    private static final int VIEW_TYPE_NORMAL = 0;
    // Sentinel type for the first and last cells
    private static final int VIEW_TYPE_HEAD = 1;

    /**
     * Holds one preview cell — thumbnail + overlays.  No debug
     * label here.
     */
    public static final class GuideHolder extends RecyclerView.ViewHolder {

        /**
         * pageView is the tap target, and loadingBar shows while a missing cover is being created.
         */
        public final View pageView;
        public final View loadingBar;
        public final ImageView pageImage;
        public final View vipBadge;
        public final View selectBorder;

        public GuideHolder(@NonNull View itemView) {
            super(itemView);
            pageView = itemView.findViewById(R.id.template_page);
            loadingBar = itemView.findViewById(R.id.template_loading_bar);
            pageImage = itemView.findViewById(R.id.template_page_container);
            vipBadge = itemView.findViewById(R.id.template_page_vip);
            selectBorder = itemView.findViewById(R.id.template_page_select);
        }
    }

    /** Empty holder for the first and last cells — no fields to bind. */
    public static final class GuideAddHolder extends RecyclerView.ViewHolder {
        public GuideAddHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The list order sets the display order, offset by the leading empty cell.
     */
    public final ArrayList<Integer> guideIds = new ArrayList<>();
    public GuideSelectListener listener;
    /**
     * Passed to createCoverIfMissing when a cover has to be made. It is read when the task runs on
     * the executor, so the value at that moment is the one used.
     */
    public Invoice invoice;

    @Override
    public int getItemViewType(int position) {
        // With 3 ids the count is 5: positions 0 and 4 are empty cells and 1–3 are previews. With
        // no ids the count is 2 and both cells are empty.
        if (position == 0 || position == getItemCount() - 1) {
            return VIEW_TYPE_HEAD;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return guideIds.size() + 2;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEAD) {
            // attachToRoot is false because the RecyclerView attaches the cell itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_guide_holder, parent, false);
            return new GuideAddHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_guide_list, parent, false);
            return new GuideHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The first and last cells have nothing to bind.
        if (getItemViewType(position) != VIEW_TYPE_NORMAL) return;
        if (holder instanceof GuideHolder h) {
            // Subtracting one turns the adapter position into a list index, so position 1 reads
            // guideIds[0].
            int guideId = guideIds.get(position - 1);
            h.loadingBar.setVisibility(View.GONE);
            // The tag is set before any background work starts, so the later refresh can compare
            // its index with this one.
            h.itemView.setTag(position - 1);
            TemplateStyle style = DataManager.getInstance().styles.get(guideId);
            // With no style for this id, the badge visibility is left as it was.
            if (style != null) {
                h.vipBadge.setVisibility(style.vip ? View.VISIBLE : View.GONE);
            }
            File cover = FileUtils.getCoverFile(guideId);
            if (cover.exists()) {
                Glide.with(h.itemView.getContext()).load(cover).centerCrop().into(h.pageImage);
                h.loadingBar.setVisibility(View.GONE);
            } else {
                // Clearing the Glide request and the drawable stops another template's image, or
                // an earlier pending load, from showing in this recycled cell while the cover is
                // created.
                h.loadingBar.setVisibility(View.VISIBLE);
                Glide.with(h.itemView.getContext()).clear(h.pageImage);
                h.pageImage.setImageDrawable(null);
                // The task gets the same index that was written to the tag.
                App.instance.executor.execute(
                        new GuideLoadTask(this, h, guideId, holder, position - 1));
            }
            // The border is always hidden here, since this adapter keeps no selected item.
            h.selectBorder.setVisibility(View.GONE);
            h.pageView.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the guide id captured at bind time, not the adapter position.
                    listener.onGuideSelected(guideId);
                }
            });
        }
    }

    /**
     * {@link Runnable} that creates a single guide cover on the app
     * executor, then re-enters the UI thread to paint it.
     */
    private static final class GuideLoadTask implements Runnable {
        private final TemplateGuideAdapter adapter;
        private final GuideHolder holder;
        private final int guideId;
        private final RecyclerView.ViewHolder viewHolder;
        private final int position;

        GuideLoadTask(TemplateGuideAdapter adapter,
                      GuideHolder holder,
                      int guideId,
                      RecyclerView.ViewHolder viewHolder,
                      int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.guideId = guideId;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void run() {
            // Runs on the executor thread and takes the context from the holder's view.
            Context ctx = holder.itemView.getContext();
            FileUtils.createCoverIfMissing(guideId, ctx, adapter.invoice);
            // View.post queues the refresh to run on the UI thread.
            holder.itemView.post(new GuideRefreshTask(this));
        }

        /**
         * {@link Runnable} run on the UI thread after cover
         * generation.  Repaint is gated by the {@code position}
         * tag check so a recycled holder does not get the wrong
         * guide thumbnail.
         */
        private static final class GuideRefreshTask implements Runnable {
            private final GuideLoadTask task;

            GuideRefreshTask(GuideLoadTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                Object tag = task.viewHolder.itemView.getTag();
                // For example, if a task was started for index 2 and the holder was rebound to
                // index 5 meanwhile, tag 5 does not equal 2 and nothing is painted.
                if (tag == null || !(tag instanceof Integer)) return;
                if (task.position != (int) tag) return;

                // Everything OK - bind the freshly-rendered cover
                File cover = FileUtils.getCoverFile(task.guideId);
                // If creating the cover left no file, only the spinner is hidden.
                if (cover.exists()) {
                    Glide.with(task.holder.itemView.getContext())
                            .load(cover).centerCrop().into(task.holder.pageImage);
                }
                // The spinner is hidden whether or not a cover was found, but only for a holder
                // that still shows this index.
                task.holder.loadingBar.setVisibility(View.GONE);
            }
        }
    }

    /** Receiver for the guide cell tap — fires when a guide cell is tapped. */
    public interface GuideSelectListener {
        void onGuideSelected(int templateId);
    }
}
