// Stand-in for net.minecraft.util.Formatting: the stand-in text ignores it.
package net.minecraft;

public enum class_124 { field_1060, field_1065, field_1054, field_1068, field_1075, field_1080, field_1061 }
