// Stand-in for the game's translation table: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

/** Reads every assets/<namespace>/lang/en_us.json found on the class path. */
public class Language {
    private static volatile Language instance;
    private final Map<String, String> table = new HashMap<>();

    /**
     * Loads once, on first call, from every en_us.json on the class path, so no other language
     * ever appears as it can in the game.
     */
    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) instance = load(Thread.currentThread().getContextClassLoader());
            }
        }
        return instance;
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    private static Language load(ClassLoader cl) {
        Language lang = new Language();
        if (cl == null) cl = Language.class.getClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
                        for (Path d : (Iterable<Path>) dirs::iterator) {
                            Path f = d.resolve("lang/en_us.json");
                            if (Files.isRegularFile(f)) try (InputStream in = Files.newInputStream(f)) { lang.read(in); }
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    var jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry e : (Iterable<JarEntry>) jar.stream()::iterator) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                            try (InputStream in = jar.getInputStream(e)) { lang.read(in); }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
        return lang;
    }

    private void read(InputStream in) {
        JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Values are kept as written, without the game's rewrite of %d and %f specifiers to %s.
        o.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
    }
}
