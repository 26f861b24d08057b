/*
 * Deletes a client row whose createTime equals the entity's createTime; the statement has one
 * placeholder, filled by bind, and no other field of the entity is read.
 */
package app.invoice.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class ClientDeleteAdapter extends EntityDeletionOrUpdateAdapter<ClientEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `client` WHERE `createTime` = ?";
    }

    public ClientDeleteAdapter(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ClientEntity value) {
        stmt.bindLong(1, value.createTime);
    }
}
