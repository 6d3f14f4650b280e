/*
 * Holds a family under construction as a builder for the father, one for the mother and a list of
 * builders for the children, wrapping each Person passed in with a fresh PersonBuilder. Each
 * wrapper is also registered in the inherited _visitables map under "father", "mother" or
 * "children", and the with, add, set and remove methods update that map alongside the fields. The
 * build methods turn the wrappers back into Person values. The inner Nested classes let a caller
 * fill in one person fluently, after which and() passes the built person to withFather, withMother
 * or setToChildren and returns the outer fluent.
 */
package io.solnorex.examples;

import io.solnorex.builder.BaseFluent;
import io.solnorex.builder.Nested;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * The self type A lets each with, add and remove method return the concrete subclass, such as
 * FamilyBuilder, so calls can be chained.
 */
public class FamilyFluent<A extends io.solnorex.examples.FamilyFluent<A>> extends BaseFluent<A>{

    private PersonBuilder father;
    private PersonBuilder mother;
    /**
     * Stays null until a list is set or a child is added; buildChildren tells null apart from
     * empty, hasChildren does not.
     */
    private ArrayList<PersonBuilder> children;

	public FamilyFluent() {
    }

    public FamilyFluent(Family instance) {
        this.copyInstance(instance);
    }
    /**
     * A null instance leaves every field as it was; otherwise each part goes through the public
     * setters, so the visitable entries are registered too.
     */
    protected void copyInstance(Family instance) {
        if (instance != null) {
            this.withFather(instance.getFather());
            this.withMother(instance.getMother());
            this.withChildren(instance.getChildren());
        }
    }

    /**
     * Builds a new Person from the stored builder on each call, or returns null when no father is
     * set.
     */
    public Person buildFather() {
        return this.father!=null?this.father.build():null;
    }

    /**
     * The old visitable entry is dropped before the new one is added, so at most one builder is
     * kept under "father"; null clears the father.
     */
    public A withFather(Person father) {
        this._visitables.remove("father");
        if (father != null) {
            this.father = new PersonBuilder(father);
            _visitables.get("father").add(this.father);
        } else {
            this.father = null;
            _visitables.get("father").remove(this.father);
        }
        return (A)this;
    }

    public boolean hasFather() {
        return this.father != null;
    }

    public A withNewFather(String firstName,String lastName) {
        return this.withFather(new Person(firstName,lastName));
    }

    /**
     * The father is only replaced once and() or endFather() is called on the returned editor.
     */
    public io.solnorex.examples.FamilyFluent<A>.FatherNested<A> withNewFather() {
        return new FatherNested<A>(null);
    }

    public io.solnorex.examples.FamilyFluent<A>.FatherNested<A> withNewFatherLike(Person item) {
        return new FatherNested<A>(item);
    }

    public io.solnorex.examples.FamilyFluent<A>.FatherNested<A> editFather() {
        // orElse(null) leaves the built value unchanged, so with no father the editor starts from
        // nothing.
        return withNewFatherLike(Optional.ofNullable(buildFather()).orElse(null));
    }

    public io.solnorex.examples.FamilyFluent<A>.FatherNested<A> editOrNewFather() {
        // With no father set, the editor starts from a person built by an empty PersonBuilder.
        return withNewFatherLike(Optional.ofNullable(buildFather()).orElse(new PersonBuilder().build()));
    }

    public io.solnorex.examples.FamilyFluent<A>.FatherNested<A> editOrNewFatherLike(Person item) {
        // The given item is used only when no father is set; an existing father takes precedence.
        return withNewFatherLike(Optional.ofNullable(buildFather()).orElse(item));
    }

    public Person buildMother() {
        return this.mother!=null?this.mother.build():null;
    }

    /**
     * Same rules as withFather, applied to the "mother" key.
     */
    public A withMother(Person mother) {
        this._visitables.remove("mother");
        if (mother != null) {
            this.mother = new PersonBuilder(mother);
            _visitables.get("mother").add(this.mother);
        } else {
            this.mother = null;
            _visitables.get("mother").remove(this.mother);
        }
        return (A)this;
    }

    public boolean hasMother() {
        return this.mother != null;
    }

    public A withNewMother(String firstName,String lastName) {
        return this.withMother(new Person(firstName,lastName));
    }

    public io.solnorex.examples.FamilyFluent<A>.MotherNested<A> withNewMother() {
        return new MotherNested<A>(null);
    }

    public io.solnorex.examples.FamilyFluent<A>.MotherNested<A> withNewMotherLike(Person item) {
        return new MotherNested<A>(item);
    }

