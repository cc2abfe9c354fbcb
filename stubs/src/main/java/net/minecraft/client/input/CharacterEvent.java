// Stand-in for the game's CharacterEvent: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint) {
}
