/*
 * Starts the example with auto-configuration and component scanning rooted at
 * com.velvinix.swagger.
 */
package com.velvinix.swagger;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/** The example start; springdoc serves the OpenAPI bean. */
@SpringBootApplication
public class ExampleApplication {

  public static void main(String[] args) {
    SpringApplication.run(ExampleApplication.class, args);
  }
}
