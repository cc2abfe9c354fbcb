// Stand-in for Fabric API's PacketSender: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface PacketSender {
    void sendPacket(CustomPacketPayload payload);
}
