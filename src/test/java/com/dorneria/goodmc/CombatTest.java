/*
 * Drives the combat mechanics end to end: each test boots a client with an integrated server in
 * its own directory, acts through the game's calls (attack, ticks, knockback, item use, packets)
 * and checks health, motion, cooldowns, effects and sounds against hand-worked numbers. It then
 * flips the matching toggle through the static alias M and checks that the game's rule returns.
 * Within a method, state set earlier (toggles, effects, flags on the player) carries into later
 * asserts, so their order matters.
 */
package com.dorneria.goodmc;

import static com.dorneria.goodmc.util.CommonModHelper.isBlocking;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;
import com.dorneria.goodmc.networks.packets.SwordBlockingPacket;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.stub.Connection;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 7 to 16: the combat mechanics through the stand-in world's hurt, tick and use paths. */
class CombatTest {
    /**
     * Alias of the live static config; a set here changes the running game at once, which each
     * test relies on.
     */
    private static final Config.Mechanics M = Config.MECHANICS;
    /**
     * JUnit gives every test a new directory, so files from one test never reach another.
     */
    @TempDir Path dir;
    Minecraft mc;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer p;

    /** Each test boots afresh, so the server config (every toggle) starts at its defaults: all on. */
    @BeforeEach
    void boot() {
        mc = Launcher.bootClient(dir);
        server = mc.getSingleplayerServer();
        level = server.overworld();
        // The one player already on the integrated server, the attacker in the server-side checks.
        p = server.getPlayerList().getPlayers().get(0);
    }

