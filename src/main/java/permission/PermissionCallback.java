package permission;

/**
 * One pending permission request. BaseActivity hands it each (result, permission) pair of a
 * permission result; it returns true once it has handled the request, which drops it.
 */
public interface PermissionCallback {
    boolean onResult(int grantResult, String permission);
}
