/*
 * Writes a single RDI to a file with Java serialization and reads it back. While reading, every
 * class named in the stream must pass esClasePermitida before it is loaded.
 */
package edu.landelio.aries.daos;

import edu.landelio.argos.rdi.RDI;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Stores one RDI per file through Java serialization; a read error gives null, a write error
 * false.
 */
public class RDIDao {
	
	public boolean escribirArchivo(String nombre, RDI rdi) {
		// Overwrites any existing file; the streams are closed on failure too.
		try (FileOutputStream fos = new FileOutputStream(nombre);
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(rdi);
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * A rejected class raises InvalidClassException, which is an IOException, so it is swallowed
	 * like any other read error and null is returned.
	 */
	public RDI leerArchivo(String nombre) {
		RDI rdi = null;
		try (FileInputStream fis = new FileInputStream(nombre);
				ObjectInputStream ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!esClasePermitida(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "clase no admitida en un archivo RDI");
					}
					return super.resolveClass(desc);
				}
			}) {
			rdi = (RDI) ois.readObject();
		} catch (IOException|ClassNotFoundException e) {}
		return rdi;
	}

	private static boolean esClasePermitida(String nombre) {
		String clase = nombre;
		// Array names are reduced to their element type. For example, "[[I" becomes "I", which is
		// allowed because it is a primitive array, and "[Ljava.lang.String;" becomes
		// "java.lang.String".
		if (clase.startsWith("[")) {
			while (clase.startsWith("[")) {
				clase = clase.substring(1);
			}
			if (clase.length() == 1) {
				return true;
			}
			if (clase.startsWith("L") && clase.endsWith(";")) {
				clase = clase.substring(1, clase.length() - 1);
			}
		}
		int i = clase.lastIndexOf('.');
		// Only the immediate package is compared, so "java.util.ArrayList" passes but classes in
		// subpackages such as java.util.concurrent do not. The edu.landelio prefix matches at any
		// depth.
		String paquete = i < 0 ? "" : clase.substring(0, i);
		return clase.startsWith("edu.landelio.")
				|| paquete.equals("java.lang")
				|| paquete.equals("java.util")
				|| paquete.equals("java.math")
				|| paquete.equals("sun.util.calendar");
	}
}
