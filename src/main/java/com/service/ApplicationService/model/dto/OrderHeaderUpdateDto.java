/*
 * Carries the six order-header fields a caller may change on an existing order, all as plain
 * strings with no parsing or checks. OrderService.updateOrderHeader reads each getter and copies
 * the value into a new OrderHeader before sending it, so any field left unset reaches that object
 * as null.
 */
package com.service.ApplicationService.model.dto;

public class OrderHeaderUpdateDto {
    private String externalDocumentNumber;

    private String reference;

    /**
     * The dates are kept as text and passed on unchanged, so whatever format the caller sends is
     * the format the remote API receives.
     */
    private String shipmentDate;

    private String requestedDeliveryDate;

    private String deliveryAdvice;

    private String deliveryNotice;

    public String getExternalDocumentNumber() {
        return externalDocumentNumber;
    }

    public String getReference() {
        return reference;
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

    public void setExternalDocumentNumber(final String externalDocumentNumber) {
        this.externalDocumentNumber = externalDocumentNumber;
    }

    public void setReference(final String reference) {
        this.reference = reference;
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
}
