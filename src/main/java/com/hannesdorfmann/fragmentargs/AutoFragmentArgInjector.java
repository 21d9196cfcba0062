package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;
import com.hannesdorfmann.fragmentargs.bundler.NoneArgsBundler;

import java.lang.reflect.Field;

/**
 * The injector that {@link FragmentArgs#inject(Object)} loads by name: it fills each {@link Arg}
 * field of a fragment and its superclasses from the fragment's arguments, under the annotation's
 * key or else the field's name, through the annotation's bundler when it names one.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        final Bundle args = ((Fragment) target).getArguments();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                final Arg arg = field.getAnnotation(Arg.class);
                if (arg == null) {
                    continue;
                }
                final String key = arg.key().isEmpty() ? field.getName() : arg.key();
                if (args == null || !args.containsKey(key)) {
                    if (arg.required()) {
                        throw new IllegalStateException("required argument " + key + " is not set in " + type.getName());
                    }
                    continue;
                }
                try {
                    final Object value;
                    if (arg.bundler() == NoneArgsBundler.class) {
                        value = args.get(key);
                    } else {
                        final ArgsBundler<?> bundler = arg.bundler().getDeclaredConstructor().newInstance();
                        value = bundler.get(key, args);
                    }
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("argument " + key + " can't be set", e);
                }
            }
        }
    }
}
