/*
 * A View.OnClickListener whose onClick does nothing, so clicks have no effect.
 */
package app.invoice.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener() {
    }

    @Override
    public void onClick(View v) {

    }
}
