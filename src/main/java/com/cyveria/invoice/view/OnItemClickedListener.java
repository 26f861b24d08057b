/*
 * Callbacks for choosing a shading, a template id, a color string or a signature size, and for
 * close and check taps.
 */
package com.cyveria.invoice.view;

import com.cyveria.invoice.model.TempBackBean;

public interface OnItemClickedListener {

    void onShadingClicked(TempBackBean shadingBean);

    void onTemplateClicked(int templateId);

    void onColorClicked(String color);

    void onCloseClicked();

    void onCheckClicked();

    void onSignSizeClicked(float size);

}
