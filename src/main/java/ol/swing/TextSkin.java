/*
 * Holds one picture per supported character and returns the picture to draw for a given character.
 * A skin is either the built-in default, filled from fixed classpath images, or read from a zip
 * archive whose entries are matched by name to the icon fields through reflection. loadFromURL
 * copies an archive from a URL to a file so that the zip constructor can read it. getImageIcon
 * maps a character to its field and, when that field is empty, falls back to iconDefault and then
 * to globalDefault.
 */
package ol.swing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;

public class TextSkin  {
    /**
     * An anonymous logger has the root logger as parent, so its messages go to the root handlers.
     */
    private static Logger logger = Logger.getAnonymousLogger();
    /**
     * Declared fields of this class, searched by the archive constructor for the icon field named
     * after each entry; the default skin leaves it null.
     */
    private Field[] allFields;
    /**
     * Last resort when a character has no icon and the skin has no iconDefault either.
     */
    private static final ImageIcon globalDefault = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/057CHEVY.gif"));
    private String skinName;
    //one icon per supported character, filled by name from the skin archive
    private ImageIcon iconDefault;
    private ImageIcon icon0,icon1,icon2,icon3,icon4,icon5,icon6,icon7,icon8,icon9;
    private ImageIcon iconM,iconH,iconz;
    private ImageIcon iconPeriod,iconColon,iconSemiColon,iconComma;
    private ImageIcon iconQuote,iconDoubleQuote,iconPlus,iconMinus,iconMultiply,iconDivide,iconEquals,iconGreaterThan,iconLessThan;
    
    /**
     * Built during class initialisation after globalDefault; SkinMenu uses it for its Default item
     * and as the skin applied when no loaded name matches.
     */
    public static final  TextSkin defaultSkin = new TextSkin();
    /**
     * Archive entries of this many bytes or more are skipped instead of read.
     */
    public static final int MAX_IMAGE_SIZE = 4096;
    /**
     * Chunk size for reading an entry, and the starting size of its byte buffer.
     */
    public static final int IMG_BUFFER_SIZE = 256;
    public static final String DEFAULT_SKIN_NAME = "Default";
    
    /**
     * Leaves the semicolon, comma, multiply, divide, equals, greater-than and less-than icons
     * null, so those characters are drawn with iconDefault.
     */
    private TextSkin() {
        skinName = DEFAULT_SKIN_NAME;
        iconDefault  = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/default57CHEVY.gif"));
        icon0 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/057CHEVY.gif"));
        icon1 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/157CHEVY.gif"));
        icon2 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/257CHEVY.gif"));
        icon3 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/357CHEVY.gif"));
        icon4 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/457CHEVY.gif"));
        icon5 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/557CHEVY.gif"));
        icon6 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/657CHEVY.gif"));
        icon7 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/757CHEVY.gif"));
        icon8 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/857CHEVY.gif"));
        icon9 = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/957CHEVY.gif"));
        iconM = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/M57CHEVY.gif"));
        iconH = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/H57CHEVY.gif"));
        iconz = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/z57CHEVY.gif"));

        iconColon      = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/colon57CHEVY.gif"));
        iconPeriod     = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/period57CHEVY.gif"));
        iconQuote      = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/quote57CHEVY.gif"));
        iconDoubleQuote= new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/doubleQuote57CHEVY.gif"));
        iconPlus       = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/plus57CHEVY.gif"));
        iconMinus      = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/57chevy/minus57CHEVY.gif"));
    }

