package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.cyveria.invoice.database.InvoiceDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Implements InvoiceDao over one RoomDatabase. The write methods return a Single wrapping a
 * per-call callable, while the lookups and the list forms of insertOrReplace run synchronously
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
     * a Single. Nothing in this body touches the database directly.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertEstimate(final EstimateEntity estimateEntity) {
        EstimateInsertCallable callable = new EstimateInsertCallable(this, estimateEntity);
        return Single.fromCallable(callable);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertAttachment(final AttachmentEntity attachmentEntity) {
        InsertRecordCall call = new InsertRecordCall(this,attachmentEntity );
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteBusiness(final BusinessEntity businessEntity) {
        DeleteRecordCall call  =new DeleteRecordCall(this,businessEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteTax(final TaxEntity taxEntity) {
        PaymentUpdateCallable call = new PaymentUpdateCallable(this,taxEntity  );
        return Single.fromCallable(call);
    }

    /**
     * The list is passed to the callable as is.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteClient(final List<ClientEntity> arrayList) {
        DeleteEntitiesCall call = new DeleteEntitiesCall(this,arrayList    );
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteClient(final ClientEntity clientEntity) {
        ClientUpdateCallable call = new ClientUpdateCallable(this,clientEntity    );
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertItems(final ItemsEntity itemsEntity) {
        TaxInsertCallable call= new TaxInsertCallable(this,itemsEntity    );
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceItems(final ItemsEntity itemsEntity) {
        ItemsInsertCallable call= new ItemsInsertCallable(this,itemsEntity    );
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteEstimate(final EstimateEntity estimateEntity) {
        ContactUpdateCallable call= new ContactUpdateCallable(this,estimateEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateClient(final List<ClientEntity> arrayList) {
        ClientListUpdateCallable call= new ClientListUpdateCallable(this,arrayList);
        return Single.fromCallable(call);
    }

    /**
     * This passes the given list straight to businessInsertAdapter.insertAndReturnIdsList inside the bracket below and
     * returns the result unchanged.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final List<Long> insertOrReplaceBusiness(final List<BusinessEntity> arrayList) {
        RoomDatabase roomDatabase = this.database;
        // These calls keep a fixed order: assertNotSuspendingTransaction() and beginTransaction() before the try, setTransactionSuccessful() only after insertAndReturnIdsList() has
        // returned, and endTransaction() in finally. If insertAndReturnIdsList() throws, setTransactionSuccessful() is skipped and only endTransaction() runs. If beginTransaction()
        // itself throws, neither setTransactionSuccessful() nor endTransaction() runs, because it sits outside the try.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            List<Long> businessDao = this.businessInsertAdapter.insertAndReturnIdsList(arrayList);
            // This must stay between insertAndReturnIdsList() and the return so that it is reached only when insertAndReturnIdsList()
            // completes without throwing.
            roomDatabase.setTransactionSuccessful();
            return businessDao;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceAttachment(final AttachmentEntity termsEntity) {
        InsertAttachmentCall attachmentCall = new InsertAttachmentCall(this,termsEntity);
        return Single.fromCallable(attachmentCall);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceBusiness(final BusinessEntity businessEntity) {
        BusinessInsertCallable call=new BusinessInsertCallable(this,businessEntity);
        return Single.fromCallable(call);
    }

    /**
     * This passes the given list straight to signatureReplaceAdapter.insertAndReturnIdsList inside the bracket below
     * and returns the result unchanged.
     */
    @Override // app.invoice.dao.InvoiceDao
    public final List<Long> insertOrReplaceSignature(final List<SignatureEntity> arrayList) {
        RoomDatabase roomDatabase = this.database;
        // This uses the same assertNotSuspendingTransaction(), beginTransaction(), setTransactionSuccessful(), endTransaction() bracket as insertOrReplaceBusiness(List). Keep setTransactionSuccessful() after insertAndReturnIdsList()
        // and endTransaction() in finally.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            List<Long> signatureDao = this.signatureReplaceAdapter.insertAndReturnIdsList(arrayList);
            roomDatabase.setTransactionSuccessful();
            return signatureDao;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertClient(final ClientEntity clientEntity) {
        ClientInsertCallable call= new ClientInsertCallable(this,clientEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceClient(final ClientEntity clientEntity) {
        ClientUpsertCallable call= new ClientUpsertCallable(this,clientEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateEstimate(final List<EstimateEntity> arrayList) {
        ExpenseListInsertTask call= new ExpenseListInsertTask(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertPayment(final PaymentEntity saveCall) {
        PaymentInsertCallable call= new PaymentInsertCallable(this,saveCall);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertSignature(final SignatureEntity saveCall) {
        SignatureInsertCallable call= new SignatureInsertCallable(this,saveCall);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateSignature(final List<SignatureEntity> arrayList) {
        SignatureListWriteCallable call= new SignatureListWriteCallable(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplacePayment(final PaymentEntity saveCall) {
        ExpenseInsertTask call = new ExpenseInsertTask(this,saveCall);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updatePayment(final List<PaymentEntity> arrayList) {
        PaymentListWriteCallable call= new PaymentListWriteCallable(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceEstimate(final EstimateEntity saveCall) {
        EstimateReplaceCallable call= new EstimateReplaceCallable(this,saveCall);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> deleteItems(final List<ItemsEntity> arrayList) {
        DeleteTermsCall call= new DeleteTermsCall(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateTerms(final List<TermsEntity> arrayList) {
        TermsListWriteCallable call= new TermsListWriteCallable(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertTerms(final TermsEntity termsEntity) {
        TermsInsertCallable call = new TermsInsertCallable(this,termsEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertInvoice(final InvoiceEntity invoiceEntity) {
        InvoiceRowInsertCallable call = new InvoiceRowInsertCallable(this,invoiceEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceTerms(final TermsEntity termsEntity) {
        TaxInsertTask call= new TaxInsertTask(this,termsEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateInvoice(final List<InvoiceEntity> arrayList) {
        BatchCountCallable call= new BatchCountCallable(this,arrayList);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Long> insertOrReplaceInvoice(final InvoiceEntity invoiceEntity) {
        InvoiceInsertCallable call= new InvoiceInsertCallable(this,invoiceEntity);
        return Single.fromCallable(call);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final List<Long> insertOrReplaceTax(final List<TaxEntity> arrayList) {
        RoomDatabase roomDatabase = this.database;
        // This uses the same bracket as insertOrReplaceBusiness(List), around taxReplaceAdapter.insertAndReturnIdsList. The list
        // it returns is handed back unchanged.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            List<Long> taxDao = this.taxReplaceAdapter.insertAndReturnIdsList(arrayList);
            roomDatabase.setTransactionSuccessful();
            return taxDao;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Single<Integer> updateBusiness(final List<BusinessEntity> arrayList) {
        ClientListInsertTask saveCall = new ClientListInsertTask(this,arrayList);
        return Single.fromCallable(saveCall);
    }

    /**
     * Businesses are ordered by updateTime, newest first. Every row is returned with no filter.
     */
    @Override
    public final ArrayList getAllBusiness() {
        // The SQL has no ? placeholders. Businesses with equal updateTime come back in no defined
        // order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM business ORDER BY updateTime DESC", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            // Column positions are looked up by name once, before the loop, so the column order
            // produced by SELECT * does not matter and every row reuses the same indices.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine1");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine2");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "website");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "tagLine");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "InvoicePrefix");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "InvoiceSuffix");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "estimatePrefix");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "estimateSuffix");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceName");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "estimateName");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "dueDays");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormat");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "numFormat");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "fractionDigits");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "currencySymbol");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "currencySymbolFull");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "themeColor");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "backAlign");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "backRes");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "signSize");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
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
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM client WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC", 1);
        // The SQL has a single ? placeholder, and businessId is passed here with index 1.
        statement.bindLong(1, businessId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            // Column positions are resolved by name once, before the loop, so the order of columns
            // from SELECT * does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine1");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine2");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "shippingLine1");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "shippingLine2");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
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
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM client ORDER BY createTime DESC", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            // Column positions are resolved by name once, before the loop, as in getAllClient.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine1");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine2");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "shippingLine1");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "shippingLine2");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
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

/**
 * Reads rows from the estimate table through the database field. Both queries bind a businessId
 * and leave out rows whose status is -1. Rows are copied into plain Java objects, so the cursor is
 * not held after a method returns.
 */
    /**
     * Returns every estimate of one business, newest createDate first, skipping rows with status
     * -1. Each row becomes a fresh EstimateEntity, and the list holds them in cursor order.
     */
    @Override
    public final ArrayList getAllEstimate(long businessId) {
        // `status != -1` also drops rows whose status is NULL, since comparing NULL yields NULL
        // rather than true. The same holds for a NULL businessId. Rows with equal createDate have
        // no defined order among themselves; add a second ORDER BY key if callers need a stable
        // sequence. The 1 passed with the SQL matches its single placeholder, so adding a
        // placeholder means changing both.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM estimate WHERE (businessId = ? AND status != -1) ORDER BY createDate DESC", 1);
        int _argIndex = 1;
        // SQLite binding positions start at 1, and this is the only placeholder.
        _statement.bindLong(_argIndex, businessId);

        this.database.assertNotSuspendingTransaction();
        EstimateEntity _item;
        ArrayList<EstimateEntity> _result;
        Cursor _cursor = this.database.query(_statement);
        try {
            // Every column position is looked up once by name before the loop, not once per row.
            // The names must match the table's column names exactly. Because of this, reordering
            // columns in the table does not affect this code, but renaming a column does.
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
            int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndex(_cursor, "namePrefix");
            int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndex(_cursor, "nameSuffix");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
            int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "dueDate");
            // The column is named "po" and is stored into the entity's po field.
            int _cursorIndexOfPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "po");
            int _cursorIndexOfSignature = CursorUtil.getColumnIndex(_cursor, "signature");
            int _cursorIndexOfTaxName = CursorUtil.getColumnIndex(_cursor, "taxName");
            int _cursorIndexOfTaxValue = CursorUtil.getColumnIndex(_cursor, "taxValue");
            int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndex(_cursor, "taxTotalValue");
            int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
            int _cursorIndexOfDiscountName = CursorUtil.getColumnIndex(_cursor, "discountName");
            int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndex(_cursor, "discountValue");
            int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndex(_cursor, "discountTotalValue");
            int _cursorIndexOfDiscountType = CursorUtil.getColumnIndex(_cursor, "discountType");
            int _cursorIndexOfShippingValue = CursorUtil.getColumnIndex(_cursor, "shippingValue");
            int _cursorIndexOfSubtotal = CursorUtil.getColumnIndex(_cursor, "subtotal");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
            int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndex(_cursor, "itemsInfo");
            int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndex(_cursor, "termsInfo");
            int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndex(_cursor, "paymentInfo");
            int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndex(_cursor, "taxInfo");
            int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndex(_cursor, "attachInfo");
            int _cursorIndexOfClientName = CursorUtil.getColumnIndex(_cursor, "clientName");
            int _cursorIndexOfClientPhone = CursorUtil.getColumnIndex(_cursor, "clientPhone");
            int _cursorIndexOfClientEmail = CursorUtil.getColumnIndex(_cursor, "clientEmail");
            int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndex(_cursor, "clientAddressLine1");
            int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndex(_cursor, "clientAddressLine2");
            int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndex(_cursor, "clientShippingLine1");
            int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndex(_cursor, "clientShippingLine2");
            int _cursorIndexOfClientDetail = CursorUtil.getColumnIndex(_cursor, "clientDetail");
            int _cursorIndexOfBusinessName = CursorUtil.getColumnIndex(_cursor, "businessName");
            int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndex(_cursor, "businessPhone");
            int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndex(_cursor, "businessEmail");
            int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndex(_cursor, "businessAddressLine1");
            int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndex(_cursor, "businessAddressLine2");
            int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndex(_cursor, "businessWebsite");
            int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndex(_cursor, "businessPostalCode");
            int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndex(_cursor, "businessLogo");
            int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndex(_cursor, "businessTagLine");
            int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndex(_cursor, "businessTableName");
            int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndex(_cursor, "businessDueDays");
            int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndex(_cursor, "businessTemplateId");
            int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndex(_cursor, "businessDateFormat");
            int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndex(_cursor, "businessNumFormat");
            int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndex(_cursor, "businessFractionDigits");
            int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndex(_cursor, "businessCountry");
            int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndex(_cursor, "businessCurrencyCode");
            int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndex(_cursor, "businessCurrencySymbol");
            int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndex(_cursor, "businessCurrencySymbolFull");
            int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndex(_cursor, "businessThemeColor");
            int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndex(_cursor, "businessBackAlign");
            int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndex(_cursor, "businessBackRes");
            int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndex(_cursor, "businessSignSize");
            int _cursorIndexOfMadeInvoice = CursorUtil.getColumnIndex(_cursor, "madeInvoice");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            // Sized to the row count up front. When nothing matches, the loop body never runs and
            // an empty list is returned, never null.
            _result = new ArrayList<EstimateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _item = new EstimateEntity();
                final long _tmpCreateTime;
                // Long, int and float columns are read with no NULL check because the entity
                // fields are primitives and cannot hold null. Whatever getLong returns for a NULL
                // column is stored as-is.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _item.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.updateTime = _tmpUpdateTime;
                final String _tmpName;
                // Text columns are checked with isNull first, so an SQL NULL stays a Java null on
                // the entity rather than becoming some other value. Callers must therefore be
                // ready for null in every String field, including name.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _item.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _item.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _item.dueDate = _tmpDueDate;
                final String _tmpPurchaseOrder;
                if (_cursor.isNull(_cursorIndexOfPurchaseOrder)) {
                    _tmpPurchaseOrder = null;
                } else {
                    _tmpPurchaseOrder = _cursor.getString(_cursorIndexOfPurchaseOrder);
                }
                _item.po = _tmpPurchaseOrder;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _item.taxName = _tmpTaxName;
                // Amounts such as tax, discount, shipping, subtotal and total are kept as text and
                // copied through unchanged. No numeric parsing or rounding happens here, so
                // formatting is whatever was written to the row.
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _item.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _item.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _item.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _item.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _item.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _item.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _item.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _item.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _item.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _item.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _item.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _item.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _item.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _item.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _item.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _item.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _item.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _item.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _item.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _item.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _item.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _item.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _item.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _item.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _item.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _item.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _item.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _item.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _item.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _item.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _item.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _item.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _item.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _item.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _item.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _item.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _item.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _item.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _item.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _item.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _item.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _item.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _item.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                // Read as a float, so a value stored with more precision than a float holds is
                // rounded here.
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _item.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
                // Any nonzero integer counts as true, not just 1. For example 0 gives false, while
                // 1 and 2 both give true. A NULL in this column reaches here through getInt, with
                // no isNull check like the text columns have.
                _tmpMadeInvoice = _tmp != 0;
                _item.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // Rows with status -1 are filtered out by the query, so this value is never -1 in
                // the returned list.
                _item.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.language = _tmpLanguage;
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // Runs even when reading a row throws, so the cursor is closed and the statement
            // released on every path. The statement must not be touched after this point. If an
            // exception escapes, nothing is returned and the partly filled list is dropped.
            _statement.release();
        }

        // The list belongs to the caller; the cursor it was read from is already closed.
        return _result;
    }

    /**
     * Returns the distinct client names used on a business's estimates, skipping rows with status
     * -1. Despite the name, no estimate data beyond clientName is returned.
     */
    @Override
    public final ArrayList getAllEstimateForClientName(long businessId) {
        // One row per distinct clientName, so repeated names collapse to a single entry. Rows
        // whose clientName is NULL also collapse into one group, which comes back as a single null
        // element. SQLite sorts NULL below every value, so with DESC that element lands last.
        // Under the default binary collation the sort is case-sensitive: "apple" and "Zed" come
        // back as "apple", "Zed", because lowercase bytes are higher than uppercase ones.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT clientName FROM estimate WHERE (businessId = ? AND status != -1) GROUP BY clientName  ORDER BY clientName DESC", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, businessId);

        this.database.assertNotSuspendingTransaction();
        ArrayList<String> _result;
        Cursor _cursor = this.database.query(_statement);
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Only one column is selected, so position 0 is always clientName. Adding columns
                // to the SELECT would require looking positions up by name, as getAllEstimate
                // does.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

/**
 * Room data access for estimates. Reads every estimate row, with its client, business and
 * settings columns, from the database into a list.
 */
  /**
   * Returns every estimate row as a new mutable ArrayList, newest first, with each column mapped
   * onto an EstimateEntity field of the same name.
   */
  @Override
  public final ArrayList<EstimateEntity> getAllEstimateNoStatus() {
    // The query has no WHERE clause, so estimates of every status are returned, newest createTime
    // first. Rows with equal createTime come back in no defined order. The SQL has no
    // placeholders, so nothing is bound to the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM estimate ORDER BY createTime DESC", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Every column is looked up by name, once, before the loop. With SELECT * the position of
      // each column depends on the table layout, so looking up by name keeps each field matched to
      // its column if columns are added or reordered. Doing it outside the loop avoids a fresh
      // lookup for every column of every row.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndex(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndex(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "dueDate");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndex(_cursor, "po");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndex(_cursor, "signature");
      final int _cursorIndexOfTaxName = CursorUtil.getColumnIndex(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndex(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndex(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = CursorUtil.getColumnIndex(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndex(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndex(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndex(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndex(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndex(_cursor, "subtotal");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndex(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndex(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndex(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndex(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndex(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndex(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndex(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndex(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndex(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndex(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndex(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndex(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = CursorUtil.getColumnIndex(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndex(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndex(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndex(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndex(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndex(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndex(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndex(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndex(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndex(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndex(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndex(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndex(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndex(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndex(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndex(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndex(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndex(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndex(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndex(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndex(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndex(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndex(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndex(_cursor, "businessSignSize");
      final int _cursorIndexOfMadeInvoice = CursorUtil.getColumnIndex(_cursor, "madeInvoice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      // The list is sized from the row count so it does not have to grow while filling. An empty
      // table gives an empty list, never null.
      final ArrayList<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final EstimateEntity _item;
        // A fresh entity is built for each row, so no two list elements share an object.
        _item = new EstimateEntity();
        // Unlike the text fields, the long, int and float fields are read with no isNull check. A
        // NULL in createTime, businessId, updateTime, createDate, dueDate or any numeric business
        // setting does not stay null. It lands as whatever the cursor getter returns for that
        // column.
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // Every text column follows this rule. A SQL NULL stays null on the entity, and getString
        // is only called once isNull has returned false. Callers must handle a missing value
        // separately from an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfName);
          _item.name = _tmp;
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _item.namePrefix = null;
        } else {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfNamePrefix);
          _item.namePrefix = _tmp_1;
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _item.nameSuffix = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfNameSuffix);
          _item.nameSuffix = _tmp_2;
        }
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _item.po = null;
        } else {
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfPo);
          _item.po = _tmp_3;
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _item.signature = null;
        } else {
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfSignature);
          _item.signature = _tmp_4;
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _item.taxName = null;
        } else {
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfTaxName);
          _item.taxName = _tmp_5;
        }
        // Tax, discount, shipping, subtotal and total amounts are read as text, not as numbers. No
        // parsing or rounding happens here, so the caller gets the stored string exactly as it was
        // written.
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _item.taxValue = null;
        } else {
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfTaxValue);
          _item.taxValue = _tmp_6;
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _item.taxTotalValue = null;
        } else {
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfTaxTotalValue);
          _item.taxTotalValue = _tmp_7;
        }
        // The tax and discount types are plain ints copied as stored. Nothing here checks their
        // range.
        _item.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _item.discountName = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfDiscountName);
          _item.discountName = _tmp_8;
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _item.discountValue = null;
        } else {
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountValue);
          _item.discountValue = _tmp_9;
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _item.discountTotalValue = null;
        } else {
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfDiscountTotalValue);
          _item.discountTotalValue = _tmp_10;
        }
        _item.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _item.shippingValue = null;
        } else {
          final String _tmp_11;
          _tmp_11 = _cursor.getString(_cursorIndexOfShippingValue);
          _item.shippingValue = _tmp_11;
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _item.subtotal = null;
        } else {
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfSubtotal);
          _item.subtotal = _tmp_12;
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfTotal);
          _item.total = _tmp_13;
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _item.itemsInfo = null;
        } else {
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfItemsInfo);
          _item.itemsInfo = _tmp_14;
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _item.termsInfo = null;
        } else {
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfTermsInfo);
          _item.termsInfo = _tmp_15;
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _item.paymentInfo = null;
        } else {
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfPaymentInfo);
          _item.paymentInfo = _tmp_16;
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _item.taxInfo = null;
        } else {
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfTaxInfo);
          _item.taxInfo = _tmp_17;
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _item.attachInfo = null;
        } else {
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfAttachInfo);
          _item.attachInfo = _tmp_18;
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfClientName);
          _item.clientName = _tmp_19;
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _item.clientPhone = null;
        } else {
          final String _tmp_20;
          _tmp_20 = _cursor.getString(_cursorIndexOfClientPhone);
          _item.clientPhone = _tmp_20;
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _item.clientEmail = null;
        } else {
          final String _tmp_21;
          _tmp_21 = _cursor.getString(_cursorIndexOfClientEmail);
          _item.clientEmail = _tmp_21;
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _item.clientAddressLine1 = null;
        } else {
          final String _tmp_22;
          _tmp_22 = _cursor.getString(_cursorIndexOfClientAddressLine1);
          _item.clientAddressLine1 = _tmp_22;
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _item.clientAddressLine2 = null;
        } else {
          final String _tmp_23;
          _tmp_23 = _cursor.getString(_cursorIndexOfClientAddressLine2);
          _item.clientAddressLine2 = _tmp_23;
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _item.clientShippingLine1 = null;
        } else {
          final String _tmp_24;
          _tmp_24 = _cursor.getString(_cursorIndexOfClientShippingLine1);
          _item.clientShippingLine1 = _tmp_24;
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _item.clientShippingLine2 = null;
        } else {
          final String _tmp_25;
          _tmp_25 = _cursor.getString(_cursorIndexOfClientShippingLine2);
          _item.clientShippingLine2 = _tmp_25;
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _item.clientDetail = null;
        } else {
          final String _tmp_26;
          _tmp_26 = _cursor.getString(_cursorIndexOfClientDetail);
          _item.clientDetail = _tmp_26;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _item.businessName = null;
        } else {
          final String _tmp_27;
          _tmp_27 = _cursor.getString(_cursorIndexOfBusinessName);
          _item.businessName = _tmp_27;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _item.businessPhone = null;
        } else {
          final String _tmp_28;
          _tmp_28 = _cursor.getString(_cursorIndexOfBusinessPhone);
          _item.businessPhone = _tmp_28;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _item.businessEmail = null;
        } else {
          final String _tmp_29;
          _tmp_29 = _cursor.getString(_cursorIndexOfBusinessEmail);
          _item.businessEmail = _tmp_29;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _item.businessAddressLine1 = null;
        } else {
          final String _tmp_30;
          _tmp_30 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
          _item.businessAddressLine1 = _tmp_30;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _item.businessAddressLine2 = null;
        } else {
          final String _tmp_31;
          _tmp_31 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
          _item.businessAddressLine2 = _tmp_31;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _item.businessWebsite = null;
        } else {
          final String _tmp_32;
          _tmp_32 = _cursor.getString(_cursorIndexOfBusinessWebsite);
          _item.businessWebsite = _tmp_32;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _item.businessPostalCode = null;
        } else {
          final String _tmp_33;
          _tmp_33 = _cursor.getString(_cursorIndexOfBusinessPostalCode);
          _item.businessPostalCode = _tmp_33;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _item.businessLogo = null;
        } else {
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfBusinessLogo);
          _item.businessLogo = _tmp_34;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _item.businessTagLine = null;
        } else {
          final String _tmp_35;
          _tmp_35 = _cursor.getString(_cursorIndexOfBusinessTagLine);
          _item.businessTagLine = _tmp_35;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _item.businessTableName = null;
        } else {
          final String _tmp_36;
          _tmp_36 = _cursor.getString(_cursorIndexOfBusinessTableName);
          _item.businessTableName = _tmp_36;
        }
        // The due days, template, date format, number format and fraction digits settings are
        // copied as stored ints, with no range check or default applied here.
        _item.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _item.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _item.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _item.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _item.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _item.businessCountry = null;
        } else {
          final String _tmp_37;
          _tmp_37 = _cursor.getString(_cursorIndexOfBusinessCountry);
          _item.businessCountry = _tmp_37;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _item.businessCurrencyCode = null;
        } else {
          final String _tmp_38;
          _tmp_38 = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
          _item.businessCurrencyCode = _tmp_38;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _item.businessCurrencySymbol = null;
        } else {
          final String _tmp_39;
          _tmp_39 = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
          _item.businessCurrencySymbol = _tmp_39;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _item.businessCurrencySymbolFull = null;
        } else {
          final String _tmp_40;
          _tmp_40 = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
          _item.businessCurrencySymbolFull = _tmp_40;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _item.businessThemeColor = null;
        } else {
          final String _tmp_41;
          _tmp_41 = _cursor.getString(_cursorIndexOfBusinessThemeColor);
          _item.businessThemeColor = _tmp_41;
        }
        _item.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _item.businessBackRes = null;
        } else {
          final String _tmp_42;
          _tmp_42 = _cursor.getString(_cursorIndexOfBusinessBackRes);
          _item.businessBackRes = _tmp_42;
        }
        // The sign size is the only float column and is read with getFloat. The other numeric
        // settings are read as ints.
        _item.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        final boolean _tmp_43;
        // The flag is stored as an integer: 0 reads as false, and any other value, such as 1 or
        // -1, reads as true. There is no isNull check here, so a NULL in this column cannot be
        // told apart from a stored value.
        _tmp_43 = _cursor.getInt(_cursorIndexOfMadeInvoice) != 0;
        _item.madeInvoice = _tmp_43;
        // The status is copied as stored and never used to filter rows. Callers that only want
        // certain statuses must filter the returned list themselves.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          final String _tmp_44;
          _tmp_44 = _cursor.getString(_cursorIndexOfLanguage);
          _item.language = _tmp_44;
        }
        // Rows are appended in cursor order, so the list keeps the newest-first order set by the
        // query.
        _result.add(_item);
      }
      // Every value has already been copied out of the cursor into plain Java fields. The list
      // therefore stays usable after the cursor is closed in the finally block.
      return _result;
    } finally {
      // The finally block runs both on normal return and on any exception thrown while mapping
      // rows. Once the cursor has been opened, it is always closed and the statement always
      // released.
      _cursor.close();
      _statement.release();
    }
  }

// Reads invoice rows and client name lists from the database, mapping each column
// to the matching InvoiceEntity field.
    /**
     * Returns every invoice of one business, newest createDate first. The query sets no order for
     * rows that share a createDate. If nothing matches, the result is an empty list, not null.
     */
    @Override
    public final ArrayList getAllInvoice(long businessId) {
        // The query takes businessId as its only parameter and leaves out rows whose status is -1.
        // getAllInvoiceForClientName uses the same filter, so both methods count the same
        // invoices.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM invoice WHERE (businessId = ? AND status != -1) ORDER BY createDate DESC", 1);
        query.bindLong(1, businessId);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Each column index is looked up once, by name, before the loop, and every row then
            // reuses it. This way the mapping does not depend on the column order that SELECT *
            // returns.
            int columnIndexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int columnIndexBusinessId = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int columnIndexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int columnIndexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexNamePrefix = CursorUtil.getColumnIndexOrThrow(cursor, "namePrefix");
            int columnIndexNameSuffix = CursorUtil.getColumnIndexOrThrow(cursor, "nameSuffix");
            int columnIndexCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int columnIndexDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int columnIndexPo = CursorUtil.getColumnIndexOrThrow(cursor, "po");
            int columnIndexSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int columnIndexTaxName = CursorUtil.getColumnIndexOrThrow(cursor, "taxName");
            int columnIndexTaxValue = CursorUtil.getColumnIndexOrThrow(cursor, "taxValue");
            int columnIndexTaxTotalValue = CursorUtil.getColumnIndexOrThrow(cursor, "taxTotalValue");
            int columnIndexTaxType = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
            int columnIndexDiscountName = CursorUtil.getColumnIndexOrThrow(cursor, "discountName");
            int columnIndexDiscountValue = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
            int columnIndexDiscountTotalValue = CursorUtil.getColumnIndexOrThrow(cursor, "discountTotalValue");
            int columnIndexDiscountType = CursorUtil.getColumnIndexOrThrow(cursor, "discountType");
            int columnIndexShippingValue = CursorUtil.getColumnIndexOrThrow(cursor, "shippingValue");
            int columnIndexSubtotal = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal");
            int columnIndexTotal = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int columnIndexPartlyTotal = CursorUtil.getColumnIndexOrThrow(cursor, "partlyTotal");
            int columnIndexItemsInfo = CursorUtil.getColumnIndexOrThrow(cursor, "itemsInfo");
            int columnIndexTermsInfo = CursorUtil.getColumnIndexOrThrow(cursor, "termsInfo");
            int columnIndexPaymentInfo = CursorUtil.getColumnIndexOrThrow(cursor, "paymentInfo");
            int columnIndexTaxInfo = CursorUtil.getColumnIndexOrThrow(cursor, "taxInfo");
            int columnIndexAttachInfo = CursorUtil.getColumnIndexOrThrow(cursor, "attachInfo");
            int columnIndexClientName = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int columnIndexClientPhone = CursorUtil.getColumnIndexOrThrow(cursor, "clientPhone");
            int columnIndexClientEmail = CursorUtil.getColumnIndexOrThrow(cursor, "clientEmail");
            int columnIndexClientAddressLine1 = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine1");
            int columnIndexClientAddressLine2 = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine2");
            int columnIndexClientShippingLine1 = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine1");
            int columnIndexClientShippingLine2 = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine2");
            int columnIndexClientDetail = CursorUtil.getColumnIndexOrThrow(cursor, "clientDetail");
            int columnIndexBusinessName = CursorUtil.getColumnIndexOrThrow(cursor, "businessName");
            int columnIndexBusinessPhone = CursorUtil.getColumnIndexOrThrow(cursor, "businessPhone");
            int columnIndexBusinessEmail = CursorUtil.getColumnIndexOrThrow(cursor, "businessEmail");
            int columnIndexBusinessAddressLine1 = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine1");
            int columnIndexBusinessAddressLine2 = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine2");
            int columnIndexBusinessWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "businessWebsite");
            int columnIndexBusinessPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "businessPostalCode");
            int columnIndexBusinessLogo = CursorUtil.getColumnIndexOrThrow(cursor, "businessLogo");
            int columnIndexBusinessTagLine = CursorUtil.getColumnIndexOrThrow(cursor, "businessTagLine");
            int columnIndexBusinessTableName = CursorUtil.getColumnIndexOrThrow(cursor, "businessTableName");
            int columnIndexBusinessDueDays = CursorUtil.getColumnIndexOrThrow(cursor, "businessDueDays");
            int columnIndexBusinessTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "businessTemplateId");
            int columnIndexBusinessDateFormat = CursorUtil.getColumnIndexOrThrow(cursor, "businessDateFormat");
            int columnIndexBusinessNumFormat = CursorUtil.getColumnIndexOrThrow(cursor, "businessNumFormat");
            int columnIndexBusinessFractionDigits = CursorUtil.getColumnIndexOrThrow(cursor, "businessFractionDigits");
            int columnIndexBusinessCountry = CursorUtil.getColumnIndexOrThrow(cursor, "businessCountry");
            int columnIndexBusinessCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencyCode");
            int columnIndexBusinessCurrencySymbol = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbol");
            int columnIndexBusinessCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbolFull");
            int columnIndexBusinessThemeColor = CursorUtil.getColumnIndexOrThrow(cursor, "businessThemeColor");
            int columnIndexBusinessBackAlign = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackAlign");
            int columnIndexBusinessBackRes = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackRes");
            int columnIndexBusinessSignSize = CursorUtil.getColumnIndexOrThrow(cursor, "businessSignSize");
            int columnIndexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexExportTimes = CursorUtil.getColumnIndexOrThrow(cursor, "exportTimes");
            int columnIndexLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            // The list is sized from the row count, so it does not have to grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceEntity invoiceEntity = new InvoiceEntity();
                // Numeric columns are read without a null check, unlike the text columns. A NULL
                // in one of them is therefore not turned into null on the entity.
                invoiceEntity.createTime = cursor.getLong(columnIndexCreateTime);
                invoiceEntity.businessId = cursor.getLong(columnIndexBusinessId);
                invoiceEntity.updateTime = cursor.getLong(columnIndexUpdateTime);
                // Text columns map SQL NULL to a null field. An empty string stays an empty
                // string.
                invoiceEntity.name = cursor.isNull(columnIndexName) ? null : cursor.getString(columnIndexName);
                invoiceEntity.namePrefix = cursor.isNull(columnIndexNamePrefix) ? null : cursor.getString(columnIndexNamePrefix);
                invoiceEntity.nameSuffix = cursor.isNull(columnIndexNameSuffix) ? null : cursor.getString(columnIndexNameSuffix);
                invoiceEntity.createDate = cursor.getLong(columnIndexCreateDate);
                invoiceEntity.dueDate = cursor.getLong(columnIndexDueDate);
                invoiceEntity.po = cursor.isNull(columnIndexPo) ? null : cursor.getString(columnIndexPo);
                invoiceEntity.signature = cursor.isNull(columnIndexSignature) ? null : cursor.getString(columnIndexSignature);
                invoiceEntity.taxName = cursor.isNull(columnIndexTaxName) ? null : cursor.getString(columnIndexTaxName);
                invoiceEntity.taxValue = cursor.isNull(columnIndexTaxValue) ? null : cursor.getString(columnIndexTaxValue);
                invoiceEntity.taxTotalValue = cursor.isNull(columnIndexTaxTotalValue) ? null : cursor.getString(columnIndexTaxTotalValue);
                invoiceEntity.taxType = cursor.getInt(columnIndexTaxType);
                invoiceEntity.discountName = cursor.isNull(columnIndexDiscountName) ? null : cursor.getString(columnIndexDiscountName);
                invoiceEntity.discountValue = cursor.isNull(columnIndexDiscountValue) ? null : cursor.getString(columnIndexDiscountValue);
                invoiceEntity.discountTotalValue = cursor.isNull(columnIndexDiscountTotalValue) ? null : cursor.getString(columnIndexDiscountTotalValue);
                invoiceEntity.discountType = cursor.getInt(columnIndexDiscountType);
                invoiceEntity.shippingValue = cursor.isNull(columnIndexShippingValue) ? null : cursor.getString(columnIndexShippingValue);
                invoiceEntity.subtotal = cursor.isNull(columnIndexSubtotal) ? null : cursor.getString(columnIndexSubtotal);
                invoiceEntity.total = cursor.isNull(columnIndexTotal) ? null : cursor.getString(columnIndexTotal);
                invoiceEntity.partlyTotal = cursor.isNull(columnIndexPartlyTotal) ? null : cursor.getString(columnIndexPartlyTotal);
                invoiceEntity.itemsInfo = cursor.isNull(columnIndexItemsInfo) ? null : cursor.getString(columnIndexItemsInfo);
                invoiceEntity.termsInfo = cursor.isNull(columnIndexTermsInfo) ? null : cursor.getString(columnIndexTermsInfo);
                invoiceEntity.paymentInfo = cursor.isNull(columnIndexPaymentInfo) ? null : cursor.getString(columnIndexPaymentInfo);
                invoiceEntity.taxInfo = cursor.isNull(columnIndexTaxInfo) ? null : cursor.getString(columnIndexTaxInfo);
                invoiceEntity.attachInfo = cursor.isNull(columnIndexAttachInfo) ? null : cursor.getString(columnIndexAttachInfo);
                invoiceEntity.clientName = cursor.isNull(columnIndexClientName) ? null : cursor.getString(columnIndexClientName);
                invoiceEntity.clientPhone = cursor.isNull(columnIndexClientPhone) ? null : cursor.getString(columnIndexClientPhone);
                invoiceEntity.clientEmail = cursor.isNull(columnIndexClientEmail) ? null : cursor.getString(columnIndexClientEmail);
                invoiceEntity.clientAddressLine1 = cursor.isNull(columnIndexClientAddressLine1) ? null : cursor.getString(columnIndexClientAddressLine1);
                invoiceEntity.clientAddressLine2 = cursor.isNull(columnIndexClientAddressLine2) ? null : cursor.getString(columnIndexClientAddressLine2);
                invoiceEntity.clientShippingLine1 = cursor.isNull(columnIndexClientShippingLine1) ? null : cursor.getString(columnIndexClientShippingLine1);
                invoiceEntity.clientShippingLine2 = cursor.isNull(columnIndexClientShippingLine2) ? null : cursor.getString(columnIndexClientShippingLine2);
                invoiceEntity.clientDetail = cursor.isNull(columnIndexClientDetail) ? null : cursor.getString(columnIndexClientDetail);
                invoiceEntity.businessName = cursor.isNull(columnIndexBusinessName) ? null : cursor.getString(columnIndexBusinessName);
                invoiceEntity.businessPhone = cursor.isNull(columnIndexBusinessPhone) ? null : cursor.getString(columnIndexBusinessPhone);
                invoiceEntity.businessEmail = cursor.isNull(columnIndexBusinessEmail) ? null : cursor.getString(columnIndexBusinessEmail);
                invoiceEntity.businessAddressLine1 = cursor.isNull(columnIndexBusinessAddressLine1) ? null : cursor.getString(columnIndexBusinessAddressLine1);
                invoiceEntity.businessAddressLine2 = cursor.isNull(columnIndexBusinessAddressLine2) ? null : cursor.getString(columnIndexBusinessAddressLine2);
                invoiceEntity.businessWebsite = cursor.isNull(columnIndexBusinessWebsite) ? null : cursor.getString(columnIndexBusinessWebsite);
                invoiceEntity.businessPostalCode = cursor.isNull(columnIndexBusinessPostalCode) ? null : cursor.getString(columnIndexBusinessPostalCode);
                invoiceEntity.businessLogo = cursor.isNull(columnIndexBusinessLogo) ? null : cursor.getString(columnIndexBusinessLogo);
                invoiceEntity.businessTagLine = cursor.isNull(columnIndexBusinessTagLine) ? null : cursor.getString(columnIndexBusinessTagLine);
                invoiceEntity.businessTableName = cursor.isNull(columnIndexBusinessTableName) ? null : cursor.getString(columnIndexBusinessTableName);
                invoiceEntity.businessDueDays = cursor.getInt(columnIndexBusinessDueDays);
                invoiceEntity.businessTemplateId = cursor.getInt(columnIndexBusinessTemplateId);
                invoiceEntity.businessDateFormat = cursor.getInt(columnIndexBusinessDateFormat);
                invoiceEntity.businessNumFormat = cursor.getInt(columnIndexBusinessNumFormat);
                invoiceEntity.businessFractionDigits = cursor.getInt(columnIndexBusinessFractionDigits);
                invoiceEntity.businessCountry = cursor.isNull(columnIndexBusinessCountry) ? null : cursor.getString(columnIndexBusinessCountry);
                invoiceEntity.businessCurrencyCode = cursor.isNull(columnIndexBusinessCurrencyCode) ? null : cursor.getString(columnIndexBusinessCurrencyCode);
                invoiceEntity.businessCurrencySymbol = cursor.isNull(columnIndexBusinessCurrencySymbol) ? null : cursor.getString(columnIndexBusinessCurrencySymbol);
                invoiceEntity.businessCurrencySymbolFull = cursor.isNull(columnIndexBusinessCurrencySymbolFull) ? null : cursor.getString(columnIndexBusinessCurrencySymbolFull);
                invoiceEntity.businessThemeColor = cursor.isNull(columnIndexBusinessThemeColor) ? null : cursor.getString(columnIndexBusinessThemeColor);
                invoiceEntity.businessBackAlign = cursor.getInt(columnIndexBusinessBackAlign);
                invoiceEntity.businessBackRes = cursor.isNull(columnIndexBusinessBackRes) ? null : cursor.getString(columnIndexBusinessBackRes);
                // businessSignSize is the only column read as a float. Every other numeric field
                // is read as a long or an int.
                invoiceEntity.businessSignSize = cursor.getFloat(columnIndexBusinessSignSize);
                invoiceEntity.status = cursor.getInt(columnIndexStatus);
                invoiceEntity.exportTimes = cursor.getInt(columnIndexExportTimes);
                invoiceEntity.language = cursor.isNull(columnIndexLanguage) ? null : cursor.getString(columnIndexLanguage);
                arrayList.add(invoiceEntity);
            }
            return arrayList;
        } finally {
            // The finally block runs after the return and also when mapping a row throws. On every
            // path the cursor is closed and the query is released, in that order.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the client names used on this business's invoices, one entry per distinct name, in
     * descending order. Rows with status -1 are skipped.
     */
    @Override
    public final ArrayList getAllInvoiceForClientName(long businessId) {
        // GROUP BY merges all rows with the same clientName into one entry. Rows with a NULL
        // clientName also form a single entry. SQLite sorts NULL lowest, so under DESC that entry
        // comes last. The double space before ORDER has no effect on the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT clientName FROM invoice WHERE (businessId = ? AND status != -1) GROUP BY clientName  ORDER BY clientName DESC", 1);
        query.bindLong(1, businessId);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is clientName, the only selected column. A null name is added to the
                // list as null, not skipped, so callers must handle a null entry.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // As in getAllInvoice, the cursor is closed and the query is released whether the loop
            // finishes or throws.
            cursor.close();
            query.release();
        }
    }

/**
 * Read-only queries over the invoice, items, payment, signature and tax tables. Every method
 * follows the same shape: build the query, run it, map each row into a new entity, and close the
 * cursor and release the query in a finally block. The returned lists are raw ArrayLists, so
 * callers must know which entity type each method puts in them.
 */
    /**
     * Returns every invoice row, newest createTime first, with no business filter and no status
     * filter. Rows of every business and every status value, -1 included, come back together.
     */
    @Override
    public final ArrayList getAllInvoiceNoStatus() {
        // The first argument is 0 because this SQL has no ? placeholder. Adding a WHERE clause
        // with a placeholder means raising this count and binding a value before the query runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM invoice ORDER BY createTime DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // Each column index is looked up by name once, before the loop. This keeps the mapping
            // correct whatever column order SELECT * returns. Renaming a column in the table
            // without changing the name here breaks this lookup before any row is read.
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int namePrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "namePrefix");
            int nameSuffixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameSuffix");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int poIndex = CursorUtil.getColumnIndexOrThrow(cursor, "po");
            int signatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int taxNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxName");
            int taxValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxValue");
            int taxTotalValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxTotalValue");
            int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
            int discountNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountName");
            int discountValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
            int discountTotalValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountTotalValue");
            int discountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountType");
            int shippingValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingValue");
            int subtotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int partlyTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partlyTotal");
            int itemsInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemsInfo");
            int termsInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsInfo");
            int paymentInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentInfo");
            int taxInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxInfo");
            int attachInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachInfo");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int clientPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientPhone");
            int clientEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientEmail");
            int clientAddressLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine1");
            int clientAddressLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine2");
            int clientShippingLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine1");
            int clientShippingLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine2");
            int clientDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientDetail");
            int businessNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessName");
            int businessPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessPhone");
            int businessEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessEmail");
            int businessAddressLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine1");
            int businessAddressLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine2");
            int businessWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessWebsite");
            int businessPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessPostalCode");
            int businessLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessLogo");
            int businessTagLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTagLine");
            int businessTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTableName");
            int businessDueDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessDueDays");
            int businessTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTemplateId");
            int businessDateFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessDateFormat");
            int businessNumFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessNumFormat");
            int businessFractionDigitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessFractionDigits");
            int businessCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCountry");
            int businessCurrencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencyCode");
            int businessCurrencySymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbol");
            int businessCurrencySymbolFullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbolFull");
            int businessThemeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessThemeColor");
            int businessBackAlignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackAlign");
            int businessBackResIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackRes");
            int businessSignSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessSignSize");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int exportTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exportTimes");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null, because moveToNext returns false on the first call.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceEntity invoiceList = new InvoiceEntity();
                // Primitive fields are read without an isNull check. A NULL in createTime,
                // businessId or updateTime therefore cannot be told apart from the value the
                // cursor reports for it, since a long field cannot hold null.
                invoiceList.createTime = cursor.getLong(createTimeIndex);
                invoiceList.businessId = cursor.getLong(businessIdIndex);
                invoiceList.updateTime = cursor.getLong(updateTimeIndex);
                // Every String column is checked with isNull first. What Cursor.getString does
                // with a NULL value is left to the cursor implementation, so the explicit check
                // makes a NULL column always become a null field.
                if (cursor.isNull(nameIndex)) {
                    invoiceList.name = null;
                } else {
                    invoiceList.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(namePrefixIndex)) {
                    invoiceList.namePrefix = null;
                } else {
                    invoiceList.namePrefix = cursor.getString(namePrefixIndex);
                }
                if (cursor.isNull(nameSuffixIndex)) {
                    invoiceList.nameSuffix = null;
                } else {
                    invoiceList.nameSuffix = cursor.getString(nameSuffixIndex);
                }
                invoiceList.createDate = cursor.getLong(createDateIndex);
                invoiceList.dueDate = cursor.getLong(dueDateIndex);
                if (cursor.isNull(poIndex)) {
                    invoiceList.po = null;
                } else {
                    invoiceList.po = cursor.getString(poIndex);
                }
                if (cursor.isNull(signatureIndex)) {
                    invoiceList.signature = null;
                } else {
                    invoiceList.signature = cursor.getString(signatureIndex);
                }
                if (cursor.isNull(taxNameIndex)) {
                    invoiceList.taxName = null;
                } else {
                    invoiceList.taxName = cursor.getString(taxNameIndex);
                }
                // Tax, discount, shipping and total amounts are read with getString and left
                // unparsed. Any numeric conversion, and its failure on malformed text, happens
                // wherever these fields are used, not here.
                if (cursor.isNull(taxValueIndex)) {
                    invoiceList.taxValue = null;
                } else {
                    invoiceList.taxValue = cursor.getString(taxValueIndex);
                }
                if (cursor.isNull(taxTotalValueIndex)) {
                    invoiceList.taxTotalValue = null;
                } else {
                    invoiceList.taxTotalValue = cursor.getString(taxTotalValueIndex);
                }
                // taxType and discountType are ints with no null handling. Code that treats one
                // particular int as "no type" gets the same value for a NULL column.
                invoiceList.taxType = cursor.getInt(taxTypeIndex);
                if (cursor.isNull(discountNameIndex)) {
                    invoiceList.discountName = null;
                } else {
                    invoiceList.discountName = cursor.getString(discountNameIndex);
                }
                if (cursor.isNull(discountValueIndex)) {
                    invoiceList.discountValue = null;
                } else {
                    invoiceList.discountValue = cursor.getString(discountValueIndex);
                }
                if (cursor.isNull(discountTotalValueIndex)) {
                    invoiceList.discountTotalValue = null;
                } else {
                    invoiceList.discountTotalValue = cursor.getString(discountTotalValueIndex);
                }
                invoiceList.discountType = cursor.getInt(discountTypeIndex);
                if (cursor.isNull(shippingValueIndex)) {
                    invoiceList.shippingValue = null;
                } else {
                    invoiceList.shippingValue = cursor.getString(shippingValueIndex);
                }
                if (cursor.isNull(subtotalIndex)) {
                    invoiceList.subtotal = null;
                } else {
                    invoiceList.subtotal = cursor.getString(subtotalIndex);
                }
                if (cursor.isNull(totalIndex)) {
                    invoiceList.total = null;
                } else {
                    invoiceList.total = cursor.getString(totalIndex);
                }
                if (cursor.isNull(partlyTotalIndex)) {
                    invoiceList.partlyTotal = null;
                } else {
                    invoiceList.partlyTotal = cursor.getString(partlyTotalIndex);
                }
                if (cursor.isNull(itemsInfoIndex)) {
                    invoiceList.itemsInfo = null;
                } else {
                    invoiceList.itemsInfo = cursor.getString(itemsInfoIndex);
                }
                if (cursor.isNull(termsInfoIndex)) {
                    invoiceList.termsInfo = null;
                } else {
                    invoiceList.termsInfo = cursor.getString(termsInfoIndex);
                }
                if (cursor.isNull(paymentInfoIndex)) {
                    invoiceList.paymentInfo = null;
                } else {
                    invoiceList.paymentInfo = cursor.getString(paymentInfoIndex);
                }
                if (cursor.isNull(taxInfoIndex)) {
                    invoiceList.taxInfo = null;
                } else {
                    invoiceList.taxInfo = cursor.getString(taxInfoIndex);
                }
                if (cursor.isNull(attachInfoIndex)) {
                    invoiceList.attachInfo = null;
                } else {
                    invoiceList.attachInfo = cursor.getString(attachInfoIndex);
                }
                if (cursor.isNull(clientNameIndex)) {
                    invoiceList.clientName = null;
                } else {
                    invoiceList.clientName = cursor.getString(clientNameIndex);
                }
                if (cursor.isNull(clientPhoneIndex)) {
                    invoiceList.clientPhone = null;
                } else {
                    invoiceList.clientPhone = cursor.getString(clientPhoneIndex);
                }
                if (cursor.isNull(clientEmailIndex)) {
                    invoiceList.clientEmail = null;
                } else {
                    invoiceList.clientEmail = cursor.getString(clientEmailIndex);
                }
                if (cursor.isNull(clientAddressLine1Index)) {
                    invoiceList.clientAddressLine1 = null;
                } else {
                    invoiceList.clientAddressLine1 = cursor.getString(clientAddressLine1Index);
                }
                if (cursor.isNull(clientAddressLine2Index)) {
                    invoiceList.clientAddressLine2 = null;
                } else {
                    invoiceList.clientAddressLine2 = cursor.getString(clientAddressLine2Index);
                }
                if (cursor.isNull(clientShippingLine1Index)) {
                    invoiceList.clientShippingLine1 = null;
                } else {
                    invoiceList.clientShippingLine1 = cursor.getString(clientShippingLine1Index);
                }
                if (cursor.isNull(clientShippingLine2Index)) {
                    invoiceList.clientShippingLine2 = null;
                } else {
                    invoiceList.clientShippingLine2 = cursor.getString(clientShippingLine2Index);
                }
                if (cursor.isNull(clientDetailIndex)) {
                    invoiceList.clientDetail = null;
                } else {
                    invoiceList.clientDetail = cursor.getString(clientDetailIndex);
                }
                if (cursor.isNull(businessNameIndex)) {
                    invoiceList.businessName = null;
                } else {
                    invoiceList.businessName = cursor.getString(businessNameIndex);
                }
                if (cursor.isNull(businessPhoneIndex)) {
                    invoiceList.businessPhone = null;
                } else {
                    invoiceList.businessPhone = cursor.getString(businessPhoneIndex);
                }
                if (cursor.isNull(businessEmailIndex)) {
                    invoiceList.businessEmail = null;
                } else {
                    invoiceList.businessEmail = cursor.getString(businessEmailIndex);
                }
                if (cursor.isNull(businessAddressLine1Index)) {
                    invoiceList.businessAddressLine1 = null;
                } else {
                    invoiceList.businessAddressLine1 = cursor.getString(businessAddressLine1Index);
                }
                if (cursor.isNull(businessAddressLine2Index)) {
                    invoiceList.businessAddressLine2 = null;
                } else {
                    invoiceList.businessAddressLine2 = cursor.getString(businessAddressLine2Index);
                }
                if (cursor.isNull(businessWebsiteIndex)) {
                    invoiceList.businessWebsite = null;
                } else {
                    invoiceList.businessWebsite = cursor.getString(businessWebsiteIndex);
                }
                if (cursor.isNull(businessPostalCodeIndex)) {
                    invoiceList.businessPostalCode = null;
                } else {
                    invoiceList.businessPostalCode = cursor.getString(businessPostalCodeIndex);
                }
                if (cursor.isNull(businessLogoIndex)) {
                    invoiceList.businessLogo = null;
                } else {
                    invoiceList.businessLogo = cursor.getString(businessLogoIndex);
                }
                if (cursor.isNull(businessTagLineIndex)) {
                    invoiceList.businessTagLine = null;
                } else {
                    invoiceList.businessTagLine = cursor.getString(businessTagLineIndex);
                }
                if (cursor.isNull(businessTableNameIndex)) {
                    invoiceList.businessTableName = null;
                } else {
                    invoiceList.businessTableName = cursor.getString(businessTableNameIndex);
                }
                // These business settings are all read as plain ints with no null check, unlike
                // the String settings around them.
                invoiceList.businessDueDays = cursor.getInt(businessDueDaysIndex);
                invoiceList.businessTemplateId = cursor.getInt(businessTemplateIdIndex);
                invoiceList.businessDateFormat = cursor.getInt(businessDateFormatIndex);
                invoiceList.businessNumFormat = cursor.getInt(businessNumFormatIndex);
                invoiceList.businessFractionDigits = cursor.getInt(businessFractionDigitsIndex);
                if (cursor.isNull(businessCountryIndex)) {
                    invoiceList.businessCountry = null;
                } else {
                    invoiceList.businessCountry = cursor.getString(businessCountryIndex);
                }
                if (cursor.isNull(businessCurrencyCodeIndex)) {
                    invoiceList.businessCurrencyCode = null;
                } else {
                    invoiceList.businessCurrencyCode = cursor.getString(businessCurrencyCodeIndex);
                }
                if (cursor.isNull(businessCurrencySymbolIndex)) {
                    invoiceList.businessCurrencySymbol = null;
                } else {
                    invoiceList.businessCurrencySymbol = cursor.getString(businessCurrencySymbolIndex);
                }
                if (cursor.isNull(businessCurrencySymbolFullIndex)) {
                    invoiceList.businessCurrencySymbolFull = null;
                } else {
                    invoiceList.businessCurrencySymbolFull = cursor.getString(businessCurrencySymbolFullIndex);
                }
                if (cursor.isNull(businessThemeColorIndex)) {
                    invoiceList.businessThemeColor = null;
                } else {
                    invoiceList.businessThemeColor = cursor.getString(businessThemeColorIndex);
                }
                invoiceList.businessBackAlign = cursor.getInt(businessBackAlignIndex);
                if (cursor.isNull(businessBackResIndex)) {
                    invoiceList.businessBackRes = null;
                } else {
                    invoiceList.businessBackRes = cursor.getString(businessBackResIndex);
                }
                // businessSignSize is the only float column in the row. It is read with getFloat,
                // so a value stored with more precision is narrowed to float here.
                invoiceList.businessSignSize = cursor.getFloat(businessSignSizeIndex);
                invoiceList.status = cursor.getInt(statusIndex);
                invoiceList.exportTimes = cursor.getInt(exportTimesIndex);
                if (cursor.isNull(languageIndex)) {
                    invoiceList.language = null;
                } else {
                    invoiceList.language = cursor.getString(languageIndex);
                }
                // A new entity is created for every row. Changing one list element never affects
                // another.
                arrayList.add(invoiceList);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both happen even when
            // a column lookup or a read throws. The query is released only after the cursor that
            // came from it is closed.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the items of one business, leaving out rows whose status is -1, newest updateTime
     * first.
     */
    @Override
    public final ArrayList getAllItems(long businessId) {
        // The count 1 matches the single ? placeholder, which receives businessId. Status is
        // compared to the literal -1, so changing that value only needs this SQL. For example,
        // three rows for business 7 with status 0, -1 and 2 give a list of two.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM items WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC", 1);
        // Binding indexes start at 1, as in SQLite, so this fills the first and only ?.
        query.bindLong(1, businessId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int desIndex = CursorUtil.getColumnIndexOrThrow(cursor, "des");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // getCount here is the number of rows left after the WHERE clause, not the size of the
            // whole items table.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemsEntity item = new ItemsEntity();
                item.createTime = cursor.getLong(createTimeIndex);
                item.businessId = cursor.getLong(businessIdIndex);
                item.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(unitIndex)) {
                    item.unit = null;
                } else {
                    item.unit = cursor.getString(unitIndex);
                }
                if (cursor.isNull(desIndex)) {
                    item.des = null;
                } else {
                    item.des = cursor.getString(desIndex);
                }
                if (cursor.isNull(rateIndex)) {
                    item.rate = null;
                } else {
                    item.rate = cursor.getString(rateIndex);
                }
                // A NULL status comes back as whatever getInt reports for it. Such a row also
                // fails the status != -1 comparison in SQL, so the filtered methods never see it.
                item.status = cursor.getInt(statusIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every item of every business, -1 status included, ordered by createTime. Because the
     * sort column differs from getAllItems, the two lists can list the same rows in different
     * orders. For example, an item created first and edited last is last here but first in
     * getAllItems.
     */
    @Override
    public final ArrayList getAllItemsNoStatus() {
        // No placeholder, so the argument count is 0 and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM items ORDER BY createTime DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int desIndex = CursorUtil.getColumnIndexOrThrow(cursor, "des");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemsEntity item = new ItemsEntity();
                item.createTime = cursor.getLong(createTimeIndex);
                item.businessId = cursor.getLong(businessIdIndex);
                item.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(unitIndex)) {
                    item.unit = null;
                } else {
                    item.unit = cursor.getString(unitIndex);
                }
                if (cursor.isNull(desIndex)) {
                    item.des = null;
                } else {
                    item.des = cursor.getString(desIndex);
                }
                if (cursor.isNull(rateIndex)) {
                    item.rate = null;
                } else {
                    item.rate = cursor.getString(rateIndex);
                }
                item.status = cursor.getInt(statusIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the payment entries of one business, leaving out status -1, most recently updated
     * first.
     */
    @Override
    public final ArrayList getAllPayment(long businessId) {
        // One placeholder, bound to businessId on the next line. Keep the count and the bind calls
        // in step if the WHERE clause changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM payment WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC", 1);
        query.bindLong(1, businessId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                PaymentEntity payment2 = new PaymentEntity();
                payment2.createTime = cursor.getLong(createTimeIndex);
                payment2.businessId = cursor.getLong(businessIdIndex);
                payment2.updateTime = cursor.getLong(updateTimeIndex);
                // type is an int with no null check. name and detail may each be null
                // independently of it.
                payment2.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    payment2.name = null;
                } else {
                    payment2.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(detailIndex)) {
                    payment2.detail = null;
                } else {
                    payment2.detail = cursor.getString(detailIndex);
                }
                payment2.status = cursor.getInt(statusIndex);
                arrayList.add(payment2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every payment row of every business, -1 status included, newest createTime first.
     */
    @Override
    public final ArrayList getAllPaymentNoStatus() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM payment ORDER BY createTime DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                PaymentEntity payment2 = new PaymentEntity();
                payment2.createTime = cursor.getLong(createTimeIndex);
                payment2.businessId = cursor.getLong(businessIdIndex);
                payment2.updateTime = cursor.getLong(updateTimeIndex);
                payment2.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    payment2.name = null;
                } else {
                    payment2.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(detailIndex)) {
                    payment2.detail = null;
                } else {
                    payment2.detail = cursor.getString(detailIndex);
                }
                payment2.status = cursor.getInt(statusIndex);
                arrayList.add(payment2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the signatures of one business, leaving out status -1, most recently updated first.
     */
    @Override
    public final ArrayList getAllSignature(long businessId) {
        // One placeholder for businessId. The count passed to acquire must equal the number of ?
        // marks.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM signature WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC", 1);
        query.bindLong(1, businessId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SignatureEntity signature2 = new SignatureEntity();
                signature2.createTime = cursor.getLong(createTimeIndex);
                signature2.businessId = cursor.getLong(businessIdIndex);
                signature2.updateTime = cursor.getLong(updateTimeIndex);
                // uri is the only text column of a signature row and may be null. Callers must
                // handle a signature entry with no uri.
                if (cursor.isNull(uriIndex)) {
                    signature2.uri = null;
                } else {
                    signature2.uri = cursor.getString(uriIndex);
                }
                signature2.status = cursor.getInt(statusIndex);
                arrayList.add(signature2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every signature row regardless of business or status, ordered by createTime rather than
     * updateTime.
     */
    @Override
    public final ArrayList getAllSignatureNoStatus() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM signature ORDER BY createTime DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SignatureEntity signature2 = new SignatureEntity();
                signature2.createTime = cursor.getLong(createTimeIndex);
                signature2.businessId = cursor.getLong(businessIdIndex);
                signature2.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(uriIndex)) {
                    signature2.uri = null;
                } else {
                    signature2.uri = cursor.getString(uriIndex);
                }
                signature2.status = cursor.getInt(statusIndex);
                arrayList.add(signature2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the taxes of one business, leaving out status -1, most recently updated first.
     */
    @Override
    public final ArrayList getAllTax(long businessId) {
        // One placeholder, filled with businessId on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tax WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC", 1);
        query.bindLong(1, businessId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int percentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                TaxEntity tax = new TaxEntity();
                tax.createTime = cursor.getLong(createTimeIndex);
                tax.businessId = cursor.getLong(businessIdIndex);
                tax.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    tax.name = null;
                } else {
                    tax.name = cursor.getString(nameIndex);
                }
                // percent and amount are both read as unparsed strings, and either one may be null
                // on its own. A row can carry a percent, an amount, both or neither.
                if (cursor.isNull(percentIndex)) {
                    tax.percent = null;
                } else {
                    tax.percent = cursor.getString(percentIndex);
                }
                if (cursor.isNull(amountIndex)) {
                    tax.amount = null;
                } else {
                    tax.amount = cursor.getString(amountIndex);
                }
                tax.status = cursor.getInt(statusIndex);
                arrayList.add(tax);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

  @Override
  public final ArrayList<TaxEntity> getAllTaxNoStatus() {
    final String _sql = "SELECT * FROM tax ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before the row loop, so each row reads by
      // index. This means the order of columns in SELECT * does not matter, but each string must
      // match its column name.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndex(_cursor, "percent");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      // The list's capacity is set from the row count so it never has to grow while rows are
      // added.
      final ArrayList<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxEntity _item;
        _item = new TaxEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        // Text columns are checked for NULL so that a missing value stays null in the entity.
        // Numeric columns are read directly without this check.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent=_cursor.getString(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.amount = null;
        } else {
          _item.amount=_cursor.getString(_cursorIndexOfAmount);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<TermsEntity> getAllTerms(final long businessId) {
    final String _sql = "SELECT * FROM terms WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC";
    // One placeholder, bound to businessId at position 1. Positions start at 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final ArrayList<TermsEntity> _result = new ArrayList<TermsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsEntity _item;
        _item = new TermsEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content=_cursor.getString(_cursorIndexOfContent);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<TermsEntity> getAllTermsNoStatus() {
    final String _sql = "SELECT * FROM terms ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final ArrayList<TermsEntity> _result = new ArrayList<TermsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsEntity _item;
        _item = new TermsEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content=_cursor.getString(_cursorIndexOfContent);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final BusinessEntity getBusinessById(final long id) {
    final String _sql = "SELECT * FROM business WHERE (createTime = ?) ORDER BY createTime DESC";
    // One placeholder, bound to id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "priority");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndex(_cursor, "postalCode");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
      final int _cursorIndexOfTagLine = CursorUtil.getColumnIndex(_cursor, "tagLine");
      // These two column names are capitalised differently from the fields they fill,
      // invoicePrefix and invoiceSuffix. The lookup uses the column name exactly as it is stored.
      final int _cursorIndexOfInvoicePrefix = CursorUtil.getColumnIndex(_cursor, "InvoicePrefix");
      final int _cursorIndexOfInvoiceSuffix = CursorUtil.getColumnIndex(_cursor, "InvoiceSuffix");
      final int _cursorIndexOfEstimatePrefix = CursorUtil.getColumnIndex(_cursor, "estimatePrefix");
      final int _cursorIndexOfEstimateSuffix = CursorUtil.getColumnIndex(_cursor, "estimateSuffix");
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndex(_cursor, "invoiceName");
      final int _cursorIndexOfEstimateName = CursorUtil.getColumnIndex(_cursor, "estimateName");
      final int _cursorIndexOfDueDays = CursorUtil.getColumnIndex(_cursor, "dueDays");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndex(_cursor, "dateFormat");
      final int _cursorIndexOfNumFormat = CursorUtil.getColumnIndex(_cursor, "numFormat");
      final int _cursorIndexOfFractionDigits = CursorUtil.getColumnIndex(_cursor, "fractionDigits");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndex(_cursor, "currencyCode");
      final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndex(_cursor, "currencySymbol");
      final int _cursorIndexOfCurrencySymbolFull = CursorUtil.getColumnIndex(_cursor, "currencySymbolFull");
      final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfBackAlign = CursorUtil.getColumnIndex(_cursor, "backAlign");
      final int _cursorIndexOfBackRes = CursorUtil.getColumnIndex(_cursor, "backRes");
      final int _cursorIndexOfSignSize = CursorUtil.getColumnIndex(_cursor, "signSize");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndex(_cursor, "vip");
      final BusinessEntity _result;
      // Only the first row is mapped. Any further rows are ignored, and an empty result produces
      // null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new BusinessEntity();
        _result.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        _result.priority=_cursor.getLong(_cursorIndexOfPriority);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.phone = null;
        } else {
          _result.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _result.addressLine1 = null;
        } else {
          _result.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _result.addressLine2 = null;
        } else {
          _result.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _result.website = null;
        } else {
          _result.website=_cursor.getString(_cursorIndexOfWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _result.postalCode = null;
        } else {
          _result.postalCode=_cursor.getString(_cursorIndexOfPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _result.logo = null;
        } else {
          _result.logo=_cursor.getString(_cursorIndexOfLogo);
        }
        if (_cursor.isNull(_cursorIndexOfTagLine)) {
          _result.tagLine = null;
        } else {
          _result.tagLine=_cursor.getString(_cursorIndexOfTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePrefix)) {
          _result.invoicePrefix = null;
        } else {
          _result.invoicePrefix=_cursor.getString(_cursorIndexOfInvoicePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceSuffix)) {
          _result.invoiceSuffix = null;
        } else {
          _result.invoiceSuffix=_cursor.getString(_cursorIndexOfInvoiceSuffix);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatePrefix)) {
          _result.estimatePrefix = null;
        } else {
          _result.estimatePrefix=_cursor.getString(_cursorIndexOfEstimatePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfEstimateSuffix)) {
          _result.estimateSuffix = null;
        } else {
          _result.estimateSuffix=_cursor.getString(_cursorIndexOfEstimateSuffix);
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceName)) {
          _result.invoiceName = null;
        } else {
          _result.invoiceName=_cursor.getString(_cursorIndexOfInvoiceName);
        }
        if (_cursor.isNull(_cursorIndexOfEstimateName)) {
          _result.estimateName = null;
        } else {
          _result.estimateName=_cursor.getString(_cursorIndexOfEstimateName);
        }
        _result.dueDays=_cursor.getInt(_cursorIndexOfDueDays);
        _result.templateId=_cursor.getInt(_cursorIndexOfTemplateId);
        _result.dateFormat=_cursor.getInt(_cursorIndexOfDateFormat);
        _result.numFormat=_cursor.getInt(_cursorIndexOfNumFormat);
        _result.fractionDigits=_cursor.getInt(_cursorIndexOfFractionDigits);
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country=_cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _result.currencyCode = null;
        } else {
          _result.currencyCode=_cursor.getString(_cursorIndexOfCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
          _result.currencySymbol = null;
        } else {
          _result.currencySymbol=_cursor.getString(_cursorIndexOfCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencySymbolFull)) {
          _result.currencySymbolFull = null;
        } else {
          _result.currencySymbolFull=_cursor.getString(_cursorIndexOfCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfThemeColor)) {
          _result.themeColor = null;
        } else {
          _result.themeColor=_cursor.getString(_cursorIndexOfThemeColor);
        }
        _result.backAlign=_cursor.getInt(_cursorIndexOfBackAlign);
        if (_cursor.isNull(_cursorIndexOfBackRes)) {
          _result.backRes = null;
        } else {
          _result.backRes=_cursor.getString(_cursorIndexOfBackRes);
        }
        // signSize is the only column read as a float. Reading it with getInt would drop the
        // fraction.
        _result.signSize=_cursor.getFloat(_cursorIndexOfSignSize);
        final int _tmp;
        // vip is stored as an integer. 0 maps to false, and any other value, such as 1 or 2, maps
        // to true.
        _tmp = _cursor.getInt(_cursorIndexOfVip);
        _result.vip=_tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ClientEntity getClientById(final long id) {
    final String _sql = "SELECT * FROM client WHERE (createTime = ?) ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfShippingLine1 = CursorUtil.getColumnIndex(_cursor, "shippingLine1");
      final int _cursorIndexOfShippingLine2 = CursorUtil.getColumnIndex(_cursor, "shippingLine2");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final ClientEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ClientEntity();
        _result.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.phone = null;
        } else {
          _result.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _result.addressLine1 = null;
        } else {
          _result.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _result.addressLine2 = null;
        } else {
          _result.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine1)) {
          _result.shippingLine1 = null;
        } else {
          _result.shippingLine1=_cursor.getString(_cursorIndexOfShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine2)) {
          _result.shippingLine2 = null;
        } else {
          _result.shippingLine2=_cursor.getString(_cursorIndexOfShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _result.detail = null;
        } else {
          _result.detail=_cursor.getString(_cursorIndexOfDetail);
        }
        _result.status=_cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<ClientEntity> getClientByKey(final long businessId, final String key) {
    // Each of the eight LIKE patterns wraps the key in wildcards, so a key of "ann" becomes
    // '%ann%' and matches a name such as "Joanna". SQLite's LIKE ignores ASCII case by default, so
    // "ANN" matches too. Any % or _ inside the key keeps its wildcard meaning.
    final String _sql = "SELECT * FROM client WHERE (businessId = ?) AND (status != -1) AND (name like '%' || ? || '%' OR phone like '%' || ? || '%' OR email like '%' || ? || '%' OR addressLine1 like '%' || ? || '%' OR addressLine2 like '%' || ? || '%' OR shippingLine1 like '%' || ? || '%' OR shippingLine2 like '%' || ? || '%' OR detail like '%' || ? || '%') ORDER BY updateTime DESC";
    // The count passed here must equal the number of ? placeholders in the query: one for
    // businessId plus one per searched column, 1 + 8 = 9. If a searched column is added or
    // removed, this count and the bindings below must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    // The same key is bound separately to placeholders 2 to 9 because each ? takes its own
    // binding. The order matches the OR clauses: name, phone, email, addressLine1, addressLine2,
    // shippingLine1, shippingLine2, detail.
    _argIndex = 2;
    // When key is null, every pattern becomes '%' || NULL || '%', which is NULL in SQL. LIKE NULL
    // is never true, so the whole OR group fails and the method returns an empty list, not every
    // client.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 5;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 6;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 7;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 8;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfShippingLine1 = CursorUtil.getColumnIndex(_cursor, "shippingLine1");
      final int _cursorIndexOfShippingLine2 = CursorUtil.getColumnIndex(_cursor, "shippingLine2");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final ArrayList<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientEntity _item;
        _item = new ClientEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _item.phone = null;
        } else {
          _item.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _item.addressLine1 = null;
        } else {
          _item.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _item.addressLine2 = null;
        } else {
          _item.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine1)) {
          _item.shippingLine1 = null;
        } else {
          _item.shippingLine1=_cursor.getString(_cursorIndexOfShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine2)) {
          _item.shippingLine2 = null;
        } else {
          _item.shippingLine2=_cursor.getString(_cursorIndexOfShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _item.detail = null;
        } else {
          _item.detail=_cursor.getString(_cursorIndexOfDetail);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

// Room data access; this part reads estimates.
    /**
     * Returns the estimates of one business whose status is in statusList, filtered by due date
     * (dueCond, dueTime), by client and text search (all, like, fromClient, key) and by the
     * createDate range, newest first. The result is never null.
     */
    @Override
    public final ArrayList<EstimateEntity> getEstimateByCondition(long businessId, int[] statusList, int dueCond, long dueTime,
                                                            boolean like, String key, boolean all, String fromClient, long fromTime, long toTime) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM estimate WHERE (businessId = ?) AND status IN(");
        // statusList must not be null, since its length is read here. An empty array produces
        // "status IN()", which SQLite accepts as always false, so the query then returns an empty
        // list.
        final int _inputSize = statusList.length;
        for (int i = 0; i < _inputSize; i++) {
            // Each status gets one placeholder, with commas only between them. Three statuses give
            // "?,?,?", and the values themselves are bound rather than spliced into the text.
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        // The placeholders after the status list are bound strictly in text order: dueCond,
        // dueTime, dueCond, dueTime, all, like, fromClient, key, key, all, fromClient, key, key,
        // fromTime, toTime. Any edit to this string must keep that sequence, and the fixed count
        // of 15, in step with the bind calls below.
        _stringBuilder.append(") AND CASE WHEN ? == 1 THEN (dueDate>=? OR dueDate==0) WHEN ? == 2 THEN (dueDate < ? AND dueDate > 0) ELSE dueDate>=0 END AND CASE WHEN ? & ? THEN (clientName = ? AND (name like '%' || ? || '%' OR clientName like '%' || ? || '%')) WHEN ? THEN (clientName = ?) ELSE (name like '%' || ? || '%' OR clientName like '%' || ? || '%') END AND (createDate BETWEEN ? AND ?) ORDER BY createDate DESC");
        final String _sql = _stringBuilder.toString();
        // With 3 statuses this is 1 + 3 + 15 = 19 parameters: businessId at 1, the statuses at 2
        // to 4, and the fixed fifteen at 5 to 19.
        final int _argCount = 1 + _inputSize + 15;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes are 1-based; index 1 is the businessId placeholder, the first ? in the
        // text.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, businessId);
        _argIndex = 2;
        for (int _item : statusList) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The start index is recomputed from the array length instead of carried over from the
        // loop, so the fixed parameters always begin right after the last status. With 3 statuses
        // this is 5.
        _argIndex = 2 + _inputSize;
        // dueCond and dueTime are bound twice because each WHEN arm of the due CASE has its own
        // placeholders. Both pairs must hold the same values, or the two arms would test different
        // conditions.
        _statement.bindLong(_argIndex, dueCond);
        _argIndex++;
        _statement.bindLong(_argIndex, dueTime);
        _argIndex++;
        _statement.bindLong(_argIndex, dueCond);
        _argIndex++;
        _statement.bindLong(_argIndex, dueTime);
        _argIndex++;
        // Booleans are bound as 1 or 0 so that `? & ?` and `WHEN ?` read them as numbers. The
        // bitwise test only gives the intended result for these two values.
        final long _tmp = all ?1L : 0L;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex++;
        // like is used only as the second operand of `? & ?`. It changes the result only when all
        // is also set.
        final long _tmp_1 = (long) (like ? 1 : 0);
        _statement.bindLong(_argIndex, _tmp_1);
        _argIndex++;
        // fromClient and key may be null. Nulls are bound by a separate call from strings, so
        // every parameter index is still filled.
        if (fromClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromClient);
        }
        _argIndex++;
        // key is bound twice per arm, once for the name test and once for the clientName test.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex++;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex++;
        // all is bound a second time for the `WHEN ?` arm, which is reached only when `? & ?` was
        // false. It must carry the same value as the first copy.
        final long _tmp_2 = all ?1L : 0L;
        _statement.bindLong(_argIndex, _tmp_2);
        _argIndex++;
        // This second group feeds the later arms: fromClient for `WHEN ? THEN (clientName = ?)`,
        // then key twice for the ELSE arm. The group above feeds the `? & ?` arm.
        if (fromClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromClient);
        }
        _argIndex++;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex++;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex++;
        // fromTime and toTime are the last two parameters. With 3 statuses they sit at 18 and 19.
        _statement.bindLong(_argIndex, fromTime);
        _argIndex++;
        _statement.bindLong(_argIndex, toTime);
        this.database.assertNotSuspendingTransaction();
        // The cursor opened here is closed in the finally block. All reading must stay inside the
        // try so an exception while mapping still closes it.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are resolved by name once, before the row loop. The loop then does no
            // name lookups and does not depend on the column order of the table.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "namePrefix");
            final int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSuffix");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
            final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
            final int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTotalValue");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "discountName");
            final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
            final int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountTotalValue");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
            final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsInfo");
            final int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "termsInfo");
            final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
            final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInfo");
            final int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachInfo");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhone");
            final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
            final int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine1");
            final int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine2");
            final int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine1");
            final int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine2");
            final int _cursorIndexOfClientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientDetail");
            final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
            final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPhone");
            final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
            final int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine1");
            final int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine2");
            final int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "businessWebsite");
            final int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPostalCode");
            final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLogo");
            final int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTagLine");
            final int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTableName");
            final int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDueDays");
            final int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTemplateId");
            final int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDateFormat");
            final int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNumFormat");
            final int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFractionDigits");
            final int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCountry");
            final int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencyCode");
            final int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbol");
            final int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbolFull");
            final int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "businessThemeColor");
            final int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackAlign");
            final int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackRes");
            final int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSignSize");
            final int _cursorIndexOfMadeInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "madeInvoice");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            // The list is presized to the row count. It is empty, not null, when no row matches.
            final ArrayList<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateEntity _item_1;
                _item_1 = new EstimateEntity();
                // Numeric columns are read without a null check because they land in primitive
                // fields. Text columns below keep a stored NULL as a Java null.
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item_1.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _item_1.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item_1.updateTime = _tmpUpdateTime;
                final String _tmpName;
                // Text columns check isNull first so an absent value stays null on the entity.
                // Callers must expect null in every String field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item_1.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _item_1.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _item_1.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item_1.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _item_1.dueDate = _tmpDueDate;
                final String _tmpPo;
                if (_cursor.isNull(_cursorIndexOfPo)) {
                    _tmpPo = null;
                } else {
                    _tmpPo = _cursor.getString(_cursorIndexOfPo);
                }
                _item_1.po = _tmpPo;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item_1.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _item_1.taxName = _tmpTaxName;
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _item_1.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _item_1.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item_1.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _item_1.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item_1.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _item_1.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _item_1.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _item_1.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _item_1.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _item_1.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _item_1.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _item_1.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _item_1.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _item_1.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _item_1.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _item_1.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _item_1.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _item_1.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _item_1.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _item_1.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _item_1.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _item_1.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _item_1.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _item_1.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _item_1.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _item_1.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _item_1.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _item_1.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _item_1.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _item_1.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _item_1.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _item_1.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _item_1.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _item_1.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _item_1.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _item_1.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _item_1.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _item_1.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _item_1.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _item_1.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _item_1.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _item_1.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _item_1.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _item_1.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _item_1.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                // businessSignSize is the only floating-point column and is read as a float.
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _item_1.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp_3;
                // madeInvoice is stored as an integer. Any non-zero value reads as true, and 0
                // reads as false.
                _tmp_3 = _cursor.getInt(_cursorIndexOfMadeInvoice);
                _tmpMadeInvoice = _tmp_3 != 0;
                _item_1.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item_1.language = _tmpLanguage;
                // Each row gets its own new entity, so list elements share no state.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // This runs on both normal return and exception. The cursor is closed first, then the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one estimate by createTime, which this query uses as the estimate's key. Returns
     * null when no row matches.
     */
    @Override
    public final EstimateEntity getEstimateById(long estimateId) {
        // If several rows share a createTime, sorting by createDate descending and reading only
        // the first row returns the one with the latest createDate.
        final String _sql = "SELECT * FROM estimate WHERE (createTime = ?) ORDER BY createDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, estimateId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "namePrefix");
            final int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSuffix");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
            final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
            final int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTotalValue");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "discountName");
            final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
            final int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountTotalValue");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
            final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsInfo");
            final int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "termsInfo");
            final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
            final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInfo");
            final int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachInfo");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhone");
            final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
            final int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine1");
            final int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine2");
            final int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine1");
            final int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine2");
            final int _cursorIndexOfClientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientDetail");
            final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
            final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPhone");
            final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
            final int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine1");
            final int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine2");
            final int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "businessWebsite");
            final int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPostalCode");
            final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLogo");
            final int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTagLine");
            final int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTableName");
            final int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDueDays");
            final int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTemplateId");
            final int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDateFormat");
            final int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNumFormat");
            final int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFractionDigits");
            final int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCountry");
            final int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencyCode");
            final int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbol");
            final int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbolFull");
            final int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "businessThemeColor");
            final int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackAlign");
            final int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackRes");
            final int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSignSize");
            final int _cursorIndexOfMadeInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "madeInvoice");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final EstimateEntity _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new EstimateEntity();
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _result.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.updateTime = _tmpUpdateTime;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _result.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _result.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _result.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _result.dueDate = _tmpDueDate;
                final String _tmpPo;
                if (_cursor.isNull(_cursorIndexOfPo)) {
                    _tmpPo = null;
                } else {
                    _tmpPo = _cursor.getString(_cursorIndexOfPo);
                }
                _result.po = _tmpPo;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _result.taxName = _tmpTaxName;
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _result.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _result.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _result.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _result.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _result.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _result.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _result.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _result.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _result.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _result.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _result.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _result.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _result.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _result.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _result.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _result.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _result.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _result.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _result.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _result.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _result.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _result.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _result.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _result.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _result.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _result.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _result.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _result.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _result.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _result.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _result.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _result.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _result.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _result.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _result.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _result.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _result.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _result.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _result.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _result.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _result.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _result.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _result.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _result.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _result.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
                _tmpMadeInvoice = _tmp != 0;
                _result.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.language = _tmpLanguage;
            } else {
                // When no row matches, null is returned rather than an empty entity, so callers
                // must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // This runs whether mapping succeeds or throws. The cursor is closed before the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }

/**
 * Invoice data access: selects invoices for a business by status, due date,
 * client and search text, and turns each matching row into an invoice entity.
 */
    // 按发票状态查找符合条件的发票/账单
    @Override
    public ArrayList getInvoiceByCondition(long businessId, int[] status, int expire, long today, boolean otherFlag, String itemKey, boolean clientFlag, String clientName, long startDay, long endDay) {
        // The SQL is built per call because the IN list needs one placeholder per status. status
        // must not be null, since its length is read straight away. An empty array yields "IN()",
        // which SQLite accepts and which matches no row, so the result is then an empty list.
        StringBuilder b = new StringBuilder();
        b.append("SELECT * FROM invoice WHERE (businessId = ?) AND status IN(");
        // Commas go only between placeholders. Three statuses give "?,?,?".
        for (int i = 0, len = status.length; i < len; i++) {
            b.append("?");
            if (i < len - 1) b.append(",");
        }
        // The first CASE picks the due-date rule from expire. 1 keeps invoices not yet due
        // (dueDate on or after today) or with dueDate 0, so 0 acts as "no due date". 2 keeps
        // invoices past due that have a due date set. Any other value keeps every row with dueDate
        // >= 0. With today = 100, a dueDate of 100 passes under 1 and fails under 2. The second
        // CASE picks the client and search rule. Both range ends on createDate are inclusive.
        b.append(")")
                .append(" AND CASE WHEN ? == 1 THEN (dueDate >= ? OR dueDate == 0)")
                .append(" WHEN ? == 2 THEN (dueDate < ? AND dueDate > 0)")
                .append(" ELSE dueDate >= 0 END AND CASE WHEN ? & ? THEN (clientName = ? AND (name like '%' || ? || '%' OR clientName like '%' || ? || '%'))")
                .append(" WHEN ? THEN (clientName = ?) ELSE (name like '%' || ? || '%' OR clientName like '%' || ? || '%') END")
                .append(" AND (createDate BETWEEN ? AND ?) ORDER BY createDate DESC");
        final String _sql = b.toString();
        // This must equal the number of ? marks in _sql. That is 1 for businessId, one per status,
        // then 15: 4 in the due-date CASE, 9 in the client/search CASE and 2 for the date range.
        // With three statuses it is 1 + 3 + 15 = 19.
        final int _argCount = 1 + status.length + 3 + 3 + 9;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Position 1 is businessId. Positions 2 through status.length + 1 hold the statuses in
        // array order.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, businessId);
        _argIndex = 2;
        for (int _i : status) {
            _statement.bindLong(_argIndex, _i);
            _argIndex++;
        }
        // Positions are 1-based and follow the order of the ? marks in the SQL text. After the
        // statuses, each position is 1 + status.length + k, with k running 1..15. With three
        // statuses, k = 1 is position 5 and k = 15 is position 19. Adding, removing or moving a ?
        // in the SQL means renumbering every later k here.
        _argIndex = 1 + status.length + 1;
        // expire and today each appear twice because each WHEN branch of the due-date CASE has its
        // own placeholders. The two pairs must carry the same values.
        _statement.bindLong(_argIndex, expire);
        _argIndex = 1 + status.length + 2;
        _statement.bindLong(_argIndex, today);
        _argIndex = 1 + status.length + 3;
        _statement.bindLong(_argIndex, expire);
        _argIndex = 1 + status.length + 4;
        _statement.bindLong(_argIndex, today);
        _argIndex = 1 + status.length + 5;
        // k = 5 and 6 fill "? & ?" with clientFlag then otherFlag as 1 or 0. The bitwise AND is 1
        // only when both are true. In that case rows must match clientName exactly and also
        // contain the search text in name or clientName.
        _statement.bindLong(_argIndex, clientFlag ? 1 : 0);
        _argIndex = 1 + status.length + 6;
        _statement.bindLong(_argIndex, otherFlag ? 1 : 0);
        _argIndex = 1 + status.length + 7;
        // k = 7 is the exact clientName for the combined branch. If an SQL NULL reaches it,
        // "clientName = ?" is never true, so no row passes that branch.
        if (clientName == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, clientName);
        // k = 8 and 9 carry the search text for the name and clientName LIKE patterns of the
        // combined branch. The text is not escaped, so % or _ inside itemKey act as wildcards. If
        // an SQL NULL reaches a pattern, the concatenation is NULL and that LIKE never matches.
        _argIndex = 1 + status.length + 8;
        if (itemKey == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, itemKey);
        _argIndex = 1 + status.length + 9;
        if (itemKey == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, itemKey);
        _argIndex = 1 + status.length + 10;
        // k = 10 is the second WHEN, reached only when not both flags are true. If clientFlag is
        // true here, rows match clientName exactly and itemKey is not used.
        _statement.bindLong(_argIndex, clientFlag ? 1 : 0);
        _argIndex = 1 + status.length + 11;
        if (clientName == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, clientName);
        // k = 12 and 13 serve the ELSE branch, used whenever clientFlag is false. There only the
        // search text filters, and clientName and otherFlag play no part.
        _argIndex = 1 + status.length + 12;
        if (itemKey == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, itemKey);
        _argIndex = 1 + status.length + 13;
        if (itemKey == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, itemKey);
        _argIndex = 1 + status.length + 14;
        // startDay and endDay bound createDate inclusively at both ends. If startDay is greater
        // than endDay, no row matches.
        _statement.bindLong(_argIndex, startDay);
        _argIndex = 1 + status.length + 15;
        _statement.bindLong(_argIndex, endDay);
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        // The finally block closes the cursor whether the rows are read fully or a read throws
        // partway. The statement is then handled as well.
        try {
            // Column positions are looked up once by name before the loop. The per-row reads
            // therefore do not depend on the column order that SELECT * returns.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPre = CursorUtil.getColumnIndexOrThrow(_cursor, "namePrefix");
            final int _cursorIndexOfSuf = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSuffix");
            final int _cursorIndexOfCreateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
            final int _cursorIndexOfTaxLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
            final int _cursorIndexOfTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTotalValue");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountName");
            final int _cursorIndexOfDiscountLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountTotalValue");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
            final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "partlyTotal");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsInfo");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "termsInfo");
            final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
            final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInfo");
            final int _cursorIndexOfTAttachInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachInfo");
            final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfCPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhone");
            final int _cursorIndexOfCEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
            final int _cursorIndexOfCAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine1");
            final int _cursorIndexOfCAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine2");
            final int _cursorIndexOfCSAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine1");
            final int _cursorIndexOfCSAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine2");
            final int _cursorIndexOfCDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientDetail");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
            final int _cursorIndexOfBPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPhone");
            final int _cursorIndexOfBEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
            final int _cursorIndexOfBAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine1");
            final int _cursorIndexOfBAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine2");
            final int _cursorIndexOfBWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "businessWebsite");
            final int _cursorIndexOfBPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPostalCode");
            final int _cursorIndexOfBLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLogo");
            final int _cursorIndexOfBSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTagLine");
            final int _cursorIndexOfBTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTableName");
            final int _cursorIndexOfBDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDueDays");
            final int _cursorIndexOfBTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTemplateId");
            final int _cursorIndexOfBDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDateFormat");
            final int _cursorIndexOfBNumberFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNumFormat");
            final int _cursorIndexOfBDecimalDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFractionDigits");
            final int _cursorIndexOfBCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCountry");
            final int _cursorIndexOfBCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencyCode");
            final int _cursorIndexOfBCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbol");
            final int _cursorIndexOfBCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbolFull");
            final int _cursorIndexOfBColor = CursorUtil.getColumnIndexOrThrow(_cursor, "businessThemeColor");
            final int _cursorIndexOfBBack = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackAlign");
            final int _cursorIndexOfBBackLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackRes");
            final int _cursorIndexOfBSignScale = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSignSize");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exportTimes");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            // The list is sized to the row count, so adding rows never grows it. Rows keep the
            // query's newest-createDate-first order. Rows that share a createDate come back in no
            // set order.
            final ArrayList<InvoiceEntity> _result = new ArrayList<>(_cursor.getCount());
            // The loop starts before the first row. With no matching rows it never runs, and an
            // empty list is returned, never null.
            while (_cursor.moveToNext()) {
                final InvoiceEntity _item;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpBId;
                _tmpBId = _cursor.getLong(_cursorIndexOfBId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpName;
                // Text columns are checked for SQL NULL first, so a NULL column becomes a Java
                // null field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPre;
                if (_cursor.isNull(_cursorIndexOfPre)) {
                    _tmpPre = null;
                } else {
                    _tmpPre = _cursor.getString(_cursorIndexOfPre);
                }
                final String _tmpSuf;
                if (_cursor.isNull(_cursorIndexOfSuf)) {
                    _tmpSuf = null;
                } else {
                    _tmpSuf = _cursor.getString(_cursorIndexOfSuf);
                }
                final long _tmpCreateDay;
                _tmpCreateDay = _cursor.getLong(_cursorIndexOfCreateDay);
                final long _tmpDueDay;
                _tmpDueDay = _cursor.getLong(_cursorIndexOfDueDay);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                final String _tmpTax;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmpTax = null;
                } else {
                    _tmpTax = _cursor.getString(_cursorIndexOfTax);
                }
                final String _tmpTaxLabel;
                if (_cursor.isNull(_cursorIndexOfTaxLabel)) {
                    _tmpTaxLabel = null;
                } else {
                    _tmpTaxLabel = _cursor.getString(_cursorIndexOfTaxLabel);
                }
                final String _tmpTaxAmount;
                if (_cursor.isNull(_cursorIndexOfTaxAmount)) {
                    _tmpTaxAmount = null;
                } else {
                    _tmpTaxAmount = _cursor.getString(_cursorIndexOfTaxAmount);
                }
                // Whole-number and float columns are read with no NULL check, unlike the text
                // columns.
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                final String _tmpDiscount;
                if (_cursor.isNull(_cursorIndexOfDiscount)) {
                    _tmpDiscount = null;
                } else {
                    _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
                }
                final String _tmpDiscountLabel;
                if (_cursor.isNull(_cursorIndexOfDiscountLabel)) {
                    _tmpDiscountLabel = null;
                } else {
                    _tmpDiscountLabel = _cursor.getString(_cursorIndexOfDiscountLabel);
                }
                final String _tmpDiscountAmount;
                if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                    _tmpDiscountAmount = null;
                } else {
                    _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
                }
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                final String _tmpShipping;
                if (_cursor.isNull(_cursorIndexOfShipping)) {
                    _tmpShipping = null;
                } else {
                    _tmpShipping = _cursor.getString(_cursorIndexOfShipping);
                }
                final String _tmpSub;
                if (_cursor.isNull(_cursorIndexOfSub)) {
                    _tmpSub = null;
                } else {
                    _tmpSub = _cursor.getString(_cursorIndexOfSub);
                }
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                final String _tmpPaidAmount;
                if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
                    _tmpPaidAmount = null;
                } else {
                    _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
                }
                final String _tmpItems;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmpItems = null;
                } else {
                    _tmpItems = _cursor.getString(_cursorIndexOfItems);
                }
                final String _tmpTerms;
                if (_cursor.isNull(_cursorIndexOfTerms)) {
                    _tmpTerms = null;
                } else {
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                }
                final String _tmpPayment;
                if (_cursor.isNull(_cursorIndexOfPayment)) {
                    _tmpPayment = null;
                } else {
                    _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
                }
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                final String _tmpTAttachInfo;
                if (_cursor.isNull(_cursorIndexOfTAttachInfo)) {
                    _tmpTAttachInfo = null;
                } else {
                    _tmpTAttachInfo = _cursor.getString(_cursorIndexOfTAttachInfo);
                }
                final String _tmpCName;
                if (_cursor.isNull(_cursorIndexOfCName)) {
                    _tmpCName = null;
                } else {
                    _tmpCName = _cursor.getString(_cursorIndexOfCName);
                }
                final String _tmpCPhone;
                if (_cursor.isNull(_cursorIndexOfCPhone)) {
                    _tmpCPhone = null;
                } else {
                    _tmpCPhone = _cursor.getString(_cursorIndexOfCPhone);
                }
                final String _tmpCEmail;
                if (_cursor.isNull(_cursorIndexOfCEmail)) {
                    _tmpCEmail = null;
                } else {
                    _tmpCEmail = _cursor.getString(_cursorIndexOfCEmail);
                }
                final String _tmpCAddr1;
                if (_cursor.isNull(_cursorIndexOfCAddr1)) {
                    _tmpCAddr1 = null;
                } else {
                    _tmpCAddr1 = _cursor.getString(_cursorIndexOfCAddr1);
                }
                final String _tmpCAddr2;
                if (_cursor.isNull(_cursorIndexOfCAddr2)) {
                    _tmpCAddr2 = null;
                } else {
                    _tmpCAddr2 = _cursor.getString(_cursorIndexOfCAddr2);
                }
                final String _tmpCSAddr1;
                if (_cursor.isNull(_cursorIndexOfCSAddr1)) {
                    _tmpCSAddr1 = null;
                } else {
                    _tmpCSAddr1 = _cursor.getString(_cursorIndexOfCSAddr1);
                }
                final String _tmpCSAddr2;
                if (_cursor.isNull(_cursorIndexOfCSAddr2)) {
                    _tmpCSAddr2 = null;
                } else {
                    _tmpCSAddr2 = _cursor.getString(_cursorIndexOfCSAddr2);
                }
                final String _tmpCDetail;
                if (_cursor.isNull(_cursorIndexOfCDetail)) {
                    _tmpCDetail = null;
                } else {
                    _tmpCDetail = _cursor.getString(_cursorIndexOfCDetail);
                }
                final String _tmpBName;
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _tmpBName = null;
                } else {
                    _tmpBName = _cursor.getString(_cursorIndexOfBName);
                }
                final String _tmpBPhone;
                if (_cursor.isNull(_cursorIndexOfBPhone)) {
                    _tmpBPhone = null;
                } else {
                    _tmpBPhone = _cursor.getString(_cursorIndexOfBPhone);
                }
                final String _tmpBEmail;
                if (_cursor.isNull(_cursorIndexOfBEmail)) {
                    _tmpBEmail = null;
                } else {
                    _tmpBEmail = _cursor.getString(_cursorIndexOfBEmail);
                }
                final String _tmpBAddr1;
                if (_cursor.isNull(_cursorIndexOfBAddr1)) {
                    _tmpBAddr1 = null;
                } else {
                    _tmpBAddr1 = _cursor.getString(_cursorIndexOfBAddr1);
                }
                final String _tmpBAddr2;
                if (_cursor.isNull(_cursorIndexOfBAddr2)) {
                    _tmpBAddr2 = null;
                } else {
                    _tmpBAddr2 = _cursor.getString(_cursorIndexOfBAddr2);
                }
                final String _tmpBWebsite;
                if (_cursor.isNull(_cursorIndexOfBWebsite)) {
                    _tmpBWebsite = null;
                } else {
                    _tmpBWebsite = _cursor.getString(_cursorIndexOfBWebsite);
                }
                final String _tmpBPostcode;
                if (_cursor.isNull(_cursorIndexOfBPostcode)) {
                    _tmpBPostcode = null;
                } else {
                    _tmpBPostcode = _cursor.getString(_cursorIndexOfBPostcode);
                }
                final String _tmpBLogoPath;
                if (_cursor.isNull(_cursorIndexOfBLogoPath)) {
                    _tmpBLogoPath = null;
                } else {
                    _tmpBLogoPath = _cursor.getString(_cursorIndexOfBLogoPath);
                }
                final String _tmpBSlogan;
                if (_cursor.isNull(_cursorIndexOfBSlogan)) {
                    _tmpBSlogan = null;
                } else {
                    _tmpBSlogan = _cursor.getString(_cursorIndexOfBSlogan);
                }
                final String _tmpBTableName;
                if (_cursor.isNull(_cursorIndexOfBTableName)) {
                    _tmpBTableName = null;
                } else {
                    _tmpBTableName = _cursor.getString(_cursorIndexOfBTableName);
                }
                final int _tmpBDueDays;
                _tmpBDueDays = _cursor.getInt(_cursorIndexOfBDueDays);
                final int _tmpBTemplate;
                _tmpBTemplate = _cursor.getInt(_cursorIndexOfBTemplate);
                final int _tmpBDateFormat;
                _tmpBDateFormat = _cursor.getInt(_cursorIndexOfBDateFormat);
                final int _tmpBNumberFormat;
                _tmpBNumberFormat = _cursor.getInt(_cursorIndexOfBNumberFormat);
                final int _tmpBDecimalDigits;
                _tmpBDecimalDigits = _cursor.getInt(_cursorIndexOfBDecimalDigits);
                final String _tmpBCountry;
                if (_cursor.isNull(_cursorIndexOfBCountry)) {
                    _tmpBCountry = null;
                } else {
                    _tmpBCountry = _cursor.getString(_cursorIndexOfBCountry);
                }
                final String _tmpBCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBCurrencyCode)) {
                    _tmpBCurrencyCode = null;
                } else {
                    _tmpBCurrencyCode = _cursor.getString(_cursorIndexOfBCurrencyCode);
                }
                final String _tmpBCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBCurrencySymbol)) {
                    _tmpBCurrencySymbol = null;
                } else {
                    _tmpBCurrencySymbol = _cursor.getString(_cursorIndexOfBCurrencySymbol);
                }
                final String _tmpBCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBCurrencySymbolFull)) {
                    _tmpBCurrencySymbolFull = null;
                } else {
                    _tmpBCurrencySymbolFull = _cursor.getString(_cursorIndexOfBCurrencySymbolFull);
                }
                final String _tmpBColor;
                if (_cursor.isNull(_cursorIndexOfBColor)) {
                    _tmpBColor = null;
                } else {
                    _tmpBColor = _cursor.getString(_cursorIndexOfBColor);
                }
                final int _tmpBBack;
                _tmpBBack = _cursor.getInt(_cursorIndexOfBBack);
                final String _tmpBBackLogo;
                if (_cursor.isNull(_cursorIndexOfBBackLogo)) {
                    _tmpBBackLogo = null;
                } else {
                    _tmpBBackLogo = _cursor.getString(_cursorIndexOfBBackLogo);
                }
                // businessSignSize is the only column read as a float.
                final float _tmpBSignScale;
                _tmpBSignScale = _cursor.getFloat(_cursorIndexOfBSignScale);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpOpenTime;
                _tmpOpenTime = _cursor.getInt(_cursorIndexOfOpenTime);
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                // Go by the column names here, not by the local names. _tmpOpenTime holds
                // exportTimes, _tmpTaxLabel holds taxValue, and _tmpPaidAmount holds partlyTotal.
                // Every column read above is copied to the entity field of the same name.
                _item = new InvoiceEntity();
                _item.createTime = _tmpCreateTime;
                _item.businessId = _tmpBId;
                _item.updateTime = _tmpUpdateTime;
                _item.name = _tmpName;
                _item.namePrefix = _tmpPre;
                _item.nameSuffix = _tmpSuf;
                _item.createDate = _tmpCreateDay;
                _item.dueDate = _tmpDueDay;
                _item.po = _tmpPoNumber;
                _item.signature = _tmpSign;
                _item.taxName = _tmpTax;
                _item.taxValue = _tmpTaxLabel;
                _item.taxTotalValue = _tmpTaxAmount;
                _item.taxType = _tmpTaxType;
                _item.discountName = _tmpDiscount;
                _item.discountValue = _tmpDiscountLabel;
                _item.discountTotalValue = _tmpDiscountAmount;
                _item.discountType = _tmpDiscountType;
                _item.shippingValue = _tmpShipping;
                _item.subtotal = _tmpSub;
                _item.total = _tmpTotal;
                _item.partlyTotal = _tmpPaidAmount;
                _item.itemsInfo = _tmpItems;
                _item.termsInfo = _tmpTerms;
                _item.paymentInfo = _tmpPayment;
                _item.taxInfo = _tmpTaxInfo;
                _item.attachInfo = _tmpTAttachInfo;
                _item.clientName = _tmpCName;
                _item.clientPhone = _tmpCPhone;
                _item.clientEmail = _tmpCEmail;
                _item.clientAddressLine1 = _tmpCAddr1;
                _item.clientAddressLine2 = _tmpCAddr2;
                _item.clientShippingLine1 = _tmpCSAddr1;
                _item.clientShippingLine2 = _tmpCSAddr2;
                _item.clientDetail = _tmpCDetail;
                _item.businessName = _tmpBName;
                _item.businessPhone = _tmpBPhone;
                _item.businessEmail = _tmpBEmail;
                _item.businessAddressLine1 = _tmpBAddr1;
                _item.businessAddressLine2 = _tmpBAddr2;
                _item.businessWebsite = _tmpBWebsite;
                _item.businessPostalCode = _tmpBPostcode;
                _item.businessLogo = _tmpBLogoPath;
                _item.businessTagLine = _tmpBSlogan;
                _item.businessTableName = _tmpBTableName;
                _item.businessDueDays = _tmpBDueDays;
                _item.businessTemplateId = _tmpBTemplate;
                _item.businessDateFormat = _tmpBDateFormat;
                _item.businessNumFormat = _tmpBNumberFormat;
                _item.businessFractionDigits = _tmpBDecimalDigits;
                _item.businessCountry = _tmpBCountry;
                _item.businessCurrencyCode = _tmpBCurrencyCode;
                _item.businessCurrencySymbol = _tmpBCurrencySymbol;
                _item.businessCurrencySymbolFull = _tmpBCurrencySymbolFull;
                _item.businessThemeColor = _tmpBColor;
                _item.businessBackAlign = _tmpBBack;
                _item.businessBackRes = _tmpBBackLogo;
                _item.businessSignSize = _tmpBSignScale;
                _item.status = _tmpStatus;
                _item.exportTimes = _tmpOpenTime;
                _item.language = _tmpLang;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

// Room DAO implementation that reads invoice, item and estimate rows from the database.
  @Override
  public InvoiceEntity getInvoiceById(long createTime) {
    // createTime serves as the lookup key here. If several rows share it, the one with the latest
    // createDate is returned. Rows with equal createDate have no fixed order among themselves.
    final String _sql = "SELECT * FROM invoice WHERE (createTime = ?) ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTime);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Each string must match a column name in the invoice table. Renaming a column means
      // changing its string here too.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPartlyTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "partlyTotal");
      final int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSignSize");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exportTimes");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final InvoiceEntity _result;
      // Only the first row is used. An empty result yields null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new InvoiceEntity();
        // Long, int and float columns are read with no null check, so these fields cannot show a
        // missing value. String columns keep SQL NULL as Java null, not as an empty string.
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _result.namePrefix = null;
        } else {
          _result.namePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _result.nameSuffix = null;
        } else {
          _result.nameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
        }
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _result.po = null;
        } else {
          _result.po = _cursor.getString(_cursorIndexOfPo);
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _result.signature = null;
        } else {
          _result.signature = _cursor.getString(_cursorIndexOfSignature);
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _result.taxName = null;
        } else {
          _result.taxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        // Tax, discount, shipping, subtotal and total amounts are read as strings, not numbers.
        // Arithmetic on them needs a parse first.
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _result.taxValue = null;
        } else {
          _result.taxValue = _cursor.getString(_cursorIndexOfTaxValue);
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _result.taxTotalValue = null;
        } else {
          _result.taxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
        }
        _result.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _result.discountName = null;
        } else {
          _result.discountName = _cursor.getString(_cursorIndexOfDiscountName);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.discountValue = null;
        } else {
          _result.discountValue = _cursor.getString(_cursorIndexOfDiscountValue);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _result.discountTotalValue = null;
        } else {
          _result.discountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
        }
        _result.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _result.shippingValue = null;
        } else {
          _result.shippingValue = _cursor.getString(_cursorIndexOfShippingValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _result.subtotal = null;
        } else {
          _result.subtotal = _cursor.getString(_cursorIndexOfSubtotal);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getString(_cursorIndexOfTotal);
        }
        // partlyTotal is read only for invoices. The estimate mapping has no such column.
        if (_cursor.isNull(_cursorIndexOfPartlyTotal)) {
          _result.partlyTotal = null;
        } else {
          _result.partlyTotal = _cursor.getString(_cursorIndexOfPartlyTotal);
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _result.itemsInfo = null;
        } else {
          _result.itemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _result.termsInfo = null;
        } else {
          _result.termsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _result.paymentInfo = null;
        } else {
          _result.paymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _result.taxInfo = null;
        } else {
          _result.taxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _result.attachInfo = null;
        } else {
          _result.attachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _result.clientPhone = null;
        } else {
          _result.clientPhone = _cursor.getString(_cursorIndexOfClientPhone);
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _result.clientEmail = null;
        } else {
          _result.clientEmail = _cursor.getString(_cursorIndexOfClientEmail);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _result.clientAddressLine1 = null;
        } else {
          _result.clientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _result.clientAddressLine2 = null;
        } else {
          _result.clientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _result.clientShippingLine1 = null;
        } else {
          _result.clientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _result.clientShippingLine2 = null;
        } else {
          _result.clientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _result.clientDetail = null;
        } else {
          _result.clientDetail = _cursor.getString(_cursorIndexOfClientDetail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _result.businessName = null;
        } else {
          _result.businessName = _cursor.getString(_cursorIndexOfBusinessName);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _result.businessPhone = null;
        } else {
          _result.businessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _result.businessEmail = null;
        } else {
          _result.businessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _result.businessAddressLine1 = null;
        } else {
          _result.businessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _result.businessAddressLine2 = null;
        } else {
          _result.businessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _result.businessWebsite = null;
        } else {
          _result.businessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _result.businessPostalCode = null;
        } else {
          _result.businessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _result.businessLogo = null;
        } else {
          _result.businessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _result.businessTagLine = null;
        } else {
          _result.businessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _result.businessTableName = null;
        } else {
          _result.businessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
        }
        _result.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _result.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _result.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _result.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _result.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _result.businessCountry = null;
        } else {
          _result.businessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _result.businessCurrencyCode = null;
        } else {
          _result.businessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _result.businessCurrencySymbol = null;
        } else {
          _result.businessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _result.businessCurrencySymbolFull = null;
        } else {
          _result.businessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _result.businessThemeColor = null;
        } else {
          _result.businessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
        }
        _result.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _result.businessBackRes = null;
        } else {
          _result.businessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
        }
        // The sign size is the only float column and is read with getFloat.
        _result.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        // exportTimes exists only in the invoice mapping, and madeInvoice only in the estimate
        // one. A column shared by both tables must be added to both methods.
        _result.exportTimes = _cursor.getInt(_cursorIndexOfExportTimes);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemsEntity getItemsById(long createTime) {
    // There is no status filter here, unlike getItemsByKey, so a row with status -1 can still be
    // returned.
    final String _sql = "SELECT * FROM items WHERE (createTime = ?) ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTime);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // These are the same eight columns that getItemsByKey reads. A new items column has to be
      // added to both mappings.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ItemsEntity _result;
      // Only the first row is mapped. With ORDER BY updateTime DESC, that is the most recently
      // updated row sharing this createTime. Rows with equal updateTime come back in no fixed
      // order. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new ItemsEntity();
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _result.unit = null;
        } else {
          _result.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.des = null;
        } else {
          _result.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _result.rate = null;
        } else {
          _result.rate = _cursor.getString(_cursorIndexOfRate);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList getItemsByKey(long businessId, String key) {
    // Rows with status -1 are left out, and so are rows whose status is NULL, because NULL != -1
    // is not true in SQL. The same key fills all three LIKE patterns, so a row matches when any
    // one of name, rate or des contains it. For key "tea" each pattern becomes '%tea%', and a name
    // of "Green Tea" matches because SQLite LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM items WHERE (businessId = ?) AND (status != -1) AND (name like '%' || ? || '%' OR rate like '%' || ? || '%' OR des like '%' || ? || '%') ORDER BY updateTime DESC";
    // The 4 must equal the number of ? marks in the query: businessId plus the three LIKE
    // patterns. Searching one more column means raising this count and binding one more index
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // SQL parameter indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    _argIndex = 2;
    // If the key reaches SQL as NULL, '%' || NULL || '%' is NULL, no LIKE can be true, and the
    // list comes back empty. An empty key gives '%%', which matches every non-NULL value in the
    // three columns. The characters % and _ inside the key are not escaped, so they act as
    // wildcards.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized to the row count up front. moveToNext starts from before the first row,
      // so every row is visited. No match gives an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemsEntity _item;
        _item = new ItemsEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _item.unit = null;
        } else {
          _item.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _item.des = null;
        } else {
          _item.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _item.rate = null;
        } else {
          _item.rate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EstimateEntity getLastEstimate(long businessId) {
    // Every estimate of the business is selected, but only the first row is mapped. The result is
    // therefore the estimate with the highest updateTime, or null when the business has none.
    final String _sql = "SELECT * FROM estimate WHERE (businessId = ?) ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // This column list matches the invoice one except for partlyTotal and exportTimes, which are
      // absent, and madeInvoice, which is added.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNamePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfItemsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = CursorUtil.getColumnIndexOrThrow(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSignSize");
      final int _cursorIndexOfMadeInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "madeInvoice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final EstimateEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new EstimateEntity();
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _result.namePrefix = null;
        } else {
          _result.namePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _result.nameSuffix = null;
        } else {
          _result.nameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
        }
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _result.po = null;
        } else {
          _result.po = _cursor.getString(_cursorIndexOfPo);
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _result.signature = null;
        } else {
          _result.signature = _cursor.getString(_cursorIndexOfSignature);
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _result.taxName = null;
        } else {
          _result.taxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _result.taxValue = null;
        } else {
          _result.taxValue = _cursor.getString(_cursorIndexOfTaxValue);
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _result.taxTotalValue = null;
        } else {
          _result.taxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
        }
        _result.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _result.discountName = null;
        } else {
          _result.discountName = _cursor.getString(_cursorIndexOfDiscountName);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.discountValue = null;
        } else {
          _result.discountValue = _cursor.getString(_cursorIndexOfDiscountValue);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _result.discountTotalValue = null;
        } else {
          _result.discountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
        }
        _result.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _result.shippingValue = null;
        } else {
          _result.shippingValue = _cursor.getString(_cursorIndexOfShippingValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _result.subtotal = null;
        } else {
          _result.subtotal = _cursor.getString(_cursorIndexOfSubtotal);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getString(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _result.itemsInfo = null;
        } else {
          _result.itemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _result.termsInfo = null;
        } else {
          _result.termsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _result.paymentInfo = null;
        } else {
          _result.paymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _result.taxInfo = null;
        } else {
          _result.taxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _result.attachInfo = null;
        } else {
          _result.attachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _result.clientPhone = null;
        } else {
          _result.clientPhone = _cursor.getString(_cursorIndexOfClientPhone);
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _result.clientEmail = null;
        } else {
          _result.clientEmail = _cursor.getString(_cursorIndexOfClientEmail);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _result.clientAddressLine1 = null;
        } else {
          _result.clientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _result.clientAddressLine2 = null;
        } else {
          _result.clientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _result.clientShippingLine1 = null;
        } else {
          _result.clientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _result.clientShippingLine2 = null;
        } else {
          _result.clientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _result.clientDetail = null;
        } else {
          _result.clientDetail = _cursor.getString(_cursorIndexOfClientDetail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _result.businessName = null;
        } else {
          _result.businessName = _cursor.getString(_cursorIndexOfBusinessName);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _result.businessPhone = null;
        } else {
          _result.businessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _result.businessEmail = null;
        } else {
          _result.businessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _result.businessAddressLine1 = null;
        } else {
          _result.businessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _result.businessAddressLine2 = null;
        } else {
          _result.businessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _result.businessWebsite = null;
        } else {
          _result.businessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _result.businessPostalCode = null;
        } else {
          _result.businessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _result.businessLogo = null;
        } else {
          _result.businessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _result.businessTagLine = null;
        } else {
          _result.businessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _result.businessTableName = null;
        } else {
          _result.businessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
        }
        _result.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _result.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _result.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _result.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _result.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _result.businessCountry = null;
        } else {
          _result.businessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _result.businessCurrencyCode = null;
        } else {
          _result.businessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _result.businessCurrencySymbol = null;
        } else {
          _result.businessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _result.businessCurrencySymbolFull = null;
        } else {
          _result.businessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _result.businessThemeColor = null;
        } else {
          _result.businessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
        }
        _result.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _result.businessBackRes = null;
        } else {
          _result.businessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
        }
        _result.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        // madeInvoice is stored as an integer. 0 gives false, and any other value, such as 1 or 2,
        // gives true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
        _result.madeInvoice = _tmp != 0;
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

/**
 * Room DAO for invoices and the records linked to them. Reads map cursor rows to entities by hand.
 * List inserts run inside beginTransaction()/setTransactionSuccessful()/endTransaction() on the database. Single-entity writes and list updates are
 * handed to callables wrapped in a Single.
 */
   /**
    * Returns the most recently updated invoice of the given business, or null if it has none.
    */
   @Override
   public InvoiceEntity getLastInvoice(long businessId) {
      // Rows come back newest updateTime first, so only the first row is read and every older
      // invoice for the business is skipped. When several rows share the top updateTime, SQL
      // leaves their order unspecified.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM invoice WHERE (businessId = ?) ORDER BY updateTime DESC", 1);
      query.bindLong(1, businessId);
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query);

      InvoiceEntity invoice;
      try {
         int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
         int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
         int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int namePrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "namePrefix");
         int nameSuffixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameSuffix");
         int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
         int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
         int poIndex = CursorUtil.getColumnIndexOrThrow(cursor, "po");
         int signatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
         int taxNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxName");
         int taxValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxValue");
         int taxTotalValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxTotalValue");
         int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
         int discountNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountName");
         int discountValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
         int discountTotalValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountTotalValue");
         int discountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountType");
         int shippingValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingValue");
         int subtotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal");
         int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
         int partlyTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partlyTotal");
         int itemsInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemsInfo");
         int termsInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsInfo");
         int paymentInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentInfo");
         int taxInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxInfo");
         int attachInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachInfo");
         int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
         int clientPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientPhone");
         int clientEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientEmail");
         int clientAddressLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine1");
         int clientAddressLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientAddressLine2");
         int clientShippingLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine1");
         int clientShippingLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "clientShippingLine2");
         int clientDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientDetail");
         int businessNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessName");
         int businessPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessPhone");
         int businessEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessEmail");
         int businessAddressLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine1");
         int businessAddressLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "businessAddressLine2");
         int businessWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessWebsite");
         int businessPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessPostalCode");
         int businessLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessLogo");
         int businessTagLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTagLine");
         int businessTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTableName");
         int businessDueDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessDueDays");
         int businessTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessTemplateId");
         int businessDateFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessDateFormat");
         int businessNumFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessNumFormat");
         int businessFractionDigitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessFractionDigits");
         int businessCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCountry");
         int businessCurrencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencyCode");
         int businessCurrencySymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbol");
         int businessCurrencySymbolFullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbolFull");
         int businessThemeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessThemeColor");
         int businessBackAlignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackAlign");
         int businessBackResIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessBackRes");
         int businessSignSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessSignSize");
         int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
         int exportTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exportTimes");
         int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         String language;
         // With no matching row, null is returned rather than an empty entity, so callers must
         // handle null.
         if (cursor.moveToFirst()) {
            invoice = new InvoiceEntity();
            invoice.createTime = cursor.getLong(createTimeIndex);
            invoice.businessId = cursor.getLong(businessIdIndex);
            invoice.updateTime = cursor.getLong(updateTimeIndex);
            // Text columns are null-checked first, so a SQL NULL stays a Java null.
            invoice.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            invoice.namePrefix = cursor.isNull(namePrefixIndex) ? null : cursor.getString(namePrefixIndex);
            invoice.nameSuffix = cursor.isNull(nameSuffixIndex) ? null : cursor.getString(nameSuffixIndex);
            // Numeric columns are read with no null check, so a SQL NULL here comes back as 0.
            invoice.createDate = cursor.getLong(createDateIndex);
            invoice.dueDate = cursor.getLong(dueDateIndex);
            invoice.po = cursor.isNull(poIndex) ? null : cursor.getString(poIndex);
            invoice.signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
            invoice.taxName = cursor.isNull(taxNameIndex) ? null : cursor.getString(taxNameIndex);
            // Tax, discount, shipping and total amounts are kept as text. A null here means the
            // value is absent, not zero.
            invoice.taxValue = cursor.isNull(taxValueIndex) ? null : cursor.getString(taxValueIndex);
            invoice.taxTotalValue = cursor.isNull(taxTotalValueIndex) ? null : cursor.getString(taxTotalValueIndex);
            invoice.taxType = cursor.getInt(taxTypeIndex);
            invoice.discountName = cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex);
            invoice.discountValue = cursor.isNull(discountValueIndex) ? null : cursor.getString(discountValueIndex);
            invoice.discountTotalValue = cursor.isNull(discountTotalValueIndex) ? null : cursor.getString(discountTotalValueIndex);
            invoice.discountType = cursor.getInt(discountTypeIndex);
            invoice.shippingValue = cursor.isNull(shippingValueIndex) ? null : cursor.getString(shippingValueIndex);
            invoice.subtotal = cursor.isNull(subtotalIndex) ? null : cursor.getString(subtotalIndex);
            invoice.total = cursor.isNull(totalIndex) ? null : cursor.getString(totalIndex);
            invoice.partlyTotal = cursor.isNull(partlyTotalIndex) ? null : cursor.getString(partlyTotalIndex);
            invoice.itemsInfo = cursor.isNull(itemsInfoIndex) ? null : cursor.getString(itemsInfoIndex);
            invoice.termsInfo = cursor.isNull(termsInfoIndex) ? null : cursor.getString(termsInfoIndex);
            invoice.paymentInfo = cursor.isNull(paymentInfoIndex) ? null : cursor.getString(paymentInfoIndex);
            invoice.taxInfo = cursor.isNull(taxInfoIndex) ? null : cursor.getString(taxInfoIndex);
            invoice.attachInfo = cursor.isNull(attachInfoIndex) ? null : cursor.getString(attachInfoIndex);
            invoice.clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
            invoice.clientPhone = cursor.isNull(clientPhoneIndex) ? null : cursor.getString(clientPhoneIndex);
            invoice.clientEmail = cursor.isNull(clientEmailIndex) ? null : cursor.getString(clientEmailIndex);
            invoice.clientAddressLine1 = cursor.isNull(clientAddressLine1Index) ? null : cursor.getString(clientAddressLine1Index);
            invoice.clientAddressLine2 = cursor.isNull(clientAddressLine2Index) ? null : cursor.getString(clientAddressLine2Index);
            invoice.clientShippingLine1 = cursor.isNull(clientShippingLine1Index) ? null : cursor.getString(clientShippingLine1Index);
            invoice.clientShippingLine2 = cursor.isNull(clientShippingLine2Index) ? null : cursor.getString(clientShippingLine2Index);
            invoice.clientDetail = cursor.isNull(clientDetailIndex) ? null : cursor.getString(clientDetailIndex);
            invoice.businessName = cursor.isNull(businessNameIndex) ? null : cursor.getString(businessNameIndex);
            invoice.businessPhone = cursor.isNull(businessPhoneIndex) ? null : cursor.getString(businessPhoneIndex);
            invoice.businessEmail = cursor.isNull(businessEmailIndex) ? null : cursor.getString(businessEmailIndex);
            invoice.businessAddressLine1 = cursor.isNull(businessAddressLine1Index) ? null : cursor.getString(businessAddressLine1Index);
            invoice.businessAddressLine2 = cursor.isNull(businessAddressLine2Index) ? null : cursor.getString(businessAddressLine2Index);
            invoice.businessWebsite = cursor.isNull(businessWebsiteIndex) ? null : cursor.getString(businessWebsiteIndex);
            invoice.businessPostalCode = cursor.isNull(businessPostalCodeIndex) ? null : cursor.getString(businessPostalCodeIndex);
            invoice.businessLogo = cursor.isNull(businessLogoIndex) ? null : cursor.getString(businessLogoIndex);
            invoice.businessTagLine = cursor.isNull(businessTagLineIndex) ? null : cursor.getString(businessTagLineIndex);
            invoice.businessTableName = cursor.isNull(businessTableNameIndex) ? null : cursor.getString(businessTableNameIndex);
            invoice.businessDueDays = cursor.getInt(businessDueDaysIndex);
            invoice.businessTemplateId = cursor.getInt(businessTemplateIdIndex);
            invoice.businessDateFormat = cursor.getInt(businessDateFormatIndex);
            invoice.businessNumFormat = cursor.getInt(businessNumFormatIndex);
            invoice.businessFractionDigits = cursor.getInt(businessFractionDigitsIndex);
            invoice.businessCountry = cursor.isNull(businessCountryIndex) ? null : cursor.getString(businessCountryIndex);
            invoice.businessCurrencyCode = cursor.isNull(businessCurrencyCodeIndex) ? null : cursor.getString(businessCurrencyCodeIndex);
            invoice.businessCurrencySymbol = cursor.isNull(businessCurrencySymbolIndex) ? null : cursor.getString(businessCurrencySymbolIndex);
            invoice.businessCurrencySymbolFull = cursor.isNull(businessCurrencySymbolFullIndex) ? null : cursor.getString(businessCurrencySymbolFullIndex);
            invoice.businessThemeColor = cursor.isNull(businessThemeColorIndex) ? null : cursor.getString(businessThemeColorIndex);
            invoice.businessBackAlign = cursor.getInt(businessBackAlignIndex);
            invoice.businessBackRes = cursor.isNull(businessBackResIndex) ? null : cursor.getString(businessBackResIndex);
            // businessSignSize is the only floating-point column read here.
            invoice.businessSignSize = cursor.getFloat(businessSignSizeIndex);
            invoice.status = cursor.getInt(statusIndex);
            invoice.exportTimes = cursor.getInt(exportTimesIndex);
            // Written out in full like the other text columns: null stays null, otherwise the
            // stored string is used.
            if (cursor.isNull(languageIndex)) {
               language = null;
            } else {
               language = cursor.getString(languageIndex);
            }

            invoice.language = language;
         } else {
            invoice = null;
         }
      } finally {
         // The cursor is closed and the query released even when reading a column throws. The
         // result is returned only after both are done.
         cursor.close();
         query.release();
      }

      return invoice;
   }

   /**
    * Returns the signature whose createTime equals signatureId, or null if none matches.
    */
   @Override
   public SignatureEntity getSignatureById(long signatureId) {
      // Signatures are matched on createTime, so the signatureId argument must be a createTime
      // value. If several rows share it, the one with the latest updateTime is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM signature WHERE (createTime = ?) ORDER BY updateTime DESC", 1);
      query.bindLong(1, signatureId);
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query);

      SignatureEntity signature;
      try {
         int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
         int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
         int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
         int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
         int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
         String uri;
         // A missing signature yields null rather than an empty entity.
         if (cursor.moveToFirst()) {
            signature = new SignatureEntity();
            signature.createTime = cursor.getLong(createTimeIndex);
            signature.businessId = cursor.getLong(businessIdIndex);
            signature.updateTime = cursor.getLong(updateTimeIndex);
            if (cursor.isNull(uriIndex)) {
               uri = null;
            } else {
               uri = cursor.getString(uriIndex);
            }

            signature.uri = uri;
            signature.status = cursor.getInt(statusIndex);
         } else {
            signature = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return signature;
   }

   /**
    * Inserts every payment in the list and returns the ids from paymentInsertAdapter2. If any
    * row fails, setTransactionSuccessful() is skipped for the whole list.
    */
   @Override
   public List<Long> insertOrReplacePayment(List<PaymentEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         // Ids are returned in the order produced by the adapter for the given list. setTransactionSuccessful() runs only
         // if insertAndReturnIdsList() returns without throwing.
         List<Long> ids = paymentInsertAdapter2.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         // endTransaction() runs on every path, including when insertAndReturnIdsList() or setTransactionSuccessful() throws. In that case the exception
         // still reaches the caller and no ids are returned.
         database.endTransaction();
      }
   }

   /**
    * This method touches no table itself. The write is left to InsertEntityCall, which gets this
    * DAO and the entity.
    */
   @Override
   public Single<Long> insertOrReplaceTax(TaxEntity taxEntity) {
      return Single.fromCallable(new InsertEntityCall(this, taxEntity));
   }

   /**
    * No table is touched here. The insert is left to BusinessRowInsertCallable inside the returned
    * Single.
    */
   @Override
   public Single<Long> insertBusiness(BusinessEntity businessEntity) {
      return Single.fromCallable(new BusinessRowInsertCallable(this, businessEntity));
   }

   /**
    * Same pattern as insertOrReplacePayment(List): setTransactionSuccessful() only after clientReplaceAdapter.insertAndReturnIdsList() succeeds, and endTransaction()
    * always.
    */
   @Override
   public List<Long> insertOrReplaceClient(List<ClientEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = clientReplaceAdapter.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }

   /**
    * The whole list goes to a single ItemListUpdateCallable, not one callable per item.
    */
   @Override
   public Single<Integer> updateItems(List<ItemsEntity> list) {
      return Single.fromCallable(new ItemListUpdateCallable(this, list));
   }

   @Override
   public Single<Long> insertOrReplaceSignature(SignatureEntity signatureEntity) {
      return Single.fromCallable(new ClientInsertTask(this, signatureEntity));
   }

   /**
    * The whole list goes to a single TaxListInsertTask.
    */
   @Override
   public Single<Integer> updateTax(List<TaxEntity> list) {
      return Single.fromCallable(new TaxListInsertTask(this, list));
   }

   /**
    * Same pattern as insertOrReplacePayment(List): setTransactionSuccessful() only after insertAndReturnIdsList() succeeds, and endTransaction() always.
    */
   @Override
   public List<Long> insertOrReplaceItems(List<ItemsEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = itemReplaceAdapter.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Single<Long> insertTax(TaxEntity taxEntity) {
      return Single.fromCallable(new AttachmentInsertTask(this, taxEntity));
   }

   /**
    * Same pattern as insertOrReplacePayment(List), using estimateInsertAdapter2.
    */
   @Override
   public List<Long> insertOrReplaceEstimate(List<EstimateEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = estimateInsertAdapter2.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Single<Integer> deleteItems(ItemsEntity itemsEntity) {
      return Single.fromCallable(new ItemUpdateCallable(this, itemsEntity));
   }

   @Override
   public Single<Integer> deleteAttachment(AttachmentEntity attachmentEntity) {
      return Single.fromCallable(new AttachmentUpdateCallable(this, attachmentEntity));
   }

   /**
    * The whole list goes to a single AttachmentListInsertTask.
    */
   @Override
   public Single<Integer> updateAttachment(List<AttachmentEntity> list) {
      return Single.fromCallable(new AttachmentListInsertTask(this, list));
   }

   @Override
   public Single<Integer> deleteTerms(TermsEntity termsEntity) {
      return Single.fromCallable(new InvoiceUpdateCallable2(this, termsEntity));
   }

   /**
    * Same pattern as insertOrReplacePayment(List), using termReplaceAdapter.
    */
   @Override
   public List<Long> insertOrReplaceTerms(List<TermsEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = termReplaceAdapter.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Single<Integer> deletePayment(PaymentEntity paymentEntity) {
      return Single.fromCallable(new EstimateUpdateCallable(this, paymentEntity));
   }

   @Override
   public Single<Integer> deleteSignature(SignatureEntity signatureEntity) {
      return Single.fromCallable(new ItemsUpdateCallable(this, signatureEntity));
   }

   @Override
   public Single<Integer> deleteInvoice(InvoiceEntity invoiceEntity) {
      return Single.fromCallable(new InvoiceUpdateCallable(this, invoiceEntity));
   }

   /**
    * Same pattern as insertOrReplacePayment(List), using attachmentInsertAdapter2.
    */
   @Override
   public List<Long> insertOrReplaceAttachment(List<AttachmentEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = attachmentInsertAdapter2.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Same pattern as insertOrReplacePayment(List), using invoiceInsertAdapter2.
    */
   @Override
   public List<Long> insertOrReplaceInvoice(List<InvoiceEntity> list) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         List<Long> ids = invoiceInsertAdapter2.insertAndReturnIdsList(list);
         database.setTransactionSuccessful();
         return ids;
      } finally {
         database.endTransaction();
      }
   }
}
