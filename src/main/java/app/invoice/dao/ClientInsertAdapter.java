/*
 * Supplies Room's insertion adapter with what it needs to write one client row. createQuery gives
 * the twelve-column INSERT, and bind copies a ClientEntity into its placeholders. The adapter
 * calls bind once for each entity it inserts, on the statement it compiled from that query.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class ClientInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ClientInsertAdapter(final InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Twelve columns match twelve placeholders, and the bind indexes in bind follow this order.
        // createTime is supplied from the entity rather than generated, and with OR ABORT a
        // conflicting insert fails instead of replacing the existing row.
        return "INSERT OR ABORT INTO `client` (`createTime`,`businessId`,`updateTime`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`shippingLine1`,`shippingLine2`,`detail`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        // Anything other than a ClientEntity fails this cast with ClassCastException before any
        // position is bound.
        final ClientEntity entity = (ClientEntity) o;
        // The three numeric fields at positions 1 to 3 are bound with no null check, unlike the
        // text fields that follow.
        statement.bindLong(1, entity.createTime);
        statement.bindLong(2, entity.businessId);
        statement.bindLong(3, entity.updateTime);
        // Each text field from position 4 to 11 goes to bindNull when null, so the inserted row
        // gets SQL NULL there rather than an empty string.
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
        if (entity.phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.phone);
        }
        if (entity.email == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.email);
        }
        if (entity.addressLine1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.addressLine1);
        }
        if (entity.addressLine2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.addressLine2);
        }
        if (entity.shippingLine1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.shippingLine1);
        }
        if (entity.shippingLine2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.shippingLine2);
        }
        if (entity.detail == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.detail);
        }
        // status closes the list at position 12, which is the last column in createQuery.
        statement.bindLong(12, entity.status);
    }
}
