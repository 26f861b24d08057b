/*
 * Writes a ClientEntity into the client table with SQLite's INSERT OR REPLACE. When the new row
 * collides on a primary or unique key, SQLite deletes the old row and inserts this one in its
 * place. Room's EntityInsertionAdapter compiles the text from createQuery() into a statement it
 * reuses, and calls bind() on each insert to fill the twelve placeholders in column order before
 * executing it.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class ClientReplaceAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * The database given here is the one the shared compiled statement belongs to, so each insert
     * through this adapter runs against it.
     */
    public ClientReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The twelve column names here and the bind indexes 1 to 12 must stay in the same order.
        // Adding a column means adding it to the list, adding a placeholder and adding a bind
        // call.
        return "INSERT OR REPLACE INTO `client` (`createTime`,`businessId`,`updateTime`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`shippingLine1`,`shippingLine2`,`detail`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Only ClientEntity objects can pass through; any other type throws ClassCastException
        // before a single value is bound.
        ClientEntity clientEntity = (ClientEntity) obj;
        statement.bindLong(1, clientEntity.createTime);
        statement.bindLong(2, clientEntity.businessId);
        statement.bindLong(3, clientEntity.updateTime);
        String name = clientEntity.name;
        // Each nullable string goes to bindNull when absent, so it is stored as SQL NULL. An empty
        // string is passed to bindString and stored as empty text.
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String phone = clientEntity.phone;
        if (phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, phone);
        }
        String email = clientEntity.email;
        if (email == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, email);
        }
        String addressLine1 = clientEntity.addressLine1;
        if (addressLine1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, addressLine1);
        }
        String addressLine2 = clientEntity.addressLine2;
        if (addressLine2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, addressLine2);
        }
        String shippingLine1 = clientEntity.shippingLine1;
        if (shippingLine1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, shippingLine1);
        }
        String shippingLine2 = clientEntity.shippingLine2;
        if (shippingLine2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, shippingLine2);
        }
        String detail = clientEntity.detail;
        if (detail == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, detail);
        }
        // status is bound last at 12, closing the placeholder list.
        statement.bindLong(12, clientEntity.status);
    }
}
