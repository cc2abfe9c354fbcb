// Stand-in for the game's LocalPlayer: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.minecraft = minecraft;
    }

    @Override
    public void tick() {
        super.tick();
    }
}
