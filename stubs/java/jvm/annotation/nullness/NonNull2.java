// Stand-in for the NonNull2 nullness annotation the code imports: marks a value that is never null. It is
// documentation only; nothing checks it.
package jvm.annotation.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull2 {
}
