// Stand-in for Minecraft's EntityModelLayer (class_5601): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Names a model layer: an id and a layer name ("main"). */
public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() {
        return id + "#" + name;
    }
}
