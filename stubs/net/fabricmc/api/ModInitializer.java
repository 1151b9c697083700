// Stand-in for Fabric Loader's ModInitializer: plain host code for the Ghastlings build and tests.
package net.fabricmc.api;

/** The `main` entrypoint named in fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}
