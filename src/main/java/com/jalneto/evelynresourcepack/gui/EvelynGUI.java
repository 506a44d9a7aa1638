/*
 * Builds a configurable chest prompt from the plugin config and keeps it in front of the player
 * until they answer it. open lays out an accept button and a decline button, fills every slot
 * still empty with an optional filler item, then shows the inventory. onClick cancels clicks in
 * any window whose title matches the configured name, and acts when the raw slot equals the accept
 * or decline Location. onClose reopens the prompt five ticks later while EvelynHandler does not
 * list the player as unlocked. That handler's static list of unlocked UUIDs is the only state
 * linking the click and close paths.
 */
package com.jalneto.evelynresourcepack.gui;

import com.jalneto.evelynresourcepack.Main;
import com.jalneto.evelynresourcepack.configuration.EvelynConfiguration;
import com.jalneto.evelynresourcepack.handler.EvelynHandler;
import com.cryptomorin.xseries.SkullUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Each reopen creates a new instance that shares the same handler, so unlock state survives across
 * reopens.
 */
public class EvelynGUI implements Listener {
    /**
     * Used to unlock players on accept or on decline, and passed on to the instance that reopens
     * the prompt.
     */
    public EvelynHandler evelyn;

    public EvelynGUI(EvelynHandler evelyn) {
        this.evelyn = evelyn;
    }

    public void open(Player p){
        // The config is fetched again on every open, so each new prompt reflects the currently
        // loaded values.
        FileConfiguration file = Main.getPlugins().getConfig();
        // The title is built with the same "&" to "§" replacement as the title checks in onClick
        // and onClose; changing one without the others stops clicks and closes from matching.
        Inventory inventory = Bukkit.createInventory(null, file.getInt("EvelynResourcePack.GUI.Size"), file.getString("EvelynResourcePack.GUI.Name").replaceAll("&","§"));

        ItemStack close = null;
        // An Item value of the form "head-<texture>" builds a skinned player head, and any value
        // without a dash is looked up as a material name. Only the text between the first and
        // second dash is used as the texture.
        if (file.getString("EvelynResourcePack.GUI.Join.Accept.Item").contains("-")){
            String[] split = file.getString("EvelynResourcePack.GUI.Join.Accept.Item").split("-");
            // A dashed value whose prefix is not "head" leaves the accept slot empty.
            if (split[0].equals("head")){
                String texture = split[1];
                close = XMaterial.PLAYER_HEAD.parseItem();
                // Data value 3 is the player-skull variant under the legacy numeric item ids.
                close.setDurability((short) 3);
                SkullMeta sm = (SkullMeta) close.getItemMeta();
                SkullUtils.applySkin(sm, texture);
                close.setItemMeta(sm);
                // The meta is read again after the skin is stored, so the name and lore are added
                // on top of the skin instead of replacing it.
                ItemMeta closes = close.getItemMeta();
                // Each lore line has its & colour codes translated; if the Lore key is missing,
                // getStringList returns an empty list and the item has no lore.
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Join.Accept.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());

                closes.setLore(lore);
                closes.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Accept.Name"))));
                close.setItemMeta(closes);

                // The item is built even when disabled; Enable only decides whether it is placed.
                // Location is a slot index that onClick compares with the raw slot that was
                // clicked.
                if (file.getBoolean("EvelynResourcePack.GUI.Join.Accept.Enable")){
                    inventory.setItem(file.getInt("EvelynResourcePack.GUI.Join.Accept.Location"), close);
                }
            }
        } else {
            // An unknown material name makes the Optional empty, and no accept button is placed.
            Optional<XMaterial> close1 = XMaterial.matchXMaterial(Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Accept.Item")));
            if (close1.isPresent()){
                ItemStack CLOSES = close1.get().parseItem();
                // The configured Data is applied as the item's durability (legacy data value)
                // before the type is set from the matched material.
                Objects.requireNonNull(CLOSES).setDurability((short) file.getInt("EvelynResourcePack.GUI.Join.Accept.Data"));
                Objects.requireNonNull(CLOSES).setType(close1.get().parseMaterial());
                ItemMeta CLOSE = CLOSES.getItemMeta();
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Join.Accept.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());
                        
                CLOSE.setLore(lore);
                CLOSE.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Accept.Name"))));
                CLOSES.setItemMeta(CLOSE);

                if (file.getBoolean("EvelynResourcePack.GUI.Join.Accept.Enable")){
                    inventory.setItem(file.getInt("EvelynResourcePack.GUI.Join.Accept.Location"), CLOSES);
                }
            }
        }

