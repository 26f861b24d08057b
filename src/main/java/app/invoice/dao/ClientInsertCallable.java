/*
 * Wraps one client insert through the DAO's clientInsertAdapter in a database transaction and
 * returns the row id that insertAndReturnId reports.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ClientInsertCallable implements Callable<Long> {
    public final EstimateDaoImpl dao;
    public final ClientEntity entity;

    public ClientInsertCallable(final EstimateDaoImpl _dao, final ClientEntity val) {
        dao = _dao;
        entity = val;
    }

    @Override
    public final Long call() {
        RoomDatabase __db=dao.database;
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
            final Long _result = dao.clientInsertAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
