package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.cyveria.invoice.database.InvoiceDatabase;

import java.util.ArrayList;

import x0.o_2;
import z0.b_2;

/**
 * Implements InvoiceDao over one RoomDatabase. The write methods return a new ka.a_2 wrapping a
 * per-call callable, while the lookups, replaceTaxes and the findBy methods run synchronously
 * inside the call and return their lists.
 */
public final class EstimateDaoImpl implements InvoiceDao {

    /**
     * Only the synchronous methods use this handle directly. The adapters receive the same
     * instance through the constructor.
     */
    public final RoomDatabase database;
    public final BusinessInsertAdapter2 businessInsertAdapter2;
    public final BusinessInsertAdapter businessInsertAdapter;
    public final InvoiceInsertAdapter invoiceInsertAdapter;
    public final InvoiceInsertAdapter2 invoiceInsertAdapter2;
    public final EstimateInsertAdapter estimateInsertAdapter;
    public final EstimateInsertAdapter2 estimateInsertAdapter2;
    public final ClientInsertAdapter clientInsertAdapter;
    public final ClientReplaceAdapter clientReplaceAdapter;
    public final ItemInsertAdapter itemInsertAdapter;
    public final ItemReplaceAdapter itemReplaceAdapter;
    public final TermInsertAdapter termInsertAdapter;
    public final TermReplaceAdapter termReplaceAdapter;
    public final PaymentInsertAdapter paymentInsertAdapter;
    public final PaymentInsertAdapter2 paymentInsertAdapter2;
    public final SignatureInsertAdapter signatureInsertAdapter;
    public final SignatureReplaceAdapter signatureReplaceAdapter;
    public final TaxInsertAdapter taxInsertAdapter;
    public final TaxReplaceAdapter taxReplaceAdapter;
    public final AttachmentInsertAdapter attachmentInsertAdapter;
    public final AttachmentInsertAdapter2 attachmentInsertAdapter2;
    public final BusinessDeleteAdapter businessDeleteAdapter;
    public final InvoiceDeleteAdapter invoiceDeleteAdapter;
    public final EstimateDeleteAdapter estimateDeleteAdapter;
    public final ClientDeleteAdapter clientDeleteAdapter;
    public final ItemsDeleteAdapter itemsDeleteAdapter;
    public final TermsDeleteAdapter termsDeleteAdapter;
    public final PaymentDeleteAdapter paymentDeleteAdapter;
    public final SignatureDeleteAdapter signatureDeleteAdapter;
    public final TaxDeleteAdapter taxDeleteAdapter;
    public final AttachmentDeleteAdapter attachmentDeleteAdapter;
    public final BusinessUpdateAdapter businessUpdateAdapter;
    public final InvoiceUpdater invoiceUpdater;
    public final EstimateUpdater estimateUpdater;
    public final ClientUpdateAdapter clientUpdateAdapter;
    public final ItemUpdateAdapter itemUpdateAdapter;
    public final TermUpdateAdapter termUpdateAdapter;
    public final PaymentUpdateAdapter paymentUpdateAdapter;
    public final SignatureUpdateAdapter signatureUpdateAdapter;
    public final TaxUpdateAdapter taxUpdateAdapter;
    public final AttachmentUpdateAdapter attachmentUpdateAdapter;

