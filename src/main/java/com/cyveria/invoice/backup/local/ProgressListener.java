package com.cyveria.invoice.backup.local;

import com.cyveria.invoice.model.SaveResponse;

/**
 * Receiver of local import progress and results.
 */
public interface ProgressListener {
    void onComplete(SaveResponse response);
}
