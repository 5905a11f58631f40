/*
 * Copies a file to a path given as a string, replacing any file already there; I/O errors go to
 * the caller.
 */
package com.zalretix.mctweakparadise.helper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileHelper {
    public static void copyFile(File source, String destPath) throws IOException {
        Files.copy(source.toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
