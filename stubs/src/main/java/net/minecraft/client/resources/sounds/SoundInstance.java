// Stand-in for the game's SoundInstance: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getIdentifier();
}
