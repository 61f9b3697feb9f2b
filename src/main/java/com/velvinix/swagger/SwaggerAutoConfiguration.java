/*
 * Binds SwaggerProperties and imports SwaggerRegistrar whenever Spring Boot applies this
 * auto-configuration.
 */
package com.velvinix.swagger;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

@AutoConfiguration
@EnableConfigurationProperties(SwaggerProperties.class)
@Import(SwaggerRegistrar.class)
public class SwaggerAutoConfiguration {}
