/*
 * Marks classes, and through @Inherited their subclasses, with a message. CLASS retention keeps it
 * in class files but not for reflection at runtime.
 */
package annotation.factory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Documented
@Target(value = { ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface RealInstanceRequired {
    String value() default "Create a real instance instead";
}
