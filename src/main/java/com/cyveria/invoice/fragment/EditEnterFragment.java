/*
 * Shows the four entry buttons of the template editor and turns a tap into a page switch plus a
 * preview refresh on the hosting TemplateEditActivity. initView records the buttons in a fixed
 * order, and a button's index plus one becomes the page type passed to showFragment. The listener
 * given to the constructor is reached only through a cast to TemplateEditEnterListener, from which
 * the activity is read.
 */
package com.cyveria.invoice.fragment;

import android.view.View;

import com.cyveria.invoice.activity.TemplateEditActivity;
import com.cyveria.invoice.activity.TemplateEditEnterListener;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.TemplateStyle;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import app.dialog3.DataManager;

import event.EventMessage;

public class EditEnterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Must be a TemplateEditEnterListener, because onClick casts it to read the activity; any
     * other implementation throws ClassCastException on tap.
     */
    public final EnterActionListener listener;
    public final ArrayList<View> viewList = new ArrayList<>();

    public EditEnterFragment(EnterActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_enter;
    }

    @Override
    public void initView(View view) {
        View customTemplate = view.findViewById(R.id.custom_template);
        View customDiscolor = view.findViewById(R.id.custom_discolor);
        View customShading = view.findViewById(R.id.custom_shading);
        View customSign = view.findViewById(R.id.custom_sign);

        customTemplate.setOnClickListener(this);
        customDiscolor.setOnClickListener(this);
        customShading.setOnClickListener(this);
        customSign.setOnClickListener(this);

        // Cleared first so a recreated view does not append a second set of buttons; the add order
        // fixes the types as template 1, discolor 2, shading 3, sign 4.
        viewList.clear();
        viewList.add(customTemplate);
        viewList.add(customDiscolor);
        viewList.add(customShading);
        viewList.add(customSign);
    }

    @Override
    public void onEvent(EventMessage event) {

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
    public void onClick(View v) {
        // Buttons are matched by view id rather than by identity. Example: tapping custom_shading
        // matches index 2, so type is 3.
        for (int i = 0; i < viewList.size(); i++) {
            if (v.getId() == viewList.get(i).getId()) {
                if (listener != null) {
                    int type = i + 1;
                    TemplateEditActivity activity = ((TemplateEditEnterListener) listener).activity;
                    // The page is shown before the preview is refreshed, so the refresh follows
                    // the page switch.
                    activity.showFragment(type);
                    // Type 4 is the signature page; style 7 templates do not allow sign editing
                    if (type == 4) {
                        // Requires styles to hold a TemplateStyle under the current template's
                        // id.
                        if (((TemplateStyle) DataManager.getInstance().styles.get(Integer.valueOf(activity.editConfig.id))).style == 7) {
                            // Only the sign page on a template whose style is not 7 refreshes with
                            // true; all other cases pass false.
                            activity.refreshPreview(false, activity.editConfig);
                        } else {
                            activity.refreshPreview(true, activity.editConfig);
                        }
                    } else {
                        activity.refreshPreview(false, activity.editConfig);
                    }
                }
            }
        }

    }

    /**
     * Carries no methods; the editor's activity is reached by casting an implementation, as
     * onClick does.
     */
    public interface EnterActionListener {
    }
}
