/*
 * Stand-in for the maker's RxBus library (rxbus.ecaray.com.rxbuslib), which no registry serves:
 * a tag-based event bus. Written from the app's callers; called members only.
 *
 * register(o) finds o's methods annotated @RxBusReact (its class and superclasses, any
 * visibility). post(value, tag) calls, on the main thread (AndroidSchedulers.mainThread(),
 * so always later, never inside post), every such method whose tag equals the tag and whose
 * clazz (and parameter type, boxed) accepts value (null is accepted), on the objects still
 * registered at delivery time. A method with no parameter is called without the value.
 * An exception thrown by a receiver is rethrown on the main thread.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    /** Registered object -> its @RxBusReact methods. */
    private final Map<Object, List<Method>> receivers = new IdentityHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void register(Object target) {
        register(target, false);
    }

    /** The flag is accepted; the stand-in gives it no meaning. Registering twice is harmless. */
    public void register(Object target, boolean flag) {
        if (target == null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(RxBusReact.class) && m.getParameterTypes().length <= 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (receivers) {
            receivers.put(target, methods);
        }
    }

    public void unregister(Object target) {
        synchronized (receivers) {
            receivers.remove(target);
        }
    }

    public boolean isRegistered(Object target) {
        synchronized (receivers) {
            return receivers.containsKey(target);
        }
    }

    public void post(final Object value, final String tag) {
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                deliver(value, tag);
            }
        });
    }

    private void deliver(Object value, String tag) {
        List<Object> targets;
        synchronized (receivers) {
            targets = new ArrayList<>(receivers.keySet());
        }
        for (Object target : targets) {
            List<Method> methods;
            synchronized (receivers) {
                methods = receivers.get(target);
            }
            if (methods == null) {
                continue; // unregistered by an earlier receiver
            }
            for (Method m : methods) {
                RxBusReact react = m.getAnnotation(RxBusReact.class);
                if (!react.tag().equals(tag) || !accepts(react.clazz(), value)) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length == 1 && !accepts(params[0], value)) {
                    continue;
                }
                if (!isRegistered(target)) {
                    break;
                }
                try {
                    if (params.length == 0) {
                        m.invoke(target);
                    } else {
                        m.invoke(target, value);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object value) {
        if (value == null) {
            return !type.isPrimitive();
        }
        return box(type).isInstance(value);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
