/*
 * Tests the server side of the config using Launcher, which covers three cases: a dedicated
 * server, an integrated server with extra Minecraft clients joined by hand, and a remote client.
 * The server writes serverconfig/goodmc.json. A join sends that file's text as a ConfigInitPacket,
 * which the client applies only at its next tick. An admin's ConfigSyncPacket or CompatSyncPacket
 * is saved to the file and echoed to every client, while a non-admin's is dropped. spyOnClients
 * records every payload a client receives into got, and await ticks the server until the expected
 * count has arrived. Client and server share one JVM and so one set of static Config values, and
 * some tests therefore undo a server-side change to watch the client apply it.
 */
package com.dorneria.goodmc.config;

import static org.junit.jupiter.api.Assertions.*;

import com.dorneria.goodmc.networks.packets.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.stub.Connection;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 2, 4 and the saving of 6: the server file, its text at join, and the two sync packets. */
class ServerConfigTest {
    @TempDir
    Path dir;
    /** Each payload a client received (client, payload), in order. */
    final List<Map.Entry<Minecraft, CustomPacketPayload>> got = new CopyOnWriteArrayList<>();

    @AfterEach
    void reset() {
        Config.init(ConfigHandler.Type.SERVER);
    }

    private static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void spyOnClients() {
        // Each registered client receiver is replaced by a wrapper that records the pair and then
        // calls the original, so the mod still handles the payload; receivers registered after
        // this call are not wrapped.
        Connection.CLIENT_RECEIVERS.replaceAll((type, mod) -> (ClientPlayNetworking.PlayPayloadHandler) (p, c) -> {
            got.add(Map.entry(c.client(), p));
            ((ClientPlayNetworking.PlayPayloadHandler) mod).receive(p, c);
        });
    }

    /** Another player joins the integrated server with its own client. */
    private static void join(MinecraftServer server, Minecraft client) {
        // The player, its server connection and a client listener for the given Minecraft are
        // linked, so ServerPlayNetworking.send to this player reaches that client.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), UUID.randomUUID(), "Other");
        player.connection = new ServerGamePacketListenerImpl(server, player);
        player.connection.client = new ClientPacketListener(client, player.connection);
        server.getPlayerList().placeNewPlayer(player);
        // The join event is fired by hand with a sender that sends to this player; the mod's join
        // listener uses it to send the config text.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, p -> ServerPlayNetworking.send(player, p), server);
    }

    /** Singleplayer with a second player; every queued client task has run. Answers the second client. */
    private Minecraft twoPlayers() {
        Minecraft second = new Minecraft(dir.resolve("second"));
        Minecraft mc = Launcher.bootClient(dir);
        join(mc.getSingleplayerServer(), second);
        // Both clients tick first, so the payloads queued by the join are handled before the spy
        // is set and are not counted in got.
        mc.tick();
        second.tick();
        spyOnClients();
        return second;
    }

    /** Ticks the integrated server, which sends the broadcasts, until the payloads have arrived. */
    private void await(int payloads) throws InterruptedException {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        // At most 200 rounds of a 10 ms sleep followed by a server tick, about 2 s; the loop stops
        // early once enough payloads have arrived.
        for (int i = 0; i < 200 && got.size() < payloads; i++, server.tickServer()) Thread.sleep(10);
        // A further wait and tick let any extra payload arrive, so the size check also fails on
        // too many.
        Thread.sleep(100);
        server.tickServer();
        assertEquals(payloads, got.size(), got::toString);
    }

    private static double knockbackY(MinecraftServer server) {
        Zombie zombie = new Zombie(server.overworld());
        // Only the vertical speed is read: 0.4 with OLD_KNOCKBACK on and 0.2 with the game's own
        // knockback.
        zombie.knockback(0.4, 3, 4, null, 0, false);
        return zombie.getDeltaMovement().y;
    }

    @Test
    void serverFileIsMadeBesideTheWorldAndAChangedValueHoldsAfterRestart() throws Exception {
        MinecraftServer server = Launcher.bootServer(dir);
        Path file = dir.resolve("serverconfig/goodmc.json");
        JsonObject json = read(file);
        // A server start writes only the server sections, and no client file (checked below).
        assertEquals(Set.of("mechanics", "modded_swords"), json.keySet());
        assertEquals(Config.MECHANICS.getValues().keySet(), json.getAsJsonObject("mechanics").keySet());
        assertEquals(0, json.getAsJsonObject("modded_swords").getAsJsonArray("ModdedSwords").size());
        assertFalse(Files.exists(dir.resolve("config/goodmc.json")));
        assertEquals(0.4, knockbackY(server), 1e-9); // old knockback, by the common mixin
        // The file is changed on disk, and the next boot must read it rather than keep the value
        // in memory.
        json.getAsJsonObject("mechanics").addProperty("OLD_KNOCKBACK", false);
        Files.writeString(file, json.toString());
        server = Launcher.bootServer(dir);
        assertFalse(Config.MECHANICS.OLD_KNOCKBACK.get());
        assertEquals(0.2, knockbackY(server), 1e-9); // the game's own
    }

