/*
 * Command-line tool that rewrites compiled class files. Each -D<from>=<to> pair is a substring
 * replacement applied to every UTF-8 constant in the constant pool, and each patched class is
 * written beside its input as <name>.new. Options come first, then file names. Every failure ends
 * the process with status 1, and success ends it with status 0.
 */
package com.renvolin.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.apache.bcel.Constants;
import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.Constant;
import org.aspectj.apache.bcel.classfile.ConstantPool;
import org.aspectj.apache.bcel.classfile.ConstantUtf8;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.generic.ClassGen;
import org.aspectj.apache.bcel.generic.ConstantPoolGen;

public class MungeReferences
{
	private static final String LOG_TAG = "MungeReferences";
	
	public static void main( String[] theArgs )
	{
		// Insertion order matters: pairs are applied in command-line order, so -Da=b -Db=c turns a
		// into c.
		Map replaceMap = new LinkedHashMap();
		List fileList = new ArrayList();
		try
		{
			PropertyFile.init();
			Log.init();
	
			// usage exits, so the code below always sees at least two arguments.
			if ( theArgs.length < 2 )
				usage();
		
			boolean scanningOptions = true;
			for( int k = 0; k < theArgs.length; k++ )
			{
				String arg = theArgs[ k ];
				if ( scanningOptions )
				{
					if ( arg.startsWith("-") )
					{
						char ch = arg.charAt(1);
						switch ( ch )
						{
							case 'D':
								{
									// For -Dx/y=p/q this gives from x/y and to p/q. Without '=',
									// indexOf returns -1, substring throws, and the outer catch
									// exits with status 1.
									int idx = arg.indexOf('=');
									String fromRef = arg.substring(2, idx);
									String toRef = arg.substring(idx + 1);
									replaceMap.put(fromRef, toRef);
									Log.info.msg(LOG_TAG, "Replacing \"", fromRef, "\" with \"", toRef, "\"");
								}
								break;
									
							default:
								Log.err.msg(LOG_TAG, "Illegal option: ", arg);
								usage();
								break;
						}
					}
					else
						scanningOptions = false;
				}
				// The first non-dash argument falls through into this block in the same iteration,
				// so it is kept as a file. Any later dash argument ends the run through usage.
				if (!scanningOptions)
				{
					if ( arg.startsWith("-") )
						usage();
					else
						fileList.add(arg);
				}
			}
	
			for( int k = 0; k < fileList.size(); k++ )
			{
				String fileName = (String) fileList.get(k);
				File file = new File(fileName);
				if (!file.exists())
				{
					Log.err.msg(LOG_TAG, "No such file: ", file.getAbsolutePath());
					System.exit(1);
				}
				
				String newFileName = fileName + ".new";
				File newFile = new File(newFileName);
				// An existing output file is deleted before the new one is written.
				if (newFile.exists())
				{
					Log.info.msg(LOG_TAG, "file exists: ", newFileName);
					Log.info.msg(LOG_TAG, "deleting ", newFileName);
					newFile.delete();
				}
				
				new FileInputStream(file);
				ClassParser parser = new ClassParser(new FileInputStream(file), fileName );
				JavaClass javaClass = parser.parse();
				
				byte[] oldbytes = javaClass.getBytes();
				int oldlen = oldbytes.length;

				// Only UTF-8 entries change, and each keeps its index, so class, name-and-type and
				// string constants that point at one now name the replaced text.
				ConstantPoolGen cpg = mungeConstantPool(javaClass.getConstantPool(), replaceMap);
				
				ClassGen cg = new ClassGen(javaClass);
				cg.setConstantPool(cpg);

				JavaClass newJavaClass = cg.getJavaClass();
				byte[] bytes = newJavaClass.getBytes();
				
				// Logs both sizes when the rewritten class differs in length.
				if ( bytes.length != oldlen )
					Log.info.msg(LOG_TAG, "instrumented ", oldlen, "/", bytes.length );

				newJavaClass.dump(newFile);
				Log.info.msg(LOG_TAG, "generated ", newFileName);
			}
		}
		catch( Throwable th )
		{
			Util.recordException(th, LOG_TAG);
			System.exit(1);
		}
		
		System.exit(0);
	}

	private static ConstantPoolGen mungeConstantPool(ConstantPool cp, Map replaceMap)
	{
		Constant[] constants = cp.getConstantPool();
		// Index 0 and the slot after each long or double constant hold null in the pool array,
		// hence the skip.
		for(int k = 0; k < constants.length; k++)
		{
			Constant c = constants[k];
			if (c == null)
				continue;
			
			byte cTag = c.getTag();
			if (cTag == Constants.CONSTANT_Utf8)
			{
				ConstantUtf8 cutf8 = (ConstantUtf8) c;
				String orgName = cutf8.getBytes();
				String newName = orgName;
				for (Iterator it = replaceMap.entrySet().iterator(); it.hasNext(); )
				{
					Map.Entry entry = (Map.Entry) it.next();
					String fromRef = (String) entry.getKey();
					String toRef = (String) entry.getValue();
					newName = StringHelper.replaceAll(newName, fromRef, toRef);
				}
				// Unchanged strings keep their original constant object.
				if (!newName.equals(orgName))
				{
					ConstantUtf8 utf;
					constants[k] = utf = new ConstantUtf8(newName);
				}
			}
		}
		return new ConstantPoolGen(constants);
	}

	private static void usage() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Usage: ");
		sb.append(LOG_TAG).append(" ");
		sb.append("-D<from-ref>=<to-ref> ");
		sb.append("[ -D<from-ref>=<to-ref> ... ] ");
		sb.append("<file-name> [ <file-name> ... ]");
		System.err.println(sb.toString());
		System.exit(1);
	}
}
