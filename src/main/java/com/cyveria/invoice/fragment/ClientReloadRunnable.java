/*
 * Posted by scheduleReload after the 250 ms delay; it moves the fragment's shared load task onto
 * the background executor.
 */
package com.cyveria.invoice.fragment;

import com.cyveria.invoice.App;

final class ClientReloadRunnable implements Runnable {
    private final ClientFragment fragment;

    ClientReloadRunnable(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        App.instance.executor.execute(this.fragment.loadTask);
    }
}
