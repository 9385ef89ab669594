// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.annotations;

public enum Layer1ApiVersionValue {
    VERSION2
}