    /**
     * Every adapter is built from the same database passed in here. Because all fields are final,
     * a new adapter field must also be assigned in this constructor.
     */
    public EstimateDaoImpl(InvoiceDatabase __db)
    {
        this.database=__db;
        this.businessInsertAdapter2=new BusinessInsertAdapter2(__db);
        this.businessInsertAdapter=new BusinessInsertAdapter(__db);
        this.invoiceInsertAdapter=new InvoiceInsertAdapter(__db);
        this.invoiceInsertAdapter2=new InvoiceInsertAdapter2(__db);
        this.estimateInsertAdapter=new EstimateInsertAdapter(__db);
        this.estimateInsertAdapter2=new EstimateInsertAdapter2(__db);
        this.clientInsertAdapter=new ClientInsertAdapter(__db);
        this.clientReplaceAdapter=new ClientReplaceAdapter(__db);
        this.itemInsertAdapter=new ItemInsertAdapter(__db);
        this.itemReplaceAdapter=new ItemReplaceAdapter(__db);
        this.termInsertAdapter=new TermInsertAdapter(__db);
        this.termReplaceAdapter=new TermReplaceAdapter(__db);
        this.paymentInsertAdapter=new PaymentInsertAdapter(__db);
        this.paymentInsertAdapter2=new PaymentInsertAdapter2(__db);
        this.signatureInsertAdapter=new SignatureInsertAdapter(__db);
        this.signatureReplaceAdapter=new SignatureReplaceAdapter(__db);
        this.taxInsertAdapter=new TaxInsertAdapter(__db);
        this.taxReplaceAdapter=new TaxReplaceAdapter(__db);
        this.attachmentInsertAdapter=new AttachmentInsertAdapter(__db);
        this.attachmentInsertAdapter2=new AttachmentInsertAdapter2(__db);
        this.businessDeleteAdapter=new BusinessDeleteAdapter(__db);
        this.invoiceDeleteAdapter=new InvoiceDeleteAdapter(__db);
        this.estimateDeleteAdapter=new EstimateDeleteAdapter(__db);
        this.clientDeleteAdapter=new ClientDeleteAdapter(__db);
        this.itemsDeleteAdapter=new ItemsDeleteAdapter(__db);
        this.termsDeleteAdapter=new TermsDeleteAdapter(__db);
        this.paymentDeleteAdapter=new PaymentDeleteAdapter(__db);
        this.signatureDeleteAdapter=new SignatureDeleteAdapter(__db);
        this.taxDeleteAdapter=new TaxDeleteAdapter(__db);
        this.attachmentDeleteAdapter=new AttachmentDeleteAdapter(__db);
        this.businessUpdateAdapter=new BusinessUpdateAdapter(__db);
        this.invoiceUpdater=new InvoiceUpdater(__db);
        this.estimateUpdater=new EstimateUpdater(__db);
        this.clientUpdateAdapter=new ClientUpdateAdapter(__db);
        this.itemUpdateAdapter=new ItemUpdateAdapter(__db);
        this.termUpdateAdapter=new TermUpdateAdapter(__db);
        this.paymentUpdateAdapter=new PaymentUpdateAdapter(__db);
        this.signatureUpdateAdapter=new SignatureUpdateAdapter(__db);
        this.taxUpdateAdapter=new TaxUpdateAdapter(__db);
        this.attachmentUpdateAdapter=new AttachmentUpdateAdapter(__db);
    }

