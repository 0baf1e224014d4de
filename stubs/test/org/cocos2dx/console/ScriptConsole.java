/*
 * The script console, a stand-in for the game's script (the Cocos2d-x engine and its script are
 * not rebuilt): it starts the app under Robolectric and takes the script's calls from standard
 * input. See ConsoleRun for the lines it reads.
 */
package org.cocos2dx.console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class ScriptConsole {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // the back-end stand-in's server threads would keep the run alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
