/*
 * Checks the family builder end to end. It covers building nested parents and children, editing a
 * built family into a new one, edits by index and by match, removal, the error for an index past
 * the end, and the nulls an empty builder gives.
 */
package io.solnorex.examples;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FamilyTest {

    private static String names(List<Person> people) {
        StringBuilder sb = new StringBuilder();
        for (Person person : people) {
            sb.append(person.getFirstName()).append(' ').append(person.getLastName()).append(';');
        }
        return sb.toString();
    }

    /**
     * Uses both the nested-editor form (withNewFather … endFather, addNewChild … endChild) and the
     * shortcut form that takes names, so both paths are covered.
     */
    private static EditableFamily family() {
        return new FamilyBuilder()
                .withNewFather().withFirstName("John").withLastName("Doe").endFather()
                .withNewMother("Jane", "Doe")
                .addNewChild().withFirstName("Amy").withLastName("Doe").endChild()
                .addNewChild("Bob", "Doe")
                .build();
    }

    @Test
    void buildsNestedFatherMotherAndChildren() {
        EditableFamily family = family();

        assertEquals("John Doe;Jane Doe;", names(List.of(family.getFather(), family.getMother())));
        assertEquals("Amy Doe;Bob Doe;", names(family.getChildren()));
    }

    @Test
    void editGivesABuilderAndLeavesTheFamilyAsItWas() {
        EditableFamily family = family();

        // editChild(1) targets the second child, Bob. The asserts on family afterwards show that
        // edit copied the values and left the original untouched.
        Family edited = family.edit().withNewFather("Jim", "Roe").editChild(1).withFirstName("Ben").endChild().build();

        assertEquals("Jim", edited.getFather().getFirstName());
        assertEquals("Amy Doe;Ben Doe;", names(edited.getChildren()));
        assertEquals("John", family.getFather().getFirstName());
        assertEquals("Amy Doe;Bob Doe;", names(family.getChildren()));
    }

    @Test
    void editMatchingChildWritesBackToTheSameIndex() {
        // Only Amy matches the predicate, so her surname changes while she stays first and Bob
        // stays second.
        Family family = family().edit()
                .editMatchingChild(child -> "Amy".equals(child.getFirstName())).withLastName("Poe").endChild()
                .build();

        assertEquals("Amy Poe;Bob Doe;", names(family.getChildren()));
    }

    @Test
    void editChildPastTheEndThrows() {
        FamilyBuilder builder = family().edit();

        // With two children the valid indices are 0 and 1, so index 2 must throw with exactly this
        // message.
        RuntimeException e = assertThrows(RuntimeException.class, () -> builder.editChild(2));
        assertEquals("Can't edit children. Index exceeds size.", e.getMessage());
    }

    @Test
    void removeFromChildrenRemovesAnEqualPerson() {
        // The Person passed in is a new instance with the same names, and the test expects it to
        // remove Amy.
        Family family = family().edit().removeFromChildren(new Person("Amy", "Doe")).build();

        assertEquals("Bob Doe;", names(family.getChildren()));
    }

    @Test
    void unsetFieldsBuildAsNull() {
        // No setters are called, so the father and the children list come back null rather than
        // empty.
        Family family = new FamilyBuilder().build();

        assertNull(family.getFather());
        assertNull(family.getChildren());
    }
}
