/*
 * Builds an EditableFamily from the parts held in a FamilyFluent, which is either this builder
 * itself or another fluent it delegates to.
 */
package io.solnorex.examples;

public class FamilyBuilder extends FamilyFluent<FamilyBuilder> implements io.solnorex.builder.VisitableBuilder<Family,FamilyBuilder> {
    /**
     * build() reads its values from here; it is this builder unless a caller passes another
     * fluent.
     */
    FamilyFluent<?> fluent;

    public FamilyBuilder() {
        this.fluent = this;
    }

    public FamilyBuilder(FamilyFluent<?> fluent) {
        this.fluent = fluent;
    }

    /**
     * The instance is copied into the supplied fluent, not into this builder's own fields.
     */
    public FamilyBuilder(FamilyFluent<?> fluent,Family instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public FamilyBuilder(Family instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    public io.solnorex.examples.EditableFamily build() {
        return new EditableFamily(fluent.buildFather(),fluent.buildMother(),fluent.buildChildren());
    }

}
