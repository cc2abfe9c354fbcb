// Stand-in for Fabric Loader's Mixin bootstrap, as a Java agent: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.loader.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * -javaagent:goodmc-stubs.jar=client|server: adds the mod's mixin configs for that side and applies them to game
 * classes as they load. It must load no game class itself (they would load before the transformer is added).
 */
public final class Agent {
    static boolean client = true;
    /** Errors from the mixin start or a transform (the JVM would swallow them); the launcher fails on them. */
    static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();

    public static void premain(String arg, Instrumentation instrumentation) {
        client = !"server".equals(arg);
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
            for (String config : mixinConfigs()) Mixins.addConfiguration(config);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (Throwable t) {
            fail(t);
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/mojang/"))) return null;
                try {
                    String className = name.replace('/', '.');
                    return MixinService.transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    fail(t);
                    return null;
                }
            }
        });
    }

    static JsonObject json(String resource) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException(resource + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mixin configs fabric.mod.json lists for this side. */
    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonElement entry : json("fabric.mod.json").getAsJsonArray("mixins")) {
            if (entry.isJsonPrimitive()) {
                configs.add(entry.getAsString());
                continue;
            }
            JsonObject config = entry.getAsJsonObject();
            String environment = config.has("environment") ? config.get("environment").getAsString() : "*";
            if (environment.equals("*") || environment.equals(client ? "client" : "server"))
                configs.add(config.get("config").getAsString());
        }
        return configs;
    }

    private static void fail(Throwable t) {
        t.printStackTrace();
        ERRORS.add(t);
    }
}
