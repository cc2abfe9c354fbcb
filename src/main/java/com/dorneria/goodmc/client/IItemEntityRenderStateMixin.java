/*
 * Adds a block flag to item entity render state.
 */
package com.dorneria.goodmc.client;

public interface IItemEntityRenderStateMixin {
    void goodmc$setIsBlock(boolean isBlock);
    boolean goodmc$isBlock();
}
