/*
 * Inserts a PaymentEntity as a new row of the payment table with INSERT OR ABORT, so a constraint
 * conflict fails the statement instead of replacing a row. Room calls bind() on each insert to
 * fill seven placeholders in column order.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class PaymentInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public PaymentInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The seven columns here line up with the SET list in PaymentUpdateAdapter and with the
        // bind indexes below.
        return "INSERT OR ABORT INTO `payment` (`createTime`,`businessId`,`updateTime`,`type`,`name`,`detail`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Only PaymentEntity objects can pass; anything else throws ClassCastException before
        // binding starts.
        PaymentEntity paymentEntity = (PaymentEntity) obj;
        statement.bindLong(1, paymentEntity.createTime);
        statement.bindLong(2, paymentEntity.businessId);
        statement.bindLong(3, paymentEntity.updateTime);
        // type is passed without a null check, unlike name and detail, and index 4 follows the
        // column order in createQuery().
        statement.bindLong(4, paymentEntity.type);
        String name = paymentEntity.name;
        if (name == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, name);
        }
        String detail = paymentEntity.detail;
        if (detail == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, detail);
        }
        // status takes the seventh and last placeholder.
        statement.bindLong(7, paymentEntity.status);
    }
}
