/*
 * Declares the one persistence contract through which the app reads and writes businesses,
 * clients, estimates, invoices, items, payments, signatures, taxes, terms and attachments. Lookups
 * by id, by business or by search key return plain values or lists, so their result is produced on
 * the calling thread. Single-object writes return RxJava Singles, which a caller must subscribe to
 * before it gets an id or a row count. Most entity types get the same set of calls: getAll scoped
 * to a business, getAll...NoStatus with no business argument, insert, update for one or a list,
 * delete, and insertOrReplace for one or a list.
 */
package com.cyveria.invoice.model

import io.reactivex.Single

/**
 * Data access contract for every model type. Single-object insert, update and delete calls return
 * Single: Long for inserts, Int for updates and deletes. The list forms of insertOrReplace
 * return List<Long> directly, so their result exists as soon as the call returns.
 */
interface InvoiceRepository {

    /**
     * The by-id getters all return nullable types, so every caller must handle null before using
     * the result.
     */
    fun getBusinessById(id: Long): Business?

    fun getClientById(id: Long): Client?

    fun getInvoiceById(id: Long): Invoice?

    fun getEstimateById(id: Long): Estimate?

    fun getItemsById(id: Long): Items?

    fun getSignatureById(id: Long): Signature?

    /**Attachment */
    fun insertAttachment(attachment: Attachment): Single<Long>

    fun updateAttachment(attachment: Attachment): Single<Int>

    /**
     * The list overload reports one Int for the whole batch rather than one per element, so a
     * caller cannot tell which rows were affected; each list update below has this same shape.
     */
    fun updateAttachment(attachments: List<Attachment>): Single<Int>

    /**
     * One name, delete, serves every entity type, and the compiler chooses the overload from the
     * declared type of the argument.
     */
    fun delete(attachment: Attachment): Single<Int>

    fun insertOrReplaceAttachment(attachment: Attachment): Single<Long>

    /**
     * The NoUpdate group takes and returns plain lists with no Single wrapper. It is the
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

    /**
     * The new row's Long id exists only once the returned Single emits, so code that needs the id
     * must run in or after its subscriber.
     */
    fun insertBusiness(business: Business): Single<Long>

    fun updateBusiness(business: Business): Single<Int>

    fun delete(business: Business): Single<Int>

    fun updateBusiness(businessList: List<Business>): Single<Int>

    /**
     * getLastEstimate and getLastInvoice are keyed by businessId and return nullable types, so
     * callers must handle null.
     */
    fun getLastEstimate(businessId: Long): Estimate?

    fun getLastInvoice(businessId: Long): Invoice?

    fun insertOrReplaceBusiness(business: Business): Single<Long>

    /**
     * Unlike the single-object form, this returns a plain List<Long> rather than a Single, so the
     * whole batch runs to completion on the calling thread before it returns.
     */
    fun insertOrReplaceBusiness(businessList: List<Business>): List<Long>

    /**Client */
    fun getAllClient(businessId: Long): List<Client>

    /**
     * The NoStatus getters take no businessId, so nothing in their signature limits the result to
     * one business.
     */
    fun getAllClientNoStatus(): List<Client>

    fun insertClient(client: Client): Single<Long>

    fun updateClient(client: Client): Single<Int>

    fun updateClient(clientList: List<Client>): Single<Int>

    fun delete(client: Client): Single<Int>

    fun delete(clientList: List<Client>): Single<Int>

    fun insertOrReplaceClient(client: Client): Single<Long>

    fun insertOrReplaceClient(clientList: List<Client>): List<Long>

    /**
     * The return type is a non-null List, so callers check for emptiness rather than null.
     */
    fun getClientByKey(businessId: Long, key: String): List<Client>

    /**Estimate */
    fun getAllEstimate(businessId: Long): List<Estimate>

    /**
     * The ten arguments are positional, and several share a type (businessId, clientId, fromDate
     * and toDate are all Long), so a swapped argument still compiles; named arguments guard
     * against that. status, dateType and key are the only nullable filters.
     */
    fun getEstimateByCondition(businessId: Long, status: IntArray?,
                               sortType: Int, clientId: Long,
                               isOrderAsc: Boolean, dateType: String?,
                               isArchived: Boolean, key: String?,
                               fromDate: Long, toDate: Long): List<Estimate>

    fun getAllEstimateNoStatus(): List<Estimate>

    fun insertEstimate(estimate: Estimate): Single<Long>

