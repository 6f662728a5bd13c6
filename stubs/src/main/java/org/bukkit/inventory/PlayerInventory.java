// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.inventory;

/**
 * 36 storage slots and 4 armour slots; getContents() and setContents() cover the storage slots
 * only, as in the 1.8 API.
 */
public class PlayerInventory {

	private ItemStack[] storage = new ItemStack[36];
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack[] getContents() {
		return storage.clone();
	}

	public void setContents(ItemStack[] items) {
		storage = items.clone();
	}

	public void clear() {
		storage = new ItemStack[36];
		helmet = chestplate = leggings = boots = null;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

}
