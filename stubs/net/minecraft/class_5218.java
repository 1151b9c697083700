// Stand-in for Minecraft's WorldSavePath (class_5218): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A path inside a world's save folder. */
public final class class_5218 {
    /** ROOT: the save folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    /** Plumbing. */
    public String getRelativePath() {
        return relativePath;
    }
}
