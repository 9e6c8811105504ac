/*
 * Keeps one shared set of text skins and applies the chosen skin and skin mode to every registered
 * SkinnedTextField. Skins go into loadedSkins, each SkinMenu built through
 * createGlobalSkinSelectMenu is kept in allSkinMenus, and fields join allSkinnedTF through
 * registerSkinnedTextField. Adding a skin puts an item into every existing menu and then makes it
 * the current skin of every field. Choosing a menu item or toggling a popup's checkbox likewise
 * reaches all fields. All three lists are changed and walked under the one lock object, and the
 * loops work on toArray snapshots.
 */
package ol.swing;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class SkinnedTextFieldManager {

    /**
     * Shared instance built when the class loads; if the bundled BacklitLCD archive is found on
     * the classpath, its skin becomes the first entry in this instance's loadedSkins.
     */
    public static final SkinnedTextFieldManager defaultSkinLibrary = new SkinnedTextFieldManager();
    
    //command Strings
    final static String LOAD_CMD = "Load";
    /**
     * Action commands let the actionPerformed handlers tell items apart; skin items carry
     * SET_SKIN_CMD, but SkinMenu picks them out by their source being a JCheckBoxMenuItem rather
     * than by this string.
     */
    final static String SET_SKIN_CMD = "SetSkin";
    final static String TOGGLE_MODE_CMD = "ToggleMode";
    final static String COPY_CMD = "Copy";

    //controlling data for SkinnedTextFields
    static final JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir")); 
    /**
     * Guarded by lock as well as being synchronized lists, because addSkin and the SkinMenu
     * constructor each touch two of them in one step.
     */
    private final List loadedSkins = Collections.synchronizedList(new ArrayList(20));
    private final List allSkinMenus = Collections.synchronizedList(new ArrayList(20));
    private final List allSkinnedTF = Collections.synchronizedList(new ArrayList(20));
    /**
     * Monitor for every list update and every loop over the lists; Java monitors are reentrant, so
     * SkinMenu can call setGlobalSkin while it already holds this lock.
     */
    private final Object lock;

    //Initialize Manager with default skins
    public SkinnedTextFieldManager() {
        // Must be set before addSkin runs below, since addSkin synchronizes on it.
        lock = new Object();
        String[] skinNames = { "BacklitLCD.zip" };
        String pathName =  "ol/swing/images/skins/";
        for (int i = 0; i < skinNames.length; i++) {
            String skinName = skinNames[i];
            // Looked up through the class loader, so the path is relative to the classpath root; a
            // missing resource is skipped without error.
            URL resource = getClass().getClassLoader().getResource( pathName + skinName );
            if ( resource != null) {
                // loadFromURL gives null when the archive can't be copied or read.
                addSkin(TextSkin.loadFromURL(resource));
            }
        }
    }

    /**
     * Adds the skin's item to each existing menu before appending it to loadedSkins, both under
     * the lock, so a SkinMenu being built at the same time gets the skin either from the list copy
     * or through addSkinToMenu, never both and never neither. The new skin then becomes the skin
     * of every registered field.
     */
    private void addSkin(TextSkin skin) {
        synchronized(lock) {
            Object[] skinMenus = allSkinMenus.toArray();
            for (int i = 0; i < skinMenus.length; i++) {
                SkinMenu skinMenu = (SkinMenu) skinMenus[i];
                skinMenu.addSkinToMenu(skin);
            }
            loadedSkins.add(skin);
        }
        // Runs after the lock is released; setGlobalSkin takes the lock again itself.
        setGlobalSkin(skin);
    }

    
    /**
     * Gives the new field the first loaded skin, not the one last chosen in a menu; with no skin
     * loaded, get(0) throws IndexOutOfBoundsException.
     */
    public void registerSkinnedTextField(SkinnedTextField skinTF) {
        synchronized(lock) {
            allSkinnedTF.add(skinTF);
            skinTF.setSkin((TextSkin)loadedSkins.get(0));
        }
    }
    
    /**
     * Applies one skin to every registered field; called after each skin is loaded and whenever a
     * skin item is chosen in any SkinMenu.
     */
    private void setGlobalSkin(TextSkin newGlobalSkin) {
        synchronized(lock) {
            Object[] allSkinTF = allSkinnedTF.toArray();
            for (int i = 0; i < allSkinTF.length; i++) {
                SkinnedTextField eachSkinnedTF = (SkinnedTextField) allSkinTF[i];
                eachSkinnedTF.setSkin(newGlobalSkin);
            }
        }
    }
    
    /**
     * Sets every registered field's mode at once, so toggling it in one field's popup changes all
     * fields.
     */
    private void setGlobalSkinMode(boolean skinMode) {
        synchronized(lock) {
            Object[] allSkinTF = allSkinnedTF.toArray();
            for (int i = 0; i < allSkinTF.length; i++) {
                SkinnedTextField eachSkinnedTF = (SkinnedTextField) allSkinTF[i];
                eachSkinnedTF.setSkinMode(skinMode);
            }
        }
    }
    
    /**
     * Each popup builds its own SkinMenu, which registers itself with this manager and so also
     * receives skins loaded later.
     */
    public JPopupMenu createTextFieldPopup(SkinnedTextField stf) {
        synchronized(lock) {
            return new SkinnedTextFieldPopup(this, stf);
        }
    }
    
    public JMenu createGlobalSkinSelectMenu () {
        return new SkinMenu(this);
    }
    
    
    /**
     * Context menu for one field: the field's label, Copy, the Skin Mode toggle and a skin menu.
     * Copy acts on this field only, while the toggle and the skin choice act on every field.
     */
    static class SkinnedTextFieldPopup extends JPopupMenu implements ActionListener  {
        private JCheckBoxMenuItem toggleMI;
        private JMenuItem copyMI;
        private SkinnedTextField mySkinTxtFld;
        private final SkinnedTextFieldManager manager;
        public SkinnedTextFieldPopup(SkinnedTextFieldManager manager, SkinnedTextField skinTxtF) {
            super("Skin Options");
            this.manager = manager;

            if (skinTxtF == null)
                throw new NullPointerException("null SkinnedTextField");
            
            mySkinTxtFld = skinTxtF;
            // Starts checked, as a new field is skinned; show() then follows the field's mode.
            toggleMI = new JCheckBoxMenuItem("Skin Mode", true);
            toggleMI.setActionCommand(TOGGLE_MODE_CMD );
            toggleMI.addActionListener(this);
            copyMI = new JMenuItem("Copy");
            copyMI.setActionCommand(COPY_CMD );
            copyMI.addActionListener(this);
            
            add(mySkinTxtFld.getJLabel());
            add(new JSeparator());
            add(copyMI);
            add(toggleMI);
            add(manager.createGlobalSkinSelectMenu());
        }
        
        /**
         * The mode may have been changed from another field's popup since this one was last shown.
         */
        public void show(Component invoker, int x, int y) {
            // The mode is shared by all fields, so this field's current mode gives the checkbox
            // state.
            toggleMI.setSelected(mySkinTxtFld.isSkinMode());
            super.show(invoker, x, y);
        }
        
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if ( cmd.equals(TOGGLE_MODE_CMD) ) {
                // The checkbox has already flipped when the action fires, so isSelected is the new
                // mode.
                manager.setGlobalSkinMode(toggleMI.isSelected());
            } else if ( cmd.equals(COPY_CMD) ) {
                // Puts the field's text on the system clipboard; the StringSelection also acts as
                // its own clipboard owner.
                Clipboard cb = getToolkit().getSystemClipboard();
                StringSelection ss = new StringSelection(mySkinTxtFld.getText());
                cb.setContents(ss, ss);
            }
        }        
        
    }

    
    
    /**
     * Menu with a load item, then the default skin and every loaded skin as one radio-style group.
     */
    static class SkinMenu extends JMenu implements ActionListener {
        private ButtonGroup skinBG;
        private JMenuItem loadSkinMI;
        private final SkinnedTextFieldManager manager;
        public SkinMenu(SkinnedTextFieldManager manager) {
            super("Skin");
            this.manager = manager;
            skinBG = new ButtonGroup();
            loadSkinMI  = new JMenuItem("Load Skin...");
            loadSkinMI.setActionCommand( LOAD_CMD );
            loadSkinMI.addActionListener(this);
            add(loadSkinMI);
            add(new JSeparator());
            
            // The default skin is always the first skin item; it is not in loadedSkins, so
            // choosing it reaches the fallback at the end of actionPerformed.
            addSkinToMenu(TextSkin.defaultSkin);
            
            // Each addSkinToMenu call selects its own item, so after this loop the last loaded
            // skin is the checked one.
            synchronized(manager.lock) {
                Object[] allTextSkins = manager.loadedSkins.toArray();
                for (int j = 0; j < allTextSkins.length; j++) {
                    TextSkin textSkin = (TextSkin) allTextSkins[j];
                    addSkinToMenu(textSkin);
                }
                manager.allSkinMenus.add(this);
            }
        }
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if ( cmd.equals(LOAD_CMD) ) {
                // One chooser is shared by all menus, so it reopens in the folder last used; it
                // starts in the working directory.
                int choice = fileChooser.showOpenDialog(this);
                if ( choice == JFileChooser.APPROVE_OPTION ) {
                    try {
                        // A file that can't be opened as a zip, or whose name lacks .zip, throws
                        // from the TextSkin constructor; the error is printed and no skin is
                        // added.
                        manager.addSkin(new TextSkin(fileChooser.getSelectedFile()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                
            } else if ( e.getSource() instanceof JCheckBoxMenuItem ) {
                // The item's label is compared with each loaded skin's name and the first match
                // wins. For example, choosing BACKLITLCD applies the skin loaded from
                // BacklitLCD.zip.
                JCheckBoxMenuItem sel = (JCheckBoxMenuItem)e.getSource();
                String skinName = sel.getText();
                synchronized(manager.lock) {
                    Object[] allTextSkins = manager.loadedSkins.toArray();
                    for (int j = 0; j < allTextSkins.length; j++) {
                        TextSkin textSkin = (TextSkin) allTextSkins[j];
                        if ( textSkin.getName().equals(skinName) ) {
                            manager.setGlobalSkin(textSkin);
                            return;
                        }
                    }
                    // Reached for the Default item, since loaded skin names are upper-cased and so
                    // never equal "Default".
                    manager.setGlobalSkin(TextSkin.defaultSkin); 
                }
            }
        }                            
        /**
         * Synchronized on this menu; a null skin is ignored. Joining the button group and being
         * selected unchecks the previously checked skin item.
         */
        public synchronized void addSkinToMenu(TextSkin skinToAdd) {
            if ( skinToAdd == null )
                return;
            JCheckBoxMenuItem skinMI = new JCheckBoxMenuItem(skinToAdd.getName());
            skinMI.addActionListener(this);
            skinMI.setActionCommand(SET_SKIN_CMD);
            skinBG.add(skinMI);
            add(skinMI);
            skinBG.setSelected(skinMI.getModel(), true);
        }
    }

}
