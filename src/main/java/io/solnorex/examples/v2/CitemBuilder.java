/*
 * Turns accumulated name and label state into EditableCitem values; that state lives either in the
 * builder itself or in another CitemFluent it was given.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.VisitableBuilder;

public class CitemBuilder extends CitemFluent<CitemBuilder> implements VisitableBuilder<Citem,CitemBuilder> {

    CitemFluent<?> fluent;

    public CitemBuilder() {
        this.fluent = this;
    }

    public CitemBuilder(CitemFluent<?> fluent) {
        this.fluent = fluent;
    }

    public CitemBuilder(CitemFluent<?> fluent,Citem instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public CitemBuilder(Citem instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    @Override
    public EditableCitem build() {
        // Reads through fluent, and the label becomes a newly built Label, or null when no label
        // is set.
        return new EditableCitem(fluent.getName(), fluent.buildLabel());
    }

}
