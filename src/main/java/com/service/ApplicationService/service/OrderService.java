/*
 * Builds OData request URLs for a remote order API from a configured base URL and resource paths,
 * then hands each URL, with the shared auth configuration, to OrderComponent, which makes the
 * calls. List lookups page with $top=size and $skip=offset and turn a null result into an empty
 * list. Create and update copy DTO fields into a new OrderHeader. Order lines are sent one request
 * per line. Every text value placed inside a $filter passes through escapeODataLiteral first.
 */
package com.service.ApplicationService.service;

import com.service.ApplicationService.component.OrderComponent;
import com.service.ApplicationService.config.AuthConfiguration;
import com.service.ApplicationService.model.OrderHeader;
import com.service.ApplicationService.model.dto.OrderHeaderDto;
import com.service.ApplicationService.model.dto.OrderHeaderUpdateDto;
import com.service.ApplicationService.model.dto.OrderLineDto;
import com.service.ApplicationService.model.http.HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class OrderService {
    @Autowired
    private final OrderComponent orderComponent;
    @Autowired
    private final AuthConfiguration authConfiguration;
    /**
     * Base URL and paths are joined with plain concatenation and no separator, so the configured
     * values must already fit together, slash included.
     */
    @Value("${api.base_url}")
    private String baseUrl;

    @Value("${api.resource.orderHeaderPath}")
    private String pathListOrderHeader;

    @Value("${api.resource.orderLinePath}")
    private String pathListOrderLine;

    public OrderService(OrderComponent orderComponent, AuthConfiguration authConfiguration) {
        this.orderComponent = orderComponent;
        this.authConfiguration = authConfiguration;
    }
    public List<OrderHeader> getListOrderHeaderService(final int offset, final int size)
    {
        // offset 20 with size 10 gives "?$top=10&$skip=20", which asks for records 21 to 30.
        List<OrderHeader> orderHeaderList = orderComponent.getListOrdersHeader(baseUrl+pathListOrderHeader +"?$top="+size+"&$skip="+offset, authConfiguration);
        // Callers always get a list back, never null.
        return Optional.ofNullable(orderHeaderList).orElse(Collections.emptyList());
    }
    public OrderHeader getOrderHeaderServiceByNo(final String no)
    {
        // %20 is an encoded space; for no = AB'1 the filter becomes No eq 'AB''1'.
        return orderComponent.findOrderHeaderByNo(baseUrl+pathListOrderHeader+"?$filter=No%20eq%20'" + escapeODataLiteral(no) + "'", authConfiguration);
    }

    public List<OrderHeader> fetchListOrderHeaderByCustomerId(final String customerId, final int offset, final int size) {
        // Paging and the customer filter are combined in one query string.
        List<OrderHeader> orderHeaderList = orderComponent.getListOrdersHeader(baseUrl+pathListOrderHeader +"?$top="+size+"&$skip="+offset+"&$filter=Sell_to_Customer_No%20eq%20'" + escapeODataLiteral(customerId) + "'", authConfiguration);
        return Optional.ofNullable(orderHeaderList).orElse(Collections.emptyList());
    }

    public List<OrderHeader> fetchListOrderHeaderByExternalDocument(final String externalDocument, final int offset, final int size) {
        List<OrderHeader> orderHeaderList = orderComponent.getListOrdersHeader(baseUrl+pathListOrderHeader +"?$top="+size+"&$skip="+offset+"&$filter=External_Document_No%20eq%20'" + escapeODataLiteral(externalDocument) + "'", authConfiguration);
        return Optional.ofNullable(orderHeaderList).orElse(Collections.emptyList());
    }

    public ResponseEntity<?> createOrderHeader(final OrderHeaderDto orderHeaderDto)
    {
        // A fresh OrderHeader per call; fields not set below keep their default values.
        final OrderHeader orderHeader = new OrderHeader();
        orderHeader.setCustomerId(orderHeaderDto.getCustomerId());
        orderHeader.setDocumentType(orderHeaderDto.getDocumentType());
        orderHeader.setExternalDocumentNumber(orderHeaderDto.getExternalDocumentNumber());
        orderHeader.setReference(orderHeaderDto.getReference());
        orderHeader.setCompaignNumber(orderHeaderDto.getCompaignNumber());
        orderHeader.setShipmentDate(orderHeaderDto.getShipmentDate());
        orderHeader.setRequestedDeliveryDate(orderHeaderDto.getRequestedDeliveryDate());
        orderHeader.setDeliveryAdvice(orderHeaderDto.getDeliveryAdvice());
        orderHeader.setDeliveryNotice(orderHeaderDto.getDeliveryNotice());
        orderHeader.setWebOrder(orderHeaderDto.getWebOrder());
        orderHeader.setWebOrderType(orderHeaderDto.getWebOrderType());
        // Creation posts to the bare collection URL, with no filter.
        return orderComponent.createOrderHeader(baseUrl + pathListOrderHeader, authConfiguration, orderHeader);

    }

    public HttpResponse updateOrderHeader(final OrderHeaderUpdateDto orderHeaderUpdateDto, final String idOrderHeader) {
        // Only six fields are copied, so the OrderHeader sent carries nothing else from any
        // existing order.
        final OrderHeader orderHeader = new OrderHeader();
        orderHeader.setShipmentDate(orderHeaderUpdateDto.getShipmentDate());
        orderHeader.setExternalDocumentNumber(orderHeaderUpdateDto.getExternalDocumentNumber());
        orderHeader.setReference(orderHeaderUpdateDto.getReference());
        orderHeader.setRequestedDeliveryDate(orderHeaderUpdateDto.getRequestedDeliveryDate());
        orderHeader.setDeliveryAdvice(orderHeaderUpdateDto.getDeliveryAdvice());
        orderHeader.setDeliveryNotice(orderHeaderUpdateDto.getDeliveryNotice());
        // The order to update is chosen by a $filter on No rather than by a key in the path.
        return orderComponent.updateOrderHeader(baseUrl + pathListOrderHeader + "?$filter=No%20eq%20'" + escapeODataLiteral(idOrderHeader) + "'", authConfiguration, orderHeader);
    }

    public List<ResponseEntity<?>> createOrderLinesService(final List<OrderLineDto> orderLines){
        // One response per input line, kept in input order; an empty list yields an empty result,
        // and an exception from any call ends the loop.
        List<ResponseEntity<?>> responseEntities = new ArrayList<>();
        orderLines.forEach(orderLine -> responseEntities.add(orderComponent.createOrderLines(baseUrl + pathListOrderLine, authConfiguration, orderLine)));
        return responseEntities;
    }

    // Doubles single quotes so the value stays inside an OData string literal
    private static String escapeODataLiteral(final String value) {
        // O'Neil becomes O''Neil. A null value comes back as null, and concatenated into a URL it
        // becomes the text null.
        return value == null ? null : value.replace("'", "''");
    }

}
