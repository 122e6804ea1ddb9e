// Stand-in for the Bukkit API, not the real thing: a phantom, which spawns at size 0.
package org.bukkit.entity;

public class Phantom implements LivingEntity {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
