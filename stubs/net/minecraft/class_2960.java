// Stand-in for Minecraft's Identifier (class_2960): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A namespaced id such as {@code ghastlings:ghast_soul}. */
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path"; without a colon the namespace is {@code minecraft}. */
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        // With the colon first, as in ":stone", this throws; Minecraft's Identifier takes the
        // namespace minecraft.
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
