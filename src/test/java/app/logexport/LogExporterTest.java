/*
 * Exercises LogExporter's export and capture under Robolectric, reading the results from the
 * toasts and files it leaves. Each test starts with a two-line buffer, and failures are forced by
 * removing the execute bit from stubs/logcat.
 */
package app.logexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Runs LogExporter against the logcat stand-in in stubs/, which must be first on PATH. */
@RunWith(RobolectricTestRunner.class)
public class LogExporterTest {
    /**
     * LOGCAT_FILE has to be set in the environment. If it is unset, getenv gives null and new File
     * throws while the class loads.
     */
    private static final File BUFFER = new File(System.getenv("LOGCAT_FILE"));
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void fillBuffer() throws IOException {
        Files.writeString(BUFFER.toPath(), "first line\nsecond line\n");
    }

    /** Exports, checks both success toasts and the file they name, and returns that file. */
    private File export() throws IOException {
        LogExporter.exportLogs(context);
        // A successful export shows exactly two toasts, and the last one is the label followed by
        // the file path.
        assertEquals(2, ShadowToast.shownToastCount());
        String label = LogExporter.decodeHeader(63, 93, 8330);
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text.startsWith(label));
        File file = new File(text.substring(label.length()));
        String content = Files.readString(file.toPath());
        assertTrue(content.indexOf("first line") < content.indexOf("second line"));
        // This is needed beside the order check: if "first line" were missing, its index of -1
        // would be below any other and that check would pass.
        assertTrue(content.indexOf("first line") >= 0);
        return file;
    }

    /** Runs the job with the logcat stand-in not executable, so that starting it fails. */
    private static void withoutLogcat(Runnable job) {
        // The path is relative, so the tests have to run from the project root. The assert fails
        // at once if the execute bit cannot be changed.
        File logcat = new File("stubs/logcat");
        assertTrue(logcat.setExecutable(false, false));
        try {
            job.run();
        } finally {
            logcat.setExecutable(true, false);
        }
    }

    @Test
    public void exportWritesTheLogToTheFileTheToastsName() throws IOException {
        assertTrue(export().delete());
    }

    @Test
    public void exportBeforeSdk30WritesUnderTheExternalFilesDir() throws IOException {
        // SDK_INT is changed through reflection and set back in finally, because the static field
        // is shared by every later test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            File file = export();
            assertTrue(file.getPath().startsWith(context.getExternalFilesDir(null).getPath()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void exportFailureShowsTheStackTraceAndWritesNoFile() throws IOException {
        File file = export();
        assertTrue(file.delete());
        // Resetting the toast record lets the failed run's single toast be counted alone.
        ShadowToast.reset();
        withoutLogcat(() -> LogExporter.exportLogs(context));
        assertEquals(1, ShadowToast.shownToastCount());
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text.startsWith(LogExporter.decodeErrorHeader(93, 135, 7282) + "java.io.IOException"));
        assertTrue(text.contains("at app.logexport.LogExporter.exportLogs"));
        assertFalse(file.exists());
    }

    @Test
    public void captureEmptiesTheBuffer() throws InterruptedException {
        LogExporter.runCapture(context);
        // Capture empties the buffer without blocking the test, so this loop waits up to 500 × 10
        // ms = 5 s for the file to be empty.
        for (int i = 0; i < 500 && BUFFER.length() > 0; i++) Thread.sleep(10);
        assertEquals(0, BUFFER.length());
        assertEquals(LogExporter.decodeToastText(9, 23, 7168), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureFailureShowsTheErrorToast() {
        withoutLogcat(() -> LogExporter.runCapture(context));
        assertEquals(LogExporter.decodeErrorText(23, 63, 2237), ShadowToast.getTextOfLatestToast());
        // If logcat cannot start, the buffer is left unread.
        assertTrue(BUFFER.length() > 0);
    }
}
