// Stand-in for Fabric Loader's ClientModInitializer: plain host code for the Ghastlings build and tests.
package net.fabricmc.api;

/** The `client` entrypoint named in fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
