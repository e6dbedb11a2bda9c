package com.ralnoro.preferences.representations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.commons.rest.representations.Link;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * The representation of a preference.
 *
 *
 */
public class Preference {

	/** The MIME type for a preference representation in JSON */
	public static final String MEDIA_TYPE_JSON_VALUE = "application/vnd.sas.preference+json";

	/** The MIME type for a preference representation */
    public static final String MEDIA_TYPE_BASE_VALUE = "application/vnd.sas.preference";

    /** A preference value for the current user */
    public static final String CURRENT_USER = "@currentUser";

    /** A version established by the vendor of this product */
    public static final int VERSION = 1;

    /** A required String describing a preference id */
    @NotNull
    @Pattern(regexp = "[^%&/!#'()*\\+,:;=?@\\[\\]\\{\\}|\\$]+", message = "{com.ralnoro.preferences.Preference.Id.message}")
    @Size(min=1, max=1000)
    private String id;

    /** A String that stores the value of the preference */
    private String value;

    /**  An optional String that associates the preference with an application */
    @Size(max=100)
    private String application;

    /**  An optional String that describes the preference */
    @Size(max=1000)
    private String description;

    /** The preference version number, established by the vendor, which should not vary across a product installation */
    private int version = VERSION;

    /** A List of Link objects, which provides information about other related resources */
    private List<Link> links;

    /**
     * Constructs a Preference instance.
     * To properly form an instance, making calls to a set methods is expected.
     */
    public Preference() {
    }

    /**
     * Constructs a Preference instance with required items.
     *
     * @param application the application string that this belongs to
     * @param id the preference id
     * @param value the preference value
     */
    public Preference(String application, String id, String value){
    	// Fields are assigned directly, so unlike setId a null id is accepted here.
    	this.id = id;
    	this.value = value;
    	this.application = application;
    }

	/**
     * Gets the preference identifier.
     *
     * @return the identifier.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Sets the preference identifier.
     *
     * @param id the identifier
     */
    public void setId(String id) {
    	// Only null is rejected here; the empty string and disallowed characters pass this check.
    	if (id == null){
    		throw new IllegalArgumentException();
    	}
        this.id = id;
    }

    /**
     * Gets the preference value.
     *
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Sets the preference value from a String.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Gets the application value.
     *
     * @return the application value
     */
    public String getApplication() {
        return this.application;
    }

    /**
     * Sets the application value.
     *
     * @param application a String value that associates this preference with an application
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Gets the preference description.
     *
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the preference description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the links.
     *
     * @return the links, if any
     */
    public List<Link> getLinks() {
        // Creating the list lazily means callers never get null; equals and hashCode read the
        // links through this method, so a null field and an empty list count alike.
        if (this.links == null) {
            this.links = new ArrayList<Link>();
        }

        return this.links;
    }

    /**
     * Adds a link.
     *
     * @param link the link to add
     */
    public void addLink(Link link) {
        if (this.links == null) {
            this.links = new ArrayList<Link>();
        }
        this.links.add(link);
    }

    /**
     * Sets the links collection.
     *
     * @param linkList the links collection
     */
    public void setLinks(List<Link> linkList) {
        // Stores the given list itself, so later addLink calls add to the caller's list. A null
        // argument is allowed and becomes an empty list on the next getLinks or addLink.
        this.links = linkList;
    }

    /**
     * Sets the preference version.
     *
     * @param version the version from the preference
     */
    public void setVersion(int version) {
    	// Only VERSION (1) is accepted, so a body carrying any other version fails when bound
    	// through this setter; otherwise the field keeps 1 from its initializer.
    	if (version != VERSION){
    		throw new IllegalArgumentException("A version of " + version + " is invalid for Preference.");
    	}
        this.version = version;
    }

    /**
     * Gets the preference version, which is established by the vendor, and usually not changed by the user.
     *
     * @return the version from the preference
     */
    @JsonProperty
    public int getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, so equal instances always hash alike.
        final int prime = 73;
        int hash = 3;
        hash = prime * hash + Objects.hashCode(this.id);
        hash = prime * hash + Objects.hashCode(this.value);
        hash = prime * hash + Objects.hashCode(this.application);
        hash = prime * hash + Objects.hashCode(this.description);
        hash = prime * hash + Objects.hashCode(getLinks());
        hash = prime * hash + Objects.hashCode(this.version);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // Exact class comparison, so a subclass instance is never equal to a plain Preference.
        if (obj.getClass() != getClass()) {
            return false;
        }

        Preference rhs = (Preference) obj;

        return Objects.equals(this.id, rhs.id)
                && Objects.equals(this.value, rhs.value)
                && Objects.equals(this.application, rhs.application)
                && Objects.equals(this.description, rhs.description)
                && Objects.equals(getLinks(), rhs.getLinks())
                && (this.version == rhs.version);
    }

	@Override
	public String toString() {
		// Description, links and version are left out of this text.
		return "Preference " + this.id + " = " + this.value + " : " + this.application;
	}

}
