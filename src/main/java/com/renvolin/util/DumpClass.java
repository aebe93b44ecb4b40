package com.renvolin.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.aspectj.apache.bcel.Repository;
import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.Constant;
import org.aspectj.apache.bcel.classfile.ConstantPool;
import org.aspectj.apache.bcel.classfile.JavaClass;

/**
 * Dumps all internal data of a Java class.
 */
public class DumpClass {
	/**
	 * Expects options first, then either a class file path or a jar file followed by a class name
	 * inside it.
	 */
	public static void main(String[] args) throws Exception {
		PropertyFile.init();		
		JavaClassHelper jh = JavaClassHelper.getInstance();
		jh.setDumpSymbolic(true);
		boolean verbose = false;
		// get options
		int argc = 0;
		// Every leading argument that starts with "-" is consumed as an option; only "-v" has an
		// effect, and any other is ignored.
		while (args[argc].startsWith("-")) {
			String arg = args[argc++];
			if (arg.equals("-v")) {
				verbose = true;
			}
		}
		String targetPrefix = "#";
		// get the target class to inspect
		String classFileName = args[argc++];
		// get jar file if specified
		String jarFileName = null;
		// A first argument ending in ".jar" is taken as the jar, so the class name must follow it.
		if (classFileName.endsWith(".jar")) {
			if (argc >= args.length) usage();
			// remember the jar file and take the class name from the next argument
			jarFileName = classFileName;
			classFileName = args[argc++];
		}
		// get the class name from file path name
		String className = classFileName.replace('/','.');
		// Strips the 6-character ".class" suffix, so "a/b/C.class" becomes the class name "a.b.C".
		if (className.endsWith(".class"))
			className = className.substring(0,className.length()-6);

		JavaClass javaClass = null;
		if (jarFileName == null) {
			// class file on local file system
			ClassParser parser = null;
			// read class file into byte array 
			ByteArrayInputStream in = null;
			try {
				File f = new File(classFileName);
				if (f.exists()) {
					FileInputStream fs = new FileInputStream(f);
					// The whole file is read in one call and accepted only if exactly flen bytes
					// arrive and the stream is then at end of input.
					int flen = (int)f.length();
					byte[] buf = new byte[flen];
					int bytesRead = fs.read(buf);
					if (bytesRead == flen && fs.read() == -1) { 
						// try to define the class if verbose mode is on
						if (verbose) {
							// In verbose mode, defining the class with a fresh loader reports
							// whether the JVM accepts the bytes; any failure is printed and the
							// dump continues.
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
						in = new ByteArrayInputStream(buf);
					}
				}
			} catch (Exception e) {
				System.err.println("No such file: "+classFileName);
			}
			System.setProperty("JavaClass.debug", String.valueOf(verbose)); // the served parser's only verbosity switch
			// Without bytes read from disk, the parser is given the class name alone; if it cannot
			// read that as a file, the class path is searched below.
			try {
				parser = in!=null ? 
					new ClassParser(in, className) : new ClassParser(className);
				javaClass = parser.parse();
			} catch (IOException e) {
				javaClass = null;
			}
			// Falls back to the class path when parsing yields nothing, and exits with status 2 if
			// the class is still not found there.
			if (javaClass == null) {
				// class not found, try to find in class path 
				javaClass = Repository.lookupClass(className);
				if (javaClass == null) {
					System.err.println(className+" not found in CLASSPATH");
					System.exit(2);
					// exit from program
				}
			}
		} else {
			// Try to parse class from jar
			ClassParser parser = new ClassParser(jarFileName, fixClassName(className));
			javaClass = parser.parse();
			// Exit status 3 separates a failed jar parse from a class missing on the class path
			// (status 2) and a usage error (status 1).
			if (javaClass == null) {
				System.err.println("Unable to parse "+className);
				System.exit(3);
				// exit from program
			}
		}
		System.out.println("\n\tClass description\n");
		System.out.println("Class file version: "+javaClass.getMajor()+"."+javaClass.getMinor()+"\n");
		printDump(jh.dumpClassInfo(javaClass));
		System.out.println("\n\tConstant pool\n");
		ConstantPool cp = javaClass.getConstantPool();
		Constant[] constants = cp.getConstantPool();
		// Starts at 1 because constant pool entry 0 is unused in the class file format; empty
		// slots print as "null".
		for (int k = 1; k < constants.length; k++) {
			Object c = constants[k];
			if (c == null) c = "null";
			System.out.println("[ "+k+" ]  "+c.toString());
		}
		System.out.println("\n\t\tOriginal code:\n");
		printDump(jh.dumpClassCode(javaClass, Collections.EMPTY_SET));
	}
	
	// helpers
	
	private static class MyClassLoader extends ClassLoader {
		/**
		 * Exposes the protected ClassLoader.defineClass for the whole byte array.
		 */
		public Class defineClass(String className, byte[] bytes) {
			return super.defineClass(className, bytes, 0, bytes.length);
		}
	}
	
	private static void printDump(Collection strings) {
		Iterator it = strings.iterator();
		while (it.hasNext()) {
			String s = (String)it.next();
			System.out.println(s);
		}
	}
	
	/**
	 * Prints usage and exits with status 1.
	 */
	private static void usage() {
		System.err.println("Usage: DumpClass [ <jar-file> | - ] <class-name> [ <method-name> ... ]");
		System.exit(1);
	}
	
	/** Right now just convert any periods in the package name to
	  * forward slashes.
	  */
	private static String fixClassName(String argName) {
		// Turns "a.b.C" into "a/b/C.class".
		StringBuffer sb = new StringBuffer(argName);
		for (int k = 0; k < sb.length(); k++) {
			if (sb.charAt(k) == '.') {
					sb.setCharAt(k,'/');
			}
		}
		sb.append(".class");
		return sb.toString();
	}

}
