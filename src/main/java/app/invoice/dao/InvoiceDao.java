/*
 * Declares the data access contract for ten record types, from businesses and clients through
 * estimates, invoices, payments and terms. It covers plain and insert-or-replace inserts,
 * list-based updates, deletes, and lookups by id, by business, by name key or by filter
 * conditions. Most getAll lookups take a businessId and have a parameterless NoStatus variant.
 */
package app.invoice.dao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

// Data access operations for the invoice database; write operations return deferred Single results.
public interface InvoiceDao {

    /**
     * Write methods return Single, while the lookups and the list forms of insertOrReplace return
     * a list or an entity directly.
     */
    Single<Long> insertEstimate(final EstimateEntity estimateEntity);

    Single<Long> insertAttachment(final AttachmentEntity attachmentEntity);

    Single<Long> insertBusiness(final BusinessEntity businessEntity);

    Single<Long> insertPayment(final PaymentEntity paymentEntity);

    /**
     * The list methods sit beside their single-entity counterparts.
     */
    Single<Integer> updateInvoice(final List<InvoiceEntity> invoiceEntities);

    Single<Long> insertClient(final ClientEntity clientEntity);

    Single<Long> insertItems(final ItemsEntity itemEntity);

    /**
     * This method is overloaded by argument type. A single ItemsEntity selects this Single<Long>
     * form, and a List selects the form returning List<Long>, so changing the argument's type also
     * changes how the result is received.
     */
    Single<Long> insertOrReplaceItems(final ItemsEntity itemEntity);

    Single<Long> insertOrReplaceEstimate(final EstimateEntity estimateEntity);

    Single<Integer> updateBusiness(final List<BusinessEntity> businessEntities);

    List<Long> insertOrReplaceTax(final List<TaxEntity> taxEntities);

    Single<Long> insertOrReplaceAttachment(final AttachmentEntity attachmentEntity);

    Single<Long> insertOrReplaceBusiness(final BusinessEntity businessEntity);

    List<Long> insertOrReplaceAttachment(final List<AttachmentEntity> attachmentEntities);

    Single<Long> insertOrReplaceClient(final ClientEntity clientEntity);

    /**
     * deleteClient and deleteItems each have a single-entity overload and a list overload. Both
     * overloads return Single<Integer>, so unlike insertOrReplace, the result type does not change
     * with the argument.
     */
    Single<Integer> deleteClient(final ClientEntity clientEntity);

    Single<Integer> updateClient(final List<ClientEntity> clientEntities);

    Single<Long> insertTax(final TaxEntity taxEntity);

    Single<Long> insertSignature(final SignatureEntity signatureEntity);

    Single<Integer> deleteClient(final List<ClientEntity> list);

    Single<Long> insertOrReplaceTax(final TaxEntity taxEntity);

    Single<Integer> updateAttachment(final List<AttachmentEntity> list);

    Single<Integer> deleteEstimate(final EstimateEntity estimateEntity);

    Single<Integer> deleteItems(final List<ItemsEntity> list);

    Single<Integer> updateSignature(final List<SignatureEntity> signatureEntities);

    Single<Long> insertTerms(final TermsEntity termsEntity);

    Single<Long> insertInvoice(final InvoiceEntity invoiceEntity);

    Single<Long> insertOrReplaceTerms(final TermsEntity termsEntity);

    Single<Integer> updateTerms(final List<TermsEntity> list);

    Single<Long> insertOrReplaceInvoice(final InvoiceEntity invoiceEntity);

    List<Long> insertOrReplaceTerms(final List<TermsEntity> termsEntities);

    Single<Integer> updateItems(final List<ItemsEntity> itemEntities);

    ArrayList<BusinessEntity> getAllBusiness();

    ArrayList<ClientEntity> getAllClient(final long businessId);

    ArrayList<ClientEntity> getAllClientNoStatus();

    ArrayList<EstimateEntity> getAllEstimate(final long businessId);

    /**
     * Returns strings rather than entities, although it takes the same businessId as
     * getAllEstimate.
     */
    ArrayList<String> getAllEstimateForClientName(long businessId);

    ArrayList<EstimateEntity> getAllEstimateNoStatus();

