/*
 * Contract for a command-line deployer: argument access and checks, configuration lookup with a
 * default, usage output, and exec to run it.
 */
package com.renvolin.mip;

import java.io.IOException;

public interface DeployerShellIF {
	public void exec () throws Exception;

	public String getObscuredArgs ();

	public String getArg (String[] argv, int index);

	public String getConfigParameter (String key, String defaultValue) throws IOException;

	public void validateStandardArgs ();

	public void validateAgentDirArg ();

	public void validateTargetsArg ();

	public void usage ();

}
