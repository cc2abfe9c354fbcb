// Stand-in for the game's ClientLevel: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() {
        return true;
    }

    /** An entity's sound is started by the client's sound manager. */
    @Override
    public void playSound(Entity source, SoundEvent sound) {
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound.location(), 1.0F, 1.0F));
    }
}
