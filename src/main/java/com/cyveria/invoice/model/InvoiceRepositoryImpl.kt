/*
 * Translates between the app's domain objects and the dao entity classes for ten record types, and
 * sends every call to the invoiceDao reached through InvoiceDatabase.getInstance(). Writes wrap
 * each object in its matching Entity constructor and return whatever the DAO returns: a Single for
 * most calls, and a plain list of Longs for batch insert-or-replace. Reads call the DAO at once
 * and rebuild domain objects with each entity's to... method, keeping the DAO's order. The class
 * keeps no state. Its one side effect outside the DAO is setting updateTime on caller-owned
 * objects, which only certain write paths do.
 */
package com.cyveria.invoice.model

import com.cyveria.invoice.database.InvoiceDatabase
import io.reactivex.Single
import app.invoice.dao.AttachmentEntity
import app.invoice.dao.BusinessEntity
import app.invoice.dao.ClientEntity
import app.invoice.dao.EstimateEntity
import app.invoice.dao.InvoiceEntity
import app.invoice.dao.ItemsEntity
import app.invoice.dao.PaymentEntity
import app.invoice.dao.SignatureEntity
import app.invoice.dao.TaxEntity
import app.invoice.dao.TermsEntity

/**
 * Has no fields, and every call looks up InvoiceDatabase.getInstance() again. Instances therefore
 * share nothing beyond what that lookup returns, and any number of them behave alike.
 */
class InvoiceRepositoryImpl : InvoiceRepository {

    override fun insertBusiness(business: Business): Single<Long> {
        // The caller's Business is changed here, at call time. Even if the returned Single is
        // never subscribed, updateTime already holds the new value.
        business.updateTime = System.currentTimeMillis()
        // The entity is built after the stamp, so it is built from the stamped object.
        return InvoiceDatabase.getInstance()
            .invoiceDao
            .insertBusiness(BusinessEntity(business))
    }

    /**
     * Builds a fresh list with one Business per entity, in the DAO's order. No rows give an empty
     * list, never null. Unlike the getAll methods below, it takes no businessId and is typed as a
     * read-only List.
     */
    override fun getAllBusiness(): List<Business> {
        val list: MutableList<Business> = ArrayList()
        val allBusiness = InvoiceDatabase.getInstance().invoiceDao.getAllBusiness()
        allBusiness.forEach { businessEntity ->
            list.add(businessEntity.toBusiness())
        }
        return list
    }

    override fun getBusinessById(id: Long): Business? {
        // When the DAO finds no row, the safe call skips toBusiness, so a missing id yields null.
        return InvoiceDatabase.getInstance().invoiceDao.getBusinessById(id)?.toBusiness()
    }

    override fun updateBusiness(business: Business): Single<Int> {
        // The DAO's update takes a list, so a single Business goes in as a one-element list. Every
        // single-object update in this class wraps its argument the same way.
        val list: MutableList<BusinessEntity> = ArrayList()
        business.updateTime = System.currentTimeMillis()
        list.add(BusinessEntity(business))
        return InvoiceDatabase.getInstance().invoiceDao.updateBusiness(list)
    }

    override fun delete(business: Business): Single<Int> {
        // Deleting sets no timestamp; the entity is built from the Business exactly as the caller
        // holds it.
        return InvoiceDatabase.getInstance()
            .invoiceDao.deleteBusiness(BusinessEntity(business))
    }

    override fun insertOrReplaceBusiness(business: Business): Single<Long> {
        // Among single-object inserts and updates in this class, only the three Business ones
        // stamp updateTime: insertBusiness, updateBusiness and this one. The single-object methods
        // for every other type pass updateTime through untouched.
        business.updateTime = System.currentTimeMillis()
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertOrReplaceBusiness(BusinessEntity(business))
    }

