/*
 * Updates one boolean mechanics option from a server packet: the packet's name selects the entry
 * in the Config.MECHANICS value map, and the value is set on the client thread.
 */
package com.dorneria.goodmc.client.networks;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.networks.packets.ConfigSyncPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ConfigSyncPacketClient {
  public static void handleClient(ConfigSyncPacket packet, ClientPlayNetworking.Context context) {
    var name = packet.name();
    var value = packet.value();

    context.client().execute(() -> {
      Config.ConfigValue<Boolean> configValue = Config.MECHANICS.getValues().get(name);
      configValue.set(value);
    });
  }
}
