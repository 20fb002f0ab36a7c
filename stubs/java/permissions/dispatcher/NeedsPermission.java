/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher), which no registry serves to this
 * build: the @NeedsPermission method annotation. The app's *PermissionsDispatcher classes are written by hand,
 * so nothing processes it. Called members only.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] value();
}
