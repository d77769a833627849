/*
 * Renders every entry of a JList with this one shared label: a fixed group icon loaded from the
 * classpath, an 11-point Noto Sans font, the value's string form as text and an 18-pixel preferred
 * height, whatever the selection or focus state.
 */
package edu.landelio.aries.gui.listcellrenderers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RenderLista extends JLabel implements ListCellRenderer{

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		setIcon(new ImageIcon(getClass().getResource("/edu/landelio/aries/images/Grupo.png")));
		setFont(new Font("Noto Sans",Font.PLAIN,11));
		setText(String.valueOf(value));
		setPreferredSize(new Dimension (this.getWidth(), 18));
		return this;
	}
	
	
	
}
