/*
 * Declares a type annotation, kept in class files but not at runtime, carrying one name with a
 * default.
 */
package app.codegen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GeneratedApiName {
  String glideName() default "GlideApp";
}
