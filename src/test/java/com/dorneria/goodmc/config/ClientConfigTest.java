/*
 * Tests the client side of the mod's config by booting the game through Launcher into a temporary
 * directory. It checks three things. A client start must apply every mixin, register each
 * payload's codec and receivers, write config/goodmc.json with all-true defaults and register the
 * bed tint source. A visuals toggle in the screen must be written at once and still hold after a
 * reboot. Unreadable values must fall back to defaults, and a file that will not parse must be
 * left untouched. Config values are static and shared between tests, so reset re-runs Config.init
 * for the client type after each one.
 */
package com.dorneria.goodmc.config;

import static org.junit.jupiter.api.Assertions.*;

import com.dorneria.goodmc.client.BedTintSource;
import com.dorneria.goodmc.client.gui.screens.ModVisualsScreen;
import com.dorneria.goodmc.networks.packets.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 5: the client start and the client file. */
class ClientConfigTest {
    @TempDir
    Path dir;

    @AfterEach
    void reset() {
        Config.init(ConfigHandler.Type.CLIENT);
    }

    private JsonObject file() throws Exception {
        // Throws if the file is missing or its top level is not a JSON object, which fails the
        // calling test.
        return JsonParser.parseString(Files.readString(dir.resolve("config/goodmc.json"))).getAsJsonObject();
    }

    @Test
    void clientBootAppliesEveryMixinRegistersPayloadsAndWritesDefaults() throws Exception {
        Launcher.bootClient(dir);
        // checkMixins must report nothing; any entry in the list fails the test.
        assertEquals(List.of(), Launcher.checkMixins());
        for (PayloadTypeRegistry registry : List.of(PayloadTypeRegistry.clientboundPlay(), PayloadTypeRegistry.serverboundPlay())) {
            // Each payload must come back equal after being written and read with the codec of
            // each direction, so the boot must register all four types both clientbound and
            // serverbound.
            for (CustomPacketPayload p : List.of(new ConfigSyncPacket("OLD_REGEN", false), new CompatSyncPacket(List.of("a:b")), new ConfigInitPacket("{}")))
                assertEquals(p, registry.transfer(p));
            SwordBlockingPacket sword = new SwordBlockingPacket(true, InteractionHand.OFF_HAND, UUID.randomUUID());
            // Only the hand is compared after the round trip for the sword packet.
            assertEquals(InteractionHand.OFF_HAND, ((SwordBlockingPacket) registry.transfer(sword)).hand());
        }
        for (CustomPacketPayload.Type<?> type : List.of(SwordBlockingPacket.TYPE, ConfigSyncPacket.TYPE, CompatSyncPacket.TYPE, ConfigInitPacket.TYPE)) {
            // registerGlobalReceiver answers false when a receiver for the type is already
            // present, so false proves the boot registered one on each side; the test's empty
            // handler is never stored.
            assertFalse(ServerPlayNetworking.registerGlobalReceiver(type, (q, c) -> {}), "server receiver " + type);
            assertFalse(ClientPlayNetworking.registerGlobalReceiver(type, (q, c) -> {}), "client receiver " + type);
        }
        JsonObject file = file();
        // Exactly these three sections: a client start writes no server sections here.
        assertEquals(Set.of("visuals", "modded_tools", "blacklist"), file.keySet());
        assertEquals(Config.VISUALS.getValues().keySet(), file.getAsJsonObject("visuals").keySet());
        // Every visuals default is true; the message names the key that is not.
        file.getAsJsonObject("visuals").entrySet().forEach(e -> assertTrue(e.getValue().getAsBoolean(), e.getKey()));
        assertEquals(0, file.getAsJsonObject("modded_tools").getAsJsonArray("ModdedTools").size());
        assertEquals(0, file.getAsJsonObject("blacklist").getAsJsonArray("Blacklist").size());
        // assertSame: the codec under goodmc:bed_color must be the very MAP_CODEC instance, not an
        // equal copy.
        assertSame(BedTintSource.MAP_CODEC, ItemTintSources.ID_MAPPER.get(Identifier.fromNamespaceAndPath("goodmc", "bed_color")));
    }

    @Test
    void visualsToggleSavesTheClientFileAtOnceAndALaterStartReadsIt() throws Exception {
        Minecraft mc = Launcher.bootClient(dir);
        ModVisualsScreen screen = new ModVisualsScreen(null);
        mc.setScreenAndShow(screen);
        // A left click (button 0) at (240, 45) lands on the first toggle, and mouseClicked answers
        // true when it handled the click.
        assertTrue(screen.mouseClicked(240, 45, 0)); // the first toggle: old tooltips
        assertFalse(Config.VISUALS.OLD_TOOLTIPS.get());
        // The file already holds the change without any save call, and untouched keys such as
        // EATING keep their default.
        assertFalse(file().getAsJsonObject("visuals").get("OLD_TOOLTIPS").getAsBoolean());
        assertTrue(file().getAsJsonObject("visuals").get("EATING").getAsBoolean());
        // A second boot reads the saved file, so the toggle stays off.
        Launcher.bootClient(dir);
        assertFalse(Config.VISUALS.OLD_TOOLTIPS.get());
    }

    @Test
    void unreadableValuesKeepDefaultsAndABrokenFileIsKept() throws Exception {
        Path path = dir.resolve("config/goodmc.json");
        Files.createDirectories(path.getParent());
        // OLD_TOOLTIPS holds an array instead of a boolean and Blacklist a number instead of an
        // array, while EATING is valid; modded_tools is absent.
        Files.writeString(path, "{\"visuals\": {\"OLD_TOOLTIPS\": [1], \"EATING\": false}, \"blacklist\": {\"Blacklist\": 3}}");
        Launcher.bootClient(dir);
        // Values are read one by one: the bad entries keep their defaults (true and an empty list)
        // while the valid EATING=false still applies.
        assertTrue(Config.VISUALS.OLD_TOOLTIPS.get());
        assertFalse(Config.VISUALS.EATING.get());
        assertEquals(0, Config.BLACKLIST.getValues().get("Blacklist").get().length);
        // Truncated text that cannot be parsed as JSON at all.
        Files.writeString(path, "{\"visuals\": ");
        Launcher.bootClient(dir);
        // With the whole file unreadable, EATING is back to its default true although the previous
        // boot had set it false.
        assertTrue(Config.VISUALS.EATING.get());
        // The broken text is kept as it was, not overwritten with defaults.
        assertEquals("{\"visuals\": ", Files.readString(path));
    }
}
