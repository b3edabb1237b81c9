/*
 * Stand-in for com.starmicronics.stario.StarIOPort of the Star Micronics StarIO SDK (not served
 * here): a port to a Star printer. No printer is attached here, so a port is a file: every byte
 * written to port "BT:00:11:62:AA:BB:CC" is appended to the file "BT_00_11_62_AA_BB_CC" in the
 * directory named by the system property nkap.printer.dir (default java.io.tmpdir), where a run can
 * read what was printed. The printer behind it is always ready and never answers a read.
 */
package com.starmicronics.stario;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StarIOPort {
    private final File file;

    private StarIOPort(File file) {
        this.file = file;
    }

    public static synchronized StarIOPort getPort(String portName, String portSettings, int timeoutMillis, Context context)
            throws StarIOPortException {
        if (portName == null || portName.isEmpty()) {
            throw new StarIOPortException("Failed to open port");
        }
        File dir = new File(System.getProperty("nkap.printer.dir", System.getProperty("java.io.tmpdir")));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StarIOPortException("Failed to open port");
        }
        return new StarIOPort(new File(dir, portName.replaceAll("[^A-Za-z0-9._-]", "_")));
    }

    public static synchronized void releasePort(StarIOPort port) throws StarIOPortException {
    }

    public void writePort(byte[] writeBuffer, int offset, int size) throws StarIOPortException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(writeBuffer, offset, size);
        } catch (IOException e) {
            throw new StarIOPortException("Failed to write: " + e.getMessage());
        }
    }

    /** The printer sends nothing back. */
    public int readPort(byte[] readBuffer, int offset, int size) throws StarIOPortException {
        return 0;
    }

    public StarPrinterStatus retreiveStatus() throws StarIOPortException {
        StarPrinterStatus status = new StarPrinterStatus();
        status.raw = new byte[7];
        status.rawLength = status.raw.length;
        return status;
    }

    public StarPrinterStatus beginCheckedBlock() throws StarIOPortException {
        return retreiveStatus();
    }

    public StarPrinterStatus endCheckedBlock() throws StarIOPortException {
        return retreiveStatus();
    }

    /** The file takes every write at once, so there is nothing to wait for. */
    public void setEndCheckedBlockTimeoutMillis(int timeoutMillis) {
    }
}
