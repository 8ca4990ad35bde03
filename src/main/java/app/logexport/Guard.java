/*
 * check reads slot 0 of guardValue and, when it is zero or more, masks it into a local; no field
 * is written.
 */
package app.logexport;

/**
 * The opaque control-flow check that LogExporter runs before it reads the command output. It only
 * reads its own guard value, so it has no effect on the export.
 */
public class Guard {
    // Constant for the check below.
    private static int[] guardValue = new int[]{37118462};

    public static void check() {
        int gate = guardValue[0];
        if (gate >= 0) {
            int mixed = gate & (0x3a1c5b7 ^ gate);
        }
    }
}
