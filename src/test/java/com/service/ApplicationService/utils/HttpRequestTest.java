/*
 * Checks the static HttpRequest helpers against a mock request on erp.local:8080, with no server
 * or Spring context.
 */
package com.service.ApplicationService.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class HttpRequestTest {
    @Test
    void buildsLinksAndEncodesSlashes() {
        final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders");
        request.setServerName("erp.local");
        request.setServerPort(8080);
        // A full page (10 returned out of size 10) gives offset 20 plus 10, which is 30, keeps
        // both dates and uses https even on a plain request.
        assertEquals("https://erp.local:8080/orders?offset=30&size=10&startDate=2026-01-01&endDate=2026-02-01",
                HttpRequest.getNextLinkWithDate(request, 20, 10, 10, "2026-01-01", "2026-02-01"));
        // Nine returned is fewer than size 10, so there is no next link.
        assertNull(HttpRequest.getNextLinkWithDate(request, 20, 10, 9, "2026-01-01", "2026-02-01"));
        assertEquals("https://erp.local:8080", HttpRequest.getLink(request));
        // Slashes become %2F while "?" is left unchanged.
        assertEquals("a%2Fb%2Fc?d", HttpRequest.encodeUrl("a/b/c?d"));
    }
}
