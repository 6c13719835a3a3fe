// Stand-in for the RxBus library (com.blankj.rxbus), which no registry serves: only the members this app calls, written from its callers.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A tag-based event bus on RxJava: post(event, tag) reaches every callback subscribed with an
 * equal tag, on the main thread. A callback whose type does not fit the event is skipped.
 * unregister(subscriber) drops all of that subscriber's callbacks.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<TagEvent> bus = PublishSubject.<TagEvent>create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new IdentityHashMap<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event, String tag) {
        if (event == null || tag == null) {
            return;
        }
        bus.onNext(new TagEvent(event, tag));
    }

    public <T> void subscribe(Object subscriber, final String tag, final Callback<T> callback) {
        if (subscriber == null || tag == null || callback == null) {
            return;
        }
        final Class<?> type = eventType(callback.getClass());
        Disposable d = bus
                .filter(e -> tag.equals(e.tag) && type.isInstance(e.event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> deliver(callback, e.event), Throwable::printStackTrace);
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(d);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback<T> callback, Object event) {
        callback.onEvent((T) event);
    }

    /**
     * The class the callback's T stands for, found through the generic superclasses of the
     * callback's class (Object when it cannot be told).
     */
    static Class<?> eventType(Class<?> callbackClass) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Type type = callbackClass;
        while (type != null) {
            Class<?> raw = raw(type, bindings);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < args.length && i < vars.length; i++) {
                    Type arg = args[i];
                    bindings.put(vars[i], arg instanceof TypeVariable && bindings.containsKey(arg)
                            ? bindings.get(arg) : arg);
                }
            }
            if (raw == Callback.class) {
                return raw(bindings.get(Callback.class.getTypeParameters()[0]), bindings);
            }
            type = raw.getGenericSuperclass();
        }
        return Object.class;
    }

    private static Class<?> raw(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable && bindings.get(type) != null && bindings.get(type) != type) {
            return raw(bindings.get(type), bindings);
        }
        return Object.class;
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    /** Receives the events of one subscription. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class TagEvent {
        final Object event;
        final String tag;

        TagEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
