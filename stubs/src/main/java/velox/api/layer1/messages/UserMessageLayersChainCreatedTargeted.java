// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages;

public class UserMessageLayersChainCreatedTargeted {
    public final Class<?> targetClass;

    public UserMessageLayersChainCreatedTargeted(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public String toString() {
        return "UserMessageLayersChainCreatedTargeted[targetClass=" + targetClass + "]";
    }
}