    /**
     * Mother counterparts of the father editors, with the same fallbacks.
     */
    public io.solnorex.examples.FamilyFluent<A>.MotherNested<A> editMother() {
        return withNewMotherLike(Optional.ofNullable(buildMother()).orElse(null));
    }

    public io.solnorex.examples.FamilyFluent<A>.MotherNested<A> editOrNewMother() {
        return withNewMotherLike(Optional.ofNullable(buildMother()).orElse(new PersonBuilder().build()));
    }

    public io.solnorex.examples.FamilyFluent<A>.MotherNested<A> editOrNewMotherLike(Person item) {
        return withNewMotherLike(Optional.ofNullable(buildMother()).orElse(item));
    }

    /**
     * Inserts at an index inside the current list, otherwise appends. Example: with two children,
     * index 1 makes the new child second and moves the old second to third, while index 5 or -1
     * puts it at the end.
     */
    public A addToChildren(int index,Person item) {
        if(this.children == null) {
            this.children = new ArrayList<PersonBuilder>();
        }
        PersonBuilder builder = new PersonBuilder(item);
        if(index < 0 || index >= children.size()) {
            _visitables.get("children").add(builder);
            this.children.add(builder);
        } else {
            _visitables.get("children").add(builder);
            this.children.add(index,builder);
        }
        return (A)this;
    }

    /**
     * An in-range index replaces that child and swaps its visitable entry; any other index
     * appends, so size 2 with index 2 gives three children.
     */
    public A setToChildren(int index,Person item) {
        if(this.children == null) {
            this.children = new ArrayList<PersonBuilder>();
        }
        PersonBuilder builder = new PersonBuilder(item);
        if(index < 0 || index >= children.size()) {
            _visitables.get("children").add(builder);
            this.children.add(builder);
        } else {
            _visitables.get("children").remove(this.children.get(index));
            _visitables.get("children").add(builder);
            this.children.set(index,builder);
        }
        return (A)this;
    }

    public A addToChildren(Person... items) {
        if(this.children == null) {
            this.children = new ArrayList<PersonBuilder>();
        }
        for(Person item : items) {
            PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("children").add(builder);this.children.add(builder);
        }
        return (A)this;
    }

    public A addAllToChildren(Collection<Person> items) {
        if(this.children == null) {
            this.children = new ArrayList<PersonBuilder>();
        }
        for(Person item : items) {
            PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("children").add(builder);this.children.add(builder);
        }
        return (A)this;
    }

    /**
     * Each item is wrapped in a new builder and removed by list equality, so a child goes only if
     * that builder equals the stored one. Does nothing when no list exists.
     */
    public A removeFromChildren(Person... items) {
        if (this.children == null) return (A)this;
        for(Person item : items) {
            PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("children").remove(builder);this.children.remove(builder);
        }
        return (A)this;
    }

    public A removeAllFromChildren(Collection<Person> items) {
        if (this.children == null) return (A)this;
        for(Person item : items) {
            PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("children").remove(builder);this.children.remove(builder);
        }
        return (A)this;
    }

