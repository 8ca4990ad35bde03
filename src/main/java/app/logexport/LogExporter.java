/*
 * Runs a command through Runtime.exec, reads its standard output line by line and saves it as a
 * text file. exportLogs drives the whole path: it runs the command, buffers every output line with
 * a suffix, destroys the process, builds a folder and file name, and writes the buffer. It then
 * shows toasts built from decoded labels, giving the file's path on success or the error text on
 * failure. runCapture only starts a second command and reports by toast whether it launched. Every
 * fixed string comes from decode, which XORs a slice of encodedTable with a key. The int arrays at
 * the bottom supply the values that the branches after each step test.
 */
package app.logexport;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * All members are static, so the class keeps no per-instance state; the only shared state is the
 * private arrays at the end, which no method writes to.
 */
public class LogExporter {

    /**
     * Runs one export attempt after another until one returns. A branch that restarts builds new
     * buffers, a new file name and a new process, so nothing from the earlier attempt carries over
     * except files it already created.
     */
    public static void exportLogs(Context context) {
        // The label lets a continue inside the line-reading loop restart this outer loop; every
        // plain continue further down sits outside that inner loop and so restarts it too.
        retry:
        while (true) {
            // Both labels are decoded once per attempt so that the success toasts and either error
            // handler can use them. They come from slices 63..93 and 93..135 of encodedTable, so
            // they are 30 and 42 characters long.
            String successLabel = decodeHeader(63, 93, 8330);
            String errorLabel = decodeErrorHeader(93, 135, 7282);
            int exitGate;
            try {
                // Runtime.exec starts the process at once; any IOException from starting it or
                // from reading its output goes to the outer catch, which shows the stack-trace
                // toast.
                Process process = startProcess(obtainRuntime(), decodeProcessCommand(135, 144, 9291));
                InputStream inputStream = getProcessOutput(process);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                // The reader wraps the process's standard output, so the loop below blocks until
                // the process writes a line or closes its output.
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder log = newLogBuilder();
                String line;
                Guard.check();
                try {
                    // readLine returns null only at end of stream, so the loop ends when the
                    // process closes its output; a process that never closes it keeps this method
                    // blocked here.
                    while ((line = readLogLine(bufferedReader)) != null) {
                        StringBuilder lineBuilder = newLineBuilder();
                        appendLine(lineBuilder, line);
                        // Each gateN takes a fixed entry from sentinelTable and tests it; a
                        // continue here runs the finally block, destroying the process, before the
                        // outer loop starts a fresh attempt.
                        int gate0 = sentinelTable[0];
                        if (gate0 >= 0 && (gate0 & (0x24064d0 ^ gate0)) == 0) {
                            continue retry;
                        }
                        // readLine drops the line terminator, so each line gets the one-character
                        // string from decodeLineSuffix (slice 144..145) before it joins the log.
                        appendLineSuffix(lineBuilder, decodeLineSuffix(144, 145, 7205));
                        int gate1 = sentinelTable[1];
                        if (gate1 >= 0) {
                            int mixed = gate1 & (0x40ca57d ^ gate1);
                        }
                        // The log grows in memory for the whole run of the process, so its size is
                        // bounded only by how much the command prints.
                        appendToLog(log, builderToString(lineBuilder));
                        int gate2 = sentinelTable[2];
                        if (gate2 >= 0) {
                            int mixed;
                            do {
                                mixed = gate2 % (0x5897e5c ^ gate2);
                                gate2 = 18409192;
                            } while (mixed <= 0);
                        }
                    }
                } finally {
                    // destroy also closes the process streams that the reader reads from.
                    process.destroy();
                }


                long millis = nowMillis();
                long seconds = millis / 1000;

                File folder = null;
                // On API level 30 and above the folder is a fixed decoded path of 30 characters
                // (slice 145..175); below that it is built from the app's external files
                // directory.
                if (Build.VERSION.SDK_INT >= 30) {
                    String folderPath = decodeFolderName(145, 175, 1040);
                    folder = new File(folderPath);
                } else {
                    StringBuilder folderBuilder = newFolderBuilder();
                    // If getExternalFilesDir returns null, StringBuilder.append(Object) writes the
                    // text "null", so the folder path then starts with that text.
                    appendDir(folderBuilder, getExternalLogDir(context, null));
                    int gate3 = sentinelTable[3];
                    if (gate3 >= 0) {
                        int mixed;
                        do {
                            mixed = gate3 & (0x56bdc50 ^ gate3);
                            gate3 = 33562759;
                        } while (mixed <= 0);
                    }
                    // The 9-character subfolder (slice 175..184) is appended directly after the
                    // directory path, with no separator added in between.
                    appendSubfolder(folderBuilder, decodeSubfolder(175, 184, 4874));
                    int gate4 = sentinelTable[4];
                    if (gate4 >= 0 && gate4 % (0x3716dbe ^ gate4) == 0) {
                        continue;
                    }
                    String folderPath = folderBuilderToString(folderBuilder);
                    folder = new File(folderPath);
                }

                // folder is assigned on both branches, so this File names the same path as folder.
                File exportDir = new File(objectToString(folder));
                // mkdirs returns false both when it fails and when the folder already exists; the
                // result is ignored, and a missing folder shows up later as an IOException when
                // the file is created or opened.
                makeDirectories(exportDir);
                int gate5 = sentinelTable[5];
                if (gate5 >= 0 && (gate5 & (0x4131c20 ^ gate5)) == 0) {
                    continue;
                }
                // The file name is the folder's path, then a 16-character part (slice 184..200),
                // then the package name, then a 4-character suffix (slice 200..204), all joined as
                // plain strings.
                StringBuilder fileNameBuilder = newFileNameBuilder();
                appendFileObject(fileNameBuilder, folder);
                int gate6 = sentinelTable[6];
                if (gate6 >= 0 && gate6 % (0x4fb7877 ^ gate6) == 0) {
                    continue;
                }
                appendNamePart(fileNameBuilder, decodeFileNamePart(184, 200, 876));
                int gate7 = sentinelTable[7];
                if (gate7 >= 0 && (gate7 & (0x1d9bbf3 ^ gate7)) == 0) {
                    continue;
                }
                // Adding the package name gives each app that runs this code its own file name in
                // a shared folder.
                appendPackageName(fileNameBuilder, getPackageNameOf(context));
                int gate8 = sentinelTable[8];
                if (gate8 >= 0 && gate8 % (0x3a3e0b ^ gate8) == 0) {
                    continue;
                }
                appendFileNameSuffix(fileNameBuilder, decodeFileNameSuffix(200, 204, 562));
                int gate9 = sentinelTable[9];
                if (gate9 >= 0) {
                    int mixed = gate9 & (0x5ab27ac ^ gate9);
                }
                String fileName = fileNameToString(fileNameBuilder);
                // The string built above is the full path, so this File is not resolved against
                // the folder a second time.
                File logFile = new File(fileName);
                // createNewFile returns false if the file already exists, and that result is
                // ignored. It sits outside the try-with-resources, so an IOException here reaches
                // the outer handler and shows the stack-trace toast, not the write-error toast.
                createFile(logFile);
                int gate10 = sentinelTable[10];
                if (gate10 >= 0 && (gate10 & (0x5a6ac9e ^ gate10)) == 0) {
                    continue;
                }

                // new FileWriter(File) truncates an existing file, so each successful attempt
                // replaces the file rather than appending to it. An IOException thrown while
                // opening a resource is caught by this statement's own catch.
                try (FileWriter fileWriter = openFileWriter(logFile);
                     BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {

                    // The whole buffered log is written in one append, followed by a single
                    // newline.
                    writeLog(bufferedWriter, logToString(log));
                    int gate11 = sentinelTable[11];
                    if (gate11 >= 0) {
                        int mixed = gate11 & (0x2b6f238 ^ gate11);
                    }
                    writeNewLine(bufferedWriter);
                    int gate12 = sentinelTable[12];
                    if (gate12 >= 0) {
                        int mixed = gate12 % (0x1d737 ^ gate12);
                    }
                    // Closing here flushes the text to disk before the toasts report the path;
                    // when the try-with-resources closes the same writers again later, closing an
                    // already closed stream has no effect.
                    closeWriter(bufferedWriter);
                    int gate13 = sentinelTable[13];
                    if (gate13 >= 0) {
                        int mixed = gate13 % (0x103bd5 ^ gate13);
                    }

                    // The first toast is the success label followed directly by the file's path
                    // from File.toString.
                    StringBuilder contentBuilder = newContentBuilder();
                    appendContentHeader(contentBuilder, successLabel);
                    int gate14 = sentinelTable[14];
                    if (gate14 >= 0) {
                        int mixed = gate14 & (0x1a2b3b1 ^ gate14);
                    }
                    appendPath(contentBuilder, pathString(logFile));
                    int gate15 = sentinelTable[15];
                    if (gate15 >= 0) {
                        int mixed;
                        do {
                            mixed = gate15 % (0x5e63013 ^ gate15);
                            gate15 = 25967972;
                        } while (mixed <= 0);
                    }
                    String contentText = contentBuilderToString(contentBuilder);
                    showContentToast(makeContentToast(context, contentText, Toast.LENGTH_LONG));
                    int gate16 = sentinelTable[16];
                    if (gate16 >= 0) {
                        int mixed;
                        do {
                            mixed = gate16 & (0x525d255 ^ gate16);
                            gate16 = 38407560;
                        } while (mixed <= 0);
                    }

                    // The second toast is built the same way from the same label and path and is
                    // also shown for Toast.LENGTH_LONG.
                    StringBuilder pathBuilder = newPathBuilder();
                    appendPathHeader(pathBuilder, successLabel);
                    int gate17 = sentinelTable[17];
                    // A continue here closes both writers through the try-with-resources before
                    // the export restarts, and the file already written stays on disk.
                    if (gate17 >= 0 && (gate17 & (0x52b8396 ^ gate17)) == 0) {
                        continue;
                    }
                    appendFilePath(pathBuilder, filePathString(logFile));
                    int gate18 = sentinelTable[18];
                    if (gate18 >= 0 && (gate18 & (0x1b1f930 ^ gate18)) == 0) {
                        continue;
                    }
                    String pathText = pathBuilderToString(pathBuilder);
                    showPathToast(makePathToast(context, pathText, Toast.LENGTH_LONG));
                    // exitGate is assigned only on this path; each catch handler returns, so it
                    // has a value whenever execution reaches the statements after the outer try.
                    exitGate = sentinelTable[19];
                    if (exitGate < 0) {
                        return;
                    }
                } catch (IOException writeError) {
                    // Runs when opening, writing, flushing or closing the file fails. The toast
                    // shows the error label followed by the exception's localized message.
                    StringBuilder errorBuilder = newErrorBuilder();
                    appendErrorHeader(errorBuilder, errorLabel);
                    int gate20 = sentinelTable[20];
                    if (gate20 >= 0) {
                        int mixed = gate20 & (0x2cf77be ^ gate20);
                    }
                    // getLocalizedMessage can be null, and append then adds the text "null" after
                    // the label.
                    appendErrorMessage(errorBuilder, exceptionMessage(writeError));
                    int gate21 = sentinelTable[21];
                    if (gate21 >= 0 && gate21 % (0x47146c2 ^ gate21) == 0) {
                        continue;
                    }
                    String errorText = errorBuilderToString(errorBuilder);
                    showWriteErrorToast(makeWriteErrorToast(context, errorText, Toast.LENGTH_LONG));
                    int gate22 = sentinelTable[22];
                    if (gate22 >= 0) {
                        int mixed = gate22 & (0x546bb86 ^ gate22);
                    }
                    // The stack trace goes to standard error after the toast has been shown.
                    printWriteError(writeError);
                    int gate23 = sentinelTable[23];
                    if (gate23 >= 0) {
                        int mixed = gate23 % (0x581df36 ^ gate23);
                    }
                    // A write failure ends the export with no retry, leaving the created file
                    // possibly empty or partly written.
                    return;
                }


            } catch (IOException readError) {
                // Runs when starting the process, reading its output or creating the file fails.
                // The toast shows the error label followed by the full stack trace from
                // Log.getStackTraceString.
                StringBuilder stackBuilder = newStackBuilder();
                appendStackHeader(stackBuilder, errorLabel);
                int gate24 = sentinelTable[24];
                if (gate24 >= 0) {
                    while (gate24 % (0x3bb66c4 ^ gate24) <= 0) {}
                }
                appendStackTrace(stackBuilder, stackTraceString(readError));
                int gate25 = sentinelTable[25];
                if (gate25 >= 0) {
                    int mixed;
                    do {
                        mixed = gate25 & (0x1de62 ^ gate25);
                        gate25 = 22552576;
                    } while (mixed <= 0);
                }
                String stackText = stackBuilderToString(stackBuilder);
                showStackToast(makeStackToast(context, stackText, Toast.LENGTH_LONG));
                int gate26 = sentinelTable[26];
                if (gate26 >= 0 && gate26 % (0x4d5ee80 ^ gate26) == 0) {
                    continue;
                }
                // The error is printed to standard error before the export gives up.
                logIoError(readError);
                int gate27 = sentinelTable[27];
                if (gate27 >= 0) {
                    int mixed = gate27 % (0x23c5ede ^ gate27);
                }
                return;
            }
            // Reached only after the writer block finished without returning.
            while ((exitGate & (0x24de76a ^ exitGate)) <= 0) {}
            return;
        }
    }

    /**
     * Starts the command decoded from slice 0..9 and shows a 14-character toast (slice 9..23) once
     * exec returns. The returned Process is never read or waited for, so the toast reports only
     * that the command started, not that it finished.
     */
    public static void runCapture(Context context) {
        while (true) {
            try {
                Runtime runtime = currentRuntime();
                String command = decodeCommand(0, 9, 7631);
                // If exec throws an IOException, the catch below shows the 40-character error
                // toast (slice 23..63) and prints the stack trace.
                runCommand(runtime, command);
                int gate0 = sentinelQuad[0];
                if (gate0 >= 0) {
                    while (gate0 % (0x5ea2aff ^ gate0) <= 0) {}
                }
                String toastText = decodeToastText(9, 23, 7168);
                Toast toast = makeToast(context, toastText, Toast.LENGTH_LONG);
                showToast(toast);
                int gate1 = sentinelQuad[1];
                if (gate1 >= 0) {
                    while (gate1 % (0x110d07b ^ gate1) <= 0) {}
                }
            } catch (IOException e) {
                String errorText = decodeErrorText(23, 63, 2237);
                Toast toast = makeErrorToast(context, errorText, Toast.LENGTH_LONG);
                showErrorToast(toast);
                int gate2 = sentinelQuad[2];
                if (gate2 >= 0 && (gate2 & (0x46444e4 ^ gate2)) == 0) {
                    continue;
                }
                printException(e);
                int gate3 = sentinelQuad[3];
                if (gate3 >= 0) {
                    int mixed;
                    do {
                        mixed = gate3 & (0x3c8ac67 ^ gate3);
                        gate3 = 3228296;
                    } while (mixed != 3228296);
                    return;
                }
            }
            // After a successful start the loop always exits here, so runCapture starts the
            // command at most once per successful call.
            return;
        }
    }

    public static Runtime currentRuntime() { return Runtime.getRuntime(); }
    /**
     * Returns a string of b - a characters in which character i is encodedTable[a + i] XOR k. For
     * example, decode(135, 144, 9291) reads indexes 135 to 143 and returns 9 characters. If a
     * equals b the result is empty, if b is less than a the array size is negative and an
     * exception is thrown, and if b runs past the table an index exception is thrown.
     */
    private static String decode(int a, int b, int k) { char[] r = new char[b - a]; for (int i = 0; i < b - a; i++) { r[i] = (char) (encodedTable[a + i] ^ k); } return charsToString(r); }
    public static String decodeCommand(int a, int b, int k) { return decode(a, b, k); }
    /**
     * Runtime.exec(String) splits the command at whitespace into the program and its arguments and
     * starts it without a shell.
     */
    public static Process runCommand(Runtime rt, String cmd) throws IOException { return rt.exec(cmd); }
    public static String decodeToastText(int a, int b, int k) { return decode(a, b, k); }
    public static Toast makeToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    /**
     * Shows the toast first; the check that follows reads sentinelF and returns nothing.
     */
    public static void showToast(Toast toast) {
        toast.show();
        int gate = sentinelF[0];
        if (gate >= 0) {
            int mixed;
            do {
                mixed = gate & (0x46bb879 ^ gate);
                gate = 8388866;
            } while (mixed != 8388866);
            return;
        }
    }
    public static String decodeErrorText(int a, int b, int k) { return decode(a, b, k); }
    public static Toast makeErrorToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static void showErrorToast(Toast toast) {
        toast.show();
        int gate = sentinelE[0];
        if (gate >= 0) {
            int mixed;
            do {
                mixed = gate % (0x5595471 ^ gate);
                gate = 43398073;
            } while (mixed != 43398073);
            return;
        }
    }
    /**
     * Prints the stack trace to standard error.
     */
    public static void printException(IOException e) {
        e.printStackTrace();
        int gate = sentinelD[0];
        if (gate >= 0 && gate % (0x1ce6fa2 ^ gate) == 28448094) {}
    }

    public static String decodeHeader(int a, int b, int k) { return decode(a, b, k); }
    public static String decodeErrorHeader(int a, int b, int k) { return decode(a, b, k); }
    public static Runtime obtainRuntime() { return Runtime.getRuntime(); }
    public static String decodeProcessCommand(int a, int b, int k) { return decode(a, b, k); }
    public static Process startProcess(Runtime rt, String cmd) throws IOException { return rt.exec(cmd); }
    /**
     * This is the process's standard output; its error output is not read anywhere in this class.
     */
    public static InputStream getProcessOutput(Process p) { return p.getInputStream(); }
    public static StringBuilder newLogBuilder() { return new StringBuilder(); }
    /**
     * Returns null at end of stream, which ends the reading loop in exportLogs.
     */
    public static String readLogLine(BufferedReader br) throws IOException { return br.readLine(); }
    public static StringBuilder newLineBuilder() { return new StringBuilder(); }
    public static StringBuilder appendLine(StringBuilder sb, String s) { return sb.append(s); }
    public static String decodeLineSuffix(int a, int b, int k) { return decode(a, b, k); }
    public static StringBuilder appendLineSuffix(StringBuilder sb, String s) { return sb.append(s); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }
    public static StringBuilder appendToLog(StringBuilder log, String line) { return log.append(line); }
    public static long nowMillis() { return System.currentTimeMillis(); }
    public static String charsToString(char[] r) { return new String(r); }
    public static String pathString(File f) { return f.toString(); }
    public static StringBuilder appendPath(StringBuilder sb, String s) { return sb.append(s); }
    public static String contentBuilderToString(StringBuilder sb) { return sb.toString(); }
    public static Toast makeContentToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static void showContentToast(Toast toast) {
        toast.show();
        int gate = sentinelG[0];
    }
    public static StringBuilder newPathBuilder() { return new StringBuilder(); }
    public static StringBuilder appendPathHeader(StringBuilder sb, String s) { return sb.append(s); }
    public static String filePathString(File f) { return f.toString(); }
    public static StringBuilder appendFilePath(StringBuilder sb, String s) { return sb.append(s); }
    public static String pathBuilderToString(StringBuilder sb) { return sb.toString(); }
    public static Toast makePathToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static void showPathToast(Toast toast) {
        toast.show();
        int gate = sentinelC[0];
    }
    public static StringBuilder newErrorBuilder() { return new StringBuilder(); }
    public static StringBuilder appendErrorHeader(StringBuilder sb, String s) { return sb.append(s); }
    /**
     * Can return null, which later appends as the text "null".
     */
    public static String exceptionMessage(IOException e) { return e.getLocalizedMessage(); }
    public static StringBuilder appendErrorMessage(StringBuilder sb, String msg) { return sb.append(msg); }
    public static String errorBuilderToString(StringBuilder sb) { return sb.toString(); }
    public static Toast makeWriteErrorToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static void showWriteErrorToast(Toast toast) {
        toast.show();
        int gate = sentinelB[0];
        if (gate >= 0) {
            while (gate % (0x479fc34 ^ gate) <= 0) {}
        }
    }
    public static void printWriteError(IOException e) {
        e.printStackTrace();
        int gate = sentinelA[0];
        if (gate >= 0) {
            while (gate % (0x225b711 ^ gate) <= 0) {}
        }
    }
    public static StringBuilder newStackBuilder() { return new StringBuilder(); }
    public static StringBuilder appendStackHeader(StringBuilder sb, String s) { return sb.append(s); }
    /**
     * Turns the throwable and its causes into one multi-line string for the toast.
     */
    public static String stackTraceString(Throwable t) { return Log.getStackTraceString(t); }
    public static StringBuilder appendStackTrace(StringBuilder sb, String s) { return sb.append(s); }
    public static String stackBuilderToString(StringBuilder sb) { return sb.toString(); }
    public static Toast makeStackToast(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static String decodeFolderName(int a, int b, int k) { return decode(a, b, k); }
    public static StringBuilder newFolderBuilder() { return new StringBuilder(); }
    /**
     * Passing null asks for the app's root external files directory rather than a typed subfolder.
     */
    public static File getExternalLogDir(Context ctx, String s) { return ctx.getExternalFilesDir(s); }
    /**
     * Takes Object so that a null File appends as "null" instead of throwing.
     */
    public static StringBuilder appendDir(StringBuilder sb, Object dir) { return sb.append(dir); }
    public static String decodeSubfolder(int a, int b, int k) { return decode(a, b, k); }
    public static StringBuilder appendSubfolder(StringBuilder sb, String s) { return sb.append(s); }
    public static String folderBuilderToString(StringBuilder sb) { return sb.toString(); }
    /**
     * String.valueOf returns "null" for a null argument instead of throwing.
     */
    public static String objectToString(Object o) { return String.valueOf(o); }
    /**
     * Creates every missing parent folder; returns false if nothing was created, including when
     * the folder already exists.
     */
    public static boolean makeDirectories(File dir) { return dir.mkdirs(); }
    public static StringBuilder newFileNameBuilder() { return new StringBuilder(); }
    public static StringBuilder appendFileObject(StringBuilder sb, Object file) { return sb.append(file); }
    public static String decodeFileNamePart(int a, int b, int k) { return decode(a, b, k); }
    public static StringBuilder appendNamePart(StringBuilder sb, String s) { return sb.append(s); }
    public static String getPackageNameOf(Context ctx) { return ctx.getPackageName(); }
    public static StringBuilder appendPackageName(StringBuilder sb, String s) { return sb.append(s); }
    public static String decodeFileNameSuffix(int a, int b, int k) { return decode(a, b, k); }
    public static StringBuilder appendFileNameSuffix(StringBuilder sb, String s) { return sb.append(s); }
    public static String fileNameToString(StringBuilder sb) { return sb.toString(); }
    /**
     * Returns true only if this call created the file; false means a file with that name already
     * existed.
     */
    public static boolean createFile(File f) throws IOException { return f.createNewFile(); }
    /**
     * Opens the file for writing from the start, replacing any earlier content.
     */
    public static FileWriter openFileWriter(File f) throws IOException { return new FileWriter(f); }
    public static String logToString(StringBuilder log) { return log.toString(); }
    /**
     * Buffered until the writer is flushed or closed, so nothing reaches the file before
     * closeWriter.
     */
    public static Writer writeLog(BufferedWriter bw, CharSequence s) throws IOException { return bw.append(s); }
    public static void writeNewLine(BufferedWriter bw) throws IOException {
        bw.newLine();
        int gate = sentinelK[0];
        if (gate >= 0) {
            int mixed;
            do {
                mixed = gate & (0xad37d9 ^ gate);
                gate = 67258370;
            } while (mixed != 67258370);
            return;
        }
    }
    /**
     * Flushes the buffer and closes both the BufferedWriter and the FileWriter under it.
     */
    public static void closeWriter(BufferedWriter bw) throws IOException {
        bw.close();
        int gate = sentinelJ[0];
        if (gate >= 0 && gate % (0x186e81d ^ gate) == 157589) {}
    }
    public static StringBuilder newContentBuilder() { return new StringBuilder(); }
    public static StringBuilder appendContentHeader(StringBuilder sb, String s) { return sb.append(s); }
    public static void showStackToast(Toast toast) {
        toast.show();
        int gate = sentinelI[0];
        if (gate >= 0) {
            while ((gate & (0x2ba1bcc ^ gate)) <= 0) {}
        }
    }
    /**
     * Prints the stack trace at least once; the loop condition depends only on sentinelH, which
     * nothing changes.
     */
    public static void logIoError(IOException e) {
        int gate;
        do {
            e.printStackTrace();
            gate = sentinelH[0];
        } while (gate >= 0 && (gate & (0xb32c7d ^ gate)) == 0);
    }

    // Constants for the opaque control-flow checks used throughout this class
    private static int[] sentinelA = new int[]{96115172};
    /**
     * Each single-entry array from sentinelB to sentinelK is read at index 0 by exactly one helper
     * method.
     */
    private static int[] sentinelB = new int[]{91705103};
    private static int[] sentinelC = new int[]{88373547};
    private static int[] sentinelD = new int[]{65061521};
    private static int[] sentinelE = new int[]{43398073};
    private static int[] sentinelF = new int[]{10617115};
    private static int[] sentinelG = new int[]{40927712};
    /**
     * exportLogs reads all 28 entries, indexes 0 to 27, each from one place in its export path.
     */
    private static int[] sentinelTable = new int[]{9338023, 25469753, 18409192, 40627415, 5755407, 21290937, 91972371, 84059685, 53705398, 49509306, 70539227, 22822418, 7048884, 45316594, 71775623, 25967972, 38477784, 79311882, 89401516, 26793146, 93624505, 67116587, 48607494, 16805096, 7410307, 22588416, 60053878, 50757132};
    /**
     * runCapture reads these four entries, two on its success path and two in its catch handler.
     */
    private static int[] sentinelQuad = new int[]{67505237, 10978747, 49318524, 66143884};
    private static int[] sentinelH = new int[]{92906568};
    private static int[] sentinelI = new int[]{98478795};
    private static int[] sentinelJ = new int[]{31860799};
    private static int[] sentinelK = new int[]{76443035};
    /**
     * Each decode call reads its own slice of this table: 0..9, 9..23, 23..63, 63..93, 93..135,
     * 135..144, 144..145, 145..175, 175..184, 184..200 and 200..204. The slices follow one another
     * without overlap, each with its own key.
     */
    private static short[] encodedTable = new short[]{7587, 7584, 7592, 7596, 7598, 7611, 7663, 7650, 7596, 7244, 7279, 7271, 7267, 7265, 7284, 7200, 7267, 7276, 7269, 7265, 7282, 7269, 7268, 2281, 2261, 2264, 2255, 2264, 2205, 2250, 2268, 2254, 2205, 2268, 2259, 2205, 2264, 2255, 2255, 2258, 2255, 2205, 2254, 2268, 2251, 2260, 2259, 2266, 2205, 2257, 2258, 2266, 2270, 2268, 2249, 2205, 2249, 2258, 2205, 2267, 2260, 2257, 2264, 8390, 8421, 8429, 8425, 8427, 8446, 8362, 8441, 8427, 8444, 8431, 8430, 8362, 8441, 8447, 8425, 8425, 8431, 8441, 8441, 8428, 8447, 8422, 8422, 8435, 8362, 8446, 8421, 8368, 8362, 7206, 7194, 7191, 7168, 7191, 7250, 7173, 7187, 7169, 7250, 7187, 7196, 7250, 7191, 7168, 7168, 7197, 7168, 7250, 7169, 7187, 7172, 7195, 7196, 7189, 7250, 7198, 7197, 7189, 7185, 7187, 7174, 7250, 7174, 7197, 7250, 7188, 7195, 7198, 7191, 7240, 7250, 9255, 9252, 9260, 9256, 9258, 9279, 9323, 9318, 9263, 7215, 1087, 1123, 1124, 1151, 1122, 1137, 1143, 1141, 1087, 1141, 1149, 1125, 1148, 1137, 1124, 1141, 1140, 1087, 1056, 1087, 1108, 1151, 1139, 1125, 1149, 1141, 1150, 1124, 1123, 1087, 4901, 4935, 4965, 4974, 4906, 4935, 4975, 4964, 4991, 835, 801, 771, 776, 844, 769, 777, 770, 793, 844, 768, 771, 779, 844, 833, 844, 540, 582, 586, 582};

}
