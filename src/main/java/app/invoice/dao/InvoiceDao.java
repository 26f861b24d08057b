package app.invoice.dao;

import java.util.ArrayList;

// Data access operations for the invoice database; write operations return deferred ka.a_2 results.
public interface InvoiceDao {

    /**
     * Write methods return ka.a_2, while the lookups return an ArrayList or an entity directly.
     */
    ka.a_2 insertEstimate(final EstimateEntity estimateEntity);

    ka.a_2 insertAttachment(final AttachmentEntity attachmentEntity);

    ka.a_2 insertBusiness(final BusinessEntity businessEntity);

    ka.a_2 insertPayment(final PaymentEntity paymentEntity);

    /**
     * The raw ArrayList parameters carry no element type, so the compiler does not check what is
     * passed. The plural methods sit beside their single-entity counterparts.
     */
    ka.a_2 insertInvoices(final ArrayList invoiceEntities);

    ka.a_2 insertClient(final ClientEntity clientEntity);

    ka.a_2 insertItems(final ItemsEntity itemEntity);

    ka.a_2 updateItems(final ItemsEntity itemEntity);

    ka.a_2 updateEstimate(final EstimateEntity estimateEntity);

    ka.a_2 deleteInvoices(final ArrayList invoiceEntities);

    ArrayList findTaxesByIds(final ArrayList ids);

    ka.a_2 updateAttachment(final AttachmentEntity attachmentEntity);

    ka.a_2 updateBusiness(final BusinessEntity businessEntity);

    ArrayList findAttachmentsByIds(final ArrayList ids);

    ka.a_2 updateClient(final ClientEntity clientEntity);

    ka.a_2 deleteClient(final ClientEntity clientEntity);

    ka.a_2 insertClients(final ArrayList clientEntities);

    ka.a_2 insertTax(final TaxEntity taxEntity);

    ka.a_2 insertSignature(final SignatureEntity signatureEntity);

    ka.a_2 deleteClients(final ArrayList list);

    ka.a_2 updateTax(final TaxEntity taxEntity);

    ka.a_2 deleteEstimates(final ArrayList list);

    ka.a_2 deleteEstimate(final EstimateEntity estimateEntity);

    ka.a_2 deleteItemList(final ArrayList list);

    ka.a_2 deleteSignatures(final ArrayList signatureEntities);

    ka.a_2 insertTerms(final TermsEntity termsEntity);

    ka.a_2 insertInvoice(final InvoiceEntity invoiceEntity);

    ka.a_2 updateTerms(final TermsEntity termsEntity);

    ka.a_2 deleteTermsList(final ArrayList list);

    ka.a_2 updateInvoice(final InvoiceEntity invoiceEntity);

    ArrayList findTermsByIds(final ArrayList ids);

    ka.a_2 insertPayments(final ArrayList paymentEntities);

    ArrayList getAllBusiness();

    ArrayList getAllClient(final long businessId);

    /**
     * The NoStatus reads take no businessId, unlike getAllClient(long) and its siblings.
     */
    ArrayList getAllClientNoStatus();

    ArrayList getAllEstimate(final long businessId);

    ArrayList getAllEstimateForClientName(long businessId);

    ArrayList getAllEstimateNoStatus();

    ArrayList getAllInvoice(final long businessId);

    ArrayList getAllInvoiceForClientName(long businessId);

    ArrayList getAllInvoiceNoStatus();

    ArrayList getAllItems(final long businessId);

    ArrayList getAllItemsNoStatus();

    /**
     * This argument is named id, while the other getAll reads that take an argument name it
     * businessId.
     */
    ArrayList getAllPayment(final long id);

    ArrayList getAllPaymentNoStatus();

    ArrayList getAllSignature(final long businessId);

    ArrayList getAllSignatureNoStatus();

    ArrayList getAllTax(final long businessId);

    ArrayList getAllTaxNoStatus();

    ArrayList getAllTerms(final long businessId);

    ArrayList getAllTermsNoStatus();

    BusinessEntity getBusinessById(final long id);

    ClientEntity getClientById(final long id);

    ArrayList getClientByKey(final long businessId, final String nameKey);

    /**
     * This has the same parameter list as getInvoiceByCondition. Callers must keep the argument
     * order identical for both, since several neighbouring parameters share a type.
     */
    ArrayList getEstimateByCondition(long businessId, int[] statuses, int pre, long startTime, boolean isAll, String textFilter, boolean reset, String size, long fromMillis,
            long toMillis);

    EstimateEntity getEstimateById(final long id);

    ArrayList getInvoiceByCondition(long businessId, int[] statuses, int pre, long startTime, boolean isAll, String textFilter, boolean reset, String size, long fromMillis,
            long toMillis);

    InvoiceEntity getInvoiceById(final long id);

    ItemsEntity getItemsById(final long id);

    ArrayList getItemsByKey(final long businessId, String nameKey);

    /**
     * getLastEstimate and getLastInvoice take a businessId, whereas getEstimateById and
     * getInvoiceById take a row id. Both are plain longs, so mixing them up is not caught at
     * compile time.
     */
    EstimateEntity getLastEstimate(final long businessId);

    InvoiceEntity getLastInvoice(final long businessId);

    SignatureEntity getSignatureById(final long id);

    ArrayList findItemsByIds(final ArrayList ids);

    ka.a_2 updatePayment(final PaymentEntity paymentEntity);

    ka.a_2 deleteBusiness(final BusinessEntity businessEntity);

    ArrayList findClientsByIds(final ArrayList ids);

    ka.a_2 updatePayments(final ArrayList paymentEntities);

    ka.a_2 updateSignature(final SignatureEntity signatureEntity);

    ka.a_2 deleteTaxList(final ArrayList list);

    ArrayList findEstimatesByIds(final ArrayList ids);

    ka.a_2 deletePayment(final PaymentEntity paymentEntity);

    ArrayList findPaymentsByIds(final ArrayList ids);

    ka.a_2 deleteItems(final ItemsEntity itemEntity);

    ka.a_2 deleteAttachment(final AttachmentEntity attachmentEntity);

    ka.a_2 updateEstimates(final ArrayList estimateEntityList);

    ka.a_2 deleteTerms(final TermsEntity termsEntity);

    ArrayList findSignaturesByIds(final ArrayList ids);

    ka.a_2 deleteTax(final TaxEntity taxEntity);

    ka.a_2 deleteSignature(final SignatureEntity signatureEntity);

    ka.a_2 deleteInvoice(final InvoiceEntity invoiceEntity);

    ArrayList findInvoicesByIds(final ArrayList ids);
}
