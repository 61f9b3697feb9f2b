/*
 * Builds a Swagger OpenAPI model for Spring from the injected SwaggerProperties. Each getObject
 * call assembles a new model with info taken from title, description, terms of service, contact
 * and version, then attaches at most one security scheme. API-key authorization is checked before
 * OAuth2. An enabled API key becomes a header scheme, and an enabled OAuth2 block becomes a scheme
 * with one flow chosen by grant type and scopes taken from configuration. setSwaggerProperties
 * must run before getObject, because every builder method reads that field.
 */
package com.velvinix.swagger;

import io.swagger.v3.oas.models.Components;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.info.Contact;
import io.swagger.v3.oas.models.info.Info;
import io.swagger.v3.oas.models.security.OAuthFlow;
import io.swagger.v3.oas.models.security.OAuthFlows;
import io.swagger.v3.oas.models.security.Scopes;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;

import java.util.Collections;

import org.springframework.beans.factory.FactoryBean;

public class OpenApiFactoryBean implements FactoryBean<OpenAPI> {

  /**
   * Shared configuration read by every builder method; it stays null until setSwaggerProperties is
   * called.
   */
  private SwaggerProperties swaggerProperties;

  @Override
  public OpenAPI getObject() throws Exception {
    return newOpenAPI();
  }

  @Override
  public Class<?> getObjectType() {
    return OpenAPI.class;
  }

  private OpenAPI newOpenAPI() {
    OpenAPI openAPI = new OpenAPI();
    openAPI.info(newInfo());

    // Checked first, so when both API key and OAuth2 are enabled only the API key scheme is
    // published.
    if (swaggerProperties.getAuthorization().isEnabled()) {
      openAPI.components(newApikeyComponents());
      // The requirement names the scheme by the same key it was registered under in components, so
      // the two names must match for the requirement to resolve.
      openAPI.security(
          Collections.singletonList(
              new SecurityRequirement().addList(swaggerProperties.getAuthorization().getName())));
    } else if (swaggerProperties.getOauth2().isEnabled()) {
      openAPI.components(newOauth2Components());
      openAPI.security(
          Collections.singletonList(
              new SecurityRequirement().addList(swaggerProperties.getOauth2().getName())));
    }

    // When neither mechanism is enabled, the model carries only info, with no components or global
    // security requirement.
    return openAPI;
  }

  private Info newInfo() {
    return new Info()
        .title(swaggerProperties.getTitle())
        .description(swaggerProperties.getDescription())
        .termsOfService(swaggerProperties.getTermsOfServiceUrl())
        .contact(
            new Contact()
                .name(swaggerProperties.getContact().getName())
                .email(swaggerProperties.getContact().getEmail())
                .url(swaggerProperties.getContact().getUrl()))
        .version(swaggerProperties.getVersion());
  }

  private Components newApikeyComponents() {

    SwaggerProperties.Authorization authorization = swaggerProperties.getAuthorization();

    Components components = new Components();
    SecurityScheme securityScheme = new SecurityScheme();
    securityScheme.type(SecurityScheme.Type.APIKEY);
    securityScheme.in(SecurityScheme.In.HEADER);
    // This is the header the client sends the key in, separate from the scheme name used as the
    // components key.
    securityScheme.name(authorization.getKeyName());
    components.addSecuritySchemes(authorization.getName(), securityScheme);
    return components;
  }

  private Components newOauth2Components() {
    SwaggerProperties.Oauth2 oauth2 = swaggerProperties.getOauth2();
    Components components = new Components();
    SecurityScheme securityScheme = new SecurityScheme();
    securityScheme.type(SecurityScheme.Type.OAUTH2);

    OAuthFlows oAuthFlows = new OAuthFlows();
    // At most one flow is set; a grant type matching none of the four branches leaves the flows
    // object empty.
    if (oauth2.getGrantType() == SwaggerProperties.GrantTypes.IMPLICIT) {
      oAuthFlows.implicit(
          new OAuthFlow().authorizationUrl(oauth2.getAuthorizeUrl()).scopes(newScopes(oauth2)));
    } else if (oauth2.getGrantType() == SwaggerProperties.GrantTypes.CLIENT_CREDENTIALS) {
      oAuthFlows.clientCredentials(
          new OAuthFlow().tokenUrl(oauth2.getTokenUrl()).scopes(newScopes(oauth2)));
    } else if (oauth2.getGrantType() == SwaggerProperties.GrantTypes.AUTHORIZATION_CODE) {
      oAuthFlows.authorizationCode(
          new OAuthFlow()
              .authorizationUrl(oauth2.getAuthorizeUrl())
              .tokenUrl(oauth2.getTokenUrl())
              .scopes(newScopes(oauth2)));
    } else if (oauth2.getGrantType() == SwaggerProperties.GrantTypes.PASSWORD) {
      oAuthFlows.password(
          new OAuthFlow().tokenUrl(oauth2.getTokenUrl()).scopes(newScopes(oauth2)));
    }
    securityScheme.setFlows(oAuthFlows);

    components.addSecuritySchemes(oauth2.getName(), securityScheme);
    return components;
  }

  private Scopes newScopes(SwaggerProperties.Oauth2 oauth2) {
    Scopes scopes = new Scopes();
    // Each configured scope becomes one name-to-description entry, so scope "read" with
    // description "Read access" maps read to Read access.
    for (SwaggerProperties.AuthorizationScope scope : oauth2.getScopes()) {
      scopes.addString(scope.getScope(), scope.getDescription());
    }

    return scopes;
  }

  public void setSwaggerProperties(final SwaggerProperties swaggerProperties) {
    this.swaggerProperties = swaggerProperties;
  }
}
