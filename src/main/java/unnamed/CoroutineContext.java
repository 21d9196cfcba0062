/*
 * Models an immutable set of elements looked up by Key. A single Element is a context by itself,
 * Combined chains a left context with one more element, and EmptyContext stands for no elements.
 * plus folds the added context's elements onto the base one at a time. It removes any element with
 * the same key before adding, so a later element replaces an earlier one. get searches from the
 * newest element back to the oldest.
 */
package unnamed;

/**
 * A set of elements, each under its own key.
 */
public interface CoroutineContext {
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    /**
     * Returns the same object when the key is absent; Combined.minusKey relies on this identity to
     * tell whether anything was removed.
     */
    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);

    interface Key<E extends Element> {
    }

    /** A context that holds only itself. */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static <R> R fold(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                return operation.invoke(initial, element);
            }

            @SuppressWarnings("unchecked")
            public static <E extends Element> E get(Element element, Key<E> key) {
                // Matches only when the element's own key equals the given key; any other key
                // gives null.
                return Intrinsics.areEqual(element.getKey(), key) ? (E) element : null;
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            /** The elements of both; an element of context replaces one of the same key. */
            public static CoroutineContext plus(Element element, CoroutineContext context) {
                return Combined.join(element, context);
            }
        }
    }

    /** A context of left's elements and one more. */
    final class Combined implements CoroutineContext {
        private final CoroutineContext left;
        private final Element element;

        Combined(CoroutineContext left, Element element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            // Folds left first, so the operation sees the elements from oldest to newest.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            E found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            // When the newest element holds the key, dropping it leaves exactly left, because plus
            // never keeps two elements under one key.
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext rest = left.minusKey(key);
            // Rebuilds only when something under left was removed. If left shrinks to empty, the
            // remaining element alone is the whole context.
            return rest == left ? this : rest == EmptyContext.INSTANCE ? element : new Combined(rest, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return join(this, context);
        }

        static CoroutineContext join(CoroutineContext base, CoroutineContext context) {
            // Example: base {A, B} plus {B2, C}. For B2, minusKey removes B, giving {A, B2}; C is
            // then appended, giving {A, B2, C}.
            return context.fold(base, (acc, added) -> {
                CoroutineContext rest = acc.minusKey(added.getKey());
                return rest == EmptyContext.INSTANCE ? added : new Combined(rest, added);
            });
        }
    }
}
