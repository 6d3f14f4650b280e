/*
 * Turns key, value and order state into EditableLabel values; that state is held by the builder
 * itself or by another LabelFluent, as in CitemFluent's nested label editor.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.VisitableBuilder;

public class LabelBuilder extends LabelFluent<LabelBuilder> implements VisitableBuilder<Label,LabelBuilder> {

    LabelFluent<?> fluent;

    public LabelBuilder() {
        this.fluent = this;
    }

    public LabelBuilder(LabelFluent<?> fluent) {
        this.fluent = fluent;
    }

    public LabelBuilder(LabelFluent<?> fluent,Label instance) {
        this.fluent = fluent;
        // Loads instance into the given fluent, not this builder, since build reads its values
        // from fluent.
        fluent.copyInstance(instance);
    }

    public LabelBuilder(Label instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    @Override
    public EditableLabel build() {
        return new EditableLabel(fluent.getKey(), fluent.getValue(), fluent.getOrder());
    }

}
