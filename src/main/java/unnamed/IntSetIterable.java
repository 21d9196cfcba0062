/*
 * Int iterable backed by the set that CollectionHelpers.toSet returns for the given integers;
 * contains, iteration and hashCode all use that set.
 */
package unnamed;

import com.iabtcf.utils.IntIterable;
import com.iabtcf.utils.IntIterator;

import java.util.Set;

public final class IntSetIterable extends IntIterable {
   public final Set<Integer> values;

   public IntSetIterable(Set<Integer> intSet) {
      super();
      Intrinsics.checkNotNullParameter(intSet, "intSet");
      this.values = CollectionHelpers.toSet(intSet);
   }

   @Override
   public boolean contains(int value) {
      return this.values.contains(value);
   }

   /**
    * Equal to any IntIterable, of any class, whose toSet holds the same integers, so order and
    * implementation do not matter.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IntIterable)) {
         return false;
      } else if (!Intrinsics.areEqual(this.values, ((IntIterable)other).toSet())) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public IntIterator intIterator() {
      return new SetIntIterator(this.values);
   }
}
