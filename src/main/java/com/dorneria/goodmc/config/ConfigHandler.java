package com.dorneria.goodmc.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One settings file: the sections registered with it, read from and saved to its path as one JSON
 * object per section name, each holding the values by name.
 */
public class ConfigHandler {
    public enum Type {
        SERVER, CLIENT
    }

    public static final ConfigHandler SERVER = new ConfigHandler();
    public static final ConfigHandler CLIENT = new ConfigHandler();

    private static final Logger LOGGER = LoggerFactory.getLogger("goodmc");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final List<Config.ConfigSection> sections = new ArrayList<>();
    private volatile Path path;
    private volatile boolean loaded;

    public synchronized void register(Config.ConfigSection section) {
        if (!sections.contains(section)) sections.add(section);
    }

    /**
     * Reads the file into the registered sections, or writes it with the current values when it is
     * absent; the handler is then loaded.
     */
    public synchronized void init(Path path) {
        this.path = path;
        if (Files.exists(path)) {
            try {
                read(Files.readString(path));
            } catch (IOException e) {
                LOGGER.error("Could not read config {}", path, e);
            }
        } else {
            save();
        }
        loaded = true;
    }

    /** Reads values from the given JSON text (the server's file on a client); then loaded. */
    public synchronized void load(String json) {
        read(json);
        loaded = true;
    }

    public synchronized void save() {
        if (path == null) return;
        JsonObject root = new JsonObject();
        for (Config.ConfigSection section : sections) {
            JsonObject object = new JsonObject();
            for (Config.ConfigValue<?> value : section.getValues().values()) {
                object.add(value.name(), GSON.toJsonTree(value.get()));
            }
            root.add(section.name, object);
        }
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            // Written whole then moved, so a reader on another thread never sees half a file.
            Path temp = path.resolveSibling(path.getFileName() + ".tmp");
            Files.writeString(temp, GSON.toJson(root));
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            LOGGER.error("Could not save config {}", path, e);
        }
    }

    public Path getPath() {
        return path;
    }

    public boolean loaded() {
        return loaded;
    }

    synchronized void reset() {
        loaded = false;
        sections.clear();
        path = null;
    }

    // Unknown keys are ignored; a missing or unreadable key keeps the current value.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void read(String json) {
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            LOGGER.warn("Config text is not valid JSON, keeping current values: {}", e.getMessage());
            return;
        }
        if (!root.isJsonObject()) return;
        for (Config.ConfigSection section : sections) {
            JsonElement element = root.getAsJsonObject().get(section.name);
            if (element == null || !element.isJsonObject()) continue;
            for (Config.ConfigValue value : section.getValues().values()) {
                JsonElement entry = element.getAsJsonObject().get(value.name());
                if (entry == null || entry.isJsonNull()) continue;
                try {
                    value.set(GSON.fromJson(entry, value.get().getClass()));
                } catch (JsonParseException e) {
                    LOGGER.warn("Config value {} is not readable, keeping {}", value.name(), value.get());
                }
            }
        }
    }
}
