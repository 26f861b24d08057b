package com.cyveria.invoice.model

import loader.BitmapLoader

/**
 * Data access contract for every model type. Single-object insert, update and delete calls return
 * BitmapLoader: Long for inserts, Int for updates and deletes. The list forms of insertOrReplace
 * return List<Long> directly, so their result exists as soon as the call returns.
 */
interface InvoiceRepository {

    /**
     * Lookups by id return nullable types, so callers must handle a missing record.
     */
    fun getBusinessById(id: Long): Business?

    fun getClientById(id: Long): Client?

    fun getInvoiceById(id: Long): Invoice?

    fun getEstimateById(id: Long): Estimate?

    fun getItemsById(id: Long): Items?

    fun getSignatureById(id: Long): Signature?

    /**Attachment */
    fun insertAttachment(attachment: Attachment): BitmapLoader<Long>

    fun updateAttachment(attachment: Attachment): BitmapLoader<Int>

    fun updateAttachment(attachments: List<Attachment>): BitmapLoader<Int>

    fun delete(attachment: Attachment): BitmapLoader<Int>

    fun insertOrReplaceAttachment(attachment: Attachment): BitmapLoader<Long>

    /**
     * The NoUpdate group takes and returns plain lists with no BitmapLoader wrapper. It is the
     * same shape as the list forms of insertOrReplace, but each is a separate method that
     * implementers must provide.
     */
    fun insertOrReplaceBusinessNoUpdate(businessList: List<Business>): List<Long>

    fun insertOrReplaceClientNoUpdate(clientList: List<Client>): List<Long>

    fun insertOrReplaceEstimateNoUpdate(estimateList: List<Estimate>): List<Long>

    fun insertOrReplaceInvoiceNoUpdate(invoiceList: List<Invoice>): List<Long>

    fun insertOrReplaceItemsNoUpdate(itemsList: List<Items>): List<Long>

    fun insertOrReplaceTaxNoUpdate(taxList: List<Tax>): List<Long>

    fun insertOrReplacePaymentNoUpdate(paymentList: List<Payment>): List<Long>

    fun insertOrReplaceSignatureNoUpdate(signatureList: List<Signature>): List<Long>

    fun insertOrReplaceTermsNoUpdate(termsList: List<Terms>): List<Long>

    /**Business */
    fun getAllBusiness(): List<Business>

    fun insertBusiness(business: Business): BitmapLoader<Long>

    /**
     * The single-object update for business, client, estimate, invoice, payment, signature, tax
     * and terms accepts null. updateItems and updateAttachment do not. Changing either nullability
     * changes every implementation and call site.
     */
    fun updateBusiness(business: Business?): BitmapLoader<Int>

    fun delete(business: Business): BitmapLoader<Int>

    fun updateBusiness(businessList: List<Business>): BitmapLoader<Int>

    /**
     * Scoped to one businessId. The nullable result means callers must cope with a business that
     * has none yet.
     */
    fun getLastEstimate(businessId: Long): Estimate?

    fun getLastInvoice(businessId: Long): Invoice?

    fun insertOrReplaceBusiness(business: Business): BitmapLoader<Long>

    fun insertOrReplaceBusiness(businessList: List<Business>): List<Long>

    /**Client */
    fun getAllClient(businessId: Long): List<Client>

    fun getAllClientNoStatus(): List<Client>

    fun insertClient(client: Client): BitmapLoader<Long>

    fun updateClient(client: Client?): BitmapLoader<Int>

    fun updateClient(clientList: List<Client>): BitmapLoader<Int>

    fun delete(client: Client): BitmapLoader<Int>

    fun delete(clientList: List<Client>): BitmapLoader<Int>

    fun insertOrReplaceClient(client: Client): BitmapLoader<Long>

    fun insertOrReplaceClient(clientList: List<Client>): List<Long>

    fun getClientByKey(businessId: Long, key: String): List<Client>

    /**Estimate */
    fun getAllEstimate(businessId: Long): List<Estimate>

    /**
     * status, dateType and key are nullable, so callers may pass null. clientId, sortType,
     * isOrderAsc, isArchived and the date bounds are primitives and always carry a value.
     * getInvoiceByCondition takes the same parameters in the same order.
     */
    fun getEstimateByCondition(businessId: Long, status: IntArray?,
                               sortType: Int, clientId: Long,
                               isOrderAsc: Boolean, dateType: String?,
                               isArchived: Boolean, key: String?,
                               fromDate: Long, toDate: Long): List<Estimate>

    fun getAllEstimateNoStatus(): List<Estimate>

    fun insertEstimate(estimate: Estimate): BitmapLoader<Long>