    /**
     * The iterator allows removal while looping without a ConcurrentModificationException; each
     * match leaves the visitables list too.
     */
    public A removeMatchingFromChildren(Predicate<PersonBuilder> predicate) {
        if (children == null) return (A) this;
        Iterator<PersonBuilder> each = children.iterator();
        List visitables = _visitables.get("children");
        while (each.hasNext()) {
            PersonBuilder builder = each.next();
            if(predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        }
        return (A)this;
    }

    /**
     * Returns null, not an empty list, when no children list was ever set.
     */
    public List<Person> buildChildren() {
        return children != null ? build(children) : null;
    }

    /**
     * The children list must exist and the index must be within it.
     */
    public Person buildChild(int index) {
        return this.children.get(index).build();
    }

    public Person buildFirstChild() {
        return this.children.get(0).build();
    }

    public Person buildLastChild() {
        return this.children.get(children.size() - 1).build();
    }

    /**
     * Returns the first match in list order, or null; the children list must not be null.
     */
    public Person buildMatchingChild(Predicate<PersonBuilder> predicate) {
        for (PersonBuilder item : children) {
            if(predicate.test(item)) {
                return item.build();
            }
        }return null;
    }

    public boolean hasMatchingChild(Predicate<PersonBuilder> predicate) {
        for (PersonBuilder item : children) {
            if(predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the registered child entries, starts a fresh list and adds each item through
     * addToChildren; null leaves no list at all.
     */
    public A withChildren(List<Person> children) {
        if (this.children != null) {
            this._visitables.get("children").clear();
        }
        if (children != null) {
            this.children = new ArrayList();
            for (Person item : children) {
                this.addToChildren(item);
            }
        } else {
            this.children = null;
        }
        return (A) this;
    }

    /**
     * Empties the current list and drops the "children" key, then appends each item; with a null
     * array an earlier list stays, but empty.
     */
    public A withChildren(Person... children) {
        if (this.children != null) {
            this.children.clear();
            _visitables.remove("children");
        }
        if (children != null) {
            for (Person item : children) {
                this.addToChildren(item);
            }
        }
        return (A) this;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public A addNewChild(String firstName,String lastName) {
        return addToChildren(new Person(firstName,lastName));
    }

    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> addNewChild() {
        // Index -1 makes and() call setToChildren out of range, which appends the new child.
        return new io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A>(-1,null);
    }

    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> addNewChildLike(Person item) {
        return new io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A>(-1,item);
    }

    /**
     * With an in-range index, and() replaces that child; otherwise it appends.
     */
    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> setNewChildLike(int index,Person item) {
        return new io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A>(index,item);
    }

    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> editChild(int index) {
        // Only an index at or past the size is rejected here; the editor starts from a copy of the
        // child and replaces it when finished.
        if (index >= children.size()) { throw new RuntimeException(String.format("Can't edit %s. Index exceeds size.","children")); }
        return setNewChildLike(index, buildChild(index));
    }

    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> editFirstChild() {
        if (children.size() == 0) { throw new RuntimeException(String.format("Can't edit first %s. The list is empty.","children")); }
        return setNewChildLike(0, buildChild(0));
    }

    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> editLastChild() {
        int index = children.size() - 1;
        if (index < 0) { throw new RuntimeException(String.format("Can't edit last %s. The list is empty.","children")); }
        return setNewChildLike(index, buildChild(index));
    }

    /**
     * Edits the first child whose builder matches, in place like editChild; no match throws.
     */
    public io.solnorex.examples.FamilyFluent<A>.ChildrenNested<A> editMatchingChild(Predicate<PersonBuilder> predicate) {
        int index = -1;
        for (int i = 0; i < children.size();i++) {
            if (predicate.test(children.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) { throw new RuntimeException(String.format("Can't edit matching %s. No match found.","children")); }
        return setNewChildLike(index, buildChild(index));
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FamilyFluent that = (FamilyFluent) o;
        if (!Objects.equals(father, that.father)) return false;
        if (!Objects.equals(mother, that.mother)) return false;
        if (!Objects.equals(children, that.children)) return false;
        return true;
    }

    public int hashCode(){
        return java.util.Objects.hash(father,mother,children);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (father != null) { sb.append("father:");sb.append(father); sb.append(","); }
        if (mother != null) { sb.append("mother:");sb.append(mother); sb.append(","); }
        if (children != null && !children.isEmpty()) { sb.append("children:"); sb.append(children); }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Its builder reads from this nested object, so setters called here feed builder.build().
     */
    public class FatherNested<N> extends PersonFluent<io.solnorex.examples.FamilyFluent<A>.FatherNested<N>> implements Nested<N> {

        PersonBuilder builder;

        FatherNested(Person item) {
            this.builder = new PersonBuilder(this,item);
        }

        /**
         * Replaces the outer father with the built person and returns the outer fluent cast to N.
         */
        public N and() {
            return (N) FamilyFluent.this.withFather(builder.build());
        }
        public N endFather() {
            return and();
        }

    }

    public class MotherNested<N> extends PersonFluent<io.solnorex.examples.FamilyFluent<A>.MotherNested<N>> implements Nested<N> {

        PersonBuilder builder;

        MotherNested(Person item) {
            this.builder = new PersonBuilder(this,item);
        }

        public N and() {
            return (N) FamilyFluent.this.withMother(builder.build());
        }
        public N endMother() {
            return and();
        }

    }

    public class ChildrenNested<N> extends PersonFluent<io.solnorex.examples.FamilyFluent<A>.ChildrenNested<N>> implements Nested<N> {

        PersonBuilder builder;
        /**
         * Target position for and(); -1 means append.
         */
        int index;

        ChildrenNested(int index,Person item) {
            this.index =  index;
            this.builder = new PersonBuilder(this,item);
        }

        public N and() {
            // setToChildren replaces the child at index, or appends when index is out of range.
            return (N) FamilyFluent.this.setToChildren(index,builder.build());
        }
        public N endChild() {
            return and();
        }

    }

}