    public static TextSkin loadFromURL(URL url) {
        // Splits the URL path on both kinds of slash and keeps the last token; for example,
        // .../images/skins/BacklitLCD.zip gives BacklitLCD.zip.
        StringTokenizer st = new StringTokenizer(url.getFile(),"/\\");
        String zipFileName = null;
        while ( st.hasMoreTokens() )
            zipFileName = st.nextToken();
        TextSkin toReturn = null;
        // ZipFile reads from a file on disk, while a classpath resource may sit inside a jar, so
        // the archive is first copied into the user's home folder under its own name.
        File targetFile = new File(System.getProperty("user.home") + File.separatorChar + zipFileName  );
        try {
            InputStream is = url.openStream();
            // A file of that name is overwritten; only an info message is logged.
            if ( targetFile.exists() ) {
                logger.log( Level.INFO, targetFile.getName() + " already exists, overwriting anyway. " );
            }
            FileOutputStream fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];            
            int read;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ( (read= is.read(buffer, 0, buffer.length))  != -1 ) {
                fos.write( buffer, 0, read );
            }
            fos.close();
            is.close();
            // The constructor reads every entry into memory and closes the archive, so the copy
            // can be deleted right after.
            toReturn = new TextSkin(targetFile);
            targetFile.delete();
        }
        catch (IOException ex) {
            // On failure null is returned instead of a skin.
            logger.log( Level.WARNING, "Could not extract " + targetFile.getAbsolutePath(), ex  );
        }
        return toReturn;
    }
    
    
    /**
     * The file name must contain ".zip" in any case, or substring throws. For example,
     * BacklitLCD.zip gives the skin name BACKLITLCD.
     *
     * @throws IOException if the archive cannot be opened
     */
    public TextSkin(File file) throws IOException {
        String fileName=file.getName();
        // getDeclaredFields includes private fields, so all the icon fields are candidates for the
        // entry names below.
        allFields = this.getClass().getDeclaredFields();
        // Fallback picture for characters the archive doesn't supply; an archive entry that maps
        // to iconDefault replaces it.
        iconDefault  = new ImageIcon(TextSkin.class.getClassLoader().getResource("ol/swing/images/skins/default.gif"));
        logger.log( Level.INFO, "Creating Skin: " + fileName  );
        // Opened before the name is parsed, so an unreadable archive throws IOException out of the
        // constructor.
        ZipFile zipFile = new ZipFile(file);
        fileName = fileName.toUpperCase();
        skinName=fileName.substring(0,fileName.lastIndexOf(".ZIP"));
        logger.log( Level.INFO, "Skin Name: " + skinName  );        
        Enumeration enumeration = zipFile.entries();
        while ( enumeration.hasMoreElements() ) {
            // Each entry has its own try, so an entry that fails is logged and the remaining
            // entries still load.
            try {                
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                String entryFileName = zipEntry.getName();
                entryFileName = entryFileName.toUpperCase();
                // replaceAll takes a regular expression, so the dot matches any character. The skin
                // name below is removed as plain text.
                entryFileName = entryFileName.replaceAll(".GIF","");
                entryFileName = entryFileName.replace(skinName.toUpperCase(),"");
                // the remaining entry name selects the icon field, e.g. "7" -> icon7
                Field imageIconField = null;
                // Both sides are upper-cased, so matching ignores case. Trace: BacklitLCD7.gif
                // becomes BACKLITLCD7.GIF, then BACKLITLCD7, then 7, and icon7 ends with ICON7;
                // likewise an entry ending in Colon.gif reaches iconColon. If several fields
                // match, the last one in the array is kept.
                for (int i = 0; i < allFields.length; i++) {
                    Field field = allFields[i];
                    if ( field.getName().toUpperCase().endsWith("ICON" + entryFileName.toUpperCase() )) {
                        imageIconField = field;  
                    }
                }
                // Entries of 4096 bytes or more are logged and skipped; smaller ones are read
                // fully even when no field matched, and are then dropped.
                if ( zipEntry.getSize() < MAX_IMAGE_SIZE ) {
                    ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(IMG_BUFFER_SIZE);
                    InputStream inputStr = zipFile.getInputStream(zipEntry);
                    byte[] buffer = new byte[IMG_BUFFER_SIZE];
                    int read;
                    while ( (read = inputStr.read(buffer)) != -1)  {
                        byteOutput.write(buffer, 0, read);                                
                    }
                    byte[] imageData = byteOutput.toByteArray();
                    ImageIcon imageIcon = new ImageIcon(imageData);
                    if (imageIconField != null) {
                        // Setting a private field by reflection is allowed here without
                        // setAccessible, because the calling code belongs to this same class.
                        imageIconField.set(this,imageIcon);
                    }
                } else {
                    logger.log(Level.WARNING,  "Skipping " + zipEntry.getName() + " because it is too big: " + zipEntry.getSize() + "bytes"  );
                }
            } catch (Exception e) {
                logger.log(Level.WARNING,  "Could not process zip entry",e  );
                e.printStackTrace();
            }        
        }
        // Runs after every entry has been read into memory; a failure to close is printed and the
        // skin is still created.
        try { zipFile.close(); } catch (IOException e) { e.printStackTrace(); }
    }
    
    /**
     * Matching is case-sensitive: only upper-case M and H and lower-case z have icons, so 'm' or
     * 'Z' takes the default branch. A mapped but empty field, such as '*' on the default skin,
     * yields null from the switch and is then replaced below.
     */
    public ImageIcon getImageIcon(char character) {
        ImageIcon imageOfChar;
        switch (character) {
            case '0' : imageOfChar = icon0; break;
            case '1' : imageOfChar = icon1; break;
            case '2' : imageOfChar = icon2; break;
            case '3' : imageOfChar = icon3; break;
            case '4' : imageOfChar = icon4; break;
            case '5' : imageOfChar = icon5; break;
            case '6' : imageOfChar = icon6; break;
            case '7' : imageOfChar = icon7; break;
            case '8' : imageOfChar = icon8; break;
            case '9' : imageOfChar = icon9; break;
            case ':' : imageOfChar = iconColon; break;
            case '.' : imageOfChar = iconPeriod; break;
            case '\'' : imageOfChar = iconQuote; break;
            case '"' : imageOfChar = iconDoubleQuote; break;
            case '+' : imageOfChar = iconPlus; break;
            case '-' : imageOfChar = iconMinus; break;
            case '*' : imageOfChar = iconMultiply; break;
            case '/' : imageOfChar = iconDivide; break;
            case ',' : imageOfChar = iconComma; break;
            case ';' : imageOfChar = iconSemiColon; break;
            case '=' : imageOfChar = iconEquals; break;
            case '>' : imageOfChar = iconGreaterThan; break;
            case '<' : imageOfChar = iconLessThan; break;
            case 'M' : imageOfChar = iconM; break;
            case 'H' : imageOfChar = iconH; break;
            case 'z' : imageOfChar = iconz; break;
            // Unmapped characters, including space and other letters, are logged at FINEST, which
            // the default logging level INFO does not print.
            default: logger.log( Level.FINEST, "No Image for character: '"+character+"'"  );
                     imageOfChar = iconDefault;
        }
        // Fallback order is this skin's iconDefault, then the shared globalDefault.
        if ( imageOfChar == null ) {
            imageOfChar = iconDefault;
            if ( imageOfChar == null )
                imageOfChar = globalDefault;
        }
        return imageOfChar;
    }
    
    /**
     * Same value as getName; SkinMenu labels its items with getName and finds skins by that label.
     */
    public String toString() {
        return skinName;
    }
    public String getName() {
        return skinName;
    }
}
