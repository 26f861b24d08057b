/*
 * A Runnable that TemplateAdapter2 queues when a template's cover file is missing. On the executor
 * thread it creates the cover for the style from the adapter's invoice. It then posts back to the
 * row's view to load the file with Glide. Because the holder may have been recycled in the
 * meantime, the image is loaded only if the view's Integer tag still equals the position captured
 * when the task was created.
 */
package app.adapter;

import android.content.Context;

import com.cyveria.invoice.model.Invoice;

import app.dialog3.FileUtils;

import java.io.File;

public final class ImageLoadTask implements Runnable {

    public final TemplateAdapter2 adapter;
    public final TemplateAdapter2.TemplateViewHolder holder;
    public final int style;
    public final int position;

    public ImageLoadTask(TemplateAdapter2 adapter, TemplateAdapter2.TemplateViewHolder holder, int style, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.style = style;
        this.position = position;
    }

    @Override
    public void run() {
        Context context = this.holder.itemView.getContext();
        Invoice invoice = this.adapter.invoice;
        // This work runs off the UI thread, which is why the image is not set here.
        FileUtils.createCoverIfMissing(this.style, context, invoice);

        // View.post runs the block on the UI thread, where Glide targets and view changes must be
        // used.
        this.holder.itemView.post(
                new Runnable() {

                    @Override
                    public final void run() {
                        Object tag = ImageLoadTask.this.holder.itemView.getTag();
                        // A missing or non-Integer tag skips the load entirely.
                        if (tag != null && tag instanceof Integer) {
                            int tagPosition = (Integer) tag;
                            // Skip if the holder has been rebound to another position meanwhile
                            if (ImageLoadTask.this.position == tagPosition) {
                                File file = FileUtils.getCoverFile(ImageLoadTask.this.style);
                                // If no file exists after the creation step, the row keeps
                                // whatever image it already had.
                                if (file.exists()) {
                                    com.bumptech.glide.Glide.with(ImageLoadTask.this.holder.itemView.getContext()).load(file).centerCrop()
                                            .into(ImageLoadTask.this.holder.image);
                                }
                            }

                        }
                    }
                }
        );

    }
}
