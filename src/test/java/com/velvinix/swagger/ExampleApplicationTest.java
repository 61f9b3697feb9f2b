/*
 * Boots the whole example context and checks the OpenAPI bean built from the example settings.
 */
package com.velvinix.swagger;

import static org.assertj.core.api.Assertions.assertThat;

import io.swagger.v3.oas.models.OpenAPI;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class ExampleApplicationTest {

  @Autowired private OpenAPI openApi;

  @Test
  void startsWithExampleSettings() {
    assertThat(openApi.getInfo().getTitle()).isEqualTo("Example API");
    // The dotted path calls getAuthorizationCode and getScopes, then reads the map key write. The
    // example settings must therefore name the scheme oauth2, choose the authorization code grant
    // and define a scope write described as Write.
    assertThat(openApi.getComponents().getSecuritySchemes().get("oauth2").getFlows())
        .extracting("authorizationCode.scopes.write")
        .isEqualTo("Write");
  }
}
