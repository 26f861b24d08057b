package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds a ClientEntity to an INSERT OR REPLACE on client. The twelve bindings mirror the SET part
 * of ClientUpdateAdapter, without its WHERE key.
 */
public final class ClientReplaceAdapter extends x0.f_2 {
    public ClientReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE deletes a row that clashes on a uniqueness constraint and inserts this one,
        // so saving a client whose key already exists overwrites it rather than failing. Twelve
        // columns take twelve placeholders.
        return "INSERT OR REPLACE INTO `client` (`createTime`,`businessId`,`updateTime`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`shippingLine1`,`shippingLine2`,`detail`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        ClientEntity clientEntity = (ClientEntity) obj;
        statement.A(1, clientEntity.createTime);
        statement.A(2, clientEntity.businessId);
        statement.A(3, clientEntity.updateTime);
        // The text fields at indices 4 to 11 may be null and are checked one by one, while
        // createTime, businessId, updateTime and status are passed directly.
        String name = clientEntity.name;
        if (name == null) {
            statement.R(4);
        } else {
            statement.i(4, name);
        }
        String phone = clientEntity.phone;
        if (phone == null) {
            statement.R(5);
        } else {
            statement.i(5, phone);
        }
        String email = clientEntity.email;
        if (email == null) {
            statement.R(6);
        } else {
            statement.i(6, email);
        }
        String addressLine1 = clientEntity.addressLine1;
        if (addressLine1 == null) {
            statement.R(7);
        } else {
            statement.i(7, addressLine1);
        }
        String addressLine2 = clientEntity.addressLine2;
        if (addressLine2 == null) {
            statement.R(8);
        } else {
            statement.i(8, addressLine2);
        }
        String shippingLine1 = clientEntity.shippingLine1;
        if (shippingLine1 == null) {
            statement.R(9);
        } else {
            statement.i(9, shippingLine1);
        }
        String shippingLine2 = clientEntity.shippingLine2;
        if (shippingLine2 == null) {
            statement.R(10);
        } else {
            statement.i(10, shippingLine2);
        }
        String detail = clientEntity.detail;
        if (detail == null) {
            statement.R(11);
        } else {
            statement.i(11, detail);
        }
        statement.A(12, clientEntity.status);
    }
}
