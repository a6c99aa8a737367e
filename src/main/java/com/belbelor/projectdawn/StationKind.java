/*
 * Lists the crafting station types, each pairing a block translation key with a plain-English line
 * about what it is for; StationRecipe tags each recipe with one of these.
 */
package com.belbelor.projectdawn;

public enum StationKind {
    FIELD("block.projectdawn.workbench_1", "Field crafting and medical supplies"),
    ELECTRONICS("block.projectdawn.workbench_2", "Electronics and computer components"),
    ADVANCED("block.projectdawn.workbench_3", "Advanced engineering and signal technology"),
    REPAIR("block.projectdawn.repair_bench", "Cleaning and restoring damaged components"),
    RESEARCH("block.projectdawn.research_table", "Unlock permanent technical knowledge"),
    COOKING("block.projectdawn.furnace", "Food preparation and preservation"),
    INDUSTRIAL("block.projectdawn.large_furnace", "Heavy processing and refined components"),
    REFINERY("block.projectdawn.small_oil_refinery", "Chemical and fuel processing");

    /**
     * Looked up in the language files rather than shown to players as written.
     */
    private final String translationKey;
    private final String purpose;

    StationKind(String translationKey, String purpose) {
        this.translationKey = translationKey;
        this.purpose = purpose;
    }

    public String translationKey() {
        return translationKey;
    }

    public String purpose() {
        return purpose;
    }
}