    fun updateEstimate(estimate: Estimate?): BitmapLoader<Int>

    fun updateEstimate(estimateList: List<Estimate>): BitmapLoader<Int>

    fun delete(estimate: Estimate): BitmapLoader<Int>

    fun insertOrReplaceEstimate(estimate: Estimate): BitmapLoader<Long>

    fun insertOrReplaceEstimate(estimateList: List<Estimate>): List<Long>

    fun getAllEstimateForClientName(businessId: Long): List<String>

    /**Invoice */
    fun getAllInvoice(businessId: Long): List<Invoice>

    fun getAllInvoiceForClientName(businessId: Long): List<String>

    fun getInvoiceByCondition(businessId: Long, status: IntArray?,
                              sortType: Int, clientId: Long,
                              isOrderAsc: Boolean, dateType: String?,
                              isArchived: Boolean, key: String?,
                              fromDate: Long, toDate: Long): List<Invoice>

    fun getAllInvoiceNoStatus(): List<Invoice>

    fun insertInvoice(invoice: Invoice): BitmapLoader<Long>

    fun updateInvoice(invoice: Invoice?): BitmapLoader<Int>

    fun updateInvoice(invoiceList: List<Invoice>): BitmapLoader<Int>

    fun delete(invoice: Invoice): BitmapLoader<Int>

    fun insertOrReplaceInvoice(invoice: Invoice): BitmapLoader<Long>

    fun insertOrReplaceInvoice(invoiceList: List<Invoice>): List<Long>

    /**Items */
    fun getAllItems(businessId: Long): List<Items>

    fun getAllItemsNoStatus(): List<Items>

    fun getItemsByKey(businessId: Long, key: String): List<Items>

    fun insertItems(items: Items): BitmapLoader<Long>

    fun updateItems(items: Items): BitmapLoader<Int>

    fun updateItems(itemsList: List<Items>): BitmapLoader<Int>

    fun delete(items: Items): BitmapLoader<Int>

    fun insertOrReplaceItems(items: Items): BitmapLoader<Long>

    fun insertOrReplaceItems(itemsList: List<Items>): List<Long>

    fun deleteAllItems(itemsList: List<Items>): BitmapLoader<Int>

    /**Payment */
    fun getAllPayment(businessId: Long): List<Payment>

    fun getAllPaymentNoStatus(): List<Payment>

    fun insertPayment(payment: Payment): BitmapLoader<Long>

    fun updatePayment(payment: Payment?): BitmapLoader<Int>

    fun updatePayment(paymentList: List<Payment>): BitmapLoader<Int>

    fun delete(payment: Payment): BitmapLoader<Int>

    fun insertOrReplacePayment(payment: Payment): BitmapLoader<Long>

    fun insertOrReplacePayment(paymentList: List<Payment>): List<Long>

    /**Signature */
    fun getAllSignature(businessId: Long): List<Signature>

    fun getAllSignatureNoStatus(): List<Signature>

    fun insertSignature(signature: Signature): BitmapLoader<Long>

    fun updateSignature(signature: Signature?): BitmapLoader<Int>

    fun updateSignature(signatureList: List<Signature>): BitmapLoader<Int>

    fun delete(signature: Signature): BitmapLoader<Int>

    fun insertOrReplaceSignature(signature: Signature): BitmapLoader<Long>

    fun insertOrReplaceSignature(signatureList: List<Signature>): List<Long>

    /**Tax */
    fun getAllTax(businessId: Long): List<Tax>

    fun getAllTaxNoStatus(): List<Tax>

    fun insertTax(tax: Tax): BitmapLoader<Long>

    fun updateTax(tax: Tax?): BitmapLoader<Int>

    fun updateTax(taxList: List<Tax>): BitmapLoader<Int>

    fun delete(tax: Tax): BitmapLoader<Int>

    fun insertOrReplaceTax(tax: Tax): BitmapLoader<Long>

    fun insertOrReplaceTax(taxList: List<Tax>): List<Long>

    /**Terms */
    fun getAllTerms(businessId: Long): List<Terms>

    fun getAllTermsNoStatus(): List<Terms>

    fun insertTerms(terms: Terms): BitmapLoader<Long>

    fun updateTerms(terms: Terms?): BitmapLoader<Int>

    fun updateTerms(termsList: List<Terms>): BitmapLoader<Int>

    fun delete(terms: Terms): BitmapLoader<Int>

    fun insertOrReplaceTerms(terms: Terms): BitmapLoader<Long>

    fun insertOrReplaceTerms(termsList: List<Terms>): List<Long>
}
