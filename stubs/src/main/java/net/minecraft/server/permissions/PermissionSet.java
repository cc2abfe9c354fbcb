// Stand-in for the game's permission set: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server.permissions;

/** Everything at or below the holder's operator level. */
public record PermissionSet(int level) {
    public boolean hasPermission(Permission p) { return level >= p.level(); }
}
