/*
 * Shows the custom colour tab: a 12-column grid of palette colours and a brightness seek bar whose
 * background runs from the base colour to black. Moving the bar turns brightness into a darkening
 * factor, passes it with baseColor to ColorPickGradient, and reports the resulting hex colour to
 * colorSelectListener. Event 401 clears the grid selection and resets the bar and the base colour
 * to the first palette entry. onTabCheckClicked lets VIP users through and sends other users to
 * billing with the current colour.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorCustomAdapter;

import app.billing.VipBillingHelper;

import event.EventMessage;

import app.dialog3.ScreenUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.TempColorBean;
import com.cyveria.invoice.view.ColorPickGradient;
import com.cyveria.invoice.view.OnItemClickedListener;
import com.cyveria.invoice.view.OnTabCheckClickedListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class EditColorCustomFragment extends BaseFragment implements OnTabCheckClickedListener {

    public RecyclerView colorRecyclerView;
    public SeekBar brightSeekBar;
    public String baseColor = null;

    /**
     * Seek bar value from 0 to 100; 100 gives a darkening factor of 0.
     */
    public int brightness = 100;
    public OnItemClickedListener colorSelectListener = null;

    public final ColorCustomAdapter colorAdapter = new ColorCustomAdapter();
    public final ColorPickGradient mColorPickerUtil = new ColorPickGradient();

    public static EditColorCustomFragment getInstance() {
        EditColorCustomFragment tabFragment = new EditColorCustomFragment();
        return tabFragment;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_color_custom;
    }

    @Override
    public void initView(View v) {
        ArrayList<String> arrayList = ResManager.colorPalettes;
        baseColor = "#" + arrayList.get(0);
        colorRecyclerView = v.findViewById(R.id.rv_custom_color);
        brightSeekBar = v.findViewById(R.id.rv_custom_bright);

        int width = ScreenUtils.getScreenWidth();
        int dp51 = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_72dp);

        ColorCustomAdapter colorCustomAdapter = colorAdapter;
        // Cell size spreads the screen width, minus the size_72dp offset, across 12 columns using
        // integer division. For example, 1080 px minus 216 px gives 864 / 12 = 72 px.
        colorCustomAdapter.itemHeight = (width - dp51) / 12;
        GridLayoutManager layoutManager = new GridLayoutManager(App.instance, 12);
        colorRecyclerView.setNestedScrollingEnabled(true);
        colorRecyclerView.setAdapter(colorCustomAdapter);
        colorRecyclerView.setLayoutManager(layoutManager);
        colorRecyclerView.setItemAnimator(null);

        colorCustomAdapter.listener = new CustomColorListener(this);
        ArrayList colors = colorCustomAdapter.colors;
        // When palettes exist, the adapter list is refilled in place; otherwise it is emptied and
        // the adapter is notified.
        if (arrayList != null) {
            colors.clear();
            colors.addAll(arrayList);
        } else {
            colors.clear();
            colorCustomAdapter.notifyDataSetChanged();
        }

        brightSeekBar.setMax(100);
        // Progress is set before the listener is attached, so the initial value is not reported.
        brightSeekBar.setProgress(brightness);
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes are ignored while the tab is hidden. setProgress calls from code also
                // arrive here, because fromUser is not checked.
                if (isHidden() || brightSeekBar == null) {
                    return;
                }
                brightness = progress;
                // The factor is the fraction of darkening. With max 100 and brightness 40 it is
                // (100 - 40) / 100 = 0.6; brightness 100 gives 0.
                float f = ((brightSeekBar.getMax() - brightness) * 1.0f) / brightSeekBar.getMax();
                int i = Color.parseColor(baseColor);
                int color = mColorPickerUtil.getColor(f, i);
                if (colorSelectListener != null) {
                    TempColorBean colorBean = new TempColorBean();
                    // toHexString keeps the alpha byte and drops leading zeros, so an opaque
                    // 0xFF336699 becomes ff336699 and the colour sent is #ff336699.
                    String colorHex = Integer.toHexString(color);
                    colorBean.themeColor = "#" + colorHex;

                    colorSelectListener.onColorClicked(colorBean.themeColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        applyGradientBackground(Color.parseColor(baseColor));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(EventMessage message) {
        if (message.code == 401) {
            if (colorAdapter != null) {
                // Redraws the previously selected cell only when its index is in range; -1 then
                // marks that nothing is selected.
                if (colorAdapter.selectedPosition >= 0 && colorAdapter.selectedPosition < colorAdapter.colors.size()) {
                    colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                }
                colorAdapter.selectedPosition = -1;
            }

            if (brightSeekBar != null) {
                // When the tab is visible, this call runs onProgressChanged using baseColor as it
                // is before the reset two lines below.
                brightSeekBar.setProgress(100);
            }

            baseColor = "#" + ResManager.colorPalettes.get(0);
            applyGradientBackground(Color.parseColor(baseColor));

            brightness = 100;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTabCheckClicked() {
        // VIP users get false, which EditColorFragment treats as permission to confirm. Other
        // users get true after billing starts with the current colour.
        if (App.instance.isVip()) {
            return false;
        }

        Activity activity = getActivity();
        if (activity != null) {
            // Empty when the seek bar is missing; otherwise it holds the same hex form as
            // onProgressChanged, without the #.
            String colorResult = "";
            if (brightSeekBar != null) {
                float f = ((brightSeekBar.getMax() - brightness) * 1.0f) / brightSeekBar.getMax();
                int i = Color.parseColor(baseColor);
                int color = mColorPickerUtil.getColor(f, i);
                String colorHex = Integer.toHexString(color);
                colorResult = colorHex;
            }

            VipBillingHelper.startVipBilling(30, getActivity(), colorResult);
        }
        return true;
    }

    /**
     * Sets a gradient from the given color to black as the seek bar background.
     */
    public final void applyGradientBackground(int startColor) {
        // The factory builds its gradient when the drawable is sized, so the gradient fits
        // whatever bounds the seek bar gives it.
        GradientShaderFactory factory = new GradientShaderFactory(startColor);
        ShapeDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(factory);
        if (brightSeekBar != null) {
            brightSeekBar.setBackground(drawable);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    /** The palette's listener: ColorChoiceClickListener reaches this fragment through it. */
    public static final class CustomColorListener implements ColorCustomAdapter.ColorCustomListener {
        public final EditColorCustomFragment fragment;

        public CustomColorListener(EditColorCustomFragment fragment) {
            this.fragment = fragment;
        }

        public EditColorCustomFragment getFragment() {
            return fragment;
        }
    }


}
