/*
 * Mirrors a player's sword-blocking state on the client: the packet's UUID is resolved to a player
 * in the current level, then passed with the hand and flag to CommonModHelper.setBlocking.
 */
package com.dorneria.goodmc.client.networks;

import com.dorneria.goodmc.networks.packets.SwordBlockingPacket;
import com.dorneria.goodmc.util.CommonModHelper;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class SwordBlockingPacketClient {
  public static void handleClient(SwordBlockingPacket packet, ClientPlayNetworking.Context context) {
    Minecraft mc = Minecraft.getInstance();
    Player receiver = mc.level.getPlayerByUUID(packet.playerUUID());

    CommonModHelper.setBlocking(receiver, packet.hand(), packet.blocking());
  }
}
