/*
 * Drives the plug-in through StandInServer: each test enables it fresh without a config file,
 * fires events, advances the scheduler tick by tick, and checks the open title and slots, the pack
 * URL and the kick message. enable returns the plugin whose cached config Main.getPlugins gives,
 * so config.set before an event changes what the plug-in reads.
 */
package com.jalneto.evelynresourcepack;

import static org.junit.jupiter.api.Assertions.*;

import com.cryptomorin.xseries.SkullUtils;
import com.nickuc.login.api.events.AsyncLoginEvent;
import com.nickuc.login.api.events.AsyncRegisterEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EvelynResourcePackTest {
    /**
     * Must match the name in plugin.yml, since enable puts the data folder under PLUGINS by that
     * name.
     */
    private static final Path CONFIG = StandInServer.PLUGINS.toPath().resolve("EvelynResourcePack/config.yml");
    private static final String TITLE = "§8Resource pack";
    private FileConfiguration config;

    @BeforeEach
    void enable() throws Exception {
        // Removing the file makes saveDefaultConfig copy the bundled config.yml again, so no test
        // sees another's edits.
        Files.deleteIfExists(CONFIG);
        // enable(false) also resets the scheduler to tick 0, drops earlier listeners and registers
        // PlayerJoin, since no nLogin plug-in is added.
        config = StandInServer.enable(false).getConfig();
    }

    private static void call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    private static void advance(long ticks) {
        Bukkit.getScheduler().advance(ticks);
    }

    private static Player joinAndWait(String name) {
        Player player = new Player(name);
        call(new PlayerJoinEvent(player));
        // 60 ticks is when the prompt first opens with the bundled config, as
        // joinOpensThePromptAfterTheDelay checks.
        advance(60);
        return player;
    }

    private static boolean click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        call(event);
        return event.isCancelled();
    }

    private static String title(Player player) {
        // With nothing open this is the player's own view, titled Crafting, so a closed prompt
        // never equals TITLE.
        return player.getOpenInventory().getTitle();
    }

    @Test
    void startWritesTheDefaultConfigAndReadsAnEditedOne() throws Exception {
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(CONFIG));
        // A fresh enable builds a new plugin, which loads this edited file rather than the cached
        // config.
        Files.write(CONFIG, "EvelynResourcePack:\n  Delay: 7\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(7, StandInServer.enable(false).getConfig().getInt("EvelynResourcePack.Delay"));
    }

    @Test
    void joinOpensThePromptAfterTheDelay() {
        // The lower-case name must still give BLACK_STAINED_GLASS_PANE in slot 0, although
        // Material.getMaterial matches exact enum names only.
        config.set("EvelynResourcePack.GUI.Refil.Item", "black_stained_glass_pane");
        Player player = new Player("join");
        call(new PlayerJoinEvent(player));
        advance(59);
        assertNotEquals(TITLE, title(player));
        advance(1);
        assertEquals(TITLE, title(player));
        Inventory prompt = player.getOpenInventory().getTopInventory();
        ItemStack accept = prompt.getItem(11);
        assertEquals(Material.PLAYER_HEAD, accept.getType());
        assertEquals("§aAccept", accept.getItemMeta().getDisplayName());
        assertEquals(Collections.singletonList("§7Download the resource pack"), accept.getItemMeta().getLore());
        // The skin value is Base64; its decoded text must hold the configured Accept item string
        // minus its first five characters.
        String texture = new String(Base64.getDecoder().decode(SkullUtils.getSkinValue(accept)), StandardCharsets.UTF_8);
        assertTrue(texture.contains(config.getString("EvelynResourcePack.GUI.Join.Accept.Item").substring(5)));
        assertEquals(Material.BARRIER, prompt.getItem(15).getType());
        assertEquals("§cDecline", prompt.getItem(15).getItemMeta().getDisplayName());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, prompt.getItem(0).getType());
    }

    @Test
    void acceptSendsThePackToThatPlayerAndClosesThePromptForGood() {
        Player player = joinAndWait("accept");
        Player other = joinAndWait("other");
        // player clicks Accept in slot 11; other has the same prompt open but is not sent the
        // pack.
        click(player, 11);
        assertEquals("https://example.com/resourcepack.zip", player.getResourcePack());
        assertNull(other.getResourcePack());
        // The prompt is still open 4 ticks after the click, gone at tick 5, and not reopened 20
        // ticks later.
        advance(4);
        assertEquals(TITLE, title(player));
        advance(1);
        assertNotEquals(TITLE, title(player));
        advance(20);
        assertNotEquals(TITLE, title(player));
    }

    @Test
    void declineKicksWithTheMessage() {
        Player player = joinAndWait("decline");
        click(player, 15);
        assertNotEquals(TITLE, title(player));
        assertEquals("§cThis server needs its resource pack.", player.getKickMessage());
    }

    @Test
    void clicksAreCancelledAndAnUnansweredCloseReopens() {
        Player player = joinAndWait("unanswered");
        // Raw slot 27 + 11 is slot 11 of the player's own inventory below the 27-slot prompt, not
        // Accept; both clicks are cancelled.
        assertTrue(click(player, 0));
        assertTrue(click(player, 27 + 11));
        assertNull(player.getResourcePack());
        player.closeInventory();
        advance(5);
        assertEquals(TITLE, title(player));
    }

    @Test
    void promptOffSendsThePackAndLeavesClicksAndClosesAlone() {
        // With the prompt off, join sends this URL at tick 60, and an inventory merely titled
        // TITLE is neither guarded nor reopened.
        config.set("EvelynResourcePack.GUI.Enable", false);
        config.set("EvelynResourcePack.URL", "https://example.com/other.zip");
        Player player = new Player("off");
        call(new PlayerJoinEvent(player));
        advance(59);
        assertNull(player.getResourcePack());
        advance(1);
        assertEquals("https://example.com/other.zip", player.getResourcePack());
        assertNotEquals(TITLE, title(player));
        player.openInventory(Bukkit.createInventory(null, 27, TITLE));
        assertFalse(click(player, 11));
        player.closeInventory();
        advance(5);
        assertNotEquals(TITLE, title(player));
    }

    @Test
    void withNLoginTheLoginAndRegisterEventsOpenThePromptAndJoinDoesNot() throws Exception {
        // enable(true) loads a plug-in named nLogin first, so Main registers nLoginListener in
        // place of PlayerJoin.
        StandInServer.enable(true);
        Player joined = joinAndWait("joined");
        Player login = new Player("login");
        Player register = new Player("register");
        call(new AsyncLoginEvent(login));
        call(new AsyncRegisterEvent(register));
        advance(60);
        assertNotEquals(TITLE, title(joined));
        assertEquals(TITLE, title(login));
        assertEquals(TITLE, title(register));
    }

    @Test
    void aPlayerWhoQuitIsAskedAgainEvenAfterADoubleClick() {
        Player player = joinAndWait("quit");
        click(player, 11);
        click(player, 11);
        // After a double Accept and a quit, a rejoined player's close must still reopen the
        // prompt.
        call(new PlayerQuitEvent(player));
        player = joinAndWait("quit");
        player.closeInventory();
        advance(5);
        assertEquals(TITLE, title(player));
    }

    @Test
    void declineUnlockKeepsThePromptClosedAndWithoutItThePromptComesBack() {
        // With kicking off, decline alone lets the prompt come back; adding Declined-Unlock keeps
        // it closed and kicks nobody.
        config.set("EvelynResourcePack.GUI.Declined-Kick.Enable", false);
        Player locked = joinAndWait("locked");
        click(locked, 15);
        advance(10);
        assertEquals(TITLE, title(locked));
        config.set("EvelynResourcePack.GUI.Declined-Unlock.Enable", true);
        Player unlocked = joinAndWait("unlocked");
        click(unlocked, 15);
        advance(10);
        assertNotEquals(TITLE, title(unlocked));
        assertNull(unlocked.getKickMessage());
    }

    @Test
    void anUnknownItemOrADisabledButtonLeavesItsSlotToTheFiller() {
        // A disabled Accept and a Declined item naming no material both leave their slots, 11 and
        // 15, to the filler.
        config.set("EvelynResourcePack.GUI.Join.Accept.Enable", false);
        config.set("EvelynResourcePack.GUI.Join.Declined.Item", "NO_SUCH_ITEM");
        Inventory prompt = joinAndWait("buttons").getOpenInventory().getTopInventory();
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, prompt.getItem(11).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, prompt.getItem(15).getType());
    }

    @Test
    void aClickInAnInventoryWithAnotherTitleIsLeftAlone() {
        Player player = new Player("elsewhere");
        player.openInventory(Bukkit.createInventory(null, 27, "Chest"));
        // Same slot as Accept, but the title differs, so the click is not cancelled and no pack is
        // sent.
        assertFalse(click(player, 11));
        assertNull(player.getResourcePack());
    }
}
