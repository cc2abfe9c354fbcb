// Stand-in for Fabric Loader's game launch (the host's start, entrypoints and player join): plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.loader.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.storage.LevelResource;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixins;

/** `client [gameDir]` or `server gameDir`; the boots are also what the tests start the mod with. */
public final class Launcher {
    static final String PLAYER_NAME = "Player";
    static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
    private static Path gameDir = Path.of("run");
    private static List<String> entrypointsRan = List.of();

    public static Path gameDir() {
        return gameDir;
    }

    /** Singleplayer: entrypoints, the integrated server on gameDir/saves/world, the local player joined as operator. */
    public static Minecraft bootClient(Path dir) {
        Minecraft mc = new Minecraft(dir);
        start(dir, true);
        MinecraftServer server = new MinecraftServer(dir.resolve("saves/world"), false);
        mc.setSingleplayerServer(server);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld(), PLAYER_UUID, PLAYER_NAME);
        serverPlayer.setPermissionLevel(4);
        ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(server, serverPlayer);
        serverPlayer.connection = handler;
        // The player is placed and made an operator directly, with no login or configuration
        // exchange before the join events fire.
        server.getPlayerList().placeNewPlayer(serverPlayer);
        ClientPacketListener listener = joinClient(mc, handler);
        mc.player.setPermissionLevel(4);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(serverPlayer, payload), server);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(listener, ClientPlayNetworking::send, mc);
        return mc;
    }

    /** The client joined to a remote server: nothing runs server side; see Connection.sent() and receive(..). */
    public static Minecraft bootRemoteClient(Path dir) {
        Minecraft mc = new Minecraft(dir);
        start(dir, true);
        ClientPacketListener listener = joinClient(mc, null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(listener, ClientPlayNetworking::send, mc);
        return mc;
    }

    /** A dedicated server on gameDir/world, main entrypoints only. */
    public static MinecraftServer bootServer(Path dir) {
        // Only the main entrypoints run on a dedicated server; Fabric Loader there also runs the
        // server entrypoints.
        start(dir, false);
        MinecraftServer server = new MinecraftServer(dir.resolve("world"), true);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    private static ClientPacketListener joinClient(Minecraft mc, ServerGamePacketListenerImpl server) {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(mc, level, PLAYER_UUID, PLAYER_NAME);
        level.addFreshEntity(player);
        mc.level = level;
        mc.player = player;
        ClientPacketListener listener = new ClientPacketListener(mc, server);
        if (server != null) server.client = listener;
        mc.setConnection(listener);
        return listener;
    }

    /** A fresh game start: no listeners, payload types or receivers of an earlier one; then the entrypoints. */
    private static void start(Path dir, boolean client) {
        gameDir = dir;
        try {
            Files.createDirectories(dir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Event.clearAll();
        Connection.reset();
        List<String> ran = new ArrayList<>();
        // Entrypoints come only from this one fabric.mod.json, and each must name a class with a
        // no-argument constructor, while Fabric Loader gathers them from every mod and also
        // accepts a static field or method written as Class::member.
        JsonObject entrypoints = Agent.json("fabric.mod.json").getAsJsonObject("entrypoints");
        for (String kind : client ? List.of("main", "client") : List.of("main")) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint;
                try {
                    entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            ran.add(kind);
        }
        entrypointsRan = ran;
    }

    /** Every mixin class of this side's configs. */
    static List<String> mixins() {
        List<String> mixins = new ArrayList<>();
        for (String name : Agent.mixinConfigs()) {
            JsonObject config = Agent.json(name);
            String pkg = config.get("package").getAsString();
            for (String array : List.of("mixins", Agent.client ? "client" : "server")) {
                if (config.has(array))
                    for (JsonElement mixin : config.getAsJsonArray(array)) mixins.add(pkg + "." + mixin.getAsString());
            }
        }
        return mixins;
    }

    /** Loads every target of every mixin; answers the mixins that did not apply and the errors of the mixin start. */
    public static List<String> checkMixins() {
        List<String> failures = new ArrayList<>();
        // Mixins apply here only through the java agent over the system class loader, not through
        // a class loader of its own as Fabric's Knot does, so without the agent the transformer
        // stays null and no target is checked.
        if (MixinService.transformer == null) failures.add("the stand-in loader's agent is not running (-javaagent:goodmc-stubs.jar)");
        for (Throwable error : Agent.ERRORS) failures.add("error: " + error);
        if (!failures.isEmpty()) return failures;
        List<String> mixins = mixins();
        for (String mixin : mixins) {
            for (String target : targets(mixin)) {
                try {
                    Class.forName(target, false, ClassLoader.getSystemClassLoader());
                } catch (Throwable t) {
                    failures.add(mixin + " (target " + target + ": " + t + ")");
                }
            }
        }
        // Mixin records an applied mixin on the mixin's own class info.
        for (String mixin : mixins) {
            if (Mixins.getMixinsForClass(mixin).isEmpty() && failures.stream().noneMatch(f -> f.startsWith(mixin + " ")))
                failures.add(mixin);
        }
        for (Throwable error : Agent.ERRORS) failures.add("error: " + error);
        return failures;
    }

    private static List<String> targets(String mixin) {
        List<String> targets = new ArrayList<>();
        ClassNode node = new ClassNode();
        try {
            new ClassReader(MixinService.classBytes(mixin)).accept(node, ClassReader.SKIP_CODE);
        } catch (Exception e) {
            return targets;
        }
        List<AnnotationNode> annotations = node.invisibleAnnotations == null ? List.of() : node.invisibleAnnotations;
        for (AnnotationNode annotation : annotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || annotation.values == null) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (!List.of("value", "targets").contains(annotation.values.get(i))) continue;
                for (Object target : (List<?>) annotation.values.get(i + 1)) {
                    if (target instanceof Type type) targets.add(type.getClassName());
                    else if (target instanceof String name) targets.add(name.replace('/', '.'));
                }
            }
        }
        return targets;
    }

    public static void main(String[] args) throws InterruptedException {
        boolean client = args.length >= 1 && args[0].equals("client");
        if (!client && !(args.length == 2 && args[0].equals("server"))) {
            System.err.println("usage: Launcher client [gameDir] | Launcher server gameDir");
            System.exit(2);
        }
        Path dir = Path.of(args.length > 1 ? args[1] : "run");
        Minecraft mc = client ? bootClient(dir) : null;
        MinecraftServer server = client ? mc.getSingleplayerServer() : bootServer(dir);
        System.out.println("GoodMC entrypoints ran: " + String.join(", ", entrypointsRan));
        List<String> failures = checkMixins();
        if (!failures.isEmpty()) {
            failures.forEach(failure -> System.out.println("Mixin not applied: " + failure));
            System.exit(1);
        }
        System.out.println("All " + mixins().size() + " mixins applied");
        System.out.println((client ? "Integrated" : "Dedicated") + " server started on " + server.getWorldPath(LevelResource.ROOT));
        if (client) runClient(mc, server);
        System.exit(0);
    }

    /** Shows the Options screen and runs frames (a tick every 50 ms) until the window closes; with no window, one screen. */
    private static void runClient(Minecraft mc, MinecraftServer server) throws InterruptedException {
        boolean window = mc.openWindow();
        Screen[] shown = new Screen[1];
        mc.screenListener = screen -> shown[0] = screen;
        mc.setScreenAndShow(new OptionsScreen(null, mc.options));
        long nextTick = System.nanoTime();
        while (!mc.shouldClose()) {
            if (System.nanoTime() >= nextTick) {
                mc.tick();
                server.tickServer();
                nextTick += 50_000_000L;
            }
            GuiGraphicsExtractor frame = mc.runFrame();
            if (shown[0] != null) {
                if (shown[0] == mc.gui.screen()) print(shown[0], frame);
                shown[0] = null;
                if (!window) return;
            }
            Thread.sleep(10);
        }
    }

    private static void print(Screen screen, GuiGraphicsExtractor frame) {
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": \"" + screen.getTitle().getString() + "\"");
        for (AbstractWidget widget : screen.children())
            System.out.println("  " + widget.getClass().getSimpleName() + " \"" + widget.getMessage().getString() + "\" "
                    + (widget.active ? "active" : "inactive"));
        for (GuiGraphicsExtractor.Text text : frame.texts) System.out.println("  text \"" + text.text() + "\"");
    }
}
