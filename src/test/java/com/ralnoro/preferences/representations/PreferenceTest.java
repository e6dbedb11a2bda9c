/*
 * Unit tests for Preference. They cover the guard on the identifier setter, the links list, the
 * fixed version of 1, the JSON form and its rejection of bad bodies, the equals, hashCode and
 * toString contract, and the Bean Validation constraints with their messages. The JSON tests share
 * the instance's ObjectMapper.
 */
package com.ralnoro.preferences.representations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.commons.rest.representations.Link;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

public class PreferenceTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Link has only a no-argument constructor, so this helper fills it through its setters.
     */
    private static Link link(String rel, String href) {
        Link link = new Link();
        link.setRel(rel);
        link.setHref(href);
        return link;
    }

    @Test(expected = IllegalArgumentException.class)
    public void setIdRejectsNull() {
        new Preference().setId(null);
    }

    @Test
    public void linksStartEmptyAndAddLinkAddsToThem() {
        Preference preference = new Preference();
        // A new preference reports an empty list rather than null.
        assertEquals(Collections.emptyList(), preference.getLinks());
        Link self = link("self", "/preferences/theme");
        preference.addLink(self);
        assertEquals(Collections.singletonList(self), preference.getLinks());
    }

    @Test
    public void versionIsOneAndNoOtherIsAccepted() {
        Preference preference = new Preference();
        assertEquals(1, preference.getVersion());
        // The message must match exactly, including the rejected value 2.
        assertEquals("A version of 2 is invalid for Preference.",
                assertThrows(IllegalArgumentException.class, () -> preference.setVersion(2)).getMessage());
    }

    @Test
    public void jsonRoundTripAndBadBodies() throws Exception {
        Preference preference = new Preference("portal", "theme", "dark");
        preference.setDescription("Colour theme");
        preference.addLink(link("self", "/preferences/theme"));
        String json = mapper.writeValueAsString(preference);
        // Both sides are compared as trees, so the order of fields in the written JSON does not
        // matter.
        assertEquals(mapper.readTree("{\"id\":\"theme\",\"value\":\"dark\",\"application\":\"portal\",\"description\":"
                + "\"Colour theme\",\"version\":1,\"links\":[{\"rel\":\"self\",\"href\":\"/preferences/theme\"}]}"),
                mapper.readTree(json));
        assertEquals(preference, mapper.readValue(json, Preference.class));
        // Version 2 and a null id must each fail during binding as a JsonMappingException; the
        // body itself is the assertion message, so a failure shows which body was accepted.
        for (String bad : new String[] {"{\"id\":\"theme\",\"version\":2}", "{\"id\":null}"}) {
            assertThrows(bad, JsonMappingException.class, () -> mapper.readValue(bad, Preference.class));
        }
    }

    @Test
    public void equalsHashCodeAndToString() {
        Preference preference = new Preference("portal", "theme", "dark");
        Preference same = new Preference("portal", "theme", "dark");
        assertEquals(preference, same);
        int hash = preference.hashCode();
        // The hash is taken before and after getLinks to show that reading the links leaves it
        // unchanged.
        preference.getLinks();
        assertEquals(hash, preference.hashCode());
        // An empty list set explicitly must count as equal to the untouched default list.
        same.setLinks(new ArrayList<Link>());
        assertEquals(preference, same);
        assertEquals(preference.hashCode(), same.hashCode());
        same.setDescription("Colour theme");
        assertNotEquals(preference, same);
        // An anonymous subclass holding the same values is unequal, so equals must compare exact
        // classes.
        assertNotEquals(preference, new Preference("portal", "theme", "dark") { });
        // The string form is id = value : application.
        assertEquals("Preference theme = dark : portal", preference.toString());
    }

    @Test
    public void constraintsGiveViolationsWithTheBundlesMessage() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        assertEquals(0, validator.validate(new Preference("portal", "theme", "dark")).size());
        // The id "a/b" contains the forbidden '/', and it gives exactly one violation, with the
        // message below taken from the bundle.
        Set<ConstraintViolation<Preference>> violations = validator.validate(new Preference("portal", "a/b", "dark"));
        assertEquals(1, violations.size());
        ConstraintViolation<Preference> violation = violations.iterator().next();
        assertEquals("id", violation.getPropertyPath().toString());
        assertEquals("must not contain any of the characters % & / ! # ' ( ) * + , : ; = ? @ [ ] { } | $",
                violation.getMessage());
        // 1001 copies of 'a'; 101 of them for application and all 1001 for description are
        // expected to exceed those properties' limits.
        String longText = new String(new char[1001]).replace('\0', 'a');
        Preference longApplication = new Preference(longText.substring(0, 101), "theme", "dark");
        Preference longDescription = new Preference("portal", "theme", "dark");
        longDescription.setDescription(longText);
        Object[][] cases = {{new Preference("portal", null, "dark"), "id"}, {new Preference("portal", "", "dark"), "id"},
            {longApplication, "application"}, {longDescription, "description"}};
        for (Object[] c : cases) {
            violations = validator.validate((Preference) c[0]);
            assertTrue(c[1].toString(), !violations.isEmpty());
            for (ConstraintViolation<Preference> v : violations) {
                // Every violation must be on the named property, so each case breaks only one
                // constraint.
                assertEquals(c[1], v.getPropertyPath().toString());
            }
        }
    }
}
