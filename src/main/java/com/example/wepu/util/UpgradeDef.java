package com.example.wepu.util;

/**
 * Immutable definition of a single upgrade option shown on the selection screen.
 * The name and description fields hold **translation keys**.
 */
public record UpgradeDef(
    String id,
    String path,         // "lumberjack" | "warrior"
    String name,         // e.g. "wepu.upgrade.lj_double.name"
    String icon,         // single Unicode glyph
    String description,  // e.g. "wepu.upgrade.lj_double.desc"
    int maxStacks,       // how many times this upgrade can be taken
    int minMilestone,    // minimum level for this option to appear (0 = any milestone)
    boolean isAbility,   // special ability card
    Rarity rarity
) {
    // Convenience constructor for non-ability upgrades (minMilestone = 0, isAbility = false)
    public UpgradeDef(String id, String path, String name, String icon,
                      String description, int maxStacks, Rarity rarity) {
        // A minMilestone of 0 passes pickChoices' level check at any non-negative level. A
        // maxStacks of 0 or less would make the upgrade never offered, since the count starts at
        // 0.
        this(id, path, name, icon, description, maxStacks, 0, false, rarity);
    }
}
