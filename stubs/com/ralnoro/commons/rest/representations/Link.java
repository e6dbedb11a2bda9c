/*
 * Stand-in for the Link class of the maker's commons library, which no registry serves.
 * It holds only what Preference and its JSON binding use.
 */
package com.ralnoro.commons.rest.representations;

import java.util.Objects;

/**
 * A link to a related resource: its relation and its address.
 */
public class Link {

    /** The relation of the linked resource to this one */
    private String rel;

    /** The address of the linked resource */
    private String href;

    /**
     * Constructs an empty link, to be filled through its setters.
     */
    public Link() {
    }

    /**
     * Gets the relation.
     *
     * @return the relation
     */
    public String getRel() {
        return this.rel;
    }

    /**
     * Sets the relation.
     *
     * @param rel the relation
     */
    public void setRel(String rel) {
        this.rel = rel;
    }

    /**
     * Gets the address of the linked resource.
     *
     * @return the address
     */
    public String getHref() {
        return this.href;
    }

    /**
     * Sets the address of the linked resource.
     *
     * @param href the address
     */
    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.rel, this.href);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Link)) {
            return false;
        }
        Link rhs = (Link) obj;
        return Objects.equals(this.rel, rhs.rel) && Objects.equals(this.href, rhs.href);
    }
}
