package ol.swing.prop;

import javax.swing.JPanel;

public abstract class PropertiesTab extends JPanel {
	private String title;
	private String tipStr;
	private PropertiesFrame propFrame;

	/**
	 * Constructor for the PropertiesTab object
	 *
	 * @param title the tab title, must not be null
	 * @param tipStr the tab tooltip, must not be null
	 */
	public PropertiesTab(PropertiesFrame propFrame, String title, String tipStr) {
		// Title and tip are both checked before any field is set, so a rejected tab keeps no
		// state.
		if (title == null) {
			throw new NullPointerException("Title is null");
		}
		if (tipStr == null) {
			throw new NullPointerException("TipString is null");
		}

		this.title = title;
		this.tipStr = tipStr;
		// propFrame is stored without a null check.
		this.propFrame = propFrame;
	}

	/**
	 * Gets the title attribute of the PropertiesTab object
	 *
	 * @return The title value
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets the tip attribute of the PropertiesTab object
	 *
	 * @return The tip value
	 */
	public String getTip() {
		return tipStr;
	}

	/**
	 * Called when the OK button of the owning frame is clicked.
	 */
	public abstract void hideClicked();
}
