package com.cyveria.invoice.backup.local;

/**
 * Receiver of local import progress and results.
 */
public interface ProgressListener {
}
