// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

public record SlotType(String group, String name) {
    /**
     * The slot's id, "group/name", e.g. "chest/back".
     */
    public String getId() {
        return group + "/" + name;
    }
}
