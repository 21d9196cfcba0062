/*
 * Runtime-visible annotation for fields and methods that carries a required name and optional
 * alternates, which default to an empty array.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public abstract @interface AlternateName
{
  String[] alternate() default {};
  
  String value();
}
