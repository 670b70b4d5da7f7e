/*
 * Drives the whole application through MockMvc against a real local HTTP server that plays the
 * ERP. Each test checks both the JSON the client sees and the exact requests sent out. The server
 * starts in the @DynamicPropertySource method, which points api.base_url at its port before the
 * context is built. Each test queues answers in the order the calls will happen, then reads
 * received by index. The static collections are shared and cleared before each test, so the tests
 * cannot run in parallel.
 */
package com.service.ApplicationService.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

// A fake ERP records "METHOD uri", the Authorization header and the body of each call, and gives the queued answers
@SpringBootTest
@AutoConfigureMockMvc
class OrderControllerTest {
    /**
     * Each entry has index 0 for "METHOD uri", 1 for Authorization and 2 for the body, and the
     * assertions read them by those indexes.
     */
    private static final List<String[]> received = new ArrayList<>();
    /**
     * A FIFO queue of {status, body} pairs. A call made with nothing queued makes remove throw
     * inside the handler, so that call fails rather than getting a default answer.
     */
    private static final Deque<String[]> answers = new ArrayDeque<>();
    /**
     * One header whose customer number holds an apostrophe, which is used to check that quotes are
     * doubled in filters and passed through unchanged to clients.
     */
    private static final String PAGE = "{\"value\":[{\"No\":\"SO1001\",\"Sell_to_Customer_No\":\"O'Brien\"}]}";

    @Autowired
    private MockMvc mockMvc;

