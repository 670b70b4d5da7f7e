package com.service.ApplicationService.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

// Credentials that OrderComponent sends as HTTP Basic auth on every ERP call
@Configuration
public class AuthConfiguration {
    /**
     * Neither property has a default, so startup fails if either is unset.
     */
    @Value("${api.auth.username}")
    private String username;

    @Value("${api.auth.password}")
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
