/*
 * Declares goodmc$-prefixed getters for overall or per-hand blocking, plus setters for blocking
 * and offhand-use flags.
 */
package com.dorneria.goodmc;

import net.minecraft.world.InteractionHand;

public interface IPlayerMixin {
    boolean goodmc$isBlocking();
    boolean goodmc$isBlocking(InteractionHand hand);
    void goodmc$setBlockingMain(boolean blockingMain);
    void goodmc$setBlockingOff(boolean blockingOff);
    void goodmc$setUsingOffhand(boolean usingOffhand);
}
