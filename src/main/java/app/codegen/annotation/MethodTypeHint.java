/*
 * Declares a method annotation holding one required class value, kept in class files but not
 * readable at runtime.
 */
package app.codegen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodTypeHint {
  Class<?> value();
}
