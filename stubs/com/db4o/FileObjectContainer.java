// Part of the db4o stand-in (com.db4o): the object store behind ObjectContainer. Stored objects are
// held in memory; each keeps its state as of its last store (Java serialization), and a commit writes
// those states to the file, from which the next open of the same file reads them back.
package com.db4o;

import com.db4o.config.EmbeddedConfiguration;
import com.db4o.query.Predicate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class FileObjectContainer implements ObjectContainer {

	private final File file;
	/** The stored objects in the order first stored. */
	private final List<Object> objects = new ArrayList<Object>();
	/** Each stored object's serialized state as of its last store. */
	private final Map<Object, byte[]> states = new IdentityHashMap<Object, byte[]>();
	private boolean open = true;

	FileObjectContainer(EmbeddedConfiguration config, String path) {
		file = new File(path);
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		if (file.length() > 0)
			read();
		else
			write();
	}

	public synchronized boolean close() {
		if (!open)
			return false;
		commit();
		open = false;
		return true;
	}

	public synchronized void store(Object obj) {
		checkOpen();
		// The object is stored through Java serialization, so a class that is not Serializable
		// fails here with an exception, unlike db4o, which stores plain objects by reflection.
		byte[] state = toBytes(obj);
		if (!states.containsKey(obj))
			objects.add(obj);
		states.put(obj, state);
	}

	public synchronized void commit() {
		checkOpen();
		write();
	}

	public synchronized void delete(Object obj) {
		checkOpen();
		if (states.remove(obj) != null) {
			for (int i = 0; i < objects.size(); i++)
				if (objects.get(i) == obj) {
					objects.remove(i);
					break;
				}
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> ObjectSet<T> query(Class<T> clazz) {
		checkOpen();
		List<T> found = new ArrayList<T>();
		for (Object obj : objects)
			if (clazz.isInstance(obj))
				found.add((T) obj);
		return new ResultSet<T>(found);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> ObjectSet<T> query(Predicate<T> predicate) {
		checkOpen();
		Class<?> extent = predicate.extentType();
		List<T> found = new ArrayList<T>();
		for (Object obj : new ArrayList<Object>(objects))
			if (extent.isInstance(obj) && predicate.match((T) obj))
				found.add((T) obj);
		return new ResultSet<T>(found);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> ObjectSet<T> queryByExample(Object example) {
		checkOpen();
		List<T> found = new ArrayList<T>();
		for (Object obj : objects)
			if (matches(example, obj))
				found.add((T) obj);
		return new ResultSet<T>(found);
	}

	private void checkOpen() {
		if (!open)
			throw new IllegalStateException("db4o file closed: " + file);
	}

	/** True when candidate is of the example's class and equals every set field of the example. */
	private static boolean matches(Object example, Object candidate) {
		if (!example.getClass().isInstance(candidate))
			return false;
		try {
			for (Class<?> c = example.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod))
						continue;
					field.setAccessible(true);
					Object wanted = field.get(example);
					if (isUnset(wanted))
						continue;
					Object value = field.get(candidate);
					boolean plain = wanted.getClass().getName().startsWith("java.") || wanted.getClass().isArray()
							|| wanted instanceof Enum;
					if (plain ? !Objects.deepEquals(wanted, value) : value == null || !matches(wanted, value))
						return false;
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

	private static boolean isUnset(Object value) {
		return value == null || Boolean.FALSE.equals(value) || (value instanceof Character && (Character) value == 0)
				|| (value instanceof Number && ((Number) value).doubleValue() == 0);
	}

	private void read() {
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				byte[] state = (byte[]) in.readObject();
				Object obj = fromBytes(state);
				objects.add(obj);
				states.put(obj, state);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read db4o file " + file, e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("cannot read db4o file " + file, e);
		}
	}

	private void write() {
		File temp = new File(file.getPath() + ".tmp");
		try {
			try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
				out.writeInt(objects.size());
				for (Object obj : objects)
					out.writeObject(states.get(obj));
			}
			Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot write db4o file " + file, e);
		}
	}

	private static byte[] toBytes(Object obj) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(obj);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot store " + obj.getClass().getName(), e);
		}
		return bytes.toByteArray();
	}

	private static Object fromBytes(byte[] state) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ClassLoaderObjectInputStream(new ByteArrayInputStream(state))) {
			return in.readObject();
		}
	}

	/** Resolves the stored classes through the loader that loaded the store (the app's loader). */
	private static class ClassLoaderObjectInputStream extends ObjectInputStream {

		ClassLoaderObjectInputStream(InputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			try {
				return Class.forName(desc.getName(), false, FileObjectContainer.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				return super.resolveClass(desc);
			}
		}
	}
}
