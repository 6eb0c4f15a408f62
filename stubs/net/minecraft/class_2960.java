// Stand-in for net.minecraft.util.Identifier.
package net.minecraft;

/**
 * Nothing checks namespace or path characters here.
 */
public record class_2960(String namespace, String path) {
    public String method_12836() { return namespace; }

    public String method_12832() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
