/*
 * Holds the settings bound from keys under swagger, which the tests show turned into the OpenAPI
 * info, contact and one security scheme. Title, description, terms of service URL and version are
 * plain strings. Contact, authorization and oauth2 are nested objects with getters only, so the
 * binder fills the existing instances. Authorization describes an API key scheme and Oauth2
 * describes one flow picked by its grant type. When both are enabled, the tests expect the API key
 * scheme to be the one used.
 */
package com.velvinix.swagger;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/** The swagger.* settings. Groups and scopes start non-null. */
@ConfigurationProperties(prefix = "swagger")
public class SwaggerProperties {

  /**
   * Each string stays null when its key is absent; relaxed binding maps kebab-case keys such as
   * terms-of-service-url onto termsOfServiceUrl.
   */
  private String title;
  private String description;
  private String termsOfServiceUrl;
  private String version;
  /**
   * Created here and never replaced, so these getters never return null even when no key under the
   * group is set.
   */
  private final Contact contact = new Contact();
  private final Authorization authorization = new Authorization();
  private final Oauth2 oauth2 = new Oauth2();

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getTermsOfServiceUrl() {
    return termsOfServiceUrl;
  }

  public void setTermsOfServiceUrl(String termsOfServiceUrl) {
    this.termsOfServiceUrl = termsOfServiceUrl;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public Contact getContact() {
    return contact;
  }

  public Authorization getAuthorization() {
    return authorization;
  }

  public Oauth2 getOauth2() {
    return oauth2;
  }

  public static class Contact {
    private String name;
    private String email;
    private String url;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getEmail() {
      return email;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  public static class Authorization {
    /**
     * Defaults to false, and then no API key scheme is expected.
     */
    private boolean enabled;
    /**
     * Used as the key of both the security scheme and the security requirement (name=k gives key
     * k).
     */
    private String name;
    /**
     * Becomes the name of the header that carries the key; the tests expect the location to be the
     * header.
     */
    private String keyName;

    public boolean isEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getKeyName() {
      return keyName;
    }

    public void setKeyName(String keyName) {
      this.keyName = keyName;
    }
  }

  public static class Oauth2 {
    private boolean enabled;
    private String name;
    /**
     * Left null when unset, and then the scheme gets an OAuthFlows with no flow filled in.
     */
    private GrantTypes grantType;
    /**
     * The tests show implicit reads only this URL, client credentials and password read only
     * tokenUrl, and authorization code reads both.
     */
    private String authorizeUrl;
    private String tokenUrl;
    /**
     * Kept as a mutable list so indexed keys such as scopes[0].scope can add entries to it. The
     * example test expects each scope name to map to its description.
     */
    private final List<AuthorizationScope> scopes = new ArrayList<>();

    public boolean isEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public GrantTypes getGrantType() {
      return grantType;
    }

    public void setGrantType(GrantTypes grantType) {
      this.grantType = grantType;
    }

    public String getAuthorizeUrl() {
      return authorizeUrl;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
      this.authorizeUrl = authorizeUrl;
    }

    public String getTokenUrl() {
      return tokenUrl;
    }

    public void setTokenUrl(String tokenUrl) {
      this.tokenUrl = tokenUrl;
    }

    public List<AuthorizationScope> getScopes() {
      return scopes;
    }
  }

  public static class AuthorizationScope {
    private String scope;
    private String description;

    public String getScope() {
      return scope;
    }

    public void setScope(String scope) {
      this.scope = scope;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }
  }

  /**
   * Relaxed enum binding accepts lowercase values, so grant-type=client_credentials binds to
   * CLIENT_CREDENTIALS.
   */
  public enum GrantTypes {
    IMPLICIT, CLIENT_CREDENTIALS, AUTHORIZATION_CODE, PASSWORD
  }
}