    ArrayList<InvoiceEntity> getAllInvoice(final long businessId);

    ArrayList<String> getAllInvoiceForClientName(long businessId);

    ArrayList<InvoiceEntity> getAllInvoiceNoStatus();

    ArrayList<ItemsEntity> getAllItems(final long businessId);

    ArrayList<ItemsEntity> getAllItemsNoStatus();

    /**
     * Unlike its siblings, the parameter is named id rather than businessId, so this signature
     * does not say which column it filters on.
     */
    ArrayList<PaymentEntity> getAllPayment(final long id);

    ArrayList<PaymentEntity> getAllPaymentNoStatus();

    ArrayList<SignatureEntity> getAllSignature(final long businessId);

    ArrayList<SignatureEntity> getAllSignatureNoStatus();

    ArrayList<TaxEntity> getAllTax(final long businessId);

    ArrayList<TaxEntity> getAllTaxNoStatus();

    ArrayList<TermsEntity> getAllTerms(final long businessId);

    ArrayList<TermsEntity> getAllTermsNoStatus();

    /**
     * Id lookups return one entity directly. What comes back when no row has the id is left to the
     * implementation.
     */
    BusinessEntity getBusinessById(final long id);

    ClientEntity getClientById(final long id);

    ArrayList<ClientEntity> getClientByKey(final long businessId, final String nameKey);

    /**
     * All ten parameters are positional. startTime, fromMillis and toMillis are all long, and
     * isAll and reset are both boolean, so swapping two of the same type still compiles.
     * getInvoiceByCondition uses the same order.
     */
    ArrayList<EstimateEntity> getEstimateByCondition(long businessId, int[] statuses, int pre, long startTime, boolean isAll, String textFilter, boolean reset, String size, long fromMillis,
            long toMillis);

    EstimateEntity getEstimateById(final long id);

    ArrayList<InvoiceEntity> getInvoiceByCondition(long businessId, int[] statuses, int pre, long startTime, boolean isAll, String textFilter, boolean reset, String size, long fromMillis,
            long toMillis);

    InvoiceEntity getInvoiceById(final long id);

    ItemsEntity getItemsById(final long id);

    ArrayList<ItemsEntity> getItemsByKey(final long businessId, String nameKey);

    EstimateEntity getLastEstimate(final long businessId);

    InvoiceEntity getLastInvoice(final long businessId);

    SignatureEntity getSignatureById(final long id);

    List<Long> insertOrReplaceItems(final List<ItemsEntity> itemEntities);

    Single<Long> insertOrReplacePayment(final PaymentEntity paymentEntity);

    Single<Integer> deleteBusiness(final BusinessEntity businessEntity);

    List<Long> insertOrReplaceClient(final List<ClientEntity> clientEntities);

    Single<Integer> updatePayment(final List<PaymentEntity> paymentEntities);

    Single<Long> insertOrReplaceSignature(final SignatureEntity signatureEntity);

    Single<Integer> updateTax(final List<TaxEntity> list);

    List<Long> insertOrReplaceEstimate(final List<EstimateEntity> estimateEntities);

    Single<Integer> deletePayment(final PaymentEntity paymentEntity);

    List<Long> insertOrReplacePayment(final List<PaymentEntity> paymentEntities);

    Single<Integer> deleteItems(final ItemsEntity itemEntity);

    Single<Integer> deleteAttachment(final AttachmentEntity attachmentEntity);

    /**
     * Takes a list even for a single estimate, and the Single carries one Integer for the whole
     * list rather than one per element.
     */
    Single<Integer> updateEstimate(final List<EstimateEntity> estimateEntityList);

    Single<Integer> deleteTerms(final TermsEntity termsEntity);

    List<Long> insertOrReplaceSignature(final List<SignatureEntity> signatureEntities);

    Single<Integer> deleteTax(final TaxEntity taxEntity);

    Single<Integer> deleteSignature(final SignatureEntity signatureEntity);

    Single<Integer> deleteInvoice(final InvoiceEntity invoiceEntity);

    List<Long> insertOrReplaceInvoice(final List<InvoiceEntity> invoiceEntities);

    List<Long> insertOrReplaceBusiness(final List<BusinessEntity> businessEntities);
}
