/*
 * Holds an EditTemplatePageFragment for the template adapter's listener interface. No callback
 * bodies are declared here, so any the interface has must be defaults.
 */
package app.invoice.listeners;

import app.adapter.TemplateAdapter2;

import com.cyveria.invoice.fragment.EditTemplatePageFragment;

public final class EditTemplatePageCallback implements TemplateAdapter2.TemplateListener {
    public final EditTemplatePageFragment fragment;

    public EditTemplatePageCallback(EditTemplatePageFragment fragment) {
        this.fragment = fragment;
    }
}
