/*
 * Identifies an injectable value by its class plus a qualifier annotation class, with value
 * equality so it can key sets and maps; unqualified keys use the nested Unqualified marker as
 * their qualifier.
 */
package app.callbacks2;

import android.support.v4.media.StringBuilderHelper;

import java.lang.annotation.Annotation;

public final class Dependency<T> {
    public @interface Unqualified {}

    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    @Override
    public final String toString() {
        // Unqualified keys print only the type name, such as java.lang.String; others print the
        // qualifier name, a space and the type name after the "@" builder prefix.
        if (this.qualifier == Unqualified.class) {
            return this.type.getName();
        }
        StringBuilder builder = StringBuilderHelper.newBuilder("@");
        builder.append(this.qualifier.getName());
        builder.append(" ");
        builder.append(this.type.getName());
        return builder.toString();
    }

    public Dependency(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Dependency<T> unqualified(Class<T> type) {
        return new Dependency<>(Unqualified.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || getClass() != obj.getClass())) {
            Dependency dependency = (Dependency) obj;
            return this.type.equals(dependency.type) && this.qualifier.equals(dependency.qualifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields that equals compares feed the hash: the type hash is weighted by 31 before
        // the qualifier's hash is added.
        return this.qualifier.hashCode() + (this.type.hashCode() * 31);
    }
}
