/*
 * Accumulates a Citem's name and label through chainable setters that return the self type A, so
 * subclasses such as CitemBuilder keep their type while chaining. The label is held as a
 * LabelBuilder and only becomes a Label in buildLabel. LabelNested lets a caller edit a label with
 * the label setters, then and() builds it and installs it through withLabel on the outer object.
 */
package io.solnorex.examples.v2;

import io.solnorex.examples.shapes.ItemFluent;

public class CitemFluent  <A extends CitemFluent<A>> extends ItemFluent<A>{


    private String name;

    /**
     * Kept as a builder rather than a Label, so each buildLabel call yields a fresh Label.
     */
    private LabelBuilder label;

    public CitemFluent(){
    }
    public CitemFluent(Citem instance){
        copyInstance(instance);
    }

    protected void copyInstance(Citem instance){
        if (instance != null){
            this.withName(instance.getName());
            this.withLabel(instance.getLabel());
        }
    }


    public String getName() {
        return name;
    }

    public A withName(String name) {
        this.name = name;
        return (A) this;
    }

    public boolean hasName(){
        return this.name != null;
    }


    public Label buildLabel() {
        return label != null ? label.build() : null;
    }

    public A withLabel(Label label) {
        _visitables.remove("label");
        if (label != null) {
            this.label = new LabelBuilder(label);
            _visitables.get("label").add(this.label);
        }else {
            this.label = null;
            _visitables.get("label").remove(this.label);
        }
        return (A) this;
    }

    public boolean hasLabel(){
        return this.label != null;
    }

    public A withNewLabel(String key, String value, int order) {
        return withLabel(new Label(key, value, order));
    }


    public CitemFluent<A>.LabelNested<A> withNewLabel() {
        return new LabelNested<A>(null);
    }

    public CitemFluent<A>.LabelNested<A> withNewLabelLike(Label item) {
        return new LabelNested<A>(item);
    }

    public CitemFluent<A>.LabelNested<A> editLabel() {
        // Optional with orElse(null) passes the built label through unchanged, so with no label
        // the editor is seeded from null.
        return withNewLabelLike(java.util.Optional.ofNullable(buildLabel()).orElse(null));
    }

    public CitemFluent<A>.LabelNested<A> editOrNewLabel() {
        // With no current label, the editor starts from a Label built by a fresh LabelBuilder
        // instead of null.
        return withNewLabelLike(java.util.Optional.ofNullable(buildLabel()).orElse(new LabelBuilder().build()));
    }

    public CitemFluent<A>.LabelNested<A> editOrNewLabelLike(Label item) {
        return withNewLabelLike(java.util.Optional.ofNullable(buildLabel()).orElse(item));
    }


    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CitemFluent that = (CitemFluent) o;
        if (!java.util.Objects.equals(name, that.name)) return false;
        if (!java.util.Objects.equals(label, that.label)) return false;
        return true;
    }

    public int hashCode() {
        return java.util.Objects.hash(name, label, super.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The comma follows name even when no label comes after, so name "a" alone gives
        // {name:a,}.
        if (name != null) { sb.append("name:"); 		sb.append(name+","); }
        if (label != null) { sb.append("label:"); 		sb.append(label); }
        sb.append("}");
        return sb.toString();
    }
    public class LabelNested<N> extends LabelFluent<CitemFluent<A>.LabelNested<N>> implements io.solnorex.builder.Nested<N> {
        LabelBuilder builder;

        LabelNested(Label item) {
            // Passing this as the fluent makes the builder copy item into this nested object and
            // later build from its fields.
            this.builder = new LabelBuilder(this, item);
        }

        public N and() {
            // Builds a Label from the edited fields and replaces the outer object's label with it;
            // the cast hands back the outer fluent as N.
            return (N) CitemFluent.this.withLabel(builder.build());
        }

        public N endLabel() {
            return and();
        }

    }

}
