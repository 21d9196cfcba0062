/*
 * Sequence that can be iterated only once: the first iterator call atomically takes the wrapped
 * sequence and clears the reference, so even concurrent callers get exactly one iterator, and
 * every later call throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence<T> implements Sequence<T> {
   public final AtomicReference<Sequence<T>> sequenceRef;

   public OnceSequence(Sequence<? extends T> sequence) {
      super();
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.sequenceRef = new AtomicReference<>((Sequence<T>) sequence);
   }

   @Override
   public Iterator<T> iterator() {
      Sequence<T> sequence = this.sequenceRef.getAndSet(null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
   }
}
