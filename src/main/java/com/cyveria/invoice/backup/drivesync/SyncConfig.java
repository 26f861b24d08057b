/*
 * Parcelable sync state for drive backup. It holds the id of a config file, the list of
 * businesses, and nine lists of RemoteTaskPack, one per record kind such as invoices, clients or
 * signatures. Instances are built empty or from a parcel and filled through setters, and the
 * getters hand back the stored lists themselves. writeToParcel and the parcel constructor must use
 * the same order, which differs from the order in which the fields are declared.
 */
package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyveria.invoice.model.Business;

import java.util.List;

public class SyncConfig implements Parcelable {
    public static final Creator<SyncConfig> CREATOR = new Creator<SyncConfig>() {
        @Override
        public SyncConfig createFromParcel(Parcel source) {
            return new SyncConfig(source);
        }

        @Override
        public SyncConfig[] newArray(int size) {
            return new SyncConfig[size];
        }
    };
    /**
     * Public as well as reachable through its getter and setter, so callers may read or replace it
     * either way.
     */
    public List<Business> businessList;
    /**
     * Public like businessList, and written first to the parcel.
     */
    public String configFileId;
    /**
     * With the no-argument constructor, every pack list stays null until a setter or the parcel
     * fills it.
     */
    private List<RemoteTaskPack> businessPackList;
    private List<RemoteTaskPack> clientPackList;
    private List<RemoteTaskPack> estimatePackList;
    private List<RemoteTaskPack> invoicePackList;
    private List<RemoteTaskPack> itemsPackList;
    private List<RemoteTaskPack> paymentPackList;
    private List<RemoteTaskPack> signaturePackList;
    private List<RemoteTaskPack> taxPackList;
    private List<RemoteTaskPack> termsPackList;

    /**
     * Leaves configFileId and every list null.
     */
    public SyncConfig() {
    }

    /**
     * Reads configFileId and businessList, then the pack lists for business, invoice, estimate,
     * client, items, terms, payment, tax and signature, matching writeToParcel. Reading in another
     * order would hand one kind's packs to another field.
     */
    public SyncConfig(Parcel source) {
        configFileId = source.readString();
        // Business items are rebuilt with Business.CREATOR, so they come back as new objects
        // rather than the ones that were written.
        businessList = source.createTypedArrayList(Business.CREATOR);
        businessPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        invoicePackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        estimatePackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        clientPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        itemsPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        termsPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        paymentPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        taxPackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
        signaturePackList = source.createTypedArrayList(RemoteTaskPack.CREATOR);
    }

    /**
     * 0 declares that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself; edits made by the caller change this config.
     */
    public List<Business> getBusinessList() {
        return businessList;
    }

    public List<RemoteTaskPack> getBusinessPackList() {
        return businessPackList;
    }

    public List<RemoteTaskPack> getClientPackList() {
        return clientPackList;
    }

    public String getConfigFileId() {
        return configFileId;
    }

    public List<RemoteTaskPack> getEstimatePackList() {
        return estimatePackList;
    }

    public List<RemoteTaskPack> getInvoicePackList() {
        return invoicePackList;
    }

    public List<RemoteTaskPack> getItemsPackList() {
        return itemsPackList;
    }

    public List<RemoteTaskPack> getPaymentPackList() {
        return paymentPackList;
    }

    public List<RemoteTaskPack> getSignaturePackList() {
        return signaturePackList;
    }

    public List<RemoteTaskPack> getTaxPackList() {
        return taxPackList;
    }

    public List<RemoteTaskPack> getTermsPackList() {
        return termsPackList;
    }

    /**
     * Stores the given list by reference, without copying.
     */
    public void setBusinessList(List<Business> businessList) {
        this.businessList = businessList;
    }

    public void setBusinessPackList(List<RemoteTaskPack> businessPackList) {
        this.businessPackList = businessPackList;
    }

    public void setClientPackList(List<RemoteTaskPack> clientPackList) {
        this.clientPackList = clientPackList;
    }

    public void setConfigFileId(String configFileId) {
        this.configFileId = configFileId;
    }

    public void setEstimatePackList(List<RemoteTaskPack> estimatePackList) {
        this.estimatePackList = estimatePackList;
    }

    public void setInvoicePackList(List<RemoteTaskPack> invoicePackList) {
        this.invoicePackList = invoicePackList;
    }

    public void setItemsPackList(List<RemoteTaskPack> itemsPackList) {
        this.itemsPackList = itemsPackList;
    }

    public void setPaymentPackList(List<RemoteTaskPack> paymentPackList) {
        this.paymentPackList = paymentPackList;
    }

    public void setSignaturePackList(List<RemoteTaskPack> signaturePackList) {
        this.signaturePackList = signaturePackList;
    }

    public void setTaxPackList(List<RemoteTaskPack> taxPackList) {
        this.taxPackList = taxPackList;
    }

    public void setTermsPackList(List<RemoteTaskPack> termsPackList) {
        this.termsPackList = termsPackList;
    }

    @Override
    public String toString() {
        // Puts each entry on its own line for logging.
        return "SyncConfig{" +
                "configFileId='" + configFileId + "\n" +
                ", businessList=" + businessList + "\n" +
                ", businessPackList=" + businessPackList + "\n" +
                ", invoicePackList=" + invoicePackList + "\n" +
                ", estimatePackList=" + estimatePackList + "\n" +
                ", clientPackList=" + clientPackList + "\n" +
                ", itemsPackList=" + itemsPackList + "\n" +
                ", termsPackList=" + termsPackList + "\n" +
                ", paymentPackList=" + paymentPackList + "\n" +
                ", taxPackList=" + taxPackList + "\n" +
                ", signaturePackList=" + signaturePackList + "\n" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the parcel constructor at the same
        // position.
        dest.writeString(configFileId);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null lists survive the round trip.
        dest.writeTypedList(businessList);
        dest.writeTypedList(businessPackList);
        dest.writeTypedList(invoicePackList);
        dest.writeTypedList(estimatePackList);
        dest.writeTypedList(clientPackList);
        dest.writeTypedList(itemsPackList);
        dest.writeTypedList(termsPackList);
        dest.writeTypedList(paymentPackList);
        dest.writeTypedList(taxPackList);
        dest.writeTypedList(signaturePackList);
    }
}
