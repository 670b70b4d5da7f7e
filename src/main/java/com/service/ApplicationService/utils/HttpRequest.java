/*
 * Static helpers build absolute https links from the host and port of the incoming request, which
 * are used to page through results. The next-page helpers return null unless the current page came
 * back full.
 */
package com.service.ApplicationService.utils;

import jakarta.servlet.http.HttpServletRequest;

public class HttpRequest {

    public static String getNextLink(HttpServletRequest request, int offset, int size, int total) {
        String serverName = request.getServerName();
        int serverPort = request.getServerPort();
        String requestUri = request.getRequestURI();
        // A full page suggests more data may follow: offset 20, size 10, total 10 gives
        // offset=30&size=10, while total 7 returns null.
        if (total == size) {
            return String.format("https://%s:%d%s?offset=%d&size=%d", serverName, serverPort, requestUri, offset + size, size);
        } else {
            return null;
        }
    }

    public static String getLink(HttpServletRequest request) {
        String serverName = request.getServerName();
        int serverPort = request.getServerPort();
        return String.format("https://%s:%d", serverName, serverPort);

    }

    public static String getNextLinkWithDate(HttpServletRequest request, int offset, int size, int total, String startDate, String endDate) {
        String serverName = request.getServerName();
        int serverPort = request.getServerPort();
        String requestUri = request.getRequestURI();
        if (total == size) {
            // The start and end dates are inserted exactly as given, with no encoding.
            return String.format("https://%s:%d%s?offset=%d&size=%d&startDate=%s&endDate=%s", serverName, serverPort, requestUri, offset + size, size, startDate, endDate);
        } else {
            return null;
        }
    }

    public static String encodeUrl(String paramUrl){
        // replaceAll takes a regex, and "/" matches each slash, so "a/b/c" becomes "a%2Fb%2Fc"
        // while every other character stays as it is.
        return paramUrl.replaceAll("/", "%2F");
    }
}
