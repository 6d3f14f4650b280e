import io.solnorex.examples.EditableFamily;
import io.solnorex.examples.FamilyBuilder;
import io.solnorex.examples.Person;
import io.solnorex.examples.PersonBuilder;

/**
 * Builds a family, edits one child through edit(), renames everyone through a visitor and prints
 * the result. Run after the build: java -cp target/classes Example.java
 */
public class Example {

    /**
     * Each addNewChild appends, so Amy is child 0 and Bob is child 1.
     */
    public static void main(String[] args) {
        EditableFamily family = new FamilyBuilder()
                .withNewFather().withFirstName("John").withLastName("Doe").endFather()
                .addNewChild("Amy", "Doe")
                .addNewChild("Bob", "Doe")
                .build();

        // editChild(1) puts Ben in Bob's slot. The visitor then renames every registered
        // PersonBuilder before build(), including that replacement.
        EditableFamily renamed = family.edit()
                .editChild(1).withFirstName("Ben").endChild()
                .accept(PersonBuilder.class, person -> person.withLastName("Smith"))
                .build();

        print("father", renamed.getFather());
        for (Person child : renamed.getChildren()) {
            print("child", child);
        }
    }

    private static void print(String role, Person person) {
        System.out.println(role + ": " + person.getFirstName() + " " + person.getLastName());
    }
}
