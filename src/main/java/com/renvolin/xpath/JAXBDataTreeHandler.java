/*
 * Loads an XML file into a JAXB object tree, validates it and writes it back, for subclasses that
 * each own one file. All instances share one static JAXBContextWrapper, created by the first
 * constructor call, and every use of its unmarshaller or marshaller happens under _jaxbLock. The
 * static jaxbLoadFile, unmarshal and marshal use the same wrapper, so a handler must be
 * constructed before they are called.
 */
package com.renvolin.xpath;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TransactionalFileInputStream;
import com.renvolin.util.TransactionalFileOutputStream;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBException;

/**
 * A JAXBDataTreeHandler is responsible for disk loading/storing and
 * validation of a data file.
 *
 */
public abstract class JAXBDataTreeHandler extends DataTreeHandler {

  private static final String LOG_TAG = JAXBDataTreeHandler.class.getName();

  private static JAXBContextWrapper _jaxbContextWrapper = null;
  private static ObjectFactory _objectFactory = new ObjectFactory();
  private static final Object _jaxbLock = new Object();

  private File _file;
  /**
   * Holds the last tree that loaded and validated; it stays null until the first successful load.
   */
  protected Object _root;

  public JAXBDataTreeHandler(File file)
    throws DataTreeException
  {
    try {
      if (_jaxbContextWrapper == null) {
        _jaxbContextWrapper = new JAXBContextWrapper();
      }
    } catch (JAXBException e) {
      throw new DataTreeInitException(e);
    }
    _file = file;
  }

  public JAXBDataTreeHandler(String filename)
    throws DataTreeException, IOException
  {
    // Prepends getConfigPath(), so the file lives under the config directory of the home.
    this(new File(getConfigPath() + filename));
  }

  public void load() throws DataTreeException, IOException {

    Object newRoot = null;

    Log.info.msg(LOG_TAG, "Loading file \"" + _file.getPath() + "\"");
    boolean success = false;

    TransactionalFileInputStream txInputStream =
      new TransactionalFileInputStream(_file);

    try {
      synchronized (_jaxbLock) {
        newRoot = _jaxbContextWrapper.getUnmarshaller().
          unmarshal(txInputStream);
      }
      // Validation runs before _root is replaced, so an invalid file never becomes the current
      // tree; a DataTreeValidationException is not caught here and leaves _root unchanged.
      validate(newRoot);
      // successfully loaded and validated
      _root = newRoot;
      success = true;
    } catch (JAXBException e) {
      // A parse failure aborts only when there is no earlier tree to fall back on; otherwise it is
      // logged and the old tree stays.
      if (_root == null) {
        // very first load failed, we cannot start
        throw new DataTreeLoadException(e);
      }
      // we continue running with the old value
      Log.recordException(e, LOG_TAG);
    }
    finally {
      txInputStream.close();
      if (success) {
        Log.info.msg(LOG_TAG, "Successfully loaded and validated file \"" +
                     _file.getPath() + "\"");
      } else {
        Log.err.msg(LOG_TAG, "Loading of file \"" +
                    _file.getPath() + "\" failed, continuing with " +
                    "previous values");
      }
    }

  }

  public void store() throws DataTreeException, IOException {

    // Locks the object returned by getXPathRoot, which by default is the root itself, so code that
    // synchronizes on the same object cannot change the tree while it is written.
    synchronized (getXPathRoot()) {

      Object saveRoot = _root;

      Log.info.msg(LOG_TAG, "Storing file \"" + _file.getPath() + "\"");
      boolean success = false;

      TransactionalFileOutputStream txOutputStream =
        new TransactionalFileOutputStream(_file);

      try {
        // An invalid tree is rejected before anything is written.
        validate(saveRoot);
        synchronized (_jaxbLock) {
          _jaxbContextWrapper.getMarshaller().marshal(saveRoot, txOutputStream);
        }
        // commit is reached only after validation and marshalling both succeed; on any exception
        // the stream is only closed.
        txOutputStream.commit();
        success = true;
      } catch (JAXBException e) {
        throw new DataTreeStoreException(e);
      }
      finally {
        txOutputStream.close();
        if (success) {
          Log.info.msg(LOG_TAG, "Successfully stored file \"" +
                       _file.getPath() + "\"");
        } else {
          Log.err.msg(LOG_TAG, "Storing of file \"" +
                      _file.getPath() + "\" failed, continuing with " +
                      "previous values");
        }
      }
    }
  }

  public Object getRoot() { return _root; }

  public void validate() throws DataTreeValidationException {
    validate(_root);
  }

  protected static String getConfigPath() {
    String home = PropertyFile.getHome();
    // For a home of /opt/app this yields /opt/app/config/, to which callers append a bare file
    // name.
    return home + "/config/";
  }

  protected static void validate(Object data)
    throws DataTreeValidationException
  {
    try {
      // validateRoot checks the whole tree; its JAXBException is rewrapped as the checked
      // DataTreeValidationException.
      _jaxbContextWrapper.getValidator().validateRoot(data);
    } catch (JAXBException e) {
      throw new DataTreeValidationException(e);
    }
  }

  public static ObjectFactory getObjectFactory() {
    return _objectFactory;
  }

  /**
   * Load an XML file into JAXB objects.
   * @throws IOException See java.io.IOException.
   * @throws DataTreeLoadException When JAXB load fails.
   */
  public static Object jaxbLoadFile(String filename)
    throws DataTreeException, IOException {

    Object result = null;
    String path = getConfigPath() + filename;
    Log.info.msg(LOG_TAG, "Loading file \"" + path + "\"");
    boolean success = false;

    TransactionalFileInputStream txInputStream =
      new TransactionalFileInputStream(path);

    // Unlike load, there is no fallback: any unmarshal failure throws, and the result is returned
    // without being stored in any handler.
    try {
      synchronized (_jaxbLock) {
        result = _jaxbContextWrapper.getUnmarshaller()
                                    .unmarshal(txInputStream);
      }
      validate(result);
      success = true;
    } catch (JAXBException ex) {
      throw new DataTreeLoadException(ex);
    } finally {
      txInputStream.close();
      if (success) {
        Log.info.msg(LOG_TAG, "Successfully loaded and validated file \"" +
                     path + "\"");
      } else {
        Log.err.msg(LOG_TAG, "Loading of file \"" +
                     path + "\" failed");
      }
    }
    return result;
  }

  /**
   * Load an XML input stream into JAXB objects.
   * @throws IOException See java.io.IOException.
   */
  public static Object unmarshal(InputStream in)
    throws DataTreeException, IOException
  {
    try {
      Object obj;
      synchronized (_jaxbLock) {
        obj = _jaxbContextWrapper.getUnmarshaller().
                                  unmarshal(in);
      }
      validate(obj);
      return obj;
    } catch (JAXBException e) {
      throw new DataTreeLoadException(e);
    } finally {
      // The caller's stream is closed here whether unmarshalling succeeds or fails.
      in.close();
    }
  }

  /**
   * Convert JAXB objects to an XML stream.
   * @throws IOException See java.io.IOException.
   */
  public static void marshal(Object obj, OutputStream out)
    throws DataTreeException, IOException
  {
    try {
      validate(obj);
      synchronized (_jaxbLock) {
        _jaxbContextWrapper.getMarshaller().marshal(obj, out);
      }
    } catch (JAXBException e) {
      throw new DataTreeStoreException(e);
    } finally {
      // Closes the caller's stream even when validation or marshalling fails.
      out.close();
    }
  }

}
