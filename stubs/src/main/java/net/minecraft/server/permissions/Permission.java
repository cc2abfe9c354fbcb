// Stand-in for the game's permission: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server.permissions;

public record Permission(String name, int level) {}
