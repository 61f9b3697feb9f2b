/*
 * Checks the OpenAPI bean that SwaggerAutoConfiguration builds from given property strings. Each
 * call to openApi starts a fresh context with only that auto-configuration and the given keys, so
 * the tests share no state. The tests cover the info fields, the absence of security when no
 * scheme is enabled, the API key taking precedence over OAuth2, and the OAuth2 flow picked for
 * each grant type.
 */
package com.velvinix.swagger;

import static org.assertj.core.api.Assertions.assertThat;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.security.OAuthFlows;
import io.swagger.v3.oas.models.security.SecurityScheme;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class SwaggerAutoConfigurationTest {

  private static OpenAPI openApi(String... properties) {
    // A one-element array lets the lambda hand the bean out, because a local it captures must be
    // effectively final.
    OpenAPI[] openApi = new OpenAPI[1];
    new ApplicationContextRunner()
        .withConfiguration(AutoConfigurations.of(SwaggerAutoConfiguration.class))
        .withPropertyValues(properties)
        .run(context -> openApi[0] = context.getBean(OpenAPI.class));
    return openApi[0];
  }

  @Test
  void infoWithoutSchemes() {
    OpenAPI api = openApi("swagger.title=t", "swagger.terms-of-service-url=u",
        "swagger.contact.email=e", "swagger.version=v");
    assertThat(api.getInfo())
        .extracting("title", "termsOfService", "contact.email", "version")
        .containsExactly("t", "u", "e", "v");
    // With no scheme enabled, the test expects both components and the security list to stay null,
    // not empty.
    assertThat(api).extracting("components", "security").containsOnlyNulls();
  }

  @Test
  void apiKeyWinsOverOauth2() {
    // Oauth2 is enabled here with no name or URLs, so only k may appear in the requirement and the
    // components.
    OpenAPI api = openApi("swagger.authorization.enabled=true", "swagger.authorization.name=k",
        "swagger.authorization.key-name=h", "swagger.oauth2.enabled=true");
    assertThat(api.getSecurity().get(0)).containsOnlyKeys("k");
    assertThat(api.getComponents().getSecuritySchemes().get("k"))
        .extracting("type", "in", "name")
        .containsExactly(SecurityScheme.Type.APIKEY, SecurityScheme.In.HEADER, "h");
  }

  @Test
  void oauth2FlowPerGrantType() {
    // An empty grant type binds to null, like an unset one.
    assertThat(flows("")).isEqualTo(new OAuthFlows());
    // The shared helper sets both URLs every time, so each assertion shows which URL a grant type
    // picks up.
    assertThat(flows("implicit").getImplicit().getAuthorizationUrl()).isEqualTo("a");
    assertThat(flows("client_credentials").getClientCredentials().getTokenUrl()).isEqualTo("t");
    assertThat(flows("authorization_code").getAuthorizationCode())
        .extracting("authorizationUrl", "tokenUrl")
        .containsExactly("a", "t");
    assertThat(flows("password").getPassword().getTokenUrl()).isEqualTo("t");
  }

  private static OAuthFlows flows(String grantType) {
    // Every case enables OAuth2 under name o, including the empty grant type, so the scheme and
    // its requirement must exist even when no flow is set.
    OpenAPI api = openApi("swagger.oauth2.enabled=true", "swagger.oauth2.name=o",
        "swagger.oauth2.authorize-url=a", "swagger.oauth2.token-url=t",
        "swagger.oauth2.grant-type=" + grantType);
    assertThat(api.getSecurity().get(0)).containsOnlyKeys("o");
    SecurityScheme scheme = api.getComponents().getSecuritySchemes().get("o");
    assertThat(scheme.getType()).isEqualTo(SecurityScheme.Type.OAUTH2);
    return scheme.getFlows();
  }
}
