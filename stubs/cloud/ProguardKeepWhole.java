/*
 * Stand-in for the cloud database client's marker of classes that shrinking keeps whole.
 */
package cloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ProguardKeepWhole {
}
