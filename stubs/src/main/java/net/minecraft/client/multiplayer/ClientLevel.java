// Stand-in for the game's ClientLevel: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() {
        return true;
    }
}
