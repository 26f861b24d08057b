package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds a ClientEntity to an INSERT into the `client` table.
 */
public final class ClientInsertAdapter extends x0.f_2 {
    public ClientInsertAdapter(final InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Twelve columns match twelve placeholders, and the bind indexes in d follow this order.
        // createTime is supplied from the entity rather than generated, and with OR ABORT a
        // conflicting insert fails instead of replacing the existing row.
        return "INSERT OR ABORT INTO `client` (`createTime`,`businessId`,`updateTime`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`shippingLine1`,`shippingLine2`,`detail`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final a1.h_2 statement, final Object o) {
        final ClientEntity entity = (ClientEntity) o;
        statement.A(1, entity.createTime);
        statement.A(2, entity.businessId);
        statement.A(3, entity.updateTime);
        if (entity.name == null) {
            statement.R(4);
        } else {
            statement.i(4, entity.name);
        }
        if (entity.phone == null) {
            statement.R(5);
        } else {
            statement.i(5, entity.phone);
        }
        if (entity.email == null) {
            statement.R(6);
        } else {
            statement.i(6, entity.email);
        }
        if (entity.addressLine1 == null) {
            statement.R(7);
        } else {
            statement.i(7, entity.addressLine1);
        }
        if (entity.addressLine2 == null) {
            statement.R(8);
        } else {
            statement.i(8, entity.addressLine2);
        }
        if (entity.shippingLine1 == null) {
            statement.R(9);
        } else {
            statement.i(9, entity.shippingLine1);
        }
        if (entity.shippingLine2 == null) {
            statement.R(10);
        } else {
            statement.i(10, entity.shippingLine2);
        }
        if (entity.detail == null) {
            statement.R(11);
        } else {
            statement.i(11, entity.detail);
        }
        // status fills the last of the twelve placeholders. Nothing is bound after it.
        statement.A(12, entity.status);
    }
}
