/*
 * Holds the key=value pairs of one settings file in memory in first-seen order. readFile merges
 * the file's lines into the map, the getters parse values with a fallback default, the setters
 * store text, and writeFile replaces the file with the map's contents.
 */
package com.elbenix.gemo.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A settings file of key=value lines.
 */
public class FlatFile {
    private final boolean fullPath;
    private final File file;
    private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

    /**
     * Unless fullPath is set, the name is taken under plugins/.
     */
    public FlatFile(String name, boolean fullPath) {
        this.fullPath = fullPath;
        this.file = toFile(name);
    }

    private File toFile(String name) {
        return fullPath ? new File(name) : new File("plugins", name);
    }

    public boolean readFile() throws IOException {
        if (!file.exists()) {
            return false;
        }
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int split = line.indexOf('=');
            // Split at the first '=', so "a=b=c" gives key a and value "b=c". Lines without '=' or
            // starting with it are skipped. A repeated key keeps its first place but takes the
            // last value, and entries already in the map stay.
            if (split > 0) {
                values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        }
        return true;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" read as
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * Throws NumberFormatException when the value is not a number.
     */
    public int getInt(String key, int defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    public void setInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void writeFile() throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(System.lineSeparator());
        }
        // Overwrites the whole file; Files.write fails when the parent directory does not exist.
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Makes the named file anew, empty.
     */
    public void regenerateFile(String name) throws IOException {
        values.clear();
        // The file is named by the argument and resolved with the same fullPath rule, so it need
        // not be this object's file.
        Files.write(toFile(name).toPath(), new byte[0]);
    }
}
