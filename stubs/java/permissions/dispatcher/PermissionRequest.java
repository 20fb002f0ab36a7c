/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher), which no registry serves to this
 * build: the request handed to an @OnShowRationale method. Called members only.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    /** Goes on and asks the system for the permissions. */
    void proceed();

    /** Gives up; the dispatcher calls the @OnPermissionDenied method. */
    void cancel();
}
