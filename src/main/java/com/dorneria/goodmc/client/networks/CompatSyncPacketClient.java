package com.dorneria.goodmc.client.networks;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.networks.packets.CompatSyncPacket;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class CompatSyncPacketClient {
  public static void handleClient(CompatSyncPacket packet, ClientPlayNetworking.Context context) {
    List<String> items = packet.items();

    // The list is copied into an array and stored on the client thread via
    // context.client().execute.
    context.client().execute(() -> {
      // The blacklist and modded-sword values are keyed by their section's simple class name.
      String sectionName = Config.MODDED_SWORDS.getClass().getSimpleName();
      Config.ConfigValue<String[]> value = Config.MODDED_SWORDS.getValues().get(sectionName);
      value.set(items.toArray(String[]::new));
    });
  }
}
