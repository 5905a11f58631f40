// Stand-in for Minecraft 1.19.2's Language (not the game's code): the en_us texts of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> texts;

    public static String getOrDefault(String key) {
        return load().getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return load().containsKey(key);
    }

    /**
     * Read once, on first call; a key found twice keeps the text read last, in class-path order.
     */
    private static synchronized Map<String, String> load() {
        if (texts == null) {
            Map<String, String> map = new HashMap<>();
            try {
                ClassLoader loader = Language.class.getClassLoader();
                Enumeration<URL> roots = loader.getResources("assets");
                while (roots.hasMoreElements()) {
                    readRoot(roots.nextElement(), map);
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot read the lang files", e);
            }
            texts = map;
        }
        return texts;
    }

    private static void readRoot(URL root, Map<String, String> map) throws IOException {
        if (root.getProtocol().equals("file")) {
            File[] namespaces;
            try {
                namespaces = new File(root.toURI()).listFiles();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            for (File namespace : namespaces == null ? new File[0] : namespaces) {
                File file = new File(namespace, "lang/en_us.json");
                if (file.isFile()) {
                    read(file.toURI().toURL().openStream(), map);
                }
            }
        } else {
            URLConnection connection = root.openConnection();
            if (connection instanceof JarURLConnection jar) {
                JarFile jarFile = jar.getJarFile();
                for (Enumeration<JarEntry> entries = jarFile.entries(); entries.hasMoreElements(); ) {
                    JarEntry entry = entries.nextElement();
                    if (LANG_FILE.matcher(entry.getName()).matches()) {
                        read(jarFile.getInputStream(entry), map);
                    }
                }
            }
        }
    }

    private static void read(InputStream in, Map<String, String> map) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                // Texts are kept as written; the game rewrites %d and %f placeholders to %s.
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
