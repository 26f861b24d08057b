/*
 * Ties a company screen to the business list's selection listener interface and declares only the
 * constructor.
 */
package com.cyveria.invoice.activity;

import app.adapter.BusinessListAdapter2;

public final class CompanyAdapterListener implements BusinessListAdapter2.BusinessSelectListener {
    public final CompanyActivity activity;

    public CompanyAdapterListener(CompanyActivity activity) {
        this.activity = activity;
    }
}
