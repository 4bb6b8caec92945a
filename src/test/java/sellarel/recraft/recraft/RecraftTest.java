package sellarel.recraft.recraft;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecraftTest {
	/**
	 * JUnit gives each test method a new empty folder, so a config.yml written in one test never
	 * reaches another.
	 */
	@TempDir
	File folder;
	/**
	 * Replaced by every call to start; recipe reads from the latest server only.
	 */
	StandInServer server;

	// writes config.yml (none when null), starts the plug-in as the server does and gives the console's text
	private String start(String config) throws Exception {
		File file = new File(folder, "plugins/Recraft/config.yml");
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Autoflush keeps every println in the buffer at once. The finally block restores the real
		// stream even when start throws, so later tests still print normally.
		System.setOut(new PrintStream(console, true, UTF_8));
		try {
			server = StandInServer.start(folder);
		} finally {
			System.setOut(out);
		}
		// Decoded as UTF-8, as it was encoded, so section signs in messages compare correctly.
		return console.toString(UTF_8);
	}

	private Recipe recipe(String key) {
		return server.recipes.get(new NamespacedKey("recraft", key));
	}

	@Test
	void enableWritesTheBundledConfigOnlyWhenNoneIsThereAndMergesItsRecipes() throws Exception {
		// With no file written, the test expects the plug-in to put the bundled copy in place,
		// byte for byte.
		String console = start(null);
		assertTrue(console.contains("[Recraft] Successfully loaded."));
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8),
			Files.readString(folder.toPath().resolve("plugins/Recraft/config.yml")));
		assertNotNull(recipe("keen_sword_craft"));
		assertNotNull(recipe("tanned_flesh_furnace"));

		// Reuses the folder of the first start but overwrites its file. Since this file defines no
		// craft recipes, keen_sword_craft is expected to come from the bundled defaults merged in,
		// while the file itself stays untouched.
		start("craft: {}\n");
		assertEquals("craft: {}\n", Files.readString(folder.toPath().resolve("plugins/Recraft/config.yml")));
		assertNotNull(recipe("keen_sword_craft"));
	}

	@Test
	void craftRecipeIsRegisteredWithItsShapeIngredientsAndResult() throws Exception {
		// The test expects several conversions here. Rows join their three slots, so ['#', ' ',
		// '#'] gives "# #". The unquoted 1 acts as the symbol '1'. The quoted '10' is read as
		// level 10, above sharpness's maximum of 5, so the level cap must be ignored. The
		// seven-word description is expected as lore lines of three words: 3 + 3 + 1.
		start("""
			craft:
			  blade:
			    name: '&6Blade'
			    description: 'one two three four five six seven'
			    result: IRON_SWORD
			    amount: 3
			    schema: [['#', ' ', '#'], [' ', '#', ' '], ['#', ' ', 1]]
			    materials: [['#', IRON_INGOT], [1, STICK]]
			    enchantments: [['10', sharpness], [2, unbreaking]]
			""");
		ShapedRecipe recipe = (ShapedRecipe) recipe("blade_craft");
		assertArrayEquals(new String[] {"# #", " # ", "# 1"}, recipe.getShape());
		assertEquals(Map.of('#', Material.IRON_INGOT, '1', Material.STICK), recipe.getIngredients());
		ItemStack result = recipe.getResult();
		assertEquals(Material.IRON_SWORD, result.getType());
		assertEquals(3, result.getAmount());
		ItemMeta meta = result.getItemMeta();
		assertEquals("\u00A76Blade", meta.getDisplayName());
		assertEquals(List.of("one two three", "four five six", "seven"), meta.getLore());
		assertEquals(Map.of(Enchantment.SHARPNESS, 10, Enchantment.UNBREAKING, 2), meta.getEnchants());
	}

	@Test
	void furnaceRecipeIsRegisteredWithItsSourceExperienceAndTwentyfoldTime() throws Exception {
		start("""
			furnace:
			  glass: {name: Glass, description: '', result: GLASS, amount: 2, source: SAND, experience: 1.5, time: 10, enchantments: []}
			""");
		FurnaceRecipe recipe = (FurnaceRecipe) recipe("glass_furnace");
		assertEquals(Material.SAND, recipe.getSource());
		assertEquals(1.5f, recipe.getExperience());
		// time 10 is expected as a cooking time of 10 × 20 = 200.
		assertEquals(200, recipe.getCookingTime());
		assertEquals(Material.GLASS, recipe.getResult().getType());
		assertEquals(2, recipe.getResult().getAmount());
	}

	@Test
	void badEntriesAreReportedAndSkippedOrLeftOut() throws Exception {
		// The expected outcomes per entry are as follows. flawed: amount 100 is cut to 64, 'a'
		// loses its unknown FOO ingredient while S keeps STICK, and blunt is dropped. bare: amount
		// 0 is raised to 1 and it registers despite empty materials. unknown: result NOPE is never
		// registered. short: a two-slot row is never registered. raw: source NOTHING is never
		// registered.
		String console = start("""
			craft:
			  flawed: {name: F, description: d, result: STONE, amount: 100, schema: [[a, a, a], [a, a, a], [a, a, S]], materials: [[a, FOO], [S, STICK]], enchantments: [['1', blunt]]}
			  bare: {name: B, description: d, result: STONE, amount: 0, schema: [[a, a, a], [a, a, a], [a, a, a]], materials: [], enchantments: []}
			  unknown: {name: U, description: d, result: NOPE, amount: 1, schema: [[a, a, a], [a, a, a], [a, a, a]], materials: [[a, STONE]], enchantments: []}
			  short: {name: S, description: d, result: STONE, amount: 1, schema: [[a, a, a], [a, a], [a, a, a]], materials: [[a, STONE]], enchantments: []}
			furnace:
			  raw: {name: R, description: d, result: GLASS, amount: 1, source: NOTHING, experience: 1, time: 1, enchantments: []}
			""");
		ShapedRecipe flawed = (ShapedRecipe) recipe("flawed_craft");
		assertTrue(console.contains("Maximum amount is 64. Changed recipeID flawed amount to 64"));
		assertEquals(64, flawed.getResult().getAmount());
		assertTrue(console.contains("'FOO' do not exist, check the correct syntax"));
		assertEquals(Map.of('S', Material.STICK), flawed.getIngredients());
		assertTrue(console.contains("'blunt' do not exist, check the correct syntax."));
		assertTrue(flawed.getResult().getItemMeta().getEnchants().isEmpty());

		assertTrue(console.contains("Minimum amount is 1. Changed recipeID bare to 1"));
		assertTrue(console.contains("No materials found for recipeID : bare"));
		assertEquals(1, recipe("bare_craft").getResult().getAmount());

		assertTrue(console.contains("result item 'NOPE' do not exist, check the correct syntax."));
		assertNull(recipe("unknown_craft"));
		assertTrue(console.contains("schema slots and rows must be \u00A7l3 x 3 (craftRecipe ID: short)"));
		assertNull(recipe("short_craft"));
		assertTrue(console.contains("'NOTHING' do not exist, check the correct syntax"));
		assertNull(recipe("raw_furnace"));
	}
}