        ItemStack none = null;
        // Same item-string rules as the accept button; its Location is the slot that onClick
        // treats as a decline.
        if (file.getString("EvelynResourcePack.GUI.Join.Declined.Item").contains("-")){
            String[] split = file.getString("EvelynResourcePack.GUI.Join.Declined.Item").split("-");
            if (split[0].equals("head")){
                String texture = split[1];
                none = XMaterial.PLAYER_HEAD.parseItem();
                none.setDurability((short) 3);
                SkullMeta sm = (SkullMeta) none.getItemMeta();
                SkullUtils.applySkin(sm, texture);
                none.setItemMeta(sm);
                ItemMeta nones = none.getItemMeta();
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Join.Declined.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());
                        
                nones.setLore(lore);
                nones.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Declined.Name"))));
                none.setItemMeta(nones);

                if (file.getBoolean("EvelynResourcePack.GUI.Join.Declined.Enable")){
                    inventory.setItem(file.getInt("EvelynResourcePack.GUI.Join.Declined.Location"), none);
                }
            }
        } else {
            Optional<XMaterial> none1 = XMaterial.matchXMaterial(Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Declined.Item")));
            if (none1.isPresent()){
                ItemStack NONES = none1.get().parseItem();
                Objects.requireNonNull(NONES).setDurability((short) file.getInt("EvelynResourcePack.GUI.Join.Declined.Data"));
                Objects.requireNonNull(NONES).setType(none1.get().parseMaterial());
                ItemMeta NONE = NONES.getItemMeta();
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Join.Declined.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());
                        
                NONE.setLore(lore);
                NONE.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Join.Declined.Name"))));
                NONES.setItemMeta(NONE);

                if (file.getBoolean("EvelynResourcePack.GUI.Join.Declined.Enable")){
                    inventory.setItem(file.getInt("EvelynResourcePack.GUI.Join.Declined.Location"), NONES);
                }
            }
        }

        ItemStack nonee = null;
        // The filler has to run after both buttons, because it only takes slots that are still
        // null. For example, size 27 with buttons at 11 and 15 fills the other 25 slots.
        if (file.getString("EvelynResourcePack.GUI.Refil.Item").contains("-")){
            String[] split = file.getString("EvelynResourcePack.GUI.Refil.Item").split("-");
            if (split[0].equals("head")){
                String texture = split[1];
                nonee = XMaterial.PLAYER_HEAD.parseItem();
                nonee.setDurability((short) 3);
                SkullMeta sm = (SkullMeta) nonee.getItemMeta();
                SkullUtils.applySkin(sm, texture);
                nonee.setItemMeta(sm);
                ItemMeta nonees = nonee.getItemMeta();
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Refil.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());
                        
                nonees.setLore(lore);
                nonees.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Refil.Name"))));
                nonee.setItemMeta(nonees);

                if (file.getBoolean("EvelynResourcePack.GUI.Refil.Enable")){
                    // Every empty slot receives the same ItemStack instance.
                    for (int i = 0; i < inventory.getSize(); i++){
                        if (inventory.getItem(i) == null) inventory.setItem(i, nonee);
                    }
                }
            }
        } else {
            Optional<XMaterial> none1 = XMaterial.matchXMaterial(Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Refil.Item")));
            if (none1.isPresent()){
                ItemStack NONES = none1.get().parseItem();
                Objects.requireNonNull(NONES).setDurability((short) file.getInt("EvelynResourcePack.GUI.Refil.Data"));
                Objects.requireNonNull(NONES).setType(none1.get().parseMaterial());
                ItemMeta NONE = NONES.getItemMeta();
                List<String> lore = file.getStringList("EvelynResourcePack.GUI.Refil.Lore").stream()
                        .map(message -> ChatColor.translateAlternateColorCodes('&', message))
                        .collect(Collectors.toList());
                        
                NONE.setLore(lore);
                NONE.setDisplayName(ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Refil.Name"))));
                NONES.setItemMeta(NONE);

                if (file.getBoolean("EvelynResourcePack.GUI.Refil.Enable")){
                    for (int i = 0; i < inventory.getSize(); i++){
                        if (inventory.getItem(i) == null) inventory.setItem(i, NONES);
                    }
                }
            }
        }
        // Opening here fires no close event for a previous prompt, because a new one is only
        // opened after the old one has closed.
        p.openInventory(inventory);
    }
    /**
     * Raw slots count the top inventory from 0 and then continue into the player's own inventory.
     * A Location must therefore be below GUI.Size to match a prompt slot, and clicks in the
     * player's inventory are cancelled as well.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event){
        FileConfiguration file = Main.getPlugins().getConfig();
        Player p = (Player) event.getWhoClicked();
        // GUI.Enable gates both listeners; when it is off, open still works, but clicks are not
        // blocked and closing does not reopen.
        if (file.getBoolean("EvelynResourcePack.GUI.Enable")){
            if (p.getOpenInventory().getTopInventory() != null &&
                p.getOpenInventory().getTitle().equalsIgnoreCase(file.getString("EvelynResourcePack.GUI.Name").replaceAll("&","§"))){
                event.setCancelled(true);
                if (event.getRawSlot() == file.getInt("EvelynResourcePack.GUI.Join.Accept.Location")){
                    // The player is unlocked before the close, so onClose sees them as unlocked
                    // and does not schedule a reopen.
                    evelyn.unlockplayer(p);
                    new EvelynConfiguration().send(p);
                    // The delayed close only runs when the top inventory is a chest, which is the
                    // type open creates.
                    if (p.getOpenInventory().getTopInventory().getType() == InventoryType.CHEST)
                        Bukkit.getScheduler().runTaskLater(Main.getPlugins(), p::closeInventory,5L);
                }
                // This check is independent of the accept check, so if both Locations are equal, a
                // single click runs both branches.
                if (event.getRawSlot() == file.getInt("EvelynResourcePack.GUI.Join.Declined.Location")){
                    p.closeInventory();
                    // A second close 5 ticks later follows the immediate one, because onClose may
                    // have scheduled a reopen if the player was not unlocked.
                    Bukkit.getScheduler().runTaskLater(Main.getPlugins(), p::closeInventory,5L);
                    // Without Declined-Unlock, onClose reopens the prompt after a decline unless
                    // Declined-Kick removes the player.
                    if (file.getBoolean("EvelynResourcePack.GUI.Declined-Unlock.Enable")) evelyn.unlockplayer(p);
                    // The kick comes after the close calls; its message has & colour codes
                    // translated.
                    if (file.getBoolean("EvelynResourcePack.GUI.Declined-Kick.Enable")){
                        p.kickPlayer(org.bukkit.ChatColor.translateAlternateColorCodes('&',Objects.requireNonNull(file.getString("EvelynResourcePack.GUI.Declined-Kick.Messages"))));
                    }
                }
            }
        }
    }
    @EventHandler
    public void onClose(InventoryCloseEvent event){
        FileConfiguration file = Main.getPlugins().getConfig();
        Player p = (Player) event.getPlayer();
        if (file.getBoolean("EvelynResourcePack.GUI.Enable")){
            if (p.getOpenInventory().getTopInventory() != null &&
                p.getOpenInventory().getTitle().equalsIgnoreCase(file.getString("EvelynResourcePack.GUI.Name").replaceAll("&","§")) &&
                    !EvelynHandler.isunlocked(p)){
                // Reopen the prompt until the player has answered it
                Bukkit.getScheduler().runTaskLater(Main.getPlugins(), () -> {
                    // The reopen runs five ticks later on the main thread instead of inside the
                    // close event, and it builds the inventory again from the current config.
                    new EvelynGUI(evelyn).open(p);
                },5L);
            }
        }
    }

}
