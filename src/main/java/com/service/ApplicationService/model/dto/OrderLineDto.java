/*
 * Maps one order line between JSON and Java through Gson, where each @SerializedName gives the
 * exact key used on the wire. OrderService.createOrderLinesService sends each instance of this
 * class to OrderComponent as its own request.
 */
package com.service.ApplicationService.model.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderLineDto {

    @SerializedName("Document_Type")
    private String documentType;

    /**
     * The Java name differs from the wire key, so "Document_No" in JSON fills orderId, and
     * renaming the field does not change the key.
     */
    @SerializedName("Document_No")
    private String orderId;

    @SerializedName("Type")
    private String type;

    /**
     * The article code travels under the bare key "No".
     */
    @SerializedName("No")
    private String codeArticle;

    @SerializedName("Variant_Code")
    private String codeVariant;

    @SerializedName("Voucher_No")
    private String voucherNumber;

    /**
     * A primitive, so a missing key leaves 0 rather than null.
     */
    @SerializedName("Quantity")
    private int quantity;

    /**
     * A decimal, so prices with cents are kept exactly; a missing key reads as 0.
     */
    @SerializedName("Unit_Price")
    private BigDecimal unitPrice = BigDecimal.ZERO;

    public String getDocumentType() {
        return documentType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getCodeArticle() {
        return codeArticle;
    }

    public String getCodeVariant() {
        return codeVariant;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setDocumentType(final String documentType) {
        this.documentType = documentType;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setCodeArticle(final String codeArticle) {
        this.codeArticle = codeArticle;
    }

    public void setCodeVariant(final String codeVariant) {
        this.codeVariant = codeVariant;
    }

    public void setVoucherNumber(final String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    /**
     * Passing null replaces the zero default, so getUnitPrice can then return null.
     */
    public void setUnitPrice(final BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
