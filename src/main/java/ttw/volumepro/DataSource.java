/*
 * Enumerates the data source choices as three fixed constants.
 */
package ttw.volumepro;

public enum DataSource {
    DxFeed,
    Cedro,
    Others
}
