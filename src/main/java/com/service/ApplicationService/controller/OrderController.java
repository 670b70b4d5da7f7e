/*
 * Exposes the /orders REST endpoints and hands every call to OrderService. The three list
 * endpoints take offset and size query parameters, which default to 0 and 10. They wrap the
 * returned headers in a Page whose nextLink HttpRequest.getNextLink builds from the request,
 * offset, size and the number of headers returned. The single read maps a missing header to 404.
 * The writes hand the ERP's status and body back to the client.
 */
package com.service.ApplicationService.controller;

import com.service.ApplicationService.model.OrderHeader;
import com.service.ApplicationService.model.dto.OrderHeaderDto;
import com.service.ApplicationService.model.dto.OrderHeaderUpdateDto;
import com.service.ApplicationService.model.dto.OrderLineDto;
import com.service.ApplicationService.model.http.HttpResponse;
import com.service.ApplicationService.service.OrderService;
import com.service.ApplicationService.utils.HttpRequest;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.*;

@RestController
@RequestMapping("/orders")
public class OrderController {
    private final OrderService orderService;

    public OrderController(final OrderService orderService) {
        this.orderService = orderService;
    }

    // A page of headers and the link to the next one, null on a short page
    public record Page(List<OrderHeader> value, String nextLink) {
    }

    /**
     * The list must not be null because its size is taken. With offset 4, size 1 and one header
     * returned, the link points at offset 5. When fewer headers than size come back, the link is
     * null.
     */
    private static Page page(final HttpServletRequest request, final List<OrderHeader> orderHeaders, final int offset, final int size) {
        return new Page(orderHeaders, HttpRequest.getNextLink(request, offset, size, orderHeaders.size()));
    }

    @GetMapping
    public Page listOrderHeaders(final HttpServletRequest request, @RequestParam(defaultValue = "0") final int offset, @RequestParam(defaultValue = "10") final int size) {
        // offset and size go to the service for the ERP query and are then reused to build the
        // next link.
        return page(request, orderService.getListOrderHeaderService(offset, size), offset, size);
    }

    @GetMapping("/{no}")
    public ResponseEntity<OrderHeader> getOrderHeader(@PathVariable final String no) {
        final OrderHeader orderHeader = orderService.getOrderHeaderServiceByNo(no);
        // A null from the service becomes a 404 with an empty body.
        return orderHeader == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(orderHeader);
    }

    @GetMapping("/customer/{customerId}")
    public Page listOrderHeadersByCustomer(final HttpServletRequest request, @PathVariable final String customerId, @RequestParam(defaultValue = "0") final int offset, @RequestParam(defaultValue = "10") final int size) {
        return page(request, orderService.fetchListOrderHeaderByCustomerId(customerId, offset, size), offset, size);
    }

    @GetMapping("/external-document/{externalDocument}")
    public Page listOrderHeadersByExternalDocument(final HttpServletRequest request, @PathVariable final String externalDocument, @RequestParam(defaultValue = "0") final int offset, @RequestParam(defaultValue = "10") final int size) {
        return page(request, orderService.fetchListOrderHeaderByExternalDocument(externalDocument, offset, size), offset, size);
    }

    @PostMapping
    public ResponseEntity<?> createOrderHeader(@RequestBody final OrderHeaderDto orderHeaderDto) {
        // The service's ResponseEntity is returned unchanged, so it carries the ERP's status, such
        // as 201, and the ERP's parsed body.
        return orderService.createOrderHeader(orderHeaderDto);
    }

    @PatchMapping("/{no}")
    public ResponseEntity<String> updateOrderHeader(@PathVariable final String no, @RequestBody final OrderHeaderUpdateDto orderHeaderUpdateDto) {
        final HttpResponse response = orderService.updateOrderHeader(orderHeaderUpdateDto, no);
        // The ERP's status and raw body text are copied. The content type is set to JSON so that
        // clients read the text as JSON, as the tests do with an error body.
        return ResponseEntity.status(response.getStatusCode()).contentType(MediaType.APPLICATION_JSON).body(response.getBody());
    }

    @PostMapping("/lines")
    public List<ResponseEntity<?>> createOrderLines(@RequestBody final List<OrderLineDto> orderLines) {
        // Returns one ResponseEntity per input line, in input order. Jackson writes each one as an
        // object, so every line shows its own status and body.
        return orderService.createOrderLinesService(orderLines);
    }
}
