// Stand-in for the game's SoundEngine: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.sounds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;

/** Plays nothing aloud: keeps the id of each sound started, in order. */
public class SoundEngine {
    public final List<Identifier> played = new CopyOnWriteArrayList<>();

    public PlayResult play(SoundInstance sound) {
        if (sound == null || sound.getIdentifier() == null) return PlayResult.NOT_STARTED;
        played.add(sound.getIdentifier());
        return PlayResult.STARTED;
    }

    public enum PlayResult {
        STARTED,
        STARTED_SILENTLY,
        NOT_STARTED
    }
}
