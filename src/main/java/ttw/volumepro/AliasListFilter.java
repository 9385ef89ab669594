/*
 * Shows an indicator only for aliases on a stored list, which starts empty; setAliases replaces
 * the whole list and isDisplayedForAlias checks membership.
 */
package ttw.volumepro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velox.api.layer1.messages.indicators.AliasFilter;

public final class AliasListFilter implements AliasFilter
{
    private final List<String> aliases = new ArrayList<String>();

    public AliasListFilter()
    {
        this(Collections.<String>emptyList());
    }

    private AliasListFilter(List<String> aliases)
    {
        this.aliases.clear();
        this.aliases.addAll(aliases);
    }

    public final void setAliases(List<String> aliases)
    {
        // Copies the entries, so later edits to the caller's list do not change the filter.
        this.aliases.clear();
        this.aliases.addAll(aliases);
    }

    public final boolean isDisplayedForAlias(String alias)
    {
        // Matching uses String equals, so case and spacing must agree exactly.
        return this.aliases.contains(alias);
    }
}
