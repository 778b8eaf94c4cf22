/*
 * Reads the first line of a file and parses it as a double. A missing file is rethrown as
 * FileNotFoundException. An empty file, a non-numeric line or any other read error yields null.
 */
package com.free.innovations.mobile.security.antivirus.cpu.temperature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class CpuTempReader {

    private static final String TAG = CpuTempReader.class.getSimpleName();

    public static Double readTemperature(String path) throws FileNotFoundException {
        Double temp = null;
        try {
            File handle = new File(path);
            FileInputStream fin = new FileInputStream(handle);
            String line;
            try {
                InputStreamReader is = new InputStreamReader(fin);
                BufferedReader reader = new BufferedReader(is);
                line = reader.readLine();
                reader.close();
                is.close();
            } finally {
                // Runs even if readLine throws, so the stream is closed on every path.
                fin.close();
            }

            if (line != null) {
                try {
                    // No scaling is applied: a line of "42000" returns 42000.0.
                    temp = Double.parseDouble(line);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            // Rethrown here because the general catch below would otherwise swallow it.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

}
