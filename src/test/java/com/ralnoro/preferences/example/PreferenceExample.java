/*
 * Reads each file named on the command line, binds its bytes to a Preference with one shared
 * ObjectMapper, and prints one outcome per file to standard output. Binding failures are sorted by
 * the field being read when they happened: a version failure prints PREFERENCE_BAD_VERSION, an id
 * failure goes on to the identifier check, and any other failure prints only the message. A bound
 * preference with an identifier is then checked by one shared Validator. Each violation is
 * printed; with none, a self link is added and the content type and JSON body are printed.
 */
package com.ralnoro.preferences.example;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.commons.rest.representations.Link;
import com.ralnoro.preferences.representations.ErrorCodes;
import com.ralnoro.preferences.representations.Preference;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Plays the calling service's part with the bodies in the files named.
 */
public class PreferenceExample {

    /**
     * Handles each named file in turn.
     *
     * @param args the files that hold the bodies
     * @throws IOException when a file cannot be read
     */
    public static void main(String[] args) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        for (String file : args) {
            Preference preference = null;
            try {
                preference = mapper.readValue(Files.readAllBytes(Paths.get(file)), Preference.class);
            } catch (JsonProcessingException e) {
                // When the failure wraps another exception, such as one thrown inside a setter,
                // that exception's message is used; otherwise Jackson's message is used without
                // its location details.
                String message = e.getCause() == null ? e.getOriginalMessage() : e.getCause().getMessage();
                String field = null;
                if (e instanceof JsonMappingException) {
                    List<JsonMappingException.Reference> path = ((JsonMappingException) e).getPath();
                    // The last path reference names the innermost field being bound, so
                    // {"id":"theme","version":2} yields "version"; an empty path leaves field null
                    // and the plain message is printed.
                    field = path.isEmpty() ? null : path.get(path.size() - 1).getFieldName();
                }
                if ("version".equals(field)) {
                    System.out.println(file + ": " + ErrorCodes.PREFERENCE_BAD_VERSION + " " + message);
                    continue;
                }
                // An id failure skips this branch with preference still null, so the check below
                // reports it as a null identifier.
                if (!"id".equals(field)) {
                    System.out.println(file + ": " + message);
                    continue;
                }
            }
            // This also catches a body that bound without an id.
            if (preference == null || preference.getId() == null) {
                System.out.println(file + ": " + ErrorCodes.PREFERENCE_NULL_IDENTIFIER + " no identifier");
                continue;
            }
            Set<ConstraintViolation<Preference>> violations = validator.validate(preference);
            for (ConstraintViolation<Preference> violation : violations) {
                System.out.println(file + ": " + violation.getPropertyPath() + " " + violation.getMessage());
            }
            if (violations.isEmpty()) {
                Link self = new Link();
                self.setRel("self");
                // The self link is built from the identifier, so id "theme" gives
                // /preferences/theme.
                self.setHref("/preferences/" + preference.getId());
                preference.addLink(self);
                System.out.println(file + ": Content-Type: " + Preference.MEDIA_TYPE_JSON_VALUE);
                System.out.println(mapper.writeValueAsString(preference));
            }
        }
    }
}
