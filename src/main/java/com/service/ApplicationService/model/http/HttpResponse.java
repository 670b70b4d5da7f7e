/*
 * Immutable status code and raw body text of an ERP update, which OrderController copies into its
 * reply without parsing.
 */
package com.service.ApplicationService.model.http;

// Status code and body of an ERP answer
public class HttpResponse {
    private final int statusCode;

    private final String body;

    public HttpResponse(final int statusCode, final String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
