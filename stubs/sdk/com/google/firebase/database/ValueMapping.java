// Part of the stand-in for firebase-database (not served here): maps objects to the database's
// plain values (Map<String, Object> for a node; Boolean, Long, Double, String) and back, as the
// real mapper does: a class is written through its public getters (getX/isX give key "x") and
// public fields (key = field name), and read through its public setters and public fields, by
// a public no-argument constructor. Keys nothing maps to are skipped.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapping {
    private ValueMapping() {
    }

    /** A deep copy of a plain value; empty nodes become null. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                map.put((String) entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                map.put(String.valueOf(i), toPlain(list.get(i)));
            }
            return map;
        }
        if (value.getClass().isArray() || value instanceof Iterable) {
            throw new DatabaseException("Serializing " + value.getClass().getName() + " is not supported, please use Lists instead");
        }
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    map.put(field.getName(), toPlain(field.get(value)));
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                boolean getter = (name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2);
                if (getter && method.getParameterCount() == 0 && method.getReturnType() != void.class
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    map.put(propertyName(name), toPlain(method.invoke(value)));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Failed to serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T toClass(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed == Object.class || boxed.isInstance(value)) {
            return (T) value;
        }
        if (Number.class.isAssignableFrom(boxed) && value instanceof Number) {
            Number number = (Number) value;
            // A Long beyond the int range wraps through intValue in this stub, where the real
            // Firebase mapper throws a DatabaseException for a value out of 32-bit integer range.
            if (boxed == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (boxed == Long.class) return (T) Long.valueOf(number.longValue());
            if (boxed == Double.class) return (T) Double.valueOf(number.doubleValue());
            if (boxed == Float.class) return (T) Float.valueOf(number.floatValue());
            if (boxed == Short.class) return (T) Short.valueOf(number.shortValue());
            if (boxed == Byte.class) return (T) Byte.valueOf(number.byteValue());
        }
        if (boxed.isEnum() && value instanceof String) {
            return (T) Enum.valueOf(boxed.asSubclass(Enum.class), (String) value);
        }
        if (!(value instanceof Map) || boxed == String.class || boxed == Boolean.class || Number.class.isAssignableFrom(boxed)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                set(object, (String) entry.getKey(), entry.getValue());
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to deserialize to " + type.getName(), e);
        }
    }

    /**
     * A key with no public setter or field to take it is dropped silently here, where the real
     * Firebase mapper also logs a warning that names the missing setter or field on the class.
     */
    private static void set(Object object, String key, Object value) throws ReflectiveOperationException {
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().startsWith("set") && method.getName().length() > 3 && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers()) && propertyName(method.getName()).equals(key)) {
                method.invoke(object, toClass(value, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Field field : object.getClass().getFields()) {
            if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.set(object, toClass(value, field.getType()));
                return;
            }
        }
    }

    // getFooBar, setFooBar and isFooBar give "fooBar"; a leading run of capitals is lowered (getURL: "url").
    private static String propertyName(String methodName) {
        String prefix = methodName.startsWith("is") ? "is" : methodName.substring(0, 3);
        char[] chars = methodName.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
