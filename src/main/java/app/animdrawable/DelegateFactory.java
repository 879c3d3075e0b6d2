/*
 * Maps an integer animation type to an AnimationDelegate class and builds an instance by
 * reflection. Only type 1 is registered, mapped to DefaultAnimationDelegate.
 */
package app.animdrawable;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Constructor;

import animations.DefaultAnimationDelegate;

public final class DelegateFactory {

    private static final SparseArray<Class<? extends AnimationDelegate>> delegateClasses
            = new SparseArray<>();

    static {
        delegateClasses.put(1, DefaultAnimationDelegate.class);
    }

    // Instantiates the delegate registered for the type through its single Context constructor.
    public static AnimationDelegate createDelegate(Context context, int animationType)
            throws Exception {

        Class<? extends AnimationDelegate> delegateClass = delegateClasses.get(animationType);

        // Declared constructors include non-public ones; any with other than one parameter is
        // skipped, and the first whose parameter is exactly Context is used.
        for (Constructor<?> constructor : delegateClass.getDeclaredConstructors()) {
            Class[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes == null || parameterTypes.length != 1) continue;

            if (parameterTypes[0].equals(Context.class)) {
                // Allows a private or package-private constructor to be called.
                constructor.setAccessible(true);
                return (AnimationDelegate) constructor.newInstance(context);
            }
        }

        // Reached when no constructor takes just a Context.
        throw new InstantiationException();
    }
}