    override fun insertOrReplaceBusiness(list: List<Business>): MutableList<Long> {
        val mList: MutableList<BusinessEntity> = ArrayList()
        // Each element reads the clock on its own, so stamps within one batch can differ. For
        // example, three businesses handled across a millisecond boundary might get 1000, 1000 and
        // 1001.
        list.forEach { bus ->
            bus.updateTime = System.currentTimeMillis()
            mList.add(BusinessEntity(bus))
        }
        // The DAO's list of Longs is returned directly, not wrapped in a Single, so the DAO call
        // runs inside this method on the caller's thread.
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertOrReplaceBusiness(mList)
    }

    /**
     * Makes the same DAO call as the stamping overload but keeps every updateTime as given, for
     * objects that already carry the time they should keep. Nothing is checked, so an empty list
     * is still handed to the DAO.
     */
    override fun insertOrReplaceBusinessNoUpdate(list: List<Business>): MutableList<Long> {
        val mList: MutableList<BusinessEntity> = ArrayList()
        list.forEach {
            mList.add(BusinessEntity(it))
        }
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertOrReplaceBusiness(mList)
    }

    /**
     * This list update stamps every element; the list updates for all other types below do not.
     */
    override fun updateBusiness(list: List<Business>): Single<Int> {
        val mList: MutableList<BusinessEntity> = ArrayList()
        list.forEach {
            it.updateTime = System.currentTimeMillis()
            mList.add(BusinessEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.updateBusiness(mList)
    }

    override fun insertClient(client: Client): Single<Long> {
        // No stamp here: the Client's updateTime goes to the DAO exactly as the caller left it.
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertClient(ClientEntity(client))
    }

    override fun getAllClient(businessId: Long): MutableList<Client> {
        // Only clients of the given businessId come back. The result is a new ArrayList, so
        // callers may add or remove entries without touching the collection the DAO returned.
        val list: MutableList<Client> = ArrayList()
        val allClient = InvoiceDatabase.getInstance().invoiceDao.getAllClient(businessId)
        allClient.forEach { clientEntity ->
            list.add(clientEntity.toClient())
        }
        return list
    }

    override fun getAllClientNoStatus(): MutableList<Client> {
        val list: MutableList<Client> = ArrayList()
        // Takes no businessId, so nothing from this method narrows the query to one business.
        val allClientNoStatus = InvoiceDatabase.getInstance().invoiceDao.getAllClientNoStatus()
        allClientNoStatus.forEach { clientEntity ->
            list.add(clientEntity.toClient())
        }
        return list
    }

    override fun getClientById(id: Long): Client? {
        return InvoiceDatabase.getInstance().invoiceDao.getClientById(id)?.toClient()
    }

    override fun updateClient(client: Client): Single<Int> {
        val list: MutableList<ClientEntity> = ArrayList()
        list.add(ClientEntity(client))
        return InvoiceDatabase.getInstance().invoiceDao.updateClient(list)
    }

    override fun delete(client: Client): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteClient(ClientEntity(client))
    }

    override fun getClientByKey(businessId: Long, key: String): MutableList<Client> {
        val list: MutableList<Client> = ArrayList()
        // The key is forwarded unchanged. Any trimming, case handling or partial matching happens
        // in the DAO query, not here.
        val clientByKey =
            InvoiceDatabase.getInstance().invoiceDao.getClientByKey(businessId, key)
        clientByKey.forEach {
            list.add(it.toClient())
        }
        return list
    }

    override fun insertOrReplaceClient(client: Client): Single<Long> {
        // This single-object replace does not stamp, but the list overload below does. Replacing
        // the same Client through each path therefore stores different updateTime values.
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceClient(ClientEntity(client))
    }

    override fun insertOrReplaceClient(list: List<Client>): MutableList<Long> {
        // Stamps each Client before converting it; use the NoUpdate variant to keep existing
        // times.
        val mList: MutableList<ClientEntity> = ArrayList()
        list.forEach { clt ->
            clt.updateTime = System.currentTimeMillis()
            mList.add(ClientEntity(clt))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceClient(mList)
    }

    override fun insertOrReplaceClientNoUpdate(list: List<Client>): MutableList<Long> {
        // Leaves each Client's updateTime as the caller set it.
        val mList: MutableList<ClientEntity> = ArrayList()
        list.forEach { clt ->
            mList.add(ClientEntity(clt))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceClient(mList)
    }

    override fun updateClient(list: List<Client>): Single<Int> {
        // Unlike updateBusiness(list), no element is stamped before the batch update.
        val mList: MutableList<ClientEntity> = ArrayList()
        list.forEach { clt ->
            mList.add(ClientEntity(clt))
        }
        return InvoiceDatabase.getInstance().invoiceDao.updateClient(mList)
    }

    override fun delete(list: List<Client>): Single<Int> {
        // All clients go to the DAO in one deleteClient call. The Single emits one value for the
        // whole batch, not one per client.
        val mList: MutableList<ClientEntity> = ArrayList()
        list.forEach { clt -> mList.add(ClientEntity(clt)) }
        return InvoiceDatabase.getInstance().invoiceDao.deleteClient(mList)
    }

    override fun insertAttachment(attachment: Attachment): Single<Long> {
        // Attachment writes pass the object through as given; none of them sets a time.
        return InvoiceDatabase.getInstance()
            .invoiceDao
            .insertAttachment(AttachmentEntity(attachment))
    }

    override fun updateAttachment(attachment: Attachment): Single<Int> {
        val arrayList = ArrayList<AttachmentEntity>()
        arrayList.add(AttachmentEntity(attachment))
        return InvoiceDatabase.getInstance()
            .invoiceDao
            .updateAttachment(arrayList)
    }

    override fun delete(attachment: Attachment): Single<Int> {
        return InvoiceDatabase.getInstance()
            .invoiceDao
            .deleteAttachment(AttachmentEntity(attachment))
    }

    override fun updateAttachment(list: List<Attachment>): Single<Int> {
        // Converts in input order and hands the whole list to a single DAO update call.
        val tList: MutableList<AttachmentEntity> = ArrayList()
        list.forEach { atm ->
            tList.add(AttachmentEntity(atm))
        }
        return InvoiceDatabase
            .getInstance()
            .invoiceDao
            .updateAttachment(tList)
    }

    override fun insertOrReplaceAttachment(attachment: Attachment): Single<Long> {
        // Replace for attachments takes one object only; this class has no list or NoUpdate
        // variant for them.
        return InvoiceDatabase.getInstance().invoiceDao
            .insertOrReplaceAttachment(AttachmentEntity(attachment))
    }

    //-----------------ESTIMATE--------------
    override fun insertEstimate(estimate: Estimate): Single<Long> {
        // Estimate writes follow the Client pattern. Single-object calls and list updates never
        // stamp, and only insertOrReplaceEstimate(list) sets updateTime.
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertEstimate(EstimateEntity(estimate))
    }

    override fun getAllEstimate(businessId: Long): MutableList<Estimate> {
        val list: MutableList<Estimate> = ArrayList()
        // Limited to the given businessId; conversion keeps the DAO's order.
        val allEstimate = InvoiceDatabase.getInstance().invoiceDao.getAllEstimate(businessId)
        allEstimate.forEach { estimateEntity ->
            list.add(estimateEntity.toEstimate())
        }
        return list
    }

    override fun getLastEstimate(businessId: Long): Estimate? {
        // The DAO query decides which estimate counts as last; this method only maps a null entity
        // to a null result.
        return InvoiceDatabase.getInstance().invoiceDao.getLastEstimate(businessId)?.toEstimate()
    }

    override fun getEstimateById(id: Long): Estimate? {
        return InvoiceDatabase.getInstance().invoiceDao.getEstimateById(id)?.toEstimate()
    }

    override fun updateEstimate(estimate: Estimate): Single<Int> {
        val list: MutableList<EstimateEntity> = ArrayList()
        list.add(EstimateEntity(estimate))
        return InvoiceDatabase.getInstance().invoiceDao.updateEstimate(list)
    }

    override fun delete(estimate: Estimate): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteEstimate(EstimateEntity(estimate))
    }

    override fun getAllEstimateForClientName(businessId: Long): MutableList<String> {
        // The DAO already yields strings, so its list is returned as received. No conversion runs
        // and no new list is built, unlike the other getters.
        return InvoiceDatabase.getInstance().invoiceDao
            .getAllEstimateForClientName(businessId)
    }

    /**
     * A pure pass-through filter: all ten arguments reach the DAO in the same order and unchanged,
     * nulls included. When absent, status, key and clientName arrive as null rather than defaults,
     * and the two boolean flags travel alongside clientId and key. Which rows match and how
     * sortType orders them are decided by the DAO query.
     */
    override fun getEstimateByCondition(
        businessId: Long,
        status: IntArray?,
        sortType: Int,
        clientId: Long,
        useClientId: Boolean,
        key: String?,
        useInvoiceNumber: Boolean,
        clientName: String?,
        startDate: Long,
        endDate: Long
    ): MutableList<Estimate> {
        val list: MutableList<Estimate> = ArrayList()
        val estimateByCondition = InvoiceDatabase
            .getInstance()
            .invoiceDao
            .getEstimateByCondition(
                businessId,
                status,
                sortType,
                clientId,
                useClientId,
                key,
                useInvoiceNumber,
                clientName,
                startDate,
                endDate
            )
        // Conversion walks the DAO result front to back, so whatever order the query applied is
        // kept in the returned list.
        estimateByCondition.forEach {
            list.add(it.toEstimate())
        }
        return list
    }

    override fun insertOrReplaceEstimate(estimate: Estimate): Single<Long> {
        // No stamp here, unlike the list overload that follows.
        return InvoiceDatabase.getInstance().invoiceDao
            .insertOrReplaceEstimate(EstimateEntity(estimate))
    }

    override fun insertOrReplaceEstimate(list: List<Estimate>): MutableList<Long> {
        val mList: MutableList<EstimateEntity> = ArrayList()
        list.forEach {
            // Each Estimate is stamped with its own clock read just before its entity is built.
            it.updateTime = System.currentTimeMillis()
            mList.add(EstimateEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceEstimate(mList)
    }

    override fun insertOrReplaceEstimateNoUpdate(list: List<Estimate>): MutableList<Long> {
        val mList: MutableList<EstimateEntity> = ArrayList()
        list.forEach {
            mList.add(EstimateEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceEstimate(mList)
    }

    override fun updateEstimate(list: List<Estimate>): Single<Int> {
        val mList: MutableList<EstimateEntity> = ArrayList()
        // Batch update without stamping.
        list.forEach { mList.add(EstimateEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateEstimate(mList)
    }

    override fun getAllEstimateNoStatus(): MutableList<Estimate> {
        val list: MutableList<Estimate> = ArrayList()
        // No businessId, so this call applies no business filter of its own.
        val allEstimateNoStatus = InvoiceDatabase.getInstance().invoiceDao.getAllEstimateNoStatus()
        allEstimateNoStatus.forEach { estimateEntity ->
            list.add(estimateEntity.toEstimate())
        }
        return list
    }

    //-----------------INVOICE--------------
    override fun insertInvoice(invoice: Invoice): Single<Long> {
        // Invoice methods mirror the Estimate ones one for one, including where updateTime is and
        // is not stamped.
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertInvoice(InvoiceEntity(invoice))
    }

    override fun getAllInvoice(businessId: Long): MutableList<Invoice> {
        val list: MutableList<Invoice> = ArrayList()
        val allInvoice =
            InvoiceDatabase.getInstance().invoiceDao.getAllInvoice(businessId)
        allInvoice.forEach { invoiceEntity ->
            list.add(invoiceEntity.toInvoice())
        }
        return list
    }

    override fun getLastInvoice(businessId: Long): Invoice? {
        // A null entity from the DAO becomes a null Invoice; no fallback is tried.
        return InvoiceDatabase.getInstance().invoiceDao.getLastInvoice(businessId)?.toInvoice()
    }

    override fun getInvoiceById(id: Long): Invoice? {
        return InvoiceDatabase.getInstance().invoiceDao.getInvoiceById(id)?.toInvoice()
    }

    override fun updateInvoice(invoice: Invoice): Single<Int> {
        val list: MutableList<InvoiceEntity> = ArrayList()
        list.add(InvoiceEntity(invoice))
        return InvoiceDatabase.getInstance().invoiceDao.updateInvoice(list)
    }

    override fun delete(invoice: Invoice): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteInvoice(InvoiceEntity(invoice))
    }

    override fun getAllInvoiceForClientName(businessId: Long): MutableList<String> {
        // Returned as the DAO gives it; no Invoice objects are built.
        return InvoiceDatabase.getInstance().invoiceDao
            .getAllInvoiceForClientName(businessId)
    }

    /**
     * Takes the same ten filters as getEstimateByCondition and forwards them unchanged to the
     * invoice query.
     */
    override fun getInvoiceByCondition(
        businessId: Long,
        status: IntArray?,
        sortType: Int,
        clientId: Long,
        useClientId: Boolean,
        key: String?,
        useInvoiceNumber: Boolean,
        clientName: String?,
        startDate: Long,
        endDate: Long
    ): MutableList<Invoice> {
        val list: MutableList<Invoice> = ArrayList()
        val estimateByCondition = InvoiceDatabase
            .getInstance()
            .invoiceDao
            .getInvoiceByCondition(
                businessId,
                status,
                sortType,
                clientId,
                useClientId,
                key,
                useInvoiceNumber,
                clientName,
                startDate,
                endDate
            )
        // The query's order is kept, and an empty result gives an empty list.
        estimateByCondition.forEach {
            list.add(it.toInvoice())
        }
        return list
    }

    override fun insertOrReplaceInvoice(invoice: Invoice): Single<Long> {
        return InvoiceDatabase.getInstance().invoiceDao
            .insertOrReplaceInvoice(InvoiceEntity(invoice))
    }

    override fun insertOrReplaceInvoice(list: List<Invoice>): MutableList<Long> {
        val mList: MutableList<InvoiceEntity> = ArrayList()
        list.forEach {
            // Stamped one element at a time, so a long batch can span several milliseconds of
            // updateTime values.
            it.updateTime = System.currentTimeMillis()
            mList.add(InvoiceEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceInvoice(mList)
    }

    override fun insertOrReplaceInvoiceNoUpdate(list: List<Invoice>): MutableList<Long> {
        // Timestamps stay as the caller set them.
        val mList: MutableList<InvoiceEntity> = ArrayList()
        list.forEach {
            mList.add(InvoiceEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceInvoice(mList)
    }

    override fun updateInvoice(list: List<Invoice>): Single<Int> {
        val mList: MutableList<InvoiceEntity> = ArrayList()
        list.forEach { mList.add(InvoiceEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateInvoice(mList)
    }

    override fun getAllInvoiceNoStatus(): MutableList<Invoice> {
        val list: MutableList<Invoice> = ArrayList()
        // Not scoped by businessId.
        val allInvoiceNoStatus =
            InvoiceDatabase.getInstance().invoiceDao.getAllInvoiceNoStatus()
        allInvoiceNoStatus.forEach { invoiceEntity ->
            list.add(invoiceEntity.toInvoice())
        }
        return list
    }


    //ITEMS
    override fun getAllItems(businessId: Long): MutableList<Items> {
        // Reads items for one businessId; each ItemsEntity becomes an Items through toItems, in
        // DAO order.
        val list: MutableList<Items> = ArrayList()
        val allItems = InvoiceDatabase.getInstance().invoiceDao.getAllItems(businessId)
        allItems.forEach { itemsEntity ->
            list.add(itemsEntity.toItems())
        }
        return list
    }

    override fun getAllItemsNoStatus(): MutableList<Items> {
        val list: MutableList<Items> = ArrayList()
        val allItems = InvoiceDatabase.getInstance().invoiceDao.getAllItemsNoStatus()
        allItems.forEach { itemsEntity ->
            list.add(itemsEntity.toItems())
        }
        return list
    }

    override fun getItemsById(id: Long): Items? {
        // A missing row gives null Items.
        return InvoiceDatabase.getInstance().invoiceDao.getItemsById(id)?.toItems()
    }

    override fun insertItems(items: Items): Single<Long> {
        // Inserts without stamping updateTime.
        return InvoiceDatabase.getInstance().invoiceDao.insertItems(ItemsEntity(items))
    }

    override fun updateItems(items: Items): Single<Int> {
        val list: MutableList<ItemsEntity> = ArrayList()
        list.add(ItemsEntity(items))
        return InvoiceDatabase.getInstance().invoiceDao.updateItems(list)
    }

    override fun delete(items: Items): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteItems(ItemsEntity(items))
    }

    override fun getItemsByKey(businessId: Long, key: String): MutableList<Items> {
        val list: MutableList<Items> = ArrayList()
        // The DAO result is iterated directly, without a local variable. As in getClientByKey, the
        // key is forwarded unchanged.
        InvoiceDatabase.getInstance().invoiceDao.getItemsByKey(businessId, key)
            .forEach {
                list.add(it.toItems())
            }
        return list
    }

    override fun insertOrReplaceItems(items: Items): Single<Long> {
        // Single replace, with no stamp.
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceItems(ItemsEntity(items))
    }

    override fun insertOrReplaceItems(list: List<Items>): MutableList<Long> {
        val mList: MutableList<ItemsEntity> = ArrayList()
        list.forEach {
            // Stamps the element first, then converts it, so the entity is built from the stamped
            // object.
            it.updateTime = System.currentTimeMillis()
            mList.add(ItemsEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceItems(mList)
    }

    override fun insertOrReplaceItemsNoUpdate(list: List<Items>): MutableList<Long> {
        // Keeps the caller's times.
        val mList: MutableList<ItemsEntity> = ArrayList()
        list.forEach {
            mList.add(ItemsEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceItems(mList)
    }

    override fun updateItems(list: List<Items>): Single<Int> {
        val mList: MutableList<ItemsEntity> = ArrayList()
        list.forEach { mList.add(ItemsEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateItems(mList)
    }

    override fun deleteAllItems(list: List<Items>): Single<Int> {
        // Deletes only the items passed in, through the list overload of deleteItems in one call.
        // An empty list still reaches the DAO.
        val mList: MutableList<ItemsEntity> = ArrayList()
        list.forEach { mList.add(ItemsEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.deleteItems(mList)
    }

    //Tax
    override fun getAllTax(businessId: Long): MutableList<Tax> {
        val list: MutableList<Tax> = ArrayList()
        // Reads tax entries for one businessId and converts them with toTax, in DAO order.
        val allItems = InvoiceDatabase.getInstance().invoiceDao.getAllTax(businessId)
        allItems.forEach { taxEntity ->
            list.add(taxEntity.toTax())
        }
        return list
    }

    override fun getAllTaxNoStatus(): MutableList<Tax> {
        val list: MutableList<Tax> = ArrayList()
        // Unscoped variant with no businessId.
        val allItems = InvoiceDatabase.getInstance().invoiceDao.getAllTaxNoStatus()
        allItems.forEach { taxEntity ->
            list.add(taxEntity.toTax())
        }
        return list
    }


    override fun insertTax(tax: Tax): Single<Long> {
        // Tax single-object writes never stamp updateTime.
        return InvoiceDatabase.getInstance().invoiceDao.insertTax(TaxEntity(tax))
    }

    override fun updateTax(tax: Tax): Single<Int> {
        val list: MutableList<TaxEntity> = ArrayList()
        list.add(TaxEntity(tax))
        return InvoiceDatabase.getInstance().invoiceDao.updateTax(list)
    }

    override fun delete(tax: Tax): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteTax(TaxEntity(tax))
    }

    override fun insertOrReplaceTax(tax: Tax): Single<Long> {
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceTax(TaxEntity(tax))
    }

    override fun insertOrReplaceTax(list: List<Tax>): MutableList<Long> {
        val mList: MutableList<TaxEntity> = ArrayList()
        list.forEach {
            // Only this Tax overload stamps. Two taxes handled within the same millisecond get the
            // same value.
            it.updateTime = System.currentTimeMillis()
            mList.add(TaxEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceTax(mList)
    }

    override fun insertOrReplaceTaxNoUpdate(list: List<Tax>): MutableList<Long> {
        val mList: MutableList<TaxEntity> = ArrayList()
        list.forEach {
            mList.add(TaxEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceTax(mList)
    }

    override fun updateTax(list: List<Tax>): Single<Int> {
        val mList: MutableList<TaxEntity> = ArrayList()
        // Batch update without stamping.
        list.forEach { mList.add(TaxEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateTax(mList)
    }

    override fun getAllPayment(businessId: Long): MutableList<Payment> {
        val list: MutableList<Payment> = ArrayList()
        // Payments have the same layout as Tax: scoped and unscoped reads, no stamping on single
        // writes or list updates, and stamping only in insertOrReplacePayment(list).
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllPayment(businessId)
        allPayment.forEach { paymentEntity ->
            list.add(paymentEntity.toPayment())
        }
        return list
    }

    override fun getAllPaymentNoStatus(): MutableList<Payment> {
        val list: MutableList<Payment> = ArrayList()
        // No businessId filter here.
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllPaymentNoStatus()
        allPayment.forEach { paymentEntity ->
            list.add(paymentEntity.toPayment())
        }
        return list
    }

    override fun insertPayment(payment: Payment): Single<Long> {
        // Inserts the Payment with updateTime as given.
        return InvoiceDatabase.getInstance().invoiceDao.insertPayment(PaymentEntity(payment))
    }

    override fun updatePayment(payment: Payment): Single<Int> {
        val list: MutableList<PaymentEntity> = ArrayList()
        list.add(PaymentEntity(payment))
        return InvoiceDatabase.getInstance().invoiceDao.updatePayment(list)
    }

    override fun delete(payment: Payment): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deletePayment(PaymentEntity(payment))
    }

    override fun insertOrReplacePayment(payment: Payment): Single<Long> {
        return InvoiceDatabase.getInstance().invoiceDao
            .insertOrReplacePayment(PaymentEntity(payment))
    }

    override fun insertOrReplacePayment(list: List<Payment>): MutableList<Long> {
        val mList: MutableList<PaymentEntity> = ArrayList()
        list.forEach {
            // Reads the clock once per element, before each PaymentEntity is built.
            it.updateTime = System.currentTimeMillis()
            mList.add(PaymentEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplacePayment(mList)
    }

    override fun insertOrReplacePaymentNoUpdate(list: List<Payment>): MutableList<Long> {
        val mList: MutableList<PaymentEntity> = ArrayList()
        list.forEach {
            // Leaves updateTime untouched.
            mList.add(PaymentEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplacePayment(mList)
    }

    override fun updatePayment(list: List<Payment>): Single<Int> {
        val mList: MutableList<PaymentEntity> = ArrayList()
        list.forEach { mList.add(PaymentEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updatePayment(mList)
    }


    override fun getAllSignature(businessId: Long): MutableList<Signature> {
        val list: MutableList<Signature> = ArrayList()
        // Signatures follow the same shape again, with getSignatureById added for single lookups.
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllSignature(businessId)
        allPayment.forEach { signatureEntity ->
            list.add(signatureEntity.toSignature())
        }
        return list
    }

    override fun getAllSignatureNoStatus(): MutableList<Signature> {
        val list: MutableList<Signature> = ArrayList()
        // No businessId filter here.
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllSignatureNoStatus()
        allPayment.forEach { signatureEntity ->
            list.add(signatureEntity.toSignature())
        }
        return list
    }


    override fun getSignatureById(id: Long): Signature? {
        // A missing id gives null.
        return InvoiceDatabase.getInstance().invoiceDao.getSignatureById(id)?.toSignature()
    }

    override fun insertSignature(signature: Signature): Single<Long> {
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertSignature(SignatureEntity(signature))
    }

    override fun updateSignature(signature: Signature): Single<Int> {
        val list: MutableList<SignatureEntity> = ArrayList()
        list.add(SignatureEntity(signature))
        return InvoiceDatabase.getInstance().invoiceDao.updateSignature(list)
    }

    override fun delete(signature: Signature): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteSignature(SignatureEntity(signature))
    }

    override fun insertOrReplaceSignature(signature: Signature): Single<Long> {
        return InvoiceDatabase.getInstance().invoiceDao
            .insertOrReplaceSignature(SignatureEntity(signature))
    }

    override fun insertOrReplaceSignature(list: List<Signature>): MutableList<Long> {
        val mList: MutableList<SignatureEntity> = ArrayList()
        list.forEach {
            // Stamps each element; the NoUpdate variant below skips this step.
            it.updateTime = System.currentTimeMillis()
            mList.add(SignatureEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceSignature(mList)
    }

    override fun insertOrReplaceSignatureNoUpdate(list: List<Signature>): MutableList<Long> {
        val mList: MutableList<SignatureEntity> = ArrayList()
        list.forEach {
            mList.add(SignatureEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceSignature(mList)
    }

    override fun updateSignature(list: List<Signature>): Single<Int> {
        val mList: MutableList<SignatureEntity> = ArrayList()
        // One DAO call for the whole list, with no stamping.
        list.forEach { mList.add(SignatureEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateSignature(mList)
    }

    override fun getAllTerms(businessId: Long): MutableList<Terms> {
        val list: MutableList<Terms> = ArrayList()
        // Terms follow the Signature layout, minus a by-id lookup; only insertOrReplaceTerms(list)
        // stamps updateTime.
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllTerms(businessId)
        allPayment.forEach { termsEntity ->
            list.add(termsEntity.toTerms())
        }
        return list
    }

    override fun getAllTermsNoStatus(): MutableList<Terms> {
        val list: MutableList<Terms> = ArrayList()
        // Unscoped read with no businessId.
        val allPayment = InvoiceDatabase.getInstance().invoiceDao.getAllTermsNoStatus()
        allPayment.forEach { termsEntity ->
            list.add(termsEntity.toTerms())
        }
        return list
    }


    override fun insertTerms(terms: Terms): Single<Long> {
        return InvoiceDatabase.getInstance().invoiceDao.insertTerms(TermsEntity(terms))
    }

    override fun updateTerms(terms: Terms): Single<Int> {
        val list: MutableList<TermsEntity> = ArrayList()
        list.add(TermsEntity(terms))
        return InvoiceDatabase.getInstance().invoiceDao.updateTerms(list)
    }

    override fun delete(terms: Terms): Single<Int> {
        return InvoiceDatabase.getInstance().invoiceDao.deleteTerms(TermsEntity(terms))
    }

    override fun insertOrReplaceTerms(terms: Terms): Single<Long> {
        return InvoiceDatabase.getInstance()
            .invoiceDao.insertOrReplaceTerms(TermsEntity(terms))
    }

    override fun insertOrReplaceTerms(list: List<Terms>): MutableList<Long> {
        val mList: MutableList<TermsEntity> = ArrayList()
        list.forEach {
            // Each Terms gets its own clock read, so the first and last entries of a batch can
            // differ.
            it.updateTime = System.currentTimeMillis()
            mList.add(TermsEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceTerms(mList)
    }

    override fun insertOrReplaceTermsNoUpdate(list: List<Terms>): MutableList<Long> {
        val mList: MutableList<TermsEntity> = ArrayList()
        list.forEach {
            // Keeps the caller-set updateTime.
            mList.add(TermsEntity(it))
        }
        return InvoiceDatabase.getInstance().invoiceDao.insertOrReplaceTerms(mList)
    }

    override fun updateTerms(list: List<Terms>): Single<Int> {
        val mList: MutableList<TermsEntity> = ArrayList()
        // One DAO call for the whole list, with no stamping.
        list.forEach { mList.add(TermsEntity(it)) }
        return InvoiceDatabase.getInstance().invoiceDao.updateTerms(mList)
    }


}
