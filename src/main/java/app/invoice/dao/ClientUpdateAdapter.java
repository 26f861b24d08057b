package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds a ClientEntity to an UPDATE that rewrites every column, createTime included, of the client
 * row whose createTime matches. If no row matches, nothing changes and nothing fails.
 */
public final class ClientUpdateAdapter extends x0.e_2 {
    public ClientUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR ABORT means a constraint violation stops this statement and undoes its changes.
        // Twelve SET placeholders plus one in WHERE make 13 bindings.
        return "UPDATE OR ABORT `client` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`phone` = ?,`email` = ?,`addressLine1` = ?,`addressLine2` = ?,`shippingLine1` = ?,`shippingLine2` = ?,`detail` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        ClientEntity entity = (ClientEntity) obj;
        statement.A(1, entity.createTime);
        statement.A(2, entity.businessId);
        statement.A(3, entity.updateTime);
        String name = entity.name;
        if (name == null) {
            statement.R(4);
        } else {
            statement.i(4, name);
        }
        String phone = entity.phone;
        if (phone == null) {
            statement.R(5);
        } else {
            statement.i(5, phone);
        }
        String email = entity.email;
        if (email == null) {
            statement.R(6);
        } else {
            statement.i(6, email);
        }
        String addressLine1 = entity.addressLine1;
        if (addressLine1 == null) {
            statement.R(7);
        } else {
            statement.i(7, addressLine1);
        }
        String addressLine2 = entity.addressLine2;
        if (addressLine2 == null) {
            statement.R(8);
        } else {
            statement.i(8, addressLine2);
        }
        String shippingLine1 = entity.shippingLine1;
        if (shippingLine1 == null) {
            statement.R(9);
        } else {
            statement.i(9, shippingLine1);
        }
        String shippingLine2 = entity.shippingLine2;
        if (shippingLine2 == null) {
            statement.R(10);
        } else {
            statement.i(10, shippingLine2);
        }
        String detail = entity.detail;
        if (detail == null) {
            statement.R(11);
        } else {
            statement.i(11, detail);
        }
        statement.A(12, entity.status);
        // Index 13 is the WHERE key. It repeats createTime from index 1, so the key is set to the
        // value it already has and the row keeps its key.
        statement.A(13, entity.createTime);
    }
}