    @Test
    void joiningClientLoadsTheFileTextAtItsTickAndGetsNothingWhenTheFileCannotBeRead() throws Exception {
        Minecraft second = new Minecraft(dir.resolve("second")), third = new Minecraft(dir.resolve("third"));
        MinecraftServer server = Launcher.bootClient(dir).getSingleplayerServer();
        spyOnClients();
        Path file = ConfigHandler.SERVER.getPath();
        JsonObject json = read(file);
        json.getAsJsonObject("mechanics").addProperty("OLD_KNOCKBACK", false);
        Files.writeString(file, json.toString());
        // The join sends the file's text as it now is, edit included, although the server has not
        // loaded that edit.
        join(server, second);
        assertEquals(List.of(Map.entry(second, new ConfigInitPacket(json.toString()))), got);
        // Receiving the text changes nothing until the client ticks.
        assertTrue(Config.MECHANICS.OLD_KNOCKBACK.get());
        second.tick();
        assertFalse(Config.MECHANICS.OLD_KNOCKBACK.get());
        // With the file gone the join sends nothing, so got still holds only the first payload.
        Files.delete(file);
        join(server, third);
        assertEquals(1, got.size());
    }

    @Test
    void remoteClientRegistersServerSectionsAtJoinAndLoadsWhenTheTextArrives() {
        Minecraft mc = Launcher.bootRemoteClient(dir);
        // A remote client has no server values until a server's text arrives.
        assertFalse(ConfigHandler.SERVER.loaded());
        Connection.receive(new ConfigInitPacket("{\"mechanics\": {\"OLD_KNOCKBACK\": false}, \"modded_swords\": {\"ModdedSwords\": [\"my:sword\"]}}"));
        // Receiving only queues the text; the load happens at the client's tick.
        assertFalse(ConfigHandler.SERVER.loaded());
        mc.tick();
        assertTrue(ConfigHandler.SERVER.loaded());
        assertFalse(Config.MECHANICS.OLD_KNOCKBACK.get());
        assertArrayEquals(new String[] {"my:sword"}, Config.MODDED_SWORDS.getValues().get("ModdedSwords").get());
        // Connecting again starts from defaults: the first server's OLD_KNOCKBACK and sword list
        // are gone.
        Launcher.bootRemoteClient(dir); // another server: nothing of the first is kept
        assertFalse(ConfigHandler.SERVER.loaded());
        assertTrue(Config.MECHANICS.OLD_KNOCKBACK.get());
        assertEquals(0, Config.MODDED_SWORDS.getValues().get("ModdedSwords").get().length);
    }

    @Test
    void mechanicsToggleFromAnAdminIsSavedAndEchoedToEveryClientNotFromOthers() throws Exception {
        Minecraft second = twoPlayers(), mc = Minecraft.getInstance();
        ServerPlayer host = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // The packet below goes out at level 0, so the server drops it; at level 4 the next one is
        // accepted.
        host.setPermissionLevel(0);
        ClientPlayNetworking.send(new ConfigSyncPacket("OLD_REGEN", false));
        host.setPermissionLevel(4);
        ClientPlayNetworking.send(new ConfigSyncPacket("OLD_KNOCKBACK", false));
        // Exactly two payloads, one echo per client; the dropped packet produces none.
        await(2);
        JsonObject mechanics = read(ConfigHandler.SERVER.getPath()).getAsJsonObject("mechanics");
        assertFalse(mechanics.get("OLD_KNOCKBACK").getAsBoolean());
        // OLD_REGEN, sent by the non-admin, stays true both in the file and in memory.
        assertTrue(mechanics.get("OLD_REGEN").getAsBoolean());
        assertTrue(Config.MECHANICS.OLD_REGEN.get());
        ConfigSyncPacket echo = new ConfigSyncPacket("OLD_KNOCKBACK", false);
        // Compared as sets, so the order in which the clients received the echo is not checked.
        assertEquals(Set.of(Map.entry(mc, echo), Map.entry(second, echo)), Set.copyOf(got));
        // One JVM holds both sides' values: undo the server's set to see each client set it at its tick.
        for (Minecraft client : List.of(mc, second)) {
            // Resetting to true before each tick shows that this client's own tick sets it false
            // again from the echo.
            Config.MECHANICS.OLD_KNOCKBACK.set(true);
            client.tick();
            assertFalse(Config.MECHANICS.OLD_KNOCKBACK.get());
        }
    }

    @Test
    void swordListFromAnAdminReplacesTheListIsSavedAndEchoedANonAdminsIsDropped() throws Exception {
        Minecraft second = twoPlayers(), mc = Minecraft.getInstance();
        ServerPlayer host = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // The non-admin's list is dropped, so bad:sword must never reach the file or the echo.
        host.setPermissionLevel(0);
        ClientPlayNetworking.send(new CompatSyncPacket(List.of("bad:sword")));
        host.setPermissionLevel(4);
        CompatSyncPacket swords = new CompatSyncPacket(List.of("my:sword", "my:blade"));
        ClientPlayNetworking.send(swords);
        await(2);
        // The list is replaced, not merged: the file holds exactly the two new ids in the order
        // sent.
        assertEquals("[\"my:sword\",\"my:blade\"]",
                read(ConfigHandler.SERVER.getPath()).getAsJsonObject("modded_swords").get("ModdedSwords").toString());
        assertArrayEquals(new String[] {"my:sword", "my:blade"}, Config.MODDED_SWORDS.getValues().get("ModdedSwords").get());
        assertEquals(Set.of(Map.entry(mc, swords), Map.entry(second, swords)), Set.copyOf(got));
    }
}
