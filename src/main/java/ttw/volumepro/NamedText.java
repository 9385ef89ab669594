/*
 * Pairs tooltip HTML with an optional link. The default has empty text and no link.
 */
package ttw.volumepro;

public final class NamedText {
    final String html;
    final String url;

    public NamedText() {
        this("", null);
    }

    public NamedText(String html, String url) {
        this.html = html;
        this.url = url;
    }
}
