/*
 * Holder pairing a coroutine context with two equally sized arrays of states and their elements,
 * plus a cursor index starting at zero.
 */
package unnamed;

public final class StateBuffer {
        public final CoroutineContext context;
        public final Object[] states;
        public final StateElement<Object>[] elements;
        public int index = 0;

        public StateBuffer(CoroutineContext context, int size) {
            this.context = context;

            states = new Object[size];
            elements = new StateElement[size];
        }

    }
