// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StrategySettingsVersion {
    int currentVersion();

    int[] compatibleVersions();
}
