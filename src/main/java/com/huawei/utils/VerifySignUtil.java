/*
 * Flattens an object graph into one deterministic string by recursing through toString. Scalars
 * and strings print via String.valueOf. Maps become key=value pairs sorted by key and joined by
 * the separator. Collections and arrays become comma-joined elements. Any other object is handled
 * through its instance fields, which are sorted by name and cached per class. Null values and null
 * elements are skipped everywhere, and getCombinedStr runs the shared '&' instance into a fresh
 * builder.
 */
package com.huawei.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VerifySignUtil {

	/**
	 * Shared instance behind getCombinedStr, with '&' between map entries.
	 */
	public static final VerifySignUtil INSTANCE = new VerifySignUtil('&');

	/**
	 * Name-sorted field wrappers per class, filled by sortedInstanceFields and never evicted.
	 */
	private static final ConcurrentMap<Class<?>, List<FieldWrapper>> CLASS_FIELDS_CACHE = new ConcurrentHashMap<>(256);

	/**
	 * Wraps a reflective field that is made accessible on construction, compares equal by the
	 * underlying Field and orders by field name.
	 */
	public static class FieldWrapper implements Comparable<FieldWrapper> {
		private final Field field;
		private final boolean signature;

		public FieldWrapper(Field field) {
			super();
			// Without this, get on a private field throws IllegalAccessException.
			if (!field.isAccessible()) {
				AccessController.doPrivileged(new PrivilegedAction<Object>() {
					public Object run() {
						field.setAccessible(true);
						return null;
					}
				});
			}
			this.field = field;
			this.signature = false;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || FieldWrapper.class != obj.getClass()) {
				return false;
			}
			FieldWrapper other = (FieldWrapper) obj;
			return Objects.equals(this.field, other.field);
		}

		public String getFieldName() {
			return this.field.getName();
		}

		public Object getFieldValue(Object target) {
			try {
				return this.field.get(target);
			} catch (IllegalAccessException e) {
				// Rethrows the checked exception as unchecked, so the recursive toString chain
				// needs no throws clause.
				throw new ToStringException("field:" + this.field.getName() + " illegal access.", e);
			}
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.field);
		}

		public boolean isSignature() {
			return this.signature;
		}

		@Override
		public int compareTo(FieldWrapper other) {
			// Compares names only, so a subclass field and a superclass field with the same name
			// compare equal; the stable Collections.sort then keeps their getAllInstanceFields
			// order, subclass first.
			return this.getFieldName().compareTo(other.getFieldName());
		}
	}

	public static class ToStringException extends RuntimeException {
		private static final long serialVersionUID = -6534134903543582371L;

		/**
		 * 构造方法
		 *
		 * @param message 消息内容
		 * @param cause 抛异常链
		 */
		public ToStringException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	protected final char separator;

	protected VerifySignUtil(char separator) {
		this.separator = separator;
	}

    /**
     * Transform Object into List.
     *
     * @param array - target array
     * @return List
     */
    private List array2List(Object array) {
        // Array.getLength and Array.get also handle primitive arrays, boxing each element, so an
        // int[] of {1, 2} becomes a list of Integer 1 and 2.
        int len = Array.getLength(array);
        if (len == 0) {
            return Collections.emptyList();
        }

        List list = new ArrayList();
        for (int i = 0; i < len; i++) {
            list.add(Array.get(array, i));
        }

        return list;
    }

    /**
     * 获取类中所有的实例字段
     *
     * @param clazz 类对象
     * @return 属性列表
     */
    public static List<Field> getAllInstanceFields(Class<?> clazz) {
        // Walks from clazz up through each superclass until getSuperclass returns null, keeping
        // non-static declared fields, so subclass fields come before inherited ones.
        ArrayList<Field> result = new ArrayList<>();

        Class<?> target = clazz;
        while (Objects.nonNull(target)) {
            Field[] fields = target.getDeclaredFields();
            for (Field field : fields) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    result.add(field);
                }
            }

            target = target.getSuperclass();
        }
        return result;
    }

    public static String getCombinedStr(Object object) {
        // A null object leaves the builder empty, giving "".
        StringBuilder builder = new StringBuilder();
        INSTANCE.toString(object, builder);
        return builder.toString();
    }

    private boolean isBoolean(Class<?> clazz) {
		return Boolean.class == clazz || boolean.class == clazz;
	}

	private boolean isByte(Class<?> clazz) {
		return Byte.class == clazz || byte.class == clazz;
	}

	private boolean isCharacter(Class<?> clazz) {
		return Character.class == clazz || char.class == clazz;
	}

	private boolean isDouble(Class<?> clazz) {
		return Double.class == clazz || double.class == clazz;
	}

	private boolean isFloat(Class<?> clazz) {
		return Float.class == clazz || float.class == clazz;
	}

	/**
	 * The eight primitive/boxed pairs plus String are printed directly via toStringFrequentlyClass
	 * instead of being recursed into.
	 */
	private boolean isFrequentlyClass(Class<?> clazz) {
		if (isBoolean(clazz)) {
			return true;
		}
		if (isCharacter(clazz)) {
			return true;
		}
		if (isByte(clazz)) {
			return true;
		}
		if (isShort(clazz)) {
			return true;
		}
		if (isInteger(clazz)) {
			return true;
		}
		if (isLong(clazz)) {
			return true;
		}
		if (isFloat(clazz)) {
			return true;
		}
		if (isDouble(clazz)) {
			return true;
		}
		if (String.class == clazz) {
			return true;
		}
		return false;
	}

	private boolean isInteger(Class<?> clazz) {
		return Integer.class == clazz || int.class == clazz;
	}

	private boolean isLong(Class<?> clazz) {
		return Long.class == clazz || long.class == clazz;
	}

	private boolean isShort(Class<?> clazz) {
		return Short.class == clazz || short.class == clazz;
	}

	private List<FieldWrapper> processInstanceFields(Class<?> clazz) {
		List<FieldWrapper> vs = new ArrayList<>();
		for (Field f : getAllInstanceFields(clazz)) {
			vs.add(new FieldWrapper(f));
		}
		return vs;
	}

	/**
	 * Drops nulls, then sorts by natural order, so the remaining elements must be mutually
	 * Comparable or sort throws ClassCastException; keys "b", null, "a" become ["a", "b"].
	 */
	private List sortedCollection(Collection<?> coll) {
		List vs = new ArrayList();
		for (Object obj : coll) {
			if (Objects.nonNull(obj)) {
				vs.add(obj);
			}
		}
		Collections.sort(vs);
		return vs;
	}

	private List<FieldWrapper> sortedInstanceFields(Class<?> clazz) {
		// Two threads may both miss and build a list; putIfAbsent keeps the first, and reading
		// back from the map makes every caller share that stored list.
		if (CLASS_FIELDS_CACHE.containsKey(clazz)) {
			return CLASS_FIELDS_CACHE.get(clazz);
		}

		List<FieldWrapper> vs = processInstanceFields(clazz);

		Collections.sort(vs);

		CLASS_FIELDS_CACHE.putIfAbsent(clazz, vs);

		return CLASS_FIELDS_CACHE.get(clazz);
	}

	/**
	 * 普通类通用处理
	 */
	private void toStringDomain(Object obj, StringBuilder buf) {
		List<FieldWrapper> fields = sortedInstanceFields(obj.getClass());
		processFields(obj, fields, buf);
	}

	/**
	 * Null-valued entries are skipped and the separator goes only between written entries, so
	 * {b=2, a=1, c=null} yields "a=1&b=2".
	 */
	private void toStringMap(Map<?, ?> obj, StringBuilder buf) {
		Collection<?> keySet = obj.keySet();
		List<?> keyList = sortedCollection(keySet);
		boolean hasValue = false;
		for (Iterator<?> it = keyList.iterator(); it.hasNext();) {
			Object key = it.next();
			Object value = obj.get(key);
			if (Objects.isNull(value)) {
				continue;
			}

			if (hasValue) {
				buf.append(this.separator);
			}

			processMapEntry(buf, key, value);
			hasValue = true;
		}
	}

	/**
	 * 子类覆盖实现,处理具体属性
	 *
	 * @param builder
	 * @param target
	 * @param wrapper
	 * @return true:有值处理;false:无值处理
	 */
	protected boolean processField(StringBuilder builder, Object target, FieldWrapper wrapper) {
		// Only wrappers whose isSignature is true are written; returning false for skipped or
		// null-valued fields tells processFields to add no delimiter.
		if (!wrapper.isSignature()) {
			return false;
		}

		String name = wrapper.getFieldName();
		Object value = wrapper.getFieldValue(target);

		if (Objects.nonNull(value)) {
			builder.append(name);
			builder.append("=");

			toString(value, builder);
			return true;
		}
		return false;
	}

	/**
	 * 处理类属性
	 *
	 * @param target
	 * @param fields
	 * @param builder
	 */
	protected void processFields(Object target, List<FieldWrapper> fields, StringBuilder builder) {
		// Appends '&' after each written field, then removes the last one, turning "a=1&b=2&" into
		// "a=1&b=2".
		boolean hasValue = false;

		for (int i = 0; i < fields.size(); i++) {
			FieldWrapper field = fields.get(i);
			if (processField(builder, target, field)) {
				builder.append('&');
				hasValue = true;
			}
		}

		if (hasValue) {
			builder.deleteCharAt(builder.length() - 1);
		}
	}

	/**
	 * 子类实现处理MAP entry
	 *
	 * @param buf
	 * @param key
	 * @param value
	 */
	protected void processMapEntry(StringBuilder buf, Object key, Object value) {
		// The key is written in its String.valueOf form, while the value is recursed into.
		buf.append(key);
		buf.append('=');
        toString(value, buf);
	}

	/**
	 * 通用ToString处理
	 *
	 * @param target
	 * @param builder
	 */
	public void toString(Object target, StringBuilder builder) {
		// Check order matters: a Map that is also a Collection is treated as a map, and anything
		// not scalar, map, collection or array falls through to field-based handling.
		if (Objects.isNull(target)) {
			return;
		}

		Class<?> clazz = target.getClass();
		if (isFrequentlyClass(clazz)) {
			builder.append(toStringFrequentlyClass(target));
		} else if (target instanceof Map) {
			toStringMap((Map<?, ?>) target, builder);
		} else if (target instanceof Collection) {
			toStringCollection((Collection<?>) target, builder);
		} else if (clazz.isArray()) {
			toStringCollection(array2List(target), builder);
		} else {
			toStringDomain(target, builder);
		}
	}

	/**
	 * Keeps iteration order, unlike map keys, and skips nulls, so [1, null, 2] yields "1,2"; an
	 * element that renders as nothing still gets a comma.
	 */
	protected void toStringCollection(Collection<?> target, StringBuilder buf) {
		boolean hasValue = false;
		for (Object obj : target) {
			if (Objects.isNull(obj)) {
				continue;
			}

            toString(obj, buf);
			buf.append(",");
			hasValue = true;
		}
		if (hasValue) {
			buf.deleteCharAt(buf.length() - 1);
		}
	}

	/**
	 * Overridable hook for scalar formatting; the default is String.valueOf.
	 */
	protected String toStringFrequentlyClass(Object target) {
		return String.valueOf(target);
	}
}
