/*
 * Adds a bean definition named openApiFactoryBean when a configuration imports this registrar.
 */
package com.velvinix.swagger;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;

/** Registers OpenApiFactoryBean, autowired by type to the bound SwaggerProperties. */
public class SwaggerRegistrar implements ImportBeanDefinitionRegistrar {

  @Override
  public void registerBeanDefinitions(
      AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry) {
    RootBeanDefinition definition = new RootBeanDefinition(OpenApiFactoryBean.class);
    // By-type autowiring fills the factory's setters from matching beans, such as the bound
    // SwaggerProperties, so the factory class needs no injection annotations.
    definition.setAutowireMode(RootBeanDefinition.AUTOWIRE_BY_TYPE);
    registry.registerBeanDefinition("openApiFactoryBean", definition);
  }
}
