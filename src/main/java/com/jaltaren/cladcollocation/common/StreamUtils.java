package com.jaltaren.cladcollocation.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamUtils {
    /**
     * Reads until end of stream and closes the input stream, even though the stream was passed in
     * by the caller.
     */
    public static byte[] readBytes(InputStream in) throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        int len = -1;
        byte[] buffer = new byte[1024];
        while ((len = in.read(buffer)) != -1) {
            byteOut.write(buffer, 0, len);
        }
        in.close();
        return byteOut.toByteArray();
    }

    public static JSONObject readJsonObject(InputStream in) throws Exception {
        byte[] bytes = readBytes(in);
        // Decodes with the platform default charset.
        String result = new String(bytes);
        return new JSONObject(result);
    }

    public static JSONArray readJsonArray(InputStream in) throws Exception {
        byte[] bytes = readBytes(in);
        String result = new String(bytes);
        return new JSONArray(result);
    }

    /**
     * Splices two JSON texts into one object. The head loses its last two characters and the tail
     * its first nine, so the tail's remaining fields continue the head's object. Either input
     * shorter than those cuts throws.
     */
    public static JSONObject readMergedJson(InputStream headIn, InputStream tailIn) throws Exception {
        String result_head = readText(headIn);
        String result_tail = readText(tailIn);
        result_head = result_head.substring(0, result_head.length() - 2);
        result_tail = result_tail.substring(9);
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(result_head);
        // The comma is added only when more than 30 characters of head remain. A shorter head is
        // treated as holding no fields.
        if (sBuilder.length() > 30) {
            sBuilder.append(",");
        }
        sBuilder.append(result_tail);
        return new JSONObject(new String(sBuilder));
    }

    public static String readText(InputStream in) throws Exception {
        byte[] bytes = readBytes(in);
        return new String(bytes);
    }

    /**
     * Closes neither stream. A read or write error is thrown, so the caller can tell a partial
     * copy from a complete one.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read = 0;
        while ((read = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Copies the stream into the file and closes both. On a read or write error the partial file
     * is deleted and the error thrown, so no truncated copy is later read as a whole one.
     */
    public static void copyToFile(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            copyStream(in, out);
        } catch (IOException e) {
            out.close();
            file.delete();
            throw e;
        } finally {
            in.close();
        }
        out.close();
    }
}
