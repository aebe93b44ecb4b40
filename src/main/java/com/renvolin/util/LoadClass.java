/*
 * Reads a class file whole, derives a class name from its path, and has a fresh loader define it,
 * printing success or the error; once a path is given it always exits 0.
 */
package com.renvolin.util;

import java.io.File;
import java.io.FileInputStream;

/**
 * Tries to define a class from a class file and reports whether
 * defineClass() succeeded, then exits.
 */
public class LoadClass {


    public static void main (String args[]) throws Exception {
		
		if (args.length == 0) {
			System.err.println("Usage: LoadClass <class file name>");
			System.exit(1);
		}
		
		String classFileName = args[0];

		// Path com/renvolin/util/Log.class yields com.renvolin.util.Log, so the path must start at
		// the package root.
		String className = classFileName.replace('/', '.');		
		
		if (className.endsWith (".class")) {
		    className = className.substring (0, className.length() - 6);
		}		

		try {

			File classFile = new File(classFileName);
			if (classFile.exists()) {
				FileInputStream fis = new FileInputStream(classFile);
				int flen = (int)classFile.length();
				byte[] buf= new byte[flen];
				int bytesRead = fis.read(buf);
				// One read may return fewer bytes than the file length, and a further byte means
				// more data than expected; both skip definition.
				if (bytesRead != flen || fis.read() != -1) {
					System.err.println("Short read or EOF, expecting " + flen + " bytes, got " + bytesRead);
				} else {
					try {
						MyClassLoader cl = new MyClassLoader();
						cl.defineClass(className, buf);
						System.out.println(className + ": defineClass() succeeded");
					} catch (Throwable th) {
						System.out.println();
						System.out.println(th.getClass().getName() + ":" + th.getMessage());
						System.out.println();
					}
				}
			}
		} catch (Exception ex) {
			System.err.println("No such file: " + classFileName);
		}

		System.exit(0);
    }

    private static class MyClassLoader extends ClassLoader {

        public Class defineClass (String className, byte[] bytes) {
            return super.defineClass (className, bytes, 0, bytes.length);
        }
    }
}
