package com.renvolin.acl;

import com.renvolin.admin.UserDataRequestResponse;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.service.ErrorList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Manages per-user data files (serialized objects stored under the user data
 * directory) and registers the client service used to save and read them.
 */
public class UserDataManager 
{
	private static String LOG_TAG = "UserDataManager";

	// Directory where user data is saved to, relative to the home directory
	private static String DEFAULT_USER_DATA_DIR = "userdata";
	private static String PROPERTY_USER_DATA_DIR = "UserDataManager."
			+ "UserDataDirectory";

	private static UserDataManager _instance;

	private String _userDataDir;

	private ClientServiceRegistry _clientServiceRegistry;

	private UserDataManager() 
	{
	}

	/**
	 * init runs once per process, so the storage service is registered exactly once.
	 */
	public static synchronized UserDataManager getInstance()
	{
		if (_instance == null) 
		{
			_instance = new UserDataManager();
			_instance.init();
		}

		return _instance;
	}

	private void init()
	{
		String dir = PropertyFile.getString(PROPERTY_USER_DATA_DIR,
				DEFAULT_USER_DATA_DIR);
		// The directory is the property value (default "userdata") under the home directory.
		_userDataDir = PropertyFile.getHome() + File.separator + dir;

		_clientServiceRegistry = ClientServiceRegistry.getInstance();
		_clientServiceRegistry
				.registerClientServices(new UserDataStorageService("UserData"));
	}

	public String getUserDataDir()
	{
		return _userDataDir;
	}

	public String getUserHome(User user)
	{
		String userID = user.getUserid();
		return getUserHome(userID);
	}

	/**
	 * Creates the user's directory as a side effect, so callers can write into it right away.
	 */
	public String getUserHome(String userID)
	{
		String userHome = getUserDataDir() + File.separator + userID;
		File dir = new File(userHome);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		return userHome;
	}

	/**
	 * Get file for the user data.
	 * 
	 * @param user
	 * @param dataName
	 * @return
	 */
	private File getUserDataFile(User user, String dataName)
	{
		String userHome = getUserHome(user);

		String filename = userHome + File.separator + dataName;
		File file = new File(filename);
		try
		{
			String basePath = new File(userHome).getCanonicalPath()
					+ File.separator;
			// Both paths are made canonical and the base keeps its trailing separator, so a data
			// name with ".." or an absolute path cannot resolve outside the user's home, and a
			// sibling such as "bob2" does not match home "bob".
			if (!file.getCanonicalPath().startsWith(basePath))
			{
				throw new IllegalArgumentException("Invalid data name: "
						+ dataName);
			}
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Invalid data name: "
					+ dataName, e);
		}
		return file;
	}

	/**
	 * This is the service that allows user to store/retrieve data into Renvolin
	 * file system.
	 * 
	 */
	public class UserDataStorageService extends ClientService
	{

		UserDataStorageService(String name)
		{
			super(name);
		}

		/**
		 * Synchronized on this service instance, so only one save or read runs at a time. Only
		 * "UserData.Save" and "UserData.Read" are accepted. Any failure, including the
		 * illegal-command exception, leaves as a RuntimeException wrapping it.
		 */
		@Override
		public synchronized void execute(ServiceData serviceData)
				throws ServiceExecutionException
		{
			try
			{
				Session session = RenvolinSessionManager.getCurrentSession();
				User user = session.getUser();

				ValueObject argumentList = serviceData.getArgumentList();
				String command = argumentList.getProperty("Command");

				if (command.equals("UserData.Save")) 
				{
					// This is the userdata
					UserDataRequestResponse r = (UserDataRequestResponse) serviceData
							.getInputData(0);
					String dataName = r.getDataName();

					// Clear the input data for future output data
					serviceData.getInputData().remove(0);

					Object userData = r.getUserData();

					saveUserData(user, dataName, userData);

					// Place the output data in the returned data
					serviceData.addOutputData(r);
				}
				else if (command.equals("UserData.Read")) 
				{
					// This is the userdata
					UserDataRequestResponse r = (UserDataRequestResponse) serviceData
							.getInputData(0);
					String dataName = r.getDataName();

					// A missing file yields null, and that null is sent back as the user data.
					Object userData = readUserData(user, dataName);

					r.setUserData(userData);

					// Place the output data in the returned data
					serviceData.addOutputData(r);
				}
				else 
				{
					Log.err.msg(LOG_TAG, "Unkown command code received: "
							+ command);
					// Throw exception
					ArrayList errorList = ErrorList.createSingleErrorList(
							"ILLEGAL_COMMAND_CODE", new String[] { command });
					ServiceExecutionException serviceException = new ServiceExecutionException(
							"ILLEGAL_COMMAND_CODE", errorList);

					throw serviceException;
				}

			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}

		}

		/**
		 * Save the user data to file system for later retrieval. All data
		 * should serializable.
		 * 
		 * @param user
		 * @param dataName
		 * @param userData
		 * @throws IOException
		 */
		private void saveUserData(User user, String dataName, Object userData)
				throws IOException
		{
			File file = getUserDataFile(user, dataName);
			// An existing file of the same name is overwritten completely.
			FileOutputStream fout = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fout);
			out.writeObject(userData);

			out.close();
		}

		/**
		 * Read from file system the user data that is saved in previous session
		 * of the user.
		 * 
		 * @param user
		 * @param dataName
		 * @return user data if exists. Otherwise, null is returned.
		 * @throws IOException
		 * @throws ClassNotFoundException
		 */
		private Object readUserData(User user, String dataName)
				throws IOException, ClassNotFoundException
		{
			File file = getUserDataFile(user, dataName);

			if (!file.exists()) 
			{
				return null;
			}

			FileInputStream fin = new FileInputStream(file);
			ObjectInputStream in = new ObjectInputStream(fin);
			Object userData = in.readObject();

			in.close();

			return userData;
		}

	}
}
