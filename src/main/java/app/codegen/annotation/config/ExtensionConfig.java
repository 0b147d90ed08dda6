/*
 * Declares a type annotation with two string arrays, both empty by default so either may be
 * omitted; kept in class files only.
 */
package app.codegen.annotation.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ExtensionConfig {
  String[] extensions() default {};
  String[] modules() default {};
}
