// Stand-in for the game's sound event: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {}