    /**
     * Spawned at height 0; tests pick x and z to put it within reach, beside a target or in a
     * hook's path.
     */
    private Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /** A fresh zombie at 20 health hit by the server player: the health it keeps. */
    private float hit() {
        // A new zombie per call, so each hit starts from 20 health and earlier hits don't add up.
        Zombie zombie = zombie(1, 0);
        p.attack(zombie);
        return zombie.getHealth();
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    @Test
    void job7_damage() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        p.setItemInHand(MAIN_HAND, sword);
        // A diamond sword deals 7: 20 - 7 = 13.
        assertEquals(13, hit(), 1e-4);
        sword.enchant(level.registryAccess().getOrThrow(Enchantments.SHARPNESS), 5);
        // Old sharpness adds 1.25 a level, 6.25 at level V; the current rule, 0.5 a level plus
        // 0.5, gives the 3.0 below.
        assertEquals(20 - 7 - 6.25f, hit(), 1e-4);
        M.OLD_SHARPNESS.set(false);
        assertEquals(20 - 7 - 3.0f, hit(), 1e-4);

        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_AXE));
        // With OLD_AXES on a diamond axe deals 6, leaving 14.
        assertEquals(14, hit(), 1e-4);
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));

        // Iron sword (6) on a diamond chestplate (8 armour, 2 toughness): old 4% a point, or the game's
        // toughness rule, 8 - 6 / 2.5 = 5.6 effective points.
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        // true first: 8 points at 4% each take off 32%, leaving 0.68 of 6; then the toughness
        // formula leaves 1 - 5.6 / 25 of it.
        for (boolean noToughness : new boolean[] {true, false}) {
            M.NO_ARMOR_TOUGHNESS.set(noToughness);
            Zombie armoured = zombie(1, 0);
            armoured.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
            p.attack(armoured);
            assertEquals(20 - 6 * (noToughness ? 0.68f : 1 - 5.6f / 25), armoured.getHealth(), 1e-4);
        }
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));

        // Fall distance alone is no crit while the player stands on the ground: still 13.
        p.fallDistance = 1;
        assertEquals(13, hit(), 1e-4);
        p.setOnGround(false);
        // Airborne with fall distance makes a crit, 7 * 1.5 = 10.5.
        assertEquals(20 - 10.5f, hit(), 1e-4);
        // Each case below keeps the player airborne but adds one thing that rules the crit out:
        // climbing, water, riding, blindness.
        p.climbing = true;
        assertEquals(13, hit(), 1e-4);
        p.climbing = false;
        p.setInWater(true);
        assertEquals(13, hit(), 1e-4);
        p.setInWater(false);
        p.vehicle = zombie(5, 5);
        assertEquals(13, hit(), 1e-4);
        p.vehicle = null;
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0));
        assertEquals(13, hit(), 1e-4);

        p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 100, 0));
        assertEquals(3.9f, hit(), 1e-4);
        M.OLD_STRENGTH.set(false);
        assertEquals(10, hit(), 1e-4);
        // A blocking player taking half: job 16.
    }

    @Test
    void job8_noAttackCooldown() {
        // With the cooldown off, strength is full right after the attack.
        p.attack(zombie(1, 0));
        assertEquals(1.0f, p.getAttackStrengthScale(0.5F));
        // The toggle acts on a server tick, which sets the base attack speed; off again, the next
        // tick puts back the game's 4.
        server.tickServer();
        assertEquals(32767.0, p.getAttributeBaseValue(Attributes.ATTACK_SPEED));
        M.DISABLE_ATTACK_COOLDOWN.set(false);
        server.tickServer();
        assertEquals(4.0, p.getAttributeBaseValue(Attributes.ATTACK_SPEED));
        p.attack(zombie(1, 0));
        // Speed 4 gives a 5-tick recharge; just after an attack, partial tick 0.5 gives 0.5 / 5 =
        // 0.1.
        assertEquals(0.5f / 5, p.getAttackStrengthScale(0.5F), 1e-6);
    }

    @Test
    void job9_noMissPenalty() {
        // With the toggle on a tick clears missTime; off, it only counts down by one.
        mc.missTime = 10;
        mc.tick();
        assertEquals(0, mc.missTime);
        M.DISABLE_MISS_PENALTY.set(false);
        mc.missTime = 10;
        mc.tick();
        assertEquals(9, mc.missTime);

        // On a remote server the server config is loaded only once its text has arrived.
        mc = Launcher.bootRemoteClient(dir.resolve("remote"));
        // Before any config text arrives the remote client still counts down.
        mc.missTime = 10;
        mc.tick();
        assertEquals(9, mc.missTime);
        // An empty object changes no value, so the defaults, all on, apply once it is read.
        Connection.receive(new ConfigInitPacket("{}"));
        // This tick comes before missTime is set, so the checked tick already runs with the config
        // loaded.
        mc.tick();
        mc.missTime = 10;
        mc.tick();
        assertEquals(0, mc.missTime);
    }

    @Test
    void job10_noEnderPearlCooldown() {
        // Both the server and the client player, so each side's cooldown removal is checked.
        List<Player> players = List.of(p, mc.player);
        for (boolean on : new boolean[] {true, false}) {
            M.DISABLE_ENDERPEARL_COOLDOWN.set(on);
            // The pearl in the off hand with the main hand empty; an apple's cooldown stays.
            for (Player player : players) {
                player.setItemInHand(OFF_HAND, new ItemStack(Items.ENDER_PEARL));
                player.getCooldowns().addCooldown(player.getOffhandItem(), 20);
                player.getCooldowns().addCooldown(new ItemStack(Items.APPLE), 20);
            }
            server.tickServer();
            mc.tick();
            for (Player player : players) {
                // The pearl's cooldown is gone only with the toggle on; the apple's stays either
                // way.
                assertEquals(!on, player.getCooldowns().isOnCooldown(player.getOffhandItem()));
                assertTrue(player.getCooldowns().isOnCooldown(new ItemStack(Items.APPLE)));
            }
        }
    }

    @Test
    void job11_fishingRod() {
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.FISHING_ROD));
        for (boolean on : new boolean[] {true, false}) {
            M.OLD_FISHING_ROD.set(on);
            // The second pass is 10 blocks along x, clear of the first zombie and hook.
            double x = on ? 0 : 10;
            Zombie zombie = zombie(x, 2);
            FishingHook hook = new FishingHook(p, level);
            hook.setPos(x, 0, 0);
            // Moving 1 a tick along z from z 0, the hook reaches the zombie at z 2 within the two
            // ticks.
            hook.setDeltaMovement(0, 0, 1);
            level.addFreshEntity(hook);
            ticks(2);
            assertSame(zombie, hook.getHookedIn());
            // A hit of 0 keeps the health, as the game skips setHealth for no damage.
            assertEquals(20, zombie.getHealth(), 1e-4);
            // Only the old rod makes the hooking a hit, seen as hurtTime, though the zombie loses
            // no health.
            assertEquals(on, zombie.hurtTime > 0);
        }
    }

    @Test
    void job12_oldKnockback() {
        Zombie zombie = zombie(0, 0);
        DamageSource source = level.damageSources().playerAttack(p);
        // Direction (3, 4) has length 5, so the 0.4 push splits into 0.24 and 0.32, negative as
        // the zombie is driven away; the old rule gives 0.4 upward.
        zombie.knockback(0.4, 3, 4, source, 0, false);
        assertVec(-0.24, 0.4, -0.32, zombie.getDeltaMovement());
        zombie.setDeltaMovement(0, 0.5, 0);
        zombie.knockback(0.4, 3, 4, source, 0, false);
        // Already rising at 0.5, the zombie still ends at 0.4 upward under the old rule.
        assertVec(-0.24, 0.4, -0.32, zombie.getDeltaMovement());
        M.OLD_KNOCKBACK.set(false);
        zombie.setDeltaMovement(Vec3.ZERO);
        zombie.knockback(0.4, 3, 4, source, 0, false);
        // With the toggle off the same push from rest gives only 0.2 upward; horizontal parts are
        // unchanged.
        assertVec(-0.24, 0.2, -0.32, zombie.getDeltaMovement());
    }

    private static void assertVec(double x, double y, double z, Vec3 v) {
        // The vector's string is the failure message, so a mismatch shows all three parts.
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.x, v.y, v.z}, 1e-9, v.toString());
    }

    @Test
    void job13_oldNotchApple() {
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
        p.startUsingItem(MAIN_HAND);
        int ticks = 0;
        // Counts server ticks until the player stops eating.
        for (; p.isUsingItem(); ticks++) server.tickServer();
        assertEquals(32, ticks);
        // Amplifiers start at 0 (4 is level V); durations are in ticks at 20 a second, e.g. 2 * 60
        // * 20 = 2400 for two minutes.
        assertEffect(MobEffects.ABSORPTION, 0, 2 * 60 * 20);
        assertEffect(MobEffects.REGENERATION, 4, 20 * 20);
        assertEffect(MobEffects.RESISTANCE, 1, 5 * 60 * 20);
        assertEffect(MobEffects.FIRE_RESISTANCE, 0, 5 * 60 * 20);
    }

    private void assertEffect(Holder<MobEffect> effect, int amplifier, int duration) {
        MobEffectInstance e = p.getEffect(effect);
        assertArrayEquals(new int[] {amplifier, duration}, new int[] {e.getAmplifier(), e.getDuration()});
    }

    @Test
    void job14_oldRegen() {
        // At food 18 health rises 1 every 80 ticks and each heal adds 3.0 exhaustion: still 10
        // after 79 ticks, 11 at 80, 12 at 160.
        p.getFoodData().setFoodLevel(18);
        p.setHealth(10);
        ticks(79);
        assertEquals(10, p.getHealth());
        ticks(1);
        assertEquals(11, p.getHealth());
        assertEquals(3.0f, p.getFoodData().getExhaustionLevel());
        ticks(80);
        assertEquals(12, p.getHealth());
        assertEquals(6.0f, p.getFoodData().getExhaustionLevel());
        // At food 17 there is no healing at all over 200 ticks.
        p.getFoodData().setFoodLevel(17);
        ticks(200);
        assertEquals(12, p.getHealth());
    }

    @Test
    void job15_noSweepWithoutSweepingEdge() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        p.setItemInHand(MAIN_HAND, sword);
        // At x 2, beside hit's target at x 1, so a sweep would reach it.
        Zombie near = zombie(2, 0);
        // Without Sweeping Edge no sweep happens: only the target is hurt.
        assertEquals(13, hit(), 1e-4);
        assertEquals(20, near.getHealth());
        sword.enchant(level.registryAccess().getOrThrow(Enchantments.SWEEPING_EDGE), 1);
        // With the enchantment the sweep returns.
        hit();
        assertTrue(near.getHealth() < 20);

        // On the client: the attack sound is not started, a click is.
        LocalPlayer c = mc.player;
        ItemStack clientSword = new ItemStack(Items.DIAMOND_SWORD);
        c.setItemInHand(MAIN_HAND, clientSword);
        Zombie target = new Zombie(mc.level);
        mc.level.addFreshEntity(target);
        // The engine's played sounds in order; the asserts below read this same list as it grows.
        List<?> played = mc.getSoundManager().soundEngine.played;
        c.attack(target);
        // The test plays the click itself; a list holding only it shows the attack played no
        // sound.
        mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        assertEquals(List.of(SoundEvents.UI_BUTTON_CLICK.value().location()), played);
        clientSword.enchant(mc.level.registryAccess().getOrThrow(Enchantments.SWEEPING_EDGE), 1);
        c.attack(target);
        // Index 1 follows the click: with the enchantment the sweep sound plays.
        assertEquals(SoundEvents.PLAYER_ATTACK_SWEEP.location(), played.get(1));
    }

    @Test
    void job16_swordBlocking() {
        LocalPlayer c = mc.player;
        c.setItemInHand(OFF_HAND, new ItemStack(Items.DIAMOND_SWORD));
        // Holding use with a sword in the off hand for one client tick makes both the client and
        // the server player block with that hand.
        mc.options.keyUse.setDown(true);
        mc.tick();
        for (Player player : List.of(p, c)) {
            assertTrue(isBlocking(player, OFF_HAND));
            assertFalse(isBlocking(player, MAIN_HAND));
        }

        // Another player's block reaches this client, which holds that player in its level.
        ServerPlayer other = new ServerPlayer(server, level, UUID.randomUUID(), "Other");
        other.connection = new ServerGamePacketListenerImpl(server, other);
        server.getPlayerList().placeNewPlayer(other);
        // The client's copy of that player, same UUID, which the relayed block has to reach.
        AbstractClientPlayer seen = new AbstractClientPlayer(mc.level, other.getUUID(), "Other");
        mc.level.addFreshEntity(seen);
        ClientPacketListener otherClient = new ClientPacketListener(mc, other.connection);
        SwordBlockingPacket block = new SwordBlockingPacket(true, MAIN_HAND, other.getUUID());
        // Sent from the other player's client to the server; afterwards both that server player
        // and its copy on this client block with the main hand.
        Connection.toServer(otherClient, PayloadTypeRegistry.serverboundPlay().transfer(block));
        assertTrue(isBlocking(other, MAIN_HAND));
        assertTrue(isBlocking(seen, MAIN_HAND));

        // Blocking slows walking: forward input 1 moves 0.2 * 0.1 in one tick.
        p.zza = 1;
        double z0 = p.getZ();
        server.tickServer();
        assertEquals(0.2 * 0.1, p.getZ() - z0, 1e-6);
        p.zza = 0;
        // Airborne with motion (1, 0, 1), x moves 0.6 in one tick.
        p.setOnGround(false);
        p.setDeltaMovement(1, 0, 1);
        double x0 = p.getX();
        server.tickServer();
        assertEquals(0.6, p.getX() - x0, 1e-6);
        // A blocking player takes half: 8 becomes 4, and 20 - 4 = 16.
        p.hurtServer(level, level.damageSources().generic(), 8);
        assertEquals(16, p.getHealth(), 1e-4);

        // Releasing use stops blocking on both sides after one tick.
        mc.options.keyUse.setDown(false);
        mc.tick();
        assertFalse(isBlocking(p) || isBlocking(c));

        c.setItemInHand(OFF_HAND, ItemStack.EMPTY);
        c.setItemInHand(MAIN_HAND, new ItemStack(Items.MACE));
        mc.options.keyUse.setDown(true);
        // A mace blocks only with MACE_BLOCKING on.
        M.MACE_BLOCKING.set(false);
        mc.tick();
        assertFalse(isBlocking(p));
        M.MACE_BLOCKING.set(true);
        mc.tick();
        assertTrue(isBlocking(p, MAIN_HAND));
        // A modded sword blocks once it is in the modded swords list.
        c.setItemInHand(MAIN_HAND, new ItemStack(Items.register("mymod:big_sword", new Item(new Item.Properties()))));
        mc.tick();
        assertFalse(isBlocking(p));
        // Keyed by the class name ModdedSwords, not the section name.
        Config.MODDED_SWORDS.getValues().get("ModdedSwords").set(new String[] {"mymod:big_sword"});
        mc.tick();
        assertTrue(isBlocking(p, MAIN_HAND));
        // With SWORD_BLOCKING off neither a mace nor a sword blocks, though MACE_BLOCKING is still
        // on.
        M.SWORD_BLOCKING.set(false);
        for (Item item : List.of(Items.MACE, Items.DIAMOND_SWORD)) {
            c.setItemInHand(MAIN_HAND, new ItemStack(item));
            mc.tick();
            assertFalse(isBlocking(p) || isBlocking(c));
        }

        // A boolean, the varint 2 and two varlongs; the codec must refuse this input with
        // IllegalArgumentException instead of building a packet.
        FriendlyByteBuf buf = new FriendlyByteBuf().writeBoolean(true).writeVarInt(2).writeVarLong(1).writeVarLong(2);
        assertThrows(IllegalArgumentException.class, () -> SwordBlockingPacket.CODEC.decode(buf));
    }
}
