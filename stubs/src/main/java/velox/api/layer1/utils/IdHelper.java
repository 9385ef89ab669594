// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.utils;

import java.util.UUID;

public final class IdHelper {
    private IdHelper() {
    }

    public static String generateShortUuid() {
        return UUID.randomUUID().toString().substring(0, 8);
    }
}
