/*
 * The script console, a stand-in for the game's script (the Cocos2d-x engine and its script are
 * not rebuilt): it starts the app under Robolectric and takes the script's calls from standard
 * input (see ConsoleRun). The run gets a JVM of its own, started with the JVM settings given as
 * the one argument, so that the report hosts the code names resolve to the back-end stand-in;
 * this process passes standard input on to it line by line.
 */
package org.cocos2dx.console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScriptConsole {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            run();
            return;
        }
        StringBuilder classpath = new StringBuilder();
        for (URL url : ((URLClassLoader) ScriptConsole.class.getClassLoader()).getURLs()) {
            classpath.append(new File(url.toURI()).getPath()).append(File.pathSeparator);
        }
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(Arrays.asList(args[0].trim().split("\\s+")));
        command.addAll(Arrays.asList("-cp", classpath.toString(), ScriptConsole.class.getName()));
        Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream toRun = process.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                toRun.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                toRun.flush();
            }
        }
        System.exit(process.waitFor());
    }

    private static void run() {
        Result result = JUnitCore.runClasses(ConsoleRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // the back-end stand-in's server threads would keep the run alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
