/*
 * Bundles filter criteria: tech, category and type sets, a search string and a supported flag. All
 * are set once in the constructor and read back through getters.
 */
package model;

import java.util.Set;

public class Filter {
    Set<String> techs = null;
    Set<String> categories = null;
    Set<String> types = null;
    String filterString = null;
    boolean supported = false;

    /**
     * Arguments are stored as given, not copied, so later changes a caller makes to the sets show
     * through here.
     */
    public Filter (Set<String> techs, Set<String> categories, Set<String> types, String filterString, boolean supported) {
        this.techs = techs;
        this.categories = categories;
        this.types = types;
        this.filterString = filterString;
        this.supported = supported;
    }

    public Set<String> getTechs() {
        return techs;
    }

    public Set<String> getCategories() {
        return categories;
    }

    public Set<String> getTypes() {
        return types;
    }

    public String getFilterString() {
        return filterString;
    }

    public boolean getSupported() {
        return supported;
    }
}
