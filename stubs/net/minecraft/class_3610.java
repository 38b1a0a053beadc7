// Stand-in for Minecraft's FluidState (class_3610), so the mod runs without the game.
package net.minecraft;

import java.util.Set;

public record class_3610(Set<class_6862<class_3611>> tags) {
    public boolean method_15767(class_6862<class_3611> tag) {
        return tags.contains(tag);
    }
}
