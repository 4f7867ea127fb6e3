/*
 * Declares a source-only annotation type that carries four int constants, zero through three.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewStateDef {
    int VALUE_ZERO  = 0;
    int VALUE_ONE   = 1;
    int VALUE_TWO   = 2;
    int VALUE_THREE = 3;
}
