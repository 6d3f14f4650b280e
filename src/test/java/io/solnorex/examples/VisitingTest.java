/*
 * Checks that accept reaches each nested PersonBuilder before build, so the visitor's changes end
 * up in the built people.
 */
package io.solnorex.examples;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VisitingTest {

    @Test
    void visitorRenamesEveryPersonBeforeBuild() {
        Family family = new FamilyBuilder()
                .withNewFather("John", "Doe")
                .withNewMother("Jane", "Roe")
                .addNewChild("Amy", "Doe")
                .accept(PersonBuilder.class, person -> person.withLastName("Smith"))
                .build();

        assertEquals("Smith", family.getFather().getLastName());
        assertEquals("Smith", family.getMother().getLastName());
        assertEquals("Smith", family.getChildren().get(0).getLastName());
    }

    @Test
    void replacedFatherIsNoLongerVisited() {
        List<String> seen = new ArrayList<>();

        // withFather replaces the nested father builder from withNewFather, so the visitor sees
        // only Jim and never John.
        new FamilyBuilder().withNewFather("John", "Doe").withFather(new Person("Jim", "Roe"))
                .accept(PersonBuilder.class, person -> seen.add(person.getFirstName()));

        assertEquals(List.of("Jim"), seen);
    }
}
