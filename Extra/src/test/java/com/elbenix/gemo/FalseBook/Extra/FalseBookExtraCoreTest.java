/*
 * Runs the extra plug-in's onEnable against a server with two worlds and checks the settings file
 * written for each under plugins/FalseBook, relative to the working directory. Files are deleted
 * before every test, so the first enable always starts from nothing and is expected to write
 * DEFAULTS.
 */
package com.elbenix.gemo.FalseBook.Extra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FalseBookExtraCoreTest {
    static final List<String> DEFAULTS = List.of("TogglePumpkins=true", "ToggleNetherrack=true", "ToggleGlowstone=true",
            "GlowstoneOffTypeID=88", "GlowstoneOffDataValue=0", "ProtectToggledBlocks=true");
    Path world = Path.of("plugins/FalseBook/world/settings.txt");
    Path nether = Path.of("plugins/FalseBook/nether/settings.txt");

    void enable() {
        FalseBookExtraCore core = new FalseBookExtraCore();
        core.setServer(new Server(List.of(new World("world"), new World("nether"))));
        core.onEnable();
    }

    @BeforeEach
    void removeFiles() throws Exception {
        Files.deleteIfExists(world);
        Files.deleteIfExists(nether);
    }

    @Test
    void enableWritesDefaultsForEachWorld() throws Exception {
        enable();
        assertEquals(DEFAULTS, Files.readAllLines(world));
        assertEquals(DEFAULTS, Files.readAllLines(nether));
    }

    @Test
    void editedFileIsReadBackNormalised() throws Exception {
        enable();
        Files.write(world, List.of("ToggleGlowstone=false", "GlowstoneOffDataValue=300"));
        // The second enable reads the edited file. Keys left out are expected to get their
        // defaults, the file to be written back in DEFAULTS order, and the data value to come back
        // changed as shown.
        enable();
        assertEquals(List.of("TogglePumpkins=true", "ToggleNetherrack=true", "ToggleGlowstone=false",
                "GlowstoneOffTypeID=88", "GlowstoneOffDataValue=44", "ProtectToggledBlocks=true"), Files.readAllLines(world));
    }

    @Test
    void valueThatIsNoNumberRegeneratesTheFile() throws Exception {
        enable();
        Files.write(world, List.of("GlowstoneOffTypeID=abc"));
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // printInConsole writes to System.out, so output is captured here and restored in finally
        // even when enable throws.
        System.setOut(new PrintStream(console, true));
        try {
            enable();
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString().contains("[FB-Extra] recreated file: plugins/FalseBook/world/settings.txt"));
        assertEquals(DEFAULTS, Files.readAllLines(world));
    }
}
