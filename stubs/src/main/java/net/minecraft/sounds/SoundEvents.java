// Stand-in for the game's sound event list: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.register("sound_event", "ui.button.click", of("ui.button.click"));
    /**
     * These events are only built, never registered, unlike the game, which registers each sound
     * event in its registry.
     */
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_ATTACK_STRONG = of("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_WEAK = of("entity.player.attack.weak");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = of("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_CRIT = of("entity.player.attack.crit");
    public static final SoundEvent PLAYER_ATTACK_NODAMAGE = of("entity.player.attack.nodamage");

    private static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
