package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

/**
 * Room DAO for invoices and the records linked to them. Reads map cursor rows to entities by hand.
 * List inserts run inside c()/k()/i() on the database. Single-entity updates and deletes are
 * handed to callables wrapped in ka.a_2.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
   /**
    * All fields are public and final, and each callable below is given this instance.
    */
   public final RoomDatabase database;
   public final EstimateInsertAdapter2 estimateInsertAdapter;
   public final ClientInsertAdapter clientInsertAdapter;
   public final ItemInsertAdapter itemInsertAdapter;
   public final ItemReplaceAdapter itemReplaceAdapter;
   public final TermReplaceAdapter termReplaceAdapter;
   public final TermInsertAdapter termInsertAdapter;
   public final InvoiceInsertAdapter2 invoiceInsertAdapter;
   public final AttachmentInsertAdapter attachmentInsertAdapter;
   public final BusinessInsertAdapter businessInsertAdapter;
   public final SignatureInsertAdapter signatureInsertAdapter;
   public final TaxInsertAdapter taxInsertAdapter;
   public final InvoiceDeleteAdapter invoiceDeleteAdapter;
   public final ClientDeleteAdapter clientDeleteAdapter;
   public final ItemDeleteAdapter itemDeleteAdapter;
   public final TermDeleteAdapter termDeleteAdapter;
   public final PaymentDeleteAdapter paymentDeleteAdapter;
   public final SignatureDeleteAdapter signatureDeleteAdapter;
   public final AttachmentDeleteAdapter attachmentDeleteAdapter;
   public final TaxDeleteAdapter taxDeleteAdapter;
   public final BusinessDeleteAdapter businessDeleteAdapter;
   public final InvoiceUpdateAdapter invoiceUpdateAdapter;

   /**
    * Returns the most recently updated invoice of the given business, or null if it has none.
    */
   @Override
   public InvoiceEntity getLastInvoice(long businessId) {
      // Rows come back newest updateTime first, so only the first row is read and every older
      // invoice for the business is skipped. When several rows share the top updateTime, SQL
      // leaves their order unspecified.
      x0.o_2 query = x0.o_2.Q(1, "SELECT * FROM invoice WHERE (businessId = ?) ORDER BY updateTime DESC");
      query.A(1, businessId);
      RoomDatabase database = this.database;
      database.b();
      Cursor cursor = database.j(query);

      InvoiceEntity invoice;
      try {
         int createTimeIndex = z0.b_2.a(cursor, "createTime");
         int businessIdIndex = z0.b_2.a(cursor, "businessId");
         int updateTimeIndex = z0.b_2.a(cursor, "updateTime");
         int nameIndex = z0.b_2.a(cursor, "name");
         int namePrefixIndex = z0.b_2.a(cursor, "namePrefix");
         int nameSuffixIndex = z0.b_2.a(cursor, "nameSuffix");
         int createDateIndex = z0.b_2.a(cursor, "createDate");
         int dueDateIndex = z0.b_2.a(cursor, "dueDate");
         int poIndex = z0.b_2.a(cursor, "po");
         int signatureIndex = z0.b_2.a(cursor, "signature");
         int taxNameIndex = z0.b_2.a(cursor, "taxName");
         int taxValueIndex = z0.b_2.a(cursor, "taxValue");
         int taxTotalValueIndex = z0.b_2.a(cursor, "taxTotalValue");
         int taxTypeIndex = z0.b_2.a(cursor, "taxType");
         int discountNameIndex = z0.b_2.a(cursor, "discountName");
         int discountValueIndex = z0.b_2.a(cursor, "discountValue");
         int discountTotalValueIndex = z0.b_2.a(cursor, "discountTotalValue");
         int discountTypeIndex = z0.b_2.a(cursor, "discountType");
         int shippingValueIndex = z0.b_2.a(cursor, "shippingValue");
         int subtotalIndex = z0.b_2.a(cursor, "subtotal");
         int totalIndex = z0.b_2.a(cursor, "total");
         int partlyTotalIndex = z0.b_2.a(cursor, "partlyTotal");
         int itemsInfoIndex = z0.b_2.a(cursor, "itemsInfo");
         int termsInfoIndex = z0.b_2.a(cursor, "termsInfo");
         int paymentInfoIndex = z0.b_2.a(cursor, "paymentInfo");
         int taxInfoIndex = z0.b_2.a(cursor, "taxInfo");
         int attachInfoIndex = z0.b_2.a(cursor, "attachInfo");
         int clientNameIndex = z0.b_2.a(cursor, "clientName");
         int clientPhoneIndex = z0.b_2.a(cursor, "clientPhone");
         int clientEmailIndex = z0.b_2.a(cursor, "clientEmail");
         int clientAddressLine1Index = z0.b_2.a(cursor, "clientAddressLine1");
         int clientAddressLine2Index = z0.b_2.a(cursor, "clientAddressLine2");
         int clientShippingLine1Index = z0.b_2.a(cursor, "clientShippingLine1");
         int clientShippingLine2Index = z0.b_2.a(cursor, "clientShippingLine2");
         int clientDetailIndex = z0.b_2.a(cursor, "clientDetail");
         int businessNameIndex = z0.b_2.a(cursor, "businessName");
         int businessPhoneIndex = z0.b_2.a(cursor, "businessPhone");
         int businessEmailIndex = z0.b_2.a(cursor, "businessEmail");
         int businessAddressLine1Index = z0.b_2.a(cursor, "businessAddressLine1");
         int businessAddressLine2Index = z0.b_2.a(cursor, "businessAddressLine2");
         int businessWebsiteIndex = z0.b_2.a(cursor, "businessWebsite");
         int businessPostalCodeIndex = z0.b_2.a(cursor, "businessPostalCode");
         int businessLogoIndex = z0.b_2.a(cursor, "businessLogo");
         int businessTagLineIndex = z0.b_2.a(cursor, "businessTagLine");
         int businessTableNameIndex = z0.b_2.a(cursor, "businessTableName");
         int businessDueDaysIndex = z0.b_2.a(cursor, "businessDueDays");
         int businessTemplateIdIndex = z0.b_2.a(cursor, "businessTemplateId");
         int businessDateFormatIndex = z0.b_2.a(cursor, "businessDateFormat");
         int businessNumFormatIndex = z0.b_2.a(cursor, "businessNumFormat");
         int businessFractionDigitsIndex = z0.b_2.a(cursor, "businessFractionDigits");
         int businessCountryIndex = z0.b_2.a(cursor, "businessCountry");
         int businessCurrencyCodeIndex = z0.b_2.a(cursor, "businessCurrencyCode");
         int businessCurrencySymbolIndex = z0.b_2.a(cursor, "businessCurrencySymbol");
         int businessCurrencySymbolFullIndex = z0.b_2.a(cursor, "businessCurrencySymbolFull");
         int businessThemeColorIndex = z0.b_2.a(cursor, "businessThemeColor");
         int businessBackAlignIndex = z0.b_2.a(cursor, "businessBackAlign");
         int businessBackResIndex = z0.b_2.a(cursor, "businessBackRes");
         int businessSignSizeIndex = z0.b_2.a(cursor, "businessSignSize");
         int statusIndex = z0.b_2.a(cursor, "status");
         int exportTimesIndex = z0.b_2.a(cursor, "exportTimes");
         int languageIndex = z0.b_2.a(cursor, "language");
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
      x0.o_2 query = x0.o_2.Q(1, "SELECT * FROM signature WHERE (createTime = ?) ORDER BY updateTime DESC");
      query.A(1, signatureId);
      RoomDatabase database = this.database;
      database.b();
      Cursor cursor = database.j(query);

      SignatureEntity signature;
      try {
         int createTimeIndex = z0.b_2.a(cursor, "createTime");
         int businessIdIndex = z0.b_2.a(cursor, "businessId");
         int updateTimeIndex = z0.b_2.a(cursor, "updateTime");
         int uriIndex = z0.b_2.a(cursor, "uri");
         int statusIndex = z0.b_2.a(cursor, "status");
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
    * Inserts every signature in the list and returns the ids from signatureInsertAdapter. If any
    * row fails, k() is skipped for the whole list.
    */
   @Override
   public ArrayList insertSignatures(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         // Ids are returned in the order produced by the adapter for the given list. k() runs only
         // if f() returns without throwing.
         ArrayList ids = signatureInsertAdapter.f(list);
         database.k();
         return ids;
      } finally {
         // i() runs on every path, including when f() or k() throws. In that case the exception
         // still reaches the caller and no ids are returned.
         database.i();
      }
   }

   /**
    * This method touches no table itself. The update is left to TaxUpdateCallable, which gets this
    * DAO and the entity.
    */
   @Override
   public ka.a_2 updateTax(TaxEntity taxEntity) {
      return new ka.a_2<>(new TaxUpdateCallable(this, taxEntity));
   }

   /**
    * No table is touched here. The delete is left to BusinessDeleteCallable inside the returned
    * ka.a_2.
    */
   @Override
   public ka.a_2 deleteBusiness(BusinessEntity businessEntity) {
      return new ka.a_2<>(new BusinessDeleteCallable(this, businessEntity));
   }

   /**
    * Same pattern as insertSignatures: k() only after clientInsertAdapter.f() succeeds, and i()
    * always.
    */
   @Override
   public ArrayList insertClients(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         ArrayList ids = clientInsertAdapter.f(list);
         database.k();
         return ids;
      } finally {
         database.i();
      }
   }

   /**
    * The whole list goes to a single TermsListDeleteCallable, not one callable per term.
    */
   @Override
   public ka.a_2 deleteTermsList(ArrayList list) {
      return new ka.a_2<>(new TermsListDeleteCallable(this, list));
   }

   @Override
   public ka.a_2 updateSignature(SignatureEntity signatureEntity) {
      return new ka.a_2<>(new SignatureUpdateCallable(this, signatureEntity));
   }

   /**
    * The whole list goes to a single TaxesDeleteCallable.
    */
   @Override
   public ka.a_2 deleteTaxes(ArrayList list) {
      return new ka.a_2<>(new TaxesDeleteCallable(this, list));
   }

   /**
    * Same pattern as insertSignatures: k() only after f() succeeds, and i() always.
    */
   @Override
   public ArrayList insertItems(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         // Unlike the other list inserts, items go through itemReplaceAdapter rather than
         // itemInsertAdapter.
         ArrayList ids = itemReplaceAdapter.f(list);
         database.k();
         return ids;
      } finally {
         database.i();
      }
   }

   @Override
   public ka.a_2 deleteTax(TaxEntity taxEntity) {
      return new ka.a_2<>(new TaxDeleteCallable(this, taxEntity));
   }

   /**
    * Same pattern as insertSignatures, using estimateInsertAdapter.
    */
   @Override
   public ArrayList insertEstimates(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         ArrayList ids = estimateInsertAdapter.f(list);
         database.k();
         return ids;
      } finally {
         database.i();
      }
   }

   @Override
   public ka.a_2 deleteItems(ItemsEntity itemsEntity) {
      return new ka.a_2<>(new ItemsDeleteCallable(this, itemsEntity));
   }

   @Override
   public ka.a_2 deleteAttachment(AttachmentEntity attachmentEntity) {
      return new ka.a_2<>(new AttachmentDeleteCallable(this, attachmentEntity));
   }

   /**
    * The whole list goes to a single SignaturesDeleteCallable.
    */
   @Override
   public ka.a_2 deleteSignatures(ArrayList list) {
      return new ka.a_2<>(new SignaturesDeleteCallable(this, list));
   }

   @Override
   public ka.a_2 deleteTerms(TermsEntity termsEntity) {
      return new ka.a_2<>(new TermsDeleteCallable(this, termsEntity));
   }

   /**
    * Same pattern as insertSignatures, using termInsertAdapter rather than termReplaceAdapter.
    */
   @Override
   public ArrayList insertTerms(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         ArrayList ids = termInsertAdapter.f(list);
         database.k();
         return ids;
      } finally {
         database.i();
      }
   }

   @Override
   public ka.a_2 deletePayment(PaymentEntity paymentEntity) {
      return new ka.a_2<>(new PaymentDeleteCallable(this, paymentEntity));
   }

   @Override
   public ka.a_2 deleteSignature(SignatureEntity signatureEntity) {
      return new ka.a_2<>(new SignatureDeleteCallable(this, signatureEntity));
   }

   @Override
   public ka.a_2 deleteInvoice(InvoiceEntity invoiceEntity) {
      return new ka.a_2<>(new InvoiceDeleteCallable(this, invoiceEntity));
   }

   /**
    * Same pattern as insertSignatures, using attachmentInsertAdapter.
    */
   @Override
   public ArrayList insertAttachments(ArrayList list) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         ArrayList ids = attachmentInsertAdapter.f(list);
         database.k();
         return ids;
      } finally {
         database.i();
      }
   }
}
