/*
 * Rewrites an existing client row from a ClientEntity with UPDATE OR ABORT, matching the row by
 * createTime. Room's EntityDeletionOrUpdateAdapter compiles createQuery() once and calls bind() to
 * fill thirteen placeholders: twelve SET values in column order, then createTime again for the
 * WHERE clause. It then reports how many rows changed. An entity whose createTime matches no row
 * changes nothing, and the count is zero.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class ClientUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public ClientUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // SET writes createTime from the same field the WHERE clause searches for, so a matched
        // row keeps its key. This adapter therefore cannot move a client to a new createTime.
        return "UPDATE OR ABORT `client` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`phone` = ?,`email` = ?,`addressLine1` = ?,`addressLine2` = ?,`shippingLine1` = ?,`shippingLine2` = ?,`detail` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast admits only ClientEntity; any other object throws ClassCastException before
        // binding starts.
        ClientEntity entity = (ClientEntity) obj;
        statement.bindLong(1, entity.createTime);
        statement.bindLong(2, entity.businessId);
        statement.bindLong(3, entity.updateTime);
        // Null strings are stored as SQL NULL through bindNull, so clearing a field on the entity
        // clears it in the row.
        String name = entity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String phone = entity.phone;
        if (phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, phone);
        }
        String email = entity.email;
        if (email == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, email);
        }
        String addressLine1 = entity.addressLine1;
        if (addressLine1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, addressLine1);
        }
        String addressLine2 = entity.addressLine2;
        if (addressLine2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, addressLine2);
        }
        String shippingLine1 = entity.shippingLine1;
        if (shippingLine1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, shippingLine1);
        }
        String shippingLine2 = entity.shippingLine2;
        if (shippingLine2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, shippingLine2);
        }
        String detail = entity.detail;
        if (detail == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, detail);
        }
        statement.bindLong(12, entity.status);
        // Index 13 is the WHERE placeholder and repeats the createTime bound at 1. For example, an
        // entity with createTime 42 updates only the row whose createTime is 42.
        statement.bindLong(13, entity.createTime);
    }
}
