/*
 * Describes one dependency of a component by its class, an injection kind and a direct flag. Two
 * Dependency objects are equal only when all three fields match, which keeps hashCode and equals
 * consistent for use in sets and as map keys.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

@KeepForSdk
public final class Dependency {
    public final Class<?> dependencyType;
    public final int injectionType;
    public final int direct;

    @KeepForSdk
    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, 1, 0);
    }

    public Dependency(Class<?> anInterface, int injectionType, int direct) {
        this.dependencyType = Preconditions.checkNotNull(anInterface, "Null dependency anInterface.");
        this.injectionType = injectionType;
        this.direct = direct;
    }

    public final boolean isSet() {
        // Injection kind 2 is the one toString labels "set".
        return this.injectionType == 2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Dependency) {
            Dependency dependency = (Dependency) other;
            // The classes are compared by reference, which is enough because each class object is
            // unique within its class loader.
            return this.dependencyType == dependency.dependencyType && this.injectionType == dependency.injectionType && this.direct == dependency.direct;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((((this.dependencyType.hashCode() ^ 1000003) * 1000003) ^ this.injectionType) * 1000003) ^ this.direct;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Dependency{anInterface=");
        sb.append(this.dependencyType);
        sb.append(", type=");
        int i = this.injectionType;
        // Kind 1 prints "required", kind 0 prints "optional", and any other value prints "set".
        sb.append(i == 1 ? "required" : i == 0 ? "optional" : "set");
        sb.append(", direct=");
        // Prints true when the stored direct field is 0, so "direct=true" matches the value that
        // required() stores.
        sb.append(this.direct == 0);
        sb.append("}");
        return sb.toString();
    }
}
