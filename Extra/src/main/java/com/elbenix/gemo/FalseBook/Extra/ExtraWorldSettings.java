/*
 * Holds per-world block-toggle settings: whether pumpkins, netherrack and glowstone toggle, which
 * block id and data replace glowstone when it is off, and whether toggled blocks are protected.
 * The constructor calls loadSettings, which reads a FlatFile under the world's folder, keeps the
 * field defaults for missing keys, and then rewrites the file through saveSettings. Both methods
 * replace the config field with a fresh FlatFile on each call.
 */
package com.elbenix.gemo.FalseBook.Extra;

import com.elbenix.gemo.utils.FlatFile;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;

/**
 * Per-world settings, stored in a flat file
 *
 */
public class ExtraWorldSettings {
    /**
     * Reassigned by every load or save, so it always refers to the file last opened.
     */
    private FlatFile config;

    //File Settings
    private boolean protectToggledBlocks = true;
    /**
     * Default block id used when glowstone is toggled off; loadSettings falls back to the same
     * value when the key is absent.
     */
    private int GlowstoneOffID = Material.SOUL_SAND.getId();
    private byte GlowstoneOffData = 0;
    private boolean PumpkinsEnabled = true;
    private boolean NetherrackEnabled = true;
    private boolean GlowstoneEnabled = true;

    /**
     * Settings are read from disk, or written out as defaults, as soon as the object is built.
     */
    public ExtraWorldSettings(String FileName, String worldName) {
        loadSettings(FileName, worldName);
    }

    public FlatFile getConfig() {
        return config;
    }

    public void setConfig(FlatFile config) {
        this.config = config;
    }

    public int getGlowstoneOffID() {
        return GlowstoneOffID;
    }

    public void setGlowstoneOffID(int glowstoneOffID) {
        GlowstoneOffID = glowstoneOffID;
    }

    public byte getGlowstoneOffData() {
        return GlowstoneOffData;
    }

    public void setGlowstoneOffData(byte glowstoneOffData) {
        GlowstoneOffData = glowstoneOffData;
    }

    public boolean isPumpkinsEnabled() {
        return PumpkinsEnabled;
    }

    public void setPumpkinsEnabled(boolean pumpkinsEnabled) {
        PumpkinsEnabled = pumpkinsEnabled;
    }

    public boolean isNetherrackEnabled() {
        return NetherrackEnabled;
    }

    public void setNetherrackEnabled(boolean netherrackEnabled) {
        NetherrackEnabled = netherrackEnabled;
    }

    public boolean isGlowstoneEnabled() {
        return GlowstoneEnabled;
    }

    public void setGlowstoneEnabled(boolean glowstoneEnabled) {
        GlowstoneEnabled = glowstoneEnabled;
    }

    public boolean isProtectToggledBlocks() {
        return protectToggledBlocks;
    }

    public void setProtectToggledBlocks(boolean protectToggledBlocks) {
        this.protectToggledBlocks = protectToggledBlocks;
    }

    /**
     * Writes every field under its fixed key and returns false only when an IOException occurs.
     */
    public boolean saveSettings(String FileName, String worldName) {
        // Creates the parent folder and then the per-world folder, so the file can be written even
        // on first run.
        File folder = new File("plugins/FalseBook");
        folder.mkdirs();
        folder = new File("plugins/FalseBook/" + worldName);
        folder.mkdirs();

        try {

    	    config = new FlatFile("FalseBook/" + worldName + "/" + FileName, false);
    	    
            config.setBoolean("TogglePumpkins", isPumpkinsEnabled());
            config.setBoolean("ToggleNetherrack", isNetherrackEnabled());
            config.setBoolean("ToggleGlowstone", isGlowstoneEnabled());
      	    config.setInt("GlowstoneOffTypeID", getGlowstoneOffID());
            // The byte is widened to int here; loadSettings narrows it back.
            config.setInt("GlowstoneOffDataValue", getGlowstoneOffData());
            config.setBoolean("ProtectToggledBlocks", isProtectToggledBlocks());
            config.writeFile();
            
        } catch (IOException e) {
                FalseBookExtraCore.printInConsole("Error while saving file: plugins/FalseBook/" + worldName + "/" + FileName);
                e.printStackTrace();
                return false;
        }
        return true;
    }

    public boolean loadSettings(String FileName, String worldName) {
        File folder = new File("plugins/FalseBook");
        folder.mkdirs();
        folder = new File("plugins/FalseBook/" + worldName);
        folder.mkdirs();
        
        try {

        	config = new FlatFile("FalseBook/" + worldName + "/" + FileName, false);
    	    
    	    // When the read fails without throwing, the current field values are written out,
    	    // creating the file.
    	    if (config.readFile()) {
                setPumpkinsEnabled(config.getBoolean("TogglePumpkins", true));
                setNetherrackEnabled(config.getBoolean("ToggleNetherrack", true));
                setGlowstoneEnabled(config.getBoolean("ToggleGlowstone", true));
                setGlowstoneOffID(config.getInt("GlowstoneOffTypeID", Material.SOUL_SAND.getId()));
                // The cast wraps values outside -128 to 127; for example, a stored 200 becomes
                // -56.
                setGlowstoneOffData((byte) config.getInt("GlowstoneOffDataValue", 0));
                // The default is the field's current value, so an absent key leaves the setting
                // unchanged.
                setProtectToggledBlocks(config.getBoolean("ProtectToggledBlocks", protectToggledBlocks));
                // Saving after a load writes back any keys that were missing, with their defaults.
                saveSettings(FileName, worldName);
    		} else {
                saveSettings(FileName, worldName);
    		}
            
        } catch (Exception e) {
            FalseBookExtraCore.printInConsole("Error while reading file: plugins/FalseBook/" + worldName + "/" + FileName);
            // Any exception during reading triggers a regenerated file holding the current field
            // values.
            try {
            	config.regenerateFile("FalseBook/" + worldName + "/" + FileName);
	            saveSettings(FileName, worldName);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            FalseBookExtraCore.printInConsole("recreated file: plugins/FalseBook/" + worldName + "/" + FileName);
            // The result is true on every path, including after this recovery.
            return true;
        }
        return true;
    }
}
