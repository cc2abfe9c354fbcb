// Stand-in for Fabric API's ClientTickEvents: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
        for (EndTick listener : listeners) listener.onEndTick(client);
    });

    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
