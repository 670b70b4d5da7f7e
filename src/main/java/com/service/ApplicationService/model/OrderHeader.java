/*
 * Holds one order header under two JSON shapes. Gson uses the @SerializedName keys, such as
 * Sell_to_Customer_No, when it talks to the ERP. Spring's Jackson uses the getter and setter
 * names, such as customerId, toward this service's clients. Every field is a reference type that
 * starts as null, so a field that is never set is left out of ERP bodies, which lets an update
 * send only the fields it changes. Dates are plain strings and are passed through without being
 * parsed.
 */
package com.service.ApplicationService.model;

import com.google.gson.annotations.SerializedName;

// Order header as the ERP reads and writes it; Gson leaves null fields out
public class OrderHeader {
    /**
     * Document number; lookups and updates filter on the No key.
     */
    @SerializedName("No")
    private String no;

    @SerializedName("Document_Type")
    private String documentType;

    /**
     * Appears as customerId in this service's JSON but as Sell_to_Customer_No toward the ERP,
     * where the by-customer filter matches on that key.
     */
    @SerializedName("Sell_to_Customer_No")
    private String customerId;

    /**
     * The by-external-document filter matches on this key.
     */
    @SerializedName("External_Document_No")
    private String externalDocumentNumber;

    @SerializedName("Your_Reference")
    private String reference;

    /**
     * The client-side JSON name follows the getter as written, compaignNumber, so renaming the
     * getter changes the API.
     */
    @SerializedName("Campaign_No")
    private String compaignNumber;

    /**
     * Dates stay strings and reach the ERP without parsing or checks.
     */
    @SerializedName("Shipment_Date")
    private String shipmentDate;

    @SerializedName("Requested_Delivery_Date")
    private String requestedDeliveryDate;

    @SerializedName("Delivery_Advice")
    private String deliveryAdvice;

    @SerializedName("Delivery_Notice")
    private String deliveryNotice;

    /**
     * A Boolean rather than a boolean, so an unset value stays null and is left out of ERP bodies
     * instead of going out as false.
     */
    @SerializedName("Web_Order")
    private Boolean webOrder;

    @SerializedName("Web_Order_Type")
    private String webOrderType;

    /**
     * The getters set the names that Jackson uses in replies, while Gson reads and writes the
     * fields directly.
     */
    public String getNo() {
        return no;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getExternalDocumentNumber() {
        return externalDocumentNumber;
    }

    public String getReference() {
        return reference;
    }

    public String getCompaignNumber() {
        return compaignNumber;
    }

    public String getShipmentDate() {
        return shipmentDate;
    }

    public String getRequestedDeliveryDate() {
        return requestedDeliveryDate;
    }

    public String getDeliveryAdvice() {
        return deliveryAdvice;
    }

    public String getDeliveryNotice() {
        return deliveryNotice;
    }

    public Boolean getWebOrder() {
        return webOrder;
    }

    public String getWebOrderType() {
        return webOrderType;
    }

    /**
     * The setters let Jackson fill this object, and the DTOs that extend it, from request bodies.
     */
    public void setNo(final String no) {
        this.no = no;
    }

    public void setDocumentType(final String documentType) {
        this.documentType = documentType;
    }

    public void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    public void setExternalDocumentNumber(final String externalDocumentNumber) {
        this.externalDocumentNumber = externalDocumentNumber;
    }

    public void setReference(final String reference) {
        this.reference = reference;
    }

    public void setCompaignNumber(final String compaignNumber) {
        this.compaignNumber = compaignNumber;
    }

    public void setShipmentDate(final String shipmentDate) {
        this.shipmentDate = shipmentDate;
    }

    public void setRequestedDeliveryDate(final String requestedDeliveryDate) {
        this.requestedDeliveryDate = requestedDeliveryDate;
    }

    public void setDeliveryAdvice(final String deliveryAdvice) {
        this.deliveryAdvice = deliveryAdvice;
    }

    public void setDeliveryNotice(final String deliveryNotice) {
        this.deliveryNotice = deliveryNotice;
    }

    public void setWebOrder(final Boolean webOrder) {
        this.webOrder = webOrder;
    }

    public void setWebOrderType(final String webOrderType) {
        this.webOrderType = webOrderType;
    }
}
