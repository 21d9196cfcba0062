package unnamed;

import java.lang.reflect.Modifier;

/**
 * Serves as a utility to instantiate objects.
 */
public abstract class ClassInstantiator {

	/**
	 * Creates a new instance of the given type.
	 */
	public abstract <T> T newInstance(Class<T> type) throws Exception;

	/**
	 * Checks if a class can be instantiated. Interfaces and abstract classes
	 * are rejected with an {@link UnsupportedOperationException}.
	 */
	public static void checkInstantiable(Class<?> type) {
		// Interfaces also carry the abstract modifier. Checking for an interface first makes them
		// get the interface message; with the checks swapped, they would get the abstract-class
		// message.
		int modifiers = type.getModifiers();
		if (Modifier.isInterface(modifiers))
			throw new UnsupportedOperationException(StringUtils.newBuilderWith("Interface can't be instantiated! Interface name: ").append(type.getName()).toString());
		if (Modifier.isAbstract(modifiers))
			throw new UnsupportedOperationException(StringUtils.newBuilderWith("Abstract class can't be instantiated! Class name: ").append(type.getName()).toString());
	}
}
