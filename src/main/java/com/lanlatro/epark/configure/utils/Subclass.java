package com.lanlatro.epark.configure.utils;

/**
 * A screen a flavour specialises is written as a subclass named after it with "Sub" appended
 * (IntentControlsSub, ElectronicInvoiceActivitySub ...). The screens are started through it.
 */
public final class Subclass {
    private Subclass() {
    }

    /**
     * The class named {@code cls}'s name + "Sub" when there is one that extends it, else cls.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> resolve(Class<T> cls) {
        try {
            Class<?> sub = Class.forName(cls.getName() + "Sub");
            if (cls.isAssignableFrom(sub)) {
                return (Class<? extends T>) sub;
            }
        } catch (ClassNotFoundException e) {
            // no flavour class
        }
        return cls;
    }
}
