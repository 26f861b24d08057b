/*
 * Lazily creates one shared holder, and the holder builds its InvoiceRepositoryImpl along with it.
 * getInstance checks for null outside the lock and again inside it, so threads that race past the
 * first check still construct only one holder.
 */
package app.invoice.dao;

import com.cyveria.invoice.model.InvoiceRepositoryImpl;

public final class InvoiceRepositoryHolder {
    public static InvoiceRepositoryHolder instance;
    public final InvoiceRepositoryImpl repository = new InvoiceRepositoryImpl();

    public static InvoiceRepositoryHolder getInstance() {
        if (instance == null) {
            synchronized (InvoiceRepositoryHolder.class) {
                if (instance == null) {
                    instance = new InvoiceRepositoryHolder();
                }
            }
        }
        return instance;
    }
}