    /**
     * Each write method builds a new callable holding this DAO and its argument, then wraps it in
     * a new ka.a_2. Nothing in this body touches the database directly.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertEstimate(final EstimateEntity estimateEntity) {
        EstimateInsertCallable callable = new EstimateInsertCallable(this, estimateEntity);
        return new ka.a_2<>(callable);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertTerms(final AttachmentEntity attachmentEntity) {
        InsertRecordCall call = new InsertRecordCall(this,attachmentEntity );
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertBusiness(final BusinessEntity businessEntity) {
        DeleteRecordCall call  =new DeleteRecordCall(this,businessEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertTax(final TaxEntity taxEntity) {
        PaymentUpdateCallable call = new PaymentUpdateCallable(this,taxEntity  );
        return new ka.a_2<>(call);
    }

    /**
     * The list is passed to the callable as is. Its element type is not checked here.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertClients(final ArrayList arrayList) {
        DeleteEntitiesCall call = new DeleteEntitiesCall(this,arrayList    );
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertClient(final ClientEntity clientEntity) {
        ClientUpdateCallable call = new ClientUpdateCallable(this,clientEntity    );
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertItems(final ItemsEntity itemsEntity) {
        TaxInsertCallable call= new TaxInsertCallable(this,itemsEntity    );
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateItems(final ItemsEntity itemsEntity) {
        ItemsInsertCallable call= new ItemsInsertCallable(this,itemsEntity    );
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateEstimate(final EstimateEntity estimateEntity) {
        ContactUpdateCallable call= new ContactUpdateCallable(this,estimateEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateEstimates(final ArrayList arrayList) {
        ClientListUpdateCallable call= new ClientListUpdateCallable(this,arrayList);
        return new ka.a_2<>(call);
    }

    /**
     * This passes the given list straight to businessInsertAdapter.f inside the bracket below and
     * returns the result unchanged.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final ArrayList findEstimatesByIds(final ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        // These calls keep a fixed order: b() and c() before the try, k() only after f() has
        // returned, and i() in finally. If f() throws, k() is skipped and only i() runs. If c()
        // itself throws, neither k() nor i() runs, because it sits outside the try.
        roomDatabase.b();
        roomDatabase.c();
        try {
            ArrayList businessDao = this.businessInsertAdapter.f(arrayList);
            // This must stay between f() and the return so that it is reached only when f()
            // completes without throwing.
            roomDatabase.k();
            return businessDao;
        } finally {
            roomDatabase.i();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateTerms(final AttachmentEntity termsEntity) {
        InsertAttachmentCall attachmentCall = new InsertAttachmentCall(this,termsEntity);
        return new ka.a_2<>(attachmentCall);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateBusiness(final BusinessEntity businessEntity) {
        BusinessInsertCallable call=new BusinessInsertCallable(this,businessEntity);
        return new ka.a_2<>(call);
    }

    /**
     * This passes the given list straight to signatureReplaceAdapter.f inside the bracket below
     * and returns the result unchanged.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final ArrayList findTaxesByIds(final ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        // This uses the same b(), c(), k(), i() bracket as findEstimatesByIds. Keep k() after f()
        // and i() in finally.
        roomDatabase.b();
        roomDatabase.c();
        try {
            ArrayList signatureDao = this.signatureReplaceAdapter.f(arrayList);
            roomDatabase.k();
            return signatureDao;
        } finally {
            roomDatabase.i();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateClient(final ClientEntity clientEntity) {
        ClientInsertCallable call= new ClientInsertCallable(this,clientEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 deleteClient(final ClientEntity clientEntity) {
        ClientUpsertCallable call= new ClientUpsertCallable(this,clientEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 deleteClients(final ArrayList arrayList) {
        ExpenseListInsertTask call= new ExpenseListInsertTask(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertPayment(final PaymentEntity saveCall) {
        AttachmentInsertTask call= new AttachmentInsertTask(this,saveCall);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertSignature(final SignatureEntity saveCall) {
        SignatureInsertCallable call= new SignatureInsertCallable(this,saveCall);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertPayments(final ArrayList arrayList) {
        SignatureListWriteCallable call= new SignatureListWriteCallable(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updatePayment(final PaymentEntity saveCall) {
        ExpenseInsertTask call = new ExpenseInsertTask(this,saveCall);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updatePayments(final ArrayList arrayList) {
        PaymentListWriteCallable call= new PaymentListWriteCallable(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 deleteEstimate(final EstimateEntity saveCall) {
        EstimateReplaceCallable call= new EstimateReplaceCallable(this,saveCall);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 deleteEstimates(final ArrayList arrayList) {
        DeleteTermsCall call= new DeleteTermsCall(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 deleteInvoices(final ArrayList arrayList) {
        TermsListWriteCallable call= new TermsListWriteCallable(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertAttachment(final TermsEntity termsEntity) {
        ClientListAdapter call = new ClientListAdapter(this,termsEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertInvoice(final InvoiceEntity invoiceEntity) {
        InvoiceRowInsertCallable call = new InvoiceRowInsertCallable(this,invoiceEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateAttachment(final TermsEntity termsEntity) {
        TaxInsertTask call= new TaxInsertTask(this,termsEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertInvoices(final ArrayList arrayList) {
        BatchCountCallable call= new BatchCountCallable(this,arrayList);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 updateInvoice(final InvoiceEntity invoiceEntity) {
        InvoiceInsertCallable call= new InvoiceInsertCallable(this,invoiceEntity);
        return new ka.a_2<>(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ArrayList replaceTaxes(final ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        // This uses the same bracket as findEstimatesByIds, around taxReplaceAdapter.f. The list
        // it returns is handed back unchanged.
        roomDatabase.b();
        roomDatabase.c();
        try {
            ArrayList taxDao = this.taxReplaceAdapter.f(arrayList);
            roomDatabase.k();
            return taxDao;
        } finally {
            roomDatabase.i();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ka.a_2 insertClientList(final ArrayList arrayList) {
        ClientListInsertTask saveCall = new ClientListInsertTask(this,arrayList);
        return new ka.a_2<>(saveCall);
    }

    /**
     * Businesses are ordered by updateTime, newest first. Every row is returned with no filter.
     */
    @Override
    public final ArrayList getAllBusiness() {
        // The SQL has no ? placeholders. Businesses with equal updateTime come back in no defined
        // order.
        o_2 statement = o_2.Q(0, "SELECT * FROM business ORDER BY updateTime DESC");
        RoomDatabase db = this.database;
        db.b();
        Cursor cursor = db.j(statement);
        try {
            // Column positions are looked up by name once, before the loop, so the column order
            // produced by SELECT * does not matter and every row reuses the same indices.
            int columnIndexOrThrow = b_2.a(cursor, "createTime");
            int columnIndexOrThrow2 = b_2.a(cursor, "updateTime");
            int columnIndexOrThrow3 = b_2.a(cursor, "priority");
            int columnIndexOrThrow4 = b_2.a(cursor, "name");
            int columnIndexOrThrow5 = b_2.a(cursor, "phone");
            int columnIndexOrThrow6 = b_2.a(cursor, "email");
            int columnIndexOrThrow7 = b_2.a(cursor, "addressLine1");
            int columnIndexOrThrow8 = b_2.a(cursor, "addressLine2");
            int columnIndexOrThrow9 = b_2.a(cursor, "website");
            int columnIndexOrThrow10 = b_2.a(cursor, "postalCode");
            int columnIndexOrThrow11 = b_2.a(cursor, "logo");
            int columnIndexOrThrow12 = b_2.a(cursor, "tagLine");
            int columnIndexOrThrow13 = b_2.a(cursor, "InvoicePrefix");
            int columnIndexOrThrow14 = b_2.a(cursor, "InvoiceSuffix");
            int columnIndexOrThrow15 = b_2.a(cursor, "estimatePrefix");
            int columnIndexOrThrow16 = b_2.a(cursor, "estimateSuffix");
            int columnIndexOrThrow17 = b_2.a(cursor, "invoiceName");
            int columnIndexOrThrow18 = b_2.a(cursor, "estimateName");
            int columnIndexOrThrow19 = b_2.a(cursor, "dueDays");
            int columnIndexOrThrow20 = b_2.a(cursor, "templateId");
            int columnIndexOrThrow21 = b_2.a(cursor, "dateFormat");
            int columnIndexOrThrow22 = b_2.a(cursor, "numFormat");
            int columnIndexOrThrow23 = b_2.a(cursor, "fractionDigits");
            int columnIndexOrThrow24 = b_2.a(cursor, "country");
            int columnIndexOrThrow25 = b_2.a(cursor, "currencyCode");
            int columnIndexOrThrow26 = b_2.a(cursor, "currencySymbol");
            int columnIndexOrThrow27 = b_2.a(cursor, "currencySymbolFull");
            int columnIndexOrThrow28 = b_2.a(cursor, "themeColor");
            int columnIndexOrThrow29 = b_2.a(cursor, "backAlign");
            int columnIndexOrThrow30 = b_2.a(cursor, "backRes");
            int columnIndexOrThrow31 = b_2.a(cursor, "signSize");
            int columnIndexOrThrow32 = b_2.a(cursor, "vip");
            // The list is sized from the row count. With no business rows the loop never runs, and
            // an empty list, not null, is returned.
            ArrayList<BusinessEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BusinessEntity businessEntity = new BusinessEntity();
                businessEntity.createTime = cursor.getLong(columnIndexOrThrow);
                businessEntity.updateTime = cursor.getLong(columnIndexOrThrow2);
                businessEntity.priority = cursor.getLong(columnIndexOrThrow3);
                // Text columns keep SQL NULL as Java null. The int, long and float columns in this
                // loop are read without a null check.
                businessEntity.name = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                businessEntity.phone = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                businessEntity.email = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                businessEntity.addressLine1 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                businessEntity.addressLine2 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                businessEntity.website = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                businessEntity.postalCode = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                businessEntity.logo = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                businessEntity.tagLine = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                businessEntity.invoicePrefix = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                businessEntity.invoiceSuffix = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                businessEntity.estimatePrefix = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                businessEntity.estimateSuffix = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                businessEntity.invoiceName = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                businessEntity.estimateName = cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18);
                businessEntity.dueDays = cursor.getInt(columnIndexOrThrow19);
                businessEntity.templateId = cursor.getInt(columnIndexOrThrow20);
                businessEntity.dateFormat = cursor.getInt(columnIndexOrThrow21);
                businessEntity.numFormat = cursor.getInt(columnIndexOrThrow22);
                businessEntity.fractionDigits = cursor.getInt(columnIndexOrThrow23);
                businessEntity.country = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                businessEntity.currencyCode = cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25);
                businessEntity.currencySymbol = cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26);
                businessEntity.currencySymbolFull = cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27);
                businessEntity.themeColor = cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28);
                businessEntity.backAlign = cursor.getInt(columnIndexOrThrow29);
                businessEntity.backRes = cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30);
                businessEntity.signSize = cursor.getFloat(columnIndexOrThrow31);
                // Any nonzero integer stored in vip becomes true, and only 0 becomes false.
                businessEntity.vip = cursor.getInt(columnIndexOrThrow32) != 0 ? true : false;
                arrayList.add(businessEntity);
            }
            return arrayList;
        } finally {
            // This runs on both the return path and the exception path, so the cursor is closed
            // and the statement released even when reading a row fails.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final ArrayList getAllClient(final long businessId) {
        // A client whose status is NULL is left out, along with one whose status is -1, because in
        // SQL a comparison with NULL is never true. Clients of other businesses are never
        // returned.
        o_2 statement = o_2.Q(1, "SELECT * FROM client WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC");
        // The SQL has a single ? placeholder, and businessId is passed here with index 1.
        statement.A(1, businessId);
        RoomDatabase db = this.database;
        db.b();
        Cursor cursor = db.j(statement);
        try {
            // Column positions are resolved by name once, before the loop, so the order of columns
            // from SELECT * does not matter.
            int columnIndexOrThrow = b_2.a(cursor, "createTime");
            int columnIndexOrThrow2 = b_2.a(cursor, "businessId");
            int columnIndexOrThrow3 = b_2.a(cursor, "updateTime");
            int columnIndexOrThrow4 = b_2.a(cursor, "name");
            int columnIndexOrThrow5 = b_2.a(cursor, "phone");
            int columnIndexOrThrow6 = b_2.a(cursor, "email");
            int columnIndexOrThrow7 = b_2.a(cursor, "addressLine1");
            int columnIndexOrThrow8 = b_2.a(cursor, "addressLine2");
            int columnIndexOrThrow9 = b_2.a(cursor, "shippingLine1");
            int columnIndexOrThrow10 = b_2.a(cursor, "shippingLine2");
            int columnIndexOrThrow11 = b_2.a(cursor, "detail");
            int columnIndexOrThrow12 = b_2.a(cursor, "status");
            // If the business has no matching clients, the loop never runs and an empty list is
            // returned.
            ArrayList<ClientEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.createTime = cursor.getLong(columnIndexOrThrow);
                clientEntity.businessId = cursor.getLong(columnIndexOrThrow2);
                clientEntity.updateTime = cursor.getLong(columnIndexOrThrow3);
                clientEntity.name = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                clientEntity.phone = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                clientEntity.email = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                clientEntity.addressLine1 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                clientEntity.addressLine2 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                clientEntity.shippingLine1 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                clientEntity.shippingLine2 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                clientEntity.detail = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                clientEntity.status = cursor.getInt(columnIndexOrThrow12);
                arrayList.add(clientEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the statement released whether the method returns or
            // throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final ArrayList getAllClientNoStatus() {
        // Unlike getAllClient, this returns every client of every business, including rows with
        // status -1. Rows are ordered by createTime, newest first, not by updateTime.
        o_2 statement = o_2.Q(0, "SELECT * FROM client ORDER BY createTime DESC");
        RoomDatabase db = this.database;
        db.b();
        Cursor cursor = db.j(statement);
        try {
            // Column positions are resolved by name once, before the loop, as in getAllClient.
            int columnIndexOrThrow = b_2.a(cursor, "createTime");
            int columnIndexOrThrow2 = b_2.a(cursor, "businessId");
            int columnIndexOrThrow3 = b_2.a(cursor, "updateTime");
            int columnIndexOrThrow4 = b_2.a(cursor, "name");
            int columnIndexOrThrow5 = b_2.a(cursor, "phone");
            int columnIndexOrThrow6 = b_2.a(cursor, "email");
            int columnIndexOrThrow7 = b_2.a(cursor, "addressLine1");
            int columnIndexOrThrow8 = b_2.a(cursor, "addressLine2");
            int columnIndexOrThrow9 = b_2.a(cursor, "shippingLine1");
            int columnIndexOrThrow10 = b_2.a(cursor, "shippingLine2");
            int columnIndexOrThrow11 = b_2.a(cursor, "detail");
            int columnIndexOrThrow12 = b_2.a(cursor, "status");
            // An empty client table yields an empty list, never null.
            ArrayList<ClientEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.createTime = cursor.getLong(columnIndexOrThrow);
                clientEntity.businessId = cursor.getLong(columnIndexOrThrow2);
                clientEntity.updateTime = cursor.getLong(columnIndexOrThrow3);
                clientEntity.name = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                clientEntity.phone = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                clientEntity.email = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                clientEntity.addressLine1 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                clientEntity.addressLine2 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                clientEntity.shippingLine1 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                clientEntity.shippingLine2 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                clientEntity.detail = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                clientEntity.status = cursor.getInt(columnIndexOrThrow12);
                arrayList.add(clientEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the statement released on both the normal path and the
            // exception path.
            cursor.close();
            statement.release();
        }
    }


}
