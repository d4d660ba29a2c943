// Stand-in for the server API: the block materials that the plug-ins name.
package org.bukkit;

/**
 * Only one constant; Bukkit's Material lists every block and item.
 */
public enum Material {
    SOUL_SAND(88);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
