/*
 * Lays out report pages as Android views sized for a target width and height. newPage inflates the
 * page layout, scales it from the design width to the target width, fills the header and column
 * captions from the string fields, measures it, and records the size of its content area.
 * ReportPdfExporter.buildPages sets the caption fields before the first newPage, then adds item
 * rows to contentView, counting usedHeight against maxHeight and calling newPage when a row does
 * not fit. contentView, maxHeight, maxWidth and usedHeight therefore always describe the most
 * recently added page.
 */
package app.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class ReportPageBuilder {
    public ViewGroup contentView;
    public int height;
    public ArrayList pages;
    public String pageChartBottom1;
    public String pageChartBottom2;
    public String pageChartBottom3;
    public String pageChartBottom4;
    public String pageChartTab1;
    public String pageChartTab2;
    public String pageChartTab3;
    public String pageChartTab4;
    public String pageCurrency;
    public String pageDate;
    public String pageTitle;
    /**
     * Ratio of the target width to the design width; a 1080 px width with pageWidth 420 gives
     * about 2.571.
     */
    public float scale;
    /**
     * Chooses the column weights in setChartWeights; only 0, 1 and 2 change them.
     */
    public int type;
    public int usedHeight;
    public int width;
    public int maxHeight = 0;
    public int maxWidth = 0;

    public ReportPageBuilder(int type, int width, int height) {
        this.width = 0;
        this.height = 0;
        this.scale = 1.0f;
        this.type = 0;
        this.contentView = null;
        this.pages = null;
        this.type = type;
        this.scale = (width * 1.0f) / ReportPdfExporter.pageWidth;
        // A zero height means it is derived from the design height at the same scale, e.g. 594 *
        // 2.571 truncates to 1527.
        if (height == 0) {
            height = (int) (ReportPdfExporter.pageHeight * this.scale);
        }
        this.width = width;
        this.height = height;
        this.pages = new ArrayList();
    }

    /**
     * Multiplies the padding, fixed layout sizes, minimum height and text size of a view and all
     * its descendants by scale, children first. The values are read from the views as they
     * currently stand, so scaling a tree twice compounds; each inflated tree here is scaled
     * exactly once, right after inflation.
     */
    public static void scaleViewTree(View view, float scale) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                scaleViewTree(viewGroup.getChildAt(i), scale);
            }
        }
        view.setPadding((int) (view.getPaddingStart() * scale), (int) (view.getPaddingTop() * scale), (int) (view.getPaddingEnd() * scale), (int) (view.getPaddingBottom() * scale));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int height = layoutParams.height;
            // Only positive sizes are fixed pixel sizes; MATCH_PARENT and WRAP_CONTENT are
            // negative constants and stay unchanged.
            if (height > 0) {
                int scaledHeight = (int) (height * scale);
                layoutParams.height = scaledHeight;
                // A positive size that truncates to zero, such as 1 * 0.5, is clamped to 1 pixel
                // instead.
                if (scaledHeight == 0) {
                    layoutParams.height = 1;
                }
            }
            int width = layoutParams.width;
            if (width > 0) {
                int scaledWidth = (int) (width * scale);
                layoutParams.width = scaledWidth;
                if (scaledWidth == 0) {
                    layoutParams.width = 1;
                }
            }
            if (view.getMinimumHeight() > 0) {
                view.setMinimumHeight((int) (view.getMinimumHeight() * scale));
                if (view.getMinimumHeight() == 0) {
                    view.setMinimumHeight(1);
                }
            }
            view.setLayoutParams(layoutParams);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Unit 0 is pixels, matching what getTextSize returns, so 20 px text at scale 2.571
            // becomes about 51.4 px.
            textView.setTextSize(0, textView.getTextSize() * scale);
        }
    }

    /**
     * The tree is scaled and captioned before it is measured, so maxHeight reflects the final
     * sizes. The page is appended only at the end, which is why its number is the current page
     * count plus one.
     */
    public final void newPage(Context context) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY);
        View inflate = LayoutInflater.from(context).inflate(R.layout.report_export, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.report_head);
        TextView textView2 = (TextView) inflate.findViewById(R.id.report_title_date);
        TextView textView3 = (TextView) inflate.findViewById(R.id.report_title_currency);
        TextView textView4 = (TextView) inflate.findViewById(R.id.report_title_page_num);
        TextView textView5 = (TextView) inflate.findViewById(R.id.report_title_page_total);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.report_chart_tab);
        TextView textView6 = (TextView) inflate.findViewById(R.id.report_chart_tab_1);
        TextView textView7 = (TextView) inflate.findViewById(R.id.report_chart_tab_2);
        TextView textView8 = (TextView) inflate.findViewById(R.id.report_chart_tab_3);
        TextView textView9 = (TextView) inflate.findViewById(R.id.report_chart_tab_4);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.report_chart_total);
        TextView textView10 = (TextView) inflate.findViewById(R.id.report_chart_total_1);
        TextView textView11 = (TextView) inflate.findViewById(R.id.report_chart_total_2);
        TextView textView12 = (TextView) inflate.findViewById(R.id.report_chart_total_3);
        TextView textView13 = (TextView) inflate.findViewById(R.id.report_chart_total_4);
        View findViewById = inflate.findViewById(R.id.report_chart_total_div);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.report_chart_total_holder);
        TextView textView14 = (TextView) inflate.findViewById(R.id.report_chart_total_holder_1);
        TextView textView15 = (TextView) inflate.findViewById(R.id.report_chart_total_holder_2);
        TextView textView16 = (TextView) inflate.findViewById(R.id.report_chart_total_holder_3);
        TextView textView17 = (TextView) inflate.findViewById(R.id.report_chart_total_holder_4);
        this.contentView = (ViewGroup) inflate.findViewById(R.id.report_chart_content);
        scaleViewTree(inflate, this.scale);
        setChartWeights(textView6, textView7, textView8, textView9);
        setChartWeights(textView14, textView15, textView16, textView17);
        setChartWeights(textView10, textView11, textView12, textView13);
        textView.setText(this.pageTitle);
        textView2.setText(this.pageDate);
        textView3.setText(this.pageCurrency);
        ArrayList arrayList = this.pages;
        int size = arrayList.size() + 1;
        textView4.setText(size + "/");
        // The total starts equal to this page's own number; buildPages rewrites it on every page
        // once the final count is known.
        textView5.setText("" + size);
        textView6.setText(this.pageChartTab1);
        textView7.setText(this.pageChartTab2);
        textView8.setText(this.pageChartTab3);
        textView9.setText(this.pageChartTab4);
        textView10.setText(this.pageChartBottom1);
        textView11.setText(this.pageChartBottom2);
        textView12.setText(this.pageChartBottom3);
        textView13.setText(this.pageChartBottom4);
        inflate.measure(makeMeasureSpec, makeMeasureSpec2);
        // The content area's measured height and width are the room this page leaves for item
        // rows.
        this.maxHeight = this.contentView.getMeasuredHeight();
        this.maxWidth = this.contentView.getMeasuredWidth();
        this.usedHeight = 0;
        arrayList.add(inflate);
    }

    /**
     * Sets the relative widths of four cells in a row, which LinearLayout shares space among in
     * proportion to weight. Type 0 uses 41/37/62/62 out of 202, so the first column gets about
     * 20%; types 1 and 2 use 70/35/35/62 out of 202, about 35%. Any other type keeps the weights
     * from the layout. The same call is made for the tabs, totals, holder row and every item row,
     * so their columns line up. The cells must carry LinearLayout params, or the casts fail.
     */
    public final void setChartWeights(TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textView2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) textView3.getLayoutParams();
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) textView4.getLayoutParams();
        int i = this.type;
        if (i != 0) {
            if (i == 1 || i == 2) {
                layoutParams.weight = 70.0f;
                layoutParams2.weight = 35.0f;
                layoutParams3.weight = 35.0f;
                layoutParams4.weight = 62.0f;
            }
        } else {
            layoutParams.weight = 41.0f;
            layoutParams2.weight = 37.0f;
            layoutParams3.weight = 62.0f;
            layoutParams4.weight = 62.0f;
        }
        textView.setLayoutParams(layoutParams);
        textView2.setLayoutParams(layoutParams2);
        textView3.setLayoutParams(layoutParams3);
        textView4.setLayoutParams(layoutParams4);
    }
}
