/*
 * Starts a shell (su for root, sh otherwise) and writes the command to its input. It waits for the
 * shell to exit, then reads its standard output and error into a CommandResult. The process is
 * always destroyed before the result is returned.
 */
package com.daltavio.base.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs a shell command (as root when asked) and collects its exit code and output.
 */
public class ShellUtils {

    private ShellUtils() {
    }

    public static class CommandResult {
        /**
         * Stays -1 when the shell could not be started or an exception came before its exit code
         * was read.
         */
        public int result = -1;
        public String successMsg;
        public String errorMsg;
    }

    public static CommandResult runCommand(String command, boolean isRoot) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // The newline ends the command line, and exit closes the shell so that waitFor can
            // return.
            os.writeBytes("\nexit\n");
            os.flush();
            // This is the shell's exit code; a plain exit returns the status of the last command
            // run.
            commandResult.result = process.waitFor();
            commandResult.successMsg = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            commandResult.errorMsg = read(new BufferedReader(new InputStreamReader(process.getErrorStream())));
        } catch (Exception e) {
            // On any exception, errorMsg holds its message and successMsg keeps whatever was read
            // before it, possibly null.
            commandResult.errorMsg = e.getMessage();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return commandResult;
    }

    /**
     * Joins the lines with '\n' and no trailing newline; empty output gives "". Closes the reader
     * when done.
     */
    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
