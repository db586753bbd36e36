/*
 * Reads a whole stream as text in the platform charset, joining lines with their line separators
 * dropped, and returns null on any exception or error.
 */
package app.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtil {
    public static String readStream(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } catch (Exception | Error e) {
            return null;
        }
    }
}