    @DynamicPropertySource
    static void fakeErp(final DynamicPropertyRegistry registry) throws Exception {
        // Port 0 picks a free port, and backlog 0 uses the system default.
        final HttpServer erp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        erp.createContext("/", exchange -> {
            // The URI is kept in its raw form, so the assertions see %20 and doubled quotes
            // exactly as they were sent.
            received.add(new String[] {exchange.getRequestMethod() + " " + exchange.getRequestURI(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            final String[] answer = answers.remove();
            final byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            // The content length must be sent before the body is written.
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        erp.start();
        // The base URL ends in "/" because the service appends paths such as SalesOrders straight
        // after it.
        registry.add("api.base_url", () -> "http://127.0.0.1:" + erp.getAddress().getPort() + "/");
    }

    @BeforeEach
    void clear() {
        received.clear();
        answers.clear();
    }

    private static void erpAnswers(final String status, final String body) {
        answers.add(new String[] {status, body});
    }

    @Test
    void listsHeadersPageByPageAndEmptyOnErpError() throws Exception {
        erpAnswers("200", PAGE);
        erpAnswers("500", "{}");
        // With offset 4, size 1 and one header returned, the page is full, so nextLink asks for
        // offset 5. The link uses https and localhost:80 because MockMvc's default request is on
        // localhost port 80.
        mockMvc.perform(get("/orders?offset=4&size=1")).andExpect(jsonPath("$.value[0].customerId").value("O'Brien"))
                .andExpect(jsonPath("$.nextLink").value("https://localhost:80/orders?offset=5&size=1"));
        // offset becomes $skip and size becomes $top.
        assertEquals("GET /SalesOrders?$top=1&$skip=4", received.get(0)[0]);
        assertEquals("Basic " + Base64.getEncoder().encodeToString("erp_user:erp_password".getBytes()), received.get(0)[1]);
        // The ERP's 500 yields an empty list and a null nextLink rather than an error.
        mockMvc.perform(get("/orders")).andExpect(jsonPath("$.value").isEmpty()).andExpect(jsonPath("$.nextLink").isEmpty());
        assertEquals("GET /SalesOrders?$top=10&$skip=0", received.get(1)[0]);
    }

    @Test
    void readsOneHeaderOr404() throws Exception {
        erpAnswers("200", PAGE);
        erpAnswers("200", "{\"value\":[]}");
        // The client sees the Java name "no", while the ERP sent "No".
        mockMvc.perform(get("/orders/SO1001")).andExpect(jsonPath("$.no").value("SO1001"));
        mockMvc.perform(get("/orders/{no}", "SO'9")).andExpect(status().isNotFound());
        // The quote in SO'9 is doubled inside the quoted OData value and the spaces are encoded as
        // %20. The empty "value" array gives a 404.
        assertEquals("GET /SalesOrders?$filter=No%20eq%20'SO''9'", received.get(1)[0]);
    }

    @Test
    void listsByCustomerWithQuoteDoubledAndNoLinkOnShortPage() throws Exception {
        erpAnswers("200", PAGE);
        // Size 5 with one header returned is a short page, so there is no link.
        mockMvc.perform(get("/orders/customer/{id}?size=5", "O'Brien")).andExpect(jsonPath("$.nextLink").isEmpty());
        assertEquals("GET /SalesOrders?$top=5&$skip=0&$filter=Sell_to_Customer_No%20eq%20'O''Brien'", received.get(0)[0]);
    }

    @Test
    void listsByExternalDocumentWithNextLinkKeepingTheFilter() throws Exception {
        erpAnswers("200", PAGE);
        mockMvc.perform(get("/orders/external-document/EXT-1?offset=3&size=1"))
                .andExpect(jsonPath("$.nextLink").value("https://localhost:80/orders/external-document/EXT-1?offset=4&size=1"));
        assertEquals("GET /SalesOrders?$top=1&$skip=3&$filter=External_Document_No%20eq%20'EXT-1'", received.get(0)[0]);
    }

    @Test
    void createsHeaderWithErpKeysAndGivesBackErpAnswer() throws Exception {
        erpAnswers("201", "{\"No\":\"SO1001\"}");
        mockMvc.perform(post("/orders").contentType(MediaType.APPLICATION_JSON).content("{\"customerId\":\"C1\",\"webOrder\":true}"))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.No").value("SO1001"));
        assertEquals("POST /SalesOrders", received.get(0)[0]);
        // Only the fields that were set are sent, under their ERP keys.
        assertEquals("{\"Sell_to_Customer_No\":\"C1\",\"Web_Order\":true}", received.get(0)[2]);
    }

    @Test
    void updatesOnlyTheGivenFields() throws Exception {
        erpAnswers("404", "{\"error\":\"none\"}");
        mockMvc.perform(patch("/orders/SO1001").contentType(MediaType.APPLICATION_JSON).content("{\"reference\":\"R1\"}"))
                .andExpect(status().isNotFound()).andExpect(jsonPath("$.error").value("none"));
        // The update goes to a filtered SalesOrders URL rather than to a keyed one.
        assertEquals("PATCH /SalesOrders?$filter=No%20eq%20'SO1001'", received.get(0)[0]);
        assertEquals("{\"Your_Reference\":\"R1\"}", received.get(0)[2]);
    }

    @Test
    void createsLinesOneResponseEachInOrder() throws Exception {
        erpAnswers("201", "{\"Quantity\":2}");
        erpAnswers("400", "{}");
        mockMvc.perform(post("/orders/lines").contentType(MediaType.APPLICATION_JSON)
                        .content("[{\"orderId\":\"SO1001\",\"quantity\":2,\"unitPrice\":12.5},{\"orderId\":\"SO9\"}]"))
                .andExpect(jsonPath("$[0].body.Quantity").value(2)).andExpect(jsonPath("$[1].statusCodeValue").value(400));
        // The integer quantity stays 2 and the price stays 12.5 on the way out.
        assertEquals("{\"Document_No\":\"SO1001\",\"Quantity\":2,\"Unit_Price\":12.5}", received.get(0)[2]);
        assertEquals("POST /SalesOrderLines", received.get(1)[0]);
        // A line without quantity or price sends both as 0.
        assertEquals("{\"Document_No\":\"SO9\",\"Quantity\":0,\"Unit_Price\":0}", received.get(1)[2]);
    }
}
