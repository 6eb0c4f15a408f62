/*
 * Four rarity tiers, one attached to each upgrade definition in UpgradeRegistry.
 */
package com.example.wepu.util;

public enum Rarity { COMMON, UNCOMMON, LEGENDARY, MYTHIC }
