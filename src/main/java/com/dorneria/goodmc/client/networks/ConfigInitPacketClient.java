/*
 * Loads a server-sent config JSON into ConfigHandler.SERVER, queued onto the client thread through
 * execute instead of running on the network thread.
 */
package com.dorneria.goodmc.client.networks;

import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ConfigInitPacketClient {
  public static void handleClient(ConfigInitPacket packet, ClientPlayNetworking.Context context) {
    var json = packet.json();

    context.client().execute(() -> {
      ConfigHandler.SERVER.load(json);
    });
  }
}
