// Stand-in for net.minecraft.server.MinecraftServer: runs tasks at once on the host's one thread.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
}
