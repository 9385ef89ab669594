// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.strategies.interfaces;

public class CustomGeneratedEventAliased {
}
