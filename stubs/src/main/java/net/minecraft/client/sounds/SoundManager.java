// Stand-in for the game's SoundManager: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final SoundEngine soundEngine = new SoundEngine();

    public SoundEngine.PlayResult play(SoundInstance sound) {
        return soundEngine.play(sound);
    }
}
