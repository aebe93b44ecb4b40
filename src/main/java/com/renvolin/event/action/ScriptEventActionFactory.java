/*
 * Runs an external command for each event. invoke logs a copy of the action map with Password
 * masked, splits the Command on single spaces, passes each token through
 * actionMessage.transformMessage together with the event, and hands the token array to RunScript.
 * RunScript starts the process, logs its stdout and stderr line by line, then waits and records
 * the exit status. The factory shares one instance, and the flags invoke sets stay set for every
 * later run.
 */
package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Debug;
import com.renvolin.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ScriptEventActionFactory implements EventActionFactory {
    /**
     * The one shared action, created on the first getInstance call and returned to every later
     * caller.
     */
    private static EventAction _scriptEventAction = null;

    public EventAction getInstance() {
        if(_scriptEventAction == null) {
           _scriptEventAction = new ScriptEventAction();
        }
        return _scriptEventAction;
    }

    static class ScriptEventAction implements EventAction {
        private static final String LOG_TAG = "ScriptEventAction";
        private boolean debugFlag = false;
        private boolean waitFlag = false;
        private boolean displayResult = false;
        /**
         * -1 until a waited run finishes; afterwards holds the most recent status, and a failed
         * run leaves the earlier value.
         */
        private int processExitStatus = -1;

        ConfigureActionMessage actionMessage = new ConfigureActionMessage();


        public void invoke(RenvolinEvent event, Map actionMap) {
            String command, username, password, groupname;

            Debug.info.msg("ScriptEventAction", "ScriptEventAction: ", event.getEventID());

            if (actionMap != null) {
                 // Make a clone of actionMap and mask the password with all X
                HashMap actionMapClone = new HashMap();
                actionMapClone.putAll (actionMap);
                // The Password key is always set in the copy, so the log shows a masked entry even
                // when none was given.
                actionMapClone.put("Password","XXXXXXXXXXXX");
                Debug.info.msg("ScriptEventAction", "ScriptEventAction: ", Util.mapToString(actionMapClone));

                /* Extract action parameters */
                debugFlag = true;
                // A missing Command makes the split below throw NullPointerException out of
                // invoke.
                command = (String)actionMap.get("Command");
                username = (String)actionMap.get("Username");
                password = (String)actionMap.get("Password");
                groupname = (String)actionMap.get("Groupname");

                // Both flags are set on every call and never cleared, so every run logs its output
                // and waits for exit.
                enablePrintingProcessOutput();
                enableWaitForCompletion();

                // Single-space split with no quoting: "/bin/echo a b" gives three tokens, and two
                // adjacent spaces produce an empty token.
                String []template = command.split(" ");
                String []result = new String[template.length];
                for (int i = 0; i < template.length; i++) {
                    result[i] = actionMessage.transformMessage(template[i], event);
                }

                // exec takes the array directly, so no shell interprets the tokens.
                RunScript(result);

            } else {
                 Debug.err.msg("ScriptEventAction", "ScriptEventAction: actionMap is Empty");
            }
        }

        public void shutdown() {
        }

        /**
         * Reads until end of stream, logging one message per line.
         */
        private void printOutput(InputStream stream) {
           try {
                 InputStreamReader inputStreamReader = new InputStreamReader(stream);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                 String line;
                 while((line = bufferedReader.readLine()) != null) {
                     Debug.info.msg("ScriptEventAction", line);
                 }
           } catch (IOException ex) {
                 Debug.err.msg("ScriptEventAction", "printOutput caught exception =" + ex);
           }
        }

        public void enableWaitForCompletion() {
           this.waitFlag = true;
        }

        public void enablePrintingProcessOutput() {
           this.displayResult = true;
        }

        public int getProcessExitStatus() {
           return this.processExitStatus;
        }

        public void RunScript(String []cmd) {
           Runtime runtime = Runtime.getRuntime();
           try {
              // Started with the array form, so each transformed token is passed as one argument.
              Process process = runtime.exec(cmd);
              if (this.displayResult) {
                    // stderr is read on its own thread, so a script that fills it cannot block
                    // while stdout is read to its end.
                    Thread errorReader = new Thread(() -> printOutput(process.getErrorStream()));
                    errorReader.start();
                    printOutput(process.getInputStream());
                    // Joining makes stderr fully logged before the exit status is awaited.
                    errorReader.join();
              }
              if (this.waitFlag) {
                 try {
                       // Waits only after both streams are drained, so a process blocked on a full
                       // pipe cannot stall the wait.
                       this.processExitStatus = process.waitFor();
                 } catch (InterruptedException ex) {
                       Debug.err.msg("ScriptEventAction", "Process Wait Exception: " + ex);
                 }
              }
           } catch(Exception ex) {
                 // Failures to start or read the process are logged, not thrown, and the exit
                 // status keeps its previous value.
                 Debug.err.msg("ScriptEventAction", "RunScript Exception: " + ex);
           }
        }

        public int hashCode() {
              return getClass().hashCode();
        }

        /**
         * Any two instances are equal, consistent with the class-based hashCode above.
         */
        public boolean equals(Object obj) {
              return obj instanceof ScriptEventAction;
        }

        public String toString() {
              return "ScriptEventAction";
        }
    }
}
