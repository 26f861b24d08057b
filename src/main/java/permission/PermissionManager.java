package permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The requests still waiting for a permission result, and the permissions asked for. Callers lock
 * on the instance while they change the two.
 */
public final class PermissionManager {
    private static PermissionManager instance;

    public final List<PermissionCallback> callbacks = new ArrayList<>();
    public final Set<String> pendingPermissions = new HashSet<>();

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
}
