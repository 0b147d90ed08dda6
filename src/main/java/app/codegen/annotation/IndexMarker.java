/*
 * Declares a memberless marker annotation for types, recorded in class files but not readable by
 * reflection at runtime.
 */
package app.codegen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IndexMarker {}
