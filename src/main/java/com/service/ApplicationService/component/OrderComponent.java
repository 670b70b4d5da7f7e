/*
 * Sends JSON requests to URLs that callers build and turns the ERP's answers into model objects or
 * Spring responses. Every public method goes through send, which adds HTTP Basic credentials from
 * AuthConfiguration, serializes any body with the shared Gson and turns transport failures into an
 * unchecked exception. Reads give null unless the status is 200. Writes pass the ERP's status and
 * body on unchanged, either as a ResponseEntity with parsed JSON or as the model HttpResponse with
 * raw text. The client and the Gson instance are built once per bean and reused by every call.
 */
package com.service.ApplicationService.component;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.service.ApplicationService.config.AuthConfiguration;
import com.service.ApplicationService.model.OrderHeader;
import com.service.ApplicationService.model.dto.OrderLineDto;
import com.service.ApplicationService.model.http.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

// Calls the ERP's OData web services; the URLs come in already encoded
@Component
public class OrderComponent {
    /**
     * One client is built per bean and reused by every request.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    /**
     * LONG_OR_DOUBLE makes untyped parsing turn whole numbers into Long, so an ERP body such as
     * {"Quantity":2} reaches the client as 2 rather than 2.0.
     */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    // The ERP's answer to a collection query
    private static class OrderHeaderList {
        /**
         * Gson fills this field by name from the OData "value" array; the wrapper exists only as a
         * parse target.
         */
        private List<OrderHeader> value;
    }

    public List<OrderHeader> getListOrdersHeader(final String url, final AuthConfiguration auth) {
        // The JDK response type is written out in full because the model HttpResponse is imported
        // under the same simple name.
        final java.net.http.HttpResponse<String> response = send(url, auth, "GET", null);
        // Any status other than 200 gives null rather than an exception, so callers must check for
        // null.
        return response.statusCode() == 200 ? gson.fromJson(response.body(), OrderHeaderList.class).value : null;
    }

    public OrderHeader findOrderHeaderByNo(final String url, final AuthConfiguration auth) {
        final List<OrderHeader> orderHeaders = getListOrdersHeader(url, auth);
        // Takes the first element of the filtered list and ignores any duplicates after it; a
        // failed call and an empty list both give null.
        return orderHeaders == null || orderHeaders.isEmpty() ? null : orderHeaders.get(0);
    }

    public ResponseEntity<?> createOrderHeader(final String url, final AuthConfiguration auth, final OrderHeader orderHeader) {
        return toResponseEntity(send(url, auth, "POST", orderHeader));
    }

    public ResponseEntity<?> createOrderLines(final String url, final AuthConfiguration auth, final OrderLineDto orderLine) {
        return toResponseEntity(send(url, auth, "POST", orderLine));
    }

    public HttpResponse updateOrderHeader(final String url, final AuthConfiguration auth, final OrderHeader orderHeader) {
        final java.net.http.HttpResponse<String> response = send(url, auth, "PATCH", orderHeader);
        return new HttpResponse(response.statusCode(), response.body());
    }

    private ResponseEntity<?> toResponseEntity(final java.net.http.HttpResponse<String> response) {
        // The ERP's status is passed on as is, and its body is parsed into a generic map and list
        // tree so that Spring writes it back out as JSON with the ERP's own keys.
        return ResponseEntity.status(response.statusCode()).body(gson.fromJson(response.body(), Object.class));
    }

    private java.net.http.HttpResponse<String> send(final String url, final AuthConfiguration auth, final String method, final Object body) {
        // Basic auth value: "username:password" encoded as UTF-8 bytes, then as Base64.
        final String credentials = auth.getUsername() + ":" + auth.getPassword();
        final HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(gson.toJson(body)))
                .build();
        try {
            return httpClient.send(request, BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            // Network failure and interruption become an unchecked exception that names the method
            // and URL. An HTTP error status is not an exception here and comes back as a normal
            // response.
            throw new IllegalStateException("ERP call failed: " + method + " " + url, e);
        }
    }
}
