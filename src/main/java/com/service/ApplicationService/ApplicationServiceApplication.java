/*
 * Starts Spring Boot, which scans this package and the ones below it for beans such as the
 * controller and the component.
 */
package com.service.ApplicationService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ApplicationServiceApplication {
    public static void main(final String[] args) {
        SpringApplication.run(ApplicationServiceApplication.class, args);
    }
}
