// Stand-in for the server: enables the plug-in that plugin.yml names, then plays the lines read from
// standard input and prints what each player sees.
package org.bukkit;

import com.cryptomorin.xseries.SkullUtils;
import com.nickuc.login.api.events.AsyncLoginEvent;
import com.nickuc.login.api.events.AsyncRegisterEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public static final File PLUGINS = new File("target/server/plugins");
    private static final String USAGE =
            "usage: join|login|register|close|quit NAME, click NAME SLOT, wait TICKS";

    public static JavaPlugin enable(boolean nLogin) throws ReflectiveOperationException {
        Map<String, String> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Bukkit.reset();
        if (nLogin) Bukkit.getPluginManager().addPlugin("nLogin", new Plugin());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(PLUGINS, description.get("name"));
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        enable(args.length > 0 && args[0].equals("nLogin"));
        Map<String, Player> players = new TreeMap<>();
        PluginManager events = Bukkit.getPluginManager();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            String form = words[0] + " " + words.length;
            if (form.matches("(join|login|register) 2")) players.putIfAbsent(words[1], new Player(words[1]));
            Player player = words.length > 1 ? players.get(words[1]) : null;
            if (form.equals("wait 2") && words[1].matches("\\d+")) {
                Bukkit.getScheduler().advance(Long.parseLong(words[1]));
            } else if (player != null && form.matches("(join|login|register|close|quit) 2")) {
                switch (words[0]) {
                    case "join": events.callEvent(new PlayerJoinEvent(player)); break;
                    case "login": events.callEvent(new AsyncLoginEvent(player)); break;
                    case "register": events.callEvent(new AsyncRegisterEvent(player)); break;
                    case "close": player.closeInventory(); break;
                    default: events.callEvent(new PlayerQuitEvent(player)); players.remove(words[1]);
                }
            } else if (player != null && form.equals("click 3") && words[2].matches("\\d+")) {
                events.callEvent(new InventoryClickEvent(player, Integer.parseInt(words[2])));
            } else {
                System.out.println(USAGE);
                continue;
            }
            players.forEach(StandInServer::show);
        }
    }

    private static void show(String name, Player player) {
        Inventory top = player.getOpenInventory().getTopInventory();
        boolean open = top.getType() == InventoryType.CHEST;
        System.out.println(name + ": " + (open ? player.getOpenInventory().getTitle() : "nothing open")
                + ", pack " + player.getResourcePack() + ", kick " + player.getKickMessage());
        for (int slot = 0; open && slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            if (meta != null) System.out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " "
                    + meta.getDisplayName() + " " + meta.getLore() + (meta instanceof SkullMeta ? " " + SkullUtils.getSkinValue(item) : ""));
        }
    }
}
