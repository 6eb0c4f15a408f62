// Stand-in for net.minecraft.item.ToolMaterials.
package net.minecraft;

public enum class_1834 implements class_1832 { field_8923 }
