/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher): the registry serves only its
 * AndroidX releases, which this support-library project cannot load. The annotations mark the
 * screens hand-written helpers serve; PermissionUtils does the checks they call.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
