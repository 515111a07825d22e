// Stand-in for Forge's RegisterEvent: fired on the mod bus when registries take their entries.
package net.minecraftforge.registries;

public class RegisterEvent {
}
