/*
 * Test helper that resets the game's config folder, seeds mod files and starts the game. It also
 * reads and writes files under config/mctweakparadise, so tests can check what the mod saved or
 * change it while the game runs.
 */
package com.zalretix.mctweakparadise;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import launcher.Launcher;

/** Starts the mod through the launcher in a clean game folder (the tests' working directory). */
public final class Game {
    /**
     * Relative path, so it resolves against the tests' working directory.
     */
    public static final Path DIR = Path.of("config", "mctweakparadise");

    private Game() {
    }

    /** Deletes config/, writes the given files (path under config/mctweakparadise, content, ...) and starts the game. */
    public static Launcher start(String... files) {
        try {
            if (Files.exists(Path.of("config"))) {
                try (Stream<Path> paths = Files.walk(Path.of("config"))) {
                    // Reverse path order puts each child before its parent, so each directory is
                    // already empty when its turn comes.
                    paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            // Arguments come in name/content pairs: start("a.json", "[]") writes one file. An odd
            // count throws ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < files.length; i += 2) {
                write(files[i], files[i + 1]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Launcher.start();
    }

    public static void write(String file, String content) {
        try {
            Path path = DIR.resolve(file);
            // Creates any parent folders first, so names with subfolders can be written.
            Files.createDirectories(path.getParent());
            Files.writeString(path, content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String read(String file) {
        try {
            return Files.readString(DIR.resolve(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