    fun updateEstimate(estimate: Estimate): Single<Int>

    fun updateEstimate(estimateList: List<Estimate>): Single<Int>

    fun delete(estimate: Estimate): Single<Int>

    fun insertOrReplaceEstimate(estimate: Estimate): Single<Long>

    fun insertOrReplaceEstimate(estimateList: List<Estimate>): List<Long>

    fun getAllEstimateForClientName(businessId: Long): List<String>

    /**Invoice */
    fun getAllInvoice(businessId: Long): List<Invoice>

    fun getAllInvoiceForClientName(businessId: Long): List<String>

    /**
     * This matches getEstimateByCondition parameter for parameter, so the same filter values can
     * be passed to either.
     */
    fun getInvoiceByCondition(businessId: Long, status: IntArray?,
                              sortType: Int, clientId: Long,
                              isOrderAsc: Boolean, dateType: String?,
                              isArchived: Boolean, key: String?,
                              fromDate: Long, toDate: Long): List<Invoice>

    fun getAllInvoiceNoStatus(): List<Invoice>

    fun insertInvoice(invoice: Invoice): Single<Long>

    fun updateInvoice(invoice: Invoice): Single<Int>

    fun updateInvoice(invoiceList: List<Invoice>): Single<Int>

    fun delete(invoice: Invoice): Single<Int>

    fun insertOrReplaceInvoice(invoice: Invoice): Single<Long>

    fun insertOrReplaceInvoice(invoiceList: List<Invoice>): List<Long>

    /**Items */
    fun getAllItems(businessId: Long): List<Items>

    fun getAllItemsNoStatus(): List<Items>

    fun getItemsByKey(businessId: Long, key: String): List<Items>

    fun insertItems(items: Items): Single<Long>

    fun updateItems(items: Items): Single<Int>

    fun updateItems(itemsList: List<Items>): Single<Int>

    fun delete(items: Items): Single<Int>

    fun insertOrReplaceItems(items: Items): Single<Long>

    fun insertOrReplaceItems(itemsList: List<Items>): List<Long>

    /**
     * A second overload such as delete(List<Items>) would clash on the JVM with
     * delete(List<Client>), since both erase to delete(List); deleteAllItems avoids that by having
     * its own name.
     */
    fun deleteAllItems(itemsList: List<Items>): Single<Int>

    /**Payment */
    fun getAllPayment(businessId: Long): List<Payment>

    fun getAllPaymentNoStatus(): List<Payment>

    fun insertPayment(payment: Payment): Single<Long>

    fun updatePayment(payment: Payment): Single<Int>

    fun updatePayment(paymentList: List<Payment>): Single<Int>

    fun delete(payment: Payment): Single<Int>

    fun insertOrReplacePayment(payment: Payment): Single<Long>

    fun insertOrReplacePayment(paymentList: List<Payment>): List<Long>

    /**Signature */
    fun getAllSignature(businessId: Long): List<Signature>

    fun getAllSignatureNoStatus(): List<Signature>

    fun insertSignature(signature: Signature): Single<Long>

    fun updateSignature(signature: Signature): Single<Int>

    fun updateSignature(signatureList: List<Signature>): Single<Int>

    fun delete(signature: Signature): Single<Int>

    fun insertOrReplaceSignature(signature: Signature): Single<Long>

    fun insertOrReplaceSignature(signatureList: List<Signature>): List<Long>

    /**Tax */
    fun getAllTax(businessId: Long): List<Tax>

    fun getAllTaxNoStatus(): List<Tax>

    fun insertTax(tax: Tax): Single<Long>

    fun updateTax(tax: Tax): Single<Int>

    fun updateTax(taxList: List<Tax>): Single<Int>

    fun delete(tax: Tax): Single<Int>

    fun insertOrReplaceTax(tax: Tax): Single<Long>

    fun insertOrReplaceTax(taxList: List<Tax>): List<Long>

    /**Terms */
    fun getAllTerms(businessId: Long): List<Terms>

    fun getAllTermsNoStatus(): List<Terms>

    fun insertTerms(terms: Terms): Single<Long>

    fun updateTerms(terms: Terms): Single<Int>

    fun updateTerms(termsList: List<Terms>): Single<Int>

    fun delete(terms: Terms): Single<Int>

    fun insertOrReplaceTerms(terms: Terms): Single<Long>

    fun insertOrReplaceTerms(termsList: List<Terms>): List<Long>
}
